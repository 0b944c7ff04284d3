/*
 * Starts the main screen and checks that onCreate left the rewarded video loaded. Then each of the
 * three buttons must start its flow's first screen, and each started intent is taken before the
 * next click.
 */
package com.TorviRa.TikFollowersFanLikes;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void opensEachFlowAndLoadsTheRewardedVideo() throws Exception {
        TIkMainActivity main = Screens.start(TIkMainActivity.class);
        assertTrue(TIkMainActivity.rewardedVideoAd.isAdLoaded());

        Screens.click(main, R.id.btnFans);
        Screens.open(main, TikFollowFans_Activity.class);
        Screens.click(main, R.id.btnCmnts);
        Screens.open(main, TikFollowCmnts_Activity.class);
        Screens.click(main, R.id.btnLikes);
        Screens.open(main, TIkLikesFinalActivity.class);
    }
}
