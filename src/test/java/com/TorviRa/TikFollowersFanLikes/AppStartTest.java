/*
 * Checks the real start-up path. It confirms the application class, then resolves the launcher
 * activity through the package manager instead of naming it. It builds that activity with the
 * launch intent, moves the main looper on three seconds, and expects the main screen started and
 * the splash finishing.
 */
package com.TorviRa.TikFollowersFanLikes;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a launcher does: the manifest's launcher activity, through the splash, to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensMainScreenAfterSplash() throws Exception {
        // The application object comes from the manifest, so this confirms the manifest names
        // TikFollowApp.
        assertTrue(RuntimeEnvironment.getApplication() instanceof TikFollowApp);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.TorviRa.TikFollowersFanLikes");
        // If no launcher activity matches, this is null and the next line fails with a
        // NullPointerException.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> splashClass = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();

        // The test expects the splash to have started the main screen within 3000 ms of looper
        // time.
        Screens.idle(3000);

        Activity main = Screens.open(splash, TIkMainActivity.class);
        assertTrue(splash.isFinishing());
        // Prints the resolved screen names to the test log only; nothing is asserted on them.
        System.out.println("Started " + splashClass.getSimpleName() + ", then " + main.getClass().getSimpleName());
    }
}
