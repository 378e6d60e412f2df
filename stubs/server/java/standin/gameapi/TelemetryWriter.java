/*
 * Stand-in for the game's telemetry files (part of the game API stand-in, see GameApiDispatcher):
 * writes a match's telemetry JSON array from the short notation of
 * stubs/server/data/telemetry/<match id>.json and the match's participants. Each event there has
 *   t      seconds after the match's createdAt (the events are written in t order)
 *   T      the event type (_T)
 *   c      the name of the character the event is about (attacker, killer, ...; none = null)
 *   at     [x, y] or [x, y, z]: where c is now; for LogPlayerCreate and LogPlayerPosition it may
 *          also be {name: [x, y], ...}, one event per character
 *   v      the victim; id the attack id; dmg, reason, cat, causer the damage (amount,
 *          damageReason, damageTypeCategory, damageCauserName)
 *   item   an item id (child: the attached item); count its stack count; heal the heal amount
 *   weapon the attack's weapon, vehicle a vehicle id; dist, seat, speed when leaving a vehicle
 *   safe, gas, red  [x, y, radius] of the safety zone, the poison gas warning and the red zone
 *   items  the item ids of a care package at "at".
 * Characters are written as they stand at that moment: location, team, account id, and health
 * (damage lowers it, a kill sets 0, LogHeal raises it up to 100). A weapon carries the items
 * attached to it at that moment; item categories follow from the item ids.
 */
