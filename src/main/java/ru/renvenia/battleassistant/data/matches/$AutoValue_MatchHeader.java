/*
 * Holds the top-level record of a match: string type and id, the attributes record and the
 * relationships record, all required. The constructor checks each argument for null in declaration
 * order and throws a NullPointerException naming the first missing one. That check is what lets
 * equals and hashCode call methods on every field without tests. Attributes and relationships are
 * value objects too, so equality and hashing recurse into their fields.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_MatchHeader extends MatchHeader {

    $AutoValue_MatchHeader(String type,
                    String id,
                    MatchAttributes attributes,
                    Relationships relationships) {
        // Fields are assigned as each check passes, but a thrown exception means the object is
        // never returned to the caller.
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (attributes == null) {
            throw new NullPointerException("Null attributes");
        }
        this.attributes = attributes;
        if (relationships == null) {
            throw new NullPointerException("Null relationships");
        }
        this.relationships = relationships;
    }

    private final String type;
    private final String id;
    private final MatchAttributes attributes;
    private final Relationships relationships;

    @SerializedName("type")
    @Override
    public String getType() {
        return type;
    }

    @SerializedName("id")
    @Override
    public String getId() {
        return id;
    }

    @SerializedName("attributes")
    @Override
    public MatchAttributes getAttributes() {
        return attributes;
    }

    @SerializedName("relationships")
    @Override
    public Relationships getRelationships() {
        return relationships;
    }

    @Override
    public String toString() {
        return "MatchHeader{"
                + "type=" + type + ", "
                + "id=" + id + ", "
                + "attributes=" + attributes + ", "
                + "relationships=" + relationships
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false.
        if (o instanceof MatchHeader) {
            MatchHeader that = (MatchHeader) o;
            return (this.type.equals(that.getType()))
                    && (this.id.equals(that.getId()))
                    && (this.attributes.equals(that.getAttributes()))
                    && (this.relationships.equals(that.getRelationships()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With type hash T and id hash I, the first steps give ((1000003 ^ T) * 1000003) ^ I,
        // wrapping on overflow. Attributes and relationships are then folded in the same way.
        int h = 1;
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.attributes.hashCode();
        h *= 1000003;
        h ^= this.relationships.hashCode();
        return h;
    }

}
