/*
 * Concrete SeasonAttributes plus the Gson TypeAdapter returned by SeasonAttributes.typeAdapter.
 * Writing emits isCurrentSeason, then isOffseason, each through Gson's Boolean adapter. Reading
 * starts both flags at adapter-held defaults, overwrites them from matching keys, skips the rest
 * and passes them to the null-checking constructor.
 */
package ru.renvenia.battleassistant.data.season;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_SeasonAttributes extends $AutoValue_SeasonAttributes {
  
  AutoValue_SeasonAttributes(
      Boolean isCurrentSeason,
      Boolean isOffseason) {
    super(isCurrentSeason, isOffseason);
  }
  
  public static final class GsonTypeAdapter extends TypeAdapter<SeasonAttributes> {
    private final TypeAdapter<Boolean> isCurrentSeasonAdapter;
    private final TypeAdapter<Boolean> isOffseasonAdapter;
    /**
     * Both defaults start null, so an object lacking a flag fails at construction unless the
     * matching setter was called earlier.
     */
    private Boolean defaultIsCurrentSeason = null;
    private Boolean defaultIsOffseason = null;
    
    public GsonTypeAdapter(Gson gson) {
      // Both fields request the same Boolean adapter from Gson, one per flag.
      this.isCurrentSeasonAdapter = gson.getAdapter(Boolean.class);
      this.isOffseasonAdapter = gson.getAdapter(Boolean.class);
    }
    
    /**
     * Returns this for chaining. The default applies to every later read through this adapter, not
     * just the next one.
     */
    public GsonTypeAdapter setDefaultIsCurrentSeason(Boolean defaultIsCurrentSeason) {
      this.defaultIsCurrentSeason = defaultIsCurrentSeason;
      return this;
    }
    
    public GsonTypeAdapter setDefaultIsOffseason(Boolean defaultIsOffseason) {
      this.defaultIsOffseason = defaultIsOffseason;
      return this;
    }
    
    @Override
    public void write(JsonWriter jsonWriter, SeasonAttributes object) throws IOException {
      // A null value becomes JSON null, mirroring the null branch in read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("isCurrentSeason");
      isCurrentSeasonAdapter.write(jsonWriter, object.getIsCurrentSeason());
      jsonWriter.name("isOffseason");
      isOffseasonAdapter.write(jsonWriter, object.getIsOffseason());
      jsonWriter.endObject();
    }
    
    @Override
    public SeasonAttributes read(JsonReader jsonReader) throws IOException {
      // JSON null gives a null SeasonAttributes; nextNull is needed so the null token is consumed.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Boolean isCurrentSeason = defaultIsCurrentSeason;
      Boolean isOffseason = defaultIsOffseason;
      // Example: {"isCurrentSeason":true,"isOffseason":false,"x":1} sets both flags and skips "x".
      // If a key repeats, the later value wins.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "isCurrentSeason":
            isCurrentSeason = isCurrentSeasonAdapter.read(jsonReader);
            break;
          case "isOffseason":
            isOffseason = isOffseasonAdapter.read(jsonReader);
            break;
          default:
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      // Throws NullPointerException here if either flag is still null after the loop.
      return new AutoValue_SeasonAttributes(isCurrentSeason, isOffseason);
    }
  }
}
