/*
 * Drives each card screen in FLOWS through several cases: two flips then Next, a double tap during
 * one flip, Next with no card or one card, and card 2 flipped offline. The flip helper taps a
 * card, gives it one second of looper time and maps the drawable resource the card then shows to
 * its reward. This lets the count text be checked as a sum. The rewarded video lives in the main
 * screen's static field, so each test builds the main screen first and reloads the ad before
 * checks that depend on whether card 2 used it.
 */
package com.TorviRa.TikFollowersFanLikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The three card screens share one code shape, so each test runs over all of them. */
@RunWith(RobolectricTestRunner.class)
public class CardScreensTest {

    /**
     * Each row pairs a card screen with the end screen its Next must start.
     */
    private static final Class<?>[][] FLOWS = {
            {TikLikesFinal2Activity.class, TikLikesEndActivity.class},
            {TikFollowCmntsFinal2Activity.class, TikFollowCmnts_EndActivity.class},
            {TikFansFinal2Activity.class, TikFollowFansEndActivity.class}};

    @Before
    public void openMainScreen() {
        // As in the app, the main screen comes first and loads the rewarded video.
        Screens.start(TIkMainActivity.class);
    }

    private static Activity cards(Class<?> screen) {
        return Screens.start(screen.asSubclass(Activity.class));
    }

    /** Taps a card and lets its flip run; returns the reward that it shows. */
    private static int flip(Activity cards, int cardId) {
        // A flip must finish within 1000 ms of looper time, or the card still shows its old image
        // and the assertion below fails.
        Screens.click(cards, cardId);
        Screens.idle(1000);
        int shown = shadowOf(((ImageView) cards.findViewById(cardId)).getDrawable()).getCreatedFromResId();
        if (shown == R.drawable.tiktok_card_500) {
            return 500;
        }
        if (shown == R.drawable.tiktok_card_5000) {
            return 5000;
        }
        // Any image other than the three rewards fails here instead of counting as 10000.
        assertEquals(R.drawable.tiktok_card_10000, shown);
        return 10000;
    }

    @Test
    public void twoFlippedCardsAddUpAndLeadToTheEndScreen() {
        for (Class<?>[] flow : FLOWS) {
            Activity cards = cards(flow[0]);
            // The loop's earlier flows may have used the shared ad, so it is reloaded. That way,
            // not loaded afterwards proves this screen's card 2 showed it.
            TIkMainActivity.rewardedVideoAd.loadAd();

            // For example, 500 on card 1 and 5000 on card 2 must leave txtCount reading "+5500".
            int total = flip(cards, R.id.ivCard1) + flip(cards, R.id.ivCard2);

            assertEquals("+" + total, ((TextView) cards.findViewById(R.id.txtCount)).getText().toString());
            assertFalse("card 2 showed the rewarded video", TIkMainActivity.rewardedVideoAd.isAdLoaded());
            // After two cards the opened ones take no more taps, while card 3 still does.
            assertFalse(cards.findViewById(R.id.ivCard1).isClickable());
            assertFalse(cards.findViewById(R.id.ivCard2).isClickable());
            assertTrue(cards.findViewById(R.id.ivCard3).isClickable());
            Screens.click(cards, R.id.imgNext);
            Screens.started(cards, flow[1]);
        }
    }

    @Test
    public void aCardTappedTwiceDuringItsFlipCountsOnce() {
        for (Class<?>[] flow : FLOWS) {
            Activity cards = cards(flow[0]);
            View card = cards.findViewById(R.id.ivCard1);
            // The second tap comes while the first flip stands still.
            Screens.pauseDrawing();
            tap(card);
            tap(card);
            // Unpausing lets the held flip run to its end within the next 1000 ms.
            ShadowChoreographer.setPaused(false);
            Screens.idle(1000);

            Screens.click(cards, R.id.imgNext);
            // No end screen started and the one-card dialog showing together prove the second tap
            // was not counted.
            assertNull("one card opened", shadowOf(cards).getNextStartedActivity());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** A finger's tap, which a view that takes no taps ignores. */
    private static void tap(View view) {
        // Both events use time 0 and point (0,0); only the down-up pair matters.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // A view posts its click on ACTION_UP, so running the looper at the current time delivers
        // it before the next tap.
        Screens.idle(0);
    }

    @Test
    public void nextWithNoCardAsksForCards() {
        for (Class<?>[] flow : FLOWS) {
            Activity cards = cards(flow[0]);
            Screens.click(cards, R.id.imgNext);
            // The exact toast text, so a change in wording fails this test.
            assertEquals("Please Open Atleast Two Card to Add", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(cards).getNextStartedActivity());
        }
    }

    @Test
    public void nextWithOneCardShowsTheDialogThatNoCloses() {
        for (Class<?>[] flow : FLOWS) {
            Activity cards = cards(flow[0]);
            // Card 3 is used alone so the rewarded video on card 2 plays no part.
            flip(cards, R.id.ivCard3);
            Screens.click(cards, R.id.imgNext);

            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertNull(shadowOf(cards).getNextStartedActivity());
            // Tapping the dialog's No view must dismiss it.
            dialog.findViewById(R.id.tvNo).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void offlineCardTwoFlipsWithoutTheRewardedVideo() {
        // With no network, card 2 must still flip and add its reward.
        Screens.offline();
        for (Class<?>[] flow : FLOWS) {
            Activity cards = cards(flow[0]);
            TIkMainActivity.rewardedVideoAd.loadAd();
            int reward = flip(cards, R.id.ivCard2);
            assertEquals("+" + reward, ((TextView) cards.findViewById(R.id.txtCount)).getText().toString());
            // Still loaded shows the flip did not show the rewarded video.
            assertTrue(TIkMainActivity.rewardedVideoAd.isAdLoaded());
        }
    }
}
