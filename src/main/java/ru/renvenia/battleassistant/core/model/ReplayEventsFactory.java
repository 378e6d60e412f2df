/*
 * Converts parsed telemetry events into ReplayEvent objects for replay playback. createEvent
 * dispatches on the event's type string to a per-type builder. Each builder drops events that come
 * before the match start or sit at negative coordinates, rescales map coordinates into texture
 * space with the y axis flipped, and makes timestamps relative to startTime. Builders resolve
 * ReplayPlayer objects from the list passed to setPlayers, and setCharsLastTime stamps each player
 * with the time of its latest event, so events must be fed in time order. createPositionForSource
 * and createPositionForDest then use those earlier timestamps to turn an event into a timed
 * movement for one character.
 */
package ru.renvenia.battleassistant.core.model;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.ArrayList;

import ru.renvenia.battleassistant.core.views.MainScreen;
import ru.renvenia.battleassistant.data.EventLongFactory;
import ru.renvenia.battleassistant.data.constant.DamageTypeCategory;
import ru.renvenia.battleassistant.data.constant.ItemCategory;
import ru.renvenia.battleassistant.data.telemetry.event.LogGameStatePeriodic;
import ru.renvenia.battleassistant.data.telemetry.event.LogHeal;
import ru.renvenia.battleassistant.data.telemetry.event.LogItemAttach;
import ru.renvenia.battleassistant.data.telemetry.event.LogItemDetach;
import ru.renvenia.battleassistant.data.telemetry.event.LogItemDrop;
import ru.renvenia.battleassistant.data.telemetry.event.LogItemEquip;
import ru.renvenia.battleassistant.data.telemetry.event.LogItemPickup;
import ru.renvenia.battleassistant.data.telemetry.event.LogItemUnequip;
import ru.renvenia.battleassistant.data.telemetry.event.LogItemUse;
import ru.renvenia.battleassistant.data.telemetry.event.LogPlayerAttack;
import ru.renvenia.battleassistant.data.telemetry.event.LogPlayerKill;
import ru.renvenia.battleassistant.data.telemetry.event.LogPlayerPosition;
import ru.renvenia.battleassistant.data.telemetry.event.LogPlayerTakeDamage;
import ru.renvenia.battleassistant.data.telemetry.event.TelemetryEvent;

public class ReplayEventsFactory {
	/**
	 * Shared instance. Only getInstance creates it, and later calls reuse it, so the player list
	 * and the per-player timestamps survive from one getInstance call to the next.
	 */
	private static ReplayEventsFactory thisInstance;
	/**
	 * Reference point subtracted from every telemetry timestamp, in the same units as
	 * getTimestamp().getTime(); a difference below zero marks an event as too early and it is
	 * dropped.
	 */
	private long startTime;
	/**
	 * Candidates for findPlayerById; each matched ReplayPlayer has its lastTimestamp rewritten by
	 * setCharsLastTime.
	 */
	private ArrayList<ReplayPlayer> players = new ArrayList<ReplayPlayer>();
	private Skin skin;
	private TextureAtlas atlas;

	private ReplayEventsFactory(long startT) {
		super();
		this.startTime = startT;
	}

	/**
	 * Returns the shared instance; when it already exists only startTime is replaced, and the
	 * player list set earlier stays in place until setPlayers is called again.
	 */
	public static ReplayEventsFactory getInstance(long startTime) {
		if (thisInstance == null) {
			thisInstance = new ReplayEventsFactory(startTime);
		} else {
			thisInstance.startTime = startTime;
		}
		return thisInstance;
	}

	/**
	 * A null argument is ignored and the previous list is kept. The list itself is stored, not
	 * copied, so the caller sees the lastTimestamp updates made on its players.
	 */
	public void setPlayers(ArrayList<ReplayPlayer> players) {
		if (players != null) {
			this.players = players;
		}
	}

	/**
	 * Builds a movement for the source character that starts at its previous event time and ends
	 * at this event's position. The duration is the elapsed time divided by timeRatio times 1000:
	 * with timestamp 5000, pastTimestampSourceChar 3000 and timeRatio 2, it is 2000 / 2000 = 1.0.
	 * On a character's first event setCharsLastTime sets past equal to current, so the duration is
	 * 0.
	 */
	public ReplayEvent createPositionForSource(ReplayEvent e) {
		ReplayEvent event = new ReplayEvent();
		event.type = "ReplayCharPosition";
		event.x = e.x;
		event.y = e.y;
		event.duration = (float) (e.timestamp - e.pastTimestampSourceChar) / (MainScreen.timeRatio * 1000);
		event.timestamp = e.pastTimestampSourceChar;
		event.sourceChar = e.sourceChar;
		return event;
	}

