package app.ads.setup.init;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Starts the ads SDK; the listener hears when it completes.
 */
public final class AdsInitializer {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        MobileAds.initialize(context, listener);
    }
}
