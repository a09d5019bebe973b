/*
 * Runs in-app billing through a BillingClient. makePurchase and getBoughtItem each create a new
 * client, and its setup callback then either starts a purchase with this activity as the listener
 * or reads the purchase list. All methods share one field for the client. onActivityResult
 * forwards the buy request's result to it, and both purchase callbacks destroy it and clear the
 * field. Error codes from setup or purchase are shown as alert dialogs through handlePurchaseError
 * and showAlert.
 */
package com.dalreren.iptotal.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.dalreren.iptotal.R;
import com.dalreren.iptotal.billing.BillingClient;
import com.dalreren.iptotal.billing.IBillingSetupListener;
import com.dalreren.iptotal.billing.IGetBoughtItemListener;
import com.dalreren.iptotal.billing.IPurchaseListener;
import com.dalreren.iptotal.billing.Purchase;

public class PurchaseActivity extends AppCompatActivity implements IPurchaseListener {
    /**
     * Each makePurchase or getBoughtItem call replaces the client held here. It is null again
     * after a purchase finishes or fails.
     */
    private BillingClient billingClient;

    public void makePurchase() {
        // The setup callback reads this field, so it depends on the constructor having returned
        // and the field being assigned first.
        billingClient = new BillingClient(this, new IBillingSetupListener() {
            @Override
            public void onSetupFinish(int setupResult) {
                // Any result but RESULT_OK is shown as an error and no purchase starts.
                if (setupResult != BillingClient.RESULT_OK) {
                    handlePurchaseError(setupResult);
                    return;
                }

                // This activity is passed as the IPurchaseListener, so the outcome comes back to
                // onPurchaseError or onPurchaseFinish.
                billingClient.makePurchase(PurchaseActivity.this);
            }
        });
    }

    @Override
    public void onPurchaseError(int errorId) {
        // The alert is shown first, then the client is released. Another purchase needs a new
        // makePurchase call.
        handlePurchaseError(errorId);
        billingClient.destroy();
        billingClient = null;
    }

    @Override
    public void onPurchaseFinish(Purchase purchase) {
        // The Purchase argument is not used here. The method only releases the client.
        billingClient.destroy();
        billingClient = null;
    }

    protected void showAlert(int messageId) {
        AlertDialog.Builder dialogBuilder =
                new AlertDialog.Builder(this);
        // The dialog shows one string resource and a single OK button that only dismisses it.
        dialogBuilder.setMessage(messageId);
        dialogBuilder.setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialogBuilder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The buy request's result goes to the billing client. All others take the default path.
        if (requestCode == BillingClient.BUY_REQUEST_CODE) {
            // Forwarding uses the field, so it must still hold the client that started the
            // purchase.
            billingClient.handlePurchaseResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void getBoughtItem(final IGetBoughtItemListener listener) {
        billingClient = new BillingClient(this, new IBillingSetupListener() {
            @Override
            public void onSetupFinish(int setupResult) {
                // A nonzero setup code gives the listener null. Otherwise the listener gets the
                // string from getPurchaseList.
                if (setupResult != 0) {
                    listener.onItemGet(null);
                    return;
                }

                String boughtItems = billingClient.getPurchaseList(PurchaseActivity.this);
                listener.onItemGet(boughtItems);
            }
        });
    }

    private void handlePurchaseError(int errorId) {
        // Codes other than the connection and bad response errors show no alert.
        switch (errorId) {
            case BillingClient.RESULT_CONNECTION_ERROR:
                showAlert(R.string.google_play_error);
                break;
            case BillingClient.RESULT_BAD_RESPONSE_ERROR:
                showAlert(R.string.incorrect_response);
            default:
                break;
        }
    }
}
