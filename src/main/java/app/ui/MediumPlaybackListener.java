/*
 * When playback completes, it resets the medium activity's record-play button to the play icon and
 * sets its playSt field to "play". It stores that value under the "Playst" key in the private
 * "PlayRec" preferences, then stops the activity's recordPlayer.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.tortator.tonguetwisters.MainActivitymedium;
import com.tortator.tonguetwisters.R;

public class MediumPlaybackListener implements MediaPlayer.OnCompletionListener {
    public final MainActivitymedium activity;

    public MediumPlaybackListener(MainActivitymedium activity) {
        this.activity = activity;
    }

    public void onCompletion(MediaPlayer mp) {
        this.activity.recPlayButton.setBackgroundResource(R.drawable.play10);
        SharedPreferences prefs = this.activity.getSharedPreferences("PlayRec", Context.MODE_PRIVATE);

        this.activity.playSt = "play";
        SharedPreferences.Editor ed = prefs.edit();
        ed.putString("Playst", this.activity.playSt);
        // commit writes synchronously, and its boolean result is ignored.
        ed.commit();
        this.activity.recordPlayer.stop();
    }
}
