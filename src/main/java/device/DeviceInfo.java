package device;

/**
 * An Android TV found on the network: its name and the host and port of its remote service.
 */
public class DeviceInfo {
    private final String name;
    private final String host;
    private final int port;

    public DeviceInfo(String name, String host, int port) {
        this.name = name;
        this.host = host;
        this.port = port;
    }

    public CharSequence getDisplayName() {
        return name;
    }

    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    /**
     * AppFlags.loadDeviceInfo calls onLoaded with null when no device is stored, and calls onError
     * instead when reading fails.
     */
    public interface DeviceInfoCallback {
        void onLoading(DeviceInfo defaultValue);

        void onLoaded(DeviceInfo deviceInfo);

        void onError(Exception e);
    }
}
