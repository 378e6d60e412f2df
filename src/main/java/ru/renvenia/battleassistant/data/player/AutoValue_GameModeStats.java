/*
 * Converts GameModeStats to and from a JSON object that holds six SeasonStats values under the
 * keys "duo", "duo-fpp", "solo", "solo-fpp", "squad" and "squad-fpp". GsonTypeAdapter takes one
 * SeasonStats adapter per key from the Gson instance it is built with. write emits the keys in a
 * fixed order. read fills one local per key and then builds the value through the package-private
 * constructor. Keys missing from the input fall back to defaults stored on the adapter by the
 * chainable setDefault methods, so those setters must run before read to have any effect, and
 * unknown keys are skipped.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_GameModeStats extends $AutoValue_GameModeStats {

  /**
   * Passes the six values unchanged and in the same order to the superclass; read is the only
   * caller here.
   */
  AutoValue_GameModeStats(
      SeasonStats duo,
      SeasonStats duoFpp,
      SeasonStats solo,
      SeasonStats soloFpp,
      SeasonStats squad,
      SeasonStats squadFpp) {
    super(duo, duoFpp, solo, soloFpp, squad, squadFpp);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<GameModeStats> {

    /**
     * Each key has its own field, although the constructor fills all six from the same SeasonStats
     * lookup.
     */
    private final TypeAdapter<SeasonStats> duoAdapter;
    private final TypeAdapter<SeasonStats> duoFppAdapter;
    private final TypeAdapter<SeasonStats> soloAdapter;
    private final TypeAdapter<SeasonStats> soloFppAdapter;
    private final TypeAdapter<SeasonStats> squadAdapter;
    private final TypeAdapter<SeasonStats> squadFppAdapter;

    public GsonTypeAdapter(Gson gson) {
      this.duoAdapter = gson.getAdapter(SeasonStats.class);
      this.duoFppAdapter = gson.getAdapter(SeasonStats.class);
      this.soloAdapter = gson.getAdapter(SeasonStats.class);
      this.soloFppAdapter = gson.getAdapter(SeasonStats.class);
      this.squadAdapter = gson.getAdapter(SeasonStats.class);
      this.squadFppAdapter = gson.getAdapter(SeasonStats.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, GameModeStats object) throws IOException {
      // A null object is written as JSON null rather than an empty object, and read turns that
      // back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Every key is written, even when its value is null; what appears for a null SeasonStats is
      // decided by that adapter.
      jsonWriter.beginObject();
      jsonWriter.name("duo");
      duoAdapter.write(jsonWriter, object.getDuo());
      jsonWriter.name("duo-fpp");
      duoFppAdapter.write(jsonWriter, object.getDuoFpp());
      jsonWriter.name("solo");
      soloAdapter.write(jsonWriter, object.getSolo());
      jsonWriter.name("solo-fpp");
      soloFppAdapter.write(jsonWriter, object.getSoloFpp());
      jsonWriter.name("squad");
      squadAdapter.write(jsonWriter, object.getSquad());
      jsonWriter.name("squad-fpp");
      squadFppAdapter.write(jsonWriter, object.getSquadFpp());
      jsonWriter.endObject();
    }

    @Override
    public GameModeStats read(JsonReader jsonReader) throws IOException {
      // Peeking before beginObject lets a JSON null yield null instead of failing in beginObject,
      // which expects an opening brace.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals start from the adapter defaults, so with no setter called, input {"solo":{...}}
      // yields solo set and the other five modes null.
      SeasonStats duo = this.defaultDuo;
      SeasonStats duoFpp = this.defaultDuoFpp;
      SeasonStats solo = this.defaultSolo;
      SeasonStats soloFpp = this.defaultSoloFpp;
      SeasonStats squad = this.defaultSquad;
      SeasonStats squadFpp = this.defaultSquadFpp;
      // A repeated key is read again and its later value overwrites the earlier one.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "duo": {
            duo = duoAdapter.read(jsonReader);
            break;
          }
          case "duo-fpp": {
            duoFpp = duoFppAdapter.read(jsonReader);
            break;
          }
          case "solo": {
            solo = soloAdapter.read(jsonReader);
            break;
          }
          case "solo-fpp": {
            soloFpp = soloFppAdapter.read(jsonReader);
            break;
          }
          case "squad": {
            squad = squadAdapter.read(jsonReader);
            break;
          }
          case "squad-fpp": {
            squadFpp = squadFppAdapter.read(jsonReader);
            break;
          }
          // skipValue consumes the whole value of an unknown key, nested objects included, so the
          // next nextName lands on the following key.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_GameModeStats(
          duo,
          duoFpp,
          solo,
          soloFpp,
          squad,
          squadFpp
      );
    }

    /**
     * These defaults belong to the adapter instance, so every later read through it shares them;
     * each stays null until its setter is called.
     */
    private SeasonStats defaultDuo = null;
    private SeasonStats defaultDuoFpp = null;
    private SeasonStats defaultSolo = null;
    private SeasonStats defaultSoloFpp = null;
    private SeasonStats defaultSquad = null;
    private SeasonStats defaultSquadFpp = null;
    /**
     * Each setter returns this so defaults can be chained, e.g. new
     * GsonTypeAdapter(gson).setDefaultSolo(s).setDefaultDuo(d).
     */
    public GsonTypeAdapter setDefaultDuo(SeasonStats object) {
      this.defaultDuo = object;
      return this;
    }
    public GsonTypeAdapter setDefaultDuoFpp(SeasonStats object) {
      this.defaultDuoFpp = object;
      return this;
    }
    public GsonTypeAdapter setDefaultSolo(SeasonStats object) {
      this.defaultSolo = object;
      return this;
    }
    public GsonTypeAdapter setDefaultSoloFpp(SeasonStats object) {
      this.defaultSoloFpp = object;
      return this;
    }
    public GsonTypeAdapter setDefaultSquad(SeasonStats object) {
      this.defaultSquad = object;
      return this;
    }
    public GsonTypeAdapter setDefaultSquadFpp(SeasonStats object) {
      this.defaultSquadFpp = object;
      return this;
    }
  }

}
