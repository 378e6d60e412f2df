/*
 * Holds one set of season statistics as a SeasonStats value and converts it to and from a JSON
 * object with a Gson TypeAdapter. The outer class only forwards its 35 constructor arguments to
 * its superclass, and the nested adapter does the JSON work. The adapter resolves one Gson
 * delegate per field when it is built. Optional setDefault calls then seed the values used for
 * keys missing from the input. read accepts the object's keys in any order, sends each known key
 * to its delegate, skips the rest and then builds the value; write emits every field under a fixed
 * key in a fixed order, and several of those keys are spelled differently from the Java field
 * names.
 */
package ru.renvenia.battleassistant.data.player;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Package-private and final; code outside this file receives instances typed as SeasonStats from
 * the adapter's read method.
 */
final class AutoValue_SeasonStats extends $AutoValue_SeasonStats {

  /**
   * Every parameter is a boxed number or a String, so any of them may be null. read passes null
   * for each key that is missing from the input and has no default set.
   */
  AutoValue_SeasonStats(
      final Integer assists,
      final Integer boosts,
      final Integer dBNOs,
      final Float dailyKills,
      final Float weeklyKills,
      final Float damageDealt,
      final Integer days,
      final Integer headshotKills,
      final Integer heals,
      final Float killPoints,
      final Integer kills,
      final Float longestKill,
      final Float longestTimeSurvd,
      final Integer losses,
      final Integer maxKillStreaks,
      final String mostSurvTime,
      final Integer revives,
      final Float rideDist,
      final Integer roadKills,
      final Integer roundMostKills,
      final Integer roundPlayed,
      final Integer suicides,
      final Integer teamKills,
      final Float timeSurvd,
      final Integer top10,
      final Integer vehicleDestroys,
      final Float walkDistance,
      final Integer weaponAcquired,
      final Float winPoints,
      final Integer wins,
      final Float rankPoints,
      final Integer dailyWins,
      final Float swimDistance,
      final Integer weeklyWins,
      final String rankTitle) {
    // Arguments are forwarded by position, so this order must match the superclass constructor
    // exactly. Many neighbouring parameters share a type, such as Integer kills and Integer
    // losses, so swapping two of them would still compile and would silently put one statistic in
    // another's slot.
    super(assists, boosts, dBNOs, dailyKills, weeklyKills, damageDealt, days, headshotKills, heals, killPoints, kills, longestKill, longestTimeSurvd, losses, maxKillStreaks, mostSurvTime, revives, rideDist, roadKills, roundMostKills, roundPlayed, suicides, teamKills, timeSurvd, top10, vehicleDestroys, walkDistance, weaponAcquired, winPoints, wins, rankPoints, dailyWins, swimDistance, weeklyWins, rankTitle);
  }

