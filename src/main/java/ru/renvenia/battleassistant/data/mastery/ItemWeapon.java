/*
 * Describes one weapon's mastery through five abstract getters, for totals, current tier and
 * level, total XP and a list of medals, each tagged with its JSON key, and offers a static factory
 * for its Gson adapter.
 */
package ru.renvenia.battleassistant.data.mastery;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Mastery summary of a single weapon.
 */
public abstract class ItemWeapon implements Serializable {

    @SerializedName("StatsTotal")
    public abstract StatsTotal getStatsTotal();

    @SerializedName("TierCurrent")
    public abstract Integer getTierCurrent();

    @SerializedName("LevelCurrent")
    public abstract Integer getLevelCurrent();

    @SerializedName("XPTotal")
    public abstract Integer getXPTotal();

    @SerializedName("Medals")
    public abstract List<Medal> getMedals();


	/**
	 * Returns a new adapter bound to the given Gson on each call.
	 */
	public static TypeAdapter<ItemWeapon> typeAdapter(Gson gson) {
		return new AutoValue_ItemWeapon.GsonTypeAdapter(gson);
	}


}
