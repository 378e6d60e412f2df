/*
 * Holds one entry of a match's included list: a Type constant, a string id, participant attributes
 * and optional roster relationships. Type, id and attributes are required and checked in the
 * constructor. rosterRelationships may be null and is handled null-safely in equals and hashCode.
 * Each getter carries the JSON key it maps to.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.annotations.SerializedName;

import ru.renvenia.battleassistant.data.constant.Type;

abstract class $AutoValue_MatchIncluded extends MatchIncluded  {

    /**
     * Checks type, then id, then attributes, and reports only the first null found;
     * rosterRelationships is stored without a check.
     */
    $AutoValue_MatchIncluded(Type type,
                      String id,
                      ParticipantAttributes attributes,
                      MatchRelationships rosterRelationships) {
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
        this.rosterRelationships = rosterRelationships;
    }

    /**
     * type is a Type value, unlike the String type fields of MatchHeader and RosterParticipants in
     * this package.
     */
    private final Type type;
    private final String id;
    private final ParticipantAttributes attributes;
    private final MatchRelationships rosterRelationships;

    @SerializedName("type")
    @Override
    public Type getType() {
        return type;
    }

    @SerializedName("id")
    @Override
    public String getId() {
        return id;
    }

    @SerializedName("attributes")
    @Override
    public ParticipantAttributes getAttributes() {
        return attributes;
    }

    /**
     * The getter name differs from its JSON key "relationships". MatchHeader uses the same key for
     * its Relationships type, but here it maps to MatchRelationships.
     */
    @SerializedName("relationships")
    @Override
    public MatchRelationships getRosterRelationships() {
        return rosterRelationships;
    }

    @Override
    public String toString() {
        return "MatchIncluded{"
                + "type=" + type + ", "
                + "id=" + id + ", "
                + "attributes=" + attributes + ", "
                + "rosterRelationships=" + rosterRelationships
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MatchIncluded) {
            MatchIncluded that = (MatchIncluded) o;
            // Required fields compare directly. rosterRelationships uses the null-safe form, so
            // two entries that both lack relationships can still be equal.
            return (this.type.equals(that.getType()))
                    && (this.id.equals(that.getId()))
                    && (this.attributes.equals(that.getAttributes()))
                    && ((this.rosterRelationships == null) ? (that.getRosterRelationships() == null) : this.rosterRelationships.equals(that.getRosterRelationships()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.attributes.hashCode();
        h *= 1000003;
        // A missing rosterRelationships adds 0 after the final multiply, leaving the hash of the
        // other three fields times 1000003.
        h ^= (this.rosterRelationships == null) ? 0 : this.rosterRelationships.hashCode();
        return h;
    }

}
