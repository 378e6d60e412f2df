/*
 * Defines the MVP contract for the login screen: the view hands over the chosen system, region,
 * shard and nickname and can show errors or a not-found dialog, while the presenter's showMain
 * starts the login.
 */
package ru.renvenia.battleassistant.login;

import android.content.Context;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import ru.renvenia.battleassistant.MainActivity;

public interface LoginContract
{
    interface View extends MvpView {
        void showError(String error);
        MainActivity getMainActivity();
        Context getPassContext();
        String getShard();
        String getSystem();
        String getRegion();
        String getNickname();

        void show404();
    }

    interface Presenter extends MvpPresenter<View> {
        void showMain();
    }
}