  /**
   * A single instance keeps its delegates and defaults between calls. Each read copies the
   * defaults into locals, and write never touches them, so one adapter can convert many objects in
   * turn.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<SeasonStats> {
    /**
     * One delegate per field, fixed in the constructor, so read and write need no further lookups
     * on the Gson instance.
     */
    private final TypeAdapter<Integer> assistsAdapter;
    private final TypeAdapter<Integer> boostsAdapter;
    private final TypeAdapter<Integer> DBNOsAdapter;
    private final TypeAdapter<Float> dailyKillsAdapter;
    private final TypeAdapter<Float> weeklyKillsAdapter;
    private final TypeAdapter<Float> damageDealtAdapter;
    private final TypeAdapter<Integer> daysAdapter;
    private final TypeAdapter<Integer> headshotKillsAdapter;
    private final TypeAdapter<Integer> healsAdapter;
    private final TypeAdapter<Float> killPointsAdapter;
    private final TypeAdapter<Integer> killsAdapter;
    private final TypeAdapter<Float> longestKillAdapter;
    private final TypeAdapter<Float> longestTimeSurvdAdapter;
    private final TypeAdapter<Integer> lossesAdapter;
    private final TypeAdapter<Integer> maxKillStreaksAdapter;
    private final TypeAdapter<String> mostSurvTimeAdapter;
    private final TypeAdapter<Integer> revivesAdapter;
    private final TypeAdapter<Float> rideDistAdapter;
    private final TypeAdapter<Integer> roadKillsAdapter;
    private final TypeAdapter<Integer> roundMostKillsAdapter;
    private final TypeAdapter<Integer> roundPlayedAdapter;
    private final TypeAdapter<Integer> suicidesAdapter;
    private final TypeAdapter<Integer> teamKillsAdapter;
    private final TypeAdapter<Float> timeSurvdAdapter;
    private final TypeAdapter<Integer> top10Adapter;
    private final TypeAdapter<Integer> vehicleDestroysAdapter;
    private final TypeAdapter<Float> walkDistanceAdapter;
    private final TypeAdapter<Integer> weaponAcquiredAdapter;
    private final TypeAdapter<Float> winPointsAdapter;
    private final TypeAdapter<Integer> winsAdapter;
    private final TypeAdapter<Float> rankPointsAdapter;
    private final TypeAdapter<Integer> dailyWinsAdapter;
    private final TypeAdapter<Float> swimDistanceAdapter;
    private final TypeAdapter<Integer> weeklyWinsAdapter;
    private final TypeAdapter<String> rankTitleAdapter;
    /**
     * Per-field fallbacks that read copies into its locals on every call. A key absent from the
     * JSON keeps this value, and each one stays null until its setDefault method is called.
     */
    private Integer defaultAssists = null;
    private Integer defaultBoosts = null;
    private Integer defaultDBNOs = null;
    private Float defaultDailyKills = null;
    private Float defaultWeeklyKills = null;
    private Float defaultDamageDealt = null;
    private Integer defaultDays = null;
    private Integer defaultHeadshotKills = null;
    private Integer defaultHeals = null;
    private Float defaultKillPoints = null;
    private Integer defaultKills = null;
    private Float defaultLongestKill = null;
    private Float defaultLongestTimeSurvd = null;
    private Integer defaultLosses = null;
    private Integer defaultMaxKillStreaks = null;
    private String defaultMostSurvTime = null;
    private Integer defaultRevives = null;
    private Float defaultRideDist = null;
    private Integer defaultRoadKills = null;
    private Integer defaultRoundMostKills = null;
    private Integer defaultRoundPlayed = null;
    private Integer defaultSuicides = null;
    private Integer defaultTeamKills = null;
    private Float defaultTimeSurvd = null;
    private Integer defaultTop10 = null;
    private Integer defaultVehicleDestroys = null;
    private Float defaultWalkDistance = null;
    private Integer defaultWeaponAcquired = null;
    private Float defaultWinPoints = null;
    private Integer defaultWins = null;
    private Float defaultRankPoints = null;
    private Integer defaultDailyWins = null;
    private Float defaultSwimDistance = null;
    private Integer defaultWeeklyWins = null;
    private String defaultRankTitle = null;

    /**
     * Asks the given Gson for the adapter of each field's declared type. Any custom Integer, Float
     * or String adapter registered on that Gson therefore also controls how these fields are read
     * and written.
     */
    public GsonTypeAdapter(final Gson gson) {
      this.assistsAdapter = gson.getAdapter(Integer.class);
      this.boostsAdapter = gson.getAdapter(Integer.class);
      this.DBNOsAdapter = gson.getAdapter(Integer.class);
      this.dailyKillsAdapter = gson.getAdapter(Float.class);
      this.weeklyKillsAdapter = gson.getAdapter(Float.class);
      this.damageDealtAdapter = gson.getAdapter(Float.class);
      this.daysAdapter = gson.getAdapter(Integer.class);
      this.headshotKillsAdapter = gson.getAdapter(Integer.class);
      this.healsAdapter = gson.getAdapter(Integer.class);
      this.killPointsAdapter = gson.getAdapter(Float.class);
      this.killsAdapter = gson.getAdapter(Integer.class);
      this.longestKillAdapter = gson.getAdapter(Float.class);
      this.longestTimeSurvdAdapter = gson.getAdapter(Float.class);
      this.lossesAdapter = gson.getAdapter(Integer.class);
      this.maxKillStreaksAdapter = gson.getAdapter(Integer.class);
      // The two String fields use the String adapter. In Gson's built-in form it also accepts a
      // JSON number and keeps its text, so "mostSurvivalTime": 123 reads as "123".
      this.mostSurvTimeAdapter = gson.getAdapter(String.class);
      this.revivesAdapter = gson.getAdapter(Integer.class);
      this.rideDistAdapter = gson.getAdapter(Float.class);
      this.roadKillsAdapter = gson.getAdapter(Integer.class);
      this.roundMostKillsAdapter = gson.getAdapter(Integer.class);
      this.roundPlayedAdapter = gson.getAdapter(Integer.class);
      this.suicidesAdapter = gson.getAdapter(Integer.class);
      this.teamKillsAdapter = gson.getAdapter(Integer.class);
      this.timeSurvdAdapter = gson.getAdapter(Float.class);
      this.top10Adapter = gson.getAdapter(Integer.class);
      this.vehicleDestroysAdapter = gson.getAdapter(Integer.class);
      this.walkDistanceAdapter = gson.getAdapter(Float.class);
      this.weaponAcquiredAdapter = gson.getAdapter(Integer.class);
      this.winPointsAdapter = gson.getAdapter(Float.class);
      this.winsAdapter = gson.getAdapter(Integer.class);
      this.rankPointsAdapter = gson.getAdapter(Float.class);
      this.dailyWinsAdapter = gson.getAdapter(Integer.class);
      this.swimDistanceAdapter = gson.getAdapter(Float.class);
      this.weeklyWinsAdapter = gson.getAdapter(Integer.class);
      this.rankTitleAdapter = gson.getAdapter(String.class);
    }