	/**
	 * Same as createPositionForSource but for destChar, using xD and yD; in this class only
	 * createKill fills xD and yD, so other event types leave them at their defaults.
	 */
	public ReplayEvent createPositionForDest(ReplayEvent e) {
		ReplayEvent event = new ReplayEvent();
		event.type = "ReplayCharPosition";
		event.x = e.xD;
		event.y = e.yD;
		event.duration = (float) (e.timestamp - e.pastTimestampDestChar) / (MainScreen.timeRatio * 1000);
		event.timestamp = e.pastTimestampDestChar;
		event.sourceChar = e.destChar;
		return event;
	}

	/**
	 * Returns null for a null input, for any type string not listed below, for an event a builder
	 * filters out, and for any exception raised while building. A null getter, a failed cast or a
	 * null damage causer name all end here, so callers must expect null.
	 */
	public ReplayEvent createEvent(TelemetryEvent e) {

		if (e == null) {
			return null;
		} else {
			try {
				switch (e.getType()) {
				case "LogPlayerPosition":
					return this.createPosition((LogPlayerPosition) e);

				case "LogItemPickup":
					return this.createPickUp((LogItemPickup) e);

				case "LogItemDrop":
					return this.createDrop((LogItemDrop) e);

				case "LogItemAttach":
					return this.createAttach((LogItemAttach) e);

				case "LogItemDetach":
					return this.createDetach((LogItemDetach) e);

				case "LogItemEquip":
					return this.createEquip((LogItemEquip) e);

				case "LogItemUnequip":
					return this.createUnequip((LogItemUnequip) e);

				case "LogPlayerAttack":
					return this.createAttack((LogPlayerAttack) e);

				case "LogPlayerTakeDamage":
					return this.createTakeDamage((LogPlayerTakeDamage) e);

				case "LogHeal":
					return this.createHeal((LogHeal) e);

				case "LogPlayerKill":
					return this.createKill((LogPlayerKill) e);

				case "LogGameStatePeriodic":
					return this.createGameState((LogGameStatePeriodic) e);

				case "LogItemUse":
					return this.createUse((LogItemUse) e);

				}
			} catch (Exception exc) {
			}
			return null;
		}
	}

	/**
	 * Template shared by the item and action builders. Reject events before startTime or at a
	 * negative x or y, then convert the location. Division binds tighter than the subtraction, so
	 * y becomes textureH - (rawY / DIVIDER): if DIVIDER were 100 and textureH 800, a raw y of
	 * 20000 gives 800 - 200 = 600.
	 */
	private ReplayEvent createUse(LogItemUse e) {
		if (e.getTimestamp().getTime() - startTime < 0) {
			return null;
		} else if (e.getCharacter().getLocation().getX() < 0 || e.getCharacter().getLocation().getY() < 0) {
			return null;
		} else {
			ReplayEvent event = new ReplayEvent();
			event.x = (e.getCharacter().getLocation().getX() / EventLongFactory.DIVIDER);
			event.y = (MainScreen.textureH - e.getCharacter().getLocation().getY() / EventLongFactory.DIVIDER);
			event.playerId = e.getCharacter().getAccountId();
			event.sourceChar = this.findPlayerById(event.playerId);
			event.timestamp = e.getTimestamp().getTime() - startTime;
			event.duration = 0;
			event.parentItem = e.getItem();
			event.type = "LogItemUse";
			// Must run after timestamp and sourceChar are set, because it reads both.
			this.setCharsLastTime(event,e);
			return event;
		}
	}

