/*
 * Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads): callbacks of an ad
 * load. There is no ad network here, so onAdLoaded is never called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
