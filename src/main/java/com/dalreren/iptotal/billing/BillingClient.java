/*
 * Wraps the Google Play in-app billing service for one product. The constructor binds to the
 * service and reports the outcome once through the setup listener. The service field is set only
 * when the connection callback fires, just before that report, so makePurchase and getPurchaseList
 * must wait for it. makePurchase requests a buy intent and launches it from the PurchaseActivity,
 * which must then pass its result to handlePurchaseResult. That method parses the returned JSON
 * into a Purchase and reports to the purchase listener; destroy unbinds the service.
 */
package com.dalreren.iptotal.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.AndroidException;

import com.android.vending.billing.IInAppBillingService;
import com.dalreren.iptotal.activity.PurchaseActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps request to google play api running in background presented by {@link IInAppBillingService}
 */
public class BillingClient {
    //billing service info
    private static final String BILLING_PACKAGE = "com.android.vending";
    /**
     * Together with BILLING_PACKAGE, this builds the intent that init resolves and binds, limited
     * to the Play Store package.
     */
    private static final String BILLING_ACTION = "com.android.vending.billing.InAppBillingService.BIND";
    private static final int BILLING_API_VERSION = 3;
    //avaliable products
    private static final String SKU_REMOVE_ADS = "sku";
    //test skus, for dev testing only
    private static final String SKU_TEST_PURCHASE = "android.test.purchased";
    private static final String SKU_TEST_CANCEL = "android.test.canceled";
    private static final String SKU_TEST_REFUNDED = "android.test.refunded";
    private static final String SKU_TEST_UNAVAILABLE = "android.test.item_unavailable";
    /**
     * Responses from billing api.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_USER_CANCELED = 1;
    public static final int RESULT_SERVICE_UNAVAILABLE = 2;
    public static final int RESULT_BILLING_UNAVAILABLE = 3;
    public static final int RESULT_ITEM_UNAVAILABLE = 4;
    public static final int RESULT_DEVELOPER_ERROR = 5;
    public static final int RESULT_ERROR = 6;
    public static final int RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int RESULT_ITEM_NOT_OWNED = 8;
    // custom error codes
    public static final int RESULT_CONNECTION_ERROR = 1000;
    /**
     * These custom codes lie above the API's codes 0 to 8. 1000 is used when a remote call throws,
     * and 1002 when a result intent is missing or its data is absent or unparseable.
     */
    public static final int RESULT_BAD_RESPONSE_ERROR = 1002;
    //some constants
    private static final String RESPONSE_CODE_KEY = "RESPONSE_CODE";
    private static final String BUY_INTENT_KEY = "BUY_INTENT";
    private static final String INAPP_PURCHASE_DATA_KEY = "PURCHASE_DATA";
    private static final String INAPP_DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";
    private static final String RESPONSE_INAPP_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
    private static final String ITEM_IN_APP = "inapp";
    /**
     * Request code the buy flow is started with; onActivityResult of the activity receives it
     * back.
     */
    public static final int BUY_REQUEST_CODE = 1100;
    private static final String DEVELOPER_PAYLOAD = "dev_payload";
    //api for in-app billing service
    private IInAppBillingService service;
    private ServiceConnection connection;
    private PurchaseActivity context;
    /**
     * Held from makePurchase until one result is reported, then set to null on each reporting
     * path, so every purchase is reported once.
     */
    private IPurchaseListener purchaseListener;
    private IBillingSetupListener setupListener;


    /**
     * Binding starts immediately. If no billing service resolves, the setup listener is called
     * before the constructor returns.
     */
    public BillingClient(PurchaseActivity context, IBillingSetupListener setupListener) {
        this.context = context;
        this.setupListener = setupListener;
        init();
    }

    /**
     * Returns the first owned item's JSON from callGetPurchase, or null when the remote call
     * throws, the response code is an error, or nothing is owned.
     */
    @Nullable
    public String getPurchaseList(Context context) {
        try {
            return callGetPurchase();
        } catch (RemoteException e) {
            L.e(e);
            return null;
        }
    }

    // Purchase verification is not implemented
    private void verifyPurchase() {
      }

    //call purchase api in google play service
    public void makePurchase(IPurchaseListener purchaseListener) {
        try {
            // Stored before the call because callPurchase reports API errors to it directly.
            this.purchaseListener = purchaseListener;
            callPurchase();
        } catch (AndroidException e) {
            // AndroidException covers both RemoteException and SendIntentException, so either
            // failure is reported as RESULT_CONNECTION_ERROR.
            L.e(e);
            this.purchaseListener.onPurchaseError(RESULT_CONNECTION_ERROR);
            this.purchaseListener = null;
        }
    }

