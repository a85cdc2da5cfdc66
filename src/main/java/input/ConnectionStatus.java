package input;

/**
 * Connection state reported by a client session; active while the session is connecting or
 * connected.
 */
public enum ConnectionStatus {
    CONNECTING,
    CONNECTED,
    DISCONNECTED;

    /**
     * CONNECTING counts as active too, so only DISCONNECTED is inactive.
     */
    public boolean isActive() {
        return this != DISCONNECTED;
    }
}
