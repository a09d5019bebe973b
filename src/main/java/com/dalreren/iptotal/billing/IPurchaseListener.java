/*
 * Callback for a purchase: either the parsed Purchase, or an error status code.
 */
package com.dalreren.iptotal.billing;

/**
 * Called when {@link IInAppBillingService} responds about purchase result
 */

public interface IPurchaseListener {
    void onPurchaseFinish(final Purchase purchase);

    void onPurchaseError(final int status);
}
