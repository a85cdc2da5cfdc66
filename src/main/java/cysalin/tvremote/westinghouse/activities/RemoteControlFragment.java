/*
 * Turns the phone's infrared emitter into a TV remote. onCreateView inflates a ViewFlipper layout,
 * registers this fragment as the click listener of each keypad button, and fills patternCodes with
 * one ready-made signal string per button id. Each hex code passes once through buildIrPattern,
 * which rewrites it as a comma-separated list with a carrier frequency first and scaled durations
 * after it. On a click, onClick hands the view to transmitCode, which looks up the string by view
 * id, parses it back into numbers and sends it through ConsumerIrManager only when the device
 * reports the consumer IR feature. onClick also counts clicks and logs every seventh one to
 * Firebase Analytics.
 */
package cysalin.tvremote.westinghouse.activities;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ViewFlipper;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import cysalin.tvremote.westinghouse.R;

/**
 * Serves as the shared View.OnClickListener for the whole keypad, so one onClick handles every
 * remote button while the flip button keeps its own anonymous listener.
 */
public class RemoteControlFragment extends androidx.fragment.app.Fragment implements View.OnClickListener{
    /**
     * Assigned by initIrManager at the end of onCreateView; transmitCode uses it only after the
     * hasIrEmitter check passes.
     */
    ConsumerIrManager irManager;
    /**
     * Boxed flag set from the package manager's consumer IR feature check; transmitCode unboxes
     * it, so onCreateView must have run before any click reaches it.
     */
    Boolean hasIrEmitter;
    /**
     * Raw SparseArray keyed by button view id; each value is a String built by buildIrPattern in
     * the form "frequency,d1,d2,...," and transmitCode casts it back to String.
     */
    SparseArray patternCodes;
    View rootView;
    Button flipButton;
    ViewFlipper viewFlipper;
    Animation outAnimation;
    Animation inAnimation;
    /**
     * Counts clicks on the keypad buttons only; it is reset in onCreateView and again after each
     * analytics event.
     */
    int clickCount;
    /**
     * Fetched in onCreateView and used by onClick to log the seventh-click event.
     */
    FirebaseAnalytics analytics;

    /**
     * Sends the signal mapped to the clicked view's id. A view with no entry, or a device without
     * an IR emitter, produces no transmission and no error.
     */
    private void transmitCode(View v){
        // SparseArray.get returns null for an id that was never put, which the next check turns
        // into a silent no-op.
        String s = (String)patternCodes.get(v.getId());
        if(s != null) {
            if(hasIrEmitter) {
                // The stored string ends with a comma, but String.split drops trailing empty
                // strings, so "41451,26,52," yields exactly three tokens: the frequency and two
                // durations.
                String[] pattern = s.split(",");
                // One slot fewer than the tokens, because token 0 is the carrier frequency and is
                // passed to transmit separately.
                int[] intArray = new int[pattern.length-1];
                for (int i = 0; i < intArray.length; i++) {
                    // Offset by one so intArray[0] gets the first duration; for tokens
                    // ["41451","26","52"] the array becomes {26, 52}.
                    intArray[i] = Integer.parseInt(pattern[i+1]);
                    // Logs each duration on its own line, so a long code writes one debug entry
                    // per value.
                    Log.d("PATTERN", pattern[i+1]);
                }
                try {
                    // ConsumerIrManager.transmit takes the carrier frequency in hertz and the
                    // alternating on/off durations in microseconds.
                    irManager.transmit(Integer.parseInt(pattern[0]), intArray);
                    Log.d("FREQ", pattern[0]);
                } catch (IllegalArgumentException e) {
                    // A rejected pattern is only printed, so the click finishes without sending
                    // anything and without crashing the fragment.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);
        analytics = FirebaseAnalytics.getInstance(getContext());

        // Reset on each view creation, so a recreated view starts a fresh count toward the
        // seventh-click event.
        clickCount = 0;

        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // Both fades are loaded once here and reused by the flipper for every page change, in and
        // out.
        inAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_in);
        outAnimation = AnimationUtils.loadAnimation(getContext().getApplicationContext(),
                android.R.anim.fade_out);
        viewFlipper.setInAnimation(inAnimation);
        viewFlipper.setOutAnimation(outAnimation);
        // The flip button gets its own listener instead of this fragment, so changing pages
        // neither transmits a code nor counts toward clickCount.
        flipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Moves to the next child; ViewFlipper wraps from the last child back to the
                // first.
                viewFlipper.showNext();
            }
        });

