/*
 * Stand-in for the store's in-app billing service (the Play billing v3 AIDL interface
 * com.android.vending.billing.IInAppBillingService, which Checkout binds with the intent
 * "com.android.vending.billing.InAppBillingService.BIND" to the package com.android.vending), which
 * this machine has none of. It answers only the calls the app makes through Checkout:
 *   isBillingSupported  OK for in-app items ("inapp") and subscriptions ("subs")
 *   getSkuDetails       the SKUs asked for, from the SKU details of that type in
 *                       stubs/server/data/skus.json
 *   getPurchases        nothing owned
 *   getBuyIntent        USER_CANCELED: no payment can be made here, so a buy request ends as a
 *                       purchase left without paying does, and nothing is bought
 * The interface's other calls answer BILLING_UNAVAILABLE. Nothing here makes a user paid. Used by
 * the start and the tests, which bind it as the host's billing service.
 */
package standin.billing;

import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class BillingService extends IInAppBillingService.Stub {

	public static final String BIND = "com.android.vending.billing.InAppBillingService.BIND";
	public static final String PACKAGE = "com.android.vending";
	private static final int OK = 0;
	private static final int USER_CANCELED = 1;
	private static final int BILLING_UNAVAILABLE = 3;
	private static final Gson GSON = new Gson();

	private final JsonObject skus;

	/**
	 * @param project the project folder (stubs/ lies in it)
	 */
	public BillingService(File project) throws IOException {
		try (Reader reader = new InputStreamReader(new FileInputStream(new File(project, "stubs/server/data/skus.json")), StandardCharsets.UTF_8)) {
			skus = GSON.fromJson(reader, JsonObject.class);
		}
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return skus.has(type) ? OK : BILLING_UNAVAILABLE;
	}

	@Override
	public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
		if (!skus.has(type)) return answer(BILLING_UNAVAILABLE);
		List<String> asked = skusBundle.getStringArrayList("ITEM_ID_LIST");
		ArrayList<String> details = new ArrayList<>();
		for (JsonElement sku : skus.getAsJsonArray(type)) {
			if (asked.contains(sku.getAsJsonObject().get("productId").getAsString())) details.add(GSON.toJson(sku));
		}
		Bundle answer = answer(OK);
		answer.putStringArrayList("DETAILS_LIST", details);
		return answer;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		Bundle answer = answer(OK);
		answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>());
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>());
		answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>());
		return answer;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		return answer(USER_CANCELED);
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return BILLING_UNAVAILABLE;
	}

	@Override
	public int stub(int apiVersion, String packageName, String type) {
		return BILLING_UNAVAILABLE;
	}

	@Override
	public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku, String type, String developerPayload) {
		return answer(BILLING_UNAVAILABLE);
	}

	@Override
	public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type, String developerPayload, Bundle extraParams) {
		return answer(BILLING_UNAVAILABLE);
	}

	@Override
	public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken, Bundle extraParams) {
		return answer(BILLING_UNAVAILABLE);
	}

	@Override
	public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
		return BILLING_UNAVAILABLE;
	}

	private static Bundle answer(int responseCode) {
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", responseCode);
		return answer;
	}
}
