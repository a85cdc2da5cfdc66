/*
 * Lets the phone's soft keyboard type into a local EditText while every edit it makes is also
 * passed to an Interceptor. onCreateInputConnection wraps the EditText's own connection in
 * InterceptingConnection, and when the TV's EditorInfo is set, it copies that EditorInfo's input
 * type, IME options and hint into the attributes the keyboard reads. showKeyboard, hideKeyboard
 * and showCompletions drive InputMethodManager for this view. Reads such as getTextBeforeCursor
 * are not overridden, so the keyboard's reads are answered from the local text, which stays in
 * step only because each edit is applied locally as well.
 */
package a.c.i.m;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * An EditText for the TV's text field: the local editor keeps its own copy of the text, and every
 * call the keyboard makes on its input connection is handed to the Interceptor as well.
 */
public class ImeInterceptView extends EditText {

    /**
     * May be null; every forwarding call checks it first, so without one the edits reach only the
     * local editor.
     */
    private Interceptor interceptor;
    /**
     * Read only when an input connection is created, so a change takes effect after showKeyboard
     * restarts input.
     */
    private EditorInfo remoteEditorInfo;

    public ImeInterceptView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    /**
     * The TV's editor settings (input type, action, hint) used when the keyboard connects; null
     * keeps this view's own.
     */
    public void setEditorInfo(EditorInfo editorInfo) {
        remoteEditorInfo = editorInfo;
    }

