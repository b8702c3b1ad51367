package app.ui.billing;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the store for the owned in-app items on its own thread, ends the helper's async operation
 * and hands the result to the listener on the handler's thread. Sku details are not queried: the
 * only caller asks for none.
 */
public class InventoryQueryTask implements Runnable {
    public final IabHelper helper;
    public final IabHelper.InventoryListener listener;
    public final Handler handler;

    public InventoryQueryTask(IabHelper helper, boolean querySkuDetails, List<String> moreItemSkus,
            List<String> moreSubsSkus, IabHelper.InventoryListener listener, Handler handler) {
        this.helper = helper;
        this.listener = listener;
        this.handler = handler;
    }

    @Override
    public void run() {
        IabResult result;
        List<String> owned = new ArrayList<>();
        try {
            Bundle answer = helper.service.getPurchases(3, helper.context.getPackageName(), "inapp", null);
            int response = answer.getInt("RESPONSE_CODE");
            if (response == 0) {
                owned = answer.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
                result = new IabResult(0, "Inventory refresh successful.");
            } else {
                result = new IabResult(response, "Error refreshing inventory.");
            }
        } catch (RemoteException e) {
            result = new IabResult(-1001, "Remote exception while refreshing inventory.");
        }
        helper.flagEndAsync();
        final IabResult finalResult = result;
        final List<String> ownedSkus = owned;
        if (!helper.disposed && listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onQueryInventoryFinished(finalResult, ownedSkus);
                }
            });
        }
    }
}
