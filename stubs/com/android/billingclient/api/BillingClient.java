/*
 * Stand-in for the Play Billing library, which the registry does not serve; billing is not rebuilt.
 * It plays the store: CATALOGUE holds the products on sale by SKU and OWNED_PURCHASES the
 * purchases owned by token; both start empty and change only through a test's own call or a
 * consume. It never buys: a purchase flow always ends unpaid. Listener calls are made at once.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BillingClient {
    public static final Map<String, SkuDetails> CATALOGUE = new LinkedHashMap<>();
    public static final Map<String, Purchase> OWNED_PURCHASES = new LinkedHashMap<>();

    public static final class BillingResponse {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Always OK at once here, with no store involved; the library connects asynchronously.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(BillingResponse.OK);
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus)
            if (CATALOGUE.containsKey(sku))
                found.add(CATALOGUE.get(sku));
        listener.onSkuDetailsResponse(BillingResponse.OK, found);
    }

    /**
     * The SKU type is ignored: every owned purchase is returned.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(OWNED_PURCHASES.values()));
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        int responseCode = params.skuDetails == null
                ? BillingResponse.ITEM_UNAVAILABLE : BillingResponse.USER_CANCELED;
        purchasesUpdatedListener.onPurchasesUpdated(responseCode, null);
        return responseCode;
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        int responseCode = OWNED_PURCHASES.remove(purchaseToken) != null
                ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED;
        listener.onConsumeResponse(responseCode, purchaseToken);
    }
}
