/*
 * Bridges Google Play Billing to string messages: commands arrive through handleMessage, and
 * results go back through sendMessage. An init command stores the requested product ids and
 * queries their details. A successful query caches the details, reports them as JSON under
 * onInventory, and then queries owned purchases, each reported under onPurchased. Purchase and
 * consume commands go through executeServiceRequest, which connects first when needed. Any non-OK
 * billing response code is reported under onError, and onResume refreshes inventory or purchases
 * once init has been received.
 */
package com.welneria.salad.billing;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.gson.Gson;
import com.welneria.salad.messages.RSGMessageEndpoint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class BillingEndpoint extends RSGMessageEndpoint implements PurchasesUpdatedListener {
    private static final String TAG = "BillingEndpoint";
    private static final String ACTION_INITIALIZE = "init";
    private static final String ACTION_PURCHASE = "purchase";
    private static final String ACTION_CONSUME = "consume";
    private static final String ACTION_ON_ERROR = "onError";
    private static final String ACTION_ON_INVENTORY = "onInventory";
    private static final String ACTION_ON_PURCHASED = "onPurchased";
    private static final String ACTION_ON_CONSUMED = "onConsumed";

    private BillingClient _billingClient;
    /**
     * Set true only after setup answers OK, and cleared on disconnect; decides whether
     * executeServiceRequest runs a request at once or connects first.
     */
    private boolean _connected;
    /**
     * Details from the last successful query, used by getSkuDetails; null means no query has
     * succeeded yet, which onResume uses to choose a full re-query.
     */
    private List<SkuDetails> _skuDetailsList;
    /**
     * Tokens already passed to consume; created on first use, and no entries are removed here, so
     * a repeated consume for the same token is ignored.
     */
    private HashSet<String> _tokensToBeConsumed;
    /**
     * Kept after init so onResume can repeat the product query.
     */
    private InitializeRequest _initializeRequest;
    private Activity _activity;

    public BillingEndpoint(Activity activity) {
        super(TAG, activity);

        _activity = activity;

        // Registers this endpoint so purchase results arrive in onPurchasesUpdated.
        _billingClient = BillingClient.newBuilder(activity).setListener(this).build();
    }

    /**
     * Returns true only for OK; any other code is logged and sent under onError as a decimal
     * string, so a code of 7 sends onError with data 7 and the caller stops there.
     */
    private boolean checkResponse(int responseCode) {
        if (responseCode == BillingClient.BillingResponse.OK)
            return true;
        
        Log.w(TAG, "checkResponse " + responseCode);

        sendMessage(ACTION_ON_ERROR, String.valueOf(responseCode));

        return false;
    }

    /**
     * Consumes one purchase token; the result comes back under onConsumed with the token, or under
     * onError.
     */
    private void consume(final String purchaseToken) {
        // A token already in the set returns here, so the same purchase is not sent to
        // consumeAsync twice by this endpoint.
        if (_tokensToBeConsumed == null)
            _tokensToBeConsumed = new HashSet<>();
        else if (_tokensToBeConsumed.contains(purchaseToken))
            return;

        _tokensToBeConsumed.add(purchaseToken);

        final ConsumeResponseListener onConsumeFinished = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {
                // This purchaseToken is the one the client reports back, which shadows the outer
                // parameter.
                if (checkResponse(responseCode))
                    sendMessage(ACTION_ON_CONSUMED, purchaseToken);
            }
        };

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                _billingClient.consumeAsync(purchaseToken, onConsumeFinished);
            }
        });
    }

    /**
     * Runs the request now when connected, otherwise connects and runs it only after a successful
     * setup; once onDestroy has dropped the client, the request is skipped.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (_billingClient == null)
            return;

        if (_connected)
            runnable.run();
        else
            startServiceConnection(runnable);
    }

    /**
     * Linear search of the cached details by product id; returns null when no query has succeeded
     * or the id was not among the queried products.
     */
    private SkuDetails getSkuDetails(String productId) {
        if (_skuDetailsList == null)
            return null;

        for (SkuDetails skuDetails : _skuDetailsList)
            if (skuDetails.getSku().equals(productId))
                return skuDetails;

        return null;
    }

    /**
     * Sends one onPurchased message per purchase, each carrying JSON with that purchase's
     * productId and purchaseToken.
     */
    private void handlePurchases(List<Purchase> purchases) {
        for (final Purchase purchase : purchases) {
            RSGPurchase rsgPurchase = new RSGPurchase();
            rsgPurchase.productId = purchase.getSku();
            rsgPurchase.purchaseToken = purchase.getPurchaseToken();

            String message = new Gson().toJson(rsgPurchase);

            sendMessage(ACTION_ON_PURCHASED, message);
        }
    }

    /**
     * Opens the purchase screen for a product taken from the cached details; the outcome arrives
     * later in onPurchasesUpdated.
     */
    private void purchase(final String productId) {

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {

                SkuDetails skuDetails = getSkuDetails(productId);

                BillingFlowParams params = BillingFlowParams
                        .newBuilder()
                        .setSkuDetails(skuDetails)
                        .build();

                _billingClient.launchBillingFlow(_activity, params);
            }
        });
    }

    /**
     * Fetches in-app product details for the given ids, then chains into queryPurchases on
     * success.
     */
    private void queryInventory(final List<String> skuList) {

        final SkuDetailsResponseListener onSkuDetailsQueried = new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(int responseCode, List<SkuDetails> skuDetails) {
                if (checkResponse(responseCode)) {
                    // Cached before reporting, so a later purchase command can find these details.
                    _skuDetailsList = skuDetails;

                    List<RSGProduct> products = new ArrayList<>();

                    for (SkuDetails details : skuDetails) {
                        Log.d(TAG, "skuDetails " + details);

                        RSGProduct product = new RSGProduct();

                        product.id = details.getSku();
                        product.title = details.getTitle();
                        product.description = details.getDescription();
                        product.price = details.getPrice();

                        products.add(product);
                    }

                    // Sent as a single JSON array of objects with id, title, description and
                    // price.
                    String message = new Gson().toJson(products);

                    sendMessage(ACTION_ON_INVENTORY, message);

                    // Owned purchases are queried only after the details succeed, so onPurchased
                    // messages follow onInventory.
                    queryPurchases();
                }
            }
        };

        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "querySkuDetailsAsync");

                SkuDetailsParams.Builder builder = SkuDetailsParams.newBuilder();

                builder
                        .setSkusList(skuList)
                        .setType(BillingClient.SkuType.INAPP);

                _billingClient.querySkuDetailsAsync(builder.build(), onSkuDetailsQueried);
            }
        });
    }

    private void queryPurchases() {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                // Reads owned in-app purchases from the returned result rather than from a
                // callback, and reports them only when the result code is OK.
                Purchase.PurchasesResult purchasesResult = _billingClient.queryPurchases(BillingClient.SkuType.INAPP);
                if (checkResponse(purchasesResult.getResponseCode()))
                    handlePurchases(purchasesResult.getPurchasesList());
            }
        });
    }

    /**
     * Each call starts its own connection attempt and callback; the given request runs only if
     * setup answers OK.
     */
    private void startServiceConnection(final Runnable executeOnSuccess) {
        if (_billingClient == null)
            return;

        _billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // Only the flag is cleared; the next request reconnects through
                // executeServiceRequest.
                _connected = false;
            }

            @Override
            public void onBillingSetupFinished(int responseCode) {
                Log.d(TAG, "onBillingSetupFinished " + responseCode);

                if (checkResponse(responseCode)) {
                    _connected = true;

                    executeOnSuccess.run();
                }
            }
        });
    }

    // RSGMessageEndpoint

    @Override
    protected void handleMessage(String action, String message) {
        // Actions other than these three are ignored.
        switch (action) {
            case ACTION_INITIALIZE:
                // The message is JSON such as {"products":["a","b"]}.
                _initializeRequest = new Gson().fromJson(message, InitializeRequest.class);

                queryInventory(_initializeRequest.products);
                break;
            case ACTION_PURCHASE:
                // For purchase and consume, the data is the raw product id or purchase token, not
                // JSON.
                purchase(message);
                break;
            case ACTION_CONSUME:
                consume(message);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // When the client is ready, it is ended and dropped; after that, executeServiceRequest and
        // startServiceConnection do nothing.
        if (_billingClient != null && _billingClient.isReady()) {
            _billingClient.endConnection();
            _billingClient = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
        // An OK response with a null purchase list sends nothing.
        if (checkResponse(responseCode))
            if (purchases != null)
                handlePurchases(purchases);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Before init, nothing is queried; without cached details the whole inventory is fetched
        // again, otherwise only purchases are refreshed.
        if (_initializeRequest != null)
            if (_skuDetailsList == null)
                queryInventory(_initializeRequest.products);
            else
                queryPurchases();
    }
}
