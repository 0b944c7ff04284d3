/*
 * Runs a three-card reveal: each card click plays a flip that, at its midpoint, shows a randomly
 * picked card image and adds its value to a running total in txtCount. Next needs at least one
 * flip; with count at 2 or more it opens TikLikesEndActivity, otherwise it shows a dialog. Card 2
 * also tries to show the rewarded video ad held statically by TIkMainActivity. A native banner is
 * requested when online, through isOnline, showBanner and inflateAd.
 */
package com.TorviRa.TikFollowersFanLikes;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.ActionBar;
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
import java.util.Random;

public class TikLikesFinal2Activity extends AppCompatActivity {

    private ImageView ivBack;
    private ImageView imgNext;
    private ImageView ivCard1,ivCard2,ivCard3;
    private NativeAdLayout nativeAdsLayout;
    private LinearLayout adsViewBanner;
    private NativeBannerAd nativeBannerAds;
    /**
     * Card values to draw from; the switch in imageAnim maps each to a drawable, and a value
     * without a case there would leave the resource at 0.
     */
    public static int[] imgArray = {500, 5000, 10000};
    /**
     * imageAnim sets this to 2*count+1, so it goes 0, 1, 3, 7 over successive flips; each card
     * stops taking clicks once flipped, so there are at most three flips and 7 is the highest
     * value.
     */
    int count = 0;
    /**
     * Sum of the drawn values: at least 500 after one flip, so 0 means no flip yet, and at most
     * 30000 after three.
     */
    int total = 0;
    private TextView txtCount;
    /**
     * Replaced by each showDailog call.
     */
    Dialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiktok_act_likes_final2);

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


        if (isOnline()) {
            showBanner();
        }
    }

    /**
     * A flip in two halves on scaleX: oa1 squeezes the card from full width to 0, and its end
     * listener swaps the image and starts oa2 to widen it back to 1.
     */
    public void Fliper(ImageView imageView) {
        final ObjectAnimator oa1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0f);
        final ObjectAnimator oa2 = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1f);
        oa1.setInterpolator(new DecelerateInterpolator());
        oa2.setInterpolator(new AccelerateDecelerateInterpolator());
        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // The swap runs while the card is at zero width, so the new face appears only as
                // it opens.
                imageAnim(imageView);
                oa2.start();
            }
        });
        // The card stops taking clicks as soon as its flip starts.
        imageView.setClickable(false);
        oa1.start();
    }

    public void imageAnim(ImageView iv){
        // Each call makes a new Random and picks one of the three values with equal chance.
        Random random = new Random();
        int i = imgArray[random.nextInt(imgArray.length)];
        int res = 0;
        switch (i){
            case 500 :
                res = R.drawable.tiktok_card_500;
                break;
            case 5000 :
                res = R.drawable.tiktok_card_5000;
                break;
            case 10000:
                res = R.drawable.tiktok_card_10000;
                break;
        }
        // res stays 0 only if i matches no case, which the current array cannot produce.
        iv.setImageResource(res);
        // For example, 500 then 10000 shows "+10500".
        total += i;
        // Equivalent to 2*count+1: the first flip gives 1, the second 3, the third 7.
        count = count+(count+1);
        // The total is shown with a leading plus sign.
        txtCount.setText("+"+total);
    }
    class Card3ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Fliper(ivCard3);
        }

    }

    class Card2ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The ad attempt runs first, but the flip starts whatever it does.
            rewardedvideoAd();
            Fliper(ivCard2);
        }

    }

    class Card1ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Fliper(ivCard1);
        }

    }

    class NextClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View v) {

                // total is 0 only while no card has been flipped.
                if (total == 0) {
                    Toast.makeText(TikLikesFinal2Activity.this, "Please Open Atleast Two Card to Add", Toast.LENGTH_SHORT).show();
                } else {
                    // Logs count at error level under the tag catch.
                    Log.e("catch",""+count);
                    // count is 1 after one flip and 3 or more after two, so a single flip leads to
                    // the dialog.
                    if (count >=2) {
                        startActivity(new Intent(TikLikesFinal2Activity.this, TikLikesEndActivity.class));
                    }
                    else {
                        showDailog();

                    }

                }
        }
    }
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    }
    /**
     * Builds a new untitled dialog on each call, full width and centred, with a transparent window
     * background so only the layout's own shape shows.
     */
    private void showDailog(){
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.tiktok_act_dailog);
        // Being cancelable, the dialog also closes with the back key, not only through tvNo.
        dialog.setCancelable(true);
        dialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        TextView tvNo=dialog.findViewById(R.id.tvNo);
        // tvNo closes the dialog; no other view in it gets a listener here.
        tvNo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dialog.dismiss();
            dialog.cancel();

        }
    });


    }



    /**
     * Does nothing without a connection; otherwise it shows the shared ad if one is loaded, or
     * asks it to load. Any exception, including one from a null shared ad, is printed and
     * swallowed.
     */
    private void rewardedvideoAd() {
        try {
            // Internet_Connect.checkInternetConnection decides; a false result returns before the
            // shared ad is touched.
            if (!Internet_Connect.checkInternetConnection(this)){
                return;
            }
            // A loaded ad is shown and the method returns; else the ad is loaded again.
            if (TIkMainActivity.rewardedVideoAd.isAdLoaded()) {
                TIkMainActivity.rewardedVideoAd.show();
                return;
            }
            try {
                // A load started here is not shown by this call; only a later call can show it.
                TIkMainActivity.rewardedVideoAd.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when an active network exists and reports itself connected.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    public void showBanner() {

        // Same banner request as on the end screen, with the placement ID from fb_banner.
        nativeBannerAds = new NativeBannerAd(
                TikLikesFinal2Activity.this,
                getString(R.string.fb_banner));
        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Failures are only logged, and no banner is added.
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
        // Asynchronous; onAdLoaded later calls inflateAd with the current ad.
        nativeBannerAds.loadAd();
    }

    private void inflateAd(NativeBannerAd nativeBannerAd) {
        // Drops any earlier view binding before the new one is made.
        nativeBannerAd.unregisterView();

        nativeAdsLayout = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(TikLikesFinal2Activity.this);
        // With attachToRoot false, addView does the attaching; each call adds one more child.
        adsViewBanner = (LinearLayout) inflater.inflate(R.layout.native_bannerads_layout, nativeAdsLayout, false);
        nativeAdsLayout.addView(adsViewBanner);

        RelativeLayout adChoicesContainer = adsViewBanner.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, nativeAdsLayout);
        // Emptied first so the holder keeps a single options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = adsViewBanner.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adsViewBanner.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adsViewBanner.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adsViewBanner.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adsViewBanner.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space in the layout.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());


        // The title and button take clicks; the icon view is passed on its own.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(adsViewBanner, nativeAdIconView, clickableViews);
    }
}
