/*
 * Callback interface that gets notified when a Facebook interstitial ad closes.
 */
package com.TorviRa.TikFollowersFanLikes.TikFollowersFacebook;

public interface AdsListner {
    void FBAdclose();
}
