package ru.renvenia.battleassistant.data.matches;

import java.io.Serializable;

/**
 * What a match card shows: the match attributes and the current player's stats, kept on disk so
 * the card fills in without loading the whole match. participant is null when the player is not
 * among the match participants.
 */
public class MatchShort implements Serializable {

    private final MatchAttributes attributes;
    private final IncludedStats participant;
    private final String id;
    private final String shard;

    public MatchShort(MatchAttributes attributes, IncludedStats participant, String id, String shard) {
        this.attributes = attributes;
        this.participant = participant;
        this.id = id;
        this.shard = shard;
    }

    public MatchAttributes getAttributes() {
        return attributes;
    }

    public IncludedStats getParticipant() {
        return participant;
    }

    public String getId() {
        return id;
    }

    public String getShard() {
        return shard;
    }
}
