// Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry serves: it
// fetches and shows no ads, it only lets the app's ad code run. Only the members the app calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A banner slot: it stays empty, as no ad is fetched. */
public class AdView extends RelativeLayout {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Does nothing here; the SDK fetches a banner.
     */
    public void loadAd() {
    }
}
