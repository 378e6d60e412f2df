/*
 * Gathers static helpers used across the app: turning seconds and stat counts into formatted text,
 * mapping "platform-region" shard strings to new platform names, searching a match's included
 * objects for participants, rosters and assets, resolving drawable and string resources from built
 * names, AES byte helpers, a five-axis radar chart builder and bitmap downsampling. State shared
 * between calls is limited to three things: the old-season id map read by getNewShard, one
 * Calendar and one date format used by both date methods, and one Random used by genColor. The
 * helpers are independent, so no call order is needed, though resource lookups need a Context from
 * this app's package.
 */
package ru.renvenia.battleassistant.customs;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.badlogic.gdx.graphics.Color;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.data.DataObject2;
import ru.renvenia.battleassistant.data.constant.DamageReason;
import ru.renvenia.battleassistant.data.constant.Type;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;
import ru.renvenia.battleassistant.data.player.SeasonStats;
import ru.renvenia.battleassistant.data.season.Season;
import ru.renvenia.battleassistant.data.season.SeasonAttributes;

public class Converters {

    /**
     * Acts as a set of season ids. Only presence matters, since getNewShard tests get(...) == null
     * and every value put here is true.
     */
    private static final HashMap<String, Boolean> oldSeasons = new HashMap<>();
    private static final Random random = new Random();

    static {
        // Filled once at class load; seasons listed here keep their full shard in getNewShard.
        oldSeasons.clear();
        oldSeasons.put("division.bro.official.2017-beta", true);
        oldSeasons.put("division.bro.official.xb-pre1", true);
        oldSeasons.put("division.bro.official.2017-pre1", true);
        oldSeasons.put("division.bro.official.2017-pre2", true);
        oldSeasons.put("division.bro.official.2017-pre3", true);
        oldSeasons.put("division.bro.official.2017-pre4", true);
        oldSeasons.put("division.bro.official.2017-pre5", true);
        oldSeasons.put("division.bro.official.2017-pre6", true);
        oldSeasons.put("division.bro.official.2017-pre7", true);
        oldSeasons.put("division.bro.official.2017-pre8", true);
        oldSeasons.put("division.bro.official.2017-pre9", true);
        oldSeasons.put("division.bro.official.2018-01", true);
        oldSeasons.put("division.bro.official.2018-02", true);
        oldSeasons.put("division.bro.official.2018-03", true);
        oldSeasons.put("division.bro.official.2018-04", true);
        oldSeasons.put("division.bro.official.2018-05", true);
        oldSeasons.put("division.bro.official.2018-06", true);
        oldSeasons.put("division.bro.official.2018-07", true);
        oldSeasons.put("division.bro.official.2018-08", true);
        oldSeasons.put("division.bro.official.2018-09", true);
        oldSeasons.put("division.bro.official.2018-10", true);
        oldSeasons.put("division.bro.official.2018-11", true);
        oldSeasons.put("division.bro.official.2018-12", true);
    }
    /**
     * These patterns go through String.format with the default locale, so the decimal separator
     * may be a comma: 3.5 through FLOAT_FORMAT gives "3.50" or "3,50". They are public and not
     * final, so reassigning FLOAT_FORMAT changes the output of calcKD, calcAvgDmg and calcWinProc.
     */
    public static String FLOAT_FORMAT = "%.2f";
    public static String FLOAT_FORMAT0 = "%.0f m";
    public static String FLOAT_FORMAT0KM = "%.0f km";
    public static String FLOAT_FORMAT00 = "%.0f";
    public static String FLOAT_FORMAT4 = "%.4f";
    public static int animDuration = 1500;
    public static int animDurationShort = 750;
    /**
     * One Calendar and one SimpleDateFormat are shared by millisToDateString and getFormatedData,
     * and each millisToDateString call overwrites the Calendar's time.
     */
    private static Calendar cal = Calendar.getInstance();
    private static DateFormat df = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

    static {
        // Static initializers run in textual order, so this block must stay below the cal and df
        // fields; placed above them, both would still be null. It gives the formatter the
        // calendar's default zone.
        df.setTimeZone(cal.getTimeZone());
    }

