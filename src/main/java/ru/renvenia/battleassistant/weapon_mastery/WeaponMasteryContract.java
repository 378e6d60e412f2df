/*
 * Declares the Mosby MVP contract for a weapon mastery screen. The view exposes its host activity,
 * application object, error display and loading indicator, and the presenter maps a selected
 * WeaponTypes value to a list of strings.
 */
package ru.renvenia.battleassistant.weapon_mastery;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.data.mastery.WeaponTypes;

public interface WeaponMasteryContract {

    interface View extends MvpView {
        MainActivity getMainActivity();
        PassApplication getPassContext();
        void showError(String errorMessage);
        void showProgress(boolean isLoading);
    }

    interface Presenter extends MvpPresenter<View> {
        ArrayList<String> getWeaponTypes(WeaponTypes selectedType);
    }

}
