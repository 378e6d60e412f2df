/*
 * Looks up the Google account last signed in on the device and is the intended source of a user's
 * favourite players. A single shared instance is kept. The Context passed to the first getInstance
 * call is the one kept for good, and contexts passed on later calls are ignored. getAccountId
 * reads that stored context to find the signed-in account.
 */
package ru.renvenia.battleassistant.firestore;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;

import ru.renvenia.battleassistant.data.FavoritePlayer;

public class FireDAO {

    private static FireDAO INSTANCE;
    private final FirebaseFirestore db = FirebaseFirestore.getInstance();
    private final Context context;

    private FireDAO(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates the instance on first use and returns the same object on every later call,
     * whatever context is passed.
     */
    public static FireDAO getInstance(Context c) {
        if (INSTANCE == null) {
            INSTANCE = new FireDAO(c);
            return INSTANCE;
        } else {
            return INSTANCE;
        }
    }

    /**
     * Builds a new list on each call, so callers get their own list to keep or change.
     */
    public ArrayList<FavoritePlayer> getFavPlayers() {

        String account = getAccountId();

        ArrayList<FavoritePlayer> playersList = new ArrayList<>();

        return playersList;
    }

    /**
     * Gives the signed-in Google account's id, or null when no context was stored or no account
     * has signed in on this device.
     */
    private String getAccountId() {

        if (this.context != null) {
            GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(this.context);
            if (acct != null) {
                String personName = acct.getDisplayName();
                String personGivenName = acct.getGivenName();
                String personFamilyName = acct.getFamilyName();
                String personEmail = acct.getEmail();
                String personId = acct.getId();
                Uri personPhoto = acct.getPhotoUrl();
                return personId;
            }
        } else return null;

        return null;
    }
}
