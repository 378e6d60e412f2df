/*
 * Abstract shape of a JSON resource with type, id and attributes, read and written through a Gson
 * adapter.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

public abstract class Assert {
    @SerializedName("type")
    public abstract String getType();

    @SerializedName("id")
    public abstract String getId();

    @SerializedName("attributes")
    public abstract AssertAttributes getAttributes();

    /**
     * Each call builds a new adapter bound to the given Gson.
     */
    public static TypeAdapter<Assert> typeAdapter(Gson gson) {
        return new AutoValue_Assert.GsonTypeAdapter(gson);
    }
}
