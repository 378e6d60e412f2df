package ru.renvenia.battleassistant.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import ru.renvenia.battleassistant.data.constant.Type;

/**
 * The old {"type", "id"} reference. Only favourite matches stored before DataObject2 still hold
 * it; DataManager converts them to DataObject2 on read.
 */
public class DataObject implements Serializable {

    @SerializedName("type")
    private Type type;

    @SerializedName("id")
    private String id;

    public Type getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
