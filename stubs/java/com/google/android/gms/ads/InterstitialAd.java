/*
 * Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads): a full-screen ad.
 * There is no ad network here, so no ad ever loads: the listener's onAdLoaded is never called,
 * isLoaded stays false and show() has nothing to show. It keeps the last request it was given.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;
    private AdRequest adRequest;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Keeps the request; nothing is loaded.
     */
    public void loadAd(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        Log.w("InterstitialAd", "show: no ad has loaded");
    }

    /**
     * The request last passed to loadAd (stand-in only, for tests), or null.
     */
    public AdRequest getAdRequest() {
        return adRequest;
    }
}
