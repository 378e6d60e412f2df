/*
 * Holds a record of 39 boxed number and text values and converts it to and from JSON through Gson.
 * The outer class only passes its constructor arguments, by position, to its superclass, and the
 * nested GsonTypeAdapter does all of the JSON work. Reading starts each field from a default
 * stored on the adapter, overwrites it with any matching key found in the object, skips unknown
 * keys and then builds a new instance. Writing emits all 39 keys in one fixed order. Six fields
 * use JSON keys that differ from their Java names (rank, teamId, games, averageDamage,
 * killDeathRatio, averageRank), so read and write must be changed together whenever a key string
 * changes.
 */
package ru.renvenia.battleassistant.data.matches;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds only a constructor; the fields and accessors used by write() live in the superclass, and
 * read() below is where this file creates instances.
 */
final class AutoValue_IncludedStats extends $AutoValue_IncludedStats {

  /**
   * No argument is checked or converted here. Each type is boxed, so an absent JSON key can reach
   * this constructor as null instead of a primitive zero.
   */
  AutoValue_IncludedStats(
      final Integer DBNOs,
      final Integer assists,
      final Integer boosts,
      final Float damageDealt,
      final String deathType,
      final Integer headshotKills,
      final Integer heals,
      final Integer killPlace,
      final Float killPointsDelta,
      final Integer killStreaks,
      final Integer kills,
      final Integer lastKillPoints,
      final Integer killPoints,
      final Integer lastWinPoints,
      final Integer winPoints,
      final String longestKill,
      final Integer mostDamage,
      final String name,
      final String playerId,
      final Integer revives,
      final Float rideDistance,
      final Integer roadKills,
      final Integer teamKills,
      final Float timeSurvived,
      final Integer vehicleDestroys,
      final Float walkDistance,
      final Integer weaponsAcquired,
      final Integer winPlace,
      final Float winPointsDelta,
      final Integer rosterRank,
      final String rosterTeadId,
      final Float rankPoints,
      final Float swimDistance,
      final Integer wins,
      final Integer roundsPlayed,
      final Float winRatio,
      final Integer avgDmg,
      final Float KDRation,
      final Float avgRank) {
    // Passes the arguments by position in the same order as the parameter list. Many neighbouring
    // parameters share a type, for example kills and lastKillPoints are both Integer, so swapping
    // two of them would still compile. Any reordering must therefore be matched in the superclass
    // constructor and in the call at the end of read().
    super(
        DBNOs,
        assists,
        boosts,
        damageDealt,
        deathType,
        headshotKills,
        heals,
        killPlace,
        killPointsDelta,
        killStreaks,
        kills,
        lastKillPoints,
        killPoints,
        lastWinPoints,
        winPoints,
        longestKill,
        mostDamage,
        name,
        playerId,
        revives,
        rideDistance,
        roadKills,
        teamKills,
        timeSurvived,
        vehicleDestroys,
        walkDistance,
        weaponsAcquired,
        winPlace,
        winPointsDelta,
        rosterRank,
        rosterTeadId,
        rankPoints,
        swimDistance,
        wins,
        roundsPlayed,
        winRatio,
        avgDmg,
        KDRation,
        avgRank);
  }

