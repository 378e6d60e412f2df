/*
 * Holds a roster's attributes: shard id, nested RosterStats and a win value, all required. The
 * constructor rejects any null with a NullPointerException naming the field, so equals and
 * hashCode use every field directly. The win value is a String, so comparing it is an exact text
 * match.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.annotations.SerializedName;

abstract class $AutoValue_RosterAttributes extends RosterAttributes {

    /**
     * Checks run in parameter order, so a call with several nulls reports shardId first.
     */
    $AutoValue_RosterAttributes(String shardId,
                        RosterStats stats,
                        String won) {
        if (shardId == null) {
            throw new NullPointerException("Null shardId");
        }
        this.shardId = shardId;
        if (stats == null) {
            throw new NullPointerException("Null stats");
        }
        this.stats = stats;
        if (won == null) {
            throw new NullPointerException("Null won");
        }
        this.won = won;
    }

    private final String shardId;
    private final RosterStats stats;
    private final String won;

    @SerializedName("shardId")
    @Override
    public String getShardId() {
        return shardId;
    }

    @SerializedName("stats")
    @Override
    public RosterStats getStats() {
        return stats;
    }

    @SerializedName("won")
    @Override
    public String getWon() {
        return won;
    }

    @Override
    public String toString() {
        return "RosterAttributes{"
                + "shardId=" + shardId + ", "
                + "stats=" + stats + ", "
                + "won=" + won
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof RosterAttributes) {
            RosterAttributes that = (RosterAttributes) o;
            // won is compared with String.equals, so case and spelling must match exactly for two
            // rosters to be equal.
            return (this.shardId.equals(that.getShardId()))
                    && (this.stats.equals(that.getStats()))
                    && (this.won.equals(that.getWon()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // No null branch is needed, since all three fields were checked at construction.
        int h = 1;
        h *= 1000003;
        h ^= this.shardId.hashCode();
        h *= 1000003;
        h ^= this.stats.hashCode();
        h *= 1000003;
        h ^= this.won.hashCode();
        return h;
    }

}
