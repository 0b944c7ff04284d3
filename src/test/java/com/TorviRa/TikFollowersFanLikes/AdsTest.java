/*
 * Checks the ad slots of every screen that shows ads, both online and offline. Each screen in
 * BANNER_ROW_SCREENS must hold one bound native banner row. The two entry screens must also hold a
 * banner AdView, a second banner row and a visible native ad card whose title and call to action
 * match the NativeAd the screen keeps. Offline, every slot must stay empty, no NativeAd object may
 * exist, and the fans flow must still reach its entry screen.
 */
package com.TorviRa.TikFollowersFanLikes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Screens whose only ad is the native banner row. Each is started fresh for every check.
     */
    private static final Class<?>[] BANNER_ROW_SCREENS = {
            TikFollowFans_Activity.class, TikFollowCmnts_Activity.class,
            TikLikesFinal2Activity.class, TikFollowCmntsFinal2Activity.class, TikFansFinal2Activity.class,
            TikLikesEndActivity.class, TikFollowCmnts_EndActivity.class, TikFollowFansEndActivity.class};
    /**
     * The two screens that carry all three ad kinds. nativeAds below can only read these two
     * classes.
     */
    private static final Class<?>[] ENTRY_SCREENS = {TikFansFinalActivity.class, TIkLikesFinalActivity.class};

    /**
     * Runs before each test, so every screen it starts has its animations and timers held still.
     */
    @Before
    public void pauseDrawing() {
        Screens.pauseDrawing();
    }

    private static ViewGroup slot(Activity screen, int id) {
        return screen.findViewById(id);
    }

    /**
     * asSubclass throws ClassCastException for a non-activity class, so a wrong list entry fails
     * at once.
     */
    private static Activity start(Class<?> screen) {
        return Screens.start(screen.asSubclass(Activity.class));
    }

    @Test
    public void onlineEveryAdSlotIsFilledAndBound() {
        for (Class<?> screen : BANNER_ROW_SCREENS) {
            Activity activity = start(screen);
            // The row is the first child that the screen adds to the container.
            ViewGroup row = (ViewGroup) slot(activity, R.id.native_banner_ad_container).getChildAt(0);
            // The stand-in's ad names its placement as the advertiser.
            assertEquals(activity.getString(R.string.fb_banner), ((TextView) row.findViewById(R.id.native_ad_title)).getText().toString());
            assertEquals("Sponsored", ((TextView) row.findViewById(R.id.native_ad_sponsored_label)).getText().toString());
            // Exactly one AdChoices view shows the row was bound once, not zero times or twice.
            assertEquals(1, ((ViewGroup) row.findViewById(R.id.ad_choices_container)).getChildCount());
        }
        for (Class<?> screen : ENTRY_SCREENS) {
            Activity entry = start(screen);
            assertTrue(slot(entry, R.id.adView).getChildAt(0) instanceof AdView);
            assertEquals(1, slot(entry, R.id.native_banner_ad_container1).getChildCount());
            ViewGroup container = slot(entry, R.id.native_ad_container);
            // The native card container must have been made visible once its ad loaded.
            assertEquals(View.VISIBLE, container.getVisibility());
            CardView card = (CardView) container.getChildAt(0);
            NativeAd ad = nativeAds(entry);
            assertEquals(ad.getAdvertiserName(), ((TextView) card.findViewById(R.id.native_ad_title)).getText().toString());
            assertEquals(ad.getAdCallToAction(), ((TextView) card.findViewById(R.id.native_ad_call_to_action)).getText().toString());
            assertEquals(1, ((ViewGroup) card.findViewById(R.id.ad_choices_container)).getChildCount());
        }
    }

    /**
     * Screens.offline clears the active network, which checkInternetConnection reports as no
     * connection.
     */
    @Test
    public void offlineNoAdIsRequestedAndTheScreensStillWork() throws Exception {
        Screens.offline();
        for (Class<?> screen : BANNER_ROW_SCREENS) {
            assertEquals(0, slot(start(screen), R.id.native_banner_ad_container).getChildCount());
        }
        for (Class<?> screen : ENTRY_SCREENS) {
            Activity entry = start(screen);
            assertEquals(0, slot(entry, R.id.adView).getChildCount());
            assertEquals(0, slot(entry, R.id.native_banner_ad_container1).getChildCount());
            assertEquals(0, slot(entry, R.id.native_ad_container).getChildCount());
            // Null means the entry screen never created a native ad object.
            assertNull(nativeAds(entry));
        }
        // The offline path still lets the fans intro's Continue start the fans entry screen.
        Activity intro = start(TikFollowFans_Activity.class);
        Screens.click(intro, R.id.imgContinue);
        Screens.open(intro, TikFansFinalActivity.class);
    }

    /**
     * The instanceof test picks the cast. Any class outside the two entry screens would fail the
     * second cast.
     */
    private static NativeAd nativeAds(Activity entry) {
        return entry instanceof TikFansFinalActivity
                ? ((TikFansFinalActivity) entry).nativeAds : ((TIkLikesFinalActivity) entry).nativeAds;
    }
}
