/*
 * Stand-in for the AdMob mediation adapter class (com.google.ads.mediation.admob.AdMobAdapter).
 * It is only the key under which network extras are added to an AdRequest.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
