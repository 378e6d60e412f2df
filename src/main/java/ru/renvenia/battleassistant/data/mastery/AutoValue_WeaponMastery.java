/*
 * Translates a WeaponMastery, made of a type string, a player id and a nested MasteryAttributes,
 * to and from a JSON object with the keys type, id and attributes. The nested Gson TypeAdapter
 * takes its String and MasteryAttributes adapters from the supplied Gson, so the attributes object
 * is handled by whatever adapter that Gson has for MasteryAttributes. Defaults cover missing keys,
 * and unknown keys are skipped.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_WeaponMastery extends $AutoValue_WeaponMastery {

  AutoValue_WeaponMastery(
      String type,
      String playerId,
      MasteryAttributes attributes) {
    super(type, playerId, attributes);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<WeaponMastery> {
    private final TypeAdapter<String> typeAdapter;
    private final TypeAdapter<String> playerIdAdapter;
    private final TypeAdapter<MasteryAttributes> attributesAdapter;
    private String defaultType = null;
    private String defaultPlayerId = null;
    private MasteryAttributes defaultAttributes = null;

    public GsonTypeAdapter(Gson gson) {
      this.typeAdapter = gson.getAdapter(String.class);
      this.playerIdAdapter = gson.getAdapter(String.class);
      this.attributesAdapter = gson.getAdapter(MasteryAttributes.class);
    }

    public GsonTypeAdapter setDefaultType(String defaultType) {
      this.defaultType = defaultType;
      return this;
    }

    public GsonTypeAdapter setDefaultPlayerId(String defaultPlayerId) {
      this.defaultPlayerId = defaultPlayerId;
      return this;
    }

    public GsonTypeAdapter setDefaultAttributes(MasteryAttributes defaultAttributes) {
      this.defaultAttributes = defaultAttributes;
      return this;
    }

    @Override
    public void write(JsonWriter out, WeaponMastery object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("type");
      typeAdapter.write(out, object.getType());
      // The JSON key is id, not playerId, and read matches the same key; renaming either side
      // alone would stop a written object from reading back.
      out.name("id");
      playerIdAdapter.write(out, object.getPlayerId());
      out.name("attributes");
      attributesAdapter.write(out, object.getAttributes());
      out.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public WeaponMastery read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      String type = this.defaultType;
      String playerId = this.defaultPlayerId;
      // When a key is missing its field stays at the default, null unless set, so getAttributes
      // can return null even for otherwise well-formed input.
      MasteryAttributes attributes = this.defaultAttributes;
      while (in.hasNext()) {
        String _name = in.nextName();
        switch (_name) {
          case "type": {
            type = typeAdapter.read(in);
            break;
          }
          case "id": {
            playerId = playerIdAdapter.read(in);
            break;
          }
          case "attributes": {
            attributes = attributesAdapter.read(in);
            break;
          }
          default: {
            // Any other key is skipped with its whole value, so extra sections in the object do
            // not disturb parsing.
            in.skipValue();
          }
        }
      }
      in.endObject();
      return new AutoValue_WeaponMastery(type, playerId, attributes);
    }
  }

}
