/*
 * Stand-in for the game's public stats API (the JSON:API service behind the app's RetrofitService
 * and PUBGStore), its telemetry file host and the xbox gamertag look-up page, none of which can be
 * had here. An okhttp MockWebServer Dispatcher that works out each answer from its request and the
 * small data set in stubs/server/data (players.json, seasons.json, matches.json,
 * telemetry/<match id>.json):
 *   GET /shards/{shard}/players?filter[playerNames]=A,B  the named players of that platform
 *       (names match exactly), with their matches, newest first (matches are kept on platform
 *       shards only: asked on an old region shard, a player has none); 404 when none matches
 *   GET /shards/{shard}/seasons                          the platform's seasons, the last current
 *   GET /shards/{shard}/players/{id}/seasons/{season}    the six modes' stats of that season, or
 *       of all seasons added up for "lifetime"; a mode without data has no rounds
 *   GET /shards/{shard}/players/{id}/weapon_mastery      weapon summaries with medals
 *   GET /shards/{shard}/leaderboards/{mode}?page[number]=N  the platform's players with rounds in
 *       that mode of the current season, by rank points, LEADERBOARD_PAGE to a page
 *   GET /shards/{shard}/matches/{id}                     the match with rosters, participants and
 *       a telemetry asset whose URL points at this server
 *   GET /bluehole-pubg/.../{match id}-telemetry.json     the telemetry (TelemetryWriter), 404 if
 *       the data set has none for that match
 *   GET /search/{name}                                   the gamertag page: the xbox player's name
 *       as spelled in the data, in an <h1> (spaces in the name come as "-"); 404 if unknown
 *   POST /v1/..., /v2/...                                the Branch link service (BranchApi), for
 *       the links the app shares and is opened from
 * Every request but the gamertag page and Branch's must carry "Authorization: Bearer <later_text>", the token
 * of the Remote Config stand-in's stubs/config/remote_config.json, else 401. A shard is a platform
 * (steam, kakao, xbox, psn) or an old platform-region shard such as pc-eu or xbox-na.
 */
