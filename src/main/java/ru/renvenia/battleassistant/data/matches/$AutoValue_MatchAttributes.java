/*
 * Holds the descriptive fields of a match as an immutable value: creation time, duration, mode,
 * map and four string fields. Every field is optional: the constructor stores each argument as
 * given. equals, hashCode and toString all treat null as an ordinary value. Each getter carries
 * the JSON key for its field, and here every key matches the property name.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import ru.renvenia.battleassistant.data.constant.Map;
import ru.renvenia.battleassistant.data.constant.Mode;

abstract class $AutoValue_MatchAttributes extends MatchAttributes  {

    /**
     * Accepts null for every argument and validates nothing, so code that needs a map or mode must
     * check the getter result itself.
     */
    $AutoValue_MatchAttributes(Date createdAt,
                       Integer duration,
                       Mode gameMode,
                       Map mapName,
                       String shardId,
                       String stats,
                       String tags,
                       String titleId) {
        this.createdAt = createdAt;
        this.duration = duration;
        this.gameMode = gameMode;
        this.mapName = mapName;
        this.shardId = shardId;
        this.stats = stats;
        this.tags = tags;
        this.titleId = titleId;
    }

    /**
     * createdAt is a java.util.Date, so equality and hashing follow its millisecond time value.
     */
    private final Date createdAt;
    /**
     * duration is a boxed Integer, so a null duration stays distinct from 0.
     */
    private final Integer duration;
    private final Mode gameMode;
    private final Map mapName;
    private final String shardId;
    private final String stats;
    private final String tags;
    private final String titleId;

    @SerializedName("createdAt")
    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    @SerializedName("duration")
    @Override
    public Integer getDuration() {
        return duration;
    }

    @SerializedName("gameMode")
    @Override
    public Mode getGameMode() {
        return gameMode;
    }

    @SerializedName("mapName")
    @Override
    public Map getMapName() {
        return mapName;
    }

    @SerializedName("shardId")
    @Override
    public String getShardId() {
        return shardId;
    }

    @SerializedName("stats")
    @Override
    public String getStats() {
        return stats;
    }

    @SerializedName("tags")
    @Override
    public String getTags() {
        return tags;
    }

    @SerializedName("titleId")
    @Override
    public String getTitleId() {
        return titleId;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, because string concatenation converts null that way.
        return "MatchAttributes{"
                + "createdAt=" + createdAt + ", "
                + "duration=" + duration + ", "
                + "gameMode=" + gameMode + ", "
                + "mapName=" + mapName + ", "
                + "shardId=" + shardId + ", "
                + "stats=" + stats + ", "
                + "tags=" + tags + ", "
                + "titleId=" + titleId
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any MatchAttributes and reads it through its getters, so another subclass
        // holding the same values compares equal.
        if (o instanceof MatchAttributes) {
            MatchAttributes that = (MatchAttributes) o;
            // Each field uses the same null-safe form: two nulls are equal, null against a value
            // is not, and otherwise this side's equals decides. All eight must match.
            return ((this.createdAt == null) ? (that.getCreatedAt() == null) : this.createdAt.equals(that.getCreatedAt()))
                    && ((this.duration == null) ? (that.getDuration() == null) : this.duration.equals(that.getDuration()))
                    && ((this.gameMode == null) ? (that.getGameMode() == null) : this.gameMode.equals(that.getGameMode()))
                    && ((this.mapName == null) ? (that.getMapName() == null) : this.mapName.equals(that.getMapName()))
                    && ((this.shardId == null) ? (that.getShardId() == null) : this.shardId.equals(that.getShardId()))
                    && ((this.stats == null) ? (that.getStats() == null) : this.stats.equals(that.getStats()))
                    && ((this.tags == null) ? (that.getTags() == null) : this.tags.equals(that.getTags()))
                    && ((this.titleId == null) ? (that.getTitleId() == null) : this.titleId.equals(that.getTitleId()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the eight fields in declaration order by multiplying by 1000003 and XORing. A null
        // field adds 0, and an Integer hashes to its own value, so a null duration and a duration
        // of 0 give the same hash. equals still tells those two apart.
        int h = 1;
        h *= 1000003;
        h ^= (this.createdAt == null) ? 0 : this.createdAt.hashCode();
        h *= 1000003;
        h ^= (this.duration == null) ? 0 : this.duration.hashCode();
        h *= 1000003;
        h ^= (this.gameMode == null) ? 0 : this.gameMode.hashCode();
        h *= 1000003;
        h ^= (this.mapName == null) ? 0 : this.mapName.hashCode();
        h *= 1000003;
        h ^= (this.shardId == null) ? 0 : this.shardId.hashCode();
        h *= 1000003;
        h ^= (this.stats == null) ? 0 : this.stats.hashCode();
        h *= 1000003;
        h ^= (this.tags == null) ? 0 : this.tags.hashCode();
        h *= 1000003;
        h ^= (this.titleId == null) ? 0 : this.titleId.hashCode();
        return h;
    }
}
