/*
 * Screen that collects a user ID, shows an interstitial before moving on to TikFansFinal2Activity,
 * and fills three ad slots when a network is up. onCreate loads the shared TikFbInter interstitial
 * first, so SearchClickListener can usually show it. Closing that interstitial fires FBAdclose,
 * which opens the next screen; when the interstitial isn't loaded, the next screen opens at once.
 * Ads come from Audience Network: showBanner puts a standard banner in R.id.adView, and
 * showBanner2 loads a native banner whose onAdLoaded calls inflateAd2. loadNativeAds loads a
 * native ad whose onAdLoaded calls the static viewNative to bind it to an inflated card.
 */
package com.TorviRa.TikFollowersFanLikes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.TorviRa.TikFollowersFanLikes.TikFollowersFacebook.AdsListner;
import com.TorviRa.TikFollowersFanLikes.TikFollowersFacebook.TikFbInter;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import java.util.ArrayList;
import java.util.List;

public class TikFansFinalActivity extends AppCompatActivity {
    private EditText etLink;
    private ImageView imgSearch;
    private ProgressBar spinner;
    private LinearLayout llProgress;
    private ImageView ivBack;
    /**
     * Parent of the native ad card; loadNativeAds hides it until an ad loads, so an empty card is
     * not shown.
     */
    LinearLayout nativeAdsContainer;
    CardView adsView;
    /**
     * Native ad checked by its own load callback; a callback for any other ad object returns
     * early.
     */
    NativeAd nativeAds;
    /**
     * Native banner loaded by showBanner2; its listener compares against this field, so the field
     * is assigned before loadAd is called.
     */
    private NativeBannerAd nativeBannerAds2;
    private LinearLayout adsViewBanner2;
    private NativeAdLayout nativeAdsLayout2;

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tiktok_act_fans_final);
        // Starts the interstitial load here so it has the time the user spends typing to finish
        // before the search click checks it.
        TikFbInter.getInstance().FBinterLoad(this);
        spinner = findViewById(R.id.progressBar);
        llProgress = findViewById(R.id.llProgress);
        ivBack = findViewById(R.id.ivBack);
        imgSearch = findViewById(R.id.imgSearch);
        // The progress row starts hidden; the click handlers only toggle it around startActivity.
        llProgress.setVisibility(View.INVISIBLE);
        etLink = findViewById(R.id.etLink);
        imgSearch.setOnClickListener(new SearchClickListener());
        ivBack.setOnClickListener(new BackClickListener());

        // Filled by loadNativeAds, which onCreate starts online with the two banner slots.
        nativeAdsContainer = findViewById(R.id.native_ad_container);
        // Without a network none of the three ad loads start, and the ad containers stay as the
        // layout defines them.
        if (isOnline()) {
            showBanner();
            showBanner2();
            loadNativeAds();
        }
    }

    class SearchClickListener implements View.OnClickListener {

        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {

            // matches("") is true only for an empty field, so a value made of spaces alone passes
            // on to the ad and the next screen.
            if ((etLink.getText().toString().matches(""))) {
                etLink.setError("Fill Your Tik Tok User ID First");
                Toast.makeText(TikFansFinalActivity.this, "Please TikTok User ID to Get More Fans", Toast.LENGTH_SHORT).show();
            } else {
                // When the interstitial is ready, the next screen waits for it to close; otherwise
                // CloseDialog runs and the screen opens straight away.
                if (TikFbInter.getInstance().FBinterisLoaded()) {
                    TikFbInter.getInstance().FBintershow();
                } else {
                    TikFbInter.getInstance().CloseDialog();
                    llProgress.setVisibility(View.VISIBLE);
                    startActivity(new Intent(TikFansFinalActivity.this, TikFansFinal2Activity.class));
                    llProgress.setVisibility(View.GONE);
                }
                // Registered on each valid click, after either branch above; FBAdclose opens
                // TikFansFinal2Activity once the interstitial is dismissed.
                TikFbInter.getInstance().setOnAdCloseListenr(new AdsListner() {
                    @Override
                    public void FBAdclose() {
                        // Both visibility changes run in the same handler on the UI thread, around
                        // a startActivity call that returns before the new screen appears.
                        llProgress.setVisibility(View.VISIBLE);
                        startActivity(new Intent(TikFansFinalActivity.this, TikFansFinal2Activity.class));
                        llProgress.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * True only when an active network exists and reports itself connected; with no active
     * network, getActiveNetworkInfo gives null and this returns false.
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
     * Inflates the card and attaches it before the ad loads, so onAdLoaded only fills views that
     * already exist. Any exception during setup is printed and swallowed.
     */
    public void loadNativeAds() {
        try {
            LayoutInflater inflater = getLayoutInflater();
            adsView = (CardView) inflater.inflate(R.layout.rc_native_ads_unit, nativeAdsContainer, false);
            nativeAdsContainer.addView(adsView);
            if (isOnline()) {
                // Hidden until onAdLoaded makes it visible; on a load error it stays hidden, since
                // onError only logs.
                nativeAdsContainer.setVisibility(View.GONE);
                nativeAds = new NativeAd(TikFansFinalActivity.this, getString(R.string.fb_native));
                nativeAds.setAdListener(new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError error) {
                        Log.d("error", String.valueOf(error));
                    }

                    @Override
                    public void onAdLoaded(final Ad ad) {
                        try {
                            // Ignores callbacks for any ad object other than the one held in
                            // nativeAds.
                            if (nativeAds == null || nativeAds != ad) {
                                return;
                            }
                            if (adsView == null) {
                                return;
                            }
                            // Clears any earlier view registration before viewNative registers the
                            // card again.
                            nativeAds.unregisterView();
                            adsChoicesContainer = adsView.findViewById(R.id.ad_choices_container);
                            // The AdChoicesView goes in at index 0, ahead of any views already in
                            // the container.
                            adsChoicesView = new AdChoicesView(TikFansFinalActivity.this, nativeAds, true);
                            adsChoicesContainer.addView(adsChoicesView, 0);
                            nativeAdsContainer.setVisibility(View.VISIBLE);
                            viewNative(nativeAds, adsView, TikFansFinalActivity.this);
                            // Returning false leaves the touch unconsumed, so the ad's own click
                            // handling still receives it.
                            nativeAds.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                        view.getId();
                                    }
                                    return false;
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

                nativeAds.loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    LinearLayout adsChoicesContainer;
    AdChoicesView adsChoicesView;

    /**
     * Static, so it needs the ad, the inflated card and a context passed in. It sets text and
     * visibility from the ad, registers the clickable parts and tags each view with its role. A
     * view id missing from the card throws inside the try; the exception is printed and the card
     * is left partly filled.
     */
    public static void viewNative(NativeAd nativeAds, View adView, Context context) {
        try {
            AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            // Every callback is empty, so media playback events change nothing on this screen.
            nativeAdMedia.setListener(new MediaViewListener() {
                @Override
                public void onVolumeChange(MediaView mediaView, float v) {

                }

                @Override
                public void onPause(MediaView mediaView) {

                }

                @Override
                public void onPlay(MediaView mediaView) {

                }

                @Override
                public void onComplete(MediaView mediaView) {

                }

                @Override
                public void onEnterFullscreen(MediaView mediaView) {

                }

                @Override
                public void onExitFullscreen(MediaView mediaView) {

                }

                @Override
                public void onFullscreenBackground(MediaView mediaView) {

                }

                @Override
                public void onFullscreenForeground(MediaView mediaView) {

                }
            });
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

            nativeAdSocialContext.setText(nativeAds.getAdSocialContext());
            nativeAdCallToAction.setText(nativeAds.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space, so the card's layout doesn't
            // shift when the ad has no call to action.
            nativeAdCallToAction.setVisibility(
                    nativeAds.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeAds.getAdvertiserName());
            nativeAdBody.setText(nativeAds.getAdBodyText());
            sponsoredLabel.setText(nativeAds.getSponsoredTranslation());
            // Only the icon, media and call-to-action respond to clicks; the title and body are
            // display only.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdIcon);
            clickableViews.add(nativeAdMedia);
            clickableViews.add(nativeAdCallToAction);
            nativeAds.registerViewForInteraction(
                    adView, nativeAdMedia, nativeAdIcon, clickableViews);
            // Marks each view with the ad component it shows; this doesn't change the displayed
            // content.
            NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
            NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
            NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
            NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
            NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the native banner; on success onAdLoaded hands it to inflateAd2, and on failure the
     * error text is only logged.
     */
    public void showBanner2() {
        nativeBannerAds2 = new NativeBannerAd(this, getString(R.string.fb_banner));
        nativeBannerAds2.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                Log.e("errorrshowbanner", error.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (nativeBannerAds2 == null || nativeBannerAds2 != ad) {
                    return;
                }
                inflateAd2(nativeBannerAds2);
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

        nativeBannerAds2.loadAd();
    }

    /**
     * Each call inflates a fresh banner row and appends it to native_banner_ad_container1, so a
     * second load would add a second row. All text comes straight from the ad.
     */
    private void inflateAd2(NativeBannerAd nativeBannerAds2) {
        nativeBannerAds2.unregisterView();

        nativeAdsLayout2 = findViewById(R.id.native_banner_ad_container1);

        LayoutInflater inflater = LayoutInflater.from(this);

        adsViewBanner2 = (LinearLayout) inflater.inflate(R.layout.native_bannerads_layout, nativeAdsLayout2, false);

        nativeAdsLayout2.addView(adsViewBanner2);

        RelativeLayout adChoicesContainer = adsViewBanner2.findViewById(R.id.ad_choices_container);
        // removeAllViews first leaves exactly one options view in the row's choices container.
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAds2, nativeAdsLayout2);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);


        TextView nativeAdTitle = adsViewBanner2.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adsViewBanner2.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adsViewBanner2.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = adsViewBanner2.findViewById(R.id.native_icon_view);
        Button adcalltoActionBtn = adsViewBanner2.findViewById(R.id.native_ad_call_to_action);
        adcalltoActionBtn.setText(nativeBannerAds2.getAdCallToAction());
        // When the ad has no call to action, the button is hidden but keeps its space in the row.
        adcalltoActionBtn.setVisibility(
                nativeBannerAds2.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAds2.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAds2.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAds2.getSponsoredTranslation());

        // The title and call-to-action are the clickable parts; the icon view is passed separately
        // below.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(adcalltoActionBtn);

        nativeBannerAds2.registerViewForInteraction(
                adsViewBanner2,
                nativeAdIcon,
                clickableViews);
    }

    /**
     * Standard 50dp banner added to R.id.adView and loaded at once; its load result isn't observed
     * here.
     */
    public void showBanner() {
        RelativeLayout adContainer = findViewById(R.id.adView);
        AdView adView = new AdView(this, getString(R.string.fb_org_banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
    }
}