  /**
   * Holds one delegate adapter per field, fetched once from the Gson passed to the constructor,
   * plus a mutable default per field that read() starts from. The setters return this, so defaults
   * can be chained right after construction, for example new
   * GsonTypeAdapter(gson).setDefaultKills(0).setDefaultWins(0).
   */
  public static final class GsonTypeAdapter extends TypeAdapter<IncludedStats> {
    /**
     * Each delegate is whatever Gson returns for Integer, Float or String. A custom adapter
     * registered on that Gson for one of these types therefore changes how every field of that
     * type is read and written.
     */
    private final TypeAdapter<Integer> DBNOsAdapter;
    private final TypeAdapter<Integer> assistsAdapter;
    private final TypeAdapter<Integer> boostsAdapter;
    private final TypeAdapter<Float> damageDealtAdapter;
    private final TypeAdapter<String> deathTypeAdapter;
    private final TypeAdapter<Integer> headshotKillsAdapter;
    private final TypeAdapter<Integer> healsAdapter;
    private final TypeAdapter<Integer> killPlaceAdapter;
    private final TypeAdapter<Float> killPointsDeltaAdapter;
    private final TypeAdapter<Integer> killStreaksAdapter;
    private final TypeAdapter<Integer> killsAdapter;
    private final TypeAdapter<Integer> lastKillPointsAdapter;
    private final TypeAdapter<Integer> killPointsAdapter;
    private final TypeAdapter<Integer> lastWinPointsAdapter;
    private final TypeAdapter<Integer> winPointsAdapter;
    private final TypeAdapter<String> longestKillAdapter;
    private final TypeAdapter<Integer> mostDamageAdapter;
    private final TypeAdapter<String> nameAdapter;
    private final TypeAdapter<String> playerIdAdapter;
    private final TypeAdapter<Integer> revivesAdapter;
    private final TypeAdapter<Float> rideDistanceAdapter;
    private final TypeAdapter<Integer> roadKillsAdapter;
    private final TypeAdapter<Integer> teamKillsAdapter;
    private final TypeAdapter<Float> timeSurvivedAdapter;
    private final TypeAdapter<Integer> vehicleDestroysAdapter;
    private final TypeAdapter<Float> walkDistanceAdapter;
    private final TypeAdapter<Integer> weaponsAcquiredAdapter;
    private final TypeAdapter<Integer> winPlaceAdapter;
    private final TypeAdapter<Float> winPointsDeltaAdapter;
    private final TypeAdapter<Integer> rosterRankAdapter;
    private final TypeAdapter<String> rosterTeadIdAdapter;
    private final TypeAdapter<Float> rankPointsAdapter;
    private final TypeAdapter<Float> swimDistanceAdapter;
    private final TypeAdapter<Integer> winsAdapter;
    private final TypeAdapter<Integer> roundsPlayedAdapter;
    private final TypeAdapter<Float> winRatioAdapter;
    private final TypeAdapter<Integer> avgDmgAdapter;
    private final TypeAdapter<Float> KDRationAdapter;
    private final TypeAdapter<Float> avgRankAdapter;
    /**
     * These are the values a field keeps when its key is absent from the JSON object. All of them
     * start as null, so without any setter a missing key gives a null field, not zero or an empty
     * string.
     */
    private Integer defaultDBNOs = null;
    private Integer defaultAssists = null;
    private Integer defaultBoosts = null;
    private Float defaultDamageDealt = null;
    private String defaultDeathType = null;
    private Integer defaultHeadshotKills = null;
    private Integer defaultHeals = null;
    private Integer defaultKillPlace = null;
    private Float defaultKillPointsDelta = null;
    private Integer defaultKillStreaks = null;
    private Integer defaultKills = null;
    private Integer defaultLastKillPoints = null;
    private Integer defaultKillPoints = null;
    private Integer defaultLastWinPoints = null;
    private Integer defaultWinPoints = null;
    private String defaultLongestKill = null;
    private Integer defaultMostDamage = null;
    private String defaultName = null;
    private String defaultPlayerId = null;
    private Integer defaultRevives = null;
    private Float defaultRideDistance = null;
    private Integer defaultRoadKills = null;
    private Integer defaultTeamKills = null;
    private Float defaultTimeSurvived = null;
    private Integer defaultVehicleDestroys = null;
    private Float defaultWalkDistance = null;
    private Integer defaultWeaponsAcquired = null;
    private Integer defaultWinPlace = null;
    private Float defaultWinPointsDelta = null;
    private Integer defaultRosterRank = null;
    private String defaultRosterTeadId = null;
    private Float defaultRankPoints = null;
    private Float defaultSwimDistance = null;
    private Integer defaultWins = null;
    private Integer defaultRoundsPlayed = null;
    private Float defaultWinRatio = null;
    private Integer defaultAvgDmg = null;
    private Float defaultKDRation = null;
    private Float defaultAvgRank = null;

