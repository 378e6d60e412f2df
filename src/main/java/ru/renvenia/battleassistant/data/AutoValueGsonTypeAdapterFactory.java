/*
 * Routes Gson's adapter lookups for the API model classes to the adapters those classes supply.
 * For each requested type, create takes the raw class and tests it against a fixed list of model
 * classes in source order. The first class it is assignable to supplies the adapter, built with
 * the same Gson, so that adapter can look up adapters for its own field types, which again pass
 * through this factory. Gson caches the adapter it gets for each type, so the list is walked once
 * per type per Gson instance rather than on every parse.
 */
package ru.renvenia.battleassistant.data;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import ru.renvenia.battleassistant.data.leaderboard.Leaderboard;
import ru.renvenia.battleassistant.data.mastery.ItemWeapon;
import ru.renvenia.battleassistant.data.mastery.MasteryAttributes;
import ru.renvenia.battleassistant.data.mastery.Medal;
import ru.renvenia.battleassistant.data.mastery.StatsTotal;
import ru.renvenia.battleassistant.data.mastery.WeaponMastery;
import ru.renvenia.battleassistant.data.mastery.WeaponMasteryData;
import ru.renvenia.battleassistant.data.matches.Assert;
import ru.renvenia.battleassistant.data.matches.AssertAttributes;
import ru.renvenia.battleassistant.data.matches.DataList;
import ru.renvenia.battleassistant.data.matches.IncludedStats;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.matches.MatchAttributes;
import ru.renvenia.battleassistant.data.matches.MatchHeader;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;
import ru.renvenia.battleassistant.data.matches.MatchRelationships;
import ru.renvenia.battleassistant.data.matches.ParticipantAttributes;
import ru.renvenia.battleassistant.data.matches.Relationships;
import ru.renvenia.battleassistant.data.matches.RosterAttributes;
import ru.renvenia.battleassistant.data.matches.RosterParticipants;
import ru.renvenia.battleassistant.data.matches.RosterRelationships;
import ru.renvenia.battleassistant.data.matches.RosterStats;
import ru.renvenia.battleassistant.data.matches.RosterTeam;
import ru.renvenia.battleassistant.data.player.GameModeStats;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.player.PlayerAttributes;
import ru.renvenia.battleassistant.data.player.PlayerRelationships;
import ru.renvenia.battleassistant.data.player.PlayerSeason;
import ru.renvenia.battleassistant.data.player.PlayerSeasonAttributes;
import ru.renvenia.battleassistant.data.player.PlayerSeasonData;
import ru.renvenia.battleassistant.data.player.PlayerSeasonRelationships;
import ru.renvenia.battleassistant.data.player.SeasonStats;
import ru.renvenia.battleassistant.data.season.Season;
import ru.renvenia.battleassistant.data.season.SeasonAttributes;

/**
 * Hands Gson the generated adapter of each API model class, i.e. every class with a static
 * typeAdapter(Gson). Any other type, telemetry classes included, gets null, so Gson falls back to
 * its own adapters.
 */
public class AutoValueGsonTypeAdapterFactory implements TypeAdapterFactory {

  /**
   * Returns a new factory on each call; the factory has no fields, so one instance can serve any
   * number of Gson objects.
   */
  public static TypeAdapterFactory create() {
    return new AutoValueGsonTypeAdapterFactory();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    // Only the raw class is matched, so type arguments such as a list's element type play no part
    // in any check except DataList's.
    Class<?> rawType = type.getRawType();
    // isAssignableFrom accepts the listed class and any subclass, so a request for
    // AutoValue_PubgError, which extends PubgError, also gets the PubgError adapter.
    if (PubgError.class.isAssignableFrom(rawType)) {
      // The adapter is typed for the listed class and handed back as the requested T; this
      // unchecked cast is what the annotation on create suppresses.
      return (TypeAdapter<T>) PubgError.typeAdapter(gson);
    }
    // When one listed class extends another listed class, the check that comes first wins, so
    // moving a check can change which adapter a type gets.
    if (DataObject2.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) DataObject2.typeAdapter(gson);
    }
    if (Assert.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Assert.typeAdapter(gson);
    }
    if (AssertAttributes.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) AssertAttributes.typeAdapter(gson);
    }
    if (IncludedStats.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) IncludedStats.typeAdapter(gson);
    }
    if (Match.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Match.typeAdapter(gson);
    }
    if (MatchAttributes.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MatchAttributes.typeAdapter(gson);
    }
    if (MatchHeader.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MatchHeader.typeAdapter(gson);
    }
    if (MatchIncluded.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MatchIncluded.typeAdapter(gson);
    }
    if (MatchRelationships.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MatchRelationships.typeAdapter(gson);
    }
    if (ParticipantAttributes.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ParticipantAttributes.typeAdapter(gson);
    }
    if (Relationships.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Relationships.typeAdapter(gson);
    }
    if (RosterAttributes.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RosterAttributes.typeAdapter(gson);
    }
    if (RosterParticipants.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RosterParticipants.typeAdapter(gson);
    }
    if (RosterRelationships.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RosterRelationships.typeAdapter(gson);
    }
    if (RosterStats.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RosterStats.typeAdapter(gson);
    }
    if (RosterTeam.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) RosterTeam.typeAdapter(gson);
    }
    // DataList is generic: its adapter needs the whole parameterised token, e.g. DataList<Match>.
    if (DataList.class.isAssignableFrom(rawType)) {
      // The raw TypeToken cast passes the requested token through without naming DataList's type
      // argument.
      return (TypeAdapter<T>) DataList.typeAdapter(gson, (TypeToken) type);
    }
    // The player, season, mastery and leaderboard checks follow the same pattern: one check per
    // class, each passing gson to that class's typeAdapter.
    if (GameModeStats.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) GameModeStats.typeAdapter(gson);
    }
    if (Player.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Player.typeAdapter(gson);
    }
    if (PlayerAttributes.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlayerAttributes.typeAdapter(gson);
    }
    if (PlayerRelationships.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlayerRelationships.typeAdapter(gson);
    }
    if (PlayerSeason.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlayerSeason.typeAdapter(gson);
    }
    if (PlayerSeasonAttributes.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlayerSeasonAttributes.typeAdapter(gson);
    }
    if (PlayerSeasonData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlayerSeasonData.typeAdapter(gson);
    }
    if (PlayerSeasonRelationships.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) PlayerSeasonRelationships.typeAdapter(gson);
    }
    if (SeasonStats.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SeasonStats.typeAdapter(gson);
    }
    if (Season.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Season.typeAdapter(gson);
    }
    if (SeasonAttributes.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) SeasonAttributes.typeAdapter(gson);
    }
    if (ItemWeapon.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) ItemWeapon.typeAdapter(gson);
    }
    if (MasteryAttributes.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) MasteryAttributes.typeAdapter(gson);
    }
    if (Medal.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Medal.typeAdapter(gson);
    }
    if (StatsTotal.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) StatsTotal.typeAdapter(gson);
    }
    if (WeaponMastery.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) WeaponMastery.typeAdapter(gson);
    }
    if (WeaponMasteryData.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) WeaponMasteryData.typeAdapter(gson);
    }
    // A model class left out of this list gets no adapter from here and falls through to the
    // return below.
    if (Leaderboard.class.isAssignableFrom(rawType)) {
      return (TypeAdapter<T>) Leaderboard.typeAdapter(gson);
    }
    // Null tells Gson that this factory does not handle the type; Gson then asks the factories
    // after it, ending with its reflection-based adapter for plain classes.
    return null;
  }
}
