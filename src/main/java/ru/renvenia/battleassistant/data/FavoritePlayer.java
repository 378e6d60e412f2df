package ru.renvenia.battleassistant.data;

import java.io.Serializable;

/**
 * A favourite player as stored in the preferences: nickname, shard and account id. DataManager
 * tells favourites apart by nickname.
 */
public class FavoritePlayer implements Serializable {

    private final String nickname;
    private final String shard;
    private final String id;

    public FavoritePlayer(String nickname, String shard, String id) {
        this.nickname = nickname;
        this.shard = shard;
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getShard() {
        return shard;
    }

    public String getId() {
        return id;
    }
}
