// Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry serves: it
// fetches and shows no ads, it only lets the app's ad code run. Only the members the app calls.
package com.facebook.ads;

import android.content.Context;
import android.widget.ImageView;

public class AdChoicesView extends ImageView {
    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
    }
}
