/*
 * Keeps one ClientSession to the saved TV and connects it both to a ClientListener and to the
 * keyboard's input calls. onStartCommand loads the stored DeviceInfo and calls connect. The
 * session reports its events on its own thread, and they are passed to the main thread, where the
 * session field, the state and the last shown text are updated and the listener is called. Edits
 * and keys go out through send, which drops them unless the current session is CONNECTED. Text
 * reads are answered locally from the text the TV last sent. A session that was replaced or closed
 * is recognised by comparing it with the session field, so late events from it are ignored.
 */
package a.c.i.m;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.nio.ByteBuffer;
import java.util.Map;

import device.DeviceInfo;
import ime.packet.InputConnectionProxy;
import ime.packet.PacketBuilder;
import ime.packet.PacketParser;
import input.ConnectionStatus;
import remote.transport.ClientSession;
import storage.AppFlags;

/**
 * Owns the session to the chosen Android TV: connects when started, pairs when the TV asks for
 * it, relays what the TV sends to the ClientListener on the main thread, and sends keys, text
 * edits and voice requests as PacketBuilder packets. Stops on the KILL_SERVICE local broadcast.
 */
public class ClientListenerService extends Service implements InputConnectionProxy, ClientSession.Events {

    /**
     * Local broadcast action that makes the service stop itself; the receiver is registered in
     * onCreate and unregistered in onDestroy.
     */
    public static final String ACTION_KILL_SERVICE = "cysalin.tvremote.westinghouse.KILL_SERVICE";

    /**
     * NO_CONNECTION is only the starting value; setState moves between the other three and maps
     * them to ConnectionStatus for the listener.
     */
    public enum ConnectionState {
        CONNECTED,
        CONNECTING,
        DISCONNECTED,
        NO_CONNECTION
    }

    /**
     * Returned by onBind, so a client in the same process can call the service directly, for
     * example to set its listener.
     */
    public class LocalBinder extends Binder {
        public ClientListenerService getService() {
            return ClientListenerService.this;
        }
    }

    /**
     * Static so isRunning can answer without a bound instance, and volatile because it is read
     * from other threads; it is set in onCreate and cleared in onDestroy after disconnecting.
     */
    private static volatile boolean running;

    private final IBinder binder = new LocalBinder();
    /**
     * Listener calls, and session changes that come from session events, go through this handler,
     * so they run in order on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PacketBuilder packets = new PacketBuilder();
    private final BroadcastReceiver killReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopSelf();
        }
    };

    private ClientListener listener;
    private ClientSession session;
    /**
     * Written on the main thread and also on the session thread through onConnected, and read by
     * send and isActive; volatile so each thread sees the latest value.
     */
    private volatile ConnectionState state = ConnectionState.NO_CONNECTION;
    /**
     * While false, setState changes state without calling onStatusChanged.
     */
    private boolean statusUpdates;
    private boolean voiceActive;
    /**
     * The TV editor's text from the last TV_SHOW_INPUT; resetInput and onClose clear it, and then
     * the read methods answer as if the field were empty.
     */
    private ExtractedText text;
    /**
     * Stamped on delete, composing-region and editor-action packets and increased after each use,
     * so the first such packet carries 0.
     */
    private long requestId;

    public static boolean isRunning(Context context) {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        LocalBroadcastManager.getInstance(this).registerReceiver(killReceiver, new IntentFilter(ACTION_KILL_SERVICE));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only a start with no session connects, so repeated starts while a session exists do
        // nothing; if loadDeviceInfo returns null the service keeps running without a session.
        if (session == null) {
            DeviceInfo device = AppFlags.loadDeviceInfo(this, new DeviceInfo.DeviceInfoCallback() {
                @Override
                public void onLoading(DeviceInfo defaultValue) {
                }

                @Override
                public void onLoaded(DeviceInfo deviceInfo) {
                }

                @Override
                public void onError(Exception e) {
                }
            });
            if (device != null) {
                connect(device);
            }
        }
        // START_NOT_STICKY keeps the system from recreating the service after it is killed, unless
        // it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(killReceiver);
        disconnect();
        running = false;
        // Called directly, not posted, so the listener hears onServiceStopped before the
        // onDisconnected that disconnect posted.
        if (listener != null) {
            listener.onServiceStopped();
        }
        super.onDestroy();
    }

