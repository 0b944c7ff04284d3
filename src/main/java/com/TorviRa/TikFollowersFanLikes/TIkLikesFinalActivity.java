/*
 * Collects a video link from the user and, when the field is not empty, opens
 * TikLikesFinal2Activity, while filling three Facebook Audience Network ad slots: a fixed banner,
 * a native banner and a full native ad card. onCreate binds the views and click listeners, then,
 * only if a network is active, starts the three ad requests. Each request loads asynchronously,
 * and its listener fills its container when the SDK reports the ad loaded. loadNativeAds and its
 * listener share the nativeAds, adsView and nativeAdsContainer fields, so the card must be
 * inflated before the load result arrives.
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

public class TIkLikesFinalActivity extends AppCompatActivity {
    LinearLayout adsChoicesContainer;
    AdChoicesView adsChoicesView;
    CardView adsView;
    private LinearLayout adsViewBanner2;
    private EditText etLink;
    private ImageView imgSearch;
    private ImageView ivBack;
    private LinearLayout llProgress;
    NativeAd nativeAds;
    LinearLayout nativeAdsContainer;
    private NativeAdLayout nativeAdsLayout2;
    private NativeBannerAd nativeBannerAds2;
    private ProgressBar spinner;

    /**
     * Handles the search icon: it checks the link field, then moves to the next screen without
     * passing the typed text along.
     */
    class SearchClickListener implements View.OnClickListener {
        @SuppressLint({"WrongConstant"})
        public void onClick(View view) {
            // matches("") is true only for a zero-length string, so a link made of spaces passes
            // the check.
            if (etLink.getText().toString().matches("")) {
                etLink.setError("Fill Your Video URL First");
                Toast.makeText(TIkLikesFinalActivity.this, "Please Video URL to Get More Likes", Toast.LENGTH_SHORT).show();
                return;
            }

            // startActivity returns without waiting for the next screen, so the progress view is
            // shown and hidden again within this one call.
            llProgress.setVisibility(View.VISIBLE);
            startActivity(new Intent(TIkLikesFinalActivity.this, TikLikesFinal2Activity.class));
            llProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the back arrow by running the same path as the system back button.
     */
    class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
                onBackPressed();
            }
        }

    /**
     * Wires the input and navigation views first, so the screen works offline; the ad calls come
     * last and depend on the connection check.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.tiktok_act_likes_final);
        spinner = findViewById(R.id.progressBar);
        llProgress = findViewById(R.id.llProgress);
        ivBack = findViewById(R.id.ivBack);
        imgSearch = findViewById(R.id.imgSearch);
        // INVISIBLE keeps the progress view's space in the layout until the first search click
        // sets it to GONE.
        llProgress.setVisibility(View.INVISIBLE);
        etLink = findViewById(R.id.etLink);
        imgSearch.setOnClickListener(new SearchClickListener());
        ivBack.setOnClickListener(new BackClickListener());
        nativeAdsContainer = findViewById(R.id.native_ad_container);
        // When offline, no ad request is made and all three ad containers stay as the layout
        // defines them.
        if (isOnline()) {
            showBanner();
            showBanner2();
            loadNativeAds();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Looks only at the default active network; with no default network the info is null and the
     * result is false.
     */
    private boolean isOnline() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public void loadNativeAds() {
        try {
            // Inflating with attachToRoot false uses the container's layout parameters without
            // attaching, so the card is added exactly once by the next line.
            this.adsView = (CardView) getLayoutInflater().inflate(R.layout.rc_native_ads_unit, this.nativeAdsContainer, false);
            this.nativeAdsContainer.addView(this.adsView);
            if (isOnline()) {
                // The container stays hidden until onAdLoaded fills the card, so an empty card
                // never shows if the load fails.
                this.nativeAdsContainer.setVisibility(View.GONE);
                this.nativeAds = new NativeAd(this, getString(R.string.fb_native));
                this.nativeAds.setAdListener(new NativeAdListener() {
                    public void onMediaDownloaded(Ad ad) {
                    }

                    // A failed load only logs the error, so the container stays hidden.
                    public void onError(Ad ad, AdError adError) {
                        Log.d("error", String.valueOf(adError));
                    }

                    public void onAdLoaded(Ad ad) {
                        try {
                            // Checks that the callback belongs to the ad this screen requested and
                            // that the card exists before touching the views.
                            if (nativeAds != null && nativeAds == ad && adsView != null) {
                                // Clears any earlier view registration so viewNative can register
                                // the card again.
                                nativeAds.unregisterView();
                                adsChoicesContainer = adsView.findViewById(R.id.ad_choices_container);
                                // The AdChoices view goes in at index 0 so it sits before any
                                // other children of its container.
                                adsChoicesView = new AdChoicesView(TIkLikesFinalActivity.this, nativeAds, true);
                                adsChoicesContainer.addView(adsChoicesView, 0);
                                nativeAdsContainer.setVisibility(View.VISIBLE);
                                viewNative(nativeAds, adsView, TIkLikesFinalActivity.this);
                                nativeAds.setOnTouchListener(new View.OnTouchListener() {
                                    public boolean onTouch(View view, MotionEvent motionEvent) {
                                        // Returning false below means the touch is never consumed
                                        // here, so the ad's own click handling still runs.
                                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                                            view.getId();
                                        }
                                        return false;
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    public void onAdClicked(Ad ad) {
                    }

                    public void onLoggingImpression(Ad ad) {
                    }
                });
                this.nativeAds.loadAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills a card's child views from a loaded ad, looking each one up by id. A missing view
     * throws a NullPointerException that the catch below swallows, which can leave the card partly
     * filled and not registered for clicks.
     */
    public static void viewNative(NativeAd nativeAd, View adView, Context context) {
        try {
            AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
            MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
            TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
            // Every media callback is empty; the listener has no effect on playback.
            nativeAdMedia.setListener(new MediaViewListener() {
                public void onPause(MediaView mediaView) {
                }

                public void onPlay(MediaView mediaView) {
                }

                public void onFullscreenBackground(MediaView mediaView) {
                }

                public void onFullscreenForeground(MediaView mediaView) {
                }

                public void onComplete(MediaView mediaView) {
                }

                public void onEnterFullscreen(MediaView mediaView) {
                }

                public void onExitFullscreen(MediaView mediaView) {
                }

                public void onVolumeChange(MediaView mediaView, float f) {
                }
            });
            TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
            Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            // INVISIBLE rather than GONE keeps the button's space when the ad has no call to
            // action, so the card layout does not shift.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
            // Only the icon, media and button respond to clicks; the title and body are not
            // clickable.
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdIcon);
            clickableViews.add(nativeAdMedia);
            clickableViews.add(nativeAdCallToAction);
            // Registration must follow the text setup, and it binds the whole card together with
            // the media and icon views the SDK fills.
            nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
            // Tags each component with its role for the SDK after registration.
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
     * Unlike isOnline, this scans every network the system reports and returns true as soon as any
     * one is CONNECTED; a null manager or null array gives false.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
        if (allNetworkInfo != null) {
            for (NetworkInfo networkInfo : allNetworkInfo) {
                if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requests the native banner; the view is built only in the listener once the ad arrives.
     */
    public void showBanner2() {
        this.nativeBannerAds2 = new NativeBannerAd(this, getString(R.string.fb_banner));
        this.nativeBannerAds2.setAdListener(new NativeAdListener() {
            public void onMediaDownloaded(Ad ad) {
            }

            public void onError(Ad ad, AdError adError) {
                Log.e("errorrshowbanner", adError.getErrorMessage());
            }

            public void onAdLoaded(Ad ad) {
                // The identity check ignores callbacks from any ad other than the one stored in
                // nativeBannerAds2.
                if (nativeBannerAds2 != null && nativeBannerAds2 == ad) {
                    inflateAd2(nativeBannerAds2);
                }
            }

            public void onAdClicked(Ad ad) {
            }

            public void onLoggingImpression(Ad ad) {
            }
        });
        this.nativeBannerAds2.loadAd();
    }

    /**
     * Builds the banner view inside native_banner_ad_container1 and binds it to the loaded ad.
     */
    private void inflateAd2(NativeBannerAd nativeBannerAd) {
        // Clears any earlier view registration before this view is registered below.
        nativeBannerAd.unregisterView();
        this.nativeAdsLayout2 = findViewById(R.id.native_banner_ad_container1);
        this.adsViewBanner2 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.native_bannerads_layout, this.nativeAdsLayout2, false);
        this.nativeAdsLayout2.addView(this.adsViewBanner2);
        RelativeLayout adChoicesContainer = this.adsViewBanner2.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeBannerAd, this.nativeAdsLayout2);
        // Clearing first means the options view is the only child of its container, even if this
        // runs again.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = this.adsViewBanner2.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = this.adsViewBanner2.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = this.adsViewBanner2.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIcon = this.adsViewBanner2.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = this.adsViewBanner2.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // As in viewNative, a missing call to action hides the button but keeps its space.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
        // Here the title and button take clicks; the icon view is passed separately for the SDK to
        // fill.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeBannerAd.registerViewForInteraction(this.adsViewBanner2, nativeAdIcon, clickableViews);
    }

    /**
     * Places a 50dp-high standard banner; the view is attached before loadAd so it shows in place
     * once the ad loads.
     */
    public void showBanner() {
        RelativeLayout adContainer = findViewById(R.id.adView);
        AdView adView = new AdView(this, getString(R.string.fb_org_banner), AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);
        adView.loadAd();
    }
}
