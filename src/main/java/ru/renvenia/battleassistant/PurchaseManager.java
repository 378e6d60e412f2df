/*
 * Loads the user's billing purchases through the Checkout library as soon as the object is built
 * and keeps the results for MainActivity. Two loads run on one Inventory: one for the coffee and
 * no-ads in-app items, one for the four subscription periods. Each load reports to its own
 * InventoryCallback. The callback stores owned purchases, persists no-ads ownership and pushes
 * premium flags into MainActivity. Coffee is consumable and is consumed whenever one is found or
 * bought, and the buy methods start purchase flows that report to PurchaseListener.
 */
package ru.renvenia.battleassistant;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import org.solovyev.android.checkout.BillingRequests;
import org.solovyev.android.checkout.Checkout;
import org.solovyev.android.checkout.EmptyRequestListener;
import org.solovyev.android.checkout.Inventory;
import org.solovyev.android.checkout.ProductTypes;
import org.solovyev.android.checkout.Purchase;

import ru.renvenia.battleassistant.data.constant.LogCateg;
import ru.renvenia.battleassistant.data.constant.LogEvent;
import ru.renvenia.battleassistant.data.constant.SKU;

public class PurchaseManager  {

	private Inventory inventorySubs;
	private final MainActivity mainActivity;

	private Purchase purchaseCoffee;
	private Purchase purchaseNoAds;
	private Purchase purchase1month;

	private Inventory.Product inAppsProducts;
	private Inventory.Product subsProducts;

	private final List<String> skus = Collections.unmodifiableList(Arrays.asList(
				SKU.COFFEE.toString(),
				SKU.NOADS.toString()));

	public PurchaseManager(MainActivity mainActivity) {

		this.mainActivity = mainActivity;
		// Loading starts in the constructor, so MainActivity's Checkout must already exist when
		// this object is created.
		getPurchases();
	}

	private void getPurchases() {

		inventorySubs = mainActivity.getCheckout().makeInventory();
		inventorySubs.load(Inventory.Request.create().loadAllPurchases()
				.loadSkus(ProductTypes.IN_APP, skus), new InventoryCallback());
		inventorySubs.load(Inventory.Request.create().loadAllPurchases()
				.loadSkus(ProductTypes.SUBSCRIPTION,
						SKU.MONTH.toString(),
						SKU.MONTH3.toString(),
						SKU.MONTH6.toString(),
						SKU.MONTH12.toString()),
				new InventoryCallback());
	}

	private class ConsumeListener extends EmptyRequestListener<Object> {
		@Override
		public void onSuccess(@Nonnull Object purchases) {
			// Clears the stored coffee purchase on success. This listener is also used when
			// buyCoffee consumes the no-ads purchase.
			purchaseCoffee = null;
			System.out.println(purchases.toString());
		}

		@Override
		public void onError(int response, @Nonnull Exception e) {
			super.onError(response, e);
		}
	}

	private class PurchaseListener extends EmptyRequestListener<org.solovyev.android.checkout.Purchase> {
		@Override
		public void onSuccess(@Nonnull org.solovyev.android.checkout.Purchase purchase) {

			switch (purchase.sku) {
				case "stats_assist_coffee":
					// Coffee is consumed right away so it can be bought again.
					consumePurchase(purchase);
					break;
				case "stats_assist_noads":
					mainActivity.setInappForever(true);
					break;
				case "stats_assist_monthly_00":
					break;
			}
		}

		@Override
		public void onError(int response, @Nonnull Exception e) {
			super.onError(response, e);
		}
	}

	private class InventoryCallback implements Inventory.Callback {

		@Override
		public void onLoaded(@Nonnull Inventory.Products products) {

			final Inventory.Product inApp = products.get(ProductTypes.IN_APP);
			final Inventory.Product subs = products.get(ProductTypes.SUBSCRIPTION);
			// Both product types must be supported. If either is not, nothing is stored and no
			// premium flag is pushed.
			if (!(inApp.supported && subs.supported)) {
				// billing is not supported, user can't purchase anything
				Crashlytics.log(Log.ERROR, "ShopController.InventoryCallback","Billing is not supported, user can't purchase anything");
				return;
			}

			if (inApp.getSkus().size() > 0) {

				inAppsProducts = inApp;
				purchaseCoffee = inApp.getPurchaseInState(SKU.COFFEE.toString(), Purchase.State.PURCHASED);
				purchaseNoAds = inApp.getPurchaseInState(SKU.NOADS.toString(), Purchase.State.PURCHASED);
				((PassApplication)mainActivity.getApplication()).getPreferenceDataManager().saveInAppForever((purchaseNoAds != null));
				if (purchaseNoAds == null) mainActivity.createConsent();
			}

			if (subs.getSkus().size() > 0) {

				subsProducts = subs;
				purchase1month = subs.getPurchaseInState(SKU.MONTH.toString(), Purchase.State.PURCHASED);
			}
			// Runs even when no in-app SKUs came back, because consumePurchase returns at once for
			// a null purchase.
			consumePurchase(purchaseCoffee);
			mainActivity.setSub1month(subs.isPurchased(SKU.MONTH.toString()));
		}


	}

	/**
	 * Waits for Checkout to be ready, then consumes by the purchase token.
	 */
	private void consumePurchase(final Purchase purchase) {

		if (purchase == null) return;
		mainActivity.getCheckout().whenReady(new Checkout.EmptyListener() {
			@Override
			public void onReady(@Nonnull BillingRequests requests) {
				requests.consume(purchase.token, new ConsumeListener());
			}
		});
	}

	public void buyCoffee() {

		// Copied to a final local so that onReady uses the purchase seen at call time. With no
		// no-ads purchase held, a coffee flow starts. Otherwise that no-ads purchase is consumed
		// and the field is cleared.
		final Purchase noAds = purchaseNoAds;
		if(noAds == null) {
			mainActivity.getCheckout().startPurchaseFlow(ProductTypes.IN_APP, SKU.COFFEE.toString(), null, new PurchaseListener());
		PassApplication.logEvent("Coffee", LogCateg.SUBSCRIPTION, LogEvent.BUY_NOADS);
		} else {
			mainActivity.getCheckout().whenReady(new Checkout.EmptyListener() {
				@Override
				public void onReady(@Nonnull BillingRequests requests) {
					requests.consume(noAds.token, new ConsumeListener());
					purchaseNoAds = null;
				}
			});
		}
	}

	public void buyNoAds() {

		// The no-ads flow starts only when no no-ads purchase is on record.
		if(purchaseNoAds == null) {
			mainActivity.getCheckout().startPurchaseFlow(ProductTypes.IN_APP, SKU.NOADS.toString(), null, new PurchaseListener());
		PassApplication.logEvent("NoAds", LogCateg.SUBSCRIPTION, LogEvent.BUY_NOADS);
		} else {
			mainActivity.getCheckout().whenReady(new Checkout.EmptyListener() {
				@Override
				public void onReady(@Nonnull BillingRequests requests) {
				}
			});
		}
	}

	public Inventory.Product getInAppProducts() {
		return this.inAppsProducts;
	}

	public Inventory.Product getSubsProducts() {
		return this.subsProducts;
	}
}
