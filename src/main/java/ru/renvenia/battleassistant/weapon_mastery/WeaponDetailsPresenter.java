/*
 * Adds nothing to Mosby's base presenter; the weapon details screen has no presenter logic.
 */
package ru.renvenia.battleassistant.weapon_mastery;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

public class WeaponDetailsPresenter extends MvpBasePresenter<WeaponDetailsContract.View> implements WeaponDetailsContract.Presenter {


}
