/*
 * Stand-in for Google Sign-In's GoogleSignIn (com.google.android.gms.auth.api.signin). There is no
 * Google account service here, so nobody is signed in. GoogleSignInAccount itself is the served
 * class from play-services-base.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    /**
     * Always null: nobody has signed in.
     */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }
}
