package device;

/**
 * Keyboard settings: with the context menu disabled, cut and paste are not mirrored to the TV.
 */
public class InputSettings {
    /**
     * Static and mutable, so one value is shared across the process; it is false until something
     * sets it.
     */
    public static boolean contextMenuDisabled = false;
}
