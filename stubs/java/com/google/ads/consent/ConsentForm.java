/*
 * Stand-in for the Google consent SDK's ConsentForm and its Builder (com.google.ads.consent).
 * There is no form server here: load() reports the form loaded, and show() puts up a plain dialog
 * with the options the Builder was given (personalised ads, non-personalised ads, ad-free) and
 * reports it opened. A choice closes it and calls onConsentFormClosed with that status, or with
 * UNKNOWN and userPrefersAdFree true for ad-free. Like the SDK, load() and show() call the listener
 * on the main thread after the call has returned.
 */
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {

    private final Context context;
    private final ConsentFormListener listener;
    private final List<String> options;

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        options = builder.options;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(listener::onConsentFormLoaded);
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("Ads and your data")
                .setCancelable(false)
                .setItems(options.toArray(new String[0]), (dialog, which) -> {
                    String option = options.get(which);
                    listener.onConsentFormClosed(option.equals(Builder.PERSONALIZED) ? ConsentStatus.PERSONALIZED
                            : option.equals(Builder.NON_PERSONALIZED) ? ConsentStatus.NON_PERSONALIZED : ConsentStatus.UNKNOWN,
                            option.equals(Builder.AD_FREE));
                })
                .show();
        new Handler(Looper.getMainLooper()).post(listener::onConsentFormOpened);
    }

    public static class Builder {

        private static final String PERSONALIZED = "Personalised ads";
        private static final String NON_PERSONALIZED = "Non-personalised ads";
        private static final String AD_FREE = "Ad-free";

        private final Context context;
        private final List<String> options = new ArrayList<>();
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyPolicyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            options.add(PERSONALIZED);
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            options.add(NON_PERSONALIZED);
            return this;
        }

        public Builder withAdFreeOption() {
            options.add(AD_FREE);
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
