/*
 * Turns the phone into a TV remote: each on-screen button, the trackpad and the hardware volume
 * keys become key codes sent through an InputConnectionProxy, which is the bound
 * ClientListenerService or null. Binding the service sets connectionStatus, and getConnectionState
 * turns it into one numeric state (1 to 7). updateConnectionState passes that state to
 * handleConnectionState only when it changes, and handleConnectionState picks the device list,
 * pairing or remote fragment, or hides the fragment container to reveal the controls. When the
 * device asks for text, an overlay editor mirrors the remote field and forwards every IME edit
 * back through the same proxy. Voice input, the microphone permission, a delayed review request
 * and ad display hang off the same lifecycle.
 */
package app.remote;

import a.c.i.m.ClientListenerService;
import a.c.i.m.OnWifiChangedService;
import a.c.i.m.ImeInterceptView;
import a.c.i.m.SpeechOrbView;
import a.c.i.m.TrackpadView;

import keymap.RemoteKey;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.CorrectionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.view.inputmethod.InputContentInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import fragments.ControlFragment;
import app.remote.pairing.PairingFragment;
import app.remote.pairing.RemoteFragment;

import com.google.android.play.core.review.ReviewInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

import device.DeviceInfo;
import device.InputSettings;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import cysalin.tvremote.westinghouse.R;
import cysalin.tvremote.westinghouse.activities._LogoScreen;
import cysalin.tvremote.westinghouse.activities.SmallNativeAdHelper;

import storage.AppFlags;

import app.review.ReviewHelper;

import app.ads.AdManager;

import remote.transport.ClientSession;

import input.ConnectionStatus;
import input.InputCallbacks;
import ime.packet.InputConnectionProxy;

/**
 * The activity is its own InputCallbacks: restoreSession sets callbacks to this, and
 * setInputVisible later reads the editor info and extracted text back through it.
 */
