/*
 * One product entry in the onInventory JSON array.
 */
package com.welneria.salad.billing;

public class RSGProduct {
    public String id;
    public String title;
    public String description;
    public String price;
}
