/*
 * Shows a static screen from the under_construction layout and hides the host activity's search
 * button and buttons layout on attach. The promo image's selected state follows showProgressPromo,
 * and a drawable id other than -1 replaces its image. changeScreen swaps the router's controller,
 * tagged with its class name, and checks the shop item in the navigation menu.
 */
package ru.renvenia.battleassistant.uc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.material.navigation.NavigationView;
import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.R;

public class UCController extends MvpController<UCContract.View, UCContract.Presenter> implements UCContract.View {

    private final Router router;
    private final boolean showProgressPromo;
    private final int resId;

    @SuppressWarnings("WeakerAccess")
    public UCController() {
        this(null, true);
    }

    @SuppressWarnings("SameParameterValue")
    public UCController(Router router, boolean showProgressPromo) {
        this.router = router;
        this.showProgressPromo = showProgressPromo;
        this.resId = -1;
    }

    @SuppressWarnings("SameParameterValue")
    public UCController(Router router, boolean showProgressPromo, int resId) {
        this.router = router;
        this.showProgressPromo = showProgressPromo;
        this.resId = resId;
    }

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.under_construction, container, false);
    }

    @Override
    protected void onAttach(@NonNull View view) {

        getActivity().findViewById(R.id.nav_view);
        ((MainActivity)getActivity()).showSearchButton(false);
        ((MainActivity)getActivity()).showButtonsLayout(false);

        view.findViewById(R.id.promo_image).setSelected(showProgressPromo);

        if(resId!= -1) {
            ((ImageView)view.findViewById(R.id.promo_image)).setImageResource(resId);
        }
    }

    @NonNull
    @Override
    public UCContract.Presenter createPresenter() {
        return new UCPresenter();
    }

    @SuppressWarnings("unused")
    private void changeScreen(Controller controller) {
        NavigationView navigationView = getActivity().findViewById(R.id.nav_view);
        navigationView.getMenu().findItem(R.id.nav_shop).setChecked(true);

        // With a root already present, setRoot replaces the whole back stack; otherwise
        // replaceTopController is used.
        if (router.hasRootController()) {
            router.setRoot(RouterTransaction.with(controller).tag(controller.getClass().getCanonicalName()));
        } else {
            router.replaceTopController(RouterTransaction.with(controller).tag(controller.getClass().getCanonicalName()));
        }
    }

}
