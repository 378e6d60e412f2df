/*
 * Serializable replay details that DataManager stores under one preferences key, so each save
 * replaces the previous header.
 */
package ru.renvenia.battleassistant.pref;

import java.io.Serializable;

import ru.renvenia.battleassistant.data.constant.Map;

public class ReplayHeader implements Serializable {
    public String url;
    public String currentPlayerId;
    public Integer currentTeamId;
    public Map mapName;
    public long duration;
    public long startTime;
}