    /**
     * Looks up each delegate once here, not on every read or write. Fields of the same type
     * receive the adapter Gson returns for that class, so all Integer fields share one way of
     * parsing.
     */
    public GsonTypeAdapter(Gson gson) {
      this.DBNOsAdapter = gson.getAdapter(Integer.class);
      this.assistsAdapter = gson.getAdapter(Integer.class);
      this.boostsAdapter = gson.getAdapter(Integer.class);
      this.damageDealtAdapter = gson.getAdapter(Float.class);
      this.deathTypeAdapter = gson.getAdapter(String.class);
      this.headshotKillsAdapter = gson.getAdapter(Integer.class);
      this.healsAdapter = gson.getAdapter(Integer.class);
      this.killPlaceAdapter = gson.getAdapter(Integer.class);
      this.killPointsDeltaAdapter = gson.getAdapter(Float.class);
      this.killStreaksAdapter = gson.getAdapter(Integer.class);
      this.killsAdapter = gson.getAdapter(Integer.class);
      this.lastKillPointsAdapter = gson.getAdapter(Integer.class);
      this.killPointsAdapter = gson.getAdapter(Integer.class);
      this.lastWinPointsAdapter = gson.getAdapter(Integer.class);
      this.winPointsAdapter = gson.getAdapter(Integer.class);
      this.longestKillAdapter = gson.getAdapter(String.class);
      this.mostDamageAdapter = gson.getAdapter(Integer.class);
      this.nameAdapter = gson.getAdapter(String.class);
      this.playerIdAdapter = gson.getAdapter(String.class);
      this.revivesAdapter = gson.getAdapter(Integer.class);
      this.rideDistanceAdapter = gson.getAdapter(Float.class);
      this.roadKillsAdapter = gson.getAdapter(Integer.class);
      this.teamKillsAdapter = gson.getAdapter(Integer.class);
      this.timeSurvivedAdapter = gson.getAdapter(Float.class);
      this.vehicleDestroysAdapter = gson.getAdapter(Integer.class);
      this.walkDistanceAdapter = gson.getAdapter(Float.class);
      this.weaponsAcquiredAdapter = gson.getAdapter(Integer.class);
      this.winPlaceAdapter = gson.getAdapter(Integer.class);
      this.winPointsDeltaAdapter = gson.getAdapter(Float.class);
      this.rosterRankAdapter = gson.getAdapter(Integer.class);
      this.rosterTeadIdAdapter = gson.getAdapter(String.class);
      this.rankPointsAdapter = gson.getAdapter(Float.class);
      this.swimDistanceAdapter = gson.getAdapter(Float.class);
      this.winsAdapter = gson.getAdapter(Integer.class);
      this.roundsPlayedAdapter = gson.getAdapter(Integer.class);
      this.winRatioAdapter = gson.getAdapter(Float.class);
      this.avgDmgAdapter = gson.getAdapter(Integer.class);
      this.KDRationAdapter = gson.getAdapter(Float.class);
      this.avgRankAdapter = gson.getAdapter(Float.class);
    }

    /**
     * Like every setDefault method below, this stores the value for later read() calls and returns
     * this for chaining. It has no effect on write() or on objects already built. Passing null
     * restores the starting state, where a missing key leaves the field null.
     */
    public GsonTypeAdapter setDefaultDBNOs(Integer defaultDBNOs) {
      this.defaultDBNOs = defaultDBNOs;
      return this;
    }

    public GsonTypeAdapter setDefaultAssists(Integer defaultAssists) {
      this.defaultAssists = defaultAssists;
      return this;
    }

    public GsonTypeAdapter setDefaultBoosts(Integer defaultBoosts) {
      this.defaultBoosts = defaultBoosts;
      return this;
    }

    public GsonTypeAdapter setDefaultDamageDealt(Float defaultDamageDealt) {
      this.defaultDamageDealt = defaultDamageDealt;
      return this;
    }

    public GsonTypeAdapter setDefaultDeathType(String defaultDeathType) {
      this.defaultDeathType = defaultDeathType;
      return this;
    }

    public GsonTypeAdapter setDefaultHeadshotKills(Integer defaultHeadshotKills) {
      this.defaultHeadshotKills = defaultHeadshotKills;
      return this;
    }

    public GsonTypeAdapter setDefaultHeals(Integer defaultHeals) {
      this.defaultHeals = defaultHeals;
      return this;
    }

    public GsonTypeAdapter setDefaultKillPlace(Integer defaultKillPlace) {
      this.defaultKillPlace = defaultKillPlace;
      return this;
    }

