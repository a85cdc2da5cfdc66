/*
 * Turns the screen into a remote control for the device whose address
 * DeviceListFragment.selectedIp holds. Each bound button press, and each edit of the search field,
 * becomes an HTTP POST to port 8060 under the keypress path. Button presses go through
 * sendKeyPress. A TextWatcher compares the field with previousText and turns the difference into
 * backspace and literal-text requests, so the device's text follows the field. All three senders
 * hand their URL to postKeyRequest, which vibrates and queues the call on a single worker thread,
 * so requests reach the device in the order they were made.
 */
package app.remote;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.roku.DeviceListFragment;
import app.roku.RokuKey;
import app.roku.SsdpScanner;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;

import cysalin.tvremote.westinghouse.R;
import cysalin.tvremote.westinghouse.activities.SmallNativeAdHelper;
import cysalin.tvremote.westinghouse.activities._LogoScreen;

import com.google.android.gms.tasks.Task;

import app.review.ReviewHelper;

import roku.apps.list.AppsListRoku;

public class RokuRemoteActivity extends AppCompatActivity
{
    /**
     * Overwritten by each of the three send methods with the URL it has just built, so it holds
     * the most recent request's address.
     */
    String requestUrl;
    /**
     * Read again from the "roku_rate_us" preferences on every resume, but only the value read in
     * onCreate decides whether the review request is scheduled.
     */
    int rateUsId;
    private Vibrator vibrator;
    FirebaseAnalytics analytics;
    LinearLayout adsContainer;

    private EditText searchEditText;
    private ImageView voiceSearchButton;
    private ScrollView scrollView;
    private ImageView searchIcon;
    private Drawable editTextBackground;
    RelativeLayout keyboardInputLayout;

    /**
     * The text the device is believed to hold; the watcher diffs each new field value against it,
     * and it starts empty, so the first edit counts as typing from nothing.
     */
    private String previousText = "";
    /**
     * True from the keyboard button click until ResetSearchTask finishes; while it is set, losing
     * focus does not hide the search controls.
     */
    private boolean keyboardVisible = false;

    HttpURLConnection connection = null;
    BufferedReader responseReader = null;
    InputStream responseStream = null;

    // Read the response bytes into the ByteArrayOutputStream
    ByteArrayOutputStream responseBuffer = null;
    /**
     * Written by the worker thread in postKeyRequest; after a response it holds the last read
     * result, -1 at end of stream.
     */
    int bytesRead = -1;
    // Key requests run one at a time in the order they were made
    private final ExecutorService keyRequests = Executors.newSingleThreadExecutor();
    // The review request and the ad reload wait here; onDestroy drops what has not run yet
    private final Handler delayedTasks = new Handler(Looper.getMainLooper());
    /**
     * The completion task is not inspected, so the event is logged with an empty bundle whether or
     * not the review flow succeeded.
     */
    private void logReviewEvent(Task<Void> r) {
        Bundle params = new Bundle();

        // Firebase Analytics
        analytics.logEvent("InAppReview_ROKU_utrc", params);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.roku_remote);
        DeviceListFragment deviceListFragment = new DeviceListFragment();
        // DeviceListFragment supplies the static selectedIp that every request URL is built from,
        // so key presses need a device chosen there first.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, deviceListFragment)
                .commit();

        // Keeps the display on for as long as this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        analytics = FirebaseAnalytics.getInstance(this);
        ReviewHelper.init(this);

