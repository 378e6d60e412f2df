/*
 * Converts MasteryAttributes values to and from a JSON object with the keys weaponSummaries,
 * latestMatchId, platform and seasonId, using the Gson TypeAdapter nested in the value class. The
 * adapter takes one field adapter per value from the Gson passed to its constructor, and the
 * optional setDefault methods choose what a field holds when its key is absent. write emits every
 * key in a fixed order, while read accepts keys in any order, skips unknown ones and falls back to
 * the defaults for missing ones.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

final class AutoValue_MasteryAttributes extends $AutoValue_MasteryAttributes {

  AutoValue_MasteryAttributes(
      HashMap<String, ItemWeapon> weaponSummaries,
      String latestMatchId,
      String platform,
      String seasonId) {
    super(weaponSummaries, latestMatchId, platform, seasonId);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<MasteryAttributes> {
    private final TypeAdapter<HashMap<String, ItemWeapon>> weaponSummariesAdapter;
    private final TypeAdapter<String> latestMatchIdAdapter;
    private final TypeAdapter<String> platformAdapter;
    private final TypeAdapter<String> seasonIdAdapter;
    private HashMap<String, ItemWeapon> defaultWeaponSummaries = null;
    private String defaultLatestMatchId = null;
    private String defaultPlatform = null;
    private String defaultSeasonId = null;

    public GsonTypeAdapter(Gson gson) {
      // The anonymous TypeToken subclass keeps the generic arguments that erasure would drop, so
      // Gson reads each map value with its adapter for ItemWeapon.
      this.weaponSummariesAdapter = gson.getAdapter(new TypeToken<HashMap<String, ItemWeapon>>(){});
      this.latestMatchIdAdapter = gson.getAdapter(String.class);
      this.platformAdapter = gson.getAdapter(String.class);
      this.seasonIdAdapter = gson.getAdapter(String.class);
    }

    public GsonTypeAdapter setDefaultWeaponSummaries(HashMap<String, ItemWeapon> defaultWeaponSummaries) {
      this.defaultWeaponSummaries = defaultWeaponSummaries;
      return this;
    }

    public GsonTypeAdapter setDefaultLatestMatchId(String defaultLatestMatchId) {
      this.defaultLatestMatchId = defaultLatestMatchId;
      return this;
    }

    public GsonTypeAdapter setDefaultPlatform(String defaultPlatform) {
      this.defaultPlatform = defaultPlatform;
      return this;
    }

    public GsonTypeAdapter setDefaultSeasonId(String defaultSeasonId) {
      this.defaultSeasonId = defaultSeasonId;
      return this;
    }

    /**
     * A null object becomes a JSON null; otherwise all four keys are written even when a getter
     * returns null, each value going through its own field adapter.
     */
    @Override
    public void write(JsonWriter out, MasteryAttributes object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("weaponSummaries");
      weaponSummariesAdapter.write(out, object.getWeaponSummaries());
      out.name("latestMatchId");
      latestMatchIdAdapter.write(out, object.getLatestMatchId());
      out.name("platform");
      platformAdapter.write(out, object.getPlatform());
      out.name("seasonId");
      seasonIdAdapter.write(out, object.getSeasonId());
      out.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public MasteryAttributes read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // Each local starts from its default, null unless a setter was called, so a missing key
      // keeps the default, while a key present with JSON null is read as null and replaces it.
      HashMap<String, ItemWeapon> weaponSummaries = this.defaultWeaponSummaries;
      String latestMatchId = this.defaultLatestMatchId;
      String platform = this.defaultPlatform;
      String seasonId = this.defaultSeasonId;
      while (in.hasNext()) {
        String _name = in.nextName();
        switch (_name) {
          case "weaponSummaries": {
            weaponSummaries = weaponSummariesAdapter.read(in);
            break;
          }
          case "latestMatchId": {
            latestMatchId = latestMatchIdAdapter.read(in);
            break;
          }
          case "platform": {
            platform = platformAdapter.read(in);
            break;
          }
          case "seasonId": {
            seasonId = seasonIdAdapter.read(in);
            break;
          }
          // Unknown keys are consumed together with their whole value, nested arrays or objects
          // included, so the reader stays aligned; for example {"seasonId":"s1","x":[1,2]} gives
          // seasonId s1 with x skipped and the other three fields at their defaults. A repeated
          // key keeps its last value.
          default: {
            in.skipValue();
          }
        }
      }
      in.endObject();
      return new AutoValue_MasteryAttributes(weaponSummaries, latestMatchId, platform, seasonId);
    }
  }

}