    public GsonTypeAdapter setDefaultKillPointsDelta(Float defaultKillPointsDelta) {
      this.defaultKillPointsDelta = defaultKillPointsDelta;
      return this;
    }

    public GsonTypeAdapter setDefaultKillStreaks(Integer defaultKillStreaks) {
      this.defaultKillStreaks = defaultKillStreaks;
      return this;
    }

    /**
     * With setDefaultKills(0), an input such as {"wins":1} produces kills 0 instead of null. An
     * explicit "kills":null in the input still replaces that default.
     */
    public GsonTypeAdapter setDefaultKills(Integer defaultKills) {
      this.defaultKills = defaultKills;
      return this;
    }

    public GsonTypeAdapter setDefaultLastKillPoints(Integer defaultLastKillPoints) {
      this.defaultLastKillPoints = defaultLastKillPoints;
      return this;
    }

    public GsonTypeAdapter setDefaultKillPoints(Integer defaultKillPoints) {
      this.defaultKillPoints = defaultKillPoints;
      return this;
    }

    public GsonTypeAdapter setDefaultLastWinPoints(Integer defaultLastWinPoints) {
      this.defaultLastWinPoints = defaultLastWinPoints;
      return this;
    }

    public GsonTypeAdapter setDefaultWinPoints(Integer defaultWinPoints) {
      this.defaultWinPoints = defaultWinPoints;
      return this;
    }

    public GsonTypeAdapter setDefaultLongestKill(String defaultLongestKill) {
      this.defaultLongestKill = defaultLongestKill;
      return this;
    }

    public GsonTypeAdapter setDefaultMostDamage(Integer defaultMostDamage) {
      this.defaultMostDamage = defaultMostDamage;
      return this;
    }

    public GsonTypeAdapter setDefaultName(String defaultName) {
      this.defaultName = defaultName;
      return this;
    }

    public GsonTypeAdapter setDefaultPlayerId(String defaultPlayerId) {
      this.defaultPlayerId = defaultPlayerId;
      return this;
    }

    public GsonTypeAdapter setDefaultRevives(Integer defaultRevives) {
      this.defaultRevives = defaultRevives;
      return this;
    }

    public GsonTypeAdapter setDefaultRideDistance(Float defaultRideDistance) {
      this.defaultRideDistance = defaultRideDistance;
      return this;
    }

    public GsonTypeAdapter setDefaultRoadKills(Integer defaultRoadKills) {
      this.defaultRoadKills = defaultRoadKills;
      return this;
    }

    public GsonTypeAdapter setDefaultTeamKills(Integer defaultTeamKills) {
      this.defaultTeamKills = defaultTeamKills;
      return this;
    }

    public GsonTypeAdapter setDefaultTimeSurvived(Float defaultTimeSurvived) {
      this.defaultTimeSurvived = defaultTimeSurvived;
      return this;
    }

    public GsonTypeAdapter setDefaultVehicleDestroys(Integer defaultVehicleDestroys) {
      this.defaultVehicleDestroys = defaultVehicleDestroys;
      return this;
    }

    public GsonTypeAdapter setDefaultWalkDistance(Float defaultWalkDistance) {
      this.defaultWalkDistance = defaultWalkDistance;
      return this;
    }

    public GsonTypeAdapter setDefaultWeaponsAcquired(Integer defaultWeaponsAcquired) {
      this.defaultWeaponsAcquired = defaultWeaponsAcquired;
      return this;
    }

    public GsonTypeAdapter setDefaultWinPlace(Integer defaultWinPlace) {
      this.defaultWinPlace = defaultWinPlace;
      return this;
    }

    public GsonTypeAdapter setDefaultWinPointsDelta(Float defaultWinPointsDelta) {
      this.defaultWinPointsDelta = defaultWinPointsDelta;
      return this;
    }

    public GsonTypeAdapter setDefaultRosterRank(Integer defaultRosterRank) {
      this.defaultRosterRank = defaultRosterRank;
      return this;
    }

    public GsonTypeAdapter setDefaultRosterTeadId(String defaultRosterTeadId) {
      this.defaultRosterTeadId = defaultRosterTeadId;
      return this;
    }

