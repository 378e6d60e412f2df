/*
 * Holds a roster's links: a required DataList of RosterParticipants and an optional team string.
 * The constructor rejects only a null participants list. equals and hashCode use participants
 * directly and handle a null team null-safely.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_RosterRelationships extends RosterRelationships {

    /**
     * Rejecting a null participants list here lets equals and hashCode call it without a null
     * test; team is stored unchecked.
     */
    $AutoValue_RosterRelationships(DataList<RosterParticipants> participants,
                           String team) {
        if (participants == null) {
            throw new NullPointerException("Null participants");
        }
        this.participants = participants;
        this.team = team;
    }

    /**
     * team is a plain String here, while MatchRelationships holds a DataList under the same JSON
     * key "team".
     */
    private final DataList<RosterParticipants> participants;
    private final String team;

    @SerializedName("participants")
    @Override
    public DataList<RosterParticipants> getParticipants() {
        return participants;
    }

    @SerializedName("team")
    @Override
    public String getTeam() {
        return team;
    }

    @Override
    public String toString() {
        return "RosterRelationships{"
                + "participants=" + participants + ", "
                + "team=" + team
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RosterRelationships) {
            RosterRelationships that = (RosterRelationships) o;
            return (this.participants.equals(that.getParticipants()))
                    && ((this.team == null) ? (that.getTeam() == null) : this.team.equals(that.getTeam()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.participants.hashCode();
        h *= 1000003;
        // A null team adds 0, so an instance with no team hashes to (1000003 ^ P) * 1000003, where
        // P is the participants hash.
        h ^= (this.team == null) ? 0 : this.team.hashCode();
        return h;
    }

}
