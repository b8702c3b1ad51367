/*
 * Covers two screens. The articles screen must show 21 text views holding the strings of the same
 * names, and its three timers count down, hide and reset. OurGame's dialog button must lead back
 * to One. Timers are driven by advancing the main looper's clock with idle.
 */
package com.tortator.tonguetwisters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ArticlesAndGameTest extends AppTestBase {

    @Test
    public void articlesShowAndTimersCountDownHideAndReset() {
        artikl articles = start(artikl.class);
        for (int i = 1; i <= 21; i++) {
            // getIdentifier turns "artikl" plus the number into both the view id and the string
            // id, so each view is compared with the string of the same name.
            int view = app.getResources().getIdentifier("artikl" + i, "id", app.getPackageName());
            int text = app.getResources().getIdentifier("artikl" + i, "string", app.getPackageName());
            assertEquals(app.getString(text), ((TextView) articles.findViewById(view)).getText().toString());
        }
        int[] timers = {R.id.timer, R.id.timer2, R.id.timer3};
        // Idling each length minus 5000 ms must leave "5" showing, for example 11000 ms into the
        // 16000 ms timer; the further 6000 ms runs past its end.
        long[] lengths = {16000, 11000, 6000};
        for (int i = 0; i < timers.length; i++) {
            TextView timer = articles.findViewById(timers[i]);
            timer.performClick();
            idle(lengths[i] - 5000);
            assertEquals("5", timer.getText().toString().trim());
            idle(6000);
            for (int hidden : timers) {
                // A finished timer hides the timers by setting their text size to 0, not by
                // visibility, and all three are hidden whichever one ran.
                assertEquals(0f, ((TextView) articles.findViewById(hidden)).getTextSize(), 0);
            }
            // The first round resets through the view's click and the later rounds through the
            // menu item with the same id, so both paths reach the reset.
            if (i == 0) {
                articles.findViewById(R.id.articl10s).performClick();
            } else {
                articles.onOptionsItemSelected(new RoboMenuItem(R.id.articl10s));
            }
            TextView first = articles.findViewById(R.id.timer);
            assertEquals("15", first.getText().toString());
            assertTrue(first.getTextSize() > 0);
            assertEquals("5", ((TextView) articles.findViewById(R.id.timer3)).getText().toString());
        }
    }

    @Test
    public void ourGamesButtonCancelsItsDialogAndTheCancelReturnsToOne() {
        OurGame game = start(OurGame.class);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // idle(0) runs the messages already due on the main looper, which includes delivering the
        // dialog's cancel to its listener.
        idle(0);
        assertFalse(dialog.isShowing());
        // The button only cancels, and the cancel listener is what starts One and finishes, so
        // seeing both proves the cancel path ran.
        assertEquals(One.class.getName(), started(game));
        assertTrue(game.isFinishing());
    }
}
