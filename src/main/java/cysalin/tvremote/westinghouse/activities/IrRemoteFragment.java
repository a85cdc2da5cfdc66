/*
 * Turns the device into an infrared remote control. onCreateView inflates a paged button layout,
 * points every remote button at this fragment's click handler, and builds a map from button id to
 * a transmit string that encodeCommand makes from a hex code. It also reads the consumer IR
 * feature flag and fetches the IR manager. On each click, onClick hands the button to sendIrCode,
 * which looks up the string, splits it into a carrier frequency and a list of durations, and sends
 * it through ConsumerIrManager. Sending happens only when the device reports the IR feature.
 * onClick also logs one analytics event for every seven presses.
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

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Arrays;

import cysalin.tvremote.westinghouse.R;

public class IrRemoteFragment extends Fragment implements View.OnClickListener {
    /**
     * Set by initIrManager at the end of onCreateView, and only used when hasIrEmitter is true.
     */
    ConsumerIrManager irManager;
    /**
     * Raw SparseArray keyed by view id. Its values are the comma-separated strings from
     * encodeCommand, which sendIrCode reads back with a String cast.
     */
    SparseArray patterns;
    /**
     * Boxed, and unboxed in sendIrCode, so onCreateView must set it before any button click
     * reaches that method.
     */
    Boolean hasIrEmitter;
    Button flipButton;
    ViewFlipper viewFlipper;
    View rootView;
    Animation fadeInAnimation;
    Animation fadeOutAnimation;
    /**
     * Counts presses handled by onClick. It is reset after each seventh press and whenever the
     * view is created again.
     */
    int clickCount = 0;
    FirebaseAnalytics mFirebaseAnalytics;


    public IrRemoteFragment() {
    }

    /**
     * A button id with no entry in patterns gives null, and nothing is sent. A device without the
     * IR feature also sends nothing.
     */
    private void sendIrCode(View currentButton) {
        // Get pattern for this button
        String newPattern = (String) patterns.get(
                currentButton.getId());

        if (newPattern != null) {
            if (hasIrEmitter) {
                // The string ends with a comma, but String.split drops trailing empty strings. So
                // data holds the frequency at index 0 followed only by the durations; for example
                // "38000,100,200," gives three elements.
                String[] data = newPattern.split(",");

                // One slot fewer than data, because index 0 is the carrier frequency, not a
                // duration.
                int[] btn_pattern = new int[data.length - 1];
                for (int i = 0; i < btn_pattern.length; i++) {
                    btn_pattern[i] = Integer.parseInt(data[i + 1]);
                    Log.d("PATTERN", data[i + 1]);
                }

                try {
                    // transmit takes the carrier frequency in Hz and the alternating on/off
                    // durations. A bad pattern raises IllegalArgumentException, which is caught
                    // below and only printed.
                    irManager.transmit(Integer.parseInt(data[0]), btn_pattern);
                    // The same frame is sent a second time straight after the first.
                    irManager.transmit(Integer.parseInt(data[0]), btn_pattern);
                    Log.d("FREQ", data[0]);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.view_flipper, container, false);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());
        // Reset here because the fragment instance can outlive its view and be inflated again.
        clickCount = 0;
        flipButton = (Button) rootView.findViewById(R.id.view_flipper_button);
        viewFlipper = (ViewFlipper) rootView.findViewById(R.id.viewflipper);
        // Both animations are the platform's stock fades, loaded through the application context
        // and used by the flipper when it changes page.
        fadeInAnimation = AnimationUtils.loadAnimation(
                getContext().getApplicationContext(), android.R.anim.fade_in);
        fadeOutAnimation = AnimationUtils.loadAnimation(
                getContext().getApplicationContext(), android.R.anim.fade_out);
        viewFlipper.setInAnimation(fadeInAnimation);
        viewFlipper.setOutAnimation(fadeOutAnimation);
        // The flip button gets its own listener instead of this fragment, so changing page never
        // sends IR and never counts toward clickCount.
        flipButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Show next page
                viewFlipper.showNext();
            }
        });

        // Is IR emitter available
        hasIrEmitter = getActivity().getApplicationContext()
                .getPackageManager()
                .hasSystemFeature("android.hardware.consumerir");

        //assign listener to each button
        ((Button) rootView.findViewById(R.id.mute)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.powerOnOff)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.buttonAV)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button0)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button1)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button2)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button3)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button4)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button5)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button6)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button7)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button8)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.button9)).setOnClickListener(this);

        ((Button) rootView.findViewById(R.id.index)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ch_list)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_Up)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.volume_UP)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.channel_UP)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_left)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.Ok_right)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.volume_DOWN)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.channel_DOWN)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.OK_Down)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.menu_full)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.red)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.green)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.blue)).setOnClickListener(this);
        ((Button) rootView.findViewById(R.id.yellow)).setOnClickListener(this);



        //define series of pulse-like pauses assigned to each button

        patterns = new SparseArray();
        // Each entry maps a button id to encodeCommand's output. Every code here starts with the
        // same four header words, so all buttons use the same carrier frequency and differ only in
        // their burst durations.
        patterns.put(R.id.powerOnOff,encodeCommand("0000 0068 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0404"));
        patterns.put(R.id.mute, encodeCommand("0000 0068 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041C"));
        patterns.put(R.id.buttonAV, encodeCommand("0000 0068 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0404"));
        patterns.put(R.id.button1, encodeCommand("0000 0068 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 044C"));
        patterns.put(R.id.button2, encodeCommand("0000 0068 0000 000D 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0434"));
        patterns.put(R.id.button3, encodeCommand("0000 0068 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0434"));
        patterns.put(R.id.button4, encodeCommand("0000 0068 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041C"));
        patterns.put(R.id.button5, encodeCommand("0000 0068 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0434"));
        patterns.put(R.id.button6, encodeCommand("0000 0068 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041C"));
        patterns.put(R.id.button7, encodeCommand("0000 0068 0000 000D 0060 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041C"));
        patterns.put(R.id.button8, encodeCommand("0000 0068 0000 000D 0060 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0404"));
        patterns.put(R.id.button9, encodeCommand("0000 0068 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0434"));
        patterns.put(R.id.button0, encodeCommand("0000 0068 0000 000D 0060 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041C"));

        patterns.put(R.id.index, encodeCommand("0000 0068 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041C"));
        patterns.put(R.id.Ch_list, encodeCommand("0000 0068 0000 000D 0060 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0404"));
        patterns.put(R.id.volume_UP, encodeCommand("0000 0068 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041C"));
        patterns.put(R.id.volume_DOWN, encodeCommand("0000 0068 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0404"));
        patterns.put(R.id.channel_UP, encodeCommand("0000 0068 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0434"));
        patterns.put(R.id.channel_DOWN, encodeCommand("0000 0068 0000 000D 0060 0018 0030 0018 0018 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041C"));
        patterns.put(R.id.menu_full, encodeCommand("0000 0068 0000 000D 0060 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041C"));

        patterns.put(R.id.Ok, encodeCommand("0000 0068 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03EC"));
        patterns.put(R.id.Ok_left, encodeCommand("0000 0068 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0404"));
        patterns.put(R.id.Ok_right, encodeCommand("0000 0068 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03EC"));
        patterns.put(R.id.Ok_Up, encodeCommand("0000 0068 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03EC"));
        patterns.put(R.id.OK_Down, encodeCommand("0000 0068 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0030 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 03D4"));

        patterns.put(R.id.red, encodeCommand("0000 0068 0000 000D 0060 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 041C"));
        patterns.put(R.id.green, encodeCommand("0000 0068 0000 000D 0060 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0018 0030 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0404"));
        patterns.put(R.id.blue, encodeCommand("0000 0068 0000 000D 0060 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0404"));
        patterns.put(R.id.yellow, encodeCommand("0000 0068 0000 000D 0060 0018 0018 0018 0018 0018 0030 0018 0030 0018 0030 0018 0018 0018 0018 0018 0030 0018 0018 0018 0018 0018 0018 0018 0018 0404"));

        // Find the Consumer IR Manager
        initIrManager();
        // By this point patterns, hasIrEmitter and irManager are all set, and sendIrCode depends
        // on each of them.
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Converts a space-separated hex code into the comma-separated form that sendIrCode parses.
     * The carrier frequency in Hz comes first, then each remaining burst word scaled by 26, with a
     * trailing comma. Every word after the fourth is treated as a duration, whatever the pair
     * counts say.
     */
    protected String  encodeCommand(String data) {
        int freq;
        int index;
        String output;
        double roundedFreq;
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list, which would
        // reject the remove and add calls below.
        ArrayList<String> list = new ArrayList<String>(Arrays.asList(data.split(" ")));

        //drop the first element (format word)
        list.remove(0);

        //frequency code
        freq = Integer.parseInt(list.remove(0), 16);

        //next two elements say how many pairs of short/long code bursts
        list.remove(0);
        // The two pair counts are thrown away, and the loop below converts every word that is
        // left, however many there are.
        list.remove(0);

        // convert burst durations
        for(index = 0; index < list.size(); index++) {
            // Each word is read as hex and multiplied by 26; for example, a word of 0010 is 16,
            // giving 416.
            list.set(index, Integer.toString(Integer.parseInt(list.get(index), 16)*26));
        }

        //carrier frequency in Hz
        roundedFreq = freq * 0.241246;

        // Worked example: a frequency word of 0064 is 100, 100 × 0.241246 = 24.1246, and 1000000 /
        // 24.1246 truncates to 41451. A frequency word of zero divides by 0.0, which gives
        // Infinity, and the int cast turns that into Integer.MAX_VALUE.
        roundedFreq = (int)(1000000/roundedFreq);

        //array format expected by Consumer Ir manager.transmit method
        list.add(0, Integer.toString((int)roundedFreq));

        //put all in comma separated string
        output = "";
        // Appending a comma after every value leaves one trailing comma, which split in sendIrCode
        // ignores.
        for(String s : list){
                output += s + ",";
        }

        //return string
            return output;
    }

    /**
     * Looks up the system IR service through the hosting activity, so the fragment must be
     * attached when this runs.
     */
    public void initIrManager() {
        // Find the Consumer IR Manager
        irManager = (ConsumerIrManager) getActivity().getSystemService(Context.CONSUMER_IR_SERVICE);
    }

    @Override
    public void onClick(View v) {
        // Counted before sending, so a press counts even when nothing is transmitted because the
        // device has no IR feature.
        clickCount++;
        sendIrCode(v);

        // Logs one event for every seven presses instead of one per press. Presses one to six only
        // raise the count; the seventh logs an event and resets the count to zero.
        if(clickCount==7)
        {
            clickCount = 0;
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.GROUP_ID, "Remote_Button_Clicks");
            // The item id is the hosting activity's class name with an "_RC" suffix, so events can
            // be told apart by the screen they came from.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getActivity().getLocalClassName() + "_RC");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.JOIN_GROUP, bundle);
        }
    }

}
