/*
 * Converts Player to and from a JSON object with the keys "type", "id", "attributes" and
 * "relationships". write always emits all four in that order and hands the nested PlayerAttributes
 * and PlayerRelationships to adapters supplied by Gson. read collects the known keys in any order,
 * skips the rest and builds an AutoValue_Player. Absent keys take the defaults held on the
 * adapter, which are null unless a setter ran first.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_Player extends $AutoValue_Player {

  AutoValue_Player(
      String type,
      String id,
      PlayerAttributes attributes,
      PlayerRelationships relationships) {
    super(type, id, attributes, relationships);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<Player> {

    private final TypeAdapter<String> typeAdapter;
    private final TypeAdapter<String> idAdapter;
    private final TypeAdapter<PlayerAttributes> attributesAdapter;
    private final TypeAdapter<PlayerRelationships> relationshipsAdapter;

    /**
     * The nested adapters come from the same Gson instance, so converting attributes and
     * relationships follows whatever adapter that instance holds for those types.
     */
    public GsonTypeAdapter(Gson gson) {
      this.typeAdapter = gson.getAdapter(String.class);
      this.idAdapter = gson.getAdapter(String.class);
      this.attributesAdapter = gson.getAdapter(PlayerAttributes.class);
      this.relationshipsAdapter = gson.getAdapter(PlayerRelationships.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, Player object) throws IOException {
      // A null Player is written as JSON null, which read maps back to null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("type");
      typeAdapter.write(jsonWriter, object.getType());
      jsonWriter.name("id");
      idAdapter.write(jsonWriter, object.getId());
      jsonWriter.name("attributes");
      attributesAdapter.write(jsonWriter, object.getAttributes());
      jsonWriter.name("relationships");
      relationshipsAdapter.write(jsonWriter, object.getRelationships());
      jsonWriter.endObject();
    }

    @Override
    public Player read(JsonReader jsonReader) throws IOException {
      // A JSON null is consumed with nextNull so the reader moves past it before null is returned.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // With no defaults set, input {"id":"x"} gives id "x" and null type, attributes and
      // relationships.
      String type = this.defaultType;
      String id = this.defaultId;
      PlayerAttributes attributes = this.defaultAttributes;
      PlayerRelationships relationships = this.defaultRelationships;
      // Keys may come in any order; a duplicate key overwrites the earlier value.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        switch (_name) {
          case "type": {
            type = typeAdapter.read(jsonReader);
            break;
          }
          case "id": {
            id = idAdapter.read(jsonReader);
            break;
          }
          case "attributes": {
            attributes = attributesAdapter.read(jsonReader);
            break;
          }
          case "relationships": {
            relationships = relationshipsAdapter.read(jsonReader);
            break;
          }
          // Any key outside the four is skipped whole, so extra fields in the input do not break
          // parsing.
          default: {
            jsonReader.skipValue();
            break;
          }
        }
      }
      jsonReader.endObject();
      return new AutoValue_Player(
          type,
          id,
          attributes,
          relationships
      );
    }

    /**
     * Defaults are shared by every read through this adapter instance.
     */
    private String defaultType = null;
    private String defaultId = null;
    private PlayerAttributes defaultAttributes = null;
    private PlayerRelationships defaultRelationships = null;
    /**
     * Setters return the adapter, so several defaults can be set in one chained expression.
     */
    public GsonTypeAdapter setDefaultType(String object) {
      this.defaultType = object;
      return this;
    }
    public GsonTypeAdapter setDefaultId(String object) {
      this.defaultId = object;
      return this;
    }
    public GsonTypeAdapter setDefaultAttributes(PlayerAttributes object) {
      this.defaultAttributes = object;
      return this;
    }
    public GsonTypeAdapter setDefaultRelationships(PlayerRelationships object) {
      this.defaultRelationships = object;
      return this;
    }
  }

}
