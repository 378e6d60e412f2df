/*
 * Caches PUBG API results by putting a PUBGClient behind NYTimes Store instances backed by disk
 * persisters, and adds direct disk reads and writes for saved matches and parsed telemetry events.
 * Each public call packs its arguments into a BarCode key joined by separators such as _ or `~`.
 * The matching private fetcher splits that key back into arguments for the wrapped client, so the
 * key layout and the fetcher parsing must change together. get serves memory or disk before the
 * network, while fetch always goes to the network.
 */
package ru.renvenia.battleassistant.data;

import com.crashlytics.android.Crashlytics;
import com.nytimes.android.external.store3.base.Persister;
import com.nytimes.android.external.store3.base.impl.BarCode;
import com.nytimes.android.external.store3.base.impl.MemoryPolicy;
import com.nytimes.android.external.store3.base.impl.Store;
import com.nytimes.android.external.store3.base.impl.StoreBuilder;

import io.reactivex.Single;

import java.io.File;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.leaderboard.Leaderboard;
import ru.renvenia.battleassistant.data.mastery.WeaponMasteryData;
import ru.renvenia.battleassistant.data.matches.DataList;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.matches.MatchShort;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.player.PlayerSeason;
import ru.renvenia.battleassistant.data.season.Season;
import ru.renvenia.battleassistant.data.telemetry.Event;
import ru.renvenia.battleassistant.data.telemetry.EventLong;
import ru.renvenia.battleassistant.data.telemetry.event.TelemetryEvent;

/**
 * Класс для Store из библиотеки NYTimes Store
 */

public class PUBGStore implements PUBGClient {

    /**
     * Every fetcher ends up here. getSeasons, and telemetry URLs without the bluehole-pubg/
     * marker, call it directly with no caching.
     */
    private final PUBGClient pubgClient;
    /**
     * Supplies the files directory used to delete unreadable records, and the preference season
     * passed to Converters.getNewShard.
     */
    private final PassApplication context;
    private final DiskPersisterData<Match, BarCode> persisterMatch;
    private final DiskPersisterData<MatchShort, BarCode> persisterMatchShort;
    private final Persister<Leaderboard, BarCode> persisterLeader;
    private final Persister<DataList<Player>, BarCode> persisterPlayer;
    private final Persister<WeaponMasteryData, BarCode> persisterWeaponMastery;
    private final Persister<List<TelemetryEvent>, BarCode> persisterTelemetry;
    private final DiskPersisterData<List<Event>, BarCode> persisterEvent;
    private final DiskPersisterData<List<EventLong>, BarCode> persisterEventLong;
    private final Persister<DataList<Season>, BarCode> persisterSeasonList;
    private final Persister<PlayerSeason, BarCode> persisterSeason;
    private final Store<PlayerSeason, BarCode> seasonStore;
    private final Store<WeaponMasteryData, BarCode> weaponMasteryStore;
    private final Store<Match, BarCode> getMatchStore;
    private final Store<List<TelemetryEvent>, BarCode> getTelemetryStore;
    private final Store<Leaderboard, BarCode> getLeaderStore;
    private final Store<DataList<Player>, BarCode> playerStore;
    private final Store<DataList<Season>, BarCode> seasonListStore;

    private final HashMap<String, Boolean> oldSeasons = new HashMap<>();

    /**
     * Shared by every getLeaderboard call and rewritten on each one to stamp the key with a date
     * and a time slot.
     */
    Format formatter = new SimpleDateFormat("ddMMyy", Locale.getDefault());
    Calendar calendar = Calendar.getInstance();

