/*
 * Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads). There is no ad network
 * here: initialising only writes to the log.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationCode) {
        Log.i("MobileAds", "initialize " + applicationCode + ": no ad network here, no ad will load");
    }
}