public class RemoteActivity extends androidx.appcompat.app.AppCompatActivity
		implements ControlFragment.Callback, PairingFragment.PairingListener, InputCallbacks {

	/**
	 * Static and assigned in onCreate. Every click listener calls vibrate(3) or vibrate(5) on it,
	 * so no click can be handled before onCreate has run.
	 */
	public static Vibrator vibrator;
	/**
	 * Text length seen at the previous afterTextChanged. Comparing it with the new length finds
	 * the empty to non-empty transitions and back. It is reset to 0 whenever a new overlay editor
	 * is built.
	 */
	int lastTextLength;
	/**
	 * Read from the "android_rate_us" preferences in onCreate. onConnectionSuccess writes 2 under
	 * the same key.
	 */
	int rateUsId;
	public TextView tvButton;
	public ImageView powerButton;
	public CheckBox muteCheckBox;
	public Button playButton;
	public Button rewindButton;
	public Button forwardButton;
	public TextView previousButton;
	public TextView nextButton;
	public TextView volumeDownText;
	public TextView volumeUpText;
	public Button homeButton;
	public TextView backButton;
	ImageButton okRightButton;
	ImageButton okLeftButton;
	ImageButton okUpButton;
	ImageButton okDownButton;
	public ImageView okButton;
	public TextView channelDownButton;
	public TextView channelUpButton;
	/**
	 * Index i holds the button for digit i, and onCreate wires it to RemoteKey.Num<i>.
	 */
	public Button[] digitButtons = new Button[10];
	public Button keyboardButton;
	Handler mainHandler;
	/**
	 * Created only in connectService, when no service is held yet. bindService and the stopService
	 * calls in disconnect reuse the same intent.
	 */
	Intent serviceIntent = null;
	ClientListenerService clientService = null;
	public boolean deviceInfoLoaded;
	/**
	 * Set on bind and cleared on unbind. connectService binds only while it is false, and
	 * disconnect unbinds only while it is true, so a binding is never made or released twice.
	 */
	boolean serviceBound = false;
	/**
	 * Static, so the count of power presses carries over to a new instance of the activity.
	 */
	public static int powerPressCount = 0;
	/**
	 * Each handler checks inputConnection for null first. A long press sends only the ACTION_DOWN
	 * of DPAD_CENTER, and a tap sends only its ACTION_UP.
	 */
	private TrackpadView.TrackpadListener trackpadListener = new TrackpadView.TrackpadListener() {
		@Override
		public void onLongPress() {
			if (inputConnection != null) {
				inputConnection.sendKey(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.ACTION_DOWN);
			}
		}

		@Override
		public void onKey(int direction) {
			if (inputConnection != null) {
				// The direction value is forwarded unchanged as the key code, followed by its
				// release.
				inputConnection.sendKey(direction, KeyEvent.ACTION_DOWN);
				inputConnection.sendKey(direction, KeyEvent.ACTION_UP);
			}
		}

		@Override
		public void onTap() {
			if (inputConnection != null) {
				inputConnection.sendKey(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.ACTION_UP);
			}

		}
	};
	private View.OnClickListener inputClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			sendKey(RemoteKey.Input.getCode());
			vibrator.vibrate(5);
		}
	};
	private View.OnClickListener tvClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			sendKey(RemoteKey.Tv.getCode());
			vibrator.vibrate(5);
		}
	};
	/**
	 * Sends Mute on every click. The checkbox's checked state has no effect on what is sent.
	 */
	private View.OnClickListener muteClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (muteCheckBox.isChecked() || !muteCheckBox.isChecked()) {
				sendKey(RemoteKey.Mute.getCode());
				vibrator.vibrate(5);
			}
		}
	};
	/**
	 * One listener serves both volume views and chooses the key by view id. It also accepts the
	 * vol_tp ids.
	 */
	private View.OnClickListener volumeClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.volume_down_android || id == R.id.vol_tp_down) {
				sendKey(RemoteKey.VolumeDown.getCode());
				vibrator.vibrate(5);
			} else if (id == R.id.volume_up_android || id == R.id.vol_tp_up) {
				sendKey(RemoteKey.VolumeUp.getCode());
				vibrator.vibrate(5);
			}
		}
	};
	/**
	 * Alternates Play and Pause from the local paused flag. Because paused starts false, the first
	 * press sends Pause. The flag never learns about changes made on the device itself.
	 */
	private View.OnClickListener playClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (paused) {
				sendKey(RemoteKey.Play.getCode());
				vibrator.vibrate(5);
				paused = false;
			} else {
				sendKey(RemoteKey.Pause.getCode());
				vibrator.vibrate(5);
				paused = true;

			}
		}
	};
	boolean paused = false;
	private View.OnClickListener nextClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			sendKey(RemoteKey.Next.getCode());
			vibrator.vibrate(5);
		}
	};
	private View.OnClickListener previousClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			sendKey(RemoteKey.Prev.getCode());
			vibrator.vibrate(5);
		}
	};
	private View.OnClickListener rewindClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			sendKey(RemoteKey.Rewind.getCode());
			vibrator.vibrate(5);
		}
	};
	private View.OnClickListener forwardClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			sendKey(RemoteKey.Forward.getCode());
			vibrator.vibrate(5);
		}
	};

	/**
	 * Swaps the digit pad with the OK circle. Hiding the pad also brings the channel row back.
	 */
	private View.OnClickListener numpadClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			vibrator.vibrate(3);
			if (dialpadLayout.getVisibility() == View.VISIBLE) {

				dialpadLayout.setVisibility(View.GONE);
				okCircleLayout.setVisibility(View.VISIBLE);
				channelLayout.setVisibility(View.VISIBLE);
			} else {

				dialpadLayout.setVisibility(View.VISIBLE);
				okCircleLayout.setVisibility(View.GONE);

			}
			// Whichever branch ran, the trackpad panel ends up hidden.
			mouseLayout.setVisibility(View.GONE);
			if (mouseLayout.getVisibility() == View.VISIBLE) {
				dialpadLayout.setVisibility(View.VISIBLE);

				channelLayout.setVisibility(View.VISIBLE);
				mouseLayout.setVisibility(View.GONE);
			}

		}
	};
	/**
	 * Shows or hides the trackpad panel. Showing it hides both the digit pad and the OK circle,
	 * and hiding it brings back the OK circle and the channel row.
	 */
	private View.OnClickListener mouseClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			vibrator.vibrate(3);
			if (mouseLayout.getVisibility() == View.VISIBLE) {

				dialpadLayout.setVisibility(View.GONE);
				okCircleLayout.setVisibility(View.VISIBLE);
				channelLayout.setVisibility(View.VISIBLE);
				mouseLayout.setVisibility(View.GONE);

			} else {

				mouseLayout.setVisibility(View.VISIBLE);
				dialpadLayout.setVisibility(View.GONE);
				okCircleLayout.setVisibility(View.GONE);

			}

		}
	};
	RelativeLayout okCircleLayout;
	RelativeLayout mouseLayout;
	RelativeLayout channelLayout;
	LinearLayout dialpadLayout;
	private View.OnClickListener micClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			toggleVoice();
			vibrator.vibrate(5);

		}
	};
	private View.OnClickListener keyboardClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			toggleInput();

		}
	};
	/**
	 * The binder is cast to LocalBinder, so the service has to run in this process. Status 6 tells
	 * getConnectionState to read the service's own state from now on. Status 7 is set on loss.
	 */
	private ServiceConnection serviceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			clientService = ((ClientListenerService.LocalBinder) service).getService();

			clientService.setListener(clientListener);
			serviceBound = true;
			connectionStatus = 6;
			// The service itself serves as the input connection, so every key and IME call goes
			// straight to it.
			setInputConnection(clientService);
			updateConnectionState();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			clientService = null;
			serviceBound = false;
			connectionStatus = 7;
			setInputConnection(null);
			updateConnectionState();
		}

	};
	/**
	 * True from onConnected until a failure, input end, disconnect or state 3/4/7. It gates the
	 * status-update messages and hardware volume forwarding.
	 */
	boolean connected = false;
	// The review request and the ad reload wait here; onDestroy drops what has not run yet
	private final Handler delayedTasks = new Handler(Looper.getMainLooper());
	// Message 1 turns the service's status updates on, message 2 turns them off
	private final Handler messageHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Messages come from enableStatusUpdates (1, at once) and scheduleConnectionCheck (2,
			// after 1000 ms). Both clear the queue first, so only the latest request is acted on.
			switch (msg.what) {
			case 2:
				if (clientService != null && connected) {
					clientService.setStatusUpdates(false);
				}
				return;
			case 1:
				if (clientService != null && connected) {
					clientService.setStatusUpdates(true);
				}
				return;
			}
		}
	};
	/**
	 * Callbacks arrive from the service. Most of them only change UI state and then call
	 * updateConnectionState, which acts only when the state changed.
	 */
	private final ClientListenerService.ClientListener clientListener = new ClientListenerService.ClientListener() {
		private boolean voiceLevelReceived = false;

		@Override
		public void onAudioData(ClientSession session, String language, Map extra,
				byte[] audio) {
		}

		@Override
		public void onStatusChanged(ClientSession session, ConnectionStatus status) {
			if (status.isActive()) {
				ClientListenerService service = clientService;
			}

		}

		@Override
		public void onCompletions(ClientSession session, CompletionInfo[] completions) {
			showCompletions(completions);
		}

		// Forgets the saved device before handling the state, so the restored state does not point
		// back at the device that just failed.
		@Override
		public void onConnectFailed(ClientSession session, int code) {
			connected = false;
			clearDeviceInfo();
			handleConnectionState(getConnectionState());
		}

		// Status updates are switched on only while resumed. Otherwise onResume switches them on
		// through enableStatusUpdates when it finds a service.
		@Override
		public void onConnected(ClientSession session) {
			connected = true;


			if (resumed) {
				enableStatusUpdates();
			}
			handleSession(session);
		}

		@Override
		public void onConnecting(ClientSession session) {
			updateConnectionState();
		}

		// Enables the controls and persists rate flag 2. It also schedules the review prompt on
		// delayedTasks, so onDestroy can still cancel it.
		@Override
		public void onConnectionSuccess(ClientSession session) {
			inputEnabled = true;
			powerButton.setEnabled(true);

			mouseButton.setEnabled(true);
			speechOrb.setEnabled(true);
			channelUpButton.setEnabled(true);
			channelDownButton.setEnabled(true);
			okButton.setEnabled(true);
			okUpButton.setEnabled(true);
			okLeftButton.setEnabled(true);
			okRightButton.setEnabled(true);
			backButton.setEnabled(true);
			okDownButton.setEnabled(true);
			homeButton.setEnabled(true);
			tvButton.setEnabled(true);
			volumeUpText.setEnabled(true);
			volumeDownText.setEnabled(true);
			playButton.setEnabled(true);
			previousButton.setEnabled(true);
			nextButton.setEnabled(true);
			rewindButton.setEnabled(true);
			forwardButton.setEnabled(true);
			keyboardButton.setEnabled(true);
			muteCheckBox.setEnabled(true);
			SharedPreferences sp = getSharedPreferences("android_rate_us", MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("android_rate_us_id", 2);
			editor.apply();
			Toast toast = Toast.makeText(getApplicationContext(), "Connection Successful",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			// 100000 ms is 100 seconds after a successful connection.
			delayedTasks
					.postDelayed(
							new Runnable() {
								public void run() {
									requestReview();
								}
							},
							100000);

			updateConnectionState();
		}

		@Override
		public void onInputEnded(ClientSession session) {
			connected = false;

			updateConnectionState();
		}

		@Override
		public void onInputModeChanged(ClientSession session, boolean shift) {
		}

		@Override
		public void onDisconnected(ClientSession session) {
			connected = false;

			// The device info is reloaded with a callback that updates the state only when
			// AppFlags returns a non-null result and the activity is resumed.
			if (AppFlags.loadDeviceInfo(RemoteActivity.this,
					new DeviceInfo.DeviceInfoCallback() {
						@Override
						public void onLoading(DeviceInfo deviceInfo) {
						}

						@Override
						public void onError(Exception e) {
						}

						@Override
						public void onLoaded(DeviceInfo deviceInfo) {
						}
					}) != null && resumed) {
				loadDeviceInfo(new ResultCallback() {
					@Override
					public void onSuccess() {
						if (resumed) {
							// Posted to the UI thread because the thread the load callback arrives
							// on is not fixed here.
							runOnUiThread(new Runnable() {
								public void run() {
									updateConnectionState();
								}
							});
						}
					}

					@Override
					public void onError(String errorMessage) {
					}
				});
			}

			if (resumed) {
				updateConnectionState();
			}
		}

		@Override
		public void onError(ClientSession session, Exception error) {
			boolean sessionError = error instanceof ClientSession.SessionException;

		}

		@Override
		public void onHideInput(ClientSession session) {
			hideInput();
		}

		// A PIN can be entered only while the screen is resumed. In the background the saved
		// device is dropped and the session is disconnected.
		@Override
		public void onPairingRequired(ClientSession session) {
			if (resumed) {
				showPairingFragment();
			} else {
				clearDeviceInfo();
				if (clientService != null) {
					clientService.disconnect();
				}
			}
		}

		@Override
		public void onShowInput(ClientSession session, EditorInfo editorInfo, boolean restarting,
				ExtractedText text) {
			// Both values are stored before showInput, because setInputVisible reads them back
			// through getExtractedText and getEditorInfo.
			extractedText = text;
			RemoteActivity.this.editorInfo = editorInfo;
			showInput();
		}

		@Override
		public void onVoiceStarted(ClientSession session) {
			// Cleared at the start and the end of voice, so the first sound level of each session
			// can be told apart.
			voiceLevelReceived = false;
			startListening();
		}

		@Override
		public void onVoiceStopped(ClientSession session) {
			voiceLevelReceived = false;
			stopListening();
		}

		@Override
		public void onSoundLevel(ClientSession session, int level) {
			setSoundLevel(level);
			if (!voiceLevelReceived) {
				voiceLevelReceived = true;

			}
		}

		private void handleSession(ClientSession session) {
		}

		// Routed through the same path as an unexpected unbind: status 7, no input connection, and
		// the state handled again.
		@Override
		public void onServiceStopped() {
			serviceConnection.onServiceDisconnected(null);
		}

		@Override
		public void onKeyReceived(ClientSession session, int keyCode) {
		}

		@Override
		public void onCommand(ClientSession session, int type, Bundle options) {
		}
	};
	/**
	 * Result of loadDeviceInfo. Exactly one of the two methods is called for each load that
	 * reports back.
	 */
	public interface ResultCallback {
		void onSuccess();
		void onError(String errorMessage);
	}

	/**
	 * onLoaded with a non-null device sets deviceInfoLoaded, which stops connectivityReceiver and
	 * onResume from handling the state again. A null device and a load error both end in onError.
	 */
	public void loadDeviceInfo(final ResultCallback callback) {
		AppFlags.loadDeviceInfo(this, new DeviceInfo.DeviceInfoCallback() {
			@Override
			public void onLoading(DeviceInfo deviceInfo) {

			}

			@Override
			public void onError(Exception e) {
				Log.e("TAG", "Error loading DeviceInfo: " + e.getMessage());
				callback.onError("Error loading DeviceInfo");
			}

			@Override
			public void onLoaded(DeviceInfo deviceInfo) {
				if (deviceInfo != null) {
					deviceInfoLoaded = true;
					callback.onSuccess();
				} else {
					callback.onError("No DeviceInfo available");
				}
			}
		});
	}
	/**
	 * Each change goes to OnWifiChangedService, which starts or stops the client service. On
	 * regained connectivity, reconnect handling runs only when not already connected (state 1)
	 * and no device info has been loaded.
	 */
	private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// OnWifiChangedService is started on every broadcast, whether connectivity was lost or
			// regained.
			context.startService(new Intent(context, OnWifiChangedService.class));
			// EXTRA_NO_CONNECTIVITY defaults to false when it is absent, so any
			// CONNECTIVITY_ACTION broadcast without it counts as connected.
			boolean isConnected = ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction()) &&
					!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);

			if (isConnected && getConnectionState() != 1) {
				if (!deviceInfoLoaded) { // Only call if DeviceInfo has not been loaded
					handleConnectionState(getConnectionState());
				}
			}
		}
	};
	/**
	 * Forwards the overlay editor's IME calls to the remote field. A call returns false when there
	 * is no input connection, and so do the unsupported operations (meta state, corrections,
	 * content, code-point deletes, private commands).
	 */
	private final ImeInterceptView.Interceptor imeInterceptor = new ImeInterceptView.Interceptor() {
		@Override
		public boolean beginBatchEdit() {
			if (inputConnection == null) {
				return false;
			}
			inputConnection.beginBatchEdit();
			return true;
		}

		@Override
		public boolean clearMetaKeyStates(int states) {
			return false;
		}

		@Override
		public void closeConnection() {
		}

		@Override
		public boolean commitCompletion(CompletionInfo text) {
			if (inputConnection == null) {
				return false;
			}
			inputConnection.commitCompletion(text);
			return true;
		}

		@Override
		public boolean commitContent(InputContentInfo inputContentInfo, int flags,
				Bundle opts) {
			return false;
		}

		@Override
		public boolean commitCorrection(CorrectionInfo correction) {
			return false;
		}

		@Override
		public boolean commitText(CharSequence text, int newCursorPosition) {
			if (inputConnection == null) {
				return false;
			}
			inputConnection.commitText(text, newCursorPosition);
			return true;
		}

		@Override
		public boolean deleteSurroundingText(int beforeLength, int afterLength) {
			if (inputConnection == null) {
				return false;
			}
			inputConnection.deleteSurroundingText(beforeLength, afterLength);
			return true;
		}

		@Override
		public boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
			return false;
		}

		@Override
		public boolean endBatchEdit() {
			if (inputConnection == null) {
				return false;
			}
			inputConnection.endBatchEdit();
			return true;
		}

		@Override
		public boolean finishComposingText() {
			if (inputConnection == null) {
				return false;
			}
			inputConnection.finishComposingText();
			return true;
		}

		@Override
		public int getCursorCapsMode(int reqModes) {
			if (inputConnection != null) {
				return inputConnection.getCursorCapsMode(reqModes);
			}
			return 0;
		}

		@Override
		public ExtractedText getExtractedText(ExtractedTextRequest request,
				int flags) {
			if (inputConnection != null) {
				return inputConnection.getExtractedText(request, flags);
			}
			return null;
		}

		@Override
		public Handler getHandler() {
			return null;
		}

		@Override
		public CharSequence getSelectedText(int flags) {
			if (inputConnection != null) {
				return inputConnection.getSelectedText(flags);
			}
			return null;
		}

		@Override
		public CharSequence getTextAfterCursor(int n, int flags) {
			if (inputConnection != null) {
				return inputConnection.getTextAfterCursor(n, flags);
			}
			return null;
		}

		@Override
		public CharSequence getTextBeforeCursor(int n, int flags) {
			if (inputConnection != null) {
				return inputConnection.getTextBeforeCursor(n, flags);
			}
			return null;
		}

		@Override
		public boolean performContextMenuAction(int id) {
			// Context menu actions need the overlay editor, because its text is the source of what
			// gets sent.
			if (imeIntercept == null) {
				return false;
			}
			// Cut and paste replace the whole remote text with the local field's content
			if ((id == android.R.id.cut || id == android.R.id.paste) && !InputSettings.contextMenuDisabled) {
				setComposingRegion(0, 99999);
				setComposingText(imeIntercept.getText(), 99999);
				finishComposingText();
				// The local cursor moves to the end of the text that was just sent.
				imeIntercept.setSelection(imeIntercept.getText().length());
				return true;
			}
			return false;
		}

		@Override
		public boolean performEditorAction(int actionCode) {
			if (inputConnection == null) {
				return false;
			}
			inputConnection.performEditorAction(actionCode);
			return true;
		}

		@Override
		public boolean performPrivateCommand(String action, Bundle data) {
			return false;
		}

		@Override
		public boolean reportFullscreenMode(boolean enabled) {
			return false;
		}

		@Override
		public boolean requestCursorUpdates(int cursorUpdateMode) {
			if (inputConnection == null) {
				return false;
			}
			inputConnection.requestCursorUpdates(cursorUpdateMode);
			return true;
		}

		@Override
		public boolean sendKeyEvent(KeyEvent event) {
			// BACK is never forwarded. Returning false leaves it to the local view and activity,
			// whose back handling hides the input.
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK || inputConnection == null) {
				return false;
			}
			inputConnection.sendKey(event.getKeyCode(), event.getAction());
			return true;
		}

		@Override
		public boolean setComposingRegion(int start, int end) {
			if (inputConnection == null) {
				return false;
			}
			inputConnection.setComposingRegion(start, end);
			return true;
		}

		@Override
		public boolean setComposingText(CharSequence text, int newCursorPosition) {
			if (inputConnection == null) {
				return false;
			}
			inputConnection.setComposingText(text, newCursorPosition);
			return true;
		}

		@Override
		public boolean setSelection(int start, int end) {
			if (inputConnection == null) {
				return false;
			}
			inputConnection.setSelection(start, end);
			return true;
		}
	};
	/**
	 * Set to the bound service or null by setInputConnection. Every sender checks it for null
	 * before use.
	 */
	InputConnectionProxy inputConnection = null;
	/**
	 * False until onConnectionSuccess. onCreate reads it to disable the keyboard button.
	 */
	boolean inputEnabled = false;
	/**
	 * The fragment last passed to connectFragment. The show methods compare its type so that they
	 * do not replace a fragment with one of the same kind.
	 */
	androidx.fragment.app.Fragment currentFragment;
	String[] permissions;
	public static final AtomicBoolean inUse = new AtomicBoolean();
	RemoteFragment remoteFragment = null;
	PairingFragment pairingFragment = null;
	private ControlFragment controlFragment = null;
	private View interceptView;
	private ImeInterceptView imeIntercept;
	Button mouseButton;
	Button numpadButton;
	SpeechOrbView speechOrb;
	RelativeLayout fragmentContainer;
	private boolean speechActive = false;
	TrackpadView trackpad;
	FirebaseAnalytics analytics;
	AdManager adManager;
	TextView hintText;
	/**
	 * Visibility the overlay editor was last set to. toggleInput flips it.
	 */
	boolean inputVisible = false;
	EditorInfo editorInfo;
	ExtractedText extractedText;
	private LinearLayout adsContainer;
	/**
	 * Last state passed on by updateConnectionState. It starts at 0, which matches no state, so
	 * the first check always dispatches.
	 */
	int lastState = 0;
	/**
	 * Set in restoreSession and cleared in onDestroy. setInputVisible dereferences it when
	 * showing.
	 */
	InputCallbacks callbacks = null;

	// Fades the hint text color from its current color to the given one while the animator runs
	private void animateHintColor(ViewPropertyAnimator animator, final TextView letterAnimationView, final int targetColor) {
		// Splits both colors into 8-bit channels. For example 0xFF336699 gives red 51, green 102
		// and blue 153.
		final int targetRed = (targetColor & 0xFF0000) >> 16;
		final int targetGreen = (targetColor & 0xFF00) >> 8;
		final int targetBlue = targetColor & 0xFF;
		final int startRed = (letterAnimationView.getCurrentTextColor() & 0xFF0000) >> 16;
		final int startGreen = (letterAnimationView.getCurrentTextColor() & 0xFF00) >> 8;
		final int startBlue = letterAnimationView.getCurrentTextColor() & 0xFF;
		animator.setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			public void onAnimationUpdate(final ValueAnimator valueAnimator) {
				final float fraction = valueAnimator.getAnimatedFraction();
				final float remaining = 1.0f - fraction;
				// Each channel blends linearly, so halfway from red 0 to red 200 gives 100.
				// Subtracting 16777216 adds 0xFF000000 in int arithmetic, which makes the color
				// fully opaque.
				RemoteActivity.this.hintText.setTextColor((0xFF & (int) (fraction * targetBlue + startBlue * remaining)) + ((0xFF & (int) (fraction * targetRed + startRed * remaining)) << 16) + ((0xFF & (int) (fraction * targetGreen + startGreen * remaining)) << 8) - 16777216);
			}
		});
	}

	/**
	 * Always null, so both hint animations keep the animator's default interpolator.
	 */
	private Interpolator createInterpolator() {
		return null;
	}

	/**
	 * Clearing the queue first stops a pending delayed message 2 from turning updates back off
	 * after this one.
	 */
	private void enableStatusUpdates() {
		messageHandler.removeCallbacksAndMessages(null);
		messageHandler.sendEmptyMessage(1);
	}

	@Override
	public void onVoiceStart() {
	}

	@Override
	public void onCancelInput() {
	}

	@Override
	public void onVoiceStop() {
	}

	/**
	 * The code is sent only if a service is bound. The remote fragment is shown without a forced
	 * reattach, and the PIN field is emptied for the next attempt.
	 */
	@Override
	public void onPinSubmitted(String text) {
		if (clientService != null) {
			clientService.sendPairingCode(text);
		}
		showRemoteFragment(false);
		pairingFragment.clear();
		updateConnectionState();
	}

	/**
	 * Drops the session that asked for pairing and returns to the device list.
	 */
	@Override
	public void onPairingCancelled() {
		onDisconnected();
	}

	/**
	 * The positive button asks for the microphone permission again. The negative button only
	 * dismisses the dialog.
	 */
	public void showPermissionDialog() {

		AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.DialogStyleAndroid);
		alert.setTitle("Permisson is Required");
		alert.setMessage(getString(R.string.permission_mic_hint_text_android)).setPositiveButton("Open Permission", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				requestAudioPermission();

			}
		}).setNegativeButton("Don't use Voice Search", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();

			}
		});

		AlertDialog dialogSecond = alert.create();
		dialogSecond.show();

	}

	/**
	 * The state is handled again unless it is connecting (2). The overlay editor is dropped, an
	 * interstitial is shown unless removed, and super then closes the screen.
	 */
	@Override
	public void onBackPressed() {
		if (getConnectionState() != 2) {
			handleConnectionState(getConnectionState());
		}
		if (inputConnection != null && imeIntercept != null) {
			hideInput();
			imeIntercept = null;
		}
		if (!_LogoScreen.interstitialAdsRemoved){
			adManager.showInterstitial(this);
		}
		super.onBackPressed();
	}

	boolean resumed = false;
	@Override
	protected void onCreate(final Bundle savedInstanceState) {

		// The ad removal flags are read into static fields on _LogoScreen, which onResume and
		// onBackPressed consult later.
		SharedPreferences sharedPreferences = this.getSharedPreferences("utrc_tv_remove_native_ads", Context.MODE_PRIVATE);
		_LogoScreen.nativeAdsRemoved = sharedPreferences.getBoolean("utrc_tv_remove_native_ads_id", false);
		SharedPreferences sharedPreferencesIntestitial = this.getSharedPreferences("utrc_tv_remove_interstitial_ads",
				Context.MODE_PRIVATE);
		_LogoScreen.interstitialAdsRemoved = sharedPreferencesIntestitial.getBoolean("utrc_tv_remove_interstitial_ads_id", false);
		SharedPreferences sp = getSharedPreferences("android_rate_us", MODE_PRIVATE);
		rateUsId = sp.getInt("android_rate_us_id", 0);

		// The preference reads above need no view, so they run before super.onCreate and
		// setContentView.
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.tv_remote_new);


		ReviewHelper.init(this);
		adManager = AdManager.getInstance();
		analytics = FirebaseAnalytics.getInstance(this);
		currentFragment = getSupportFragmentManager().findFragmentById(R.id.content);
		fragmentContainer = findViewById(R.id.fragmentandroid);
		speechOrb = (SpeechOrbView) findViewById(R.id.mic_btn_android);
		speechOrb.setOnClickListener(micClickListener);
		trackpad = (TrackpadView) findViewById(R.id.trackpad_android);
		trackpad.setListener(trackpadListener);
		mainHandler = new Handler(Looper.getMainLooper());

		permissions = new String[]{
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE,
		};
		vibrator = ((Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE));

		adsContainer = findViewById(R.id.adsContainer_android);
		if (!_LogoScreen.nativeAdsRemoved) {
			SmallNativeAdHelper.showNativeAd(this, SmallNativeAdHelper.highAd,
					SmallNativeAdHelper.midAd, SmallNativeAdHelper.lowAd);
		} else {
			adsContainer.setVisibility(View.GONE);
		}
		numpadButton = findViewById(R.id.numpad);
		mouseButton = (Button) findViewById(R.id.btn_mouse_android);
		mouseButton.setOnClickListener(mouseClickListener);
		numpadButton.setOnClickListener(numpadClickListener);
		dialpadLayout = findViewById(R.id.ll_dialpad_android);
		okCircleLayout = findViewById(R.id.ll_circle_ok_android);
		mouseLayout = findViewById(R.id.ll_mouse_android);
		channelLayout = findViewById(R.id.rl_channel);
		powerButton = findViewById(R.id.powerOff_android);
		channelUpButton = findViewById(R.id.channel_up_android);
		channelDownButton = findViewById(R.id.channel_down_android);
		okButton = findViewById(R.id.ok_android);
		okUpButton = findViewById(R.id.ok_up_android);
		okLeftButton = findViewById(R.id.Ok_left_android);
		okRightButton = findViewById(R.id.ok_right_android);
		backButton = findViewById(R.id.back_button_android);
		okDownButton = findViewById(R.id.ok_down_android);
		homeButton = findViewById(R.id.buttonHome_android);
		tvButton = findViewById(R.id.tv);
		volumeUpText = findViewById(R.id.volume_up_android);
		volumeDownText = findViewById(R.id.volume_down_android);
		playButton = findViewById(R.id.play_button_android);
		previousButton = findViewById(R.id.previous_android);
		nextButton = findViewById(R.id.nxt_android);
		rewindButton = findViewById(R.id.freverse_android);
		forwardButton = findViewById(R.id.fforward_android);
		keyboardButton = findViewById(R.id.keyboard_android);
		digitButtons[0] = findViewById(R.id.button0_android);
		digitButtons[1] = findViewById(R.id.button1_android);
		digitButtons[2] = findViewById(R.id.button2_android);
		digitButtons[3] = findViewById(R.id.button3_android);
		digitButtons[4] = findViewById(R.id.button4_android);
		digitButtons[5] = findViewById(R.id.button5_android);
		digitButtons[6] = findViewById(R.id.button6_android);
		digitButtons[7] = findViewById(R.id.button7_android);
		digitButtons[8] = findViewById(R.id.button8_android);
		digitButtons[9] = findViewById(R.id.button9_android);
		muteCheckBox = findViewById(R.id.mute);
		// A new instance starts with inputEnabled false, so the keyboard button stays disabled
		// until onConnectionSuccess enables it.
		if (!inputEnabled) {
			keyboardButton.setEnabled(false);
		}
		tvButton
				.setOnClickListener(tvClickListener);
		volumeUpText
				.setOnClickListener(volumeClickListener);
		volumeDownText
				.setOnClickListener(volumeClickListener);
		muteCheckBox
				.setOnClickListener(muteClickListener);
		playButton
				.setOnClickListener(playClickListener);
		nextButton.setOnClickListener(nextClickListener);
		previousButton
				.setOnClickListener(previousClickListener);
		rewindButton
				.setOnClickListener(rewindClickListener);
		forwardButton
				.setOnClickListener(forwardClickListener);
		keyboardButton
				.setOnClickListener(keyboardClickListener);
		// The navigation, digit and channel buttons send their key without vibration, unlike the
		// media listeners.
		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendKey(RemoteKey.Enter.getCode());
			}
		});
		okUpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendKey(RemoteKey.Up.getCode());
			}
		});
		okLeftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendKey(RemoteKey.Left.getCode());
			}
		});
		okRightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendKey(RemoteKey.Right.getCode());
			}
		});
		okDownButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendKey(RemoteKey.Down.getCode());
			}
		});
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The back button on screen sends Exit, not a back key.
				sendKey(RemoteKey.Exit.getCode());
			}
		});
		homeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendKey(RemoteKey.Home.getCode());
			}
		});
		digitButtons[0]
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendKey(RemoteKey.Num0.getCode());
					}
				});
		digitButtons[1]
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendKey(RemoteKey.Num1.getCode());
					}
				});
		digitButtons[2]
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendKey(RemoteKey.Num2.getCode());
					}
				});
		digitButtons[3]
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendKey(RemoteKey.Num3.getCode());
					}
				});
		digitButtons[4]
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendKey(RemoteKey.Num4.getCode());
					}
				});
		digitButtons[5]
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendKey(RemoteKey.Num5.getCode());
					}
				});
		digitButtons[6]
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendKey(RemoteKey.Num6.getCode());
					}
				});
		digitButtons[7]
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendKey(RemoteKey.Num7.getCode());
					}
				});
		digitButtons[8]
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendKey(RemoteKey.Num8.getCode());
					}
				});
		digitButtons[9]
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sendKey(RemoteKey.Num9.getCode());
					}
				});
		channelUpButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendKey(RemoteKey.ChannelUp.getCode());
			}
		});
		channelDownButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendKey(RemoteKey.ChannelDown.getCode());
			}
		});
		// This replaces tvClickListener set above, so TV presses send the key without vibrating.
		tvButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sendKey(RemoteKey.Tv.getCode());
			}
		});
		powerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int parity = powerPressCount % 2;
				// Each press sends the same TvPower key, and the counter goes up after the send.
				sendKey(RemoteKey.TvPower.getCode());
				powerPressCount++;
			}
		});
	}
    @Override
    public void onStop() {
		super.onStop();

    }
    /**
     * Delayed tasks that have not run are dropped, and the session and service are released before
     * the activity is torn down. Callbacks are nulled
     * afterwards so no later showInput reaches this instance.
     */
    @Override
    public void onDestroy() {
		// Pending review and ad tasks are dropped before the session is torn down, so none of them
		// runs against a destroyed activity.
		delayedTasks.removeCallbacksAndMessages(null);
		disconnect();
        hideInput();
		callbacks = null;
        super.onDestroy();
    }
    /**
     * Called when a device is picked. The old session is disconnected before the new device is
     * saved, and only then is the service started and bound for it.
     */
    @Override
    public void onDeviceInfoLoaded(DeviceInfo deviceInfo) {
		disconnect();
		AppFlags.saveDeviceInfo(this, deviceInfo);
		connectService();
    }
    /**
     * The device list is shown unless a session is connected, whose remote controls stay in front.
     * Native ads are reloaded 15000 ms after resuming unless removed. Connection state is
     * re-handled only when no device info is loaded and no fragment is shown yet.
     */
    @Override
    protected void onResume() {
        // State 1 is connected. Every other state brings the device list forward.
        if (getConnectionState() != 1) {
            showControlFragment();
        }
		resumed = true;
		// Registered here and unregistered in onPause, so the receiver lives only while the screen
		// is in front.
		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		if (clientService != null) {
			enableStatusUpdates();

		}
		if (!_LogoScreen.nativeAdsRemoved) {
			// Ads are reloaded 15000 ms (15 seconds) after each resume.
			delayedTasks.postDelayed(new Runnable() {
				public void run() {
					SmallNativeAdHelper.showNativeAd(RemoteActivity.this, SmallNativeAdHelper.highAd,
							SmallNativeAdHelper.midAd,
							SmallNativeAdHelper.lowAd);
				}
			}, 15000);
		} else {
			adsContainer.setVisibility(View.GONE);
		}
		if (!deviceInfoLoaded) {
			if (currentFragment == null) {
					handleConnectionState(getConnectionState());

			}
		}
        // super.onResume runs last, after the fragment and receiver are set up.
        super.onResume();
    }
	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the registerReceiver call in onResume.
		unregisterReceiver(connectivityReceiver);
		resumed = false;
	}
    /**
     * Reached from the device list and from a cancelled pairing. It disconnects the service,
     * empties the PIN field, shows the device list and resets the panels to the OK circle.
     */
    @Override
    public void onDisconnected() {
        if (clientService != null) {
            clientService.disconnect();
        }
        if (pairingFragment != null) {
            pairingFragment.clear();
        }
        showControlFragment();
		dialpadLayout.setVisibility(View.GONE);
		okCircleLayout.setVisibility(View.VISIBLE);
		mouseLayout.setVisibility(View.GONE);
    }

    /**
     * Lazily built lookup from ConnectionState ordinal to the numeric states 1 to 4.
     */
    static int[] stateOrdinalMap = null;

    /**
     * Each constant is set under its own NoSuchFieldError catch, so a missing constant leaves 0 in
     * its slot. getConnectionState maps a 0 to 7.
     */
    private static int[] getStateMap() {
        if (stateOrdinalMap != null) {
            return stateOrdinalMap;
        }
        int[] stateMap = new int[ClientListenerService.ConnectionState.values().length];
        try {
            stateMap[ClientListenerService.ConnectionState.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stateMap[ClientListenerService.ConnectionState.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stateMap[ClientListenerService.ConnectionState.DISCONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            stateMap[ClientListenerService.ConnectionState.NO_CONNECTION.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        stateOrdinalMap = stateMap;
        return stateMap;
    }

    // 1 connected, 2 connecting, 3 disconnected, 4 no connection,
    // 5 service starting, 6 service bound, 7 no service
    int connectionStatus = 7;

    /**
     * Any stored status other than 6 is returned as is. At 6 the bound service's state decides.
     * For example, a service in CONNECTING maps through getStateMap to 2, and 2 is returned.
     */
    public int getConnectionState() {
        int NoCon = connectionStatus;
        if (NoCon != 6) {
            return NoCon;
        }
        // Status 6 with no service is corrected to 7, so later calls no longer consult the
        // service.
        if (clientService == null) {
			connectionStatus = 7;
			return 7;
		}
        int i = getStateMap()[clientService.getState().ordinal()];
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        // Any value outside 1 to 4, including the 0 of an unmapped constant, reads
                        // as no service.
                        return 7;
                    }
                    NoCon = 4;
                } else {
                    NoCon = 3;
                }
            } else {
                NoCon = 2;
            }
        } else {
            NoCon = 1;
        }
        return NoCon;
    }

    /**
     * Runs on state 1. It sets callbacks before any showInput needs them and restarts the orb if
     * voice is already active. Hiding the fragment container reveals the remote controls beneath.
     */
    private void restoreSession() {
        callbacks = this;
        if (isInputReady()) {
            startListening();
        }
        setInputConnection(clientService);
        enableStatusUpdates();
        fragmentContainer.setVisibility(View.GONE);
    }

    /**
     * True only when a connection exists and it reports voice as active.
     */
    public boolean isInputReady() {
        return inputConnection != null && inputConnection.isVoiceActive();
    }

    private void connectFragment(androidx.fragment.app.Fragment fragment) {
        fragmentContainer.setVisibility(View.VISIBLE);
        currentFragment = fragment;
        // A service callback can arrive after this screen saved its state or was destroyed, as when
        // the service it stopped on leaving reports back; the switch is then dropped, not thrown.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
    }

    /**
     * Queues message 2 (status updates off) for 1000 ms later and drops anything still pending.
     */
    private void scheduleConnectionCheck() {
        messageHandler.removeCallbacksAndMessages(null);
        messageHandler.sendEmptyMessageDelayed(2, 1000);
    }

    private boolean isFragmentActive(androidx.fragment.app.Fragment fragment) {
        // A fragment counts as active only while it is attached, not being removed, and has its
        // view built.
        return fragment != null && !fragment.isRemoving() && !fragment.isDetached() && fragment.getView() != null;
    }

    private void refreshRemoteFragment() {
        // Status reaches the remote fragment only while resumed and while it is the fragment on
        // screen.
        if (resumed && isFragmentActive(remoteFragment) && currentFragment instanceof RemoteFragment) {
            remoteFragment.updateStatus(getConnectionState());
        }
    }

    private void updateConnectionState() {
        // State is dispatched only on a change. If two onConnecting callbacks in a row both read
        // 2, the second does nothing.
        int connectionState = getConnectionState();
        if (lastState != connectionState) {
            lastState = connectionState;
            handleConnectionState(connectionState);
        }
    }

    private void showRemoteFragment(boolean forceReattach) {
        // Without forceReattach, a remote fragment already on screen is only refreshed, not
        // replaced.
        if (currentFragment instanceof RemoteFragment && !forceReattach) {
            refreshRemoteFragment();
        } else {
            if (remoteFragment == null) {
                remoteFragment = new RemoteFragment();
            }
            scheduleConnectionCheck();
            connectFragment(remoteFragment);
        }
    }

    private void showControlFragment() {
        if (!(currentFragment instanceof ControlFragment)) {
            if (controlFragment == null) {
                controlFragment = new ControlFragment();
            }
            connectFragment(controlFragment);
        }
    }

    private void showPairingFragment() {
        if (!(currentFragment instanceof PairingFragment)) {
            if (pairingFragment == null) {
                pairingFragment = new PairingFragment();
            }
            connectFragment(pairingFragment);
        }
    }

    /**
     * Mapping: 1 restores the session, 2 shows the remote fragment, 3 clears input state if a
     * connection exists, and 4 and 7 clear state and show the device list. 5 and 6 leave the UI as
     * is.
     */
    private void handleConnectionState(int connectionState) {
        switch (connectionState) {
            case 1:
                restoreSession();
                if (resumed && connected) {
                    enableStatusUpdates();
                }
                break;
            case 2:
                showRemoteFragment(false);
                break;
            case 3:
                connected = false;

                if (inputConnection != null) {
                    clearDeviceInfo();
                    clearState();
                }
                break;
            case 4:
            case 7:
                connected = false;
				clearState();
                showControlFragment();
                break;
            case 5:
            case 6:
                break;
            default:
				Log.d("hello default","hi");
        }
        // Runs after every case, so the remote fragment on screen always shows the latest state.
        if (currentFragment instanceof RemoteFragment) {
            refreshRemoteFragment();
        }
    }

    public void showInput() {
        setInputVisible(true);
    }

    public void hideInput() {
        setInputVisible(false);
    }

    public void toggleInput() {
        setInputVisible(!inputVisible);
    }

    /**
     * When showing, callbacks must already be set, which restoreSession does, or the
     * getExtractedText call throws. The local editor is seeded with the remote text and selection
     * before the keyboard appears.
     */
    private void setInputVisible(boolean enabled) {
        inputVisible = enabled;
        if (enabled) {
            // The overlay editor is built and attached on first use, then reused until it is
            // hidden.
            imeIntercept = getImeIntercept();
            ExtractedText extractedText = callbacks.getExtractedText();
            EditorInfo editorInfo = callbacks.getEditorInfo();
            imeIntercept.setEditorInfo(editorInfo);
            if (extractedText != null) {
                imeIntercept.setText(extractedText.text);
                imeIntercept.setSelection(extractedText.selectionStart, extractedText.selectionEnd);
            }
            imeIntercept.showKeyboard();
            if (editorInfo != null) {
                CharSequence hint = editorInfo.hintText;
                hintText.setText(hint);
                // A non-empty hint leaves the view INVISIBLE and returns early. An empty or
                // missing hint makes it GONE.
                if (!TextUtils.isEmpty(hint)) {
                    hintText.setVisibility(View.INVISIBLE);
                    return;
                }
            } else {
                hintText.setText("");
            }
            hintText.setVisibility(View.GONE);
        } else if (imeIntercept != null) {
            imeIntercept.hideKeyboard();
            imeIntercept.setEditorInfo(null);
            // The local editor's text and selection are saved into extractedText, so the next
            // showInput can restore them without the device resending them.
            ExtractedText extractedText = new ExtractedText();
            extractedText.text = imeIntercept.getText();
            extractedText.selectionStart = imeIntercept.getSelectionStart();
            extractedText.selectionEnd = imeIntercept.getSelectionEnd();
            setExtractedText(extractedText);
            View interceptRoot = interceptView;
            // The overlay is removed 5 ms later and made transparent right away. interceptRoot
            // keeps the view, because interceptView may be replaced before the delay runs.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ViewGroup overlayRoot = (ViewGroup) interceptRoot.getParent();
                    overlayRoot.removeView(interceptRoot);
                }
            }, 5);

            interceptView.setAlpha(0f);
            imeIntercept = null;
        }
    }

    private ImeInterceptView getImeIntercept() {
        if (imeIntercept == null) {
            // The overlay is inflated into content_parent, so it covers the activity's content.
            // Tapping outside the editor hides the input.
            ViewGroup contentRoot = (ViewGroup) getWindow().getDecorView().findViewById(R.id.content_parent);
            interceptView = LayoutInflater.from(this).inflate(R.layout.ime_intercept_android, contentRoot, false);
            interceptView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    hideInput();
                }
            });
            imeIntercept = (ImeInterceptView) interceptView.findViewById(R.id.ime_intercept);
            imeIntercept.setInterceptor(imeInterceptor);
            int hintTextSizePx = getResources().getDimensionPixelSize(R.dimen.ime_editor_hint_text_size);
            int textSizePx = getResources().getDimensionPixelSize(R.dimen.ime_editor_text_size);
            int translationY = getResources().getDimensionPixelSize(R.dimen.ime_editor_text_vertical_margin)
                    + textSizePx;
            // The hint starts scaled to the typing text size. With a hint size of 12 px and a text
            // size of 16 px, it is drawn at 1.333 times its size.
            final float scale = (float) textSizePx / hintTextSizePx;
            int unfocusedColor = getResources().getColor(R.color.ime_editor_hint_text_color_unfocused);
            int focusedColor = getResources().getColor(R.color.ime_editor_hint_text_color);
            Interpolator hintInterpolator = createInterpolator();
            hintText = (TextView) interceptView.findViewById(R.id.hint);
            hintText.setPivotX(0);
            hintText.setPivotY(0);
            hintText.setAlpha(0.5f);
            hintText.setScaleX(scale);
            hintText.setScaleY(scale);
            // The hint is pushed down by the margin plus the text size (8 + 16 = 24 px in the same
            // example), so it sits at half alpha where the text would be.
            hintText.setTranslationY(translationY);
            lastTextLength = 0;
            // The hint floats above the text once something is typed and drops back when cleared
            imeIntercept.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    ViewPropertyAnimator animator;

                    // Cleared after having text: the hint shrinks back to the placeholder position
                    // and the unfocused color.
                    if (s.length() == 0 && lastTextLength != 0) {
                        RemoteActivity.this.hintText.clearAnimation();
                        animator = RemoteActivity.this.hintText.animate()
                                .translationY(translationY).scaleX(scale).scaleY(scale).alpha(0.5f)
                                .setDuration(5);
                        if (hintInterpolator != null) {
                            animator.setInterpolator(hintInterpolator);
                        }
                        animateHintColor(animator, RemoteActivity.this.hintText, unfocusedColor);
                    } else if (s.length() != 0 && lastTextLength == 0) {
                        RemoteActivity.this.hintText.clearAnimation();
                        animator = RemoteActivity.this.hintText.animate()
                                .translationY(0).scaleX(1.0f).scaleY(1.0f).alpha(1f)
                                .setDuration(5);
                        if (hintInterpolator != null) {
                            animator.setInterpolator(hintInterpolator);
                        }
                        animateHintColor(animator, RemoteActivity.this.hintText, focusedColor);
                    }
                    lastTextLength = s.length();
                }
            });
            contentRoot.addView(interceptView);
        }

        return imeIntercept;
    }

    @Override
    public EditorInfo getEditorInfo() {
        return editorInfo;
    }

    @Override
    public ExtractedText getExtractedText() {
        return extractedText;
    }

    public void setExtractedText(ExtractedText extractedText) {
        this.extractedText = extractedText;
    }

    /**
     * Saves null as the device info, so no device is remembered.
     */
    public void clearDeviceInfo() {
        AppFlags.saveDeviceInfo(getApplicationContext(), null);
    }

    /**
     * The service is started before it is bound, so it can outlive the binding. Status 5 holds
     * until onServiceConnected sets 6.
     */
    public void connectService() {
        if (clientService == null) {
			startService(serviceIntent = new Intent(RemoteActivity.this, ClientListenerService.class));
        }
        if (!serviceBound) {
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        if (clientService == null) {
            connectionStatus = 5;
        }
        updateConnectionState();
    }

    public void setInputConnection(InputConnectionProxy service) {
        inputConnection = service;
    }
    /**
     * Order matters: local input state is cleared and voice stopped while the connection still
     * exists. Only then is the binding released and clientService dropped. stopService is skipped
     * when AppFlags.keepServiceAlive is set.
     */
    public void disconnect() {
		connected = false;
		clearState();

		if (isInputReady()) {
			inputConnection.stopVoice();
		}
		if (clientService != null) {
			scheduleConnectionCheck();
			if (serviceBound) {
				unbindService(serviceConnection);
				serviceBound = false;
				if (!AppFlags.keepServiceAlive) {
					stopService(serviceIntent);
				}
			}
			clientService = null;
		}
		if (!AppFlags.keepServiceAlive && serviceIntent != null) {
			stopService(serviceIntent);
		}

		trackpad.reset();
		hideInput();
    }

    /**
     * Drops the cached remote field and editor info, and asks the service to reset its own input
     * state.
     */
    public void clearState() {
        extractedText = null;
        editorInfo = null;
        if (clientService != null) {
			clientService.resetInput();
        }
    }

    /**
     * Completions are shown only while the overlay editor exists, otherwise they are dropped.
     */
    public void showCompletions(CompletionInfo[] completions) {
        if (imeIntercept != null) {
            imeIntercept.showCompletions(completions);
        }
    }
	/**
	 * Only request code 1, used by requestAudioPermission, is handled. A PERMISSION_DENIED result
	 * for the microphone shows the explanation dialog.
	 */
	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
			int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode != 1) {
			return;
		}
		// Each permission in the result is checked by position. A denial of RECORD_AUDIO opens the
		// explanation dialog.
		for (int i = 0; i < permissions.length; ++i) {
			if (permissions[i].equals("android.permission.RECORD_AUDIO")
					&& grantResults[i] == PackageManager.PERMISSION_DENIED) {
				showPermissionDialog();
			}
			if (!permissions[i].equals("android.permission.RECORD_AUDIO")
					|| grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				int result = grantResults[i];
			}
		}
	}

	private boolean hasAudioPermission() {
		return androidx.core.content.ContextCompat.checkSelfPermission(this,
				"android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED;
	}

	private void requestAudioPermission() {
		requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1);
	}

	/**
	 * The event is logged with an empty bundle on completion, whatever the result of the review
	 * flow.
	 */
	private void logReviewEvent(final com.google.android.gms.tasks.Task<Void> reviewFlowResult) {
		Bundle bundle = new Bundle();
		String event = "InAppReview_android_utrc";
		analytics.logEvent(event, bundle);
	}

	/**
	 * Nothing happens until ReviewHelper has obtained a ReviewInfo, so an early call is silently
	 * skipped.
	 */
	private void requestReview() {
		final ReviewInfo reviewInfo = ReviewHelper.reviewInfo;
		if (reviewInfo != null) {
			ReviewHelper.reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(result -> logReviewEvent(result));
		}
	}

	/**
	 * Without the permission, voice is not started. The user has to tap the orb again after
	 * granting it.
	 */
	private void startVoiceInput() {
		if (!hasAudioPermission()) {
			requestAudioPermission();
		} else {
			inputConnection.startVoice();
		}
	}

	public void setSoundLevel(final int level) {
		speechOrb.setSoundLevel(level);
	}

	public void startListening() {
		speechOrb.startListening();
	}

	public void stopListening() {
		speechOrb.stopListening();
	}

	public void stopVoiceInput() {
		if (inputConnection != null) {
			inputConnection.stopVoice();
		}
	}

	/**
	 * Does nothing without a connection. Otherwise it flips voice on or off based on the
	 * connection's own voice flag.
	 */
	public void toggleVoice() {
		if (inputConnection == null) {
			return;
		}
		if (inputConnection.isVoiceActive()) {
			stopVoiceInput();
		} else {
			startVoiceInput();
		}
	}

	/**
	 * Hardware volume keys are always consumed, even when not connected, so they never change the
	 * phone's own volume on this screen. They are forwarded as an ACTION_DOWN event only while
	 * connected.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent keyEvent) {
		switch (keyCode) {
		default:
			return super.onKeyDown(keyCode, keyEvent);
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (clientService != null && connected) {
				clientService.sendKey(keyCode, KeyEvent.ACTION_DOWN);
			}
			return true;
		}
	}

	/**
	 * Matching release for onKeyDown, using ACTION_UP.
	 */
	@Override
	public boolean onKeyUp(final int keyCode, final KeyEvent keyEvent) {
		switch (keyCode) {
		default:
			return super.onKeyUp(keyCode, keyEvent);
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (clientService != null && connected) {
				clientService.sendKey(keyCode, KeyEvent.ACTION_UP);
			}
			return true;
		}
	}

	/**
	 * Sends a full press, ACTION_DOWN followed by ACTION_UP. Does nothing while no input
	 * connection is set.
	 */
	private void sendKey(final int keyCode) {
		if (inputConnection != null) {
			inputConnection.sendKey(keyCode, KeyEvent.ACTION_DOWN);
			inputConnection.sendKey(keyCode, KeyEvent.ACTION_UP);
		}
	}

}