package standin.gameapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class TelemetryWriter {

	private final Date start;
	private final JsonObject match;
	private final Map<String, JsonObject> characters = new LinkedHashMap<>();
	private final Map<String, List<String>> attached = new HashMap<>();
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
	private double matchStart;

	/**
	 * @param participants name to {accountId, teamId}, in roster order
	 */
	TelemetryWriter(JsonObject match, Date start, Map<String, String[]> participants) {
		this.match = match;
		this.start = start;
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		for (Map.Entry<String, String[]> p : participants.entrySet()) {
			JsonObject c = new JsonObject();
			c.addProperty("name", p.getKey());
			c.addProperty("teamId", Integer.valueOf(p.getValue()[1]));
			c.addProperty("health", 100);
			c.add("location", location(new JsonArray()));
			c.addProperty("accountId", p.getValue()[0]);
			c.addProperty("ranking", 0);
			characters.put(p.getKey(), c);
		}
	}

	JsonArray write(JsonArray events) {
		List<JsonObject> list = new ArrayList<>();
		for (JsonElement e : events) list.add(e.getAsJsonObject());
		list.sort(Comparator.comparingDouble(e -> e.get("t").getAsDouble()));
		JsonArray out = new JsonArray();
		for (JsonObject e : list) {
			String type = e.get("T").getAsString();
			if (e.has("at") && e.get("at").isJsonObject()) {
				for (Map.Entry<String, JsonElement> at : e.getAsJsonObject("at").entrySet()) {
					JsonObject one = e.deepCopy();
					one.addProperty("c", at.getKey());
					one.add("at", at.getValue());
					out.add(event(type, one));
				}
			} else {
				out.add(event(type, e));
			}
		}
		return out;
	}

	private JsonObject event(String type, JsonObject e) {
		double t = e.get("t").getAsDouble();
		JsonObject out = new JsonObject();
		out.addProperty("_D", format.format(new Date(start.getTime() + Math.round(t * 1000))));
		out.addProperty("_T", type);
		JsonObject c = e.has("c") ? character(e.get("c").getAsString()) : null;
		if (c != null && e.has("at") && !type.startsWith("LogCarePackage")) {
			c.add("location", location(e.getAsJsonArray("at")));
		}
		switch (type) {
			case "LogPlayerLogin":
			case "LogPlayerLogout":
				out.add("accountId", c.get("accountId"));
				break;
			case "LogMatchStart":
				matchStart = t;
				out.add("characters", all());
				out.addProperty("mapName", match.get("mapName").getAsString());
				out.addProperty("teamSize", match.get("gameMode").getAsString().startsWith("solo") ? 1
						: match.get("gameMode").getAsString().startsWith("duo") ? 2 : 4);
				break;
			case "LogMatchEnd":
				out.add("characters", all());
				break;
			case "LogPlayerCreate":
			case "LogPlayerPosition":
				out.add("character", c.deepCopy());
				out.addProperty("elapsedTime", Math.max(0, t - matchStart));
				out.addProperty("numAlivePlayers", alive());
				break;
			case "LogGameStatePeriodic":
				JsonObject state = new JsonObject();
				state.addProperty("elapsedTime", Math.max(0, t - matchStart));
				state.addProperty("numAlivePlayers", alive());
				zone(state, "safetyZone", e.getAsJsonArray("safe"));
				zone(state, "poisonGasWarning", e.getAsJsonArray("gas"));
				zone(state, "redZone", e.getAsJsonArray("red"));
				out.add("gameState", state);
				break;
			case "LogPlayerAttack":
				out.add("attackId", e.get("id"));
				out.add("attacker", c.deepCopy());
				out.addProperty("attackType", "Weapon");
				out.add("weapon", item(c.get("name").getAsString(), e.get("weapon").getAsString(), 1));
				if (e.has("vehicle")) out.add("vehicle", vehicle(e.get("vehicle").getAsString()));
				break;
			case "LogPlayerTakeDamage": {
				JsonObject victim = character(e.get("v").getAsString());
				double health = Math.max(0, victim.get("health").getAsDouble() - e.get("dmg").getAsDouble());
				victim.addProperty("health", health);
				out.add("attackId", e.get("id"));
				if (c != null) out.add("attacker", c.deepCopy());
				out.add("victim", victim.deepCopy());
				out.add("damageTypeCategory", e.get("cat"));
				out.add("damageReason", e.get("reason"));
				out.add("damage", e.get("dmg"));
				out.add("damageCauserName", e.get("causer"));
				break;
			}
			case "LogPlayerKill": {
				JsonObject victim = character(e.get("v").getAsString());
				victim.addProperty("health", 0);
				out.add("attackId", e.get("id"));
				if (c != null) out.add("killer", c.deepCopy());
				out.add("victim", victim.deepCopy());
				out.add("damageTypeCategory", e.get("cat"));
				out.add("damageCauserName", e.get("causer"));
				out.addProperty("distance", c == null ? 0 : distance(c, victim));
				break;
			}
			case "LogItemPickup":
			case "LogItemDrop":
			case "LogItemEquip":
			case "LogItemUnequip":
			case "LogItemUse":
				out.add("character", c.deepCopy());
				out.add("item", item(c.get("name").getAsString(), e.get("item").getAsString(),
						e.has("count") ? e.get("count").getAsInt() : 1));
				break;
			case "LogHeal":
				c.addProperty("health", Math.min(100, c.get("health").getAsDouble() + e.get("heal").getAsDouble()));
				out.add("character", c.deepCopy());
				out.add("item", item(c.get("name").getAsString(), e.get("item").getAsString(), 1));
				out.add("healAmount", e.get("heal"));
				break;
			case "LogItemAttach":
			case "LogItemDetach": {
				String name = c.get("name").getAsString();
				String parent = e.get("item").getAsString();
				String child = e.get("child").getAsString();
				List<String> list = attached.computeIfAbsent(name + "/" + parent, k -> new ArrayList<>());
				if (type.equals("LogItemAttach")) list.add(child);
				else list.remove(child);
				out.add("character", c.deepCopy());
				out.add("parentItem", item(name, parent, 1));
				out.add("childItem", item(name, child, 1));
				break;
			}
			case "LogVehicleRide":
			case "LogVehicleLeave":
				out.add("character", c.deepCopy());
				out.add("vehicle", vehicle(e.get("vehicle").getAsString()));
				if (type.equals("LogVehicleLeave")) {
					out.add("rideDistance", e.get("dist"));
					out.add("seatIndex", e.get("seat"));
					out.add("maxSpeed", e.get("speed"));
				}
				break;
			case "LogCarePackageSpawn":
			case "LogCarePackageLand":
				JsonObject box = new JsonObject();
				box.addProperty("itemPackageId", "Carapackage_RedBox_C");
				box.add("location", location(e.getAsJsonArray("at")));
				JsonArray items = new JsonArray();
				for (JsonElement id : e.getAsJsonArray("items")) items.add(item("", id.getAsString(), 1));
				box.add("items", items);
				out.add("itemPackage", box);
				break;
			default:
				throw new IllegalArgumentException("no such event type in the notation: " + type);
		}
		return out;
	}

	private JsonObject character(String name) {
		JsonObject c = characters.get(name);
		if (c == null) throw new IllegalArgumentException(name + " does not play this match");
		return c;
	}

	private JsonArray all() {
		JsonArray list = new JsonArray();
		for (JsonObject c : characters.values()) list.add(c.deepCopy());
		return list;
	}

	private int alive() {
		int n = 0;
		for (JsonObject c : characters.values()) if (c.get("health").getAsDouble() > 0) n++;
		return n;
	}

	private static JsonObject location(JsonArray at) {
		JsonObject l = new JsonObject();
		l.addProperty("x", at.size() > 0 ? at.get(0).getAsDouble() : 0);
		l.addProperty("y", at.size() > 1 ? at.get(1).getAsDouble() : 0);
		l.addProperty("z", at.size() > 2 ? at.get(2).getAsDouble() : 0);
		return l;
	}

	private static void zone(JsonObject state, String name, JsonArray zone) {
		state.add(name + "Position", location(zone == null ? new JsonArray() : zone));
		state.addProperty(name + "Radius", zone == null ? 0 : zone.get(2).getAsDouble());
	}

	private static double distance(JsonObject a, JsonObject b) {
		JsonObject la = a.getAsJsonObject("location");
		JsonObject lb = b.getAsJsonObject("location");
		double dx = la.get("x").getAsDouble() - lb.get("x").getAsDouble();
		double dy = la.get("y").getAsDouble() - lb.get("y").getAsDouble();
		double dz = la.get("z").getAsDouble() - lb.get("z").getAsDouble();
		return Math.sqrt(dx * dx + dy * dy + dz * dz);
	}

	/**
	 * The item with its category and sub-category (from the id) and the items now attached to it.
	 */
	private JsonObject item(String owner, String id, int count) {
		String category = "Equipment";
		String sub = "None";
		if (id.startsWith("Item_Weapon_")) {
			category = "Weapon";
			sub = id.matches(".*_(M1911|M9|G18|DesertEagle|NagantM1895|Rhino|vz61Skorpion|FlareGun)_C") ? "Handgun"
					: id.matches(".*_(Pan|Machete|Cowbar|Sickle)_C") ? "Melee"
					: id.matches(".*_(Grenade|SmokeBomb|FlashBang|Molotov)_C") ? "Throwable" : "Main";
		} else if (id.startsWith("Item_Attach_")) {
			category = "Attachment";
		} else if (id.startsWith("Item_Ammo_")) {
			category = "Ammunition";
		} else if (id.startsWith("Item_Heal_") || id.startsWith("Item_Boost_")) {
			category = "Use";
			sub = id.startsWith("Item_Heal_") ? "Heal" : "Boost";
		} else if (id.startsWith("Item_Armor_")) {
			sub = "Vest";
		} else if (id.startsWith("Item_Head_")) {
			sub = "Headgear";
		} else if (id.startsWith("Item_Back_")) {
			sub = "Backpack";
		}
		JsonObject item = new JsonObject();
		item.addProperty("itemId", id);
		item.addProperty("stackCount", count);
		item.addProperty("category", category);
		item.addProperty("subCategory", sub);
		JsonArray list = new JsonArray();
		for (String child : attached.getOrDefault(owner + "/" + id, new ArrayList<>())) list.add(child);
		item.add("attachedItems", list);
		return item;
	}

	private static JsonObject vehicle(String id) {
		JsonObject v = new JsonObject();
		v.addProperty("vehicleType", id.contains("Aircraft") ? "TransportAircraft"
				: id.startsWith("Parachute") ? "Parachute" : "WheeledVehicle");
		v.addProperty("vehicleId", id);
		v.addProperty("healthPercent", 100);
		v.addProperty("feulPercent", 100);
		return v;
	}
}
