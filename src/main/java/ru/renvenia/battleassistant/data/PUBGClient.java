/*
 * Declares the PUBG API endpoints as Retrofit calls that return RxJava Singles. Most paths start
 * with a {shard} segment, which is resolved against the base URL that RetrofitService builds.
 * PUBGStore implements this interface and wraps a real instance of it, so both the plain and the
 * cached calls share these signatures.
 */
package ru.renvenia.battleassistant.data;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import ru.renvenia.battleassistant.data.leaderboard.Leaderboard;
import ru.renvenia.battleassistant.data.mastery.WeaponMasteryData;
import ru.renvenia.battleassistant.data.matches.DataList;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.player.PlayerSeason;
import ru.renvenia.battleassistant.data.season.Season;
import ru.renvenia.battleassistant.data.telemetry.event.TelemetryEvent;

/**
 * Собственно, интерфейс для получения сообщений с сервера PUBG API
 */
public interface PUBGClient {

    /**
     * The second argument fills {id} in the path and is used as the match id.
     */
    @GET("{shard}/matches/{id}")
    Single<Match> getMatch(@Path("shard") String shard,
                           @Path("id") String playerId);


    /**
     * names is sent unchanged as the filter[playerNames] query value, and Retrofit URL-encodes it.
     */
    @GET("{shard}/players")
    Single<DataList<Player>> getPlayers(@Path("shard") String shard,
                                        @Query("filter[playerNames]") String names);

    @GET("{shard}/players/{playerId}/seasons/{seasonId}")
    Single<PlayerSeason> getPlayerSeasonData(@Path("shard") String shard,
                                             @Path("playerId") String playerId,
                                             @Path("seasonId") String seasonId);

    @GET
    Single<List<TelemetryEvent>> getTelemetry(@Url String url);

    @GET("{shard}/seasons")
    Single<DataList<Season>> getSeasons(@Path("shard") String shard);


    @GET("{shard}/players/{playerId}/weapon_mastery")
    Single<WeaponMasteryData> getWeaponsMastery(@Path("shard") String shard,
                                                @Path("playerId") String playerId);


    /**
     * A null pageNumber makes Retrofit leave out the page[number] query parameter.
     */
    @GET("{shard}/leaderboards/{mode}")
    Single<Leaderboard> getLeaderboard(@Path("shard") String shard,
                                                          @Path("mode") String mode,
                                                          @Query("page[number]") Integer pageNumber);
}
