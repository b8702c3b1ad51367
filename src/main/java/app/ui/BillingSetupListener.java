/*
 * Reacts to the end of in-app billing setup. A non-zero response is reported through the owner's
 * logError and nothing else happens. On success it takes the owner's billing helper and inventory
 * listener, runs the helper's checks, starts an async operation, and runs an InventoryQueryTask on
 * a new thread, handing it the listener and a Handler.
 */
package app.ui;

import android.os.Handler;
import android.util.Log;

import app.ui.billing.IabHelper;
import app.ui.billing.IabResult;
import app.ui.billing.InventoryQueryTask;

import com.tortator.tonguetwisters.One;

public class BillingSetupListener implements IabHelper.SetupFinishedListener {
    public final One owner;

    public BillingSetupListener(One owner) {
        this.owner = owner;
    }

    public void onSetupFinished(IabResult result) {
        Log.d("TrivialDrive", "Setup finished.");
        // Any non-zero response counts as failure and returns before the helper is touched, so no
        // inventory query starts.
        if (result.response != 0) {
            this.owner.logError("Problem setting up in-app billing: " + result);
            return;
        }
        Log.d("TrivialDrive", "Setup successful. Querying inventory.");
        try {
            if (false) {
                throw (IabHelper.AsyncInProgressException) null;
            }
            IabHelper helper = owner.billingHelper;
            IabHelper.InventoryListener listener = owner.gotInventoryListener;
            // new Handler() binds to the Looper of the thread running this callback, so that
            // thread must have a Looper.
            Handler handler = new Handler();
            // The checks run before the operation is started, so a disposed or unfinished helper
            // stops the query before a thread exists.
            helper.checkNotDisposed();
            helper.checkSetupDone("queryInventory");
            helper.startAsyncOperation("refresh inventory");
            // the inventory is queried on a background thread
            new Thread(new InventoryQueryTask(helper, false, null, null, listener, handler)).start();
        } catch (IabHelper.AsyncInProgressException ignored) {
        }
    }
}
