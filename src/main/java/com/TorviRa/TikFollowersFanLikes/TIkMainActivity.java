/*
 * Builds the app's menu screen. On creation it makes a rewarded video ad from a string-resource
 * placement, starts loading it and keeps it in a static field. It then ties each of three buttons
 * to a listener that starts one flow's first screen. The listener holds only the target activity
 * class, so all three buttons share one click path.
 */
package com.TorviRa.TikFollowersFanLikes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.RewardedVideoAd;

/**
 * Main menu: opens the fans, comments and likes flows, and loads the rewarded video that the card
 * screens show from card 2.
 */
public class TIkMainActivity extends AppCompatActivity {

    /**
     * Static, so other screens reach the same ad through the class. It stays null until the first
     * onCreate, and each new main screen replaces it with a fresh ad.
     */
    public static RewardedVideoAd rewardedVideoAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiktok_act_main);

        rewardedVideoAd = new RewardedVideoAd(this, getString(R.string.fb_rewarded));
        rewardedVideoAd.loadAd();

        findViewById(R.id.btnFans).setOnClickListener(new OpenClickListener(TikFollowFans_Activity.class));
        findViewById(R.id.btnCmnts).setOnClickListener(new OpenClickListener(TikFollowCmnts_Activity.class));
        findViewById(R.id.btnLikes).setOnClickListener(new OpenClickListener(TIkLikesFinalActivity.class));
    }

    /**
     * Inner, not static, so onClick can use the enclosing activity as the intent's context.
     */
    class OpenClickListener implements View.OnClickListener {

        private final Class<?> screen;

        OpenClickListener(Class<?> screen) {
            this.screen = screen;
        }

        @Override
        public void onClick(View v) {
            startActivity(new Intent(TIkMainActivity.this, screen));
        }
    }
}
