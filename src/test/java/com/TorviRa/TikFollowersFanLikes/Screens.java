package com.TorviRa.TikFollowersFanLikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/** Moves through the app's screens as a user does. */
final class Screens {

    static <T extends Activity> T start(Class<T> screen) {
        // setup() runs create, start, resume and visible, as when a user opens the screen.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The intent with which the given screen started the expected one. */
    static Intent started(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(expected.getSimpleName() + " not started", intent);
        // Compares only the target class; extras are not checked.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the expected screen with the intent that the given screen started. */
    static Activity open(Activity from, Class<?> expected) throws ClassNotFoundException {
        Intent intent = started(from, expected);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Starts with the real intent, so any extras the screen reads are handed over.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void click(Activity activity, int viewId) {
        // performClick runs the listener even when the view is not clickable.
        activity.findViewById(viewId).performClick();
    }

    static void idle(long millis) {
        // Runs the main-looper tasks due within the given time and moves the clock on by it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Drawing then moves the clock on no more, so an end screen's 1 ms countdown ticks only as far
     * as a test moves the time (and card flips, being animations, stand still).
     */
    static void pauseDrawing() {
        ShadowChoreographer.setPaused(true);
    }

    static void offline() {
        // A null active network is what Internet_Connect reads as offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }
}
