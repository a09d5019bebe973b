package com.dalreren.iptotal.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;
import com.dalreren.iptotal.R;
import com.dalreren.iptotal.billing.Purchase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {
    private static final String PURCHASE = "{\"orderId\": \"GPA.1\", \"packageName\": \"com.dalreren.iptotal\","
            + " \"productId\": \"sku\", \"purchaseTime\": 1, \"purchaseState\": 0, \"purchaseToken\": \"t\"}";
    private final Application application = RuntimeEnvironment.getApplication();

    /** A billing screen that keeps what reached it. */
    public static class Buyer extends PurchaseActivity {
        Purchase finished;
        /**
         * Starts as a non-null marker, so a null after readBoughtItem proves the callback ran and
         * answered null.
         */
        String boughtItem = "not answered";

        @Override
        public void onPurchaseFinish(Purchase purchase) {
            finished = purchase;
            super.onPurchaseFinish(purchase);
        }

        void readBoughtItem() {
            getBoughtItem(response -> boughtItem = response);
            // Runs what was posted to the main looper, so the answer has arrived before the caller
            // checks it.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Buyer buyer() {
        return Robolectric.buildActivity(Buyer.class).setup().get();
    }

    /** Makes the billing service stand-in the one that the Play Store's bind intent reaches. */
    private void installBillingStandIn() {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = "com.android.vending";
        resolveInfo.serviceInfo.name = InAppBillingService.class.getName();
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(bind, resolveInfo);
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", InAppBillingService.class.getName()),
                Robolectric.setupService(InAppBillingService.class).onBind(bind));
    }

    @After
    public void unpay() {
        InAppBillingService.setOwnedItem(null);
    }

    @Test
    public void withoutBillingServiceNothingIsBoughtOrRead() {
        Buyer buyer = buyer();
        buyer.makePurchase();
        assertNull(shadowOf(buyer).getLastIntentSenderRequest());
        buyer.readBoughtItem();
        // Null rather than the marker: the read ran and found no service to ask.
        assertNull(buyer.boughtItem);
    }

    @Test
    public void standInAnswersUnpaidUntilATestGivesItAnItem() {
        installBillingStandIn();
        Buyer buyer = buyer();
        buyer.readBoughtItem();
        assertNull(buyer.boughtItem);
        InAppBillingService.setOwnedItem(PURCHASE);
        buyer.readBoughtItem();
        assertEquals(PURCHASE, buyer.boughtItem);
    }

    @Test
    public void purchaseResultReachesTheScreenOrShowsIncorrectResponse() {
        installBillingStandIn();
        Buyer buyer = buyer();
        buyer.makePurchase();
        shadowOf(Looper.getMainLooper()).idle();
        // The request code the screen starts the buy intent with; the results below are replayed
        // with the same code.
        assertEquals(1100, shadowOf(buyer).getLastIntentSenderRequest().requestCode);
        buyer.onActivityResult(1100, Activity.RESULT_OK,
                new Intent().putExtra("PURCHASE_DATA", PURCHASE).putExtra("INAPP_DATA_SIGNATURE", "signature"));
        assertNotNull(buyer.finished);

        buyer.makePurchase();
        shadowOf(Looper.getMainLooper()).idle();
        // RESULT_OK without data shows the incorrect_response alert instead of handing on a
        // Purchase.
        buyer.onActivityResult(1100, Activity.RESULT_OK, null);
        assertEquals(buyer.getString(R.string.incorrect_response),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
