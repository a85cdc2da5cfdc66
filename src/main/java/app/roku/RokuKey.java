/*
 * Lists named remote keys, each paired with the text code that getCode returns for building a key
 * request.
 */
package app.roku;

/**
 * Keys of the Roku external control protocol; getCode gives the name used in /keypress/<code>.
 */
public enum RokuKey {
    POWER_OFF("PowerOff"),
    INPUTTUNER("InputTuner"),
    INPUTAV1("InputAV1"),
    INPUTHDMI1("InputHDMI1"),
    INPUTHDMI2("InputHDMI2"),
    INPUTHDMI3("InputHDMI3"),
    INPUTHDMI4("InputHDMI4"),
    BACK("Back"),
    UP("Up"),
    HOME("Home"),
    LEFT("Left"),
    SELECT("Select"),
    RIGHT("Right"),
    INTANT_REPLAY("InstantReplay"),
    DOWN("Down"),
    INFO("Info"),
    REV("Rev"),
    PLAY("Play"),
    FWD("Fwd"),
    VOLUME_UP("VolumeUp"),
    VOLUME_DOWN("VolumeDown"),
    VOLUME_MUTE("VolumeMute"),
    CHANNELDOWN("ChannelDown"),
    CHANNELUP("ChannelUp"),
    BACKSPACE("Backspace"),
    LIT_("Lit_");

    private final String code;

    /**
     * Each code is stored exactly as written here, case included.
     */
    RokuKey(String code) {
        this.code = code;
    }

    /**
     * For example, VOLUME_UP gives "VolumeUp".
     */
    public String getCode() {
        return code;
    }
}
