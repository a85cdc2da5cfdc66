/*
 * Tests the IR remote screen WestingHouseTV_Models, whose three tab pages send codes when keys are
 * pressed. ShadowIrEmitter records each transmission as an int array in a static list; the test
 * reads element 0 as the carrier frequency and the rest as alternating mark and space lengths.
 * emitter() empties that list and reports the consumer IR feature before every test. page()
 * selects a tab and returns its fragment, press() clicks one key and returns its first frame, and
 * necByte reads an NEC byte back from the recorded spaces.
 */
package cysalin.tvremote.westinghouse;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import cysalin.tvremote.westinghouse.activities.IrRemoteFragment;
import cysalin.tvremote.westinghouse.activities.RemoteControlFragment;
import cysalin.tvremote.westinghouse.activities.ThirdTabFragment;
import cysalin.tvremote.westinghouse.activities.WestingHouseTV_Models;
import cysalin.tvremote.westinghouse.activities._FirstScreen;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowIrEmitter.class)
public class IrRemoteTest {

    @Before
    public void emitter() {
        // The list is static, so without this clear, frames from an earlier test would remain.
        ShadowIrEmitter.transmissions.clear();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, true);
    }

    /** Opens the IR remote the way the user does: the IR tile of the first screen. */
    private static WestingHouseTV_Models open() {
        _FirstScreen first = Robolectric.buildActivity(_FirstScreen.class).setup().get();
        first.findViewById(R.id.rl_select_ir_remote).performClick();
        Intent intent = shadowOf(first).getNextStartedActivity();
        return Robolectric.buildActivity(WestingHouseTV_Models.class, intent).setup().get();
    }

    /**
     * Selects the tab and lets the pager follow on the main looper. It then finds the page by the
     * tag FragmentPagerAdapter gives its fragments: android:switcher, the pager id and the
     * position.
     */
    private static Fragment page(WestingHouseTV_Models screen, int position) {
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        tabs.getTabAt(position).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(position, ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem());
        return screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    /**
     * Clears first so the list holds only the frames this click sent. Later frames stay in the
     * list for the callers' size checks, and null means nothing was sent.
     */
    private static int[] press(Fragment page, int id) {
        ShadowIrEmitter.transmissions.clear();
        page.getView().findViewById(id).performClick();
        return ShadowIrEmitter.transmissions.isEmpty() ? null : ShadowIrEmitter.transmissions.get(0);
    }

    @Test
    public void eachPageSendsItsOwnPowerCode() {
        WestingHouseTV_Models screen = open();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        assertEquals("Westinghouse-Generic", tabs.getTabAt(2).getText().toString());

        Fragment first = page(screen, 0);
        assertTrue(first instanceof IrRemoteFragment);
        int[] sent = press(first, R.id.powerOnOff);
        assertEquals(2, ShadowIrEmitter.transmissions.size());
        // Only the opening five values of the first of the two frames are compared.
        assertArrayEquals(new int[]{39857, 2496, 624, 1248, 624}, Arrays.copyOf(sent, 5));

        Fragment second = page(screen, 1);
        assertEquals(RemoteControlFragment.class, second.getClass());
        sent = press(second, R.id.powerOnOff);
        assertEquals(1, ShadowIrEmitter.transmissions.size());
        assertArrayEquals(new int[]{38028, 8918, 4472, 546, 572}, Arrays.copyOf(sent, 5));

        Fragment third = page(screen, 2);
        assertTrue(third instanceof ThirdTabFragment);
        sent = press(third, R.id.powerOnOff);
        assertEquals(38028, sent[0]);
        assertEquals(0x01, necByte(sent, 0));
        assertEquals(0x01, necByte(sent, 2));
        // On the third page the red key sends nothing, so press returns null.
        assertEquals(null, press(third, R.id.red));

        ViewFlipper flipper = third.getView().findViewById(R.id.viewflipper);
        third.getView().findViewById(R.id.view_flipper_button).performClick();
        assertEquals(1, flipper.getDisplayedChild());

        ((ViewPager) screen.findViewById(R.id.pager)).setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tabs.getSelectedTabPosition());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutAnEmitterNothingIsSent() {
        // Runs after emitter(), so this false replaces the true it set.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CONSUMER_IR, false);
        WestingHouseTV_Models screen = open();
        assertEquals(null, press(page(screen, 1), R.id.mute));
    }

    /** Byte n of an NEC frame (0 address, 1 its inverse, 2 command, 3 its inverse), read back from the spaces. */
    private static int necByte(int[] sent, int n) {
        int value = 0;
        for (int bit = 0; bit < 8; bit++) {
            // Skips the frequency and the leader mark and space, then takes the space of pair
            // 8n+bit. Bits come least significant first, and a space above 1000 reads as 1. For
            // n=2, bit 0 the index is 1+2+32+1 = 36.
            int space = sent[1 + 2 + 2 * (8 * n + bit) + 1];
            if (space > 1000) {
                value |= 1 << bit;
            }
        }
        return value;
    }

    @Test
    public void genericCodesCarryTheWestinghouseAddressAndCommand() {
        WestingHouseTV_Models screen = open();
        Fragment third = page(screen, 2);
        int[][] keys = {{R.id.volume_UP, 4}, {R.id.button9, 25}, {R.id.Ok, 66}, {R.id.menu_full, 70}};
        for (int[] key : keys) {
            int[] sent = press(third, key[0]);
            assertEquals(8892, sent[1]);
            assertEquals(4446, sent[2]);
            assertEquals(0x01, necByte(sent, 0));
            assertEquals(0xFE, necByte(sent, 1));
            assertEquals(key[1], necByte(sent, 2));
            // Byte 3 is the inverse of the command: for Ok, 66 gives ~66 & 0xFF = 189.
            assertEquals(~key[1] & 0xFF, necByte(sent, 3));
            // 69 values: the frequency, the leader pair, 32 mark and space pairs, and two final
            // values.
            assertEquals(3 + 64 + 2, sent.length);
        }
    }
}