    /**
     * Each setter stores a fallback and returns this so calls can chain. A new value affects only
     * read calls that start afterwards, because read copies all defaults on entry. Passing null
     * restores the plain behaviour, where a missing key yields null.
     */
    public GsonTypeAdapter setDefaultAssists(final Integer defaultAssists) {
      this.defaultAssists = defaultAssists;
      return this;
    }

    public GsonTypeAdapter setDefaultBoosts(final Integer defaultBoosts) {
      this.defaultBoosts = defaultBoosts;
      return this;
    }

    public GsonTypeAdapter setDefaultDBNOs(final Integer defaultDBNOs) {
      this.defaultDBNOs = defaultDBNOs;
      return this;
    }

    public GsonTypeAdapter setDefaultDailyKills(final Float defaultDailyKills) {
      this.defaultDailyKills = defaultDailyKills;
      return this;
    }

    public GsonTypeAdapter setDefaultWeeklyKills(final Float defaultWeeklyKills) {
      this.defaultWeeklyKills = defaultWeeklyKills;
      return this;
    }

    public GsonTypeAdapter setDefaultDamageDealt(final Float defaultDamageDealt) {
      this.defaultDamageDealt = defaultDamageDealt;
      return this;
    }

    public GsonTypeAdapter setDefaultDays(final Integer defaultDays) {
      this.defaultDays = defaultDays;
      return this;
    }

    public GsonTypeAdapter setDefaultHeadshotKills(final Integer defaultHeadshotKills) {
      this.defaultHeadshotKills = defaultHeadshotKills;
      return this;
    }

    public GsonTypeAdapter setDefaultHeals(final Integer defaultHeals) {
      this.defaultHeals = defaultHeals;
      return this;
    }

    public GsonTypeAdapter setDefaultKillPoints(final Float defaultKillPoints) {
      this.defaultKillPoints = defaultKillPoints;
      return this;
    }

    public GsonTypeAdapter setDefaultKills(final Integer defaultKills) {
      this.defaultKills = defaultKills;
      return this;
    }

    public GsonTypeAdapter setDefaultLongestKill(final Float defaultLongestKill) {
      this.defaultLongestKill = defaultLongestKill;
      return this;
    }

    public GsonTypeAdapter setDefaultLongestTimeSurvd(final Float defaultLongestTimeSurvd) {
      this.defaultLongestTimeSurvd = defaultLongestTimeSurvd;
      return this;
    }

    public GsonTypeAdapter setDefaultLosses(final Integer defaultLosses) {
      this.defaultLosses = defaultLosses;
      return this;
    }

    public GsonTypeAdapter setDefaultMaxKillStreaks(final Integer defaultMaxKillStreaks) {
      this.defaultMaxKillStreaks = defaultMaxKillStreaks;
      return this;
    }

    public GsonTypeAdapter setDefaultMostSurvTime(final String defaultMostSurvTime) {
      this.defaultMostSurvTime = defaultMostSurvTime;
      return this;
    }

    public GsonTypeAdapter setDefaultRevives(final Integer defaultRevives) {
      this.defaultRevives = defaultRevives;
      return this;
    }

