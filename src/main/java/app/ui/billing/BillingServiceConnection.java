/*
 * Completes IabHelper setup once the platform binds the billing service. The connect callback
 * stores the service on the helper, asks whether in-app billing is supported and reports one
 * IabResult to the setup listener. The disconnect callback clears the stored service.
 */
package app.ui.billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

/**
 * Relays the connection to the store's billing service: on connection it checks that in-app
 * billing is supported, marks the helper set up when it is, and tells the listener the result.
 */
public class BillingServiceConnection implements ServiceConnection {
    public final IabHelper helper;
    public final IabHelper.SetupFinishedListener listener;

    public BillingServiceConnection(IabHelper helper, IabHelper.SetupFinishedListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // A helper disposed before the bind completed gets neither a service nor a listener call.
        if (helper.disposed) {
            return;
        }
        helper.logDebug("Billing service connected.");
        helper.service = IInAppBillingService.Stub.asInterface(binder);
        IabResult result;
        try {
            int response = helper.service.isBillingSupported(3, helper.context.getPackageName(), "inapp");
            // Only 0 counts as supported and sets setupDone, which IabHelper.checkSetupDone
            // requires; any other code reaches the listener unchanged.
            if (response == 0) {
                helper.setupDone = true;
                result = new IabResult(0, "Setup successful.");
            } else {
                result = new IabResult(response, "In-app billing is not supported.");
            }
        } catch (RemoteException e) {
            // -1001 is the local code that IabHelper.getResponseDesc names Remote Exception.
            result = new IabResult(-1001, "Remote exception while setting up in-app billing.");
        }
        listener.onSetupFinished(result);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.logDebug("Billing service disconnected.");
        // setupDone is not touched here.
        helper.service = null;
    }
}
