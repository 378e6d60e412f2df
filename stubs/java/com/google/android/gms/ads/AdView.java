/*
 * Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads): a banner view. There is no
 * ad network here, so no ad ever loads and the view stays empty; it keeps the last request it was
 * given.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdRequest adRequest;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Keeps the request; nothing is loaded.
     */
    public void loadAd(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    /**
     * Nothing is loaded, so there is nothing to release.
     */
    public void destroy() {
    }

    /**
     * The request last passed to loadAd (stand-in only, for tests), or null.
     */
    public AdRequest getAdRequest() {
        return adRequest;
    }
}
