/*
 * Models one item as read by Gson, which accepts either the camel-case or the capitalized JSON key
 * for each annotated field, plus counters that callers add to afterwards. Shots, strikes and
 * damage build up through the add methods, and addShot and addStrike recompute the accuracy ratio
 * after each change, while addDmg changes damage alone. addAttachedItem appends to the list that
 * Gson or setAttachedItems supplied, so that list must exist and accept additions before the
 * method is called.
 */
package ru.renvenia.battleassistant.data.telemetry.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.renvenia.battleassistant.data.constant.ItemCategory;
import ru.renvenia.battleassistant.data.constant.ItemSubcategory;

public class Item implements Serializable
{
	@SerializedName(value = "itemId", alternate = "ItemId")
	private String itemId;
	@SerializedName(value = "stackCount", alternate = "StackCount")
	private Integer stackCount;
	@SerializedName(value = "category", alternate = "Category")
	private ItemCategory category;
	@SerializedName(value = "subCategory", alternate = "SubCategory")
	private ItemSubcategory subCategory;
	@SerializedName(value = "attachedItems", alternate = "AttachedItems")
	private List<String> attachedItems;
	/**
	 * Starts at 1, so an item counts as one equipped copy before any addEquippedCount call adds
	 * more.
	 */
	private int equippedCount = 1;
	private int shots = 0;
	private int strikes = 0;
	private float acc = 0;
	private float dmg = 0;

	/**
	 * Accuracy is strikes divided by shots and is recomputed only while shots is positive, which
	 * avoids dividing by zero; for example, 3 strikes after 4 shots gives 0.75.
	 */
	public void addShot(int i)
	{
		this.shots = this.shots + i;
		if (this.shots > 0)
			this.acc = (float) this.strikes / (float) this.shots;
	}

	/**
	 * Damage is added whether or not shots exist, but accuracy updates only once shots is
	 * positive; strikes counted before any shot give a ratio above 1 later, e.g. 2 strikes then 1
	 * shot gives 2.0.
	 */
	public void addStrike(int i, float dmg)
	{
		this.strikes = this.strikes + i;
		this.dmg = this.dmg + dmg;
		if (this.shots > 0)
			this.acc = (float) this.strikes / (float) this.shots;
	}

	public void addDmg(float dmg)
	{
		this.dmg = this.dmg+dmg;
	}

	public float getDmg()
	{
		return this.dmg;
	}

	public int getShots()
	{
		return this.shots;
	}

	public int getStrikes()
	{
		return this.strikes;
	}

	public float getAcc()
	{
		return this.acc;
	}

	public int getEquippedCount()
	{
		return this.equippedCount;
	}

	public void addAttachedItem(String attachedItem)
	{
		// Null or empty ids are ignored, and an id already present by equals is not added twice,
		// so each id appears once.
		if (attachedItem==null || attachedItem.isEmpty())
			return;
		// Linear scan over the list; a null attachedItems throws NullPointerException here.
		for (String inItem: this.attachedItems) {
			if (inItem.equals(attachedItem))
				return;
		}
		this.attachedItems.add(attachedItem);
	}

	public void addEquippedCount(int i)
	{
		equippedCount = equippedCount + i;
	}

	public String getItemId()
	{
		return itemId;
	}

	public void setItemId(String itemId)
	{
		this.itemId = itemId;
	}

	public Integer getStackCount()
	{
		return stackCount;
	}

	public void setStackCount(Integer stackCount)
	{
		this.stackCount = stackCount;
	}

	public ItemCategory getCategory()
	{
		return category;
	}

	public void setCategory(ItemCategory category)
	{
		this.category = category;
	}

	public ItemSubcategory getSubCategory()
	{
		return subCategory;
	}

	public void setSubCategory(ItemSubcategory subCategory)
	{
		this.subCategory = subCategory;
	}

	public List<String> getAttachedItems()
	{
		return attachedItems;
	}

	public void setAttachedItems(List<String> attachedItems)
	{
		this.attachedItems = attachedItems;
	}

}
