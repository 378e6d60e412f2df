/*
 * Adds nothing to Mosby's base presenter; it only satisfies the UC contract.
 */
package ru.renvenia.battleassistant.uc;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

public class UCPresenter extends MvpBasePresenter<UCContract.View> implements UCContract.Presenter {
}
