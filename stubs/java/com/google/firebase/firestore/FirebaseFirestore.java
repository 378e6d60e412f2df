/*
 * Stand-in for Cloud Firestore's FirebaseFirestore (com.google.firebase.firestore): the database
 * entry point. There is no Firestore here; the instance offers nothing the app calls.
 */
package com.google.firebase.firestore;

public class FirebaseFirestore {

    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }
}