    public GsonTypeAdapter setDefaultRankPoints(Float defaultRankPoints) {
      this.defaultRankPoints = defaultRankPoints;
      return this;
    }

    public GsonTypeAdapter setDefaultSwimDistance(Float defaultSwimDistance) {
      this.defaultSwimDistance = defaultSwimDistance;
      return this;
    }

    public GsonTypeAdapter setDefaultWins(Integer defaultWins) {
      this.defaultWins = defaultWins;
      return this;
    }

    public GsonTypeAdapter setDefaultRoundsPlayed(Integer defaultRoundsPlayed) {
      this.defaultRoundsPlayed = defaultRoundsPlayed;
      return this;
    }

    public GsonTypeAdapter setDefaultWinRatio(Float defaultWinRatio) {
      this.defaultWinRatio = defaultWinRatio;
      return this;
    }

    public GsonTypeAdapter setDefaultAvgDmg(Integer defaultAvgDmg) {
      this.defaultAvgDmg = defaultAvgDmg;
      return this;
    }

    /**
     * Defaults are copied at the start of each read() call, so changing one between two reads
     * makes those reads fill absent keys differently.
     */
    public GsonTypeAdapter setDefaultKDRation(Float defaultKDRation) {
      this.defaultKDRation = defaultKDRation;
      return this;
    }

    public GsonTypeAdapter setDefaultAvgRank(Float defaultAvgRank) {
      this.defaultAvgRank = defaultAvgRank;
      return this;
    }

