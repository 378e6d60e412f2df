package ru.renvenia.battleassistant.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads and writes dates as UTC ISO-8601. Telemetry "_D" values carry milliseconds
 * ("2018-04-07T04:59:38.927Z"), match "createdAt" values do not ("2018-04-07T04:34:27Z"); both
 * are read, and the milliseconds are kept. Gson itself turns a JSON null into a null Date.
 */
public class GsonUTCDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

    private final DateFormat dateFormatMillis;
    private final DateFormat dateFormat;

    public GsonUTCDateAdapter() {
        dateFormatMillis = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        dateFormatMillis.setTimeZone(TimeZone.getTimeZone("UTC"));
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    // SimpleDateFormat is not thread-safe, and one Gson serves every request thread.
    @Override
    public synchronized JsonElement serialize(Date date, Type type, JsonSerializationContext jsonSerializationContext) {
        return new JsonPrimitive(dateFormatMillis.format(date));
    }

    @Override
    public synchronized Date deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        String value = jsonElement.getAsString();
        try {
            return dateFormatMillis.parse(value);
        } catch (ParseException e) {
            try {
                return dateFormat.parse(value);
            } catch (ParseException e1) {
                throw new JsonParseException(e1);
            }
        }
    }
}
