/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigInfo (com.google.firebase.remoteconfig):
 * the state of the FirebaseRemoteConfig instance, here only its settings.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {

    private final FirebaseRemoteConfigSettings configSettings;

    FirebaseRemoteConfigInfo(FirebaseRemoteConfigSettings configSettings) {
        this.configSettings = configSettings;
    }

    public FirebaseRemoteConfigSettings getConfigSettings() {
        return configSettings;
    }
}
