/*
 * Implements each shop purchase method with an empty body, so calling any of them changes nothing.
 * The shop buttons start purchases through the purchase manager.
 */
package ru.renvenia.battleassistant.shop;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

public class ShopPresenter extends MvpBasePresenter<ShopContract.View> implements ShopContract.Presenter {
    @Override
    public void buy1Month() {

    }

    @Override
    public void buy3Month() {

    }

    @Override
    public void buy6Month() {

    }

    @Override
    public void buy12Month() {

    }

    @Override
    public void buyForever() {

    }

    @Override
    public void buyCoffee() {

    }
}