    public PUBGStore(PUBGClient pubgClient, PassApplication context){
        this.pubgClient = pubgClient;
        this.context = context;

        persisterMatch = new DiskPersisterData<>(context);
        persisterMatchShort = new DiskPersisterData<>(context);
        // The Season persisters take a duration: 60 minutes for leaderboards and season lists, and
        // 15 minutes for players, weapon mastery and player seasons.
        persisterLeader = new DiskPersisterSeason<>(context, 60, TimeUnit.MINUTES);
        persisterPlayer = new DiskPersisterSeason<>(context, 15, TimeUnit.MINUTES);
        persisterWeaponMastery = new DiskPersisterSeason<>(context, 15, TimeUnit.MINUTES);
        persisterTelemetry = new DiskPersister<>(context);
        persisterEvent = new DiskPersisterData<>(context);
        persisterEventLong = new DiskPersisterData<>(context);
        persisterSeasonList = new DiskPersisterSeason<>(context, 60, TimeUnit.MINUTES);
        persisterSeason = new DiskPersisterSeason<>(context, 15, TimeUnit.MINUTES);

            // Holds entries in memory for 600 units of the builder's default unit. refreshOnStale
            // lets Store return a stale disk record while it refetches in the background.
            seasonStore = StoreBuilder.<PlayerSeason>barcode()
                    .fetcher(this::getPlayerSeasonDataFetcher)
                    .memoryPolicy(MemoryPolicy.builder().setExpireAfterWrite(600).build())
                    .persister(persisterSeason)
                    .refreshOnStale()
                    .open();

        weaponMasteryStore = StoreBuilder.<WeaponMasteryData>barcode()
                .fetcher(this::getWeaponMasteryFetcher)
                .memoryPolicy(MemoryPolicy.builder().setExpireAfterWrite(1800).build())
                .persister(persisterWeaponMastery)
                .refreshOnStale()
                .open();

        getMatchStore = StoreBuilder.<Match>barcode()
                .fetcher(this::getMatchFetcher)
                .persister(persisterMatch)
                .open();

        getTelemetryStore = StoreBuilder.<List<TelemetryEvent>>barcode()
                .fetcher(this::getTelemetryFetcher)
                .persister(persisterTelemetry)
                .open();

        getLeaderStore = StoreBuilder.<Leaderboard>barcode()
                .fetcher(this::getLeaderboardFetcher)
                .persister(persisterLeader)
                .open();

        playerStore = StoreBuilder.<DataList<Player>>barcode()
                .fetcher(this::playersFetcher)
                .memoryPolicy(MemoryPolicy.builder().setExpireAfterWrite(1800).build())
                .persister(persisterPlayer)
                .open();

        // This is the only store that names its unit, so season lists stay in memory for 1800
        // seconds.
        seasonListStore = StoreBuilder.<DataList<Season>>barcode()
                .fetcher(this::getSeasonsFetcher)
                .memoryPolicy(MemoryPolicy.builder().setExpireAfterWrite(1800).setExpireAfterTimeUnit(TimeUnit.SECONDS).build())
                .persister(persisterSeasonList)
                .open();

    }

    /**
     * Тут все методы по чтению сохраненных юзером матчей
     */

    public List<Event> readFastEventsFromDisk(String shard, String telemetryName, String ts){

        // The primary key is the shard, an underscore, then telemetryName and ts with nothing
        // between them: shard x, name t and ts 9 give x_t9. The fallback key below drops the name
        // and gives x_9.
        String ts2 = shard + "_" + telemetryName + ts;
        BarCode barCode = new BarCode(Event.class.getSimpleName(), ts2);

        try {
            // The reads block the calling thread, and the record is read a second time below once
            // it is known to exist.
            if (persisterEvent.read(barCode).isEmpty().blockingGet()){
                String ts1 = shard + "_" + ts;
                barCode = new BarCode(Event.class.getSimpleName(), ts1);
                if (persisterEvent.read(barCode).isEmpty().blockingGet()){
                    // null, rather than an empty list, means neither key has a record.
                    return null;
                }
            }

            return persisterEvent.read(barCode).toSingle().blockingGet();

        } catch (Exception e){
            // Any read failure deletes the file named by the barcode's type and key, under
            // whichever key was chosen last. The method then reports null as if nothing had been
            // saved.
            File f1 = new File(context.getFilesDir(), File.separator + barCode.getType() + barCode.getKey());
            f1.delete();
            return null;
        }
    }

