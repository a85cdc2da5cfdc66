package input;

import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;

/**
 * What the keyboard overlay asks of its host: the TV's editor and text, and voice and cancel
 * events.
 */
public interface InputCallbacks {
    EditorInfo getEditorInfo();

    ExtractedText getExtractedText();

    void onVoiceStart();

    void onVoiceStop();

    void onCancelInput();
}
