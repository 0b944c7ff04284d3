/*
 * Covers the three screens that take a link or user id. A filled field must open each flow's card
 * screen. An empty field must show an error and a toast and start nothing. The fans screen has two
 * interstitial paths: with a loaded interstitial it shows a spinner dialog for 2000 ms, shows the
 * ad and then opens the cards; without one it opens the cards at once with no dialog.
 * TikFbInter.interstitialAd is a static field that the tests both read and replace.
 */
package com.TorviRa.TikFollowersFanLikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.TorviRa.TikFollowersFanLikes.TikFollowersFacebook.TikFbInter;
import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {

    private static void type(Activity entry, String text) {
        ((EditText) entry.findViewById(R.id.etLink)).setText(text);
    }

    @Test
    public void filledFieldOpensTheCardsOfEachFlow() throws Exception {
        Activity likes = Screens.start(TIkLikesFinalActivity.class);
        // Any non-empty text counts; the test does not check the link's form.
        type(likes, "https://example.com/video/1");
        Screens.click(likes, R.id.imgSearch);
        Screens.open(likes, TikLikesFinal2Activity.class);

        Activity comments = Screens.start(TikCmntsFinalActivity.class);
        type(comments, "https://example.com/video/2");
        Screens.click(comments, R.id.imgSearch);
        Screens.open(comments, TikFollowCmntsFinal2Activity.class);

        Activity fans = Screens.start(TikFansFinalActivity.class);
        // The fans screen takes a user id, not a link.
        type(fans, "someone");
        Screens.click(fans, R.id.imgSearch);
        // The fans screen starts its cards only after a 2000 ms delay.
        Screens.idle(2000);
        Screens.open(fans, TikFansFinal2Activity.class);
    }

    @Test
    public void emptyFieldGetsErrorAndToastAndStays() {
        String[] toasts = {"Please Video URL to Get More Likes", "Please Video URL to Get More Comments",
                "Please TikTok User ID to Get More Fans"};
        Class<?>[] screens = {TIkLikesFinalActivity.class, TikCmntsFinalActivity.class, TikFansFinalActivity.class};
        for (int i = 0; i < screens.length; i++) {
            Activity entry = Screens.start(screens[i].asSubclass(Activity.class));
            Screens.click(entry, R.id.imgSearch);
            // Moving 2000 ms lets a delayed fans start show up before the check that nothing
            // started.
            Screens.idle(2000);

            assertNotNull(((EditText) entry.findViewById(R.id.etLink)).getError());
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(entry).getNextStartedActivity());
            assertFalse(entry.isFinishing());
        }
    }

    @Test
    public void fansShowsTheLoadedInterstitialBehindASpinnerBeforeTheCards() throws Exception {
        Activity fans = Screens.start(TikFansFinalActivity.class);
        // The ad is already loaded once the screen has started, so the spinner branch is taken.
        assertTrue(TikFbInter.interstitialAd.isAdLoaded());
        type(fans, "someone");
        Screens.click(fans, R.id.imgSearch);

        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        // At 1900 ms the spinner still stands and no screen has started yet.
        Screens.idle(1900);
        assertNull(shadowOf(fans).getNextStartedActivity());

        // The last 100 ms reach 2000 ms, when the spinner closes, the ad is shown and used up, and
        // the cards start.
        Screens.idle(100);
        assertFalse(spinner.isShowing());
        assertFalse("the interstitial was shown", TikFbInter.interstitialAd.isAdLoaded());
        Screens.open(fans, TikFansFinal2Activity.class);
    }

    @Test
    public void fansWithoutLoadedInterstitialOpensTheCardsAtOnce() throws Exception {
        Activity fans = Screens.start(TikFansFinalActivity.class);
        // A never-loaded ad put into the static field forces the branch without an interstitial.
        TikFbInter.interstitialAd = new InterstitialAd(fans, "not loaded");
        type(fans, "someone");
        Screens.click(fans, R.id.imgSearch);

        Screens.open(fans, TikFansFinal2Activity.class);
        // Null means no dialog was ever shown in this test, so not even briefly.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
