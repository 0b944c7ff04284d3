/*
 * Card-picking screen where each of three face-down cards flips once to reveal a random bonus of
 * 500, 5000 or 10000, added to a running total on screen. Fliper drives the flip and calls
 * imageAnim at its midpoint; imageAnim picks the value, swaps the image and updates total and
 * count. NextClickListener reads both fields to either open TikFollowCmnts_EndActivity or show a
 * dialog. The second card also tries to show the rewarded video held in TIkMainActivity, and a
 * native banner fills native_banner_ad_container when a network is up.
 */
package com.TorviRa.TikFollowersFanLikes;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import java.util.Random;

public class TikFollowCmntsFinal2Activity extends AppCompatActivity {
    private ImageView imgNext;
    private ImageView ivBack;
    private ImageView ivCard1;
    private ImageView ivCard2;
    private ImageView ivCard3;
    /**
     * Possible bonus values; imageAnim maps each one to a card drawable, so any new value needs a
     * matching branch there.
     */
    public static int imgArray[] = {500, 5000, 10000};
    /**
     * Replaced on each showDailog call; the No handler dismisses whichever dialog is current.
     */
    Dialog dialog;
    private TextView txtCount;
    /**
     * Running total of the bonuses revealed, shown in txtCount.
     */
    int total = 0;
    private NativeBannerAd nativeBannerAds;
    private NativeAdLayout nativeAdsLayout;
    private LinearLayout adsViewBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiktok_act_cmnts_final2);
        imgNext = findViewById(R.id.imgNext);
        ivBack = findViewById(R.id.ivBack);
        ivCard1 = findViewById(R.id.ivCard1);
        ivCard2 = findViewById(R.id.ivCard2);
        ivCard3 = findViewById(R.id.ivCard3);
        txtCount = findViewById(R.id.txtCount);

        ivBack.setOnClickListener(new BackClickListener());
        imgNext.setOnClickListener(new NextClickListener());
        ivCard1.setOnClickListener(new Card1ClickListener());
        ivCard2.setOnClickListener(new Card2ClickListener());
        ivCard3.setOnClickListener(new Card3ClickListener());
        // Offline, the banner is never requested and its container stays as laid out.
        if (isOnline()) {
                showBanner();
        }
    }

    class Card1ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Fliper(ivCard1);
        }
    }

    class Card2ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Tries the rewarded video first; the flip starts right after, whether or not a video
            // shows.
            rewardedvideoAd();
            Fliper(ivCard2);
        }
    }

    class Card3ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            Fliper(ivCard3);
        }
    }

    /**
     * Two-phase flip: oa1 shrinks scaleX from 1 to 0, and when it ends imageAnim swaps in the
     * revealed card while the card is edge-on, then oa2 grows it back to 1. The swap waits for oa1
     * to end so the image change isn't seen mid-animation.
     */
    public void Fliper(ImageView iv) {
        final ObjectAnimator oa1 = ObjectAnimator.ofFloat(iv, "scaleX", 1f, 0f);
        final ObjectAnimator oa2 = ObjectAnimator.ofFloat(iv, "scaleX", 0f, 1f);
        oa1.setInterpolator(new DecelerateInterpolator());
        oa2.setInterpolator(new AccelerateDecelerateInterpolator());
        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                imageAnim(iv);
                oa2.start();
            }
        });
        // Disabled as the flip starts, so each card adds its bonus only once.
        iv.setClickable(false);
        oa1.start();

    }

    /**
     * Picks one of the three values with equal chance and sets its drawable; res stays 0 only for
     * a value with no branch, and imgArray holds no such value.
     */
    public void imageAnim(ImageView iv) {
        Random r = new Random();
        int i = imgArray[r.nextInt(imgArray.length)];
        int res = 0;
        if (i == 500) {
            res = R.drawable.tiktok_card_500;
        } else if (i == 5000) {
            res = R.drawable.tiktok_card_5000;
        } else if (i == 10000) {
            res = R.drawable.tiktok_card_10000;
        }
        iv.setImageResource(res);
        // Example: flips revealing 500 and then 10000 give a total of 10500, shown as +10500.
        total = total + i;
        // count becomes 2*count+1, so it runs 0, 1, 3, 7 over the first three flips.
        count = count + (count + 1);
        txtCount.setText("+" + total);
    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    /**
     * Flip counter updated only in imageAnim; it is 2 or more from the second flip on.
     */
    int count = 0;

    class NextClickListener implements View.OnClickListener {

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {
            // total stays 0 until a card has flipped; with one flip, count is 1 and the dialog
            // shows instead.
            if (total == 0) {
                Toast.makeText(TikFollowCmntsFinal2Activity.this, "Please Open Atleast Two Card to Add", Toast.LENGTH_SHORT).show();
            } else {
                Log.e("catch", "" + count);
                // Two flips leave count at 3, which passes this check, and each later click starts
                // the end screen again.
                if (count >= 2) {
                    startActivity(new Intent(TikFollowCmntsFinal2Activity.this, TikFollowCmnts_EndActivity.class));
                } else {
                    showDailog();
                }
            }
        }
    }

    /**
     * Builds a fresh untitled dialog each time: full width, content height and centered, with a
     * transparent window so only the layout's own background shows.
     */
    private void showDailog() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tiktok_act_dailog);
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // tvNo must exist in tiktok_act_dailog, or setOnClickListener throws after the dialog is
        // already showing.
        TextView tvNo = dialog.findViewById(R.id.tvNo);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });

    }

    /**
     * Shows the rewarded video held by TIkMainActivity when it has loaded and the connection check
     * passes, else loads it again. Exceptions are printed, so the flip goes on regardless.
     */
    private void rewardedvideoAd() {
        try {
            if (Internet_Connect.checkInternetConnection(TikFollowCmntsFinal2Activity.this)) {
                // rewardedVideoAd is a static field of another activity; if it is null, this call
                // throws and the outer catch prints the exception.
                if (TIkMainActivity.rewardedVideoAd.isAdLoaded()) {
                    TIkMainActivity.rewardedVideoAd.show();
                } else {
                    try {
                        // This click shows no video; the load only serves a later call.
                        TIkMainActivity.rewardedVideoAd.loadAd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when an active network exists and is connected; null network info gives false.
     */
    private boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * The listener checks against nativeBannerAds, so the field is assigned before loadAd; load
     * errors are only logged.
     */
    public void showBanner() {
        nativeBannerAds = new NativeBannerAd(this, getString(R.string.fb_banner));
        nativeBannerAds.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("errorrshowbanner", error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores callbacks for any ad other than the one this screen requested.
                if (nativeBannerAds == null || nativeBannerAds != ad) {
                    return;
                }
                inflateAd(nativeBannerAds);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });
        nativeBannerAds.loadAd();
    }

    /**
     * Appends a newly inflated row to native_banner_ad_container on each call and fills it from
     * the ad. The call-to-action is hidden but keeps its space when the ad has none.
     */
    private void inflateAd(NativeBannerAd nativeBannerAds) {
        nativeBannerAds.unregisterView();
        nativeAdsLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        adsViewBanner = (LinearLayout) inflater.inflate(R.layout.native_bannerads_layout, nativeAdsLayout, false);
        nativeAdsLayout.addView(adsViewBanner);
        RelativeLayout adChoicesContainer = adsViewBanner.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAds, nativeAdsLayout);
        // Clearing first leaves a single options view in the choices container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adsViewBanner.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adsViewBanner.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adsViewBanner.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adsViewBanner.findViewById(R.id.native_icon_view);
        Button adcalltoActionBtn = adsViewBanner.findViewById(R.id.native_ad_call_to_action);
        adcalltoActionBtn.setText(nativeBannerAds.getAdCallToAction());
        adcalltoActionBtn.setVisibility(
                nativeBannerAds.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAds.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAds.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAds.getSponsoredTranslation());
        // The title and button take clicks; the icon view is registered separately below.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(adcalltoActionBtn);
        nativeBannerAds.registerViewForInteraction(
                adsViewBanner,
                nativeAdIcon,
                clickableViews);
    }
}
