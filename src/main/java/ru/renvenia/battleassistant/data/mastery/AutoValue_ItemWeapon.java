/*
 * Supplies the concrete ItemWeapon type and a Gson TypeAdapter that turns ItemWeapon values into
 * JSON objects and back. The adapter fetches one delegate adapter per field from the Gson instance
 * it is built with, and it writes the five keys in a fixed order. On read it starts each field
 * from a configurable default and overwrites it with any matching key. The finished fields then go
 * through the ItemWeapon constructor, so that constructor's null rules decide whether parsed input
 * is accepted.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;

final class AutoValue_ItemWeapon extends $AutoValue_ItemWeapon {

  AutoValue_ItemWeapon(
      Integer XPTotal,
      Integer levelCurrent,
      Integer tierCurrent,
      StatsTotal statsTotal,
      List<Medal> medals) {
    super(XPTotal, levelCurrent, tierCurrent, statsTotal, medals);
  }

  /**
   * The default values are mutable state on the adapter, so a setter call affects every later read
   * made through this same instance.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<ItemWeapon> {
    private final TypeAdapter<Integer> XPTotalAdapter;
    private final TypeAdapter<Integer> levelCurrentAdapter;
    private final TypeAdapter<Integer> tierCurrentAdapter;
    private final TypeAdapter<StatsTotal> statsTotalAdapter;
    private final TypeAdapter<List<Medal>> medalsAdapter;
    private Integer defaultXPTotal = null;
    private Integer defaultLevelCurrent = null;
    private Integer defaultTierCurrent = null;
    private StatsTotal defaultStatsTotal = null;
    private List<Medal> defaultMedals = null;

    public GsonTypeAdapter(Gson gson) {
      XPTotalAdapter = gson.getAdapter(Integer.class);
      levelCurrentAdapter = gson.getAdapter(Integer.class);
      tierCurrentAdapter = gson.getAdapter(Integer.class);
      statsTotalAdapter = gson.getAdapter(StatsTotal.class);
      // The anonymous TypeToken subclass keeps the List<Medal> element type, which erasure would
      // otherwise lose when Gson looks up a list adapter.
      medalsAdapter = gson.getAdapter(new TypeToken<List<Medal>>() {});
    }

    /**
     * Each setter returns the adapter, so several defaults can be set in one chained expression.
     */
    public GsonTypeAdapter setDefaultXPTotal(Integer defaultXPTotal) {
      this.defaultXPTotal = defaultXPTotal;
      return this;
    }

    public GsonTypeAdapter setDefaultLevelCurrent(Integer defaultLevelCurrent) {
      this.defaultLevelCurrent = defaultLevelCurrent;
      return this;
    }

    public GsonTypeAdapter setDefaultTierCurrent(Integer defaultTierCurrent) {
      this.defaultTierCurrent = defaultTierCurrent;
      return this;
    }

    public GsonTypeAdapter setDefaultStatsTotal(StatsTotal defaultStatsTotal) {
      this.defaultStatsTotal = defaultStatsTotal;
      return this;
    }

    public GsonTypeAdapter setDefaultMedals(List<Medal> defaultMedals) {
      this.defaultMedals = defaultMedals;
      return this;
    }

    @Override
    public void write(JsonWriter jsonWriter, ItemWeapon object) throws IOException {
      // A null ItemWeapon is written as JSON null rather than as an empty object.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("XPTotal");
      XPTotalAdapter.write(jsonWriter, object.getXPTotal());
      jsonWriter.name("LevelCurrent");
      levelCurrentAdapter.write(jsonWriter, object.getLevelCurrent());
      jsonWriter.name("TierCurrent");
      tierCurrentAdapter.write(jsonWriter, object.getTierCurrent());
      jsonWriter.name("StatsTotal");
      statsTotalAdapter.write(jsonWriter, object.getStatsTotal());
      jsonWriter.name("Medals");
      // Medals may be null here, and that null is passed to the list adapter as it is.
      medalsAdapter.write(jsonWriter, object.getMedals());
      jsonWriter.endObject();
    }

    @Override
    public ItemWeapon read(JsonReader jsonReader) throws IOException {
      // A JSON null yields a null ItemWeapon without calling the constructor, so its null checks
      // are never reached.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Integer XPTotal = defaultXPTotal;
      Integer levelCurrent = defaultLevelCurrent;
      Integer tierCurrent = defaultTierCurrent;
      StatsTotal statsTotal = defaultStatsTotal;
      List<Medal> medals = defaultMedals;
      // Keys may come in any order. A repeated key overwrites the earlier value, and a missing key
      // leaves the default in place.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "XPTotal": {
            XPTotal = XPTotalAdapter.read(jsonReader);
            break;
          }
          case "LevelCurrent": {
            levelCurrent = levelCurrentAdapter.read(jsonReader);
            break;
          }
          case "TierCurrent": {
            tierCurrent = tierCurrentAdapter.read(jsonReader);
            break;
          }
          case "StatsTotal": {
            statsTotal = statsTotalAdapter.read(jsonReader);
            break;
          }
          case "Medals": {
            medals = medalsAdapter.read(jsonReader);
            break;
          }
          // An unknown key has its whole value skipped, including any nested object or array, so
          // extra fields in the input do not break parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // If XPTotal, LevelCurrent, TierCurrent or StatsTotal was absent or JSON null and no default
      // was set, the constructor throws NullPointerException. For example, {"XPTotal": 5} alone
      // fails with Null levelCurrent.
      return new AutoValue_ItemWeapon(
          XPTotal,
          levelCurrent,
          tierCurrent,
          statsTotal,
          medals);
    }
  }
}
