/*
 * Checks the ad setting stored under "reklama" in the "noreklama" preferences against each
 * ad-carrying screen. Every screen starts once with "yes" and once with "no", and the "Ads" log
 * lines from that start and the banner's visibility must match the setting.
 */
package com.tortator.tonguetwisters;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdsTest extends AppTestBase {

    @Test
    public void adsAreRequestedOnYesAndTheBannerHidesOnNo() {
        Class<?>[] screens = {MainActivity.class, MainActivitymedium.class, MainActivitydiff.class, Favorite.class};
        for (String setting : new String[]{"yes", "no"}) {
            prefs("noreklama").edit().putString("reklama", setting).commit();
            for (Class<?> screen : screens) {
                // Clearing the log before each start keeps lines from the previous screen or
                // setting from satisfying the contains checks below.
                ShadowLog.clear();
                Activity activity = start(screen.asSubclass(Activity.class));
                List<String> logged = ShadowLog.getLogsForTag("Ads").stream().map(log -> log.msg).collect(Collectors.toList());
                boolean yes = setting.equals("yes");
                String name = screen.getSimpleName() + " " + setting;
                assertEquals(name, yes, logged.contains("Mobile ads initialized."));
                assertEquals(name, yes, logged.contains("Banner ad requested; the stand-in serves none."));
                // The interstitial is expected only on the three level screens; Favorite requests
                // a banner but never an interstitial, even with "yes".
                assertEquals(name, yes && screen != Favorite.class,
                        logged.contains("Interstitial ad requested; the stand-in serves none."));
                // With "no" the banner is GONE rather than INVISIBLE, so it takes no layout space.
                assertEquals(name, yes ? View.VISIBLE : View.GONE, activity.findViewById(R.id.adView).getVisibility());
            }
        }
    }
}
