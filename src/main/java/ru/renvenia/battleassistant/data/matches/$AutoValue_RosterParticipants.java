/*
 * Holds one string type and one string id, both required, as an immutable value. Equality and
 * hashing use both fields, so two instances are equal only when both strings match exactly.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_RosterParticipants extends RosterParticipants {

    /**
     * Throws a NullPointerException naming type or id if either is null, with type checked first.
     */
    $AutoValue_RosterParticipants(String type,
                          String id) {
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
    }

    private final String type;
    private final String id;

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

    @Override
    public String toString() {
        return "RosterParticipants{"
                + "type=" + type + ", "
                + "id=" + id
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RosterParticipants) {
            RosterParticipants that = (RosterParticipants) o;
            return (this.type.equals(that.getType()))
                    && (this.id.equals(that.getId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With type "a" (hash 97), the first XOR turns 1000003 into 999970. That value is
        // multiplied by 1000003 with int wrap-around before id's hash is XORed in.
        int h = 1;
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= this.id.hashCode();
        return h;
    }

}
