/*
 * Stand-in for the Google consent SDK's ConsentStatus (com.google.ads.consent): the user's choice
 * about ad personalisation.
 */
package com.google.ads.consent;

public enum ConsentStatus {
    PERSONALIZED,
    NON_PERSONALIZED,
    UNKNOWN
}
