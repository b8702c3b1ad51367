// Stand-in for Google Mobile Ads' banner view, an ad service that is not rebuilt here: a plain
// View that the layouts hold. It logs each request and serves no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        Log.d("Ads", "Banner ad requested; the stand-in serves none.");
    }

    public void setAdListener(AdListener listener) {
    }
}
