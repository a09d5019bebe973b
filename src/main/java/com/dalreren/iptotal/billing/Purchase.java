/*
 * Holds one purchase record parsed from billing JSON; Gson matches fields by name, so field names
 * must equal the JSON keys.
 */
package com.dalreren.iptotal.billing;

/**
 * A purchase as the billing service's purchase data JSON gives it; Gson fills the fields.
 */
public class Purchase {
    private String orderId;
    private String packageName;
    private String productId;
    private long purchaseTime;
    private int purchaseState;
    private String developerPayload;
    private String purchaseToken;
}
