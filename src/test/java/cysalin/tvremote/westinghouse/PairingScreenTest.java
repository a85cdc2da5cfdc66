/*
 * Exercises PairingFragment inside a host activity that implements its listener and counts the
 * PINs and cancellations it reports. The fragment is added with commitNow so that its views exist
 * at once, and the tests drive it through clicks and activity lifecycle changes.
 */
package cysalin.tvremote.westinghouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.remote.pairing.PairingFragment;

@RunWith(RobolectricTestRunner.class)
public class PairingScreenTest {

    /** Holds the pairing screen the way the remote does and counts what it reports. */
    public static class Host extends FragmentActivity implements PairingFragment.PairingListener {
        /**
         * PINs in the order they were submitted; duplicates are kept.
         */
        final List<String> pins = new ArrayList<>();
        int cancellations;

        public void onPinSubmitted(String pin) { pins.add(pin); }

        public void onPairingCancelled() { cancellations++; }
    }

    private static ActivityController<Host> hostPairing(PairingFragment pairing) {
        ActivityController<Host> host = Robolectric.buildActivity(Host.class).setup();
        // commitNow runs the transaction synchronously, so findViewById can reach the fragment's
        // buttons straight after this call returns.
        host.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content, pairing).commitNow();
        return host;
    }

    @Test
    public void cancelIsReportedOnceWhenTheScreenThenCloses() {
        PairingFragment pairing = new PairingFragment();
        Host host = hostPairing(pairing).get();
        host.findViewById(R.id.pairing_cancel).performClick();
        // Replacing the fragment tears it down right after the cancel; the count must stay at 1,
        // so closing the screen is not reported as a second cancellation.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).commitNow();
        assertEquals(1, host.cancellations);
    }

    @Test
    public void afterASubmittedPinAResumedScreenTakesAnotherOne() {
        ActivityController<Host> host = hostPairing(new PairingFragment());
        ((EditText) host.get().findViewById(R.id.pairing_pin)).setText("1234");
        host.get().findViewById(R.id.pairing_ok).performClick();
        // A pause and resume after a submit must enable the PIN field and the OK button again, or
        // the second PIN could not be entered.
        host.pause().resume();
        EditText pin = host.get().findViewById(R.id.pairing_pin);
        assertTrue(pin.isEnabled() && host.get().findViewById(R.id.pairing_ok).isEnabled());
        pin.setText("5678");
        host.get().findViewById(R.id.pairing_ok).performClick();
        assertEquals(List.of("1234", "5678"), host.get().pins);
    }
}