    /**
     * Writes a JSON object containing all 39 keys in a fixed order, with each value produced by
     * that field's delegate. Null fields are handed to the delegate as null and are not skipped at
     * this level.
     */
    @Override
    public void write(JsonWriter jsonWriter, IncludedStats object) throws IOException {
      // A null IncludedStats is written as JSON null. read() maps a NULL token back to null, so
      // the null value survives a round trip.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // The object is opened only after the null check, so a null input never produces an empty
      // {}.
      jsonWriter.beginObject();
      // Each key is named immediately before its value. Inside an object, JsonWriter expects
      // exactly one name before every value.
      jsonWriter.name("DBNOs");
      DBNOsAdapter.write(jsonWriter, object.getDBNOs());
      jsonWriter.name("assists");
      assistsAdapter.write(jsonWriter, object.getAssists());
      jsonWriter.name("boosts");
      boostsAdapter.write(jsonWriter, object.getBoosts());
      jsonWriter.name("damageDealt");
      damageDealtAdapter.write(jsonWriter, object.getDamageDealt());
      jsonWriter.name("deathType");
      deathTypeAdapter.write(jsonWriter, object.getDeathType());
      jsonWriter.name("headshotKills");
      headshotKillsAdapter.write(jsonWriter, object.getHeadshotKills());
      jsonWriter.name("heals");
      healsAdapter.write(jsonWriter, object.getHeals());
      jsonWriter.name("killPlace");
      killPlaceAdapter.write(jsonWriter, object.getKillPlace());
      jsonWriter.name("killPointsDelta");
      killPointsDeltaAdapter.write(jsonWriter, object.getKillPointsDelta());
      jsonWriter.name("killStreaks");
      killStreaksAdapter.write(jsonWriter, object.getKillStreaks());
      jsonWriter.name("kills");
      killsAdapter.write(jsonWriter, object.getKills());
      jsonWriter.name("lastKillPoints");
      lastKillPointsAdapter.write(jsonWriter, object.getLastKillPoints());
      jsonWriter.name("killPoints");
      killPointsAdapter.write(jsonWriter, object.getKillPoints());
      jsonWriter.name("lastWinPoints");
      lastWinPointsAdapter.write(jsonWriter, object.getLastWinPoints());
      jsonWriter.name("winPoints");
      winPointsAdapter.write(jsonWriter, object.getWinPoints());
      jsonWriter.name("longestKill");
      longestKillAdapter.write(jsonWriter, object.getLongestKill());
      jsonWriter.name("mostDamage");
      mostDamageAdapter.write(jsonWriter, object.getMostDamage());
      // name and playerId are written by the String delegate as JSON strings. With Gson's built-in
      // adapter, a null String is written as JSON null.
      jsonWriter.name("name");
      nameAdapter.write(jsonWriter, object.getName());
      jsonWriter.name("playerId");
      playerIdAdapter.write(jsonWriter, object.getPlayerId());
      jsonWriter.name("revives");
      revivesAdapter.write(jsonWriter, object.getRevives());
      jsonWriter.name("rideDistance");
      rideDistanceAdapter.write(jsonWriter, object.getRideDistance());
      jsonWriter.name("roadKills");
      roadKillsAdapter.write(jsonWriter, object.getRoadKills());
      jsonWriter.name("teamKills");
      teamKillsAdapter.write(jsonWriter, object.getTeamKills());
      jsonWriter.name("timeSurvived");
      timeSurvivedAdapter.write(jsonWriter, object.getTimeSurvived());
      jsonWriter.name("vehicleDestroys");
      vehicleDestroysAdapter.write(jsonWriter, object.getVehicleDestroys());
      jsonWriter.name("walkDistance");
      walkDistanceAdapter.write(jsonWriter, object.getWalkDistance());
      jsonWriter.name("weaponsAcquired");
      weaponsAcquiredAdapter.write(jsonWriter, object.getWeaponsAcquired());
      jsonWriter.name("winPlace");
      winPlaceAdapter.write(jsonWriter, object.getWinPlace());
      jsonWriter.name("winPointsDelta");
      winPointsDeltaAdapter.write(jsonWriter, object.getWinPointsDelta());
      // From here the Java names and JSON keys differ for several fields: rosterRank is written as
      // rank and rosterTeadId as teamId. These strings must match the case labels in read().
      jsonWriter.name("rank");
      rosterRankAdapter.write(jsonWriter, object.getRosterRank());
      jsonWriter.name("teamId");
      rosterTeadIdAdapter.write(jsonWriter, object.getRosterTeadId());
      jsonWriter.name("rankPoints");
      rankPointsAdapter.write(jsonWriter, object.getRankPoints());
      jsonWriter.name("swimDistance");
      swimDistanceAdapter.write(jsonWriter, object.getSwimDistance());
      jsonWriter.name("wins");
      winsAdapter.write(jsonWriter, object.getWins());
      // roundsPlayed is written under the key games. If this string changes without the matching
      // case in read(), a written object loses roundsPlayed when it is read back, because the key
      // then falls to the skip branch.
      jsonWriter.name("games");
      roundsPlayedAdapter.write(jsonWriter, object.getRoundsPlayed());
      jsonWriter.name("winRatio");
      winRatioAdapter.write(jsonWriter, object.getWinRatio());
      // The last three keys also differ from their Java names: avgDmg is written as averageDamage,
      // KDRation as killDeathRatio and avgRank as averageRank.
      jsonWriter.name("averageDamage");
      avgDmgAdapter.write(jsonWriter, object.getAvgDmg());
      jsonWriter.name("killDeathRatio");
      KDRationAdapter.write(jsonWriter, object.getKDRation());
      jsonWriter.name("averageRank");
      avgRankAdapter.write(jsonWriter, object.getAvgRank());
      // Closes the object opened above. Each of the 39 names written in between has been given
      // exactly one value.
      jsonWriter.endObject();
    }

