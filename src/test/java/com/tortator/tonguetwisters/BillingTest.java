/*
 * Drives in-app billing through One and IabHelper. It covers setup binding the store service that
 * the base class installs, the inventory query, the purchase flow started by the drawer's
 * remove-ads item, and store results fed back through onActivityResult. It also checks IabHelper's
 * guards on a bare helper and PurchaseSecurity.verifyPurchase with a freshly generated key pair.
 * Helper failures are read from the "TrivialDrive" log through logged.
 */
package com.tortator.tonguetwisters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import app.security.PurchaseSecurity;
import app.ui.billing.IabHelper;
import app.ui.billing.IabResult;
import app.ui.billing.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BillingTest extends AppTestBase {

    @Test
    public void setupBindsTheStoreAndTheInventoryQueryReachesOne() throws Exception {
        ActivityController<One> controller = Robolectric.buildActivity(One.class);
        List<IabResult> inventory = new ArrayList<>();
        // The listener is set on the built but not yet created activity, so it is in place before
        // setup starts billing and the query that follows.
        controller.get().gotInventoryListener = new IabHelper.InventoryListener() {
            @Override
            public void onQueryInventoryFinished(IabResult result, List<String> ownedSkus) {
                assertTrue(ownedSkus.isEmpty());
                inventory.add(result);
            }
        };
        One one = controller.setup().get();
        assertTrue(one.billingHelper.setupDone);
        // The query finishes asynchronously; the loop alternates 10 ms sleeps with idling the main
        // looper, up to 200 rounds or about 2 seconds, and stops once a result is recorded.
        for (int i = 0; i < 200 && inventory.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Response 0 is success, and asyncInProgress back at false shows the query released the
        // helper's one-operation lock.
        assertEquals(0, inventory.get(0).response);
        assertFalse(one.billingHelper.asyncInProgress);
    }

    @Test
    public void withoutTheStoreSetupReportsBillingUnavailable() {
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        // With no resolve info for the bind intent there is no service to bind, so setup fails and
        // setupDone stays false.
        shadowOf(app.getPackageManager()).removeResolveInfosForIntent(bind, "com.android.vending");
        One one = start(One.class);
        assertFalse(one.billingHelper.setupDone);
        assertTrue(logged("Problem setting up in-app billing: Billing service unavailable on device."));
    }

    @Test
    public void removeAdsLaunchesTheStoreAndUnpaidOutcomesKeepPremiumLocked() {
        One one = start(One.class);
        // The item launches the store's purchase activity for sku "test_tongue", and the helper
        // keeps request code 10019 to match the result later.
        one.onNavigationItemSelected(new RoboMenuItem(R.id.removeAds));
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending.billing.PURCHASE", store.getAction());
        assertEquals("test_tongue", store.getStringExtra("sku"));
        assertEquals(10019, one.billingHelper.requestCode);

        // The first flow is still pending, so a second tap is refused with the async-in-progress
        // error instead of launching the store again.
        one.onNavigationItemSelected(new RoboMenuItem(R.id.removeAds));
        assertTrue(logged("Error launching purchase flow. Another async operation in progress."));

        // A canceled result with code 1 is reported as -1005, User Cancelled, and ends the pending
        // operation so the tap below can start a new flow.
        one.onActivityResult(10019, Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
        assertTrue(logged("Error purchasing: User canceled. (response: -1005:User Cancelled)"));

        one.onNavigationItemSelected(new RoboMenuItem(R.id.removeAds));
        // This signature doesn't verify against the app's key, so the purchase is refused, premium
        // stays locked and ads are not turned off.
        one.onActivityResult(10019, Activity.RESULT_OK, purchase("{\"productId\":\"test_tongue\"}", "c2lnbmVk"));
        assertTrue(logged("Error purchasing: Signature verification failed for sku test_tongue"));
        assertFalse(one.premiumPurchased);
        // The default "yes" makes an unset preference count as ads still on.
        assertNotEquals("no", prefs("noreklama").getString("reklama", "yes"));
    }

    @Test
    public void purchaseResultsReachTheListenerWithTheirCodes() {
        One one = start(One.class);
        IabHelper helper = one.billingHelper;
        List<IabResult> results = new ArrayList<>();
        List<Purchase> purchases = new ArrayList<>();
        // Replacing One's listener captures every result and purchase the helper reports.
        helper.purchaseListener = (result, purchase) -> {
            results.add(result);
            purchases.add(purchase);
        };
        // Setting the request code here, and the async flag in the loop, stands for a launched
        // flow without going through the store.
        helper.requestCode = 10019;
        // Each row holds the result code, the returned intent and the expected response: no intent
        // gives -1002, unparsable purchase JSON -1002, parsable but unverified -1003, code 0
        // without purchase data -1008, canceled -1005, an unknown result code -1006, and a code 7
        // passed as a long comes back as 7.
        Object[][] outcomes = {
                {Activity.RESULT_OK, null, -1002},
                {Activity.RESULT_OK, purchase("not json", "c2lnbmVk"), -1002},
                {Activity.RESULT_OK, purchase("{\"productId\":\"test_tongue\"}", "c2lnbmVk"), -1003},
                {Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0), -1008},
                {Activity.RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1), -1005},
                {Activity.RESULT_FIRST_USER, new Intent().putExtra("RESPONSE_CODE", 0), -1006},
                {Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 7L), 7},
        };
        for (Object[] outcome : outcomes) {
            results.clear();
            purchases.clear();
            // Every outcome, success or not, must clear the flag again, which the assertion after
            // the call checks.
            helper.asyncInProgress = true;
            one.onActivityResult(10019, (Integer) outcome[0], (Intent) outcome[1]);
            assertEquals(outcome[2], results.get(0).response);
            assertFalse(helper.asyncInProgress);
            // Only the verification failure passes the parsed purchase along; every other row
            // reports null.
            if (results.get(0).response == -1003) {
                assertEquals("test_tongue", purchases.get(0).sku);
            } else {
                assertNull(purchases.get(0));
            }
        }
        results.clear();
        // A request code other than the recorded 10019 is ignored and reaches no listener.
        one.onActivityResult(1, Activity.RESULT_OK, null);
        assertTrue(results.isEmpty());
    }

    @Test
    public void helperRefusesWorkBeforeSetupDuringAnotherOperationAndAfterDispose() throws Exception {
        // A helper built directly never ran setup, so checkSetupDone throws, while the async
        // guards below work without setup.
        IabHelper helper = new IabHelper(app, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        assertThrows(IllegalStateException.class, () -> helper.checkSetupDone("queryInventory"));
        helper.startAsyncOperation("first");
        // Only one async operation may run until flagEndAsync clears it; after dispose,
        // checkNotDisposed throws.
        assertThrows(IabHelper.AsyncInProgressException.class, () -> helper.startAsyncOperation("second"));
        helper.flagEndAsync();
        helper.startAsyncOperation("third");
        helper.dispose();
        assertThrows(IllegalStateException.class, helper::checkNotDisposed);
    }

    @Test
    public void verifyPurchaseAcceptsOnlyAMatchingSignatureUnderARealKey() throws Exception {
        // A real 1024-bit RSA pair signs the data with SHA1withRSA, encoded as Base64 without line
        // wraps, which is the form verifyPurchase accepts in the first assertion.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String key = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
        String data = "{\"productId\":\"test_tongue\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);

        assertTrue(PurchaseSecurity.verifyPurchase(key, data, signature));
        // A single extra space in the data, a key string other than the pair's, an undecodable
        // signature, and each empty argument all give false rather than an exception.
        assertFalse(PurchaseSecurity.verifyPurchase(key, data + " ", signature));
        assertFalse(PurchaseSecurity.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", data, signature));
        assertFalse(PurchaseSecurity.verifyPurchase(key, data, "%%%"));
        assertFalse(PurchaseSecurity.verifyPurchase("", data, signature));
        assertFalse(PurchaseSecurity.verifyPurchase(key, "", signature));
        assertFalse(PurchaseSecurity.verifyPurchase(key, data, ""));
    }

    /**
     * Builds the intent the store returns: response 0 with the purchase JSON and its signature in
     * the extras the helper reads.
     */
    static Intent purchase(String json, String signature) {
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", json)
                .putExtra("INAPP_DATA_SIGNATURE", signature);
    }

    /**
     * Matching by substring lets the check hold when the helper adds text around a message; the
     * log is not cleared within a test, so earlier lines still count.
     */
    static boolean logged(String message) {
        return ShadowLog.getLogsForTag("TrivialDrive").stream().anyMatch(log -> log.msg.contains(message));
    }
}
