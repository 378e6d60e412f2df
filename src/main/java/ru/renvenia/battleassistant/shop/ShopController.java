/*
 * Shows the shop screen. On attach it hides the host activity's toolbar controls, binds the
 * donation and no-ads buttons, fills their prices from the purchase manager's in-app inventory and
 * wires the subscription-management and consent-reset buttons. Purchases are started on the host
 * activity's purchase manager. Button visibility follows the preference data manager's EEA and
 * forever-purchase flags. Everything relies on getActivity() being a MainActivity and the
 * application being a PassApplication.
 */
package ru.renvenia.battleassistant.shop;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.conductor.MvpController;

import org.solovyev.android.checkout.Inventory;

import ru.renvenia.battleassistant.MainActivity;
import ru.renvenia.battleassistant.PassApplication;
import ru.renvenia.battleassistant.R;
import ru.renvenia.battleassistant.data.constant.SKU;

public class ShopController extends MvpController<ShopContract.View, ShopContract.Presenter> implements ShopContract.View {

    private View buyCoffeeButton;
    private Button resetButton;
    private Button manageButton;
    private View buyNoAdsButton;

    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.shop_view, container, false);
    }

    @Override
    protected void onAttach(@NonNull View view) {
        initViews(view);
    }

    private TextView coffeePrice;
    private TextView fullPrice;


    @NonNull
    @Override
    public ShopContract.Presenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    public PassApplication getPassContext() {
        // The cast throws ClassCastException unless the app's application class is
        // PassApplication.
        return (PassApplication) getApplicationContext();
    }

    @Override
    public MainActivity getMainActivity() {
        return (MainActivity) getActivity();
    }

    @Override
    public void showError(String s) {
        Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs on every attach, so visibility and listeners are reapplied each time the controller's
     * view returns to the screen.
     */
    private void initViews(@NonNull View view) {

        getMainActivity().showButtonsLayout(false);
        getMainActivity().showSearchButton(false);

        // кнопки для задонатить

        buyCoffeeButton = view.findViewById(R.id.buy_coffee);
        buyNoAdsButton = view.findViewById(R.id.buy_noads);

        // тексты цен на кнопках

        coffeePrice = view.findViewById(R.id.coffee_price);
        fullPrice = view.findViewById(R.id.fullver_price);

        // кнопки - управление и сброс согласия

        manageButton = view.findViewById(R.id.close_button);
        resetButton = view.findViewById(R.id.reset_consent);

        // нажатие кнопки открывает урл подписок в плее

        manageButton.setOnClickListener((v) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/account/subscriptions"));
            startActivity(intent);
        });

        // кнопка сброса согласия

        resetButton.setOnClickListener((v) -> {
            getMainActivity().resetConsent();
            getMainActivity().createConsent();
        });

        // Consent reset is offered only to users whom the preferences mark as in the EEA.
        if(!getPassContext().getPreferenceDataManager().getInEEA()) {
            resetButton.setVisibility(View.GONE);
        }

        // Once a forever purchase is recorded, the no-ads button and textView95 are hidden.
        if(getPassContext().getPreferenceDataManager().getInAppForever()){
            buyNoAdsButton.setVisibility(View.GONE);
            view.findViewById(R.id.textView95).setVisibility(View.GONE);

        }

        setupButtons();

        buyCoffeeButton.setOnClickListener((v) -> {
            buyCoffee();
        });

        buyNoAdsButton.setOnClickListener((v) -> {
            buyNoAds();
        });

    }

    /**
     * Prices come from the product's SKU entries for COFFEE and NOADS. When the inventory returns
     * null, the price texts keep whatever the layout sets.
     */
    private void setupButtons() {
        Inventory.Product products = getMainActivity().getPurchaseManager().getInAppProducts();
        if (products != null) {
            coffeePrice.setText(products.getSku(SKU.COFFEE.toString()).price);
            fullPrice.setText(products.getSku(SKU.NOADS.toString()).price);
        }
    }

    private void buyNoAds() {
        getMainActivity().getPurchaseManager().buyNoAds();
    }

    private void buyCoffee() {
        getMainActivity().getPurchaseManager().buyCoffee();
    }

}
