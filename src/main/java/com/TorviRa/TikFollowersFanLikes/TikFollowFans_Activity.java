/*
 * Shows a screen with a continue image and, when a network is connected, a native banner ad.
 * Continue starts TikFansFinalActivity, and back finishes this screen before starting
 * TIkMainActivity. showBanner creates nativeBannerAds and attaches a listener. On a successful
 * load of that same ad object, the listener calls inflateAd, which builds the banner in
 * native_banner_ad_container and registers it. When the device is offline, no ad is requested and
 * the ad fields stay null.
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

public class TikFollowFans_Activity extends AppCompatActivity {

    private ImageView imgContinue;
    private NativeAdLayout nativeAdsLayout;
    private LinearLayout adsViewBanner;
    private NativeBannerAd nativeBannerAds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiktok_act_fans);

        imgContinue = findViewById(R.id.imgContinue);

        imgContinue.setOnClickListener(new ContinueClickListener());

        // Offline devices never request an ad, leaving the container empty.
        if (isOnline()){
            showBanner();
        }

    }

    @Override
    public void onBackPressed() {
        // The activity is finished by super first, then TIkMainActivity is started, so back goes
        // to the main screen rather than only revealing what was underneath.
        super.onBackPressed();
        Intent i = new Intent(this, TIkMainActivity.class);
        startActivity(i);
    }

    private boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null NetworkInfo, meaning no default network, yields false, as does a network that is
        // not connected.
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    class ContinueClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            Intent i = new Intent(TikFollowFans_Activity.this, TikFansFinalActivity.class);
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
                // Load errors are only logged; no retry follows, so the banner area stays blank.
                Log.e("errorrshowbanner", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Drops load callbacks whose ad is not the instance currently stored in
                // nativeBannerAds.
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
        // Releases any previous registration before the ad is tied to freshly inflated views.
        nativeBannerAds.unregisterView();

        nativeAdsLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(TikFollowFans_Activity.this);

        // inflate with attachToRoot false returns the LinearLayout root, which the next line
        // attaches explicitly.
        adsViewBanner = (LinearLayout) inflater.inflate(R.layout.native_bannerads_layout, nativeAdsLayout,false);
        nativeAdsLayout.addView(adsViewBanner);

        RelativeLayout adChoicesContainer = adsViewBanner.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(TikFollowFans_Activity.this, nativeBannerAds, nativeAdsLayout);
        // Removing existing children leaves exactly one AdOptionsView, at position 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adsViewBanner.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adsViewBanner.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adsViewBanner.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adsViewBanner.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adsViewBanner.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAds.getAdCallToAction());
        // When the ad has no call to action, the button is hidden with INVISIBLE so the row keeps
        // its size.
        nativeAdCallToAction.setVisibility(nativeBannerAds.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAds.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAds.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAds.getSponsoredTranslation());

        // Clicks are wired only to the title and the button; the icon goes to
        // registerViewForInteraction as its own argument.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAds.registerViewForInteraction(
                adsViewBanner, nativeAdIconView, clickableViews);
    }

}
