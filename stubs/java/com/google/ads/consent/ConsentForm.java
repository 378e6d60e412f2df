/*
 * Stand-in for the Google consent SDK's ConsentForm and its Builder (com.google.ads.consent).
 * There is no form server here: load() reports the form loaded and show() reports it opened but
 * displays nothing, so the form is never closed and no choice is made through it. Like the SDK,
 * the listener is called on the main thread after the call has returned.
 */
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {

    private final ConsentFormListener listener;

    private ConsentForm(Builder builder) {
        listener = builder.listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(listener::onConsentFormLoaded);
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(listener::onConsentFormOpened);
    }

    public static class Builder {

        private ConsentFormListener listener;

        public Builder(Context context, URL privacyPolicyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        // The options below would be the choices the form offers; no form is shown here.

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public Builder withAdFreeOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
