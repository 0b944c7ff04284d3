// Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry serves: it
// fetches and shows no ads, it only lets the app's ad code run. Only the members the app calls.
package com.facebook.ads;

/**
 * Any ad. loadAd() succeeds at once and reports to the listener set on the ad; a shown ad is used
 * up until it is loaded again.
 */
public abstract class Ad {
    AdListener listener;
    boolean loaded;

    /**
     * Loads at once, unlike the SDK, which fetches over the network.
     */
    public void loadAd() {
        loaded = true;
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }
}