        // The same feature string as PackageManager.FEATURE_CONSUMER_IR; checked once per view
        // creation and read by transmitCode on every click.
        hasIrEmitter = getActivity().getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.consumerir");
        //Push buttons
        Button mute = (Button) rootView.findViewById(R.id.mute);
        // Each keypad button from here down registers this fragment as its listener, and every id
        // registered here also receives an entry in patternCodes below, so transmitCode finds a
        // string for each of them.
        mute.setOnClickListener(this);

        Button powerOnOff = (Button) rootView.findViewById(R.id.powerOnOff);
        powerOnOff.setOnClickListener(this);

        Button avButton = (Button) rootView.findViewById(R.id.buttonAV);
        avButton.setOnClickListener(this);

        Button button0 = (Button) rootView.findViewById(R.id.button0);
        button0.setOnClickListener(this);

        Button button1 = (Button) rootView.findViewById(R.id.button1);
        button1.setOnClickListener(this);
        Button button2 = (Button) rootView.findViewById(R.id.button2);
        button2.setOnClickListener(this);

        Button button3 = (Button) rootView.findViewById(R.id.button3);
        button3.setOnClickListener(this);
        Button button4 = (Button) rootView.findViewById(R.id.button4);
        button4.setOnClickListener(this);

        Button button5 = (Button) rootView.findViewById(R.id.button5);
        button5.setOnClickListener(this);
        Button button6 = (Button) rootView.findViewById(R.id.button6);
        button6.setOnClickListener(this);

        Button button7 = (Button) rootView.findViewById(R.id.button7);
        button7.setOnClickListener(this);
        Button button8 = (Button) rootView.findViewById(R.id.button8);
        button8.setOnClickListener(this);

        Button button9 = (Button) rootView.findViewById(R.id.button9);
        button9.setOnClickListener(this);

        Button button_index = (Button) rootView.findViewById(R.id.index);
        button_index.setOnClickListener(this);
        Button button_Ch_list = (Button) rootView.findViewById(R.id.Ch_list);
        button_Ch_list.setOnClickListener(this);


        Button buttonOk_up = (Button) rootView.findViewById(R.id.Ok_Up);
        buttonOk_up.setOnClickListener(this);

        Button buttonVolumeU = (Button) rootView.findViewById(R.id.volume_UP);
        buttonVolumeU.setOnClickListener(this);
        Button buttonChannelU = (Button) rootView.findViewById(R.id.channel_UP);
        buttonChannelU.setOnClickListener(this);

        Button buttonOk_left = (Button) rootView.findViewById(R.id.Ok_left);
        buttonOk_left.setOnClickListener(this);
        Button buttonOk = (Button) rootView.findViewById(R.id.Ok);
        buttonOk.setOnClickListener(this);
        Button buttonOk_right = (Button) rootView.findViewById(R.id.Ok_right);
        buttonOk_right.setOnClickListener(this);

        Button buttonVolumeDown = (Button) rootView.findViewById(R.id.volume_DOWN);
        buttonVolumeDown.setOnClickListener(this);
        Button buttonChannelDown = (Button) rootView.findViewById(R.id.channel_DOWN);
        buttonChannelDown.setOnClickListener(this);

        Button buttonOk_down = (Button) rootView.findViewById(R.id.OK_Down);
        buttonOk_down.setOnClickListener(this);

        Button button_menu_full = (Button) rootView.findViewById(R.id.menu_full);
        button_menu_full.setOnClickListener(this);

        Button buttonR = (Button) rootView.findViewById(R.id.red);
        buttonR.setOnClickListener(this);
        Button buttonG = (Button) rootView.findViewById(R.id.green);
        buttonG.setOnClickListener(this);
        Button buttonB = (Button) rootView.findViewById(R.id.blue);
        buttonB.setOnClickListener(this);
        Button buttonY = (Button) rootView.findViewById(R.id.yellow);
        buttonY.setOnClickListener(this);

