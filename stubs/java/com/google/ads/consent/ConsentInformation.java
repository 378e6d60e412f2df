/*
 * Stand-in for the Google consent SDK's ConsentInformation (com.google.ads.consent). There is no
 * consent server here: one instance per process keeps the status set through it (UNKNOWN until
 * set, and again after reset), an info update answers with that status, and since no server tells
 * where the request comes from, its location counts as unknown. Like the SDK, it answers on the
 * main thread after the call has returned.
 */
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    private static ConsentInformation instance;

    private ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public void requestConsentInfoUpdate(String[] publisherIds, final ConsentInfoUpdateListener listener) {
        final ConsentStatus status = consentStatus;
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentInfoUpdated(status));
    }

    /**
     * True: without a consent server the request's location is unknown.
     */
    public boolean isRequestLocationInEeaOrUnknown() {
        return true;
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
        this.consentStatus = consentStatus;
    }

    public ConsentStatus getConsentStatus() {
        return consentStatus;
    }

    /**
     * Forgets the kept status: it is UNKNOWN again.
     */
    public void reset() {
        consentStatus = ConsentStatus.UNKNOWN;
    }
}