	/**
	 * Unequip events for ammunition are skipped. A null category makes equals throw, and
	 * createEvent then returns null as well.
	 */
	private ReplayEvent createUnequip(LogItemUnequip e) {
		if (e.getTimestamp().getTime() - startTime < 0) {
			return null;
		} else if (e.getCharacter().getLocation().getX() < 0 || e.getCharacter().getLocation().getY() < 0) {
			return null;
		} else if (e.getItem().getCategory().equals(ItemCategory.AMMUNITION)) {
			return null;
		} else {
			ReplayEvent event = new ReplayEvent();
			event.x = (e.getCharacter().getLocation().getX() / EventLongFactory.DIVIDER);
			event.y = (MainScreen.textureH - e.getCharacter().getLocation().getY() / EventLongFactory.DIVIDER);
			event.playerId = e.getCharacter().getAccountId();
			event.sourceChar = this.findPlayerById(event.playerId);
			event.timestamp = e.getTimestamp().getTime() - startTime;
			event.duration = 0;
			event.parentItem = e.getItem();
			event.type = "LogItemUnequip";
			this.setCharsLastTime(event,e);
			return event;
		}
	}

	/**
	 * Same filters as createUnequip, including the ammunition skip; parentItem holds the equipped
	 * item.
	 */
	private ReplayEvent createEquip(LogItemEquip e) {
		if (e.getTimestamp().getTime() - startTime < 0) {
			return null;
		} else if (e.getCharacter().getLocation().getX() < 0 || e.getCharacter().getLocation().getY() < 0) {
			return null;
		} else if (e.getItem().getCategory().equals(ItemCategory.AMMUNITION)) {
			return null;
		} else {
			ReplayEvent event = new ReplayEvent();
			event.x = (e.getCharacter().getLocation().getX() / EventLongFactory.DIVIDER);
			event.y = (MainScreen.textureH - e.getCharacter().getLocation().getY() / EventLongFactory.DIVIDER);
			event.playerId = e.getCharacter().getAccountId();
			event.sourceChar = this.findPlayerById(event.playerId);
			event.timestamp = e.getTimestamp().getTime() - startTime;
			event.duration = 0;
			event.parentItem = e.getItem();
			event.type = "LogItemEquip";
			this.setCharsLastTime(event,e);
			return event;
		}
	}

	/**
	 * Keeps both items of the pair: parentItem is the item something was removed from, childItem
	 * the removed part.
	 */
	private ReplayEvent createDetach(LogItemDetach e) {
		if (e.getTimestamp().getTime() - startTime < 0) {
			return null;
		} else if (e.getCharacter().getLocation().getX() < 0 || e.getCharacter().getLocation().getY() < 0) {
			return null;
		} else {
			ReplayEvent event = new ReplayEvent();
			event.x = (e.getCharacter().getLocation().getX() / EventLongFactory.DIVIDER);
			event.y = (MainScreen.textureH - e.getCharacter().getLocation().getY() / EventLongFactory.DIVIDER);
			event.playerId = e.getCharacter().getAccountId();
			event.sourceChar = this.findPlayerById(event.playerId);
			event.timestamp = e.getTimestamp().getTime() - startTime;
			event.duration = 0;
			event.parentItem = e.getParentItem();
			event.childItem = e.getChildItem();
			event.type = "LogItemDetach";
			this.setCharsLastTime(event,e);
			return event;
		}
	}

	/**
	 * Mirror of createDetach with the attach type; the location comes from the acting character.
	 */
	private ReplayEvent createAttach(LogItemAttach e) {
		if (e.getTimestamp().getTime() - startTime < 0) {
			return null;
		} else if (e.getCharacter().getLocation().getX() < 0 || e.getCharacter().getLocation().getY() < 0) {
			return null;
		} else {
			ReplayEvent event = new ReplayEvent();
			event.x = (e.getCharacter().getLocation().getX() / EventLongFactory.DIVIDER);
			event.y = (MainScreen.textureH - e.getCharacter().getLocation().getY() / EventLongFactory.DIVIDER);
			event.playerId = e.getCharacter().getAccountId();
			event.sourceChar = this.findPlayerById(event.playerId);
			event.timestamp = e.getTimestamp().getTime() - startTime;
			event.duration = 0;
			event.parentItem = e.getParentItem();
			event.childItem = e.getChildItem();
			event.type = "LogItemAttach";
			this.setCharsLastTime(event,e);
			return event;
		}
	}

