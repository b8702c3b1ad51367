/*
 * When the ItemTongue screen's audio finishes, it shows the play icon on its play button and sets
 * its playState to "play". It writes that value under "Playst" in the private "PlayRec"
 * preferences, then stops the screen's own mediaPlayer field; the callback's player argument is
 * not read.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.widget.ImageButton;

import com.tortator.tonguetwisters.ItemTongue;
import com.tortator.tonguetwisters.R;

public class ItemTonguePlaybackListener implements MediaPlayer.OnCompletionListener {
    public final ItemTongue tongue;

    public ItemTonguePlaybackListener(ItemTongue tongue) {
        this.tongue = tongue;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        ImageButton playButton = this.tongue.playButton;
        playButton.setBackgroundResource(R.drawable.play10);
        SharedPreferences sharedPreferences =
                this.tongue.getSharedPreferences("PlayRec",
                        Context.MODE_PRIVATE);
        this.tongue.playState = "play";
        SharedPreferences.Editor ed = sharedPreferences.edit();

        ed.putString("Playst", this.tongue.playState);

        // commit blocks until the preference is written, and its success flag is discarded.
        ed.commit();
        this.tongue.mediaPlayer.stop();
    }
}
