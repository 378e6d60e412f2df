/*
 * Pairs two optional DataList<DataObject2> references, keyed "participants" and "team", as an
 * immutable value. Neither field is checked, so either may be null. equals and hashCode compare
 * and hash both fields with null-safe logic.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.annotations.SerializedName;

import ru.renvenia.battleassistant.data.DataObject2;

abstract class $AutoValue_MatchRelationships extends MatchRelationships {

    /**
     * Stores both references as given, with no null checks.
     */
    $AutoValue_MatchRelationships(DataList<DataObject2> rosterParticipantsId,
                          DataList<DataObject2> rosterTeam) {
        this.rosterParticipantsId = rosterParticipantsId;
        this.rosterTeam = rosterTeam;
    }

    private final DataList<DataObject2> rosterParticipantsId;
    private final DataList<DataObject2> rosterTeam;

    /**
     * The getter name ends in Id, while its JSON key is just "participants".
     */
    @SerializedName("participants")
    @Override
    public DataList<DataObject2> getRosterParticipantsId() {
        return rosterParticipantsId;
    }

    @SerializedName("team")
    @Override
    public DataList<DataObject2> getRosterTeam() {
        return rosterTeam;
    }

    @Override
    public String toString() {
        return "MatchRelationships{"
                + "rosterParticipantsId=" + rosterParticipantsId + ", "
                + "rosterTeam=" + rosterTeam
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MatchRelationships) {
            MatchRelationships that = (MatchRelationships) o;
            // Each non-null field delegates to DataList.equals, so what counts as equal lists is
            // whatever DataList defines; both fields must match.
            return ((this.rosterParticipantsId == null) ? (that.getRosterParticipantsId() == null) : this.rosterParticipantsId.equals(that.getRosterParticipantsId()))
                    && ((this.rosterTeam == null) ? (that.getRosterTeam() == null) : this.rosterTeam.equals(that.getRosterTeam()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With both fields null the result is 1 * 1000003, XOR 0, then times 1000003 again. That
        // is 1000006000009, which wraps in an int to -721379959.
        int h = 1;
        h *= 1000003;
        h ^= (this.rosterParticipantsId == null) ? 0 : this.rosterParticipantsId.hashCode();
        h *= 1000003;
        h ^= (this.rosterTeam == null) ? 0 : this.rosterTeam.hashCode();
        return h;
    }

}
