/*
 * Wraps and unwraps the outer JSON envelope {"data": {...}}, storing the inner object as a
 * WeaponMastery read by the adapter the given Gson supplies for that type.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_WeaponMasteryData extends $AutoValue_WeaponMasteryData {

  AutoValue_WeaponMasteryData(
      WeaponMastery mastere) {
    super(mastere);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<WeaponMasteryData> {
    private final TypeAdapter<WeaponMastery> mastereAdapter;
    private WeaponMastery defaultMastere = null;

    public GsonTypeAdapter(Gson gson) {
      this.mastereAdapter = gson.getAdapter(WeaponMastery.class);
    }

    public GsonTypeAdapter setDefaultMastere(WeaponMastery defaultMastere) {
      this.defaultMastere = defaultMastere;
      return this;
    }

    @Override
    public void write(JsonWriter out, WeaponMasteryData object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      // The key data maps to the field mastere, and read uses the same key, so both must change
      // together.
      out.name("data");
      mastereAdapter.write(out, object.getMastere());
      out.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public WeaponMasteryData read(JsonReader in) throws IOException {
      // A top-level JSON null yields a null WeaponMasteryData rather than an object with a null
      // field.
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // If data is absent the result holds the default, null unless setDefaultMastere was called;
      // an empty object {} gives that same result.
      WeaponMastery mastere = this.defaultMastere;
      while (in.hasNext()) {
        String _name = in.nextName();
        switch (_name) {
          case "data": {
            mastere = mastereAdapter.read(in);
            break;
          }
          default: {
            in.skipValue();
          }
        }
      }
      in.endObject();
      return new AutoValue_WeaponMasteryData(mastere);
    }
  }

}
