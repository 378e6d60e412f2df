/*
 * Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads): the banner sizes an AdView
 * can be given. Only the smart banner (full width, height chosen by the screen) is used.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