    /**
     * Drops the fraction, then splits whole seconds into minutes and leftover seconds, so 125.7f
     * becomes 125 and gives "2 min, 5 sec". A null argument throws on unboxing.
     */
    public static String secondsToText(Float secondsGame) {
        int seconds = secondsGame.intValue();
        return String.format("%d min, %d sec",
                TimeUnit.SECONDS.toMinutes(seconds),
                TimeUnit.SECONDS.toSeconds(seconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds))
        );
    }

    /**
     * Uses the same split as secondsToText but pads seconds to two digits, so 125.7f gives "2:05".
     * Minutes are not wrapped into hours, so 3725 gives "62:05".
     */
    public static String secondsToTextShort(Float secondsGame) {
        int seconds = secondsGame.intValue();
        return String.format("%d:%02d",
                TimeUnit.SECONDS.toMinutes(seconds),
                TimeUnit.SECONDS.toSeconds(seconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds))
        );
    }

    /**
     * Splits whole seconds into hours and leftover minutes and drops the seconds, so 3725 gives "1
     * h, 2 m".
     */
    public static String secondsToHours(Float secondsGame) {
        int seconds = secondsGame.intValue();
        return String.format("%d h, %d m",
                TimeUnit.SECONDS.toHours(seconds),
                TimeUnit.SECONDS.toMinutes(seconds) -
                        TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(seconds))
        );
    }

    /**
     * Считает и форматирует Кило/Деса
     *
     * @param kills
     * @param roundPlayed
     * @param wins
     * @return
     */
    public static String calcKD(int kills, int roundPlayed, int wins) {
        return String.format(FLOAT_FORMAT,
                calcKDF(kills, roundPlayed, wins)
        );
    }

    /**
     * Deaths are counted as rounds minus wins, and zero or negative deaths give 0 instead of a
     * division. For example, 30 kills in 12 rounds with 2 wins gives 30 / 10 = 3.0.
     */
    public static float calcKDF(int kills, int roundPlayed, int wins) {
        int deaths = roundPlayed - wins;
        if (deaths <= 0) return 0;
        return (float) kills / deaths;
    }

    public static String calcAvgDmg(float dmgDealt, int roundPlayed) {
        return String.format(FLOAT_FORMAT,
                calcAvgDmgF(dmgDealt, roundPlayed)
        );
    }

    /**
     * Zero rounds gives 0; otherwise 2500 damage over 10 rounds gives 250.
     */
    public static float calcAvgDmgF(float dmgDealt, int roundPlayed) {
        if (roundPlayed == 0) return 0;
        return dmgDealt / roundPlayed;
    }

    public static String calcWinProc(int wins, int roundPlayed) {
        return String.format(FLOAT_FORMAT,
                calcWinProcF(wins, roundPlayed)
        );
    }

    /**
     * Returns the percentage of rounds won, or 0 when no rounds were played; 3 wins in 12 rounds
     * gives 25.0.
     */
    public static float calcWinProcF(int wins, int roundPlayed) {
        if (roundPlayed == 0) return 0;
        return ((float) wins * 100) / roundPlayed;
    }

    /**
     * Adds a fifth of the win points to the rank points and truncates, so 1500 and 1000 give 1700.
     * A null on either side gives 0.
     */
    public static int getTotalRating(Float rankPoint, Float winPoints) {
        if (rankPoint == null || winPoints == null) return 0;
        return (int) (rankPoint + (winPoints * 0.2));
    }

    /**
     * check if network is available
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // Only Wi-Fi and mobile are checked, in that order, and the first one in the CONNECTED
        // state returns true. Any exception while asking, such as one from a null context, is
        // reported as no network.
        int[] networkTypes = {ConnectivityManager.TYPE_WIFI,
                ConnectivityManager.TYPE_MOBILE};
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager)
                            context.getSystemService(Context.CONNECTIVITY_SERVICE);
            for (int networkType : networkTypes) {
                NetworkInfo networkInfo =
                        connectivityManager.getNetworkInfo(networkType);
                if (networkInfo != null &&
                        networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Шифрование строки AES
     *
     * @param sessionKey
     * @param message
     * @return
     * @throws Exception
     */
    public static byte[] createString(byte[] sessionKey, byte[] message) throws Exception {
        // The key bytes must be a valid AES key length (16, 24 or 32) or init throws. The bare
        // "AES" transformation leaves mode and padding to the provider's default, so loadString
        // must use the same string to read the bytes back.
        SecretKeySpec skeySpec = new SecretKeySpec(sessionKey, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        return cipher.doFinal(message);
    }

    /**
     * Дешифрование строки AES
     *
     * @param sessionKey
     * @param keyBytes
     * @return
     * @throws Exception
     */
    public static byte[] loadString(byte[] sessionKey, byte[] keyBytes) throws Exception {
        // Needs the same key bytes and transformation that createString used; any failure surfaces
        // as an exception from init or doFinal.
        SecretKeySpec skeySpec = new SecretKeySpec(sessionKey, "AES");
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(keyBytes);
    }

    /**
     * Высчитать дистанцию между двумя точками
     *
     * @param divider - делитель
     * @param x - первый x
     * @param y - первый y
     * @param z - первый z
     * @param x0 - второй x
     * @param y0 - второй y
     * @param z0 - второй z
     * @return дистанция
     */
    public static int calcDistance(int divider, float x, float y, float z, float x0, float y0, float z0) {
        if ((x == 0 && y == 0) || (x0 == 0 && y0 == 0)) return -1;
        return ((Double) ((Math.sqrt(Math.pow(x0 - x, 2) + Math.pow(y0 - y, 2)+ Math.pow(z0 - z, 2)))/divider)).intValue();
    }

    /**
     * Получить шортнейм сезона
     *
     * @param longName
     * @return
     */
    public static String getShortSeason(String longName) {
        // Keeps the last two characters, so "abc" gives "bc". Strings shorter than two give "zz",
        // and null throws.
        if (longName.length() == 2)
            return longName;
        else if (longName.length() > 2)
            return longName.substring(longName.length() - 2);
        else return "zz";
    }

    /**
     * Разбить шард на 2 части
     * @param shard
     * @return
     */
    public static String[] splitShard(String shard) {
        // Splits on every dash, so "pc-eu" gives ["pc","eu"] and a string with no dash gives a
        // one-element array. Trailing empty parts are dropped, so "pc-" also gives one element.
        return shard.split("-");
    }

    /**
     * Получить новый шард для сессии
     * @param shard старый
     * @param season сезон для проверки
     * @return новый шард
     */
    public static String getNewShard(String shard, String season) {
        // A shard with no region part comes back unchanged whatever the season.
        if(splitShard(shard).length<2) {
            return shard;
        }
        // Both parts are lowercased, so "PC-EU" maps the same way as "pc-eu".
        String system = splitShard(shard)[0].toLowerCase();
        String region = splitShard(shard)[1].toLowerCase();

        // Для сезонов не из старого апи шард заменяется платформой
        if (oldSeasons.get(season) == null) {
            // Known platforms map as pc to steam, with xbox and psn kept as they are. Any other
            // platform leaves the whole shard untouched, so "other-eu" stays "other-eu". A null
            // season is not in the map, so it takes this path too.
            switch (system.toLowerCase()) {
                case "xbox":
                    shard = "xbox";
                    break;
                case "psn":
                    shard = "psn";
                    break;
                case "pc":
                    shard = "steam";
            }
            // A kakao region overrides the platform, so "pc-kakao" gives "kakao" while "pc-eu"
            // gives "steam". Season ids in oldSeasons skip all of this and keep "pc-eu".
            if(region.toLowerCase().equals("kakao")) shard = "kakao";
        }

        return shard;
    }

    /**
     * Получить новую платформу для сессии
     * @param system старый шард (платформа-регион)
     * @return платформа в новом апи
     */
    public static String getNewSystem(String system) {
        // Applies the same mapping as getNewShard but with no season check, so "psn-na" gives
        // "psn" and "pc-kakao" gives "kakao". A string with no dash, or an unknown platform, is
        // returned unchanged.
        if(splitShard(system).length<2) {
            return system;
        }
        String system0 = splitShard(system)[0].toLowerCase();
        String region0 = splitShard(system)[1].toLowerCase();
        switch (system0.toLowerCase()) {
            case "xbox":
                system = "xbox";
                break;
            case "psn":
                system = "psn";
                break;
            case "pc":
                system = "steam";
        }
        if(region0.toLowerCase().equals("kakao")) system = "kakao";
        return system;
    }

    /**
     * Получить платформу из шарда
     * @param shard
     * @return
     */
    public static String getSystem(String shard)
    {
        // Takes only the part before the first dash, lowercased, so "PC-EU" gives "pc". With no
        // dash, the whole string is lowercased.
        return splitShard(shard)[0].toLowerCase().toLowerCase();
    }

    /**
     * Милисекунды в необходимый формат даты
     *
     * @param mils милисекунды
     * @return отформатированная дата
     */
    public static String millisToDateString(long mils) {
        // Passes the value through the shared Calendar, overwriting its time, and formats it as
        // day.month.year in the calendar's default zone.
        cal.setTimeInMillis(mils);
        return df.format(cal.getTime());
    }

    /**
     * Получить отформатированную дату
     *
     * @param date
     * @return
     */
    public static String getFormatedData(Date date) {
        // A null date gives an empty string instead of throwing.
        if (date == null) return "";
        return df.format(date);
    }

    public static MatchIncluded findIncludeById(List<MatchIncluded> included, String id) {
        // A null id, such as one from a match with no asset, returns null at once. Otherwise the
        // first element with an equal id wins, and an element whose id is null throws.
        if (id == null) return null;
        for (MatchIncluded inc : included) {
            if (inc.getId().equals(id)) {
                return inc;
            }
        }
        return null;
    }

    public static MatchIncluded getCurrentInclude(String playerId, List<MatchIncluded> included) {
        // Returns the first PARTICIPANT entry whose stats carry this player id, or null if the
        // player does not appear. A null playerId throws.
        for (MatchIncluded inc : included) {
            if (inc.getType() == Type.PARTICIPANT) {
                if (playerId.equals(inc.getAttributes().getStats().getPlayerId())) {
                    return inc;
                }
            }
        }
        return null;
    }

    public static MatchIncluded getCurrentRoster(String playerId, List<MatchIncluded> included) {
        // Walks the ROSTER entries and returns the first one whose participant id list contains
        // the player. Rosters with no relationships are skipped, so anything returned here is
        // valid input for getRoasterPlayers.
        for (MatchIncluded inc : included) {
            if (inc.getType() == Type.ROSTER) {
                if (inc.getRosterRelationships() == null) continue;
                List<DataObject2> rosterParticipantsId = inc.getRosterRelationships().getRosterParticipantsId().getList();
                for (DataObject2 pId : rosterParticipantsId) {
                    if (playerId.equals(pId.getId())) {
                        return inc;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Получить игроков ростера
     * @param currentRoster
     * @param included
     * @return
     */
    public static List<MatchIncluded> getRoasterPlayers(MatchIncluded currentRoster, List<MatchIncluded> included) {
        // Collects every PARTICIPANT in included whose id appears in the roster's participant
        // list, keeping the order of included. The roster must have relationships, which
        // getCurrentRoster guarantees. An id listed twice in the roster adds the same participant
        // twice.
        List<MatchIncluded> result = new ArrayList<>();
        List<DataObject2> rosterParticipantsId;

        for (MatchIncluded inc : included) {
            if (inc.getType() == Type.PARTICIPANT) {
                rosterParticipantsId = currentRoster.getRosterRelationships().getRosterParticipantsId().getList();
                for (DataObject2 pId : rosterParticipantsId) {
                    if (inc.getId().equals(pId.getId())) {
                        result.add(inc);
                    }
                }
            }
        }
        return result;
    }

    public static int getDrawableIdVehicleColor(Context ctx, String name, int def)
    {
        // Turns any underscore-wrapped two-digit number starting with 0 into 00 and adds the "vc_"
        // prefix, so "car_03_blue" becomes "vc_car_00_blue" before the lookup.
        name = "vc_" + name.replaceAll("_0\\d_", "_00_");

        int resId = getDrawableId(ctx, name);
        // getDrawableId returns no_image rather than 0 when nothing matches, so that value marks a
        // miss here and def is returned instead.
        return resId != R.drawable.no_image ? resId : def;
    }

    public static String getWhiteName(String name)
    {
        // Without "_weapon_", the result is the name with dashes turned to underscores,
        // lowercased, so "Ab-Cd" gives "ab_cd". With it, the text after the first "_weapon_" gets
        // a "weap" prefix, so "Item_Weapon_AK47_C" gives "weapak47_c", and dashes in that branch
        // are kept.
        String nameNew = name.replaceAll("-", "_");

        String tmp[] = name.toLowerCase().split("_weapon_");
        String resName = tmp.length > 1 ? "weap" + tmp[1] : nameNew;

        return resName.toLowerCase();
    }

    public static String getTierImgName(Integer arg)
    {
        try {
            // A null tier is concatenated as "tier_null" rather than failing.
            return ("tier_" + arg).toLowerCase();
        }
        catch (Exception e)
        {
            return "tier_1";
        }
    }

    public static int getTierNameRes(Context context, Integer arg)
    {
        // A null tier and a missing resource both give 1. Tiers above 10 are capped, so 12 looks
        // up the string "tier_10".
        if(arg == null) return 1;
        if(arg > 10) arg = 10;
        int resId =  context.getResources().getIdentifier("tier_" + arg, "string", context.getPackageName());
        return (resId != 0) ? resId : 1;
    }

    public static int getDrawableId(Context context, String str) {
        // Dashes become underscores and the name is lowercased, so "Item-A" looks up "item_a".
        // getIdentifier returns 0 when nothing matches.
        str = str.replaceAll("-", "_");
        str = str.toLowerCase();
        Integer resId =  context.getResources().getIdentifier(str, "drawable", context.getPackageName());
        if(resId != 0) return resId;

        return R.drawable.no_image;
    }

    /**
     * Установить изображение, в зависимости от типа урона
     * @param view
     * @param reason
     */
    public static void setDmgReasonImage(ImageView view, DamageReason reason) {
        // A null reason shows the same icon as NONE. A value with no case falls to default and
        // leaves the current image in place.
        if(reason == null)
        {
            view.setImageResource(R.drawable.ic_dmg_none);
            return;
        }
        switch (reason) {
            case NONE:
                view.setImageResource(R.drawable.ic_dmg_none);
                break;
            case ARM_SHOT:
                view.setImageResource(R.drawable.ic_arms);
                break;
            case LEG_SHOT:
                view.setImageResource(R.drawable.ic_dmg_legs);
                break;
            case HEAD_SHOT:
                view.setImageResource(R.drawable.ic_dmg_head);
                break;
            case TORSO_SHOT:
                view.setImageResource(R.drawable.ic_torso);
                break;
            case PELVIS_SHOT:
                view.setImageResource(R.drawable.ic_pelvis);
                break;
            case NON_SPECIFIC:
                view.setImageResource(R.drawable.ic_dmg_non_spec);
                break;
            default:
                break;
        }
    }

    /**
     * Добавить в список сезонов Xb-PRE
     *
     * @param seasons
     */
    public static void addxb1Season(List<Season> seasons) {
        // Checks for the fixed season id first, so repeated calls add at most one entry.
        boolean isAdded = false;
        for (Season s : seasons) {
            if (s.getId().equals("division.bro.official.xb-pre1")) {
                isAdded = true;
                break;
            }
        }
        if (!isAdded) {
            // Built inline as an anonymous Season with a fixed id and type, whose attributes mark
            // it as neither current nor off-season. Each getAttributes call returns a fresh
            // attributes object.
            Season vSeason = new Season() {

                @Override
                public Type getType() {
                    return Type.SEASON;
                }

                @Override
                public SeasonAttributes getAttributes() {
                    return new SeasonAttributes() {
                        @Override
                        public Boolean getIsCurrentSeason() {
                            return false;
                        }

                        @Override
                        public Boolean getIsOffseason() {
                            return false;
                        }
                    };
                }

                @Override
                public String getId() {
                    return "division.bro.official.xb-pre1";
                }
            };
            seasons.add(vSeason);
        }

    }

    public static Color genColor(){
        // Each channel is a random step from 0 to 255 scaled into 0..1, so 128 gives about 0.502,
        // and alpha is always opaque. This is the libGDX Color, not the Android one used in
        // createRadarData.
        float r = (float)(random.nextInt(256))/255F;
        float g = (float)(random.nextInt(256))/255F;
        float b = (float)(random.nextInt(256))/255F;
        return new Color(r, g, b, 1.0f);
    }

    /**
     * Создать диаграмму
     * @param data
     * @return
     */
    public static RadarData createRadarData(ArrayList<SeasonStats> data, MainActivity activity) {

        // Adds one data set per stats entry, each holding five values in a fixed axis order:
        // survival, damage, kills, assists, movement.
        RadarData radarData = new RadarData();

        for (SeasonStats stats : data) {

            // When rank points are zero but win points are not, kill points stand in for rankPoint
            // and win points for winPoint; otherwise both take the rank points. If both end up
            // zero, rankPoint falls back to 1500, which later adds 15 to the damage axis.
            float rankPoint = stats.getRankPoints() == 0 && stats.getWinPoints() != 0 ?
                    stats.getKillPoints() : stats.getRankPoints();
            float winPoint = stats.getRankPoints() == 0 && stats.getWinPoints() != 0 ?
                    stats.getWinPoints() : stats.getRankPoints();

            if (rankPoint == 0 && winPoint == 0)
                rankPoint = 1500;

            float surviveValue = 0;
            float dmgValue = 0;
            float killValue = 0;
            float assistsValue = 0;
            float moveValue = 0;

            // With no rounds played, all five values stay 0 and no division happens.
            if (stats.getRoundPlayed() != 0)
            {
                // For example, 20 heals, 1 win, 12000 time survived, no suicides, 10 rounds and a
                // longest survival of 1500 give (200 + 500 + 1200) / 10 / 5 + 1.5 = 39.5. Each
                // suicide subtracts 500 and can push the value below zero.
                surviveValue = ((float) ((stats.getHeals() * 10) + (stats.getWins() * 500) + (stats.getTimeSurvd() * 0.1F) - (stats.getSuicides() * 500)) / stats.getRoundPlayed()) / 5F + (float)stats.getLongestTimeSurvd() / 1000F;
                // For example, 10 DBNOs, 2000 damage, 10 rounds and a rankPoint of 1500 give (1000
                // + 1000) / 10 / 50 + 15 = 19.
                dmgValue = ((float)((stats.getDBNOs() * 100) + (stats.getDamageDealt() * 0.5F)) / stats.getRoundPlayed()) / 50F + (float)rankPoint / 100F;
                // Kills weigh 3, headshot kills 2, and boosts and vehicle destroys 1 each; the sum
                // is doubled and divided by rounds, then a fifth of the best single-round kill
                // count is added.
                killValue = ((stats.getKills() * 3) + (stats.getHeadshotKills() * 2) + (stats.getBoosts()) + (stats.getVehicleDestroys())) * 2 / stats.getRoundPlayed();
                killValue += (float)stats.getRoundMostKills() * 0.2F;
                // Assists weigh 5 and revives 2, and the sum is scaled by 5 and divided by rounds.
                assistsValue = ((stats.getAssists() * 5) + (stats.getRevives() * 2)) * 5 / stats.getRoundPlayed();
                moveValue = ((float)((stats.getRideDist() * 0.8F) + (stats.getWalkDistance() * 0.9F)) / stats.getRoundPlayed()) / 50F;

                // Clamping keeps every axis at 0 or above, which matters mostly for the suicide
                // penalty on survival.
                surviveValue = surviveValue < 0 ? 0 : surviveValue;
                dmgValue = dmgValue < 0 ? 0 : dmgValue;
                killValue = killValue < 0 ? 0 : killValue;
                assistsValue = assistsValue < 0 ? 0 : assistsValue;
                moveValue = moveValue < 0 ? 0 : moveValue;
            }

            List<RadarEntry> entries = new ArrayList<>();

            entries.add(new RadarEntry(surviveValue));
            entries.add(new RadarEntry(dmgValue));
            entries.add(new RadarEntry(killValue));
            entries.add(new RadarEntry(assistsValue));
            entries.add(new RadarEntry(moveValue));

            // The grey line colour set here is replaced by the squad colour below, so only the
            // fill stays grey.
            RadarDataSet set1 = new RadarDataSet(entries, activity.getString(R.string.skill_diagram));
            set1.setColor(android.graphics.Color.rgb(103, 110, 129));
            set1.setFillColor(android.graphics.Color.rgb(103, 110, 129));
            set1.setDrawFilled(true);
            set1.setFillAlpha(180);
            set1.setLineWidth(2f);
            set1.setDrawHighlightCircleEnabled(true);
            set1.setDrawHighlightIndicators(false);
            // The index is the position of the first equal element in data, so the squad colour
            // array needs at least as many entries as data or the lookup throws.
            set1.setColor(activity.getSquadColorsArray()[data.indexOf(stats)]);
            set1.setValueTextColor(activity.getResources().getColor(R.color.whiteColor));

            radarData.addDataSet(set1);
        }
        return radarData;
    }

    /**
     * Возвращается ссылка на файл телеметрии
     *
     * @param match
     * @return
     */
    public static String getTelemetryURL(Match match) {
        String assetsId = null;

        // If there are several ASSET relationships, the last one wins. With none, the id stays
        // null, findIncludeById returns null, and so does this method.
        for (DataObject2 dataObject2 : match.getHeader().getRelationships().getAssets().getList()) {
            if (dataObject2.getType() == Type.ASSET) {
                assetsId = dataObject2.getId();
            }
        }
        MatchIncluded inc = Converters.findIncludeById(match.getIncluded(), assetsId);
        if (inc != null) {
            return inc.getAttributes().getURL();
        }
        return null;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int requestedWidth, int requestedHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // An image already within either requested bound keeps a factor of 1. For example,
        // 2000x1500 asked for 500x500 halves to 1000x750; after one doubling 1000/2 is no longer
        // above 500, so the result is 2.
        if (height > requestedHeight || width > requestedWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > requestedHeight
                    && (halfWidth / inSampleSize) > requestedWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

}