	/**
	 * Ammunition drops are filtered out like ammunition equips, so they produce no replay event.
	 */
	private ReplayEvent createDrop(LogItemDrop e) {
		if (e.getTimestamp().getTime() - startTime < 0) {
			return null;
		} else if (e.getCharacter().getLocation().getX() < 0 || e.getCharacter().getLocation().getY() < 0) {
			return null;
		} else if (e.getItem().getCategory().equals(ItemCategory.AMMUNITION)) {
			return null;
		} else {
			ReplayEvent event = new ReplayEvent();
			event.x = (e.getCharacter().getLocation().getX() / EventLongFactory.DIVIDER);
			event.y = (MainScreen.textureH - e.getCharacter().getLocation().getY() / EventLongFactory.DIVIDER);
			event.playerId = e.getCharacter().getAccountId();
			event.sourceChar = this.findPlayerById(event.playerId);
			event.timestamp = e.getTimestamp().getTime() - startTime;
			event.duration = 0;
			event.parentItem = e.getItem();
			event.type = "LogItemDrop";
			this.setCharsLastTime(event,e);
			return event;
		}
	}

	/**
	 * The heal amount goes into value; the marker is placed at the healed character's location.
	 */
	private ReplayEvent createHeal(LogHeal e) {
		if (e.getTimestamp().getTime() - startTime < 0) {
			return null;
		} else if (e.getCharacter().getLocation().getX() < 0 || e.getCharacter().getLocation().getY() < 0) {
			return null;
		} else {
			ReplayEvent event = new ReplayEvent();

			event.x = (e.getCharacter().getLocation().getX() / EventLongFactory.DIVIDER);
			event.y = (MainScreen.textureH - e.getCharacter().getLocation().getY() / EventLongFactory.DIVIDER);

			event.playerId = e.getCharacter().getAccountId();
			event.sourceChar = this.findPlayerById(event.playerId);

			event.timestamp = e.getTimestamp().getTime() - startTime;
			event.duration = 0;
			event.value = e.getHealAmount();
			event.type = "LogHeal";
			this.setCharsLastTime(event,e);
			return event;
		}
	}

	/**
	 * The position and sourceChar come from the victim, not the attacker, and the attacker is
	 * stored as destChar. With no attacker, destChar stays null and only the victim's
	 * lastTimestamp is advanced.
	 */
	private ReplayEvent createTakeDamage(LogPlayerTakeDamage e) {
		if (e.getTimestamp().getTime() - startTime < 0) {
			return null;
		} else if (e.getVictim().getLocation().getX() < 0 || e.getVictim().getLocation().getY() < 0) {
			return null;
		} else {
			ReplayEvent event = new ReplayEvent();

			event.x = (e.getVictim().getLocation().getX() / EventLongFactory.DIVIDER);
			event.y = (MainScreen.textureH - e.getVictim().getLocation().getY() / EventLongFactory.DIVIDER);

			event.playerId = e.getVictim().getAccountId();
			event.sourceChar = this.findPlayerById(event.playerId);
			
			if(e.getAttacker()!=null){
				event.destChar = this.findPlayerById(e.getAttacker().getAccountId());
			}
			event.timestamp = e.getTimestamp().getTime() - startTime;
			event.duration = 0;
			event.value = e.getDamage();
			event.type = "LogPlayerTakeDamage";

			this.setCharsLastTime(event,e);
			
			return event;
		}
	}

	/**
	 * Carries no character, so setCharsLastTime is not called. Each of the three circles packs its
	 * center in x and y, with y flipped like player positions, and its radius in z, scaled by
	 * DIVIDER but not flipped. The nested position objects are written directly, so ReplayEvent
	 * must already hold them; otherwise the exception sends createEvent to null.
	 */
	private ReplayEvent createGameState(LogGameStatePeriodic e) {
		if (e.getTimestamp().getTime() - startTime < 0) {
			return null;
		} else {
			ReplayEvent event = new ReplayEvent();

			event.redZonePosition.x = (e.getGameState().getRedZonePosition().getX() / EventLongFactory.DIVIDER);
			event.redZonePosition.y = (MainScreen.textureH
					- e.getGameState().getRedZonePosition().getY() / EventLongFactory.DIVIDER);
			event.redZonePosition.z = (e.getGameState().getRedZoneRadius() / EventLongFactory.DIVIDER);

			event.blueZonePosition.x = (e.getGameState().getPoisonGasWarningPosition().getX() / EventLongFactory.DIVIDER);
			event.blueZonePosition.y = (MainScreen.textureH
					- e.getGameState().getPoisonGasWarningPosition().getY() / EventLongFactory.DIVIDER);
			event.blueZonePosition.z = (e.getGameState().getPoisonGasWarningRadius() / EventLongFactory.DIVIDER);

			event.safeZonePosition.x = (e.getGameState().getSafetyZonePosition().getX() / EventLongFactory.DIVIDER);
			event.safeZonePosition.y = (MainScreen.textureH
					- e.getGameState().getSafetyZonePosition().getY() / EventLongFactory.DIVIDER);
			event.safeZonePosition.z = (e.getGameState().getSafetyZoneRadius() / EventLongFactory.DIVIDER);

			event.timestamp = e.getTimestamp().getTime() - startTime;
			event.duration = 0;
			event.type = "LogGameStatePeriodic";
			return event;
		}
	}

