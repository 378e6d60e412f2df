/*
 * Collects data about one vehicle across several calls: attack ids with duplicates kept, distinct
 * seat indices, a running distance total and the highest maximum speed seen.
 */
package ru.renvenia.battleassistant.data.telemetry;

import java.util.ArrayList;

import ru.renvenia.battleassistant.data.telemetry.object.Vehicle;

public class VehicleItem {
    private final ArrayList<Integer> attackIdList = new ArrayList<>();
    private final ArrayList<Integer> seatIndexList = new ArrayList<>();
    private Vehicle vehicle;
    private float maxSpeed = 0f;
    private float distance = 0f;

    public float getDistance() {
        return distance;
    }

    /**
     * Adds to the running total; null is skipped, so the total only changes for real values.
     */
    public void addDistance(Float distance) {
        if (distance != null) {
            this.distance = this.distance + distance;
        }
    }

    /**
     * A linear scan keeps the seat list free of duplicates. For example, adding 0, 1 and then 0
     * leaves [0, 1]. Null is skipped.
     */
    public void addSeatIndex(Integer seatIndex) {
        if (seatIndex != null) {
            boolean itemExists = false;
            for (Integer integer : seatIndexList) {
                if (integer.equals(seatIndex))
                    itemExists = true;

            }
            if (!itemExists)
                seatIndexList.add(seatIndex);
        }
    }

    /**
     * Adds with no null check and no duplicate check, so the list keeps every id in call order.
     */
    public void addAttackId(Integer data) {
        attackIdList.add(data);
    }

    public ArrayList<Integer> getAttackIdList() {
        return attackIdList;
    }

    public ArrayList<Integer> getSeatIndexList() {
        return seatIndexList;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    /**
     * Keeps only the largest value seen. For example, 30 and then 20 leaves 30. The field starts
     * at 0, so negative speeds are never stored, and null is ignored.
     */
    public void setMaxSpeed(Float maxSpeed) {
        if (maxSpeed != null)
            if (this.maxSpeed < maxSpeed)
                this.maxSpeed = maxSpeed;

    }
}
