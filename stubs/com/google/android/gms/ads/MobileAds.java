// Stand-in for Google Mobile Ads' entry point, an ad service that is not rebuilt here: there is
// nothing to start, so initialize tells its listener at once that it completed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.d("Ads", "Mobile ads initialized.");
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
