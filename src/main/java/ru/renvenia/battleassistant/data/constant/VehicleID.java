/*
 * Maps vehicle class codes, used as the constant names, to readable vehicle names. Several codes
 * share one name, such as the five BP_PickupTruck_A variants that all read "Pickup Truck (closed
 * top)", so the name alone can't tell variants apart. valueOf and name() still work on the code,
 * while toString gives the readable name.
 */
package ru.renvenia.battleassistant.data.constant;

public enum VehicleID {
  /**
   * The number and colour suffixes mark variants of one vehicle, so each constant in a family
   * carries the same label.
   */
  AquaRail_A_01_C("Aquarail"), AquaRail_A_02_C("Aquarail"), AquaRail_A_03_C("Aquarail"),
  Boat_PG117_C("PG-117"),
  BP_M_Rony_A_01_C("Rony"), BP_M_Rony_A_02_C("Rony"), BP_M_Rony_A_03_C("Rony"),
  BP_Mirado_A_02_C("Mirado"),
  BP_Mirado_Open_03_C("Mirado (open top)"), BP_Mirado_Open_04_C("Mirado (open top)"),
  BP_Motorbike_04_C("Motorcycle"), BP_Motorbike_04_Desert_C("Motorcycle"),
  BP_Motorbike_04_SideCar_C("Motorcycle (w/ Sidecar)"), BP_Motorbike_04_SideCar_Desert_C("Motorcycle (w/ Sidecar)"),
  BP_PickupTruck_A_01_C("Pickup Truck (closed top)"), BP_PickupTruck_A_02_C("Pickup Truck (closed top)"),
  BP_PickupTruck_A_03_C("Pickup Truck (closed top)"), BP_PickupTruck_A_04_C("Pickup Truck (closed top)"),
  BP_PickupTruck_A_05_C("Pickup Truck (closed top)"),
  BP_PickupTruck_B_01_C("Pickup Truck (open top)"), BP_PickupTruck_B_02_C("Pickup Truck (open top)"),
  BP_PickupTruck_B_03_C("Pickup Truck (open top)"), BP_PickupTruck_B_04_C("Pickup Truck (open top)"),
  BP_PickupTruck_B_05_C("Pickup Truck (open top)"),
  BP_TukTukTuk_A_01_C("Tukshai"), BP_TukTukTuk_A_02_C("Tukshai"), BP_TukTukTuk_A_03_C("Tukshai"),
  BP_Van_A_01_C("Van"), BP_Van_A_02_C("Van"), BP_Van_A_03_C("Van"),
  BP_Scooter_01_A_C("Scooter"), BP_Scooter_02_A_C("Scooter"), BP_Scooter_03_A_C("Scooter"), BP_Scooter_04_A_C("Scooter"),
  BP_Snowmobile_01_C("Snowmobile"), BP_Snowmobile_02_C("Snowmobile"), BP_Snowmobile_03_C("Snowmobile"),
  Buggy_A_01_C("Buggy"), Buggy_A_02_C("Buggy"), Buggy_A_03_C("Buggy"), Buggy_A_04_C("Buggy"),
  Buggy_A_05_C("Buggy"), Buggy_A_06_C("Buggy"),
  Dacia_A_01_v2_C("Dacia 1300"), Dacia_A_01_v2_snow_C("Dacia 1300"), Dacia_A_02_v2_C("Dacia 1300"),
  Dacia_A_03_v2_C("Dacia 1300"), Dacia_A_04_v2_C("Dacia 1300"),
  /**
   * Both transport aircraft codes, this one and WarModeTransportAircraft_C, report "C-130", so a
   * caller that groups by toString merges them.
   */
  DummyTransportAircraft_C("C-130"),
  /**
   * Parachutes get their own label even though they are not driven vehicles.
   */
  ParachutePlayer_C("Parachute"), ParachutePlayer_Warmode_C("Parachute"),
  PG117_A_01_C("PG-117"),
  Uaz_A_01_C("UAZ (open top)"), Uaz_B_01_C("UAZ (soft top)"), Uaz_C_01_C("UAZ (hard top)"),
  WarModeTransportAircraft_C("C-130"),
  BP_Niva_01_C("Zima"), BP_Niva_02_C("Zima"), BP_Niva_03_C("Zima"), BP_Niva_04_C("Zima"), Uaz_Armored_C("UAZ (armored)"),
  BP_BRDM_C("BRDM-2");


  /**
   * Holds the readable vehicle name despite the field's name; toString is the only member that
   * reads it.
   */
  private final String itemId;

  VehicleID(String itemId){
    this.itemId = itemId;
  }
  /**
   * Returns the readable name rather than the constant name, so BP_Niva_03_C prints as "Zima"; to
   * turn printed text back into a constant, use name() and not toString.
   */
  public String toString(){
    return this.itemId;
  }
}