        // The map is filled after the listeners are attached, which works because clicks can only
        // arrive once onCreateView has returned the view. Converting every code here means a click
        // only has to split and parse the ready string.
        patternCodes = new SparseArray();
        // Each code is space-separated hex words; buildIrPattern discards the first, third and
        // fourth words, uses the second as the frequency divisor and scales all remaining words.
        patternCodes.put(R.id.powerOnOff, buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016" +
                " 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016" +
                " 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016" +
                " 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016" +
                " 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016" +
                " 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.mute,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 " +
                "0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 " +
                "0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 " +
                "0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 " +
                "0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 " +
                "0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.buttonAV,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 " +
                "0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 " +
                "0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 " +
                "0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 " +
                "0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 " +
                "0041 0015 0689 0157 0056 0015 0E94"));
        // The digit keys are mapped 1 through 9 and then 0, a different order from their
        // registration above; the order does not matter because lookup is by view id.
        patternCodes.put(R.id.button1,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.button2,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.button3,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.button4,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.button5,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.button6,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.button7,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.button8,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.button9,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.button0,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.index,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.Ch_list,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.volume_UP,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.volume_DOWN,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.channel_UP,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.channel_DOWN,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.menu_full,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.Ok,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.Ok_left,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.Ok_right,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.Ok_Up,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.OK_Down,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.red,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.green,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.blue,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0041 0015 0016 0015 0041 0015 0689 0157 0056 0015 0E94"));
        patternCodes.put(R.id.yellow,buildIrPattern("0000 006D 0022 0002 0157 00AC 0015 0016 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0016 0015 0041 0015 0041 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0016 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0016 0015 0016 0015 0041 0015 0041 0015 0041 0015 0689 0157 0056 0015 0E94"));


        // Called before the view is returned so that irManager exists before any button can be
        // clicked.
        initIrManager();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume(); }

    /**
     * Converts a space-separated hex code into the comma-separated string transmitCode expects.
     * Every word is parsed base 16; the second becomes the divisor for the carrier frequency, and
     * each word after the fourth is multiplied by 26 and written in decimal. Fewer than four words
     * makes remove(0) throw IndexOutOfBoundsException, and a non-hex word, or the empty word left
     * by a doubled space, throws NumberFormatException.
     */
    protected String buildIrPattern(String hexCode) {
        // Copied into an ArrayList because the list returned by Arrays.asList is fixed-size, and
        // the removals and insertion below would throw UnsupportedOperationException on it.
        List<String> pattern = new ArrayList<String>(Arrays.asList(hexCode.split(" ")));
        // Drops the first word unread.
        pattern.remove(0);
        // After the first removal the divisor sits at index 0; for example "0064" parses to 100.
        int freqDivisor = Integer.parseInt(pattern.remove(0), 16);
        // Each removal shifts the list left, so these two calls drop the original third and fourth
        // words, leaving only the duration words.
        pattern.remove(0);pattern.remove(0);
        for (int i = 0; i < pattern.size(); i++) {
            int entry = Integer.parseInt(pattern.get(i), 16);
            // Each word is scaled in place; for example "0010" is 16 and becomes 416, and "0001"
            // becomes 26.
            entry = entry*26;
            pattern.set(i, Integer.toString(entry));
        }
        // Computed in double and then truncated; with divisor 100 the value is 1000000 / 24.1246,
        // about 41451.46, stored as 41451. A divisor of 0 divides by zero in floating point,
        // giving Infinity, and the int cast turns that into Integer.MAX_VALUE.
        int freq = (int)(1000000/(freqDivisor * 0.241246));
        // Inserted at index 0 so the frequency becomes the first comma-separated token, which
        // transmitCode reads as pattern[0].
        pattern.add(0, Integer.toString(freq));
        String result="";
        for (Iterator<String> iterator = pattern.iterator(); iterator.hasNext();) {
            // Each token, including the last, is followed by a comma; the trailing comma is
            // harmless because String.split drops the empty tail. For divisor 100 and duration
            // words "0001 0002" the result is "41451,26,52,".
            result += iterator.next() + ",";
        }
        return result;
    }

    /**
     * Public and separate from onCreateView; it calls getActivity, so the fragment must be
     * attached to an activity when it runs.
     */
    public void initIrManager() {
        // The cast matches the service type that getSystemService returns for CONSUMER_IR_SERVICE.
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    /**
     * Handles each keypad button; the count is raised before transmitting, so a click counts even
     * when the device has no emitter and nothing is sent.
     */
    @Override
    public void onClick(View v) {
        clickCount++;
        transmitCode(v);
        // For example, clicks 1 to 6 only transmit; the seventh also logs an event and resets the
        // count to zero, so the fourteenth logs again.
        if(clickCount == 7) {
            clickCount = 0;
            Bundle params = new Bundle();
            params.putString("group_id", "Remote_Button_Clicks");
            // getLocalClassName gives the hosting activity's class name relative to the app
            // package, and "_RC" is appended to it.
            params.putString("item_id", getActivity().getLocalClassName()+"_RC");
            // Logs under the event name join_group with the two string parameters set above; the
            // event fires once per seven clicks, not once per click.
            analytics.logEvent("join_group", params);
        }
    }
}