	private ReplayEvent createKill(LogPlayerKill e) {

		// The start-time and negative-coordinate filters apply only when a killer exists; a
		// killer-less kill is always built, whatever its timestamp.
		if (e.getKiller() != null) {
			if (e.getTimestamp().getTime() - startTime < 0) {
				return null;
			} else if (e.getKiller().getLocation().getX() < 0 || e.getKiller().getLocation().getY() < 0) {
				return null;
			}
		}
		ReplayEvent event = new ReplayEvent();

		if (e.getKiller() != null) {
			event.x = (e.getKiller().getLocation().getX() / EventLongFactory.DIVIDER);
			event.y = (MainScreen.textureH - e.getKiller().getLocation().getY() / EventLongFactory.DIVIDER);
			event.playerId = e.getKiller().getAccountId();
		} else {
			// A kill without a killer is placed at 0,0 under the id "-1", which findPlayerById
			// matches only if some player has that id; otherwise sourceChar is null and only the
			// victim's timestamp advances.
			event.x = 0;
			event.y = 0;
			event.playerId = "-1";
		}

		event.sourceChar = this.findPlayerById(event.playerId);

		// The victim's position goes into xD and yD without the negative-coordinate check, and
		// createPositionForDest later reads these fields.
		event.xD = (e.getVictim().getLocation().getX() / EventLongFactory.DIVIDER);
		event.yD = (MainScreen.textureH - e.getVictim().getLocation().getY() / EventLongFactory.DIVIDER);
		event.destChar = this.findPlayerById(e.getVictim().getAccountId());
		event.timestamp = e.getTimestamp().getTime() - startTime;
		event.duration = 0;

		// Replaces known causer names with icon keys; unknown names are passed through unchanged.
		event.damageCauserName = this.fixDamageCauserName(e);
		event.type = "LogPlayerKill";
		this.setCharsLastTime(event,e);
		return event;
	}

	/**
	 * Only the attacker is recorded; no target is read from this event.
	 */
	private ReplayEvent createAttack(LogPlayerAttack e) {
		if (e.getTimestamp().getTime() - startTime < 0) {
			return null;
		} else if (e.getAttacker().getLocation().getX() < 0 || e.getAttacker().getLocation().getY() < 0) {
			return null;
		} else {
			ReplayEvent event = new ReplayEvent();

			event.x = (e.getAttacker().getLocation().getX() / EventLongFactory.DIVIDER);
			event.y = (MainScreen.textureH - e.getAttacker().getLocation().getY() / EventLongFactory.DIVIDER);

			event.playerId = e.getAttacker().getAccountId();
			event.sourceChar = this.findPlayerById(event.playerId);
			event.timestamp = e.getTimestamp().getTime() - startTime;
			event.duration = 0;

			event.type = "LogPlayerAttack";
			
			this.setCharsLastTime(event,e);
			return event;
		}
	}

	/**
	 * Unlike the other item builders, a null category is tested explicitly, so such a pickup
	 * returns null here instead of through an exception.
	 */
	private ReplayEvent createPickUp(LogItemPickup e) {
		
		if(e.getItem().getCategory() ==null){
			System.out.println("fasfs");
		}
		
		
		if (e.getTimestamp().getTime() - startTime < 0) {
			return null;
		} else if (e.getCharacter().getLocation().getX() < 0 || e.getCharacter().getLocation().getY() < 0) {
			return null;
		} else if (e.getItem().getCategory() == null || e.getItem().getCategory().equals(ItemCategory.AMMUNITION)) {
			return null;
		} else {
			ReplayEvent event = new ReplayEvent();
			event.x = (e.getCharacter().getLocation().getX() / EventLongFactory.DIVIDER);
			event.y = (MainScreen.textureH - e.getCharacter().getLocation().getY() / EventLongFactory.DIVIDER);
			event.playerId = e.getCharacter().getAccountId();
			event.sourceChar = this.findPlayerById(event.playerId);
			event.timestamp = e.getTimestamp().getTime() - startTime;
			event.duration = 0;
			event.parentItem = e.getItem();
			event.type = "LogItemPickup";
			this.setCharsLastTime(event,e);
			return event;
		}
	}

