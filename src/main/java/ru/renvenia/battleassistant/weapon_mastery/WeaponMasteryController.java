/*
 * Runs the weapon mastery screen as a Conductor controller: a horizontal list of weapon type names
 * above a vertical list of the weapons of the chosen type, plus a banner ad unless premium is
 * enabled. On each attach, initViews reads the weapon types from the application, builds the two
 * adapters once and sets them on the recyclers. Clicking a type refills the weapons adapter from
 * the shared items map, and clicking a weapon pushes a details controller on the router. Scroll
 * positions of both lists are saved with the view state, held in two fields and applied in
 * onAttach once the new layout managers exist.
 */
package ru.renvenia.battleassistant.weapon_mastery;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import java.util.ArrayList;
import java.util.HashMap;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.customs.ItemDecorationLine;
import ru.renvenia.battleassistant.data.mastery.ItemWeapon;
import ru.renvenia.battleassistant.data.mastery.WeaponTypes;

public class WeaponMasteryController extends MvpController<WeaponMasteryContract.View, WeaponMasteryContract.Presenter> implements WeaponMasteryContract.View {

    /**
     * Weapon entries keyed by the same strings as the weapon lists; the whole map is handed to the
     * weapons adapter on every type click, and keys without an entry show placeholder stats.
     */
    private final HashMap<String, ItemWeapon> items;
    private final Router router;

    private RecyclerView types;
    private RecyclerView weapons;
    private WeaponTypes weaponTypes;

    private AdView adView;
    private View adLayout;

    private WeaponsAdapter weaponsAdapter;
    private WeaponTypesAdapter typesAdapter;

    private WMListener weaponsListener;
    private WMTListener typesListener;

    private static final String LIST_STATE_TYPES = "list_state_types";
    private static final String LIST_STATE_WEAPS = "list_state_weaps";
    /**
     * Layout manager states read in onRestoreViewState and kept until onAttach, because initViews
     * installs fresh layout managers there; they are cleared once applied so a later attach does
     * not jump back to old positions.
     */
    private Parcelable typesListState = null;
    private Parcelable weaponsListState = null;

    public WeaponMasteryController(HashMap<String, ItemWeapon> items, Router router) {
        this.items = items;
        this.router = router;
    }

