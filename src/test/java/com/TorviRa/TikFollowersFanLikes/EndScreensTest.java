/*
 * Runs each end screen with drawing paused, so its countdown moves only when the test moves the
 * clock. The first test jumps 1 h 2 min 3 s and expects 22:57:57; that value plus the jump is
 * 24:00:00. It then checks that Rate starts a view intent for the app's store page, Home starts
 * the main screen and Back finishes. The second test records the text after one second, destroys
 * the screen, moves five more seconds and expects the text unchanged.
 */
package com.TorviRa.TikFollowersFanLikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The three end screens share one code shape, so the test runs over all of them. */
@RunWith(RobolectricTestRunner.class)
public class EndScreensTest {

    /**
     * One end screen per flow; both tests loop over all three.
     */
    private static final Class<?>[] SCREENS = {TikLikesEndActivity.class, TikFollowCmnts_EndActivity.class, TikFollowFansEndActivity.class};

    @Test
    public void countsDownAndRatesGoesHomeAndBack() throws Exception {
        Screens.pauseDrawing();
        for (Class<?> screen : SCREENS) {
            Activity end = Screens.start(screen.asSubclass(Activity.class));

            // 1 h 2 min 3 s pass in one jump, so the 1 ms timer ticks once.
            ShadowSystemClock.advanceBy(Duration.ofMillis(3_723_000));
            // Runs every task now due, which here is one countdown tick.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("22:57:57", ((TextView) end.findViewById(R.id.textViewCountDown)).getText().toString());

            Screens.click(end, R.id.imgRate);
            Intent rate = shadowOf(end).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            // The store link must carry this app's own package name.
            assertEquals("https://play.google.com/store/apps/details?id=com.TorviRa.TikFollowersFanLikes",
                    rate.getDataString());

            Screens.click(end, R.id.ivHome);
            Screens.open(end, TIkMainActivity.class);

            Screens.click(end, R.id.ivBack);
            assertTrue(end.isFinishing());
        }
    }

    @Test
    public void countdownStopsWhenTheScreenIsGone() {
        Screens.pauseDrawing();
        for (Class<?> screen : SCREENS) {
            // The controller is kept so the test can drive the screen's later lifecycle steps.
            ActivityController<? extends Activity> end = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup();
            TextView countDown = end.get().findViewById(R.id.textViewCountDown);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            shadowOf(Looper.getMainLooper()).idle();
            String shown = countDown.getText().toString();

            // Taken down in the real order: pause, stop, destroy.
            end.pause().stop().destroy();
            ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
            shadowOf(Looper.getMainLooper()).idle();
            // An unchanged text means no tick ran after destroy.
            assertEquals(shown, countDown.getText().toString());
        }
    }
}
