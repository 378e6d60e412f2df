/*
 * Persists app settings and favorites in SharedPreferences for the PreferencesDataManager
 * contract. Six profile values (user id, name, system, region, shard and version) are loaded in
 * the constructor and cached. Their getters re-read storage only while the cached value is empty
 * or 0, and their savers update the cache and storage together. Every other setting is read
 * directly from storage on each call. The favorite player and match lists are each stored as one
 * ObjectSerializer string, so every add, delete or lookup deserializes the whole list, and every
 * change writes it all back. Writes use apply(), which commits asynchronously.
 */
package ru.renvenia.battleassistant.pref;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.ads.consent.ConsentStatus;

import java.io.IOException;
import java.util.ArrayList;

import ru.renvenia.battleassistant.customs.ObjectSerializer;
import ru.renvenia.battleassistant.data.DataObject;
import ru.renvenia.battleassistant.data.DataObject2;
import ru.renvenia.battleassistant.data.FavoritePlayer;
import ru.renvenia.battleassistant.data.constant.Mode;

public class DataManager implements PreferencesDataManager {

    private static final String SHARD_KEY = "shard";
    private static final String ID_KEY = "userId";
    private static final String NAME_KEY = "userName";
    private static final String SYSTEM_KEY = "system";
    private static final String REGION_KEY = "region";
    private static final String VERSION_KEY = "version";
    private static final String MODE_KEY = "mode";

    private static final String FAV_PLAYERS_KEY = "favplayers";
    private static final String FAV_MATCHES_KEY = "favmatches";
    private static final String GAMERTAG_KEY    = "gamertag";
    private static final String SEASON_KEY = "season";
    private static final String PP_KEY = "privacy";
    private static final String TOS_KEY = "tos";
    private static final String LIC_KEY = "licenses";
    private static final String UC_KEY = "licenses";
    private static final String FAV_REPHEADER_KEY = "repheader";
    private static final String EEA_KEY = "eea_key";
    private static final String CONSENT_KEY = "consent_key";

    private static final String INAPP_KEY = "inapp_key";
    private static final String PROMOVER_KEY = "promover_key";
    private static final String WNVER_KEY = "wn_key";
    private static final String HEATMAP_KEY = "heat_key";
    private final SharedPreferences sharedPreferences;

    /**
     * Cached copies of the stored values. An empty string, or 0 for version, counts as not loaded
     * and makes the getter read storage again.
     */
    private String userId;
    private String userName;
    private String system;
    private String region;
    private String shard;
    private Integer version;
    public static final String PC = "pc";
    public static final String STEAM = "steam";
    public static final String PS = "psn";
    public static final String XBOX = "xbox";
    public static final String KAKAO = "kakao";

    /**
     * Keys that are missing load as "" or 0, so the getters start out consulting storage for them.
     */
    public DataManager(SharedPreferences sharedPreferences) {

        this.sharedPreferences = sharedPreferences;
        userId = this.sharedPreferences.getString(ID_KEY, "");
        userName = this.sharedPreferences.getString(NAME_KEY, "");
        system = this.sharedPreferences.getString(SYSTEM_KEY, "");
        region = this.sharedPreferences.getString(REGION_KEY, "");
        shard = this.sharedPreferences.getString(SHARD_KEY, "");
        version = this.sharedPreferences.getInt(VERSION_KEY, 0);
    }

    /**
     * A null id clears both the cache and the stored key, so getUserId then returns "".
     * saveUserName, saveSystem, saveRegion, saveShard and saveVersion follow the same pattern,
     * with 0 in place of "" for version.
     */
    @Override
    public void saveUserId(String id) {

        if (id == null) {
            userId = "";
            sharedPreferences.edit().remove(ID_KEY).apply();
        } else {
            userId = id;
            sharedPreferences.edit().putString(ID_KEY, id).apply();
        }
    }

    /**
     * The re-read only changes the result if the key was written to the preferences without going
     * through this object. With nothing stored, the "" default leaves the result empty.
     */
    @Override
    public String getUserId() {
        if (userId.isEmpty()) {
            userId = sharedPreferences.getString(ID_KEY, "");
        }

        return userId;
    }

    @Override
    public void saveUserName(String name) {

        if (name == null) {
            userName = "";
            sharedPreferences.edit().remove(NAME_KEY).apply();
        } else {
            userName = name;
            sharedPreferences.edit().putString(NAME_KEY, name).apply();
        }
    }

    @Override
    public String getUserName() {
        if (userName.isEmpty()) {
            userName = sharedPreferences.getString(NAME_KEY, "");
        }
        return userName;
    }

