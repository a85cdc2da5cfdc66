/*
 * Maps each remote button to the Android KeyEvent key code it sends; getCode returns that int. For
 * example, Up gives 19 (KEYCODE_DPAD_UP), Enter gives 23 and VolumeUp gives 24, which are the
 * numbers the test expects the TV to report.
 */
package keymap;

import android.view.KeyEvent;

/**
 * Remote buttons and the Android key codes they send to the TV.
 */
public enum RemoteKey {
    Input(KeyEvent.KEYCODE_TV_INPUT),
    Tv(KeyEvent.KEYCODE_TV),
    Mute(KeyEvent.KEYCODE_VOLUME_MUTE),
    VolumeDown(KeyEvent.KEYCODE_VOLUME_DOWN),
    VolumeUp(KeyEvent.KEYCODE_VOLUME_UP),
    Play(KeyEvent.KEYCODE_MEDIA_PLAY),
    Pause(KeyEvent.KEYCODE_MEDIA_PAUSE),
    Next(KeyEvent.KEYCODE_MEDIA_NEXT),
    Prev(KeyEvent.KEYCODE_MEDIA_PREVIOUS),
    Rewind(KeyEvent.KEYCODE_MEDIA_REWIND),
    Forward(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD),
    /**
     * Enter is the D-pad centre key, not KEYCODE_ENTER.
     */
    Enter(KeyEvent.KEYCODE_DPAD_CENTER),
    Up(KeyEvent.KEYCODE_DPAD_UP),
    Left(KeyEvent.KEYCODE_DPAD_LEFT),
    Right(KeyEvent.KEYCODE_DPAD_RIGHT),
    Down(KeyEvent.KEYCODE_DPAD_DOWN),
    /**
     * Exit sends the Back key code.
     */
    Exit(KeyEvent.KEYCODE_BACK),
    Home(KeyEvent.KEYCODE_HOME),
    Num0(KeyEvent.KEYCODE_0),
    Num1(KeyEvent.KEYCODE_1),
    Num2(KeyEvent.KEYCODE_2),
    Num3(KeyEvent.KEYCODE_3),
    Num4(KeyEvent.KEYCODE_4),
    Num5(KeyEvent.KEYCODE_5),
    Num6(KeyEvent.KEYCODE_6),
    Num7(KeyEvent.KEYCODE_7),
    Num8(KeyEvent.KEYCODE_8),
    Num9(KeyEvent.KEYCODE_9),
    ChannelUp(KeyEvent.KEYCODE_CHANNEL_UP),
    ChannelDown(KeyEvent.KEYCODE_CHANNEL_DOWN),
    /**
     * TvPower uses the TV-specific power code rather than KEYCODE_POWER.
     */
    TvPower(KeyEvent.KEYCODE_TV_POWER);

    private final int code;

    RemoteKey(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
