/*
 * For the fans and comments intro screens, checks that Continue starts the matching entry screen.
 * It also checks that Back both finishes the intro and starts the main screen.
 */
package com.TorviRa.TikFollowersFanLikes;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroScreensTest {

    @Test
    public void continueOpensEntryAndBackReturnsToMain() throws Exception {
        Class<?>[][] flows = {
                {TikFollowFans_Activity.class, TikFansFinalActivity.class},
                {TikFollowCmnts_Activity.class, TikCmntsFinalActivity.class}};
        for (Class<?>[] flow : flows) {
            Activity intro = Screens.start(flow[0].asSubclass(Activity.class));
            Screens.click(intro, R.id.imgContinue);
            Screens.open(intro, flow[1]);

            // Back here must also start a screen, not only finish this one.
            intro.onBackPressed();
            assertTrue(intro.isFinishing());
            // The Continue intent was already taken above, so this reads the intent that Back
            // started.
            Screens.open(intro, TIkMainActivity.class);
        }
    }
}
