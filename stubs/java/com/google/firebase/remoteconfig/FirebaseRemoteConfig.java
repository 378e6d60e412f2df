/*
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase.remoteconfig).
 * There is no Remote Config server here: fetch() reads the values from the resource
 * /remote_config.json (stubs/config/remote_config.json), a flat JSON object of key to value, and
 * returns an already completed Task of the served play-services-tasks. As with the real service,
 * fetched values are read only after activateFetched(); a key without a value gives the default
 * ("", 0 or false). A string value is returned as it is; an object or array value is returned as
 * its JSON text.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class FirebaseRemoteConfig {

    private static final String VALUES_RESOURCE = "/remote_config.json";

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings configSettings =
            new FirebaseRemoteConfigSettings.Builder().build();
    private JsonObject fetchedValues;
    private JsonObject activeValues = new JsonObject();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        configSettings = settings;
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return new FirebaseRemoteConfigInfo(configSettings);
    }

    /**
     * Reads the values file. The cache expiration does not matter: every fetch reads the file.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        try (Reader reader = new InputStreamReader(
                FirebaseRemoteConfig.class.getResourceAsStream(VALUES_RESOURCE), StandardCharsets.UTF_8)) {
            fetchedValues = new Gson().fromJson(reader, JsonObject.class);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(null);
    }

    /**
     * Makes the last fetched values the active ones. False if nothing has been fetched since the
     * last activation.
     */
    public boolean activateFetched() {
        if (fetchedValues == null) return false;
        activeValues = fetchedValues;
        fetchedValues = null;
        return true;
    }

    public String getString(String key) {
        JsonElement value = activeValues.get(key);
        if (value == null) return "";
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    public long getLong(String key) {
        JsonElement value = activeValues.get(key);
        return value == null ? 0L : value.getAsLong();
    }

    public boolean getBoolean(String key) {
        JsonElement value = activeValues.get(key);
        return value != null && value.getAsBoolean();
    }
}
