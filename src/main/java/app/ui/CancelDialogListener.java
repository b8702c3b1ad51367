/*
 * Dialog click listener that cancels the dialog for any button, since the which index is never
 * examined.
 */
package app.ui;

import android.content.DialogInterface;

import com.tortator.tonguetwisters.OurGame;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public final OurGame game;

    public CancelDialogListener(OurGame game) {
        this.game = game;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