    public List<EventLong> readLongEventsFromDisk(String shard, String telemetryName, String ts){

        String ts2 = shard + "_" + telemetryName + ts;
        BarCode barCode = new BarCode(EventLong.class.getSimpleName(), ts2);

        try {
            if (persisterEvent.read(barCode).isEmpty().blockingGet()){
                String ts1 = shard + "_" + ts;
                barCode = new BarCode(EventLong.class.getSimpleName(), ts1);
                if (persisterEvent.read(barCode).isEmpty().blockingGet()){
                    return null;
                }
            }

            return persisterEventLong.read(barCode).toSingle().blockingGet();

        } catch (Exception e){
            File f1 = new File(context.getFilesDir(), File.separator + barCode.getType() + barCode.getKey());
            f1.delete();
            return null;
        }
    }


    /**
     * Тут все методы по сохранению матчей
     */
    public void writeFastEventsToDisk(List<Event> events, String shard, String telemetryName, String ts){

        String ts1 = shard + "_" + telemetryName + ts;
        BarCode barCode = new BarCode(Event.class.getSimpleName(), ts1);

        // Writes only under the key that includes telemetryName, never under the shorter fallback
        // key that the readers also try.
        persisterEvent.writeRaw(barCode, events);
    }

    public void writeLongEventsToDisk(List<EventLong> events, String shard, String telemetryName, String ts){

        String ts1 = shard + "_" + telemetryName + ts;
        BarCode barCode = new BarCode(EventLong.class.getSimpleName(), ts1);

        persisterEventLong.writeRaw(barCode, events);
    }

    public Single<Match> readMatchFromDisk(String shard, String ts){

        // The primary key uses the shard that Converters.getNewShard gives for the preference
        // season, as getMatch does. The fallback key uses the shard exactly as passed.
        String ts1 = Converters.getNewShard(shard, context.getPreferenceDataManager().getSeason()) + "_" + ts;
        BarCode barCode = new BarCode(Match.class.getSimpleName(), ts1);

        try {
            if (persisterMatch.read(barCode).isEmpty().blockingGet()){
                String ts2 = shard + "_" + ts;
                BarCode barCode1 = new BarCode(Match.class.getSimpleName(), ts2);
                if (persisterMatch.read(barCode1).isEmpty().blockingGet()){
                    // Returns null rather than an empty Single, so callers must check for null
                    // before subscribing.
                    return null;
                }
                else return persisterMatch.read(barCode1).toSingle();
            } else return persisterMatch.read(barCode).toSingle();

        } catch (Exception e){
            // barCode here is always the primary key, so only the primary key's file is deleted.
            File f1 = new File(context.getFilesDir(), File.separator + barCode.getType() + barCode.getKey());
            f1.delete();
            return null;
        }

    }

    public Single<MatchShort> readMatchShortFromDisk(String shard, String ts){

        String ts1 = Converters.getNewShard(shard, context.getPreferenceDataManager().getSeason()) + "_" + ts;
        BarCode barCode = new BarCode(MatchShort.class.getSimpleName(), ts1);

        try {
            if (persisterMatchShort.read(barCode).isEmpty().blockingGet()){
                String ts2 = shard + "_" + ts;
                BarCode barCode1 = new BarCode(MatchShort.class.getSimpleName(), ts2);
                if (persisterMatchShort.read(barCode1).isEmpty().blockingGet()){
                    return null;
                }
                else return persisterMatchShort.read(barCode1).toSingle();
            }
            else return persisterMatchShort.read(barCode).toSingle();

        } catch (Exception e){
            File f1 = new File(context.getFilesDir(), File.separator + barCode.getType() + barCode.getKey());
            f1.delete();
            return null;
        }

    }

    public void writeMatchShortToDisk(MatchShort match, String shard, String ts){

        // Stored only under the rewritten-shard key, which readMatchShortFromDisk tries first.
        String ts1 = Converters.getNewShard(shard, context.getPreferenceDataManager().getSeason()) + "_" + ts;
        BarCode barCode = new BarCode(MatchShort.class.getSimpleName(), ts1);
        persisterMatchShort.writeRaw(barCode, match);


    }

