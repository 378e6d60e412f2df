/*
 * Declares the Mosby MVP contract for the shop screen. The view exposes its host activity, the
 * application object and an error display, and the presenter offers one purchase call per offer.
 */
package ru.renvenia.battleassistant.shop;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;

public interface ShopContract {

    interface View extends MvpView {
        MainActivity getMainActivity();
        PassApplication getPassContext();
        void showError(String errorMessage);
    }

    interface Presenter extends MvpPresenter<View> {
        void buy1Month();

        void buy3Month();

        void buy6Month();

        void buy12Month();

        void buyForever();

        void buyCoffee();
    }
}