    private void connect(DeviceInfo device) {
        // The session field is replaced before start, so events from any earlier session fail the
        // identity checks in onConnected and onClosed.
        session = new ClientSession(this, device, this);
        setState(ConnectionState.CONNECTING);
        // Captured because the field may hold another session, or null, by the time the posted
        // call runs.
        final ClientSession connecting = session;
        post(() -> listener.onConnecting(connecting));
        session.start();
    }

    private void setState(ConnectionState newState) {
        state = newState;
        if (statusUpdates) {
            final ClientSession current = session;
            // CONNECTED and CONNECTING map to their own statuses, and everything else, meaning
            // DISCONNECTED here, maps to ConnectionStatus.DISCONNECTED.
            final ConnectionStatus status = newState == ConnectionState.CONNECTED ? ConnectionStatus.CONNECTED
                    : newState == ConnectionState.CONNECTING ? ConnectionStatus.CONNECTING : ConnectionStatus.DISCONNECTED;
            post(() -> listener.onStatusChanged(current, status));
        }
    }

    /** Runs the call on the main thread when a listener is set. */
    private void post(Runnable call) {
        mainHandler.post(() -> {
            // The listener is checked when the call runs, not when it is posted, so the lambdas
            // passed in can use listener without a null check.
            if (listener != null) {
                call.run();
            }
        });
    }

    public void setListener(ClientListener listener) {
        this.listener = listener;
    }

    public void setStatusUpdates(boolean enabled) {
        statusUpdates = enabled;
    }

    public ConnectionState getState() {
        return state;
    }

    public void disconnect() {
        if (session == null) {
            return;
        }
        // The field is cleared before close, so if closing makes the session report onClosed, that
        // call fails the closed != session check and the listener does not get onDisconnected
        // twice.
        final ClientSession closing = session;
        session = null;
        closing.close();
        voiceActive = false;
        setState(ConnectionState.DISCONNECTED);
        post(() -> listener.onDisconnected(closing));
    }

    /** Sends the secret for the code the TV shows; on success the phone connects again. */
    public void sendPairingCode(final String code) {
        // Captures the session at call time; finishPairing then runs on a new thread so the caller
        // does not wait for it.
        final ClientSession pairing = session;
        if (pairing == null) {
            return;
        }
        new Thread(() -> {
            try {
                if (pairing.finishPairing(code)) {
                    mainHandler.post(() -> {
                        // Reconnects only if the pairing session is still current, by building a
                        // new ClientSession for the same device; a false result asks the listener
                        // for a code again, and an exception is handled as if the session had
                        // closed with that error.
                        if (session == pairing) {
                            connect(pairing.getDevice());
                        }
                    });
                } else {
                    post(() -> listener.onPairingRequired(pairing));
                }
            } catch (Exception e) {
                onClosed(pairing, e);
            }
        }).start();
    }

    public void resetInput() {
        text = null;
    }

    // ClientSession.Events, on the session's thread

    @Override
    public void onConnected(ClientSession connected) {
        // Ignores a session that has been replaced or closed.
        if (connected != session) {
            return;
        }
        // Sent straight to the session rather than through send, because send refuses packets
        // until state is CONNECTED, which is set only on the next line.
        connected.send(packets.buildHandshake(1, 4096, (byte) 0, (byte) 0, android.os.Build.MODEL));
        setState(ConnectionState.CONNECTED);
        // Both listener calls go in one posted call, so they run back to back.
        post(() -> {
            listener.onConnected(connected);
            listener.onConnectionSuccess(connected);
        });
    }

