package ru.renvenia.battleassistant.data;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.renvenia.battleassistant.data.constant.Type;

/**
 * A {"type", "id"} reference to another resource, as found in every relationships list. It
 * replaces the old DataObject; favourite matches are stored as a list of these.
 */
@AutoValue
public abstract class DataObject2 implements Serializable {

    @SerializedName("type")
    public abstract Type getType();

    @SerializedName("id")
    public abstract String getId();

    public static Builder builder() {
        return new $AutoValue_DataObject2.Builder();
    }

    public static TypeAdapter<DataObject2> typeAdapter(Gson gson) {
        return new AutoValue_DataObject2.GsonTypeAdapter(gson);
    }

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setType(Type type);

        public abstract Builder setId(String id);

        public abstract DataObject2 build();
    }

}
