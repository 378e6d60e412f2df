/*
 * Holds the attribute record of an included entry: actor, shard id, nested stats, a win flag, URL,
 * creation date, name and rank. All eight fields are optional: the constructor stores them
 * unchecked, and equals, hashCode and toString handle each null explicitly. Callers must therefore
 * be ready for any getter to return null. Each getter carries the JSON key for its field.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

abstract class $AutoValue_ParticipantAttributes extends ParticipantAttributes {

    /**
     * No argument is validated; a null in any position is kept and later returned by its getter.
     */
    $AutoValue_ParticipantAttributes(String actor,
                             String shardId,
                             IncludedStats stats,
                             Boolean won,
                             String URL,
                             Date createdAt,
                             String name,
                             Integer rank) {
        this.actor = actor;
        this.shardId = shardId;
        this.stats = stats;
        this.won = won;
        this.URL = URL;
        this.createdAt = createdAt;
        this.name = name;
        this.rank = rank;
    }

    private final String actor;
    private final String shardId;
    private final IncludedStats stats;
    /**
     * won is a Boolean here, while RosterAttributes keeps won as a String, so the same JSON key
     * maps to different Java types in the two classes.
     */
    private final Boolean won;
    /**
     * The field and getter keep the upper-case name URL, and the JSON key uses the same casing.
     */
    private final String URL;
    private final Date createdAt;
    private final String name;
    /**
     * rank is a boxed Integer, so it can be null as well as zero.
     */
    private final Integer rank;

    @SerializedName("actor")
    @Override
    public String getActor() {
        return actor;
    }

    @SerializedName("shardId")
    @Override
    public String getShardId() {
        return shardId;
    }

    @SerializedName("stats")
    @Override
    public IncludedStats getStats() {
        return stats;
    }

    @SerializedName("won")
    @Override
    public Boolean getWon() {
        return won;
    }

    @SerializedName("URL")
    @Override
    public String getURL() {
        return URL;
    }

    @SerializedName("createdAt")
    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    @SerializedName("name")
    @Override
    public String getName() {
        return name;
    }

    @SerializedName("rank")
    @Override
    public Integer getRank() {
        return rank;
    }

    @Override
    public String toString() {
        // stats is printed through its own toString, so the output nests the IncludedStats text
        // inside this one.
        return "ParticipantAttributes{"
                + "actor=" + actor + ", "
                + "shardId=" + shardId + ", "
                + "stats=" + stats + ", "
                + "won=" + won + ", "
                + "URL=" + URL + ", "
                + "createdAt=" + createdAt + ", "
                + "name=" + name + ", "
                + "rank=" + rank
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any ParticipantAttributes through its getters. The stats comparison
        // recurses into IncludedStats.equals.
        if (o instanceof ParticipantAttributes) {
            ParticipantAttributes that = (ParticipantAttributes) o;
            return ((this.actor == null) ? (that.getActor() == null) : this.actor.equals(that.getActor()))
                    && ((this.shardId == null) ? (that.getShardId() == null) : this.shardId.equals(that.getShardId()))
                    && ((this.stats == null) ? (that.getStats() == null) : this.stats.equals(that.getStats()))
                    && ((this.won == null) ? (that.getWon() == null) : this.won.equals(that.getWon()))
                    && ((this.URL == null) ? (that.getURL() == null) : this.URL.equals(that.getURL()))
                    && ((this.createdAt == null) ? (that.getCreatedAt() == null) : this.createdAt.equals(that.getCreatedAt()))
                    && ((this.name == null) ? (that.getName() == null) : this.name.equals(that.getName()))
                    && ((this.rank == null) ? (that.getRank() == null) : this.rank.equals(that.getRank()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Eight multiply-and-XOR steps run in declaration order, so field position matters. For
        // example, won = TRUE XORs in 1231 at the fourth step, and that result is then multiplied
        // by 1000003 four more times.
        int h = 1;
        h *= 1000003;
        h ^= (this.actor == null) ? 0 : this.actor.hashCode();
        h *= 1000003;
        h ^= (this.shardId == null) ? 0 : this.shardId.hashCode();
        h *= 1000003;
        h ^= (this.stats == null) ? 0 : this.stats.hashCode();
        h *= 1000003;
        h ^= (this.won == null) ? 0 : this.won.hashCode();
        h *= 1000003;
        h ^= (this.URL == null) ? 0 : this.URL.hashCode();
        h *= 1000003;
        h ^= (this.createdAt == null) ? 0 : this.createdAt.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (this.rank == null) ? 0 : this.rank.hashCode();
        return h;
    }
}
