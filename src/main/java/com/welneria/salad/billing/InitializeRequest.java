/*
 * Holds the product ids parsed from the init command's JSON.
 */
package com.welneria.salad.billing;

import java.util.List;

public class InitializeRequest {
    public List<String> products;
}
