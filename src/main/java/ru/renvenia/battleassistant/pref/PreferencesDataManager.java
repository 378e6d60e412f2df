/*
 * Contract for the app's stored preferences: profile values, the chosen mode and season, favorite
 * player and match lists, agreement and consent flags, one replay header, promo and what's-new
 * version numbers, and a heat-map tip flag. DataManager implements it over SharedPreferences.
 */
package ru.renvenia.battleassistant.pref;

import com.google.ads.consent.ConsentStatus;

import java.util.ArrayList;

import ru.renvenia.battleassistant.data.DataObject2;
import ru.renvenia.battleassistant.data.FavoritePlayer;

public interface PreferencesDataManager {

    void saveUserId(String id);

    String getUserId();

    void saveUserName(String name);

    String getUserName();

    String getSystem();

    void saveSystem(String sys);

    String getRegion();

    void saveRegion(String reg);

    String getShard();

    void saveShard(String shard);

    /**
     * In DataManager, 0 stands for "not set".
     */
    Integer getVersion();

    void saveVersion(Integer vers);

    void saveMode(String mode);

    String getMode();

    void saveSeason(String season);

    String getSeason();

    /**
     * Returns the full stored list; the add and delete methods rewrite it as a whole.
     */
    ArrayList<FavoritePlayer> getFavoritePlayers();


    void saveFavoritePlayers(ArrayList<FavoritePlayer> arrayList);


    /**
     * DataManager skips a player whose nickname is already stored.
     */
    void addToFavoritesPlayers(FavoritePlayer favoritePlayer);

    void delFromFavoritesPlayers(FavoritePlayer favoritePlayer);

    boolean isPlayerFavorite(FavoritePlayer favoritePlayer);

    ArrayList<DataObject2> getFavoriteMatches();


    void saveFavoriteMatches(ArrayList<DataObject2> arrayList);

    /**
     * DataManager skips a match whose id is already stored.
     */
    void addToFavoritesMatches(DataObject2 dataObject2);

    void delFromFavoritesMatches(DataObject2 dataObject2);

    boolean isMatchFavorite(String matchId);

    void saveGamerTagIsCorrect(boolean b);

    boolean IsGamertagCorrect();

    /**
     * True only after the terms, privacy and license agreements have each been saved.
     */
    boolean isPoliciesAgreed();

    void saveTOSAgree();

    void savePPAgree();

    void saveLicAgree();

    void saveUnderConstruction(boolean b);

    boolean isUnderConstruction();

    /**
     * Returns false if the header could not be serialized.
     */
    boolean saveReplayHeader(ReplayHeader replayHeader);

    /**
     * May return null if the stored value cannot be read.
     */
    ReplayHeader getReplayHeader();

    void saveInEEA(boolean b);

    boolean getInEEA();

    ConsentStatus loadConsentStatus();

    void saveConsentStatus(ConsentStatus status);

    boolean getInAppForever();

    void saveInAppForever(boolean b);

    Integer getPromoVersion();

    /**
     * DataManager stores a null value as 0.
     */
    void setPromoVersion(Integer fff);

    Integer getWhatsnewVersion();

    void setWhatsnewVersion(Integer fff);


    void setHeatTipShown(boolean yes);

    boolean getHeatTipShown();
}