    @Override
    public void onPairingRequired(ClientSession pairing) {
        post(() -> listener.onPairingRequired(pairing));
    }

    @Override
    public void onClosed(ClientSession closed, Exception error) {
        // All of it runs on the main thread, so the check and the clearing of session keep their
        // order with connect and disconnect; a null error means a normal close and only
        // onDisconnected is called, otherwise onError comes first.
        mainHandler.post(() -> {
            if (closed != session) {
                return;
            }
            session = null;
            voiceActive = false;
            setState(ConnectionState.DISCONNECTED);
            if (listener != null) {
                if (error != null) {
                    listener.onError(closed, error);
                }
                listener.onDisconnected(closed);
            }
        });
    }

    @Override
    public void onPacket(ClientSession from, byte type, ByteBuffer payload) {
        switch (type) {
            case ClientSession.TV_SHOW_INPUT: {
                // Payload order: a restart byte where any non-zero value means true, the input
                // type int, the IME options int, the hint string, then the extracted text.
                boolean restarting = payload.get() != 0;
                EditorInfo editorInfo = new EditorInfo();
                editorInfo.inputType = payload.getInt();
                editorInfo.imeOptions = payload.getInt();
                editorInfo.hintText = PacketParser.readString(payload);
                ExtractedText shown = PacketParser.readExtractedText(payload);
                post(() -> {
                    // text is replaced inside the posted call, so it changes only while a listener
                    // is set.
                    text = shown;
                    listener.onShowInput(from, editorInfo, restarting, shown);
                });
                break;
            }
            case ClientSession.TV_HIDE_INPUT:
                post(() -> listener.onHideInput(from));
                break;
            case ClientSession.TV_COMPLETIONS: {
                // A count int, then for each entry a long id, an int position and two strings,
                // which go to CompletionInfo as text and then label.
                CompletionInfo[] completions = new CompletionInfo[payload.getInt()];
                for (int i = 0; i < completions.length; i++) {
                    long id = payload.getLong();
                    int position = payload.getInt();
                    completions[i] = new CompletionInfo(id, position, PacketParser.readString(payload),
                            PacketParser.readString(payload));
                }
                post(() -> listener.onCompletions(from, completions));
                break;
            }
            case ClientSession.TV_VOICE_STARTED:
                post(() -> {
                    // Like text, voiceActive changes only inside the posted call, so without a
                    // listener it keeps its old value.
                    voiceActive = true;
                    listener.onVoiceStarted(from);
                });
                break;
            case ClientSession.TV_VOICE_STOPPED:
                post(() -> {
                    voiceActive = false;
                    listener.onVoiceStopped(from);
                });
                break;
            case ClientSession.TV_SOUND_LEVEL: {
                int level = payload.getInt();
                post(() -> listener.onSoundLevel(from, level));
                break;
            }
            case ClientSession.TV_COMMAND: {
                // A command int, followed by a bundle that PacketParser fills into the new Bundle.
                int command = payload.getInt();
                Bundle options = new Bundle();
                PacketParser.readBundle(payload, options);
                post(() -> listener.onCommand(from, command, options));
                break;
            }
            default:
                break;
        }
    }

    // InputConnectionProxy: edits go to the TV; reads answer from the TV's text as last shown

    private boolean send(byte[] packet) {
        // Reads the field once, so the check and the send use the same session even if another
        // thread clears it; the edit methods return this true or false to their caller.
        ClientSession current = session;
        if (current == null || state != ConnectionState.CONNECTED) {
            return false;
        }
        current.send(packet);
        return true;
    }

    private CharSequence shownText() {
        // Gives an empty string when nothing has been shown, so the read methods below never deal
        // with null.
        return text == null || text.text == null ? "" : text.text;
    }

    private int cursor() {
        // selectionEnd clamped to the shown text; for "hello", a selectionEnd of 9 gives 5, -1
        // gives 0, and no text gives 0.
        return text == null ? 0 : Math.max(0, Math.min(text.selectionEnd, shownText().length()));
    }

