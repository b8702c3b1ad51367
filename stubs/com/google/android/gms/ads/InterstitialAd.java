// Stand-in for Google Mobile Ads' interstitial, an ad service that is not rebuilt here. It logs
// each request, serves no ads and so never reports one loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
        Log.d("Ads", "Interstitial ad requested; the stand-in serves none.");
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
