/*
 * Maps StatsTotal, a set of twelve numeric statistics, to and from a flat JSON object whose keys
 * are the capitalised field names, such as Kills or LongestDefeat. The nested Gson TypeAdapter
 * holds one field adapter per value, nine for Integer and three for Float, all taken from the Gson
 * passed in, plus a default per field that read uses when a key is missing. write always emits all
 * twelve keys in one fixed order; read takes them in any order, ignores unknown keys and builds
 * the value only after the closing brace.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_StatsTotal extends $AutoValue_StatsTotal {

  AutoValue_StatsTotal(
      Integer mostDefeatsInAGame,
      Integer defeats,
      Float mostDamagePlayerInAGame,
      Float damagePlayer,
      Integer mostHeadShotsInAGame,
      Integer headShots,
      Float longestDefeat,
      Integer longRangeDefeats,
      Integer kills,
      Integer mostKillsInAGame,
      Integer groggies,
      Integer mostGroggiesInAGame) {
    super(mostDefeatsInAGame, defeats, mostDamagePlayerInAGame, damagePlayer, mostHeadShotsInAGame, headShots, longestDefeat, longRangeDefeats, kills, mostKillsInAGame, groggies, mostGroggiesInAGame);
  }

  /**
   * One instance can serve many reads; its only mutable state is the default fields, which read
   * copies into locals before parsing.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<StatsTotal> {
    private final TypeAdapter<Integer> mostDefeatsInAGameAdapter;
    private final TypeAdapter<Integer> defeatsAdapter;
    /**
     * The Float adapters read a JSON number as a double and narrow it to float, so a damage total
     * such as 1234.56789 keeps only about seven significant digits, becoming 1234.5679.
     */
    private final TypeAdapter<Float> mostDamagePlayerInAGameAdapter;
    private final TypeAdapter<Float> damagePlayerAdapter;
    private final TypeAdapter<Integer> mostHeadShotsInAGameAdapter;
    private final TypeAdapter<Integer> headShotsAdapter;
    private final TypeAdapter<Float> longestDefeatAdapter;
    private final TypeAdapter<Integer> longRangeDefeatsAdapter;
    private final TypeAdapter<Integer> killsAdapter;
    private final TypeAdapter<Integer> mostKillsInAGameAdapter;
    private final TypeAdapter<Integer> groggiesAdapter;
    private final TypeAdapter<Integer> mostGroggiesInAGameAdapter;
    /**
     * Defaults start as null, so unless a setter below is called, a statistic absent from the JSON
     * comes back null rather than 0, and callers doing arithmetic on the getters must allow for
     * that.
     */
    private Integer defaultMostDefeatsInAGame = null;
    private Integer defaultDefeats = null;
    private Float defaultMostDamagePlayerInAGame = null;
    private Float defaultDamagePlayer = null;
    private Integer defaultMostHeadShotsInAGame = null;
    private Integer defaultHeadShots = null;
    private Float defaultLongestDefeat = null;
    private Integer defaultLongRangeDefeats = null;
    private Integer defaultKills = null;
    private Integer defaultMostKillsInAGame = null;
    private Integer defaultGroggies = null;
    private Integer defaultMostGroggiesInAGame = null;

    public GsonTypeAdapter(Gson gson) {
      this.mostDefeatsInAGameAdapter = gson.getAdapter(Integer.class);
      this.defeatsAdapter = gson.getAdapter(Integer.class);
      this.mostDamagePlayerInAGameAdapter = gson.getAdapter(Float.class);
      this.damagePlayerAdapter = gson.getAdapter(Float.class);
      this.mostHeadShotsInAGameAdapter = gson.getAdapter(Integer.class);
      this.headShotsAdapter = gson.getAdapter(Integer.class);
      this.longestDefeatAdapter = gson.getAdapter(Float.class);
      this.longRangeDefeatsAdapter = gson.getAdapter(Integer.class);
      this.killsAdapter = gson.getAdapter(Integer.class);
      this.mostKillsInAGameAdapter = gson.getAdapter(Integer.class);
      this.groggiesAdapter = gson.getAdapter(Integer.class);
      this.mostGroggiesInAGameAdapter = gson.getAdapter(Integer.class);
    }

    /**
     * Setters return this so calls chain, and they only affect objects read after the call.
     */
    public GsonTypeAdapter setDefaultMostDefeatsInAGame(Integer defaultMostDefeatsInAGame) {
      this.defaultMostDefeatsInAGame = defaultMostDefeatsInAGame;
      return this;
    }

    public GsonTypeAdapter setDefaultDefeats(Integer defaultDefeats) {
      this.defaultDefeats = defaultDefeats;
      return this;
    }

    public GsonTypeAdapter setDefaultMostDamagePlayerInAGame(Float defaultMostDamagePlayerInAGame) {
      this.defaultMostDamagePlayerInAGame = defaultMostDamagePlayerInAGame;
      return this;
    }

    public GsonTypeAdapter setDefaultDamagePlayer(Float defaultDamagePlayer) {
      this.defaultDamagePlayer = defaultDamagePlayer;
      return this;
    }

    public GsonTypeAdapter setDefaultMostHeadShotsInAGame(Integer defaultMostHeadShotsInAGame) {
      this.defaultMostHeadShotsInAGame = defaultMostHeadShotsInAGame;
      return this;
    }

    public GsonTypeAdapter setDefaultHeadShots(Integer defaultHeadShots) {
      this.defaultHeadShots = defaultHeadShots;
      return this;
    }

    public GsonTypeAdapter setDefaultLongestDefeat(Float defaultLongestDefeat) {
      this.defaultLongestDefeat = defaultLongestDefeat;
      return this;
    }

    public GsonTypeAdapter setDefaultLongRangeDefeats(Integer defaultLongRangeDefeats) {
      this.defaultLongRangeDefeats = defaultLongRangeDefeats;
      return this;
    }

    public GsonTypeAdapter setDefaultKills(Integer defaultKills) {
      this.defaultKills = defaultKills;
      return this;
    }

    public GsonTypeAdapter setDefaultMostKillsInAGame(Integer defaultMostKillsInAGame) {
      this.defaultMostKillsInAGame = defaultMostKillsInAGame;
      return this;
    }

    public GsonTypeAdapter setDefaultGroggies(Integer defaultGroggies) {
      this.defaultGroggies = defaultGroggies;
      return this;
    }

    public GsonTypeAdapter setDefaultMostGroggiesInAGame(Integer defaultMostGroggiesInAGame) {
      this.defaultMostGroggiesInAGame = defaultMostGroggiesInAGame;
      return this;
    }

    /**
     * Null getter results are still handed to their field adapters, so every key is attempted
     * whatever the value holds; the order here is free to change, since read does not depend on
     * it.
     */
    @Override
    public void write(JsonWriter out, StatsTotal object) throws IOException {
      if (object == null) {
        out.nullValue();
        return;
      }
      out.beginObject();
      out.name("MostDefeatsInAGame");
      mostDefeatsInAGameAdapter.write(out, object.getMostDefeatsInAGame());
      out.name("Defeats");
      defeatsAdapter.write(out, object.getDefeats());
      out.name("MostDamagePlayerInAGame");
      mostDamagePlayerInAGameAdapter.write(out, object.getMostDamagePlayerInAGame());
      out.name("DamagePlayer");
      damagePlayerAdapter.write(out, object.getDamagePlayer());
      out.name("MostHeadShotsInAGame");
      mostHeadShotsInAGameAdapter.write(out, object.getMostHeadShotsInAGame());
      out.name("HeadShots");
      headShotsAdapter.write(out, object.getHeadShots());
      out.name("LongestDefeat");
      longestDefeatAdapter.write(out, object.getLongestDefeat());
      out.name("LongRangeDefeats");
      longRangeDefeatsAdapter.write(out, object.getLongRangeDefeats());
      out.name("Kills");
      killsAdapter.write(out, object.getKills());
      out.name("MostKillsInAGame");
      mostKillsInAGameAdapter.write(out, object.getMostKillsInAGame());
      out.name("Groggies");
      groggiesAdapter.write(out, object.getGroggies());
      out.name("MostGroggiesInAGame");
      mostGroggiesInAGameAdapter.write(out, object.getMostGroggiesInAGame());
      out.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public StatsTotal read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      in.beginObject();
      // A key present with JSON null is read as null and overrides any non-null default, whereas
      // an absent key keeps the default.
      Integer mostDefeatsInAGame = this.defaultMostDefeatsInAGame;
      Integer defeats = this.defaultDefeats;
      Float mostDamagePlayerInAGame = this.defaultMostDamagePlayerInAGame;
      Float damagePlayer = this.defaultDamagePlayer;
      Integer mostHeadShotsInAGame = this.defaultMostHeadShotsInAGame;
      Integer headShots = this.defaultHeadShots;
      Float longestDefeat = this.defaultLongestDefeat;
      Integer longRangeDefeats = this.defaultLongRangeDefeats;
      Integer kills = this.defaultKills;
      Integer mostKillsInAGame = this.defaultMostKillsInAGame;
      Integer groggies = this.defaultGroggies;
      Integer mostGroggiesInAGame = this.defaultMostGroggiesInAGame;
      // The loop stops at the object's closing brace; each name is matched exactly, so a
      // lower-case key such as kills falls to the default branch.
      while (in.hasNext()) {
        String _name = in.nextName();
        switch (_name) {
          // Integer fields use Gson's Integer adapter: 17 and 17.0 both read as 17, but 17.5, or
          // 3000000000, which exceeds Integer.MAX_VALUE, makes the read throw instead of rounding
          // or wrapping.
          case "MostDefeatsInAGame": {
            mostDefeatsInAGame = mostDefeatsInAGameAdapter.read(in);
            break;
          }
          case "Defeats": {
            defeats = defeatsAdapter.read(in);
            break;
          }
          // Damage values such as 250.5 keep their fraction because this field and the other
          // damage and distance fields are Float rather than Integer.
          case "MostDamagePlayerInAGame": {
            mostDamagePlayerInAGame = mostDamagePlayerInAGameAdapter.read(in);
            break;
          }
          case "DamagePlayer": {
            damagePlayer = damagePlayerAdapter.read(in);
            break;
          }
          case "MostHeadShotsInAGame": {
            mostHeadShotsInAGame = mostHeadShotsInAGameAdapter.read(in);
            break;
          }
          case "HeadShots": {
            headShots = headShotsAdapter.read(in);
            break;
          }
          case "LongestDefeat": {
            longestDefeat = longestDefeatAdapter.read(in);
            break;
          }
          case "LongRangeDefeats": {
            longRangeDefeats = longRangeDefeatsAdapter.read(in);
            break;
          }
          case "Kills": {
            kills = killsAdapter.read(in);
            break;
          }
          case "MostKillsInAGame": {
            mostKillsInAGame = mostKillsInAGameAdapter.read(in);
            break;
          }
          case "Groggies": {
            groggies = groggiesAdapter.read(in);
            break;
          }
          case "MostGroggiesInAGame": {
            mostGroggiesInAGame = mostGroggiesInAGameAdapter.read(in);
            break;
          }
          // Skipping consumes the whole value, nested objects and arrays included; without it the
          // next nextName call would land on a value token and throw.
          default: {
            in.skipValue();
          }
        }
      }
      // Consuming the closing brace lets a caller reading a larger document resume right after
      // this object.
      in.endObject();
      // Arguments are positional, and nine share the type Integer and three the type Float, so
      // swapping two of the same type would still compile but store values under the wrong
      // getters.
      return new AutoValue_StatsTotal(mostDefeatsInAGame, defeats, mostDamagePlayerInAGame, damagePlayer, mostHeadShotsInAGame, headShots, longestDefeat, longRangeDefeats, kills, mostKillsInAGame, groggies, mostGroggiesInAGame);
    }
  }

}