    public GsonTypeAdapter setDefaultRideDist(final Float defaultRideDist) {
      this.defaultRideDist = defaultRideDist;
      return this;
    }

    public GsonTypeAdapter setDefaultRoadKills(final Integer defaultRoadKills) {
      this.defaultRoadKills = defaultRoadKills;
      return this;
    }

    public GsonTypeAdapter setDefaultRoundMostKills(final Integer defaultRoundMostKills) {
      this.defaultRoundMostKills = defaultRoundMostKills;
      return this;
    }

    public GsonTypeAdapter setDefaultRoundPlayed(final Integer defaultRoundPlayed) {
      this.defaultRoundPlayed = defaultRoundPlayed;
      return this;
    }

    public GsonTypeAdapter setDefaultSuicides(final Integer defaultSuicides) {
      this.defaultSuicides = defaultSuicides;
      return this;
    }

    public GsonTypeAdapter setDefaultTeamKills(final Integer defaultTeamKills) {
      this.defaultTeamKills = defaultTeamKills;
      return this;
    }

    public GsonTypeAdapter setDefaultTimeSurvd(final Float defaultTimeSurvd) {
      this.defaultTimeSurvd = defaultTimeSurvd;
      return this;
    }

    public GsonTypeAdapter setDefaultTop10(final Integer defaultTop10) {
      this.defaultTop10 = defaultTop10;
      return this;
    }

    public GsonTypeAdapter setDefaultVehicleDestroys(final Integer defaultVehicleDestroys) {
      this.defaultVehicleDestroys = defaultVehicleDestroys;
      return this;
    }

    public GsonTypeAdapter setDefaultWalkDistance(final Float defaultWalkDistance) {
      this.defaultWalkDistance = defaultWalkDistance;
      return this;
    }

    public GsonTypeAdapter setDefaultWeaponAcquired(final Integer defaultWeaponAcquired) {
      this.defaultWeaponAcquired = defaultWeaponAcquired;
      return this;
    }

    public GsonTypeAdapter setDefaultWinPoints(final Float defaultWinPoints) {
      this.defaultWinPoints = defaultWinPoints;
      return this;
    }

    public GsonTypeAdapter setDefaultWins(final Integer defaultWins) {
      this.defaultWins = defaultWins;
      return this;
    }

    public GsonTypeAdapter setDefaultRankPoints(final Float defaultRankPoints) {
      this.defaultRankPoints = defaultRankPoints;
      return this;
    }

    public GsonTypeAdapter setDefaultDailyWins(final Integer defaultDailyWins) {
      this.defaultDailyWins = defaultDailyWins;
      return this;
    }

    public GsonTypeAdapter setDefaultSwimDistance(final Float defaultSwimDistance) {
      this.defaultSwimDistance = defaultSwimDistance;
      return this;
    }

    public GsonTypeAdapter setDefaultWeeklyWins(final Integer defaultWeeklyWins) {
      this.defaultWeeklyWins = defaultWeeklyWins;
      return this;
    }

    /**
     * This default applies when the key "rankPointsTitle" is absent, not a key named rankTitle,
     * because read matches on the JSON key string.
     */
    public GsonTypeAdapter setDefaultRankTitle(final String defaultRankTitle) {
      this.defaultRankTitle = defaultRankTitle;
      return this;
    }