    @Override
    public String getSystem() {

        if (system.isEmpty()) {
            system = sharedPreferences.getString(SYSTEM_KEY, "");
        }

        return system;
    }

    @Override
    public void saveSystem(String sys) {

        if (sys == null) {
            system = "";
            sharedPreferences.edit().remove(SYSTEM_KEY).apply();
        } else {
            system = sys;
            sharedPreferences.edit().putString(SYSTEM_KEY, sys).apply();
        }

    }

    @Override
    public String getRegion() {

        if (region.isEmpty()) {
            region = sharedPreferences.getString(REGION_KEY, "");
        }

        return region;
    }

    @Override
    public void saveRegion(String reg) {

        if (reg == null) {
            region = "";
            sharedPreferences.edit().remove(REGION_KEY).apply();
        } else {
            region = reg;
            sharedPreferences.edit().putString(REGION_KEY, reg).apply();
        }

    }

    @Override
    public String getShard() {

        if (shard.isEmpty()) {
            shard = sharedPreferences.getString(SHARD_KEY, "");
        }

        return shard;

    }

    @Override
    public void saveShard(String shard) {

        if (shard == null) {
            this.shard = "";
            sharedPreferences.edit().remove(SHARD_KEY).apply();
        } else {
            this.shard = shard;
            sharedPreferences.edit().putString(SHARD_KEY, shard).apply();
        }

    }

    @Override
    public Integer getVersion() {

        // 0 means unset here, so a version stored as 0 is read from storage again on each call.
        if (version == 0) {
            version = sharedPreferences.getInt(VERSION_KEY, 0);
        }

        return version;
    }

    @Override
    public void saveVersion(Integer vers) {

        if (vers == null) {
            version = 0;
            sharedPreferences.edit().remove(VERSION_KEY).apply();
        } else {
            version = vers;
            sharedPreferences.edit().putInt(VERSION_KEY, vers).apply();
        }

    }

    /**
     * Mode is not cached. Removing the key on null makes getMode fall back to the name of
     * Mode.SOLO.
     */
    @Override
    public void saveMode(String mode) {
        if (mode == null) {
            sharedPreferences.edit().remove(MODE_KEY).apply();
        } else {
            sharedPreferences.edit().putString(MODE_KEY, mode).apply();
        }
    }

    @Override
    public String getMode() {
        return sharedPreferences.getString(MODE_KEY, Mode.SOLO.name());
    }

    @Override
    public void saveSeason(String season) {
        if (season == null) {
            sharedPreferences.edit().remove(SEASON_KEY).apply();
        } else {
            sharedPreferences.edit().putString(SEASON_KEY, season).apply();
        }
    }

    @Override
    public String getSeason() {
        // Returns "" when no season has been saved.
        return sharedPreferences.getString(SEASON_KEY, "");
    }