    @Override
    public void sendKey(int keyCode, int action) {
        send(packets.buildEnvelope(keyCode, action, 0));
    }

    @Override
    public boolean isVoiceActive() {
        return voiceActive;
    }

    @Override
    public void startVoice() {
        send(packets.buildSetActive(true));
    }

    @Override
    public void stopVoice() {
        send(packets.buildSetActive(false));
    }

    @Override
    public CharSequence getTextAfterCursor(int length, int flags) {
        CharSequence shown = shownText();
        // Stops at the end of the text; for "hello" with the cursor at 2 and length 10 this gives
        // subSequence(2, 5), "llo".
        return shown.subSequence(cursor(), Math.min(shown.length(), cursor() + length));
    }

    @Override
    public CharSequence getTextBeforeCursor(int n, int flags) {
        // Starts no earlier than 0; for "hello" with the cursor at 2 and n 5 this gives
        // subSequence(0, 2), "he".
        return shownText().subSequence(Math.max(0, cursor() - n), cursor());
    }

    @Override
    public CharSequence getSelectedText(int flags) {
        if (text == null || text.selectionStart == text.selectionEnd) {
            return null;
        }
        // Runs from the smaller selection bound to the clamped selectionEnd; a selection of 1 to 4
        // in "hello" gives "ell".
        return shownText().subSequence(Math.min(text.selectionStart, text.selectionEnd), cursor());
    }

    @Override
    public int getCursorCapsMode(int reqModes) {
        // Caps mode is worked out on the local copy of the TV's text at the cursor, with no round
        // trip to the TV.
        return TextUtils.getCapsMode(shownText(), cursor(), reqModes);
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        return send(packets.buildDeleteSurroundingText(requestId++, beforeLength, afterLength));
    }

    @Override
    public boolean setComposingText(CharSequence composing, int newCursorPosition) {
        return send(packets.buildSetComposingText(composing, newCursorPosition));
    }

    @Override
    public boolean setComposingRegion(int start, int end) {
        return send(packets.buildSetComposingRegion(requestId++, start, end));
    }

    @Override
    public boolean finishComposingText() {
        return send(packets.buildFinish());
    }

    @Override
    public boolean commitText(CharSequence committed, int newCursorPosition) {
        return send(packets.buildCommitText(committed, newCursorPosition));
    }

    @Override
    public boolean commitCompletion(CompletionInfo completion) {
        return send(packets.buildCommitCompletion(completion));
    }

    @Override
    public boolean setSelection(int start, int end) {
        return send(packets.buildSetSelection(start, end));
    }

    @Override
    public boolean performEditorAction(int actionCode) {
        return send(packets.buildPerformAction(requestId++, actionCode));
    }

    @Override
    public boolean beginBatchEdit() {
        return send(packets.buildBeginBatch());
    }

    @Override
    public boolean endBatchEdit() {
        return send(packets.buildEndBatch());
    }

    @Override
    public void onFlush() {
    }

    @Override
    public void onClose() {
        resetInput();
    }

    @Override
    public boolean requestCursorUpdates(int cursorUpdateMode) {
        // Cursor updates are not offered, so this returns false whatever mode is asked for.
        return false;
    }

    @Override
    public ExtractedText getExtractedText(ExtractedTextRequest request, int flags) {
        // The object from the last TV_SHOW_INPUT itself, or null before any or after resetInput.
        return text;
    }

    @Override
    public void notifySelectionChanged(int newSelStart, int newSelEnd) {
        // Passed on as a setSelection packet, whose sent-or-dropped result is discarded here.
        setSelection(newSelStart, newSelEnd);
    }

    @Override
    public boolean isActive() {
        // Depends only on the connection state, not on whether the TV is showing an input field.
        return state == ConnectionState.CONNECTED;
    }

    /**
     * Callbacks from this class arrive on the main thread: through post, through the handler in
     * onClosed, or from onDestroy for onServiceStopped.
     */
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
