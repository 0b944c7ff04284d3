// Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry serves: it
// fetches and shows no ads, it only lets the app's ad code run. Only the members the app calls.
package com.facebook.ads;

import android.content.Context;

/** Shown, a loaded interstitial reports that it was displayed and then dismissed. */
public class InterstitialAd extends Ad {
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Dismissed at once here, unlike the SDK, which waits for the user.
     */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            ((InterstitialAdListener) listener).onInterstitialDisplayed(this);
            ((InterstitialAdListener) listener).onInterstitialDismissed(this);
        }
    }
}
