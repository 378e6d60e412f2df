/*
 * Declares empty view and presenter interfaces linking the weapon details controller and presenter
 * under Mosby MVP.
 */
package ru.renvenia.battleassistant.weapon_mastery;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface WeaponDetailsContract {

    interface View extends MvpView {

    }

    interface Presenter extends MvpPresenter<View> {

    }
}
