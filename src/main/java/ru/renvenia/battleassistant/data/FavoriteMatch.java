/*
 * Keeps a fixed snapshot of a match's header attributes (creation date, id, duration, game mode,
 * map and shard) taken from a Match at construction; every field is final and read only through
 * getters.
 */
package ru.renvenia.battleassistant.data;

import java.util.Date;

import ru.renvenia.battleassistant.data.constant.Map;
import ru.renvenia.battleassistant.data.constant.Mode;
import ru.renvenia.battleassistant.data.matches.Match;

public class FavoriteMatch {

	private final Date matchDate;
	private final String id;
	private final Integer duration;
	private final Mode gamemode;
	private final Map map;
	private final String shard;

    /**
     * Reads each value through m.getHeader(), so m, its header and its attributes must be
     * non-null.
     */
    public FavoriteMatch(Match m) {
        this.matchDate = m.getHeader().getAttributes().getCreatedAt();
        this.id = m.getHeader().getId();
        this.duration = m.getHeader().getAttributes().getDuration();
        this.gamemode = m.getHeader().getAttributes().getGameMode();
        this.map = m.getHeader().getAttributes().getMapName();
        this.shard = m.getHeader().getAttributes().getShardId();
    }


    public Date getMatchDate() {
        return matchDate;
    }

    public String getId() {
        return id;
    }

    public Integer getDuration() {
        return duration;
    }

    public Mode getGamemode() {
        return gamemode;
    }

    public Map getMap() {
        return map;
    }

    public String getShard() {
        return shard;
    }

}