    /**
     * Тут все методы по загрузке матчей с сервера PUBG API
     */
    public Single<Match> loadMatchFromNet(String shard, String ts){

        String ts1 = Converters.getNewShard(shard, context.getPreferenceDataManager().getSeason()) + "_" + ts;
        BarCode barCode = new BarCode(Match.class.getSimpleName(), ts1);

        // fetch skips the memory and disk caches and always calls getMatchFetcher. Store saves the
        // result through persisterMatch, so it replaces whatever getMatch would serve from the
        // cache.
        return getMatchStore.fetch(barCode);
    }


    /**
     * Тут все Store'вские методы
     */
    @Override
    public Single<DataList<Player>> getPlayers(String shard, String names){

        // Joins the parts with `~` so playersFetcher can split them apart again: shard a and names
        // b,c give a`~`b,c. Neither part may contain that sequence.
        String ts = shard + "`~`" + names;

        BarCode barCode = new BarCode(Player.class.getSimpleName(), ts);

        // Calls playersFetcher only when neither memory nor disk holds this key.
        return playerStore.get(barCode);
    }

    public Single<DataList<Player>> fetchPlayers(String shard, String names){

        String ts = shard + "`~`" + names;

        BarCode barCode = new BarCode(Player.class.getSimpleName(), ts);

        // Uses the same key as getPlayers, but always reaches the network and overwrites the
        // cached list.
        return playerStore.fetch(barCode);
    }

    @Override
    public Single<Match> getMatch(String shard, String ts) {

        String ts1 = Converters.getNewShard(shard, context.getPreferenceDataManager().getSeason()) + "_" + ts;
        BarCode barCode = new BarCode(Match.class.getSimpleName(), ts1);

        return getMatchStore.get(barCode);
    }

    @Override
    public Single<List<TelemetryEvent>> getTelemetry(String url) {

        // Without the marker, the split yields a single element and the request bypasses the
        // cache.
        String[] mass = url.split("bluehole-pubg/");

        if (mass.length < 2) return pubgClient.getTelemetry(url);

        // The rest of the path becomes the key, with each / turned into a backquote so the key
        // holds no path separator. For example, a/b.json becomes a`b.json.
        String name = mass[1].replaceAll("/", "`");
        BarCode barCode = new BarCode(TelemetryEvent.class.getSimpleName(), name);

        return getTelemetryStore.get(barCode);
    }

    @Override
    public Single<DataList<Season>> getSeasons(String shard) {
        return pubgClient.getSeasons(shard);
    }

    public Single<DataList<Season>> getSeasonsCached(String shard) {

        BarCode barCode = new BarCode(Season.class.getSimpleName(), shard);

        return seasonListStore.get(barCode);
    }

    @Override
    public Single<PlayerSeason> getPlayerSeasonData(String shard, String playerId, String seasonId) {

        // The shard is rewritten for the requested season, not for the one stored in preferences.
        String shard_new = Converters.getNewShard(shard, seasonId);

        String id = "";

        // Keeps the text after the first dot, so account.abc gives abc, and an id with no dot is
        // used whole. A null playerId throws, is logged, and leaves id empty.
        try {
            String[] s1 = playerId.split("\\.");

            if (s1.length > 1) id = s1[1];
            else id = s1[0];

        } catch (Exception e){
            Crashlytics.logException(e);
        }

        String s2;

        // Keeps the text after official., so division.bro.official.X gives X. The split argument
        // is a regex, so its dot matches any character.
        if (seasonId.contains("official.")) s2 = seasonId.split("official.")[1];
        else s2 = seasonId;

        // Joins the parts with _, so s, abc and X give s_abc_X. getPlayerSeasonDataFetcher splits
        // on _, so no part may contain that character.
        String ts = shard_new + "_" + id + "_" + s2;
        BarCode barCode = new BarCode("season", ts);

        return seasonStore.get(barCode);
    }

    /**
     * Тут все фетчер-методы для Store'ов
     */