    /**
     * Conductor can rebuild a controller through a no-argument constructor; the null router this
     * leaves makes onAttach finish the activity.
     */
    public WeaponMasteryController() {
        this(new HashMap<>(), null);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {

        View view = inflater.inflate(R.layout.mastery_weapons_view, container, false);

        // The banner is built once per created view; onDestroyView releases it so the next view
        // gets its own.
        addBanner(view);

        return view;
    }

    @Override
    protected void onAttach(View view) {

        if (items == null || router == null) getActivity().finish();

        initViews(view);
        if (typesListState != null) {
            types.getLayoutManager().onRestoreInstanceState(typesListState);
            typesListState = null;
        }
        if (weaponsListState != null) {
            weapons.getLayoutManager().onRestoreInstanceState(weaponsListState);
            weaponsListState = null;
        }

    }

    @Override
    protected void onDestroyView(@NonNull View view) {
        super.onDestroyView(view);
        if (adView != null) {
            adView.destroy();
            adView = null;
        }
        adLayout = null;
    }

    @Override
    protected void onSaveViewState(@NonNull View view, @NonNull Bundle outState) {
        super.onSaveViewState(view, outState);
        // Relies on initViews having set both recyclers during onAttach; the keys must match those
        // read back in onRestoreViewState.
        outState.putParcelable(LIST_STATE_TYPES, types.getLayoutManager().onSaveInstanceState());
        outState.putParcelable(LIST_STATE_WEAPS, weapons.getLayoutManager().onSaveInstanceState());
    }

    @Override
    protected void onRestoreViewState(@NonNull View view, @NonNull Bundle savedViewState) {
        super.onRestoreViewState(view, savedViewState);
        typesListState = savedViewState.getParcelable(LIST_STATE_TYPES);
        weaponsListState = savedViewState.getParcelable(LIST_STATE_WEAPS);
    }

    @NonNull
    @Override
    public WeaponMasteryContract.Presenter createPresenter() {
        return new WeaponMasteryPresenter();
    }

    @Override
    public PassApplication getPassContext() {
        return (PassApplication) getActivity().getApplication();
    }

    @Override
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public void showProgress(boolean show) {
        getMainActivity().showProgress(show);
    }

    @Override
    public void showError(String errorMessage) {
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
    }

    private void addBanner(View view) {

        // With premium enabled the container is hidden and no AdView is made, so adView stays null
        // and onDestroyView has nothing to destroy.
        if (((MainActivity) getActivity()).isPremiumEnabled()) {
            view.findViewById(R.id.mwv_ads).setVisibility(View.GONE);
            return;
        }

        adLayout = view.findViewById(R.id.mwv_ads);

        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        Bundle extras = new Bundle();
        // Any consent status other than PERSONALIZED, including an unknown one, adds the npa extra
        // to the request.
        if (!((MainActivity) getActivity()).getConsStatus().equals(ConsentStatus.PERSONALIZED)) {
            extras.putString("npa", "1");
        }

        AdRequest adRequest =
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

        // The ad container in the layout must be a LinearLayout for this cast; loading starts
        // before the AdView is added to it.
        adView.loadAd(adRequest);
        ((LinearLayout) adLayout).addView(adView);

    }

    private void initViews(View view) {

        getMainActivity().showButtonsLayout(false);
        getMainActivity().showSearchButton(false);

        weaponTypes = getPassContext().getWeaponTypes();

        // Adapters must exist before they are set on the recyclers below; they survive across
        // attaches, so the chosen type and its weapons are kept.
        createAdapters();

        types = view.findViewById(R.id.mwv_types_recycler);
        weapons = view.findViewById(R.id.mwv_weapons_recycler);

        types.setHasFixedSize(true);
        types.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // On a re-attach these can be the same recycler views, so a divider is added only when
        // none is present; otherwise the lines would stack.
        if (types.getItemDecorationCount() == 0)
            types.addItemDecoration(new ItemDecorationLine(view.getContext()));
        types.setAdapter(typesAdapter);


        weapons.setHasFixedSize(true);
        weapons.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (weapons.getItemDecorationCount() == 0)
            weapons.addItemDecoration(new ItemDecorationLine(view.getContext()));
        weapons.setAdapter(weaponsAdapter);

    }

    /**
     * Listeners come first because both adapters take them, and the weapons adapter is built
     * before the types adapter because typesListener.onClick(0) calls weaponsAdapter.setItems.
     * Each adapter is made only once, so the first type is loaded only on the first attach.
     */
    private void createAdapters() {

        createListeners();

        if (weaponsAdapter == null)
            weaponsAdapter = new WeaponsAdapter(weaponsListener, getMainActivity());

        if (typesAdapter == null) {
            typesAdapter = new WeaponTypesAdapter(getPresenter().getWeaponTypes(weaponTypes), typesListener);
            //init first weaponTypeData
            typesListener.onClick(0);
        }

    }

    private void createListeners() {

        if (typesListener == null) {
            typesListener = new WMTListener() {
                @Override
                public void onClick(Integer position) {
                    // The position indexes weaponTypes.data in the same order the presenter used
                    // for the type names, so row i shows the weapons of type i.
                    weaponsAdapter.setItems((ArrayList<String>) weaponTypes.data.get(position).list, items);
                }
            };
        }

        if (weaponsListener == null) {
            weaponsListener = new WMListener() {
                @Override
                public void onClick(View view, ItemWeapon item, String imgName) {
                    // A weapon key with no entry in items arrives as null, and such a row opens
                    // nothing.
                    if (item == null) return;

                    router.pushController(RouterTransaction.with(new WeaponDetailsController(item, imgName, getActivity())));
                }
            };
        }

    }

    public interface WMTListener {
        void onClick(Integer position);

    }

    /**
     * Receives the clicked row, its ItemWeapon (null when the map has no entry for the key) and
     * the key with hyphens turned into underscores.
     */
    public interface WMListener {
        void onClick(View view, ItemWeapon item, String imgName);
    }
}
