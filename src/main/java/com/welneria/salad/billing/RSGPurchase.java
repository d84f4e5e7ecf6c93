/*
 * One purchase sent as JSON in each onPurchased message.
 */
package com.welneria.salad.billing;

public class RSGPurchase {
    public String purchaseToken;
    public String productId;
}
