/*
 * Mutable event record filled in field by field through setters, with defaults so a partly filled
 * event is still usable. Date defaults to construction time, itemId to an empty string,
 * damageReason to TORSO_SHOT, attackType to WEAPON and damageTypeCategory to NONE. attackId and
 * seatIndex stay -1 until set. The attached-items list starts empty. Only setDamageTypeCategory
 * and the two setAttachedItems overloads ignore null, so those fields always keep a value.
 * EventsLongSortedByTime orders instances by their date.
 */
package ru.renvenia.battleassistant.data.telemetry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.renvenia.battleassistant.data.constant.AttackType;
import ru.renvenia.battleassistant.data.constant.DamageReason;
import ru.renvenia.battleassistant.data.constant.DamageTypeCategory;
import ru.renvenia.battleassistant.data.constant.EventType;
import ru.renvenia.battleassistant.data.telemetry.object.CharacterTelemetry;
import ru.renvenia.battleassistant.data.telemetry.object.Item;
import ru.renvenia.battleassistant.data.telemetry.object.Vehicle;

public class EventLong implements Serializable {
    private Item childItem;
    private CharacterTelemetry sourceChar;
    private CharacterTelemetry destChar;
    private EventType type;
    private float value = 0f;
    private float x = 0f;
    private float y = 0f;
    private float x2 = 0f;
    private float y2 = 0f;
    /**
     * Taken when the object is built, so an event whose date is never set sorts by creation time.
     */
    private Date date = new Date();
    private String itemId = "";
    /**
     * A non-null default; setDamageReason can still store null.
     */
    private DamageReason damageReason = DamageReason.TORSO_SHOT;
    private int distance = 0;
    private float health = 0f;
    /**
     * -1 marks that no attack id has been set; seatIndex at the next lines uses the same value.
     */
    private int attackId = -1;
    private int seatIndex = -1;
    private float maxSpeed = 0f;
    private Vehicle vehicle;
    /**
     * Starts empty rather than null, so getAttachedItems can be iterated without a null check.
     */
    private ArrayList<String> attachedItems = new ArrayList<>();
    private int fireWeaponStackCount = 0;
    private Item weapon;
    private AttackType attackType = AttackType.WEAPON;
    private DamageTypeCategory damageTypeCategory = DamageTypeCategory.NONE;

    public Item getChildItem() {
        return childItem;
    }

    public void setChildItem(Item childItem) {
        this.childItem = childItem;
    }

    public DamageTypeCategory getDamageTypeCategory() {
        return damageTypeCategory;
    }

    /**
     * Null is ignored, so the previous value stays, NONE if nothing was set before.
     */
    public void setDamageTypeCategory(DamageTypeCategory damageTypeCategory) {
        if (damageTypeCategory != null)
            this.damageTypeCategory = damageTypeCategory;
    }

    public Item getWeapon() {
        return weapon;
    }

    public void setWeapon(Item weapon) {
        this.weapon = weapon;
    }

    public AttackType getAttackType() {
        return attackType;
    }

    public void setAttackType(AttackType attackType) {
        this.attackType = attackType;
    }

    public int getFireWeaponStackCount() {
        return fireWeaponStackCount;
    }

    public void setFireWeaponStackCount(int fireWeaponStackCount) {
        this.fireWeaponStackCount = fireWeaponStackCount;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    /**
     * Replaces the list with the caller's own object, so later changes on either side are shared.
     * Because Java picks the most specific overload, any ArrayList argument lands here, while
     * other List types reach the appending overload below.
     */
    public void setAttachedItems(ArrayList<String> attachedItems) {
        if (attachedItems != null)
            this.attachedItems = attachedItems;
    }

    /**
     * Returns the live list; adding to it changes this event.
     */
    public ArrayList<String> getAttachedItems() {
        return attachedItems;
    }

    /**
     * Appends to the current list instead of replacing it. For example, with the list at ["a"],
     * calling this with List.of("b") gives ["a", "b"]. Null is ignored.
     */
    public void setAttachedItems(List<String> details) {
        if (details != null)
            this.attachedItems.addAll(details);
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public void setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public CharacterTelemetry getSourceChar() {
        return sourceChar;
    }

    public void setSourceChar(CharacterTelemetry sourceChar) {
        this.sourceChar = sourceChar;
    }

    public CharacterTelemetry getDestChar() {
        return destChar;
    }

    public void setDestChar(CharacterTelemetry destChar) {
        this.destChar = destChar;
    }

    public EventType getType() {
        return type;
    }

    public void setType(EventType type) {
        this.type = type;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public DamageReason getDamageReason() {
        return damageReason;
    }

    /**
     * Unlike setDamageTypeCategory, there is no null check, so null replaces the TORSO_SHOT
     * default.
     */
    public void setDamageReason(DamageReason damageReason) {
        this.damageReason = damageReason;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public float getX2() {
        return x2;
    }

    public void setX2(float x2) {
        this.x2 = x2;
    }

    public float getY2() {
        return y2;
    }

    public void setY2(float y2) {
        this.y2 = y2;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = health;
    }

    public int getAttackId() {
        return attackId;
    }

    public void setAttackId(int attackId) {
        this.attackId = attackId;
    }

}