    /**
     * Emits all 35 keys in the same fixed order on every call, whichever values are null. A null
     * field is handed to its delegate, and Gson's built-in boxed adapters write it as a JSON null.
     * The writer's serializeNulls setting then decides whether that name and null stay in the
     * output.
     */
    @Override
    public void write(final JsonWriter jsonWriter, final SeasonStats object) throws IOException {
      // A null SeasonStats becomes a bare JSON null rather than an empty object, and read turns
      // that back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Each name call must be followed by exactly one value before the next name, or the writer
      // throws. Every delegate write below therefore has to emit a value, even when the field is
      // null.
      jsonWriter.beginObject();
      jsonWriter.name("assists");
      assistsAdapter.write(jsonWriter, object.getAssists());
      jsonWriter.name("boosts");
      boostsAdapter.write(jsonWriter, object.getBoosts());
      jsonWriter.name("dBNOs");
      DBNOsAdapter.write(jsonWriter, object.getDBNOs());
      jsonWriter.name("dailyKills");
      dailyKillsAdapter.write(jsonWriter, object.getDailyKills());
      jsonWriter.name("weeklyKills");
      weeklyKillsAdapter.write(jsonWriter, object.getWeeklyKills());
      jsonWriter.name("damageDealt");
      damageDealtAdapter.write(jsonWriter, object.getDamageDealt());
      jsonWriter.name("days");
      daysAdapter.write(jsonWriter, object.getDays());
      jsonWriter.name("headshotKills");
      headshotKillsAdapter.write(jsonWriter, object.getHeadshotKills());
      jsonWriter.name("heals");
      healsAdapter.write(jsonWriter, object.getHeals());
      jsonWriter.name("killPoints");
      killPointsAdapter.write(jsonWriter, object.getKillPoints());
      jsonWriter.name("kills");
      killsAdapter.write(jsonWriter, object.getKills());
      jsonWriter.name("longestKill");
      longestKillAdapter.write(jsonWriter, object.getLongestKill());
      // From here on some JSON keys differ from the field names: longestTimeSurvd is written as
      // "longestTimeSurvived", mostSurvTime as "mostSurvivalTime" and rideDist as "rideDistance".
      // read must use the same spellings, or a written value would come back as the default.
      jsonWriter.name("longestTimeSurvived");
      longestTimeSurvdAdapter.write(jsonWriter, object.getLongestTimeSurvd());
      jsonWriter.name("losses");
      lossesAdapter.write(jsonWriter, object.getLosses());
      jsonWriter.name("maxKillStreaks");
      maxKillStreaksAdapter.write(jsonWriter, object.getMaxKillStreaks());
      jsonWriter.name("mostSurvivalTime");
      mostSurvTimeAdapter.write(jsonWriter, object.getMostSurvTime());
      jsonWriter.name("revives");
      revivesAdapter.write(jsonWriter, object.getRevives());
      jsonWriter.name("rideDistance");
      rideDistAdapter.write(jsonWriter, object.getRideDist());
      jsonWriter.name("roadKills");
      roadKillsAdapter.write(jsonWriter, object.getRoadKills());
      jsonWriter.name("roundMostKills");
      roundMostKillsAdapter.write(jsonWriter, object.getRoundMostKills());
      // roundPlayed is written as "roundsPlayed", and further down top10 is written as "top10s"
      // and weaponAcquired as "weaponsAcquired".
      jsonWriter.name("roundsPlayed");
      roundPlayedAdapter.write(jsonWriter, object.getRoundPlayed());
      jsonWriter.name("suicides");
      suicidesAdapter.write(jsonWriter, object.getSuicides());
      jsonWriter.name("teamKills");
      teamKillsAdapter.write(jsonWriter, object.getTeamKills());
      jsonWriter.name("timeSurvived");
      timeSurvdAdapter.write(jsonWriter, object.getTimeSurvd());
      jsonWriter.name("top10s");
      top10Adapter.write(jsonWriter, object.getTop10());
      jsonWriter.name("vehicleDestroys");
      vehicleDestroysAdapter.write(jsonWriter, object.getVehicleDestroys());
      jsonWriter.name("walkDistance");
      walkDistanceAdapter.write(jsonWriter, object.getWalkDistance());
      jsonWriter.name("weaponsAcquired");
      weaponAcquiredAdapter.write(jsonWriter, object.getWeaponAcquired());
      jsonWriter.name("winPoints");
      winPointsAdapter.write(jsonWriter, object.getWinPoints());
      jsonWriter.name("wins");
      winsAdapter.write(jsonWriter, object.getWins());
      jsonWriter.name("rankPoints");
      rankPointsAdapter.write(jsonWriter, object.getRankPoints());
      jsonWriter.name("dailyWins");
      dailyWinsAdapter.write(jsonWriter, object.getDailyWins());
      jsonWriter.name("swimDistance");
      swimDistanceAdapter.write(jsonWriter, object.getSwimDistance());
      jsonWriter.name("weeklyWins");
      weeklyWinsAdapter.write(jsonWriter, object.getWeeklyWins());
      // rankTitle is stored under "rankPointsTitle" as the last key. Renaming a key here also
      // needs the matching case renamed in read.
      jsonWriter.name("rankPointsTitle");
      rankTitleAdapter.write(jsonWriter, object.getRankTitle());
      // Closes the object opened above; without it the writer is left with an unfinished object.
      jsonWriter.endObject();
    }