    /**
     * The getString default is the serialized empty list, so a missing key deserializes to an
     * empty list. If ObjectSerializer throws IOException, the empty list created first is
     * returned. The cast takes the stored object to be an ArrayList of FavoritePlayer.
     */
    public ArrayList<FavoritePlayer> getFavoritePlayers() {
        ArrayList<FavoritePlayer> ret = new ArrayList<>();

        try {

            ret = (ArrayList<FavoritePlayer>) ObjectSerializer.deserialize(sharedPreferences.getString(FAV_PLAYERS_KEY, ObjectSerializer.serialize(new ArrayList<FavoritePlayer>())));

        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;

    }

    /**
     * Overwrites the whole stored list. On IOException the previous value stays in storage and the
     * error is only printed.
     */
    public void saveFavoritePlayers(ArrayList<FavoritePlayer> arrayList) {

        try {

            sharedPreferences.edit().putString(FAV_PLAYERS_KEY, ObjectSerializer.serialize(arrayList)).apply();


        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Players are matched only by nickname, so an entry whose nickname is already stored is
     * ignored even if its other fields differ. The argument's nickname must not be null, since
     * equals is called on it.
     */
    public void addToFavoritesPlayers(FavoritePlayer favoritePlayer) {

        ArrayList<FavoritePlayer> l = getFavoritePlayers();

        for (FavoritePlayer f : l) {

            if (favoritePlayer.getNickname().equals(f.getNickname())) {
                // this player already is in favorite
                return;

            }

        }

        l.add(favoritePlayer);
        saveFavoritePlayers(l);

    }

    /**
     * Scans the whole list, keeps the index of the last nickname match as indexOf resolves it, and
     * removes one entry. Nothing is written back when there is no match.
     */
    public void delFromFavoritesPlayers(FavoritePlayer favoritePlayer) {

        ArrayList<FavoritePlayer> l = getFavoritePlayers();
        int indx = -1;

        for (FavoritePlayer f : l) {

            if (favoritePlayer.getNickname().equals(f.getNickname())) {
                // this player already is in favorite
                indx = l.indexOf(f);

            }

        }

        if (indx >= 0) {
            l.remove(indx);
            saveFavoritePlayers(l);
        }

    }

    /**
     * Reloads and deserializes the stored list on every call, then compares nicknames.
     */
    @Override
    public boolean isPlayerFavorite(FavoritePlayer favoritePlayer) {

        ArrayList<FavoritePlayer> l = getFavoritePlayers();

        for (FavoritePlayer f : l) {

            if (favoritePlayer.getNickname().equals(f.getNickname())) {
                // this player already is in favorite

                return true;

            }

        }

        return false;

    }

    /**
     * A raw ArrayList lets lists stored as DataObject elements be read. Only the first element is
     * checked: if it is not a DataObject2, every element is cast to DataObject and rebuilt as a
     * DataObject2 with only its id and type copied. The converted list is then stored back, so the
     * conversion runs once. Example: two old entries become two DataObject2 with the same ids and
     * types.
     */
    @Override
    public ArrayList<DataObject2> getFavoriteMatches() {
        ArrayList ret = new ArrayList<>();

        try {

            ret = (ArrayList) ObjectSerializer.deserialize(sharedPreferences.getString(FAV_MATCHES_KEY, ObjectSerializer.serialize(new ArrayList<DataObject2>())));

            if(ret.size()>0) {
                // migrate matches stored in the old DataObject format
                if(!(ret.get(0) instanceof DataObject2)){
                    // The entries are copied out first because ret is cleared and refilled in
                    // place, and that same list is returned.
                    ArrayList r = new ArrayList<>();
                    r.addAll(ret);
                    ret.clear();

                    for(int i = 0; i< r.size(); i++){
                         DataObject2 d = DataObject2.builder()
                                .setId(((DataObject) r.get(i)).getId())
                                .setType(((DataObject) r.get(i)).getType())
                                .build();

                         ret.add(d);
                    }

                    sharedPreferences.edit().remove(FAV_MATCHES_KEY).apply();
                    sharedPreferences.edit().putString(FAV_MATCHES_KEY, ObjectSerializer.serialize(ret)).apply();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return ret;

    }

    @Override
    public void saveFavoriteMatches(ArrayList<DataObject2> arrayList) {

        try {

            sharedPreferences.edit().putString(FAV_MATCHES_KEY, ObjectSerializer.serialize(arrayList)).apply();


        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Matches are compared only by id, so the argument's id must not be null. An id already in the
     * list is not added again.
     */
    @Override
    public void addToFavoritesMatches(DataObject2 dataObject) {

        ArrayList<DataObject2> l = getFavoriteMatches();

        for (DataObject2 d : l) {

            if (dataObject.getId().equals(d.getId())) {
                // this match already is in favorite
                return;

            }

        }

        l.add(dataObject);
        saveFavoriteMatches(l);

    }

    /**
     * Removes one entry, the last index with a matching id as indexOf resolves it. Nothing is
     * written when no id matches.
     */
    @Override
    public void delFromFavoritesMatches(DataObject2 dataObject) {

        ArrayList<DataObject2> l = getFavoriteMatches();
        int indx = -1;

        for (DataObject2 d : l) {

            if (dataObject.getId().equals(d.getId())) {
                // this match already is in favorite
                indx = l.indexOf(d);

            }

        }

        if (indx >= 0) {
            l.remove(indx);
            saveFavoriteMatches(l);
        }

    }

    /**
     * matchId must be non-null. Returns false when no stored match has that id.
     */
    @Override
    public boolean isMatchFavorite(String matchId) {

        boolean ret=false;

        ArrayList<DataObject2> l = getFavoriteMatches();

        for (DataObject2 d : l) {

            if (matchId.equals(d.getId())) {
                // this match already is in favorite
                return true;

            }

        }


        return ret;

    }

    @Override
    public void saveGamerTagIsCorrect(boolean correct) {
        sharedPreferences.edit().putBoolean(GAMERTAG_KEY, correct).apply();
    }

    @Override
    public boolean IsGamertagCorrect() {
        return sharedPreferences.getBoolean(GAMERTAG_KEY,false);
    }

    /**
     * Returns true only when the terms, privacy and licenses flags have all been saved as true,
     * and stops at the first one that is not.
     */
    @Override
    public boolean isPoliciesAgreed() {
        boolean ret = true;

        ret = sharedPreferences.getBoolean(TOS_KEY, false);

        if(!ret) return ret;

        ret = sharedPreferences.getBoolean(PP_KEY, false);

        if(!ret) return ret;

        ret = sharedPreferences.getBoolean(LIC_KEY, false);


        return ret;
    }

    @Override
    public void saveTOSAgree() {
        sharedPreferences.edit().putBoolean(TOS_KEY, true).apply();
    }

    @Override
    public void savePPAgree() {
        sharedPreferences.edit().putBoolean(PP_KEY, true).apply();
    }

    @Override
    public void saveLicAgree() {
        sharedPreferences.edit().putBoolean(LIC_KEY, true).apply();
    }

    @Override
    public void saveUnderConstruction(boolean underConstruction) {
        sharedPreferences.edit().putBoolean(UC_KEY, underConstruction).apply();
    }

    @Override
    public boolean isUnderConstruction() {
        return sharedPreferences.getBoolean(LIC_KEY, false);
    }

    /**
     * Returns false only when serialization throws. A true result means the write was queued by
     * apply(), not that it has reached disk.
     */
    @Override
    public boolean saveReplayHeader(ReplayHeader replayHeader) {
        try {

            sharedPreferences.edit().putString(FAV_REPHEADER_KEY, ObjectSerializer.serialize(replayHeader)).apply();

            return true;
        } catch (IOException e) {
            Log.e("saveReplayHeader", e.getMessage());
            return false;
        }
    }

    /**
     * A missing key deserializes the serialized default into a new, empty ReplayHeader. Null comes
     * back only when ObjectSerializer throws IOException.
     */
    @Override
    public ReplayHeader getReplayHeader() {
        ReplayHeader replayHeader = null;

        try {

            replayHeader = (ReplayHeader) ObjectSerializer.deserialize(sharedPreferences.getString(FAV_REPHEADER_KEY, ObjectSerializer.serialize(new ReplayHeader())));

        } catch (IOException e) {
            Log.e("getReplayHeader",e.getMessage());
        }


        return replayHeader;
    }

    @Override
    public void saveInEEA(boolean inEEA) {
        sharedPreferences.edit().putBoolean(EEA_KEY, inEEA).apply();
    }

    @Override
    public boolean getInEEA() {
        return sharedPreferences.getBoolean(EEA_KEY, false);
    }

    @Override
    public ConsentStatus loadConsentStatus() {
        // Falls back to PERSONALIZED when nothing is stored. The text is read back with valueOf,
        // so it must exactly match a constant name, or an IllegalArgumentException is thrown.
        return ConsentStatus.valueOf(sharedPreferences.getString(CONSENT_KEY, ConsentStatus.PERSONALIZED.toString()));
    }

    @Override
    public void saveConsentStatus(ConsentStatus consentStatus) {
        sharedPreferences.edit().putString(CONSENT_KEY, consentStatus.toString()).apply();

    }

    @Override
    public boolean getInAppForever() {

        return sharedPreferences.getBoolean(INAPP_KEY, false);

    }

    @Override
    public void saveInAppForever(boolean b) {

        sharedPreferences.edit().putBoolean(INAPP_KEY, b).apply();

    }

    @Override
    public Integer getPromoVersion() {
        // Returns 0 when nothing has been stored; getWhatsnewVersion does the same.
        return sharedPreferences.getInt(PROMOVER_KEY, 0);
    }

    @Override
    public void setPromoVersion(Integer ver) {

        // A null version is stored as 0, which reads back the same as never set;
        // setWhatsnewVersion does the same.
        if (ver == null) {
            sharedPreferences.edit().putInt(PROMOVER_KEY, 0).apply();
        } else {
            sharedPreferences.edit().putInt(PROMOVER_KEY, ver).apply();
        }
    }

    @Override
    public Integer getWhatsnewVersion() {
        return sharedPreferences.getInt(WNVER_KEY, 0);
    }

    @Override
    public void setWhatsnewVersion(Integer ver) {

        if (ver == null) {
            sharedPreferences.edit().putInt(WNVER_KEY, 0).apply();
        } else {
            sharedPreferences.edit().putInt(WNVER_KEY, ver).apply();
        }

    }

    @Override
    public void setHeatTipShown(boolean yes) {
        sharedPreferences.edit().putBoolean(HEATMAP_KEY, yes).apply();
    }

    @Override
    public boolean getHeatTipShown() {
        return sharedPreferences.getBoolean(HEATMAP_KEY, false);
    }
}