    /**
     * Parses one JSON object, or JSON null, into an IncludedStats. Keys may arrive in any order. A
     * known key overwrites its local variable, so a key repeated in the input keeps its last
     * value; for example, {"kills":2,"kills":5} gives kills 5.
     */
    @Override
    public IncludedStats read(JsonReader jsonReader) throws IOException {
      // Peeking first lets JSON null stand for a missing object. nextNull() consumes that token,
      // so the reader is left positioned after it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // beginObject() throws if the next token is anything other than the start of an object, such
      // as an array, a string or a number.
      jsonReader.beginObject();
      // Each local starts from the adapter's current default. A key absent from the JSON leaves
      // that default in place; with no setters called, {"kills":3} gives kills 3 and every other
      // field null.
      Integer DBNOs = defaultDBNOs;
      Integer assists = defaultAssists;
      Integer boosts = defaultBoosts;
      Float damageDealt = defaultDamageDealt;
      String deathType = defaultDeathType;
      Integer headshotKills = defaultHeadshotKills;
      Integer heals = defaultHeals;
      Integer killPlace = defaultKillPlace;
      Float killPointsDelta = defaultKillPointsDelta;
      Integer killStreaks = defaultKillStreaks;
      Integer kills = defaultKills;
      Integer lastKillPoints = defaultLastKillPoints;
      Integer killPoints = defaultKillPoints;
      Integer lastWinPoints = defaultLastWinPoints;
      Integer winPoints = defaultWinPoints;
      String longestKill = defaultLongestKill;
      Integer mostDamage = defaultMostDamage;
      String name = defaultName;
      String playerId = defaultPlayerId;
      Integer revives = defaultRevives;
      Float rideDistance = defaultRideDistance;
      Integer roadKills = defaultRoadKills;
      Integer teamKills = defaultTeamKills;
      Float timeSurvived = defaultTimeSurvived;
      Integer vehicleDestroys = defaultVehicleDestroys;
      Float walkDistance = defaultWalkDistance;
      Integer weaponsAcquired = defaultWeaponsAcquired;
      Integer winPlace = defaultWinPlace;
      Float winPointsDelta = defaultWinPointsDelta;
      Integer rosterRank = defaultRosterRank;
      String rosterTeadId = defaultRosterTeadId;
      Float rankPoints = defaultRankPoints;
      Float swimDistance = defaultSwimDistance;
      Integer wins = defaultWins;
      Integer roundsPlayed = defaultRoundsPlayed;
      Float winRatio = defaultWinRatio;
      Integer avgDmg = defaultAvgDmg;
      Float KDRation = defaultKDRation;
      Float avgRank = defaultAvgRank;
      // Repeats until only the closing brace of this object remains, at which point hasNext()
      // returns false.
      while (jsonReader.hasNext()) {
        // Matches keys exactly and case-sensitively. For example, "Kills" or "dbnos" does not
        // match any case and goes to the default branch.
        switch (jsonReader.nextName()) {
          // Each case reads one value with that field's delegate. With Gson's built-in adapters,
          // an explicit JSON null sets the field to null and replaces any default, whereas an
          // absent key keeps the default.
          case "DBNOs":
            DBNOs = DBNOsAdapter.read(jsonReader);
            break;
          case "assists":
            assists = assistsAdapter.read(jsonReader);
            break;
          case "boosts":
            boosts = boostsAdapter.read(jsonReader);
            break;
          // With Gson's built-in Float adapter, whole numbers are accepted too, so 150 becomes
          // 150.0f. Values with more digits than a float can hold are rounded, so 123.456789 keeps
          // only about seven significant digits.
          case "damageDealt":
            damageDealt = damageDealtAdapter.read(jsonReader);
            break;
          case "deathType":
            deathType = deathTypeAdapter.read(jsonReader);
            break;
          case "headshotKills":
            headshotKills = headshotKillsAdapter.read(jsonReader);
            break;
          case "heals":
            heals = healsAdapter.read(jsonReader);
            break;
          case "killPlace":
            killPlace = killPlaceAdapter.read(jsonReader);
            break;
          case "killPointsDelta":
            killPointsDelta = killPointsDeltaAdapter.read(jsonReader);
            break;
          case "killStreaks":
            killStreaks = killStreaksAdapter.read(jsonReader);
            break;
          case "kills":
            // With Gson's built-in Integer adapter, a fractional number such as 2.5 causes an
            // exception here instead of being truncated. A whole number in quotes, such as "2", is
            // accepted and parsed.
            kills = killsAdapter.read(jsonReader);
            break;
          case "lastKillPoints":
            lastKillPoints = lastKillPointsAdapter.read(jsonReader);
            break;
          case "killPoints":
            killPoints = killPointsAdapter.read(jsonReader);
            break;
          case "lastWinPoints":
            lastWinPoints = lastWinPointsAdapter.read(jsonReader);
            break;
          case "winPoints":
            winPoints = winPointsAdapter.read(jsonReader);
            break;
          case "longestKill":
            longestKill = longestKillAdapter.read(jsonReader);
            break;
          case "mostDamage":
            mostDamage = mostDamageAdapter.read(jsonReader);
            break;
          case "name":
            // With Gson's built-in String adapter, a JSON number or boolean here is read as its
            // text, so 42 becomes "42" and true becomes "true".
            name = nameAdapter.read(jsonReader);
            break;
          case "playerId":
            playerId = playerIdAdapter.read(jsonReader);
            break;
          case "revives":
            revives = revivesAdapter.read(jsonReader);
            break;
          case "rideDistance":
            rideDistance = rideDistanceAdapter.read(jsonReader);
            break;
          case "roadKills":
            roadKills = roadKillsAdapter.read(jsonReader);
            break;
          case "teamKills":
            teamKills = teamKillsAdapter.read(jsonReader);
            break;
          case "timeSurvived":
            timeSurvived = timeSurvivedAdapter.read(jsonReader);
            break;
          case "vehicleDestroys":
            vehicleDestroys = vehicleDestroysAdapter.read(jsonReader);
            break;
          case "walkDistance":
            walkDistance = walkDistanceAdapter.read(jsonReader);
            break;
          case "weaponsAcquired":
            weaponsAcquired = weaponsAcquiredAdapter.read(jsonReader);
            break;
          case "winPlace":
            winPlace = winPlaceAdapter.read(jsonReader);
            break;
          case "winPointsDelta":
            winPointsDelta = winPointsDeltaAdapter.read(jsonReader);
            break;
          // The key rank fills rosterRank, matching the key that write() emits for that field.
          case "rank":
            rosterRank = rosterRankAdapter.read(jsonReader);
            break;
          // The key teamId fills rosterTeadId, matching the key that write() emits for that field.
          case "teamId":
            rosterTeadId = rosterTeadIdAdapter.read(jsonReader);
            break;
          case "rankPoints":
            rankPoints = rankPointsAdapter.read(jsonReader);
            break;
          case "swimDistance":
            swimDistance = swimDistanceAdapter.read(jsonReader);
            break;
          case "wins":
            wins = winsAdapter.read(jsonReader);
            break;
          // The key games fills roundsPlayed, the counterpart of the key written by write().
          case "games":
            roundsPlayed = roundsPlayedAdapter.read(jsonReader);
            break;
          case "winRatio":
            winRatio = winRatioAdapter.read(jsonReader);
            break;
          // The key averageDamage fills avgDmg. Because that field is an Integer, the built-in
          // adapter accepts 312 here but rejects 312.7.
          case "averageDamage":
            avgDmg = avgDmgAdapter.read(jsonReader);
            break;
          // The key killDeathRatio fills KDRation, and the key averageRank below fills avgRank;
          // both are Float fields.
          case "killDeathRatio":
            KDRation = KDRationAdapter.read(jsonReader);
            break;
          case "averageRank":
            avgRank = avgRankAdapter.read(jsonReader);
            break;
          // An unknown key falls through to this branch, so extra fields in the input do not stop
          // parsing.
          default:
            // skipValue() consumes the whole value, including any nested objects or arrays, so the
            // next nextName() starts at the following key. The skipped data is dropped and is not
            // kept anywhere.
            jsonReader.skipValue();
        }
      }
      // endObject() consumes the closing brace and leaves the reader just after this object, ready
      // for the next element of an enclosing array or object.
      jsonReader.endObject();
      // The arguments follow the constructor's parameter order, not the order in which keys
      // appeared. A field that was never present in the input is passed with its default
      // unchanged.
      return new AutoValue_IncludedStats(
          DBNOs,
          assists,
          boosts,
          damageDealt,
          deathType,
          headshotKills,
          heals,
          killPlace,
          killPointsDelta,
          killStreaks,
          kills,
          lastKillPoints,
          killPoints,
          lastWinPoints,
          winPoints,
          longestKill,
          mostDamage,
          name,
          playerId,
          revives,
          rideDistance,
          roadKills,
          teamKills,
          timeSurvived,
          vehicleDestroys,
          walkDistance,
          weaponsAcquired,
          winPlace,
          winPointsDelta,
          rosterRank,
          rosterTeadId,
          rankPoints,
          swimDistance,
          wins,
          roundsPlayed,
          winRatio,
          avgDmg,
          KDRation,
          avgRank);
    }
  }
}
