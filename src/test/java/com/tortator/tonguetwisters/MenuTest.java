/*
 * Drives the app's navigation under Robolectric: the home screen's buttons, the drawer on every
 * screen in SCREENS, the options menu, and the share, market and message items. Each test checks
 * which activity a choice starts and whether the current screen finishes or stays. select routes a
 * menu id either to the screen's drawer listener or to onOptionsItemSelected, so the same checks
 * cover both menus. One test seeds the "mystring" table directly to check when One shows its wait
 * view.
 */
package com.tortator.tonguetwisters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;

import app.ui.DatabaseHelper;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppTestBase {
    /**
     * select casts each of these screens to NavigationView.OnNavigationItemSelectedListener when
     * drawer is true, so every class listed must implement it.
     */
    static final Class<?>[] SCREENS = {One.class, MainActivity.class, MainActivitymedium.class,
            MainActivitydiff.class, MoreTongue1.class, Favorite.class, artikl.class};

    @Test
    public void mainMenuOpensEachScreenAndFinishesOne() {
        // entries[i] pairs with screens[i]. A fresh One is started for each button because each
        // click is expected to finish it.
        int[] entries = {R.id.easy, R.id.medium, R.id.difficult, R.id.moretongue};
        Class<?>[] screens = {MainActivity.class, MainActivitymedium.class, MainActivitydiff.class, MoreTongue1.class};
        for (int i = 0; i < entries.length; i++) {
            One one = start(One.class);
            one.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), started(one));
            assertTrue(one.isFinishing());
        }
    }

    /**
     * Tries an empty table, one row short of the array and a full table. With total 10, rows 0 and
     * 9 must show screen_wait and hide LinearLayout1, while rows 10 must do the reverse.
     */
    @Test
    public void waitScreenShowsWhileTheTableHoldsFewerRowsThanTheArray() {
        int total = app.getResources().getStringArray(R.array.tongue).length;
        SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
        for (int rows : new int[]{0, total - 1, total}) {
            // Emptying the table first keeps rows from one case out of the next; inserted rows set
            // only the tongue column.
            db.delete("mystring", null, null);
            for (int i = 0; i < rows; i++) {
                ContentValues values = new ContentValues();
                values.put("tongue", "twister " + i);
                db.insert("mystring", null, values);
            }
            One one = start(One.class);
            one.findViewById(R.id.moretongue).performClick();
            boolean waits = rows < total;
            assertEquals(waits ? View.VISIBLE : View.GONE, one.findViewById(R.id.screen_wait).getVisibility());
            assertEquals(waits ? View.GONE : View.VISIBLE, one.findViewById(R.id.LinearLayout1).getVisibility());
        }
        db.close();
    }

    /**
     * Covers 7 drawer items on each of 7 screens, starting a new screen per pair since each
     * selection finishes it. The screen's simple name is the assertion message, so a failure names
     * the screen.
     */
    @Test
    public void everyDrawerOpensEachScreenAndFinishesItsOwn() {
        int[] items = {R.id.main_m, R.id.easy_m, R.id.medium_m, R.id.diff_m, R.id.more_m, R.id.articl, R.id.our_game};
        Class<?>[] targets = {One.class, MainActivity.class, MainActivitymedium.class, MainActivitydiff.class,
                MoreTongue1.class, artikl.class, OurGame.class};
        for (Class<?> screen : SCREENS) {
            for (int i = 0; i < items.length; i++) {
                Activity activity = start(screen.asSubclass(Activity.class));
                select(activity, items[i], true);
                assertEquals(screen.getSimpleName(), targets[i].getName(), started(activity));
                assertTrue(activity.isFinishing());
            }
        }
    }

    @Test
    public void shareRateMessageAndMarketItemsKeepTheScreen() {
        int[] links = {R.id.rate, R.id.premium, R.id.irrverb};
        String[] apps = {"com.tortator.tonguetwisters", "com.tortator.tonguetwisterspremium", "com.verb.english"};
        for (Class<?> screen : SCREENS) {
            Activity activity = start(screen.asSubclass(Activity.class));
            for (boolean drawer : new boolean[]{true, false}) {
                select(activity, R.id.share, drawer);
                Intent chooser = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
                Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(activity.getString(R.string.share2), share.getStringExtra(Intent.EXTRA_TEXT));
                for (int i = 0; i < links.length; i++) {
                    select(activity, links[i], drawer);
                    assertEquals("market://details?id=" + apps[i], shadowOf(activity).getNextStartedActivity().getDataString());
                }
                select(activity, R.id.message, drawer);
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                assertTrue(dialog.isShowing());
                assertEquals("Ok", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                idle(0);
                assertFalse(dialog.isShowing());
                assertFalse(screen.getSimpleName(), activity.isFinishing());
            }
        }
    }

    @Test
    public void marketLinkFallsBackToTheWebPageThenToAToast() {
        // With checkActivities on, an intent that nothing resolves is not started. The market link
        // therefore fails, nothing is recorded and a toast appears.
        shadowOf(app).checkActivities(true);
        One one = start(One.class);
        one.onNavigationItemSelected(new RoboMenuItem(R.id.rate));
        assertNull(shadowOf(one).getNextStartedActivity());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not open Android market"));

        String web = "https://play.google.com/store/apps/details?id=com.tortator.tonguetwisters";
        // The browser is registered only for the exact web ACTION_VIEW intent. The market intent
        // still fails, and the same item must then fall back to the web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "org.example.browser.Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        one.onNavigationItemSelected(new RoboMenuItem(R.id.rate));
        assertEquals(web, shadowOf(one).getNextStartedActivity().getDataString());
    }

    /**
     * True sends the id to the drawer listener; false sends it to the options menu.
     */
    static void select(Activity activity, int id, boolean drawer) {
        if (drawer) {
            ((NavigationView.OnNavigationItemSelectedListener) activity).onNavigationItemSelected(new RoboMenuItem(id));
        } else {
            activity.onOptionsItemSelected(new RoboMenuItem(id));
        }
    }
}
