/*
 * Stand-in for mosby-conductor's MvpController (com.hannesdorfmann.mosby:mvp-conductor), written
 * for the served Conductor 3.0.0-rc1 and mosby mvp-common 2.0.1. A Controller that owns one MVP
 * presenter: the presenter is created once, after the first onCreateView, and is attached to this
 * controller as its view whenever a view has been created (before onAttach); it is detached when
 * that view is destroyed. The hooks are lifecycle listener callbacks, so they run whether or not a
 * subclass calls super.onAttach/onDetach.
 */
package com.hannesdorfmann.mosby.mvp.conductor;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.bluelinelabs.conductor.Controller;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

public abstract class MvpController<V extends MvpView, P extends MvpPresenter<V>> extends Controller
        implements MvpView {

    private P presenter;

    {
        addLifecycleListener(new LifecycleListener() {
            @Override
            public void postCreateView(@NonNull Controller controller, @NonNull View view) {
                // onCreateView has built the views, so createPresenter and attachView may use them.
                if (getPresenter() == null) {
                    setPresenter(createPresenter());
                }
                getPresenter().attachView(getMvpView());
            }

            @Override
            public void preDestroyView(@NonNull Controller controller, @NonNull View view) {
                // Paired with the attach in postCreateView. The presenter is kept across a
                // configuration change.
                getPresenter().detachView(getActivity().isChangingConfigurations());
            }
        });
    }

    public MvpController() {
    }

    public MvpController(Bundle args) {
        super(args);
    }

    /**
     * Called once, after the first onCreateView of this controller.
     */
    @NonNull
    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(@NonNull P presenter) {
        this.presenter = presenter;
    }

    /**
     * The view the presenter is attached to: this controller.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public V getMvpView() {
        return (V) this;
    }
}
