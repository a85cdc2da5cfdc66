/*
 * Declares the editor operations available to the input method. These are the Android
 * InputConnection calls for reading text around the cursor, composing, committing, selecting,
 * batching and editor actions. It adds flush and close callbacks, selection-change notices, an
 * active check, raw key sending by key code and action, and voice start, stop and status. Return
 * values follow the InputConnection style: booleans report whether a call took effect.
 */
package ime.packet;

import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

public interface InputConnectionProxy {
    CharSequence getTextAfterCursor(int length, int flags);

    CharSequence getTextBeforeCursor(int n, int flags);

    CharSequence getSelectedText(int flags);

    int getCursorCapsMode(int reqModes);

    boolean deleteSurroundingText(int beforeLength, int afterLength);

    boolean setComposingText(CharSequence text, int newCursorPosition);

    boolean setComposingRegion(int start, int end);

    boolean finishComposingText();

    boolean commitText(CharSequence text, int newCursorPosition);

    boolean commitCompletion(CompletionInfo text);

    boolean setSelection(int start, int end);

    boolean performEditorAction(int actionCode);

    boolean beginBatchEdit();

    boolean endBatchEdit();

    void onFlush();

    void onClose();

    boolean requestCursorUpdates(int cursorUpdateMode);

    ExtractedText getExtractedText(ExtractedTextRequest request, int flags);

    void notifySelectionChanged(int newSelStart, int newSelEnd);

    boolean isActive();

    void sendKey(int keyCode, int action);

    boolean isVoiceActive();

    void startVoice();

    void stopVoice();
}
