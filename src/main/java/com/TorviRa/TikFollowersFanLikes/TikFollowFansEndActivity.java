/*
 * Runs the fans end screen: a 24-hour countdown shown as HH:MM:SS, buttons to rate, go back or go
 * home, and a native banner ad when online. onCreate starts the CountDownTimer with INTERVAL as
 * its tick period. Each onTick splits the remaining milliseconds into hours, minutes and seconds
 * and pads them through formatNumber, and onDestroy cancels the timer. Rate opens RATE_US through
 * an ACTION_VIEW intent, and home starts TIkMainActivity. showBanner loads the ad, and inflateAd
 * fills and registers the banner views once the held ad reports that it has loaded.
 */
package com.TorviRa.TikFollowersFanLikes;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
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

public class TikFollowFansEndActivity extends AppCompatActivity {

    public static String RATE_US = "https://play.google.com/store/apps/details?id=com.TorviRa.TikFollowersFanLikes";

    private ImageView imgRate, ivBack, ivHome;
    private NativeAdLayout nativeAdsLayout;
    private LinearLayout adsViewBanner;
    private NativeBannerAd nativeBannerAds;
    private TextView textViewCountDown;
    private CountDownTimer countDownTimer;
    private long remainingTime;
    /**
     * Tick interval in milliseconds passed to CountDownTimer, so ticks are requested every 1 ms.
     */
    private final long INTERVAL = 1;

    private boolean didStartCountDown = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiktok_act_fans_end);

        textViewCountDown = findViewById(R.id.textViewCountDown);

        // 86400 seconds times 1000 gives 86,400,000 ms, a 24-hour countdown.
        final String timeString = "86400";
        remainingTime = Integer.parseInt(timeString);
        remainingTime = remainingTime * 1000;

        startCountDownTimer(remainingTime, INTERVAL);

        imgRate = findViewById(R.id.imgRate);
        ivBack = findViewById(R.id.ivBack);
        ivHome = findViewById(R.id.ivHome);

        imgRate.setOnClickListener(new RateClickListener());
        ivBack.setOnClickListener(new BackClickListener());
        ivHome.setOnClickListener(new HomeClickListener());

        if (isOnline()){
            showBanner();
        }

    }

    @Override
    protected void onDestroy() {
        // Stops the timer so onTick no longer writes to the view after destruction; onCreate
        // creates the timer without any condition, so it is non-null here.
        countDownTimer.cancel();
        super.onDestroy();
    }

    private void startCountDownTimer(long millisUntilFinished, long countDownInterval) {
        countDownTimer = new CountDownTimer(millisUntilFinished, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3,725,000 ms gives sec 3725, mm 62 and hh 1, then sec 3725 % 60 = 5 and
                // mm 62 % 60 = 2, displayed as 01:02:05.
                long sec = millisUntilFinished / 1000;
                long mm = sec / 60;
                long hh = mm / 60;
                // The modulo keeps only the leftover seconds and minutes once a larger unit is
                // non-zero.
                sec = (mm > 0 ? sec % 60 : sec);
                mm = (hh > 0 ? mm % 60 : mm);
                String strHH = formatNumber(hh);
                String strMM = formatNumber(mm);
                String strSS = formatNumber(sec);
                textViewCountDown.setText(strHH + ":" + strMM + ":" + strSS);
            }

            @Override
            public void onFinish() {

            }
        };
        countDownTimer.start();
        didStartCountDown = false;
    }

    /**
     * Pads single digits to two characters, e.g. 7 gives 07 and 12 stays 12, so each HH:MM:SS
     * field is at least two characters wide.
     */
    private String formatNumber(long number) {
        String strNumber;
        if (number < 10) {
            strNumber = "0"+number;
        } else {
            strNumber = ""+number;
        }
        return strNumber;
    }

    class RateClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            rateus();
        }
    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Uses the inherited back handling, because this class does not override
            // onBackPressed.
            onBackPressed();
        }
    }

    class HomeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Starts the main screen without finishing this one.
            Intent i = new Intent(TikFollowFansEndActivity.this, TIkMainActivity.class);
            startActivity(i);
        }
    }

    public void rateus() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(RATE_US));
        startActivity(intent);
    }

    private boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    public void showBanner() {

        nativeBannerAds = new NativeBannerAd(this, getString(R.string.fb_banner));

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Failures are only logged under the errorrshowbanner tag; nothing retries the
                // load, and the container stays empty.
                Log.e("errorrshowbanner", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Guards against callbacks for an ad other than the one held in the field.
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
        // Any earlier view registration for this ad is released before new views are bound.
        nativeBannerAds.unregisterView();

        nativeAdsLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(TikFollowFansEndActivity.this);

        // The root is inflated unattached, cast to LinearLayout, then added to the container
        // manually.
        adsViewBanner = (LinearLayout) inflater.inflate(R.layout.native_bannerads_layout, nativeAdsLayout,false);
        nativeAdsLayout.addView(adsViewBanner);

        RelativeLayout adChoicesContainer = adsViewBanner.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(TikFollowFansEndActivity.this, nativeBannerAds, nativeAdsLayout);
        // Clearing keeps a single AdOptionsView, inserted at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adsViewBanner.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adsViewBanner.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adsViewBanner.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adsViewBanner.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adsViewBanner.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAds.getAdCallToAction());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAds.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAds.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAds.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAds.getSponsoredTranslation());

        // The title and the button are the clickable views; the icon view is passed as its own
        // argument.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        nativeBannerAds.registerViewForInteraction(
                adsViewBanner, nativeAdIconView, clickableViews);
    }
}
