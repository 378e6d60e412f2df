/*
 * Declares empty view and presenter interfaces binding the UC controller to its presenter.
 */
package ru.renvenia.battleassistant.uc;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface UCContract {

    interface View extends MvpView {

    }

    interface Presenter extends MvpPresenter<View> {

    }
}
