// Stand-in for Google Mobile Ads' ad listener, an ad service that is not rebuilt here: the six
// callbacks the screens override, none of which the stand-in calls, as it serves no ads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
