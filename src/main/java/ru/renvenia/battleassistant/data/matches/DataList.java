/*
 * Immutable wrapper for a JSON payload that keeps its list of T under "data" and a list of
 * PubgError entries under "errors".
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import ru.renvenia.battleassistant.data.PubgError;

@AutoValue
public abstract class DataList<T> implements Serializable {

    @SerializedName("data")
    public abstract List<T> getList();

    @SerializedName("errors")
    public abstract List<PubgError> getErrors();

    /**
     * Takes the full parameterized type because T is erased at runtime, and the adapter needs the
     * element type to parse the "data" list.
     */
    public static <T> TypeAdapter<DataList<T>> typeAdapter(Gson gson, TypeToken<? extends DataList<T>> _type){
        return new AutoValue_DataList.GsonTypeAdapter<>(gson, _type);
    }
}