    /**
     * Builds a SeasonStats from one JSON object. The locals start from the defaults, each
     * recognised key overwrites its local through that field's delegate, and the value is built
     * once the closing brace is consumed. Keys may come in any order. If a key appears twice, the
     * last one wins, so {"kills":2,"kills":5} yields kills 5.
     */
    @Override
    public SeasonStats read(final JsonReader jsonReader) throws IOException {
      // A JSON null is consumed and returned as null, which leaves the reader positioned after it.
      // Any token other than null or an object start makes beginObject below throw.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Example: after setDefaultKills(0), the input {"wins":1} leaves kills at 0 and sets wins to
      // 1; without that default, kills would be null. An explicit "kills": null still replaces the
      // default with null, because the built-in Integer adapter reads a JSON null as null.
      Integer assists = defaultAssists;
      Integer boosts = defaultBoosts;
      Integer dBNOs = defaultDBNOs;
      Float dailyKills = defaultDailyKills;
      Float weeklyKills = defaultWeeklyKills;
      Float damageDealt = defaultDamageDealt;
      Integer days = defaultDays;
      Integer headshotKills = defaultHeadshotKills;
      Integer heals = defaultHeals;
      Float killPoints = defaultKillPoints;
      Integer kills = defaultKills;
      Float longestKill = defaultLongestKill;
      Float longestTimeSurvd = defaultLongestTimeSurvd;
      Integer losses = defaultLosses;
      Integer maxKillStreaks = defaultMaxKillStreaks;
      String mostSurvTime = defaultMostSurvTime;
      Integer revives = defaultRevives;
      Float rideDist = defaultRideDist;
      Integer roadKills = defaultRoadKills;
      Integer roundMostKills = defaultRoundMostKills;
      Integer roundPlayed = defaultRoundPlayed;
      Integer suicides = defaultSuicides;
      Integer teamKills = defaultTeamKills;
      Float timeSurvd = defaultTimeSurvd;
      Integer top10 = defaultTop10;
      Integer vehicleDestroys = defaultVehicleDestroys;
      Float walkDistance = defaultWalkDistance;
      Integer weaponAcquired = defaultWeaponAcquired;
      Float winPoints = defaultWinPoints;
      Integer wins = defaultWins;
      Float rankPoints = defaultRankPoints;
      Integer dailyWins = defaultDailyWins;
      Float swimDistance = defaultSwimDistance;
      Integer weeklyWins = defaultWeeklyWins;
      String rankTitle = defaultRankTitle;
      // hasNext turns false at this object's closing brace, so the loop consumes exactly the name
      // and value pairs of this object.
      while (jsonReader.hasNext()) {
        // Names are matched exactly and case-sensitively. Each continue jumps back to the while
        // loop, so a matched case never reaches the default branch.
        switch (jsonReader.nextName()) {
          case "assists":
            // Integer fields use Gson's Integer adapter, so 3 and 3.0 both give 3. A value such as
            // 3.5, or one beyond the int range, throws and aborts the whole read.
            assists = assistsAdapter.read(jsonReader);
            continue;
          case "boosts":
            boosts = boostsAdapter.read(jsonReader);
            continue;
          // The JSON key is "dBNOs" while the delegate field is spelled DBNOsAdapter; only the key
          // string matters for matching.
          case "dBNOs":
            dBNOs = DBNOsAdapter.read(jsonReader);
            continue;
          case "dailyKills":
            // Float fields use Gson's Float adapter, which reads the number as a double and
            // narrows it to float, so very large or very precise values can lose digits.
            dailyKills = dailyKillsAdapter.read(jsonReader);
            continue;
          case "weeklyKills":
            weeklyKills = weeklyKillsAdapter.read(jsonReader);
            continue;
          case "damageDealt":
            damageDealt = damageDealtAdapter.read(jsonReader);
            continue;
          case "days":
            days = daysAdapter.read(jsonReader);
            continue;
          case "headshotKills":
            headshotKills = headshotKillsAdapter.read(jsonReader);
            continue;
          case "heals":
            heals = healsAdapter.read(jsonReader);
            continue;
          case "killPoints":
            killPoints = killPointsAdapter.read(jsonReader);
            continue;
          case "kills":
            kills = killsAdapter.read(jsonReader);
            continue;
          case "longestKill":
            longestKill = longestKillAdapter.read(jsonReader);
            continue;
          // Matches "longestTimeSurvived", the key write emits for longestTimeSurvd. The short
          // spelling "longestTimeSurvd" would fall to the default branch and be skipped.
          case "longestTimeSurvived":
            longestTimeSurvd = longestTimeSurvdAdapter.read(jsonReader);
            continue;
          case "losses":
            losses = lossesAdapter.read(jsonReader);
            continue;
          case "maxKillStreaks":
            maxKillStreaks = maxKillStreaksAdapter.read(jsonReader);
            continue;
          // mostSurvTime is a String, so with the built-in String adapter a numeric value here
          // arrives as its text.
          case "mostSurvivalTime":
            mostSurvTime = mostSurvTimeAdapter.read(jsonReader);
            continue;
          case "revives":
            revives = revivesAdapter.read(jsonReader);
            continue;
          case "rideDistance":
            rideDist = rideDistAdapter.read(jsonReader);
            continue;
          case "roadKills":
            roadKills = roadKillsAdapter.read(jsonReader);
            continue;
          case "roundMostKills":
            roundMostKills = roundMostKillsAdapter.read(jsonReader);
            continue;
          // The plural key "roundsPlayed" fills the singular field roundPlayed. The same holds for
          // "top10s" and "weaponsAcquired" below.
          case "roundsPlayed":
            roundPlayed = roundPlayedAdapter.read(jsonReader);
            continue;
          case "suicides":
            suicides = suicidesAdapter.read(jsonReader);
            continue;
          case "teamKills":
            teamKills = teamKillsAdapter.read(jsonReader);
            continue;
          case "timeSurvived":
            timeSurvd = timeSurvdAdapter.read(jsonReader);
            continue;
          case "top10s":
            top10 = top10Adapter.read(jsonReader);
            continue;
          case "vehicleDestroys":
            vehicleDestroys = vehicleDestroysAdapter.read(jsonReader);
            continue;
          case "walkDistance":
            walkDistance = walkDistanceAdapter.read(jsonReader);
            continue;
          case "weaponsAcquired":
            weaponAcquired = weaponAcquiredAdapter.read(jsonReader);
            continue;
          case "winPoints":
            winPoints = winPointsAdapter.read(jsonReader);
            continue;
          case "wins":
            wins = winsAdapter.read(jsonReader);
            continue;
          case "rankPoints":
            rankPoints = rankPointsAdapter.read(jsonReader);
            continue;
          case "dailyWins":
            dailyWins = dailyWinsAdapter.read(jsonReader);
            continue;
          case "swimDistance":
            swimDistance = swimDistanceAdapter.read(jsonReader);
            continue;
          case "weeklyWins":
            weeklyWins = weeklyWinsAdapter.read(jsonReader);
            continue;
          // "rankPointsTitle" fills rankTitle, matching the key write uses.
          case "rankPointsTitle":
            rankTitle = rankTitleAdapter.read(jsonReader);
            continue;
          // Any unrecognised key has its value skipped, nested objects and arrays included.
          // Without skipValue, the next nextName call would find a value instead of a name and
          // throw.
          default:
            jsonReader.skipValue();
        }
      }
      // Consumes the closing brace, so a caller reading an enclosing array or object resumes at
      // the right token.
      jsonReader.endObject();
      // Arguments follow the same positional order as the superclass constructor. No value is
      // checked here, so nulls and negative counts are passed on unchanged.
      return new AutoValue_SeasonStats(
          assists,
          boosts,
          dBNOs,
          dailyKills,
          weeklyKills,
          damageDealt,
          days,
          headshotKills,
          heals,
          killPoints,
          kills,
          longestKill,
          longestTimeSurvd,
          losses,
          maxKillStreaks,
          mostSurvTime,
          revives,
          rideDist,
          roadKills,
          roundMostKills,
          roundPlayed,
          suicides,
          teamKills,
          timeSurvd,
          top10,
          vehicleDestroys,
          walkDistance,
          weaponAcquired,
          winPoints,
          wins,
          rankPoints,
          dailyWins,
          swimDistance,
          weeklyWins,
          rankTitle);
    }
  }
}
