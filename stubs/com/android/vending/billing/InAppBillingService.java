package com.android.vending.billing;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;

/**
 * Stand-in for the Play Store's billing service, which is not rebuilt here. It answers unpaid:
 * billing is supported, nothing is owned, and a buy request hands out an intent for a purchase
 * screen that no one completes. Only a test's own call to {@link #setOwnedItem} gives it an item.
 */
public class InAppBillingService extends Service {
    private static String ownedItem;

    public static void setOwnedItem(String purchaseData) {
        ownedItem = purchaseData;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new IInAppBillingService.Stub() {
            @Override
            public int isBillingSupported(int apiVersion, String packageName, String type) {
                return 0;
            }

            @Override
            public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
                                       String developerPayload) {
                Intent buy = new Intent("com.android.vending.billing.PURCHASE")
                        .setPackage("com.android.vending").putExtra("sku", sku);
                Bundle bundle = new Bundle();
                bundle.putInt("RESPONSE_CODE", 0);
                bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(InAppBillingService.this, 0, buy,
                        PendingIntent.FLAG_IMMUTABLE));
                return bundle;
            }

            @Override
            public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
                ArrayList<String> items = new ArrayList<>();
                if (ownedItem != null) {
                    items.add(ownedItem);
                }
                Bundle bundle = new Bundle();
                bundle.putInt("RESPONSE_CODE", 0);
                // Only the item list is filled, and here it holds purchase JSON; the Play
                // service's answer also has INAPP_PURCHASE_DATA_LIST and
                // INAPP_DATA_SIGNATURE_LIST, and its item list holds product ids.
                bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items);
                return bundle;
            }
        };
    }
}
