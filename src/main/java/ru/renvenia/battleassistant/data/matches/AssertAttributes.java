/*
 * Maps the JSON attributes of a match asset onto four string getters, and gives Gson the adapter
 * generated as AutoValue_AssertAttributes to read and write them.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

/**
 * Attributes of a match asset. URL is the address of the telemetry file.
 */
public abstract class AssertAttributes {
    @SerializedName("URL")
    public abstract String getUrl();

    /**
     * createdAt stays the raw string here, so GsonUTCDateAdapter never parses it.
     */
    @SerializedName("createdAt")
    public abstract String geCreatedAt();

    @SerializedName("description")
    public abstract String getDescription();

    @SerializedName("name")
    public abstract String getName();

    /**
     * Each call builds a new generated adapter bound to the given Gson.
     */
    public static TypeAdapter<AssertAttributes> typeAdapter(Gson gson) {
        return new AutoValue_AssertAttributes.GsonTypeAdapter(gson);
    }
}
