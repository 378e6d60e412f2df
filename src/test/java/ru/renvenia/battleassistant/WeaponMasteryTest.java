/*
 * Checks the weapon mastery screens reached from the navigation drawer: a row of weapon types, the
 * weapons of the chosen type, and a details screen for a weapon that has mastery data. openMastery
 * logs in, picks the drawer item and waits until the weapon list exists and the progress header is
 * gone, which every test but the paid one needs before reading rows. The helpers turn each row or
 * field into a string so that a whole list compares in one assertEquals. Banners are checked as an
 * AdView child of their container, and for a paid user as a container that is gone and has no
 * children.
 */
package ru.renvenia.battleassistant;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeaponMasteryTest {

	@Test
	public void theWeaponsOfATypeAndAWeaponsDetailsAreShown() {
		MainActivity activity = openMastery();

		// Eight types are listed, in this order.
		assertEquals(asList("AR", "DMR", "SR", "SMG", "SG", "LMG", "Pistol", "Other"), types(activity));
		// the first type's weapons, those never used at level 1 with nothing
		assertEquals(asList("AKM tier_1 4300/5500 Lvl 12 · Kills 150 · Dmg 22410.00", "AUG A3 tier_1 0/5500 Lvl 1 · Kills 0 · Dmg 0.00",
				"Beryl tier_1 0/5500 Lvl 1 · Kills 0 · Dmg 0.00"), weapons(activity).subList(0, 3));
		// The list screen's banner is the first child of its container.
		assertTrue(((ViewGroup) activity.findViewById(R.id.mwv_ads)).getChildAt(0) instanceof AdView);

		ViewGroup types = activity.findViewById(R.id.mwv_types_recycler);
		// Picks the third type, SR, whose weapons replace the list.
		types.getChildAt(2).performClick();
		AppDriver.idle();
		// The bar shows XP within the current level against the level's size, so Kar98k at level
		// 17 shows 100 of 5500.
		assertEquals(asList("AWM tier_1 0/5500 Lvl 1 · Kills 0 · Dmg 0.00", "Kar98k tier_1 100/5500 Lvl 17 · Kills 96 · Dmg 11890.40",
				"M24 tier_1 0/5500 Lvl 1 · Kills 0 · Dmg 0.00", "Win94 tier_1 0/5500 Lvl 1 · Kills 0 · Dmg 0.00"), weapons(activity));

		((ViewGroup) activity.findViewById(R.id.mwv_weapons_recycler)).getChildAt(1).performClick();
		// The details screen opens only after its data loads, so the test waits for its name
		// field.
		AppDriver.waitFor("the weapon's details", () -> activity.findViewById(R.id.wmd_weapon_name) != null);
		// The total XP, 88100, is shown apart from the bar, which keeps only the 100 earned in the
		// current level.
		assertEquals(asList("Kar98k", "Tier 1", "17", "88100"), texts(activity, R.id.wmd_weapon_name, R.id.wmd_tier_name, R.id.wmd_lvl, R.id.wmd_xp));
		ProgressBar xp = activity.findViewById(R.id.progress_xp);
		assertEquals("100/5500", xp.getProgress() + "/" + xp.getMax());
		// totals: damage, kills, headshots, knocks, defeats, long-range defeats
		assertEquals(asList("11890.40", "96", "52", "0", "90", "41"), texts(activity, R.id.wmd_damage, R.id.wmd_kills, R.id.wmd_headshots,
				R.id.wmd_groggies, R.id.wmd_defeats, R.id.wmd_lrdefeats));
		// records in one game, and the longest defeat
		assertEquals(asList("0.00", "4", "0", "0", "0", "512.80"), texts(activity, R.id.wmd_m_damage, R.id.wmd_m_kills, R.id.wmd_m_heads,
				R.id.wmd_m_groggies, R.id.wmd_m_defeats, R.id.wmd_m_lrdefeats));
		// Each medal text carries its count, as in x12 and x9.
		assertEquals(asList("x12 Longshot", "x9 Deadeye", "Double Kill"), texts(activity, R.id.wmd_long_txt, R.id.wmd_deadeye_txt, R.id.wmd_doublekill_txt));
		assertTrue(((ViewGroup) activity.findViewById(R.id.wmd_ads)).getChildAt(0) instanceof AdView);
	}

	@Test
	public void aWeaponNeverUsedOpensNothing() {
		MainActivity activity = openMastery();

		((ViewGroup) activity.findViewById(R.id.mwv_weapons_recycler)).getChildAt(1).performClick();
		AppDriver.idle();
		// The second weapon of the first type, AUG A3, was never used, so tapping it opens no
		// details and the list stays shown.
		assertNull(activity.findViewById(R.id.wmd_weapon_name));
		assertTrue(AppDriver.shown(activity, R.id.mwv_weapons_recycler));
	}

	@Test
	public void aPaidUserSeesNoBannerOnEitherScreen() {
		MainActivity activity = AppDriver.startLoggedIn("ScarletFox");
		((PassApplication) activity.getApplication()).setInappForever(true);
		AppDriver.pickDrawerItem(activity, R.id.nav_mastery);
		AppDriver.waitFor("the weapons", () -> activity.findViewById(R.id.mwv_weapons_recycler) != null
				&& !AppDriver.shown(activity, R.id.linlaHeaderProgress));

		assertEquals(View.GONE, activity.findViewById(R.id.mwv_ads).getVisibility());
		// The container is both gone and empty: no ad view is added at all, not just hidden.
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.mwv_ads)).getChildCount());
		((ViewGroup) activity.findViewById(R.id.mwv_weapons_recycler)).getChildAt(0).performClick();
		AppDriver.waitFor("the weapon's details", () -> activity.findViewById(R.id.wmd_weapon_name) != null);
		assertEquals("AKM", texts(activity, R.id.wmd_weapon_name).get(0));
		assertEquals(View.GONE, activity.findViewById(R.id.wmd_ads).getVisibility());
		assertEquals(0, ((ViewGroup) activity.findViewById(R.id.wmd_ads)).getChildCount());
	}

	private static MainActivity openMastery() {
		MainActivity activity = AppDriver.startLoggedIn("ScarletFox");
		AppDriver.pickDrawerItem(activity, R.id.nav_mastery);
		AppDriver.waitFor("the weapons", () -> activity.findViewById(R.id.mwv_weapons_recycler) != null
				&& !AppDriver.shown(activity, R.id.linlaHeaderProgress));
		return activity;
	}

	private static List<String> types(MainActivity activity) {
		ViewGroup list = activity.findViewById(R.id.mwv_types_recycler);
		List<String> types = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) types.add(((TextView) list.getChildAt(i).findViewById(R.id.wmt_name)).getText().toString());
		return types;
	}

	/**
	 * Each weapon row as "name tier XP-in-level/bar-maximum info".
	 */
	private static List<String> weapons(MainActivity activity) {
		ViewGroup list = activity.findViewById(R.id.mwv_weapons_recycler);
		List<String> weapons = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			ProgressBar xp = row.findViewById(R.id.mwi_progress_xp);
			// The tier comes from the resource that the row's image was made from, read through
			// the drawable's shadow.
			int tier = shadowOf(((ImageView) row.findViewById(R.id.mwi_tier_img)).getDrawable()).getCreatedFromResId();
			weapons.add(((TextView) row.findViewById(R.id.mwi_name)).getText() + " " + activity.getResources().getResourceEntryName(tier)
					+ " " + xp.getProgress() + "/" + xp.getMax() + " " + ((TextView) row.findViewById(R.id.mwi_short_info)).getText());
		}
		return weapons;
	}

	private static List<String> texts(MainActivity activity, int... ids) {
		List<String> texts = new ArrayList<>();
		// Each id has to name a TextView in the current layout; otherwise the cast or the null
		// view makes the helper throw.
		for (int id : ids) texts.add(((TextView) activity.findViewById(id)).getText().toString());
		return texts;
	}
}
