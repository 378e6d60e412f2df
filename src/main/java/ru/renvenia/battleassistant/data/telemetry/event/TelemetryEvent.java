package ru.renvenia.battleassistant.data.telemetry.event;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Base of every telemetry event. RetrofitService reads "_T" and builds the subclass of that
 * name in this package, so getType() is also the simple class name.
 */
public abstract class TelemetryEvent implements Serializable {
    /**
     * Event time, UTC with milliseconds, read by GsonUTCDateAdapter.
     */
    @SerializedName(value = "_D")
    private Date timestamp;

    @SerializedName(value = "_T")
    private String type;

    public Date getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }
}