    private Single<PlayerSeason> getPlayerSeasonDataFetcher(BarCode barCode){

        String[] mass = barCode.getKey().split("_");

        String shard_id = mass[0];
        // Puts back the prefixes that getPlayerSeasonData stripped. The season gets
        // division.bro.official. unless it equals PassApplication.LIFETIME, which is sent as it
        // is.
        String player_id = "account." + mass[1];
        String season_id_b = "division.bro.official." + mass[2];
        String season_id = mass[2].equals(PassApplication.LIFETIME) ? mass[2] : season_id_b;

        return pubgClient.getPlayerSeasonData(shard_id, player_id, season_id);
    }

    @Override
    public Single<WeaponMasteryData> getWeaponsMastery(String shard, String playerId) {

        // Passes the literal seasonIdOld to Converters.getNewShard, so this shard ignores the
        // preference season.
        String shard_new = Converters.getNewShard(shard, "seasonIdOld");

        String id = "";

        try {
            String[] s1 = playerId.split("\\.");

            if (s1.length > 1) id = s1[1];
            else id = s1[0];

        } catch (Exception e){
            Crashlytics.logException(e);
        }

        // getWeaponMasteryFetcher reads back shard and id and puts account. in front of the id
        // again.
        String ts = shard_new + "_" + id;
        BarCode barCode = new BarCode("mastery", ts);

        return weaponMasteryStore.get(barCode);
    }

    private Single<WeaponMasteryData> getWeaponMasteryFetcher(BarCode barCode){

        String[] mass = barCode.getKey().split("_");

        String shard_id = mass[0];

        String player_id = "account." + mass[1];

        return pubgClient.getWeaponsMastery(shard_id, player_id);
    }

    private Single<Match> getMatchFetcher(BarCode barCode){
        // Uses only the first two _-separated parts of the key, so a match id containing _ is cut
        // short.
        String[] mass = barCode.getKey().split("_");
        return pubgClient.getMatch(mass[0], mass[1]);
    }

    private Single<List<TelemetryEvent>> getTelemetryFetcher(BarCode barCode){
        // Rebuilds the address from the pubg.telemetry.url system property, or a built-in host,
        // plus /bluehole-pubg/ and the key with each backquote turned back into /. The host can
        // therefore differ from the one in the URL given to getTelemetry.
        String url = System.getProperty("pubg.telemetry.url", "https://telemetry-cdn.playbattlegrounds.com") + "/bluehole-pubg/" + barCode.getKey().replaceAll("`", "/");
        return pubgClient.getTelemetry(url);
    }

    private Single<DataList<Season>> getSeasonsFetcher(BarCode barCode){
        String shard = barCode.getKey();
        return pubgClient.getSeasons(shard);
    }

    @Override
    public Single<Leaderboard> getLeaderboard(String shard, String mode, Integer page) {

        Date currentTime = Calendar.getInstance().getTime();
        String time = formatter.format(currentTime);
        calendar.setTime(currentTime);

        // Integer division maps hours 0 to 23 onto slots 0 to 11, so 14:30 gives slot 7. Each
        // two-hour slot of each day gets its own key, so the first call in a new slot misses the
        // cache and loads from the network.
        int c = calendar.get(Calendar.HOUR_OF_DAY) / 2;

        // mode is lowercased, so the fetcher sends it in lowercase. A null page becomes the text
        // null, which Integer.valueOf in getLeaderboardFetcher cannot parse.
        String ts = shard + "_" + mode.toLowerCase() + "_" + page + "_" + time + "_" + c;

        BarCode barCode = new BarCode(Leaderboard.class.getSimpleName(), ts);

        return getLeaderStore.get(barCode);

    }

    public Single<Leaderboard> getLeaderboardFetcher(BarCode barCode) {

        String[] mass = barCode.getKey().split("_");

        // Only the first three parts are sent. The date and slot parts serve only to separate
        // cache records.
        return pubgClient.getLeaderboard(mass[0], mass[1], Integer.valueOf(mass[2]));
    }

    private Single<DataList<Player>> playersFetcher(BarCode barCode){

        String[] mass = barCode.getKey().split("`~`");

        String shard = mass[0];
        String names = mass[1];

        return pubgClient.getPlayers(shard, names);
    }

}
