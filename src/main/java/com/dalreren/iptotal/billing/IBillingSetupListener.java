package com.dalreren.iptotal.billing;

/**
 * Invoked when {@link IInAppBillingService} establish connection to google play  billing service
 */

public interface IBillingSetupListener {
    /** called when connection setup completed
     * @param status success value if status = {@link BillingClient#RESULT_OK}, in other case status reports about
     *               error
     */
    void onSetupFinish(int status);
}
