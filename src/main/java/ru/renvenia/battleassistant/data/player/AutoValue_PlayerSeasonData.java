/*
 * Converts PlayerSeasonData values to and from a JSON object with the keys "type", "attributes"
 * and "relationships", handing each value to the adapter the supplied Gson returns for its
 * declared class. The optional setDefault methods set values that read uses when a key is absent.
 * read copies those defaults at its start, so set them before reading. The class itself only
 * passes its three values on to the $AutoValue_PlayerSeasonData constructor, which read calls
 * directly.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ru.renvenia.battleassistant.data.constant.Type;

final class AutoValue_PlayerSeasonData extends $AutoValue_PlayerSeasonData {

	/**
	 * GSON type adapter for reading and writing {@link PlayerSeasonData}.
	 */
	public static final class GsonTypeAdapter
			extends TypeAdapter<PlayerSeasonData> {
		/**
		 * Delegate adapters are looked up once in the constructor and reused for every write and
		 * read.
		 */
		private final TypeAdapter<Type> typeAdapter;
		private final TypeAdapter<PlayerSeasonAttributes> attributesAdapter;
		private final TypeAdapter<PlayerSeasonRelationships>
				relationshipsAdapter;
		/**
		 * Fallbacks for keys missing from the input; they stay null unless a setter is called, so
		 * a missing key yields a null value.
		 */
		private Type defaultType = null;
		private PlayerSeasonAttributes defaultAttributes = null;
		private PlayerSeasonRelationships defaultRelationships = null;

		public GsonTypeAdapter(Gson gson) {
			this.typeAdapter = gson.getAdapter(Type.class);
			this.attributesAdapter =
					gson.getAdapter(PlayerSeasonAttributes.class);
			this.relationshipsAdapter =
					gson.getAdapter(PlayerSeasonRelationships.class);
		}

		/**
		 * Each setter returns this so calls can be chained, e.g. new
		 * GsonTypeAdapter(gson).setDefaultType(t).setDefaultAttributes(a).
		 */
		public GsonTypeAdapter setDefaultType(Type object) {
			this.defaultType = object;
			return this;
		}

		public GsonTypeAdapter setDefaultAttributes(
				PlayerSeasonAttributes object) {
			this.defaultAttributes = object;
			return this;
		}

		public GsonTypeAdapter setDefaultRelationships(
				PlayerSeasonRelationships object) {
			this.defaultRelationships = object;
			return this;
		}

		@Override
		public void write(
				JsonWriter jsonWriter, PlayerSeasonData object)
				throws IOException {
			// A null object becomes JSON null, the case read turns back into null.
			if (object == null) {
				jsonWriter.nullValue();
				return;
			}
			jsonWriter.beginObject();
			// Keys are written in the order type, attributes, relationships, though read accepts
			// them in any order.
			jsonWriter.name("type");
            this.typeAdapter.write(jsonWriter, object.getType());
			jsonWriter.name("attributes");
            this.attributesAdapter.
					write(jsonWriter, object.getAttributes());
			jsonWriter.name("relationships");
            this.relationshipsAdapter.
					write(jsonWriter, object.getRelationships());
			jsonWriter.endObject();
		}

		@SuppressWarnings("incomplete-switch")
		@Override
		public PlayerSeasonData read(
				JsonReader jsonReader)
				throws IOException {
			// A NULL token must be consumed with nextNull before returning, or the reader would be
			// left on it.
			if (jsonReader.peek() == JsonToken.NULL) {
				jsonReader.nextNull();
				return null;
			}
			jsonReader.beginObject();
			Type type = this.defaultType;
			PlayerSeasonAttributes attributes = this.defaultAttributes;
			PlayerSeasonRelationships relationships =
					this.defaultRelationships;
			while (jsonReader.hasNext()) {
				// A known key overwrites its local value, so a repeated key keeps its last value;
				// an unknown key falls out of the switch to skipValue, which discards its whole
				// value, nested objects included.
				String _name = jsonReader.nextName();
				switch (_name) {
				case "type": {
					type = this.typeAdapter.read(jsonReader);
					continue;
				}
				case "attributes": {
					attributes = this.attributesAdapter.read(jsonReader);
					continue;
				}
				case "relationships": {
					relationships = this.relationshipsAdapter.read(jsonReader);
					continue;
				}
				}
				jsonReader.skipValue();
			}
			// Consumes the closing brace so the reader is positioned after this object for the
			// caller.
			jsonReader.endObject();
			return new AutoValue_PlayerSeasonData(type, attributes,
					relationships);
		}
	}

	AutoValue_PlayerSeasonData(final Type type,
	                           final PlayerSeasonAttributes attributes,
	                           final PlayerSeasonRelationships relationships) {
		super(type, attributes, relationships);
	}
}
