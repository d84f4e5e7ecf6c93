/*
 * Tests the billing endpoint against BillingClient's static CATALOGUE, which holds products a and
 * b, and OWNED_PURCHASES, which holds purchase token-a of product a. Each test refills both maps
 * before launching, then sends init asking for a, b and c, so every test starts after the answers
 * to init.
 */
package com.welneria.salad.billing;

import static com.welneria.backgammondeluxe.RSGMessageHub.received;
import static com.welneria.backgammondeluxe.RSGMessageHub.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.welneria.backgammondeluxe.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BillingEndpointTest {
    /**
     * The expected inventory lists only the found products, in catalogue order, each with id,
     * title, description and price; the requested c is missing.
     */
    private static final String INVENTORY = "BillingEndpoint;onInventory;["
            + "{\"id\":\"a\",\"title\":\"Gold board\",\"description\":\"A board of gold\",\"price\":\"$1.00\"},"
            + "{\"id\":\"b\",\"title\":\"No ads\",\"description\":\"Removes the ads\",\"price\":\"$2.00\"}]";
    private static final String OWNED = "BillingEndpoint;onPurchased;{\"purchaseToken\":\"token-a\",\"productId\":\"a\"}";

    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void launch() {
        // Both maps are static, so they are rebuilt here before the activity reads them; a consume
        // empties OWNED_PURCHASES during a test.
        BillingClient.CATALOGUE.clear();
        BillingClient.CATALOGUE.put("a", new SkuDetails("a", "Gold board", "A board of gold", "$1.00"));
        BillingClient.CATALOGUE.put("b", new SkuDetails("b", "No ads", "Removes the ads", "$2.00"));
        BillingClient.OWNED_PURCHASES.clear();
        BillingClient.OWNED_PURCHASES.put("token-a", new Purchase("a", "token-a"));
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
        send(activity, "BillingEndpoint;init;{\"products\":[\"a\",\"b\",\"c\"]}");
    }

    @Test
    public void initSendsTheProductsFoundThenThePurchasesOwned() {
        assertEquals(Arrays.asList(INVENTORY, OWNED), received());
    }

    @Test
    public void purchaseNeverBuys() {
        send(activity, "BillingEndpoint;purchase;a");
        // The codes 1 and 4 are BillingResponse.USER_CANCELED and ITEM_UNAVAILABLE: a known
        // product's flow ends unpaid, and c, with no details found, is unavailable.
        assertEquals(Collections.singletonList("BillingEndpoint;onError;1"), received());
        send(activity, "BillingEndpoint;purchase;c");
        assertEquals(Collections.singletonList("BillingEndpoint;onError;4"), received());
    }

    @Test
    public void consumeSpendsAnOwnedPurchaseOnce() {
        send(activity, "BillingEndpoint;consume;token-a");
        assertEquals(Collections.singletonList("BillingEndpoint;onConsumed;token-a"), received());
        assertTrue(BillingClient.OWNED_PURCHASES.isEmpty());

        // An unknown token gives error 8, ITEM_NOT_OWNED, while consuming token-a a second time
        // sends no answer at all.
        send(activity, "BillingEndpoint;consume;token-z");
        assertEquals(Collections.singletonList("BillingEndpoint;onError;8"), received());

        send(activity, "BillingEndpoint;consume;token-a");
        assertEquals(Collections.emptyList(), received());
    }

    @Test
    public void resumeAfterInitQueriesThePurchasesAgain() {
        ShadowLog.clear();
        controller.pause().resume();
        // Only checks that the owned purchase is among the answers after resume, whatever else is
        // sent.
        assertTrue(received().contains(OWNED));
    }
}