        adsContainer =findViewById(R.id.adsContainer_roku_remote);
        // The native ad is requested here only when native ads have not been removed; otherwise
        // the container takes no space.
        if(!_LogoScreen.nativeAdsRemoved) {
            adsContainer.setVisibility(View.VISIBLE);
            SmallNativeAdHelper.showNativeAd(this,SmallNativeAdHelper.highAd,SmallNativeAdHelper.midAd,SmallNativeAdHelper.lowAd);
        }else {
            adsContainer.setVisibility(View.GONE);
        }
        // The review request is posted 100000 ms (100 s) later, and only when the stored rate-us id
        // equals 3 at this point.
        rateUsId = getSharedPreferences("roku_rate_us", Context.MODE_PRIVATE).getInt("roku_rate_us_id", 0);
        if (rateUsId== 3 ){
            delayedTasks.postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestInAppReview();

                }
            }, 100000);

        }
        searchEditText = findViewById(R.id.edit_textbox);
        voiceSearchButton =  findViewById(R.id.voice_search_btn_roku);
        scrollView =  findViewById(R.id.scroll_view_roku);
        searchIcon =  findViewById(R.id.search_icon_roku);
        voiceSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVoiceSearch();
            }
        });
        voiceSearchButton.requestFocus();

        keyboardInputLayout = findViewById(R.id.rl_keyboard_input_roku);
        // Stays hidden until the keyboard button is pressed.
        keyboardInputLayout.setVisibility(View.GONE);

        // Every bound button sends its key and then clears the search field, which also erases any
        // mirrored text on the device.
        bindKeyButton(RokuKey.POWER_OFF, R.id.power_off_roku);
        bindKeyButton(RokuKey.INPUTTUNER, R.id.tuner_roku);
        bindKeyButton(RokuKey.INPUTAV1, R.id.av1_roku);
        bindKeyButton(RokuKey.INPUTHDMI1, R.id.hdmi1_roku);
        bindKeyButton(RokuKey.INPUTHDMI2, R.id.hdmi2_roku);
        bindKeyButton(RokuKey.INPUTHDMI3, R.id.hdmi3_roku);
        bindKeyButton(RokuKey.INPUTHDMI4, R.id.hdmi4_roku);

        bindKeyButton(RokuKey.BACK, R.id.back_button_roku);
        bindKeyButton(RokuKey.UP, R.id.up_button_roku);
        bindKeyButton(RokuKey.HOME, R.id.home_button_roku);
        bindKeyButton(RokuKey.LEFT, R.id.left_button_roku);
        bindKeyButton(RokuKey.SELECT, R.id.select_button_roku);
        bindKeyButton(RokuKey.RIGHT, R.id.right_button_roku);
        bindKeyButton(RokuKey.INTANT_REPLAY, R.id.instant_replay_button_roku);
        bindKeyButton(RokuKey.DOWN, R.id.down_button_roku);
        bindKeyButton(RokuKey.INFO, R.id.info_button_roku);
        bindKeyButton(RokuKey.REV, R.id.rev_button_roku);
        bindKeyButton(RokuKey.PLAY, R.id.play_button);
        bindKeyButton(RokuKey.FWD, R.id.fwd_button_roku);
        bindKeyButton(RokuKey.VOLUME_UP, R.id.volumeUp_button_roku);
        bindKeyButton(RokuKey.VOLUME_DOWN, R.id.volumeDowm_button_roku);
        bindKeyButton(RokuKey.VOLUME_MUTE,R.id.volumeMute_button_roku);
        bindKeyButton(RokuKey.CHANNELDOWN, R.id.channelDowm_button_roku);
        bindKeyButton(RokuKey.CHANNELUP, R.id.channelUp_button_roku);

        Button appsList = (Button) findViewById(R.id.appsList_roku);
        appsList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(getApplicationContext(), AppsListRoku.class);
                startActivity(myIntent);
                // A 5 ms vibration, the same feedback postKeyRequest gives for key presses.
                vibrator.vibrate(5);
                // The interstitial is shown after the apps list has been started, and only when
                // interstitial ads have not been removed.
                if(!_LogoScreen.interstitialAdsRemoved ) {
                    _LogoScreen.interstitialManager.showInterstitial(RokuRemoteActivity.this);
                }

            }
        });

        // The default background is kept so ResetSearchTask can restore it; until then the field
        // is drawn with no background.
        editTextBackground = searchEditText.getBackground(); // Save the default background
        searchEditText.setBackgroundResource(0);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only a Done action that comes with a key-down event for the delete key sends a
                // backspace; a null event fails the check, returns false and leaves default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE
                        && event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    sendBackspace();
                    return true;
                }
                return false;
            }
        });

        // Add a TextWatcher to the EditText
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not needed for our implementation
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String currentText = s.toString();
                // This keeps the device's text in step with the field, whose cursor stays at the
                // end: what follows the start both texts share is erased, then the rest of the
                // field is typed. "ab" becoming "" sends two backspaces. "abc" becoming "abcxyz"
                // sends "xyz" as literal text, and "abc" becoming "axyzbc" sends two backspaces
                // and "xyzbc". "ab" becoming "abc" sends "c", "abc" becoming "ab" sends one
                // backspace, and "cat" becoming "car" sends one backspace and "r".
                int lengthDifference = currentText.length() - previousText.length();
                // Counts the leading characters both texts share; for "cat" and "car" the loop
                // stops at index 2, so common is 2.
                int common = 0;
                while (common < previousText.length() && common < currentText.length()
                        && previousText.charAt(common) == currentText.charAt(common)) {
                    common++;
                }

                // An empty field erases everything mirrored so far: clearing "abc" sends three
                // backspaces, and clearing an already empty field sends none.
                if (currentText.equals("")) {
                    int removedChars = previousText.length() - currentText.length();
                    for (int i = 0; i < removedChars; i++) {
                        sendBackspace();
                    }
                    previousText = currentText;
                } else if (lengthDifference > 1) {
                    for (int i = common; i < previousText.length(); i++) {
                        sendBackspace();
                    }
                    String addedText = currentText.substring(common);
                    previousText = currentText;
                    sendLiteralText(addedText);
                } else {
                    String addedText = null;
                    if (currentText.length() > common) {
                        addedText = currentText.substring(common);
                    }
                    int removedChars = previousText.length() - common;

                    previousText = currentText;

                    for (int i = 0; i < removedChars; i++) {
                        sendBackspace();
                    }
                    if (addedText != null) {
                        sendLiteralText(addedText);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Not needed for our implementation
            }
        });

        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the icons, the field background and the soft keyboard only when focus is
                // lost outside the keyboard-opening window.
                if (!hasFocus && !keyboardVisible) {
                    searchIcon.setVisibility(View.INVISIBLE);
                    voiceSearchButton.setVisibility(View.INVISIBLE);
                    searchEditText.setBackgroundResource(0);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                    }
                }
            }
        });

        Button keyboardBtn = (Button) findViewById(R.id.keyboard_button_roku);
        keyboardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout is shown and the flag set before the delayed task starts, so focus
                // changes during the next 500 ms do not hide the controls again.
                keyboardInputLayout.setVisibility(View.VISIBLE);
                keyboardVisible = true;
                // ResetSearchTask waits 500 ms on a background thread, then restores the search
                // visuals and clears keyboardVisible on the main thread.
                new ResetSearchTask().execute();
                searchEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(searchEditText, 0);
                }
            }
        });
    }
    @Override
    protected void onResume() {
        SharedPreferences prefs = this.getSharedPreferences("roku_rate_us", Context.MODE_PRIVATE);
        rateUsId = prefs.getInt("roku_rate_us_id",0);
        if(!_LogoScreen.nativeAdsRemoved) {
            // Each resume posts another ad reload 15 s later; pending reloads are only dropped in
            // onDestroy.
            delayedTasks.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SmallNativeAdHelper.showNativeAd(RokuRemoteActivity.this,SmallNativeAdHelper.highAd,SmallNativeAdHelper.midAd,SmallNativeAdHelper.lowAd);
                }
            }, 15000);
        }else {
            adsContainer.setVisibility(View.GONE);

        }

        super.onResume();
    }
    /**
     * Binds one layout button to one key; the command is fixed when the listener is created.
     */
    private void bindKeyButton(final RokuKey command, int buttondId){
        final Button button = (Button) findViewById(buttondId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    sendKeyPress(command);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // This runs after the key request is queued, so with "abc" in the field a HOME
                // press sends HOME, then three backspaces, in that order on the single worker.
                clearSearchText();


            }
        });
    }

    /*
     * Sends a key press to the Roku device. The command must be one defined in the RokuKey enum.
     */
    private void sendKeyPress(RokuKey command) throws IOException {
        StringBuilder b = new StringBuilder();
        b.append("http://");
        b.append(DeviceListFragment.selectedIp);
        b.append(":");
        b.append("8060");
        b.append("/");
        b.append("keypress/");
        b.append(command.getCode());
        requestUrl = b.toString();

        // The builder is not changed after this call, so the worker can call toString on it later
        // from its own thread.
        postKeyRequest(b);
    }


    /**
     * Sends the BACKSPACE key code; the watcher calls this once per character it needs to erase.
     */
    private void sendBackspace() {
        StringBuilder b = new StringBuilder();
        b.append("http://");
        b.append(DeviceListFragment.selectedIp);
        b.append(":");
        b.append("8060");
        b.append("/");
        b.append("keypress/");
        b.append(RokuKey.BACKSPACE.getCode());
        requestUrl = b.toString();
        postKeyRequest(b);
    }
    /**
     * Sends the LIT_ code followed by the whole text in one request, not one request per
     * character.
     */
    private void sendLiteralText(String text) {
        StringBuilder b = new StringBuilder();
        b.append("http://");
        b.append(DeviceListFragment.selectedIp);
        b.append(":");
        b.append("8060");
        b.append("/");
        b.append("keypress/");
        b.append(RokuKey.LIT_.getCode());
        // The text is URL-encoded after the literal code, so spaces, "?", "#" and "/" reach the device.
        b.append(Uri.encode(text));
        requestUrl = b.toString();
        postKeyRequest(b);
    }


    /**
     * Does nothing when ReviewHelper.reviewInfo is null; otherwise launches the review flow from
     * this activity and logs once it completes.
     */
    private void requestInAppReview() {
        com.google.android.play.core.review.ReviewInfo reviewInfo = ReviewHelper.reviewInfo;
        if (reviewInfo != null) {
            ReviewHelper.reviewManager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(e -> {
                logReviewEvent(e);
            });
        }
    }
    /*
     * Sends a post request to the URL built from the selectedIp address and the key command.
     */
    private void postKeyRequest(final StringBuilder builder){
        // Vibration runs on the calling thread. The request runs on keyRequests because Android
        // disallows network I/O on the main thread.
        vibrator.vibrate(5);
        keyRequests.execute(new Runnable() {
            @Override
            public void run() {
                URL url;
                 BufferedOutputStream outputPost = null;
                InputStream inputStream = null;
                HttpURLConnection connection = null;
                try {
                    url = new URL(builder.toString());
                    if (url.getProtocol().equalsIgnoreCase("http")) {
                        connection = (HttpURLConnection) url.openConnection();
                    } else {
                        connection = (HttpsURLConnection) url.openConnection();
                    }
                    connection.setRequestProperty("User-Agent", "Roku");
                    // Each timeout is 6000 ms, so a silent device can hold the queue for up to
                    // about 12 s per request before the next key is sent.
                    connection.setConnectTimeout(6000);
                    connection.setReadTimeout(6000);

                    //Send Post Request
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    // The request body is zero bytes; the key is carried only by the URL path.
                    final byte [] postData = "".getBytes(StandardCharsets.UTF_8);
                    connection.setRequestProperty("Content-Type","application/json; charset=UTF-8");
                    //open connection and read the response
                    connection.connect();
                    outputPost= new BufferedOutputStream(connection.getOutputStream());
                    outputPost.write(postData);
                    // Reading the response is what completes the request; for an HTTP error status
                    // HttpURLConnection throws an IOException here, which the catch below prints.
                    inputStream = connection.getInputStream();


                    byte[] buffer = new byte[4096];
                    // bytesRead and responseBuffer are activity fields, used by one request at a
                    // time, and the buffer starts empty for each response.
                    responseBuffer = null;
                    // responseBuffer stays null when the device returns an empty body, because it
                    // is created only on the first non-empty read.
                    while ((bytesRead = inputStream.read(buffer)) > 0) {
                        if (responseBuffer == null) {
                            responseBuffer = new ByteArrayOutputStream();
                        }
                        responseBuffer.write(buffer, 0, bytesRead);
                    }
                } catch (IOException e) {
                    // A failed request is printed and dropped; later queued keys still run.
                    e.printStackTrace();
                }finally {
                    // Output stream, input stream and connection are released in that order
                    // whether or not the request succeeded.
                    if (outputPost != null) {
                        try {
                            outputPost.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Drops the pending review request and ad reloads so none of them runs after the activity
        // is gone.
        delayedTasks.removeCallbacksAndMessages(null);
        // shutdown lets requests already queued finish but takes no new ones.
        keyRequests.shutdown();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Records the value 1 under "rokuAndroid" in the "Roku_prefs" preferences each time the
        // user backs out of the remote.
        SharedPreferences prefs = getSharedPreferences(    "Roku_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("rokuAndroid", 1);
        editor.apply();
        SsdpScanner scan = new SsdpScanner();
        scan.stopScan();



        // The interstitial is shown after super.onBackPressed has already started finishing the
        // activity, and only when interstitial ads have not been removed.
        if( _LogoScreen.interstitialAdsRemoved==false) {
            _LogoScreen.interstitialManager.showInterstitial(this);
        }

    }

    /**
     * Delays restoring the search controls by half a second; an interrupted sleep is ignored and
     * onPostExecute still runs.
     */
    private class ResetSearchTask extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            // Wait briefly before updating the views
            try {
                Thread.sleep(500);
            } catch (Exception e) {
            }
            return null;
        }

        /**
         * Runs on the main thread: scrolls to the bottom so the field is in view, brings back the
         * icons and the saved background, refocuses the field and clears keyboardVisible.
         */
        @Override
        protected void onPostExecute(String result) {
            // Scroll to the bottom of the ScrollView
            scrollView.fullScroll(View.FOCUS_DOWN);
            // Show the search icon, microphone icon, and EditText background
            searchIcon.setVisibility(View.VISIBLE);
            voiceSearchButton.setVisibility(View.VISIBLE);
            searchEditText.setBackground(editTextBackground);
            // Set focus to search EditText
            searchEditText.requestFocus();
            // Update keyboard state
            keyboardVisible = false;
        }
    }
    /**
     * setText("") goes through the watcher, which sends one backspace per mirrored character;
     * clearFocus then lets the focus listener hide the search controls.
     */
    private void clearSearchText() {
        searchEditText.setText("");
        searchEditText.clearFocus();
    }


    private void startVoiceSearch() {
        // Starts the platform speech recogniser with the free-form language model; request code 0
        // is what onActivityResult checks for.
        Intent i = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        i.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        startActivityForResult(i, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the first recognition result is used, and setting it as text makes
        // the watcher send it to the device.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            ArrayList<String> speech = intent.getStringArrayListExtra("android.speech.extra.RESULTS");
            String stringSpeech = speech.get(0);
            // Replacing "" with "turn on" adds more than one character, so the watcher sends the
            // phrase as one encoded literal request.
            searchEditText.setText(stringSpeech);
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }
}
