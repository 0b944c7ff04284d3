/*
 * Wraps one Facebook Audience Network interstitial ad behind a lazily created singleton.
 * FBinterLoad stores the context and starts loading the ad. FBintershow then shows a progress
 * spinner, waits two seconds, and shows the ad only if it has finished loading. When the user
 * dismisses the ad, the registered AdsListner gets FBAdclose. The ad, spinner and listener are
 * static, so every caller shares them.
 */
package com.TorviRa.TikFollowersFanLikes.TikFollowersFacebook;

import android.content.Context;
import android.os.Handler;

import com.TorviRa.TikFollowersFanLikes.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.kaopiz.kprogresshud.KProgressHUD;

public class TikFbInter {
    public static TikFbInter instance;
    Context context;
    public static InterstitialAd interstitialAd;
    static AdsListner adsListner;
    public static KProgressHUD hud;

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both passed the outer check from each creating an instance.
     */
    public static TikFbInter getInstance() {
        if (instance == null) {
            // To make thread safe
            synchronized (TikFbInter.class) {
                if (instance == null) {
                    instance = new TikFbInter();
                }
            }
        }
        return instance;
    }

    private TikFbInter() {
        // Private constructor to restrict new instances
    }

    /**
     * There is one shared listener, so each call replaces the previous one and only the latest
     * caller gets close events.
     */
    public void setOnAdCloseListenr(AdsListner adsListner1)
    {
        adsListner = adsListner1;
    }

    public void FBinterLoad(Context context1) {
        context = context1;
        // Each call builds a new ad object that replaces the previous one, using the ad unit ID
        // from the string resource.
        interstitialAd = new InterstitialAd(context, context.getString(R.string.fb_interstitial));
        interstitialAd.loadAd();
    }

    public void CloseDialog() {
        if (hud != null) {
            hud.dismiss();
        }
    }

    /**
     * FBinterLoad must run first, because interstitialAd is null until then.
     */
    public boolean FBinterisLoaded() {
        if (interstitialAd.isAdLoaded()) {
            return true;
        } else {
            return false;
        }
    }

    public void FBintershow() {
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setLabel("Showing Ads...");
        hud.show();

        Handler handler = new Handler();
        // After 2000 ms the spinner is dismissed whether or not the ad loaded.
        handler.postDelayed(new Runnable() {
            public void run() {

                if (interstitialAd.isAdLoaded()) {
                    hud.dismiss();
                    interstitialAd.show();
                } else {
                    hud.dismiss();
                }
            }
        }, 2000);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                adsListner.FBAdclose();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                hud.dismiss();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

}