    public void showKeyboard() {
        // Focus comes first, because the soft keyboard is shown for the focused view; restartInput
        // makes the keyboard reconnect, so onCreateInputConnection runs again and picks up a newly
        // set EditorInfo.
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.restartInput(this);
            imm.showSoftInput(this, 0);
        }
    }

    public void hideKeyboard() {
        // Skipped without an InputMethodManager; the focus is cleared either way.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        clearFocus();
    }

    public void showCompletions(CompletionInfo[] completions) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Shows the TV's suggestions in the keyboard's completion strip for this view, when
            // the service is available.
            imm.displayCompletions(this, completions);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // EditText fills outAttrs first, and then only the three TV fields are overwritten;
        // everything else, such as the initial selection, stays as EditText set it.
        InputConnection local = super.onCreateInputConnection(outAttrs);
        if (remoteEditorInfo != null) {
            outAttrs.inputType = remoteEditorInfo.inputType;
            outAttrs.imeOptions = remoteEditorInfo.imeOptions;
            outAttrs.hintText = remoteEditorInfo.hintText;
        }
        // With no local connection the keyboard gets none at all, so nothing is forwarded.
        return local == null ? null : new InterceptingConnection(local);
    }

    /**
     * Runs each call on the local editor and then on the interceptor; the local result is
     * returned.
     */
    private class InterceptingConnection extends InputConnectionWrapper {
        InterceptingConnection(InputConnection target) {
            // Passing true makes the wrapper mutable, so its target can later be replaced with
            // setTarget.
            super(target, true);
        }

        @Override
        public boolean beginBatchEdit() {
            // The local editor goes first and the interceptor second, and the interceptor's return
            // value is ignored; the remaining forwarding methods follow the same pattern unless
            // noted.
            boolean result = super.beginBatchEdit();
            if (interceptor != null) interceptor.beginBatchEdit();
            return result;
        }

        @Override
        public boolean endBatchEdit() {
            boolean result = super.endBatchEdit();
            if (interceptor != null) interceptor.endBatchEdit();
            return result;
        }

        @Override
        public boolean commitText(CharSequence text, int newCursorPosition) {
            boolean result = super.commitText(text, newCursorPosition);
            if (interceptor != null) interceptor.commitText(text, newCursorPosition);
            return result;
        }

        @Override
        public boolean setComposingText(CharSequence text, int newCursorPosition) {
            boolean result = super.setComposingText(text, newCursorPosition);
            if (interceptor != null) interceptor.setComposingText(text, newCursorPosition);
            return result;
        }

        @Override
        public boolean setComposingRegion(int start, int end) {
            boolean result = super.setComposingRegion(start, end);
            if (interceptor != null) interceptor.setComposingRegion(start, end);
            return result;
        }

        @Override
        public boolean finishComposingText() {
            boolean result = super.finishComposingText();
            if (interceptor != null) interceptor.finishComposingText();
            return result;
        }

        @Override
        public boolean deleteSurroundingText(int beforeLength, int afterLength) {
            boolean result = super.deleteSurroundingText(beforeLength, afterLength);
            if (interceptor != null) interceptor.deleteSurroundingText(beforeLength, afterLength);
            return result;
        }

        @Override
        public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
            boolean result = super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
            if (interceptor != null) interceptor.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
            return result;
        }

        @Override
        public boolean setSelection(int start, int end) {
            boolean result = super.setSelection(start, end);
            if (interceptor != null) interceptor.setSelection(start, end);
            return result;
        }

        @Override
        public boolean commitCompletion(CompletionInfo text) {
            boolean result = super.commitCompletion(text);
            if (interceptor != null) interceptor.commitCompletion(text);
            return result;
        }

        @Override
        public boolean commitCorrection(CorrectionInfo correctionInfo) {
            boolean result = super.commitCorrection(correctionInfo);
            if (interceptor != null) interceptor.commitCorrection(correctionInfo);
            return result;
        }

        @Override
        public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
            // Not handed to the local editor at all: the result is the interceptor's, or false
            // when there is none.
            return interceptor != null && interceptor.commitContent(inputContentInfo, flags, opts);
        }

        @Override
        public boolean performEditorAction(int actionCode) {
            boolean result = super.performEditorAction(actionCode);
            if (interceptor != null) interceptor.performEditorAction(actionCode);
            return result;
        }

        @Override
        public boolean performContextMenuAction(int id) {
            boolean result = super.performContextMenuAction(id);
            if (interceptor != null) interceptor.performContextMenuAction(id);
            return result;
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            boolean result = super.sendKeyEvent(event);
            if (interceptor != null) interceptor.sendKeyEvent(event);
            return result;
        }

        @Override
        public boolean clearMetaKeyStates(int states) {
            boolean result = super.clearMetaKeyStates(states);
            if (interceptor != null) interceptor.clearMetaKeyStates(states);
            return result;
        }

        @Override
        public boolean requestCursorUpdates(int cursorUpdateMode) {
            // Here, and in reportFullscreenMode, the interceptor is told before the local call.
            if (interceptor != null) interceptor.requestCursorUpdates(cursorUpdateMode);
            return super.requestCursorUpdates(cursorUpdateMode);
        }

        @Override
        public boolean performPrivateCommand(String action, Bundle data) {
            boolean result = super.performPrivateCommand(action, data);
            if (interceptor != null) interceptor.performPrivateCommand(action, data);
            return result;
        }

        @Override
        public boolean reportFullscreenMode(boolean enabled) {
            if (interceptor != null) interceptor.reportFullscreenMode(enabled);
            return super.reportFullscreenMode(enabled);
        }

        @Override
        public void closeConnection() {
            // The interceptor hears of the close before the local connection is closed.
            if (interceptor != null) interceptor.closeConnection();
            super.closeConnection();
        }
    }

    /**
     * Receives every call the keyboard makes on this view's input connection.
     */
    public interface Interceptor {
        boolean beginBatchEdit();

        boolean clearMetaKeyStates(int states);

        void closeConnection();

        boolean commitCompletion(CompletionInfo text);

        boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts);

        boolean commitCorrection(CorrectionInfo correctionInfo);

        boolean commitText(CharSequence text, int newCursorPosition);

        boolean deleteSurroundingText(int beforeLength, int afterLength);

        boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength);

        boolean endBatchEdit();

        boolean finishComposingText();

        int getCursorCapsMode(int reqModes);

        ExtractedText getExtractedText(ExtractedTextRequest request, int flags);

        Handler getHandler();

        CharSequence getSelectedText(int flags);

        CharSequence getTextAfterCursor(int n, int flags);

        CharSequence getTextBeforeCursor(int n, int flags);

        boolean performContextMenuAction(int id);

        boolean performEditorAction(int actionCode);

        boolean performPrivateCommand(String action, Bundle data);

        boolean reportFullscreenMode(boolean enabled);

        boolean requestCursorUpdates(int cursorUpdateMode);

        boolean sendKeyEvent(KeyEvent event);

        boolean setComposingRegion(int start, int end);

        boolean setComposingText(CharSequence text, int newCursorPosition);

        boolean setSelection(int start, int end);
    }
}
