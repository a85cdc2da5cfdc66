package a.c.i.m;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

import java.util.Map;

import ime.packet.InputConnectionProxy;
import input.ConnectionStatus;
import remote.transport.ClientSession;

/**
 * Owns the session to the chosen Android TV and relays its events. The session itself is issue 5.
 */
public class ClientListenerService extends Service implements InputConnectionProxy {

    public enum ConnectionState {
        CONNECTED,
        CONNECTING,
        DISCONNECTED,
        NO_CONNECTION
    }

    public class LocalBinder extends Binder {
        public ClientListenerService getService() {
            return ClientListenerService.this;
        }
    }

    private static UnsupportedOperationException notYet() {
        return new UnsupportedOperationException("Android TV session: issue 5");
    }

    public static boolean isRunning(Context context) { throw notYet(); }

    @Override
    public IBinder onBind(Intent intent) { throw notYet(); }

    public void setListener(ClientListener listener) { throw notYet(); }

    public void setStatusUpdates(boolean enabled) { throw notYet(); }

    public void disconnect() { throw notYet(); }

    public void sendPairingCode(String code) { throw notYet(); }

    public ConnectionState getState() { throw notYet(); }

    public void resetInput() { throw notYet(); }

    @Override
    public void sendKey(int keyCode, int action) { throw notYet(); }

    @Override
    public boolean isVoiceActive() { throw notYet(); }

    @Override
    public void startVoice() { throw notYet(); }

    @Override
    public void stopVoice() { throw notYet(); }

    @Override
    public CharSequence getTextAfterCursor(int length, int flags) { throw notYet(); }

    @Override
    public CharSequence getTextBeforeCursor(int n, int flags) { throw notYet(); }

    @Override
    public CharSequence getSelectedText(int flags) { throw notYet(); }

    @Override
    public int getCursorCapsMode(int reqModes) { throw notYet(); }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) { throw notYet(); }

    @Override
    public boolean setComposingText(CharSequence text, int newCursorPosition) { throw notYet(); }

    @Override
    public boolean setComposingRegion(int start, int end) { throw notYet(); }

    @Override
    public boolean finishComposingText() { throw notYet(); }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) { throw notYet(); }

    @Override
    public boolean commitCompletion(CompletionInfo text) { throw notYet(); }

    @Override
    public boolean setSelection(int start, int end) { throw notYet(); }

    @Override
    public boolean performEditorAction(int actionCode) { throw notYet(); }

    @Override
    public boolean beginBatchEdit() { throw notYet(); }

    @Override
    public boolean endBatchEdit() { throw notYet(); }

    @Override
    public void onFlush() { throw notYet(); }

    @Override
    public void onClose() { throw notYet(); }

    @Override
    public boolean requestCursorUpdates(int cursorUpdateMode) { throw notYet(); }

    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) { throw notYet(); }

    @Override
    public void notifySelectionChanged(int newSelStart, int newSelEnd) { throw notYet(); }

    @Override
    public boolean isActive() { throw notYet(); }

    public interface ClientListener {
        void onAudioData(ClientSession session, String language, Map extra, byte[] audio);

        void onStatusChanged(ClientSession session, ConnectionStatus status);

        void onCompletions(ClientSession session, CompletionInfo[] completions);

        void onConnectFailed(ClientSession session, int code);

        void onConnected(ClientSession session);

        void onConnecting(ClientSession session);

        void onConnectionSuccess(ClientSession session);

        void onInputEnded(ClientSession session);

        void onInputModeChanged(ClientSession session, boolean shift);

        void onDisconnected(ClientSession session);

        void onError(ClientSession session, Exception error);

        void onHideInput(ClientSession session);

        void onPairingRequired(ClientSession session);

        void onShowInput(ClientSession session, EditorInfo editorInfo, boolean restarting, ExtractedText text);

        void onVoiceStarted(ClientSession session);

        void onVoiceStopped(ClientSession session);

        void onSoundLevel(ClientSession session, int level);

        void onServiceStopped();

        void onKeyReceived(ClientSession session, int keyCode);

        void onCommand(ClientSession session, int type, Bundle options);
    }
}
