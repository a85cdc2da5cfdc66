package cysalin.tvremote.westinghouse;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's IR emitter: Robolectric has none, so this shadow makes ConsumerIrManager available
 * and records each transmission (frequency, then pattern).
 */
@Implements(ConsumerIrManager.class)
public class ShadowIrEmitter {
    /**
     * Static, so recorded transmissions carry over between tests until cleared.
     */
    public static final List<int[]> transmissions = new ArrayList<>();

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        // transmit(38000, {9000, 4500}) is recorded as {38000, 9000, 4500}.
        int[] sent = new int[pattern.length + 1];
        sent[0] = carrierFrequency;
        System.arraycopy(pattern, 0, sent, 1, pattern.length);
        transmissions.add(sent);
    }
}
