// Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry serves: it
// fetches and shows no ads, it only lets the app's ad code run. Only the members the app calls.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