	/**
	 * Each position sample refreshes the character's lastTimestamp, which is the main input for
	 * the movement durations computed in createPositionForSource.
	 */
	private ReplayEvent createPosition(LogPlayerPosition e) {
		if (e.getTimestamp().getTime() - startTime < 0) {
			return null;
		} else if (e.getCharacter().getLocation().getX() < 0 || e.getCharacter().getLocation().getY() < 0) {
			return null;
		} else {
			ReplayEvent event = new ReplayEvent();
			event.x = (e.getCharacter().getLocation().getX() / EventLongFactory.DIVIDER);
			event.y = (MainScreen.textureH - e.getCharacter().getLocation().getY() / EventLongFactory.DIVIDER);
			event.playerId = e.getCharacter().getAccountId();
			event.sourceChar = this.findPlayerById(event.playerId);
			event.timestamp = e.getTimestamp().getTime() - startTime;
			event.duration = 0;
			event.type = "LogPlayerPosition";

			this.setCharsLastTime(event,e);
			
			return event;
		}

	}

	/**
	 * Linear scan that returns the first player whose id equals the given one, or null if none
	 * match. A null id matches nothing, because equals(null) is false.
	 */
	private ReplayPlayer findPlayerById(String id) {
		for (ReplayPlayer p : players) {
			if (p.id.equals(id)) {
				return p;
			}
		}
		return null;
	}
	
	// Stores each character's previous timestamp; on its first event the current one is used
	private void setCharsLastTime(ReplayEvent event,TelemetryEvent e){
		// A lastTimestamp of 0 counts as "no earlier event". A character whose previous event fell
		// exactly at startTime (relative time 0) is therefore treated as new again on its next
		// event.
		if(event.sourceChar!=null){
			event.pastTimestampSourceChar = event.sourceChar.lastTimestamp;
			event.sourceChar.lastTimestamp = event.timestamp;
			if(event.pastTimestampSourceChar ==0){
				event.pastTimestampSourceChar=event.sourceChar.lastTimestamp;
			}
		}
		
		// destChar is updated the same way. For a kill or damage event, both characters'
		// lastTimestamp values move to this event's time.
		if(event.destChar!=null){
			event.pastTimestampDestChar = event.destChar.lastTimestamp;
			event.destChar.lastTimestamp = event.timestamp;
			if(event.pastTimestampDestChar==0){
				event.pastTimestampDestChar = event.destChar.lastTimestamp;
			}
		}
	}
	
	/**
	 * Switching on a null causer name throws; createEvent catches this and the whole kill is
	 * dropped.
	 */
	private String fixDamageCauserName(LogPlayerKill e) {

		switch (e.getDamageCauserName()) {
		// Every zone-controller causer name here maps to the same blue-zone icon key.
		case ("BattleRoyaleModeController_DihorOtok_C"):
			return "ic_bluezone";

		case ("BattleRoyaleModeController_Savage_C"):
			return "ic_bluezone";
		
		case("BattleRoyaleModeController_Desert_C"):
			return "ic_bluezone";
			
		// Character-class causers mean either falling or bare-handed damage, and the damage type
		// category decides which icon is used.
		case("PlayerFemale_A_C"):
			if (e.getDamageTypeCategory() == DamageTypeCategory.DAMAGE_INSTANT_FALL) {
				return "ic_fall";
			} else {
				return "ic_punch";
			}
		case("BattleRoyaleModeController_Def_C"):
			return "ic_bluezone";
			
		case("Buff_DecreaseBreathInApnea_C"):
			return "ic_drown";
			
		case("PlayerMale_A_C"):
			if (e.getDamageTypeCategory() == DamageTypeCategory.DAMAGE_INSTANT_FALL) {
				return "ic_fall";
			} else {
				return "ic_punch";
			}
		case("RedZoneBomb_C"):
			return "ic_redzone";
		
		// Any causer not listed is returned as is, so the result may be either an icon key or a
		// raw telemetry name.
		default:
			return e.getDamageCauserName();
		}
	}

}
