package com.TorviRa.TikFollowersFanLikes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Internet_Connect {

    /**
     * True when the active network is connected; no active network counts as offline.
     */
    public static boolean checkInternetConnection(Context context) {
        // Tests go offline by setting this active network to null; the null check below then
        // reports offline.
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }
}
