/*
 * Maps raw item identifiers to display names. Each constant's name is the identifier itself, such
 * as Item_Weapon_HK416_C, and toString returns its label, such as M416. There are no
 * SerializedName annotations, so any lookup by name, whether Enum.valueOf or Gson, must match the
 * constant name exactly, including case and the trailing _C. A lookup with an unlisted identifier
 * does not reach Item_unknown on its own: valueOf throws IllegalArgumentException and Gson yields
 * null, so the caller must choose the fallback.
 */
package ru.renvenia.battleassistant.data.constant;

public enum ItemID {
    /**
     * Each constant name must be spelled exactly like the incoming identifier, as in
     * Item_Ammo_12Guage_C. Renaming a constant, even just to change its spelling, stops that
     * identifier from resolving.
     */
    Item_Ammo_12Guage_C("12 Gauge Ammo"),
    Item_Ammo_300Magnum_C("300 Magnum Ammo"),
    Item_Ammo_45ACP_C(".45 ACP Ammo"),
    Item_Ammo_556mm_C("5.56mm Ammo"),
    Item_Ammo_762mm_C("7.62mm Ammo"),
    Item_Ammo_9mm_C("9mm Ammo"),
    Item_Ammo_Bolt_C("Crossbow Bolt"),
    Item_Armor_C_01_Lv3_C("Military Vest (Level 3)"),
    Item_Armor_D_01_Lv2_C("Police Vest (Level 2)"),
    Item_Armor_E_01_Lv1_C("Police Vest (Level 1)"),
    Item_Ammo_Flare_C("Flare Gun Ammo"),
    Item_Attach_Weapon_Lower_AngledForeGrip_C("Angled Foregrip"),
    Item_Attach_Weapon_Lower_Foregrip_C("Vertical Foregrip"),
    Item_Attach_Weapon_Lower_HalfGrip_C("Half Grip"),
    Item_Attach_Weapon_Lower_LaserPointer_C("Laser Sight"),
    Item_Attach_Weapon_Lower_LightweightForeGrip_C("Light Grip"),
    Item_Attach_Weapon_Lower_QuickDraw_Large_Crossbow_C("QuickDraw Crossbow Quiver"),
    Item_Attach_Weapon_Lower_ThumbGrip_C("Thumb Grip"),
    Item_Attach_Weapon_Magazine_Extended_Large_C("Large Extended Mag"),
    Item_Attach_Weapon_Magazine_Extended_Medium_C("Medium Extended Mag"),
    Item_Attach_Weapon_Magazine_Extended_Small_C("Small Extended Mag"),
    Item_Attach_Weapon_Magazine_Extended_SniperRifle_C("Sniper Rifle Extended Mag"),
    Item_Attach_Weapon_Magazine_ExtendedQuickDraw_Large_C("Large Extended QuickDraw Mag"),
    Item_Attach_Weapon_Magazine_ExtendedQuickDraw_Medium_C("Medium Extended QuickDraw Mag"),
    Item_Attach_Weapon_Magazine_ExtendedQuickDraw_Small_C("Small Extended QuickDraw Mag"),
    Item_Attach_Weapon_Magazine_ExtendedQuickDraw_SniperRifle_C("Sniper Rifle Extended QuickDraw Mag"),
    Item_Attach_Weapon_Magazine_QuickDraw_Large_C("Large QuickDraw Mag"),
    Item_Attach_Weapon_Magazine_QuickDraw_Medium_C("Medium Quickdraw Mag"),
    Item_Attach_Weapon_Magazine_QuickDraw_Small_C("Small Quickdraw Mag"),
    Item_Attach_Weapon_Magazine_QuickDraw_SniperRifle_C("Sniper Rifle Quickdraw Mag"),
    Item_Attach_Weapon_Muzzle_Choke_C("Choke"),
    Item_Attach_Weapon_Muzzle_Compensator_Large_C("Large Compensator"),
    Item_Attach_Weapon_Muzzle_Compensator_Medium_C("Medium Compensator"),
    Item_Attach_Weapon_Muzzle_Compensator_SniperRifle_C("Sniper Rifle Compensator"),
    Item_Attach_Weapon_Muzzle_Duckbill_C("Duckbill"),
    Item_Attach_Weapon_Muzzle_FlashHider_Large_C("Large Flash Hider"),
    Item_Attach_Weapon_Muzzle_FlashHider_Medium_C("Medium Flash Hider"),
    Item_Attach_Weapon_Muzzle_FlashHider_SniperRifle_C("Sniper Rifle Flash Hider"),
    Item_Attach_Weapon_Muzzle_Suppressor_Large_C("Large Supressor"),
    Item_Attach_Weapon_Muzzle_Suppressor_Medium_C("Medium Supressor"),
    Item_Attach_Weapon_Muzzle_Suppressor_Small_C("Small Supressor"),
    Item_Attach_Weapon_Muzzle_Suppressor_SniperRifle_C("Sniper Rifle Supressor"),
    Item_Attach_Weapon_Stock_AR_Composite_C("Tactical Stock"),
    Item_Attach_Weapon_Stock_Shotgun_BulletLoops_C("Shotgun Bullet Loops"),
    Item_Attach_Weapon_Stock_SniperRifle_BulletLoops_C("Sniper Rifle Bullet Loops"),
    Item_Attach_Weapon_Stock_SniperRifle_CheekPad_C("Sniper Rifle Cheek Pad"),
    Item_Attach_Weapon_Stock_UZI_C("Uzi Stock"),
    Item_Attach_Weapon_Upper_ACOG_01_C("4x ACOG Scope"),
    Item_Attach_Weapon_Upper_Aimpoint_C("2x Aimpoint Scope"),
    Item_Attach_Weapon_Upper_CQBSS_C("8x CQBSS Scope"),
    Item_Attach_Weapon_Upper_DotSight_01_C("Red Dot Sight"),
    Item_Attach_Weapon_Upper_Holosight_C("Holographic Sight"),
    Item_Attach_Weapon_Upper_PM2_01_C("15x PM II Scope"),
    Item_Attach_Weapon_Upper_Scope3x_C("3x Scope"),
    Item_Attach_Weapon_Upper_Scope6x_C("6x Scope"),
    Item_Attach_Weapon_SideRail_DotSight_RMR_C("Canted Sight"),
    /**
     * Several identifiers share one label. For example, Item_Back_C_01_Lv3_C and
     * Item_Back_C_02_Lv3_C both print Backpack (Level 3), so grouping or comparing by toString
     * merges them. Compare the constants to tell them apart.
     */
    Item_Back_B_01_StartParachutePack_C("Parachute"),
    Item_Back_C_01_Lv3_C("Backpack (Level 3)"),
    Item_Back_C_02_Lv3_C("Backpack (Level 3)"),
    Item_Back_E_01_Lv1_C("Backpack (Level 1)"),
    Item_Back_E_02_Lv1_C("Backpack (Level 1)"),
    Item_Back_F_01_Lv2_C("Backpack (Level 2)"),
    Item_Back_F_02_Lv2_C("Backpack (Level 2)"),
    Item_Boost_AdrenalineSyringe_C("Adrenaline Syringe"),
    Item_Boost_EnergyDrink_C("Energy Drink"),
    Item_Boost_PainKiller_C("Painkiller"),
    Item_Ghillie_01_C("Ghillie Suit"),
    Item_Ghillie_02_C("Ghillie Suit"),
    Item_Head_E_01_Lv1_C("Motorcycle Helmet (Level 1)"),
    Item_Head_E_02_Lv1_C("Motorcycle Helmet (Level 1)"),
    Item_Head_F_01_Lv2_C("Military Helmet (Level 2)"),
    Item_Head_F_02_Lv2_C("Military Helmet (Level 2)"),
    Item_Head_G_01_Lv3_C("Spetsnaz Helmet (Level 3)"),
    Item_Heal_Bandage_C("Bandage"),
    Item_Heal_FirstAid_C("First Aid Kit"),
    Item_Heal_MedKit_C("Med kit"),
    Item_JerryCan_C("Gas Can"),
    /**
     * A display name can differ completely from its identifier: Item_Weapon_HK416_C shows M416 and
     * Item_Weapon_FNFal_C shows SLR. Searching labels will not find identifiers, and searching
     * identifiers will not find labels.
     */
    Item_Weapon_AK47_C("AKM"),
    Item_Weapon_Apple_C("Apple"),
    Item_Weapon_AUG_C("AUG A3"),
    Item_Weapon_AWM_C("AWM"),
    Item_Weapon_Berreta686_C("S686"),
    Item_Weapon_BerylM762_C("Beryl"),
    Item_Weapon_Cowbar_C("Crowbar"),
    Item_Weapon_Crossbow_C("Crossbow"),
    Item_Weapon_DP28_C("DP-28"),
    Item_Weapon_FlashBang_C("Flashbang"),
    Item_Weapon_FNFal_C("SLR"),
    Item_Weapon_G18_C("P18C"),
    Item_Weapon_G36C_C("G36C"),
    Item_Weapon_Grenade_C("Frag Grenade"),
    /**
     * The Warmode grenade prints the same Frag Grenade label as Item_Weapon_Grenade_C above it.
     */
    Item_Weapon_Grenade_Warmode_C("Frag Grenade"),
    Item_Weapon_Groza_C("Groza"),
    Item_Weapon_HK416_C("M416"),
    Item_Weapon_Kar98k_C("Kar98k"),
    Item_Weapon_M16A4_C("M16A4"),
    Item_Weapon_M1911_C("P1911"),
    Item_Weapon_M249_C("M249"),
    Item_Weapon_M24_C("M24"),
    Item_Weapon_M9_C("P92"),
    Item_Weapon_Machete_C("Machete"),
    Item_Weapon_Mini14_C("Mini 14"),
    Item_Weapon_Mk14_C("Mk14 EBR"),
    Item_Weapon_Mk47Mutant_C("Mk47 Mutant"),
    Item_Weapon_Molotov_C("Molotov Cocktail"),
    Item_Weapon_NagantM1895_C("R1895"),
    Item_Weapon_Pan_C("Pan"),
    Item_Weapon_QBU88_C("QBU88"),
    Item_Weapon_QBZ95_C("QBZ95"),
    Item_Weapon_Rhino_C("R45"),
    Item_Weapon_Saiga12_C("S12K"),
    Item_Weapon_Sawnoff_C("Sawed-off"),
    Item_Weapon_SCAR_L_C("SCAR-L"),
    Item_Weapon_Sickle_C("Sickle"),
    Item_Weapon_SKS_C("SKS"),
    Item_Weapon_SmokeBomb_C("Smoke Grenade"),
    Item_Weapon_Thompson_C("Tommy Gun"),
    Item_Weapon_UMP_C("UMP9"),
    Item_Weapon_UZI_C("Micro Uzi"),
    Item_Weapon_Vector_C("Vector"),
    Item_Weapon_VSS_C("VSS"),
    Item_Weapon_vz61Skorpion_C("Skorpion"),
    Item_Weapon_Win1894_C("Win94"),
    Item_Weapon_Winchester_C("S1897"),
    Item_Weapon_BizonPP19_C("Bizon"),
    /**
     * This constant has no Item_ prefix, matching its identifier as given. It shares the Parachute
     * label with Item_Back_B_01_StartParachutePack_C.
     */
    WarModeStartParachutePack_C("Parachute"),
    Item_Weapon_Snowball_C("Snowball"),
    Item_Weapon_FlareGun_C("Flare Gun"),
    Item_Weapon_DesertEagle_C("Deagle"),
    Item_Weapon_MP5K_C("MP5K"),
    Item_Weapon_DP12_C("DBS"),
    

    /**
     * Item_unknown is tied to no identifier. Its label, Some new Item, is what a caller shows
     * after choosing this constant for an identifier the list lacks. Keeping it last lets new
     * identifiers go above it; any stored ordinal would shift if constants were inserted earlier.
     */
    Item_unknown("Some new Item")
    ;


    /**
     * Holds the display label, despite the field name. toString returns it, while the constant
     * name serves as the identifier.
     */
    private final String itemId;

    ItemID(final String itemId) {
        this.itemId = itemId;
    }

    @Override
    public String toString() {
        return itemId;
    }

}
