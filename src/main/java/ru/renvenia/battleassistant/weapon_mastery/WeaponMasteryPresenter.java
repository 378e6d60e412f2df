/*
 * Turns the weapon type data into the names shown by the types adapter, keeping the order of
 * weaponTypes.data so a clicked position maps back to the same entry; null data gives an empty
 * list.
 */
package ru.renvenia.battleassistant.weapon_mastery;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import java.util.ArrayList;

import ru.renvenia.battleassistant.data.mastery.WeaponTypeInfo;
import ru.renvenia.battleassistant.data.mastery.WeaponTypes;

public class WeaponMasteryPresenter extends MvpBasePresenter<WeaponMasteryContract.View> implements WeaponMasteryContract.Presenter {

    @Override
    public ArrayList<String> getWeaponTypes(WeaponTypes weaponTypes) {
        if (weaponTypes.data == null) return new ArrayList<>();

        ArrayList<String> names = new ArrayList<>();

        for (WeaponTypeInfo wti : weaponTypes.data) {
            names.add(wti.name);
        }

        return names;
    }
}