package standin.gameapi;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class GameApiDispatcher extends Dispatcher {

	public static final int LEADERBOARD_PAGE = 10;
	private static final String SEASON = "division.bro.official.";
	private static final String[] MODES = {"solo", "solo-fpp", "duo", "duo-fpp", "squad", "squad-fpp"};
	private static final String[] MODE_KEYS = {"matchesSolo", "matchesSoloFPP", "matchesDuo", "matchesDuoFPP", "matchesSquad", "matchesSquadFPP"};
	private static final Gson GSON = new Gson();

	private final File data;
	private final String token;
	private final JsonObject players;
	private final JsonObject seasons;
	private final JsonObject matches;
	private final Map<String, Integer> lookups = new HashMap<>();
	private final BranchApi branch = new BranchApi();

	/**
	 * @param project the project folder (stubs/ lies in it)
	 */
	public GameApiDispatcher(File project) throws IOException {
		data = new File(project, "stubs/server/data");
		token = read(new File(project, "stubs/config/remote_config.json")).get("later_text").getAsString();
		players = read(new File(data, "players.json"));
		seasons = read(new File(data, "seasons.json"));
		matches = read(new File(data, "matches.json"));
	}

	/**
	 * Forgets the player look-ups answered so far, so "afterLogin" matches are hidden again.
	 */
	public synchronized void reset() {
		lookups.clear();
	}

	@Override
	public synchronized MockResponse dispatch(RecordedRequest request) {
		HttpUrl url = request.getRequestUrl();
		List<String> path = url.pathSegments();
		if (path.get(0).equals("search") && path.size() == 2) return gamertag(path.get(1));
		if (path.get(0).matches("v[12]")) return branch.dispatch(String.join("/", path), request);
		if (!("Bearer " + token).equals(request.getHeader("Authorization"))) {
			return error(401, "Unauthorized", "API key invalid or missing");
		}
		// Telemetry is held to the same key check as the API calls here, while the game's own
		// telemetry files are served without an API key.
		if (path.get(0).equals("bluehole-pubg")) {
			return telemetry(path.get(path.size() - 1).replace("-telemetry.json", ""));
		}
		if (!path.get(0).equals("shards") || path.size() < 3) return notFound();
		String platform = platform(path.get(1));
		switch (path.get(2) + "/" + path.size()) {
			case "players/3":
				return players(platform, url.queryParameter("filter[playerNames]"), platform.equals(path.get(1)));
			case "players/6":
				return path.get(4).equals("seasons") ? playerSeason(platform, path.get(3), path.get(5)) : notFound();
			case "players/5":
				return path.get(4).equals("weapon_mastery") ? mastery(platform, path.get(3)) : notFound();
			case "seasons/3":
				return seasons.has(platform) ? ok(object("data", seasonList(platform))) : notFound();
			case "leaderboards/4":
				String page = url.queryParameter("page[number]");
				return leaderboard(platform, path.get(3), page == null ? 0 : Integer.parseInt(page));
			case "matches/4":
				return match(platform, path.get(3), url.scheme() + "://" + url.host() + ":" + url.port());
			default:
				return notFound();
		}
	}

	/**
	 * pc-eu gives steam, xbox-na xbox, psn-eu psn, any kakao region kakao; a platform stays.
	 */
	static String platform(String shard) {
		String[] parts = shard.split("-");
		if (parts.length < 2) return shard;
		if (parts[1].equals("kakao")) return "kakao";
		return parts[0].equals("pc") ? "steam" : parts[0];
	}

	private MockResponse players(String platform, String names, boolean listMatches) {
		JsonArray list = new JsonArray();
		if (names != null) {
			// Every name in the filter is looked up, however many there are; the game's API takes
			// at most ten names in one filter.
			for (String name : names.split(",")) {
				JsonObject player = find("name", name, platform);
				if (player != null) list.add(player(player, listMatches));
			}
		}
		if (list.size() == 0) return error(404, "Not Found", "No Players Found Matching Criteria");
		return ok(object("data", list));
	}

	private JsonObject player(JsonObject player, boolean listMatches) {
		String id = player.get("id").getAsString();
		// This count decides whether matches marked afterLogin are listed: they are hidden at a
		// player's first look-up and shown from the second on, until reset clears the count. The
		// game's API has no such mark.
		lookups.merge(id, 1, Integer::sum);
		JsonArray list = new JsonArray();
		for (JsonObject match : listMatches ? matchesOf(player, lookups.get(id) > 1) : new ArrayList<JsonObject>()) {
			list.add(ref("match", match.get("id").getAsString()));
		}
		return object("type", "player", "id", id,
				"attributes", object("name", player.get("name"), "shardId", player.get("shard"), "titleId", "bluehole-pubg", "patchVersion", ""),
				"relationships", object("matches", object("data", list), "assets", object("data", new JsonArray())));
	}

	private JsonArray seasonList(String platform) {
		JsonArray list = new JsonArray();
		JsonArray ids = seasons.getAsJsonArray(platform);
		for (int i = 0; i < ids.size(); i++) {
			list.add(object("type", "season", "id", SEASON + ids.get(i).getAsString(),
					"attributes", object("isCurrentSeason", i == ids.size() - 1, "isOffseason", false)));
		}
		return list;
	}

	private MockResponse playerSeason(String platform, String id, String seasonId) {
		JsonObject player = find("id", id, platform);
		String season = seasonId.equals("lifetime") ? null : seasonId.replace(SEASON, "");
		if (player == null || (season != null && !seasons.getAsJsonArray(platform).contains(GSON.toJsonTree(season)))) {
			return notFound();
		}
		JsonObject modes = new JsonObject();
		JsonObject relationships = object("player", object("data", ref("player", id)));
		double best = 0;
		for (int m = 0; m < MODES.length; m++) {
			JsonObject stats = seasonStats(player, season, MODES[m]);
			best = Math.max(best, stats.get("rankPoints").getAsDouble());
			modes.add(MODES[m], stats);
			JsonArray list = new JsonArray();
			for (JsonObject match : matchesOf(player, lookups.getOrDefault(id, 0) > 1)) {
				if (match.get("gameMode").getAsString().equals(MODES[m]) && (season == null || match.get("season").getAsString().equals(season))) {
					list.add(ref("match", match.get("id").getAsString()));
				}
			}
			relationships.add(MODE_KEYS[m], object("data", list));
		}
		if (season != null) relationships.add("season", object("data", ref("season", SEASON + season)));
		return ok(object("data", object("type", "playerSeason",
				"attributes", object("gameModeStats", modes, "bestRankPoints", best),
				"relationships", relationships)));
	}

	/**
	 * The data's numbers for that season and mode (all seasons added up for a null season: the
	 * longest kill is the longest, points stay 0); every other number is 0, losses excepted.
	 */
	private JsonObject seasonStats(JsonObject player, String season, String mode) {
		JsonArray columns = players.getAsJsonArray("_columns");
		double[] values = new double[columns.size()];
		for (Map.Entry<String, JsonElement> s : player.getAsJsonObject("seasons").entrySet()) {
			JsonArray row = s.getValue().getAsJsonObject().getAsJsonArray(mode);
			if (row == null || (season != null && !s.getKey().equals(season))) continue;
			for (int i = 0; i < values.length; i++) {
				String column = columns.get(i).getAsString();
				if (column.equals("longestKill")) values[i] = Math.max(values[i], row.get(i).getAsDouble());
				else if (season != null || !column.endsWith("Points")) values[i] += row.get(i).getAsDouble();
			}
		}
		JsonObject stats = new JsonObject();
		for (String key : new String[]{"boosts", "dBNOs", "dailyKills", "dailyWins", "days", "longestTimeSurvived", "maxKillStreaks",
				"roadKills", "roundMostKills", "suicides", "swimDistance", "teamKills", "vehicleDestroys", "weaponsAcquired",
				"weeklyKills", "weeklyWins"}) {
			stats.addProperty(key, 0);
		}
		for (int i = 0; i < values.length; i++) stats.add(columns.get(i).getAsString(), number(values[i]));
		stats.addProperty("losses", (int) (values[0] - values[1]));
		stats.addProperty("mostSurvivalTime", "");
		stats.addProperty("rankPointsTitle", "");
		return stats;
	}

	private MockResponse mastery(String platform, String id) {
		JsonObject player = find("id", id, platform);
		if (player == null) return notFound();
		JsonObject summaries = new JsonObject();
		JsonObject weapons = player.has("mastery") ? player.getAsJsonObject("mastery") : new JsonObject();
		for (Map.Entry<String, JsonElement> w : weapons.entrySet()) {
			JsonObject known = w.getValue().getAsJsonObject();
			JsonObject total = new JsonObject();
			for (String key : new String[]{"DamagePlayer", "Defeats", "Groggies", "HeadShots", "Kills", "LongRangeDefeats", "LongestDefeat",
					"MostDamagePlayerInAGame", "MostDefeatsInAGame", "MostGroggiesInAGame", "MostHeadShotsInAGame", "MostKillsInAGame"}) {
				total.add(key, known.has(key) ? known.get(key) : GSON.toJsonTree(0));
			}
			JsonArray medals = new JsonArray();
			if (known.has("Medals")) {
				for (Map.Entry<String, JsonElement> m : known.getAsJsonObject("Medals").entrySet()) {
					medals.add(object("MedalId", m.getKey(), "Count", m.getValue()));
				}
			}
			int xp = known.get("XPTotal").getAsInt();
			int level = Math.min(100, 1 + xp / 5500); // 5500 XP a level, as the app's XP bar counts them
			summaries.add(w.getKey(), object("XPTotal", xp, "LevelCurrent", level, "TierCurrent", 1 + (level - 1) / 20,
					"StatsTotal", total, "Medals", medals));
		}
		List<JsonObject> played = matchesOf(player, false);
		JsonArray ids = seasons.getAsJsonArray(platform);
		return ok(object("data", object("type", "weaponMasterySummary", "id", id,
				"attributes", object("platform", platform, "seasonId", SEASON + ids.get(ids.size() - 1).getAsString(),
						"latestMatchId", played.isEmpty() ? "" : played.get(0).get("id").getAsString(),
						"weaponSummaries", summaries))));
	}

	private MockResponse leaderboard(String platform, String mode, int page) {
		if (!seasons.has(platform) || !Arrays.asList(MODES).contains(mode)) return notFound();
		JsonArray ids = seasons.getAsJsonArray(platform);
		String season = ids.get(ids.size() - 1).getAsString();
		List<JsonObject> board = new ArrayList<>();
		for (JsonElement e : players.getAsJsonArray("players")) {
			JsonObject player = e.getAsJsonObject();
			if (!player.get("shard").getAsString().equals(platform)) continue;
			JsonObject s = seasonStats(player, season, mode);
			int games = s.get("roundsPlayed").getAsInt();
			if (games == 0) continue;
			int wins = s.get("wins").getAsInt();
			int kills = s.get("kills").getAsInt();
			double places = 0;
			int played = 0;
			for (JsonObject match : matchesOf(player, false)) {
				if (match.get("season").getAsString().equals(season) && match.get("gameMode").getAsString().equals(mode)) {
					places += roster(match, player.get("name").getAsString()).get("rank").getAsInt();
					played++;
				}
			}
			board.add(object("type", "player", "id", player.get("id"), "attributes", object("name", player.get("name"),
					"stats", object("rankPoints", s.get("rankPoints"), "wins", wins, "games", games,
							"winRatio", (double) wins / games, "averageDamage", (int) (s.get("damageDealt").getAsDouble() / games),
							"kills", kills, "killDeathRatio", games > wins ? (double) kills / (games - wins) : 0,
							"averageRank", played == 0 ? 0 : places / played))));
		}
		board.sort((a, b) -> Double.compare(b.getAsJsonObject("attributes").getAsJsonObject("stats").get("rankPoints").getAsDouble(),
				a.getAsJsonObject("attributes").getAsJsonObject("stats").get("rankPoints").getAsDouble()));
		JsonArray included = new JsonArray();
		JsonArray refs = new JsonArray();
		for (int i = page * LEADERBOARD_PAGE; i < Math.min(board.size(), (page + 1) * LEADERBOARD_PAGE); i++) {
			board.get(i).getAsJsonObject("attributes").addProperty("rank", i + 1);
			included.add(board.get(i));
			refs.add(ref("player", board.get(i).get("id").getAsString()));
		}
		return ok(object("data", object("type", "leaderboard", "id", platform + "-" + mode + "-" + page,
				"attributes", object("shardId", platform, "gameMode", mode, "seasonId", SEASON + season),
				"relationships", object("players", object("data", refs))), "included", included));
	}

	private MockResponse match(String platform, String id, String base) {
		JsonObject match = match(id);
		if (match == null || !match.get("shard").getAsString().equals(platform)) return notFound();
		JsonArray columns = matches.getAsJsonArray("_columns");
		List<JsonArray> everyone = new ArrayList<>();
		for (JsonElement r : match.getAsJsonArray("rosters")) {
			for (JsonElement p : r.getAsJsonObject().getAsJsonArray("participants")) everyone.add(p.getAsJsonArray());
		}
		// kill place: by kills, then damage
		everyone.sort((a, b) -> a.get(1).getAsInt() != b.get(1).getAsInt() ? b.get(1).getAsInt() - a.get(1).getAsInt()
				: Double.compare(b.get(2).getAsDouble(), a.get(2).getAsDouble()));
		JsonArray included = new JsonArray();
		JsonArray rosters = new JsonArray();
		JsonArray rosterList = match.getAsJsonArray("rosters");
		for (int r = 0; r < rosterList.size(); r++) {
			JsonObject roster = rosterList.get(r).getAsJsonObject();
			int rank = roster.get("rank").getAsInt();
			JsonArray members = new JsonArray();
			for (JsonElement p : roster.getAsJsonArray("participants")) {
				JsonArray row = p.getAsJsonArray();
				String name = row.get(0).getAsString();
				JsonObject stats = new JsonObject();
				for (String key : new String[]{"killPoints", "killPointsDelta", "killStreaks", "lastKillPoints", "lastWinPoints", "mostDamage",
						"rankPoints", "roadKills", "teamKills", "vehicleDestroys", "weaponsAcquired", "winPoints", "winPointsDelta"}) {
					stats.addProperty(key, 0);
				}
				for (int i = 0; i < columns.size(); i++) stats.add(columns.get(i).getAsString(), row.get(i));
				stats.addProperty("playerId", accountId(platform, name));
				stats.addProperty("winPlace", rank);
				stats.addProperty("killPlace", everyone.indexOf(row) + 1);
				String participant = uuid(id + "/participant/" + name);
				members.add(ref("participant", participant));
				included.add(object("type", "participant", "id", participant,
						"attributes", object("actor", "", "shardId", platform, "stats", stats)));
			}
			String rosterId = uuid(id + "/roster/" + r);
			rosters.add(ref("roster", rosterId));
			included.add(object("type", "roster", "id", rosterId,
					"attributes", object("shardId", platform, "won", String.valueOf(rank == 1), "stats", object("rank", rank, "teamId", r + 1)),
					"relationships", object("participants", object("data", members), "team", object("data", null))));
		}
		String created = match.get("createdAt").getAsString();
		String asset = uuid(id + "/asset");
		included.add(object("type", "asset", "id", asset, "attributes", object("name", "telemetry", "description", "",
				"createdAt", created, "URL", base + "/bluehole-pubg/" + platform + "/" + created.substring(0, 16).replaceAll("[-T:]", "/")
						+ "/" + id + "-telemetry.json")));
		return ok(object("data", object("type", "match", "id", id,
				"attributes", object("createdAt", created, "duration", match.get("duration"), "gameMode", match.get("gameMode"),
						"mapName", match.get("mapName"), "shardId", platform, "titleId", "bluehole-pubg", "isCustomMatch", false),
				"relationships", object("assets", object("data", array(ref("asset", asset))), "rosters", object("data", rosters))),
				"included", included));
	}

	private MockResponse telemetry(String id) {
		JsonObject match = match(id);
		File file = new File(data, "telemetry/" + id + ".json");
		if (match == null || !file.exists()) return notFound();
		Map<String, String[]> participants = new LinkedHashMap<>();
		JsonArray rosters = match.getAsJsonArray("rosters");
		for (int r = 0; r < rosters.size(); r++) {
			for (JsonElement p : rosters.get(r).getAsJsonObject().getAsJsonArray("participants")) {
				String name = p.getAsJsonArray().get(0).getAsString();
				participants.put(name, new String[]{accountId(match.get("shard").getAsString(), name), String.valueOf(r + 1)});
			}
		}
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
			format.setTimeZone(TimeZone.getTimeZone("UTC"));
			Date start = format.parse(match.get("createdAt").getAsString());
			return ok(new TelemetryWriter(match, start, participants).write(read(file).getAsJsonArray("events")));
		} catch (IOException | ParseException e) {
			throw new IllegalStateException(e);
		}
	}

	private MockResponse gamertag(String name) {
		for (JsonElement e : players.getAsJsonArray("players")) {
			JsonObject player = e.getAsJsonObject();
			String spelled = player.get("name").getAsString();
			if (player.get("shard").getAsString().equals("xbox") && spelled.replace(' ', '-').equalsIgnoreCase(name)) {
				return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
						.setBody("<html><head><title>" + spelled + "</title></head>\n<body>\n<h1>" + spelled + "</h1>\n<p>Gamertag</p>\n</body></html>\n");
			}
		}
		return new MockResponse().setResponseCode(404).setHeader("Content-Type", "text/html; charset=utf-8")
				.setBody("<html><body><p>Gamertag not found</p></body></html>\n");
	}

	/**
	 * The platform's matches that the player played, newest first; "afterLogin" ones only if asked.
	 */
	private List<JsonObject> matchesOf(JsonObject player, boolean afterLogin) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : matches.getAsJsonArray("matches")) {
			JsonObject match = e.getAsJsonObject();
			if (match.get("shard").equals(player.get("shard")) && roster(match, player.get("name").getAsString()) != null
					&& (afterLogin || !match.has("afterLogin"))) {
				list.add(match);
			}
		}
		list.sort((a, b) -> b.get("createdAt").getAsString().compareTo(a.get("createdAt").getAsString()));
		return list;
	}

	private static JsonObject roster(JsonObject match, String name) {
		for (JsonElement r : match.getAsJsonArray("rosters")) {
			for (JsonElement p : r.getAsJsonObject().getAsJsonArray("participants")) {
				if (p.getAsJsonArray().get(0).getAsString().equals(name)) return r.getAsJsonObject();
			}
		}
		return null;
	}

	private JsonObject match(String id) {
		for (JsonElement e : matches.getAsJsonArray("matches")) {
			if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
		}
		return null;
	}

	private JsonObject find(String key, String value, String platform) {
		for (JsonElement e : players.getAsJsonArray("players")) {
			JsonObject player = e.getAsJsonObject();
			if (player.get(key).getAsString().equals(value) && player.get("shard").getAsString().equals(platform)) return player;
		}
		return null;
	}

	/**
	 * The data's account id, or a made-up one that stays the same for a participant the data
	 * has no player for.
	 */
	private String accountId(String platform, String name) {
		JsonObject player = find("name", name, platform);
		return player != null ? player.get("id").getAsString() : "account." + uuid(platform + "/" + name).replace("-", "");
	}

	private static String uuid(String name) {
		return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
	}

	private static JsonObject ref(String type, String id) {
		return object("type", type, "id", id);
	}

	private static JsonArray array(JsonElement... items) {
		JsonArray list = new JsonArray();
		for (JsonElement item : items) list.add(item);
		return list;
	}

	private static JsonObject object(Object... keysAndValues) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
		return o;
	}

	private static JsonElement number(double value) {
		return value == Math.rint(value) ? GSON.toJsonTree((long) value) : GSON.toJsonTree(value);
	}

	private static JsonObject read(File file) throws IOException {
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			return GSON.fromJson(reader, JsonObject.class);
		}
	}

	private static MockResponse ok(JsonElement body) {
		return new MockResponse().setHeader("Content-Type", "application/vnd.api+json").setBody(GSON.toJson(body));
	}

	private static MockResponse notFound() {
		return error(404, "Not Found", "The requested resource was not found");
	}

	private static MockResponse error(int code, String title, String detail) {
		return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/vnd.api+json")
				.setBody(GSON.toJson(object("errors", array(object("title", title, "detail", detail)))));
	}
}
