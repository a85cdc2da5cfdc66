/*
 * Runs the app's opening path under Robolectric: start builds _LogoScreen, moves the paused main
 * looper's clock forward, takes the intent the splash queued, builds that activity from the same
 * intent and hands its decor view to printTexts, which walks the view tree and prints what a user
 * would read.
 */
package cysalin.tvremote.westinghouse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import cysalin.tvremote.westinghouse.activities._LogoScreen;

/**
 * The start command (README): launches the launcher activity in Robolectric, lets the splash
 * countdown run, opens the screen it starts and prints that screen's texts. Not part of the test
 * run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Walks the tree depth-first in child order. A view that is not VISIBLE returns before the
     * child loop, so its whole subtree is skipped.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(_LogoScreen.class).setup().get();
        System.out.println("Launched " + splash.getLocalClassName());
        // The 1100 ms advance runs the delayed posts due by then. If the splash has started
        // nothing, next below is null and getComponent throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screenClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // Robolectric records the started intent without launching it, so the screen is built here
        // from that same intent.
        Activity screen = Robolectric.buildActivity(screenClass, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("After the countdown the screen is " + screen.getLocalClassName() + ", showing:");
        printTexts(screen.getWindow().getDecorView());
    }
}
