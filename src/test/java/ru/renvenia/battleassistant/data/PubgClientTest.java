/*
 * Builds the API client the way the application does and reads a player, a match and the match's
 * telemetry through it with blocking calls, after AppDriver.server() has been started. The client
 * comes from RetrofitService, built from the string that Firebase Remote Config holds under
 * later_text, and the telemetry address is taken from the match by Converters.getTelemetryURL.
 * Each telemetry event has to be read into the class whose simple name equals its "_T", and each
 * listed type has to appear at least once.
 */
package ru.renvenia.battleassistant.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ru.renvenia.battleassistant.AppDriver;
import ru.renvenia.battleassistant.customs.Converters;
import ru.renvenia.battleassistant.data.constant.Type;
import ru.renvenia.battleassistant.data.matches.Match;
import ru.renvenia.battleassistant.data.matches.MatchIncluded;
import ru.renvenia.battleassistant.data.player.Player;
import ru.renvenia.battleassistant.data.telemetry.event.TelemetryEvent;

/**
 * The API client as PassApplication builds it reads the stand-in's JSON into the model classes,
 * telemetry events into the class named by their "_T".
 */
@RunWith(RobolectricTestRunner.class)
public class PubgClientTest {

	private static final String MATCH_ID = "7f3d9a10-1c2b-4e5f-8a9b-0c1d2e3f4a01";

	@Test
	public void playerMatchAndTelemetryAreReadIntoTheirClasses() {
		AppDriver.server();
		FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
		// Fetching with a cache expiry of 0 and then activating makes getString return the fetched
		// value rather than a default.
		config.fetch(0);
		config.activateFetched();
		// The string stored under later_text is what RetrofitService is built from.
		PUBGClient client = new RetrofitService(config.getString("later_text")).createRetrofitClient(PUBGClient.class);

		Player player = client.getPlayers("steam", "ScarletFox").blockingGet().getList().get(0);
		assertEquals("ScarletFox", player.getAttributes().getName());

		Match match = client.getMatch("steam", MATCH_ID).blockingGet();
		Set<Type> included = new TreeSet<>();
		// The included types are collected in a TreeSet, so the failure message lists them in a
		// stable order.
		for (MatchIncluded inc : match.getIncluded()) included.add(inc.getType());
		assertTrue(included.toString(), included.contains(Type.ROSTER) && included.contains(Type.PARTICIPANT) && included.contains(Type.ASSET));

		List<TelemetryEvent> events = client.getTelemetry(Converters.getTelemetryURL(match)).blockingGet();
		Set<String> types = new TreeSet<>();
		for (TelemetryEvent event : events) {
			// An event read into the wrong class would show a simple name that differs from its
			// "_T".
			assertEquals(event.getType(), event.getClass().getSimpleName());
			types.add(event.getType());
		}
		// Every "_T" that the code switches on
		for (String type : new String[]{"LogCarePackageLand", "LogGameStatePeriodic", "LogHeal", "LogItemAttach", "LogItemDetach",
				"LogItemDrop", "LogItemEquip", "LogItemPickup", "LogItemUnequip", "LogItemUse", "LogMatchStart", "LogPlayerAttack",
				"LogPlayerCreate", "LogPlayerKill", "LogPlayerPosition", "LogPlayerTakeDamage", "LogVehicleRide", "LogVehicleLeave"}) {
			// The message lists every type that was found, so a missing one can be told apart from
			// a misread one.
			assertTrue(type + " in " + types, types.contains(type));
		}
	}
}
