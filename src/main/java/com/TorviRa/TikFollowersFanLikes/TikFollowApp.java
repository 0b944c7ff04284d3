/*
 * Initializes the Audience Network ads library once, when the app process starts.
 */
package com.TorviRa.TikFollowersFanLikes;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class TikFollowApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();


        AudienceNetworkAds.initialize(this);
    }
}
