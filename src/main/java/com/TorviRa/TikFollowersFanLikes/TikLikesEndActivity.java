/*
 * Shows a finishing screen with a 24-hour countdown, a rate button, back and home buttons, and a
 * native banner ad when a network is up. onCreate turns 86400 seconds into milliseconds and starts
 * a CountDownTimer whose onTick writes the time left as HH:MM:SS through formatNumber. onDestroy
 * cancels that timer. The ad path runs isOnline, then showBanner, whose listener passes the loaded
 * ad to inflateAd to build and register the banner view.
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

public class TikLikesEndActivity extends AppCompatActivity {

    private TextView textViewCountDown;

    /**
     * Created in startCountDownTimer during every onCreate, so onDestroy can cancel it without a
     * null check.
     */
    private CountDownTimer countDownTimer;
    /**
     * Holds milliseconds once onCreate has multiplied it by 1000.
     */
    private long remainingTime;
    private boolean didStartCountDown = false;
    /**
     * Store page opened by rateus; being public and static, other classes can read or replace it.
     */
    public static String RATE_US ="https://play.google.com/store/apps/details?id=com.TorviRa.TikFollowersFanLikes";
    private NativeAdLayout nativeAdsLayout;
    private LinearLayout adsViewBanner;
    /**
     * The ad most recently requested by showBanner; onAdLoaded compares each callback's ad against
     * it.
     */
    private NativeBannerAd nativeBannerAds;
    private ImageView imgRate, ivBack,ivHome;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiktok_act_likes_end);
        textViewCountDown = findViewById(R.id.textViewCountDown);

        // 86400 seconds is 24 hours; times 1000 gives 86,400,000 ms for the timer.
        remainingTime = (Integer.parseInt("86400"));
        remainingTime = remainingTime * 1000;
        // A 1 ms interval asks for ticks as often as the framework can deliver them; the text
        // still changes only once a second because onTick drops the sub-second part.
        startCountDownTimer(remainingTime, 1);

        imgRate = findViewById(R.id.imgRate);
        ivBack = findViewById(R.id.ivBack);
        ivHome = findViewById(R.id.ivHome);



        imgRate.setOnClickListener(new RateClickListener());
        ivBack.setOnClickListener(new BackClickListener());
        ivHome.setOnClickListener(new HomeClickListener());

        // The banner is requested once, and only if a connection exists at creation; it is not
        // retried later.
        if (isOnline()) {
            showBanner();
        }
    }
    @Override
    protected void onDestroy() {
        // Stops further ticks so onTick does not keep updating the view of a destroyed activity.
        countDownTimer.cancel();
        super.onDestroy();
    }
    class HomeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Starts the main screen on top of this one without finishing it, so back from there
            // returns here.
            startActivity(new Intent(TikLikesEndActivity.this,TIkMainActivity.class));
        }

    }
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }

    class RateClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            rateus();
        }

    }

    /**
     * The parameters shadow the remainingTime field; the timer is kept in the field so onDestroy
     * can reach it, and counts down from the value passed in.
     */
    private void startCountDownTimer(final long remainingTime, final long countDownInterval) { //24h
        countDownTimer = new CountDownTimer(remainingTime,countDownInterval) {

            @Override
            public void onTick(long time) {


                // Example: time 3,725,000 gives 3725 s, 62 min and 1 h; the modulos below turn
                // that into 5 s and 2 min, shown as 01:02:05. The first tick after a 24 h start
                // shows 23:59:59. Hours are never wrapped.
                long seconds = (time / 1000);
                long minutes = seconds / 60;
                long hours = minutes / 60;

                // When the larger unit is zero the smaller one is already below 60, so skipping
                // the modulo gives the same result.
                if (minutes > 0) {
                    seconds = (seconds % 60);
                }

                if (hours > 0) {
                    minutes = (minutes % 60);
                }

                String textHours = formatNumber(hours);
                String textMinutes = formatNumber(minutes);
                String textSeconds = formatNumber(seconds);

                textViewCountDown.setText(textHours + ":" + textMinutes + ":" + textSeconds);
            }

            @Override
            public void onFinish() {


            }

        };

        countDownTimer.start();
        didStartCountDown = false;
    }

    /**
     * Pads to at least two digits: 5 becomes 05, 12 stays 12, and values of 100 or more keep all
     * their digits.
     */
    private String formatNumber(long num) {
        if (num < 10) {
            return "0" + num;
        } else {
            return "" + num;
        }
    }

    public void rateus() {

        // ACTION_VIEW with an https URI lets any app that handles such links open the page; with
        // no such app, startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(RATE_US)));
    }


    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null here, so the method returns true only when one exists and
        // reports itself connected.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public void showBanner() {

        // The placement ID comes from the fb_banner string resource.
        nativeBannerAds = new NativeBannerAd(
                TikLikesEndActivity.this,
                getString(R.string.fb_banner));
        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Load failures are only logged; no view is added and the container stays as the
                // layout defines it.
                Log.e("errorrshowbanner", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore callbacks for an ad other than the current one
                if (nativeBannerAds == null || nativeBannerAds != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                inflateAd(nativeBannerAds);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        nativeBannerAds.setAdListener(adListener);
        // Loading is asynchronous; the result arrives through the listener set just above.
        nativeBannerAds.loadAd();
    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Clears any earlier registration before this ad is bound to new views.
        nativeBannerAd.unregisterView();

        nativeAdsLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(TikLikesEndActivity.this);
        // Inflated with attachToRoot false and then added by hand; each call adds another child to
        // the container.
        adsViewBanner = (LinearLayout) inflater.inflate(R.layout.native_bannerads_layout, nativeAdsLayout, false);
        nativeAdsLayout.addView(adsViewBanner);

        RelativeLayout adChoicesContainer = adsViewBanner.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdsLayout);
        // Emptying the holder first keeps a single options view in it.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adsViewBanner.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adsViewBanner.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adsViewBanner.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adsViewBanner.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adsViewBanner.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE, not GONE, keeps the button's space so the layout does not shift.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


        // Only the title and the button are made clickable; the icon is passed separately as the
        // icon view.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adsViewBanner, nativeAdIconView, clickableViews);
    }
}
