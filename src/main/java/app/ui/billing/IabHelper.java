/*
 * Holds the state of one billing session and the calls that use it. The helper becomes usable once
 * BillingServiceConnection stores the service and sets setupDone. startAsyncOperation and
 * flagEndAsync allow at most one async operation, and that flag is shared with
 * InventoryQueryTask's thread. launchPurchaseFlow gets a buy intent and keeps requestCode,
 * purchaseListener and purchasingItemType for the activity result, and dispose unbinds, so later
 * checked calls throw IllegalStateException.
 */
package app.ui.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import java.util.List;

/**
 * One's link to the store's in-app billing service. One binds it through BillingServiceConnection,
 * runs one async operation at a time through it, launches purchases here and finishes them in
 * One.onActivityResult with the state kept here.
 */
public class IabHelper {
    public Context context;
    public String signatureBase64;
    public boolean debugLog = false;
    public String debugTag = "IabHelper";
    /**
     * Set to true only by BillingServiceConnection when the service reports support; cleared by
     * dispose.
     */
    public boolean setupDone = false;
    public boolean disposed = false;
    public BillingServiceConnection serviceConnection;
    /**
     * Null until the service connects, and null again after a disconnect or dispose.
     */
    public IInAppBillingService service;
    public boolean asyncInProgress = false;
    public String asyncOperation = "";
    /**
     * These three are filled by launchPurchaseFlow only once the store hands out a buy intent;
     * they are kept to match and finish the activity result.
     */
    public int requestCode;
    public String purchasingItemType;
    public PurchaseFinishedListener purchaseListener;

    /**
     * Indexed directly by the store's response codes 0 to 8.
     */
    private static final String[] STORE_CODES = {"OK", "User Canceled", "Service Unavailable",
            "Billing Unavailable", "Item Unavailable", "Developer Error", "Error", "Item Already Owned",
            "Item Not Owned"};
    /**
     * Index i names the local code -1000 - i; null where no local code is used.
     */
    private static final String[] LOCAL_CODES = {null, "Remote Exception", "Bad Response",
            "Signature Verification Failed", "Send Intent Failed", "User Cancelled",
            "Unknown Purchase Response", null, "Missing Purchase Data"};

    public interface SetupFinishedListener {
        void onSetupFinished(IabResult result);
    }

    public interface InventoryListener {
        default void onQueryInventoryFinished(IabResult result, List<String> ownedSkus) {
        }
    }

    public interface PurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, Purchase purchase);
    }

    public static class AsyncInProgressException extends Exception {
        public AsyncInProgressException(String message) {
            super(message);
        }
    }

    public IabHelper(Context ctx, String base64PublicKey) {
        // The application context is kept rather than the one passed in, so the helper does not
        // hold the caller's activity.
        this.context = ctx.getApplicationContext();
        this.signatureBase64 = base64PublicKey;
    }

    public void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    /**
     * operation only names the caller in the log line and the exception message.
     */
    public void checkSetupDone(String operation) {
        if (!setupDone) {
            logError("Illegal state for operation (" + operation + "): billing is not set up.");
            throw new IllegalStateException("Billing is not set up, so " + operation + " cannot run.");
        }
    }

    /**
     * Synchronized with flagEndAsync, which the inventory query calls from its own thread.
     */
    public synchronized void startAsyncOperation(String operation) throws AsyncInProgressException {
        // A second start while one is open throws instead of waiting, so flagEndAsync must run
        // first.
        if (asyncInProgress) {
            throw new AsyncInProgressException("Cannot start " + operation + " while " + asyncOperation
                    + " is in progress.");
        }
        asyncOperation = operation;
        asyncInProgress = true;
        logDebug("Starting async operation: " + operation);
    }

    public synchronized void flagEndAsync() {
        logDebug("Ending async operation: " + asyncOperation);
        asyncOperation = "";
        asyncInProgress = false;
    }

    public void logDebug(String msg) {
        if (debugLog) {
            Log.d(debugTag, msg);
        }
    }

    public void logError(String msg) {
        Log.e(debugTag, "In-app billing error: " + msg);
    }

    /**
     * Codes 0 to 8 read STORE_CODES, and codes -1000 to -1008 read LOCAL_CODES at -1000 - code;
     * anything else, or a null slot, gives Unknown. For example, 3 gives "3:Billing Unavailable",
     * -1003 gives "-1003:Signature Verification Failed" and -1007 gives "-1007:Unknown".
     */
    public static String getResponseDesc(int code) {
        String desc = null;
        if (code >= 0 && code < STORE_CODES.length) {
            desc = STORE_CODES[code];
        } else if (code <= -1000 && code > -1000 - LOCAL_CODES.length) {
            desc = LOCAL_CODES[-1000 - code];
        }
        return code + ":" + (desc == null ? "Unknown" : desc);
    }

    /**
     * Unbinds from the service when connected and leaves the helper unusable.
     */
    public void dispose() {
        logDebug("Disposing.");
        setupDone = false;
        // Unbinding needs both the service and the connection; a helper whose service never
        // connected is only marked disposed.
        if (service != null && serviceConnection != null) {
            context.unbindService(serviceConnection);
        }
        disposed = true;
        context = null;
        serviceConnection = null;
        service = null;
        purchaseListener = null;
    }

    /**
     * Asks the store for a buy intent for the in-app item sku and starts it for a result with
     * requestCode, which One.onActivityResult then finishes. A failure reaches the listener at once,
     * with a non-zero response, and ends the async operation.
     */
    public void launchPurchaseFlow(Activity act, String sku, int requestCode, PurchaseFinishedListener listener,
            String payload) throws AsyncInProgressException {
        checkNotDisposed();
        checkSetupDone("launchPurchaseFlow");
        // Both checks run before the flag is set, so a disposed or unready helper throws without
        // leaving an async operation open.
        startAsyncOperation("launchPurchaseFlow");
        IabResult failure;
        try {
            Bundle answer = service.getBuyIntent(3, context.getPackageName(), sku, "inapp", payload);
            int response = answer.getInt("RESPONSE_CODE");
            // On success the method returns without calling the listener and leaves the async
            // operation open; only the failure paths below end it here.
            if (response == 0) {
                PendingIntent buyIntent = answer.getParcelable("BUY_INTENT");
                // These are stored only after the store answers 0, so a failed launch leaves the
                // earlier purchase state in place.
                this.requestCode = requestCode;
                purchaseListener = listener;
                purchasingItemType = "inapp";
                act.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
                return;
            }
            logError("Unable to buy item: " + getResponseDesc(response));
            failure = new IabResult(response, "Unable to buy item");
        } catch (IntentSender.SendIntentException e) {
            // -1004 and -1001 are the local codes that getResponseDesc names Send Intent Failed
            // and Remote Exception.
            failure = new IabResult(-1004, "Failed to send the buy intent.");
        } catch (RemoteException e) {
            failure = new IabResult(-1001, "Remote exception while starting the purchase.");
        }
        // The operation ends before the listener runs, so the listener can start another one
        // without AsyncInProgressException.
        flagEndAsync();
        if (listener != null) {
            listener.onPurchaseFinished(failure, null);
        }
    }
}
