/*
 * Shows a screen with a continue image and, when a network is connected, a native banner ad from
 * the ad SDK. Tapping continue starts TikCmntsFinalActivity, and back finishes this screen and
 * then starts TIkMainActivity. showBanner creates the ad and attaches its listener. When the
 * listener reports that the ad now held in nativeBannerAds has loaded, inflateAd builds the banner
 * inside native_banner_ad_container and registers it for clicks. The ad fields stay null when the
 * device is offline.
 */
package com.TorviRa.TikFollowersFanLikes;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class TikFollowCmnts_Activity extends AppCompatActivity {

    private ImageView imgContinue;
    private NativeAdLayout nativeAdsLayout;
    private LinearLayout adsViewBanner;
    private NativeBannerAd nativeBannerAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiktok_act_cmnts);

        imgContinue = findViewById(R.id.imgContinue);

        imgContinue.setOnClickListener(new ContinueClickListener());

        // The ad request is skipped when offline, so the ad container stays empty.
        if (isOnline()){
            showBanner();
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first, then the main screen is started on
        // top, so back leads to TIkMainActivity instead of just revealing the previous screen.
        super.onBackPressed();
        Intent i = new Intent(this, TIkMainActivity.class);
        startActivity(i);
    }

    private boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and the null check
        // turns that into false.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    class ContinueClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent i = new Intent(TikFollowCmnts_Activity.this, TikCmntsFinalActivity.class);
            startActivity(i);
        }
    }

    public void showBanner() {

        nativeBannerAds = new NativeBannerAd(this, getString(R.string.fb_banner));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("errorrshowbanner", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores load callbacks for any ad object other than the one currently held, so
                // an earlier request cannot inflate a banner.
                if (nativeBannerAds == null || nativeBannerAds != ad) {
                    return;
                }
                inflateAd(nativeBannerAds);
            }
            public void onAdClicked(Ad ad) {

            }

            public void onLoggingImpression(Ad ad) {

            }

        };

        nativeBannerAds.setAdListener(nativeAdListener);

        nativeBannerAds.loadAd();

    }

    private void inflateAd(NativeBannerAd nativeBannerAds) {
        // Drops any earlier view registration for this ad before new views are bound to it below.
        nativeBannerAds.unregisterView();

        nativeAdsLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(TikFollowCmnts_Activity.this);

        // Inflated with attachToRoot false so the returned root is the LinearLayout itself, which
        // the next line then adds to the container.
        adsViewBanner = (LinearLayout) inflater.inflate(R.layout.native_bannerads_layout, nativeAdsLayout,false);
        nativeAdsLayout.addView(adsViewBanner);

        RelativeLayout adChoicesContainer = adsViewBanner.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(TikFollowCmnts_Activity.this, nativeBannerAds, nativeAdsLayout);
        // Clearing first keeps a single AdOptionsView in the choices container, placed at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adsViewBanner.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adsViewBanner.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adsViewBanner.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adsViewBanner.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adsViewBanner.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAds.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAds.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAds.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAds.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAds.getSponsoredTranslation());

        // Only the title and the call-to-action button are passed as clickable; the icon is passed
        // separately as the icon view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAds.registerViewForInteraction(
                adsViewBanner, nativeAdIconView, clickableViews);
    }

}
