/*
 * Checks the splash screen on launch: it raises the use count kept in shared preferences by one
 * and, only after a delay of about a second, starts the first screen and finishes itself.
 * Robolectric's paused main looper lets the test look both before and after that delay.
 */
package cysalin.tvremote.westinghouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import cysalin.tvremote.westinghouse.activities._FirstScreen;
import cysalin.tvremote.westinghouse.activities._LogoScreen;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashCountsTheUseAndOpensTheFirstScreenAfterOneSecond() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the count of 4 is stored before the splash reads it
        // during setup.
        context.getSharedPreferences("user_use_count_inappReview", Context.MODE_PRIVATE).edit()
                .putInt("user_use_count_inappReview_id", 4).commit();

        ActivityController<_LogoScreen> controller = Robolectric.buildActivity(_LogoScreen.class).setup();
        _LogoScreen splash = controller.get();
        assertEquals(5, context.getSharedPreferences("user_use_count_inappReview", Context.MODE_PRIVATE)
                .getInt("user_use_count_inappReview_id", 0));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        // Running the looper for 1100 ms releases work posted for one second; the null assert
        // above shows that nothing had started at setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(_FirstScreen.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
