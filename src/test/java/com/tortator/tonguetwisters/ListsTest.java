/*
 * Exercises the full twister list, the favourites list and the single-twister screen under
 * Robolectric, checking both what the views show and what the screens leave in the "mystring"
 * table. Three small helpers at the end reach that table through DatabaseHelper to count rows,
 * read a row's favorite column by its tongue text, and overwrite that column. Tests use them to
 * seed state before a screen starts and to verify it afterwards. Each helper opens and closes its
 * own connection.
 */
package com.tortator.tonguetwisters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ListsTest extends AppTestBase {

    @Test
    public void moreTwistersFillsTheTableListsFiltersStarsAndOpens() {
        One one = start(One.class);
        one.findViewById(R.id.moretongue).performClick();
        assertEquals(MoreTongue1.class.getName(), started(one));

        // The first visit must fill one table row per array entry, so the table count matches the
        // adapter count. The filter "LORRY" must leave exactly one match, and clearing the filter
        // restores the full list.
        String[] tongues = app.getResources().getStringArray(R.array.tongue);
        MoreTongue1 more = start(MoreTongue1.class);
        ListView list = more.findViewById(R.id.listview);
        assertEquals(tongues.length, list.getAdapter().getCount());
        assertEquals(tongues.length, rowCount());
        EditText search = more.findViewById(R.id.search);
        search.setText("LORRY");
        assertEquals(1, list.getAdapter().getCount());
        search.setText("");
        assertEquals(tongues.length, list.getAdapter().getCount());

        // Row 0 is built straight from the adapter with no convertView, so its star and text act
        // on the first array entry. The star click must store "yes" and switch to the green
        // drawable, and the text click must pass that entry as "form1".
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.favorite).performClick();
        assertEquals("yes", favoriteOf(tongues[0]));
        assertEquals(R.drawable.stargreen, backgroundOf(row.findViewById(R.id.favorite)));
        row.findViewById(R.id.textView).performClick();
        Intent open = shadowOf(more).getNextStartedActivity();
        assertEquals(ItemTongue.class.getName(), open.getComponent().getClassName());
        assertEquals(tongues[0], open.getStringExtra("form1"));
        more.findViewById(R.id.star).performClick();
        assertEquals(Favorite.class.getName(), started(more));
        assertTrue(more.isFinishing());

        // A second visit adds no rows and keeps the star.
        start(MoreTongue1.class);
        assertEquals(tongues.length, rowCount());
        assertEquals("yes", favoriteOf(tongues[0]));
    }

    /**
     * Entries 1 and 3 are starred directly in the table after a first visit has filled it, so the
     * favourites list should hold exactly those two. The filter "wood" is expected to match only
     * one of them.
     */
    @Test
    public void favouritesListStarredRowsFilterUnstarAndReturn() {
        String[] tongues = app.getResources().getStringArray(R.array.tongue);
        start(MoreTongue1.class);
        setFavorite(tongues[1], "yes");
        setFavorite(tongues[3], "yes");
        Favorite favorite = start(Favorite.class);
        ListView list = favorite.findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        EditText search = favorite.findViewById(R.id.search);
        search.setText("wood");
        assertEquals(1, list.getAdapter().getCount());
        search.setText("");
        assertEquals(2, list.getAdapter().getCount());

        // Position 0 is entry 1, the lower of the two starred indexes, so the list keeps table
        // order. Clicking its star writes "no" and shows the grey drawable.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(tongues[1], ((TextView) row.findViewById(R.id.textView)).getText().toString());
        row.findViewById(R.id.favorite).performClick();
        assertEquals("no", favoriteOf(tongues[1]));
        assertEquals(R.drawable.stargrey1, backgroundOf(row.findViewById(R.id.favorite)));

        // Back, the options item R.id.favor and the star view must each lead to MoreTongue1. A
        // fresh Favorite is started before each of the later checks.
        favorite.onBackPressed();
        assertEquals(MoreTongue1.class.getName(), started(favorite));
        favorite = start(Favorite.class);
        favorite.onOptionsItemSelected(new RoboMenuItem(R.id.favor));
        assertEquals(MoreTongue1.class.getName(), started(favorite));
        favorite = start(Favorite.class);
        favorite.findViewById(R.id.star).performClick();
        assertEquals(MoreTongue1.class.getName(), started(favorite));
    }

    /**
     * A stored value other than "yes" or "no" must come through a star click on row 2 unchanged.
     */
    @Test
    public void starLeavesARowThatIsNeitherYesNorNo() {
        String[] tongues = app.getResources().getStringArray(R.array.tongue);
        MoreTongue1 more = start(MoreTongue1.class);
        setFavorite(tongues[2], "maybe");
        ListView list = more.findViewById(R.id.listview);
        list.getAdapter().getView(2, null, list).findViewById(R.id.favorite).performClick();
        assertEquals("maybe", favoriteOf(tongues[2]));
    }

    @Test
    public void oneTwisterShowsItsTextRecordsAndPlaysBackATake() {
        // The "form1" extra carries the text the screen must show.
        Intent intent = new Intent(app, ItemTongue.class).putExtra("form1", "Toy boat, toy boat, toy boat.");
        ItemTongue item = Robolectric.buildActivity(ItemTongue.class, intent).setup().get();
        assertEquals("Toy boat, toy boat, toy boat.", ((TextView) item.findViewById(R.id.textView)).getText().toString());
        View record = item.findViewById(R.id.recstart);
        record.performClick();
        // The first record click only asks for permissions. The answer {0, -1, 0, 0} grants every
        // slot except the second (0 is granted, -1 denied). After it, record clicks toggle
        // "PlayRec" to "stop" and back to "play".
        ShadowActivity.PermissionsRequest asked = shadowOf(item).getLastRequestedPermission();
        item.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{0, -1, 0, 0});
        record.performClick();
        assertEquals("stop", prefs("PlayRec").getString("PlayRec", null));
        record.performClick();
        assertEquals("play", prefs("PlayRec").getString("PlayRec", null));

        // Playback must show the stop icon and store "stop" under "Playst". After idle(1500) both
        // the button and the preference must be back on play.
        item.findViewById(R.id.recplay).performClick();
        assertEquals(R.mipmap.ic_stop, backgroundOf(item.playButton));
        assertEquals("stop", prefs("PlayRec").getString("Playst", null));
        idle(1500);
        assertEquals(R.drawable.play10, backgroundOf(item.playButton));
        assertEquals("play", prefs("PlayRec").getString("Playst", null));
    }

    /**
     * Counts every row of "mystring" with DatabaseUtils.queryNumEntries.
     */
    long rowCount() {
        SQLiteDatabase db = new DatabaseHelper(app).getReadableDatabase();
        long rows = DatabaseUtils.queryNumEntries(db, "mystring");
        db.close();
        return rows;
    }

    /**
     * Returns the favorite column of the first row whose tongue equals the text. If no row
     * matches, moveToFirst fails and getString throws.
     */
    String favoriteOf(String tongue) {
        SQLiteDatabase db = new DatabaseHelper(app).getReadableDatabase();
        Cursor c = db.query("mystring", new String[]{"favorite"}, "tongue = ?", new String[]{tongue}, null, null, null);
        c.moveToFirst();
        String favorite = c.getString(0);
        c.close();
        db.close();
        return favorite;
    }

    /**
     * Rewrites favorite on every row whose tongue equals the text; a text that matches no row
     * changes nothing.
     */
    void setFavorite(String tongue, String favorite) {
        SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("favorite", favorite);
        db.update("mystring", values, "tongue = ?", new String[]{tongue});
        db.close();
    }
}