    //called by activity on activity result
    public void handlePurchaseResult(int resultCode, Intent data) {
        // Any result other than Activity.RESULT_OK returns without calling or clearing the
        // listener.
        if (resultCode != Activity.RESULT_OK) return;
        if (data == null) {
            L.v("Null data after activity response");
            purchaseListener.onPurchaseError(RESULT_BAD_RESPONSE_ERROR);
            purchaseListener = null;
            return;
        }
        Bundle bundle = data.getExtras();
        int responseCode = getResponseCode(bundle);
        if (responseCode != BillingClient.RESULT_OK) {
            L.v("Buy request response with error code - " + responseCode);
            purchaseListener.onPurchaseError(responseCode);
            purchaseListener = null;
            return;
        }
        String purchaseDataText = data.getStringExtra(INAPP_PURCHASE_DATA_KEY);
        String signature = data.getStringExtra(INAPP_DATA_SIGNATURE);
        if (purchaseDataText == null || signature == null) {
            L.v("Buy request return null purchase data or signature");
            purchaseListener.onPurchaseError(RESULT_BAD_RESPONSE_ERROR);
            purchaseListener = null;
        } else {
            L.v("Purchase data - " + purchaseDataText);
            L.v("Signature - " + signature);
            // Example: an intent with code 0, data and signature reaches here, but if the data
            // isn't valid JSON, parseResponse gives null and the listener gets 1002.
            Purchase purchase = parseResponse(purchaseDataText);
            if (purchase == null) {
                L.v("Buy request can not be parsed");
                purchaseListener.onPurchaseError(RESULT_BAD_RESPONSE_ERROR);
                purchaseListener = null;
                return;
            }
            verifyPurchase();
            purchaseListener.onPurchaseFinish(purchase);
            purchaseListener = null;
        }
    }

    public void destroy() {
        // Unbinds only while connected, so after a disconnect, or when no service was bound,
        // nothing is unbound.
        if (service != null) context.unbindService(connection);
    }

    @Nullable
    private Purchase parseResponse(String response) {
        try {
            // Gson fills Purchase fields from matching JSON keys; malformed JSON throws
            // JsonSyntaxException, which becomes null.
            return new Gson().fromJson(response, Purchase.class);
        } catch (JsonSyntaxException e) {
            L.e(e);
            return null;
        }

    }

    private String callGetPurchase() throws RemoteException {
        String packageName = context.getPackageName();
        // A null continuation token asks for the first page of owned inapp items.
        Bundle response = service.getPurchases(BILLING_API_VERSION, packageName, ITEM_IN_APP, null);
        L.v("Owned items response - " + response);
        if (getResponseCode(response) != BillingClient.RESULT_OK) return null;
        ArrayList<String> purchaseData = response.getStringArrayList(RESPONSE_INAPP_ITEM_LIST);
        if (purchaseData == null || purchaseData.size() == 0) {
            return null;
        } else {
            // Only the first entry is returned, and any further owned items are ignored.
            return purchaseData.get(0);
        }
    }


    private void callPurchase() throws RemoteException, IntentSender.SendIntentException {
        String packageName = context.getPackageName();
        Bundle buyIntentBundle = service.getBuyIntent(BILLING_API_VERSION, packageName, SKU_REMOVE_ADS, ITEM_IN_APP, DEVELOPER_PAYLOAD);
        int responseCode = getResponseCode(buyIntentBundle);
        // An error here, for example 7 for an item already owned, goes to the listener straight
        // away and no purchase screen is launched.
        if (responseCode != BillingClient.RESULT_OK) {
            purchaseListener.onPurchaseError(responseCode);
            purchaseListener = null;
            return;
        }
        PendingIntent pendingIntent = buyIntentBundle.getParcelable(BUY_INTENT_KEY);
        IntentSender intentSender = pendingIntent.getIntentSender();
        // The purchase screen runs in Play's activity, and its result comes back to the context's
        // onActivityResult with BUY_REQUEST_CODE. The empty Intent and zero flags add nothing to
        // it.
        context.startIntentSenderForResult(intentSender, BUY_REQUEST_CODE, new Intent(), 0, 0, 0);
    }

    private void init() {
        connection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                L.v("Connection to billing service closed");
                service = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // The binder is wrapped before the support check, which needs service.
                service = IInAppBillingService.Stub.asInterface(binder);
                int billingStatus = isBillingSupported(context);
                if (billingStatus != BillingClient.RESULT_OK) {
                    L.v("Billing is not support, error code - " + billingStatus);
                } else {
                    L.v("Billing supported");
                }
                // The listener hears the support status, or RESULT_CONNECTION_ERROR if that check
                // threw.
                setupListener.onSetupFinish(billingStatus);
                setupListener = null;
            }
        };
        Intent serviceIntent = new Intent(BILLING_ACTION);
        serviceIntent.setPackage(BILLING_PACKAGE);
        PackageManager packageManager = context.getPackageManager();
        // Checks that some service answers the intent before binding. A device without one gets
        // RESULT_BILLING_UNAVAILABLE at once instead of a connection that never comes.
        List<ResolveInfo> intentServices = packageManager.queryIntentServices(serviceIntent, 0);
        if (intentServices != null && !intentServices.isEmpty()) {
            // BIND_AUTO_CREATE starts the service if needed, and onServiceConnected follows later.
            context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE);
        } else {
            setupListener.onSetupFinish(RESULT_BILLING_UNAVAILABLE);
        }

    }

    private int isBillingSupported(Context context) {
        String packageName = context.getPackageName();
        try {
            return service.isBillingSupported(BILLING_API_VERSION, packageName, ITEM_IN_APP);
        } catch (RemoteException e) {
            L.e(e);
            return RESULT_CONNECTION_ERROR;
        }
    }

    /**
     * A missing code counts as RESULT_OK. A Long such as 7L is unboxed, then narrowed to 7, which
     * is RESULT_ITEM_ALREADY_OWNED; any other type must be an Integer for the int cast to succeed.
     */
    private int getResponseCode(Bundle bundle) {
        Object object = bundle.get(RESPONSE_CODE_KEY);
        if (object == null) {
            return RESULT_OK;
        } else if (object instanceof Long) {
            return (int) (long) (Long) object;
        } else {
            return (int) object;
        }
    }

}
