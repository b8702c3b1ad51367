/*
 * When playback completes, it restores the play icon on MainActivity's playRecordButton and sets
 * playState to "play". It saves that value under "Playst" in the private "PlayRec" preferences,
 * then stops the activity's recordPlayer, not the player passed in.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.tortator.tonguetwisters.MainActivity;
import com.tortator.tonguetwisters.R;

public class MainPlaybackListener implements MediaPlayer.OnCompletionListener {
    public final MainActivity activity;

    public MainPlaybackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        this.activity.playRecordButton.setBackgroundResource(R.drawable.play10);
        SharedPreferences prefs = this.activity.getSharedPreferences(
                "PlayRec",
                Context.MODE_PRIVATE);

        this.activity.playState = "play";
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString("Playst", this.activity.playState);
        // commit writes synchronously, and the result it returns is not checked.
        ed.commit();
        this.activity.recordPlayer.stop();
    }
}
