/*
 * Records the user's voice to a single file in external storage and plays it back, with the record
 * and play buttons each toggling between two states. Recording state lives in the
 * SharedPreferences "PlayRec" under key "PlayRec" and playback state under key "Playst", so both
 * outlive this screen. The stored "permistext" flag decides whether a record tap records or asks
 * for permissions, and onRequestPermissionsResult writes that flag.
 */
package com.tortator.tonguetwisters;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.ui.ItemTonguePlaybackListener;

import java.io.File;

/**
 * Screen for one twister of the lists, passed in extra "form1": it shows the text, records the
 * user's take and plays it back, with the level screens' "permistext2" and "PlayRec" states.
 */
public class ItemTongue extends AppCompatActivity implements View.OnClickListener {
    /**
     * All four are asked for together; only the result at index 0, the microphone, sets the stored
     * flag.
     */
    public String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET, Manifest.permission.MODIFY_AUDIO_SETTINGS};
    public TextView tongueView;
    public Button recordButton;
    public ImageButton playButton;
    public String playState = "play";
    public MediaPlayer mediaPlayer;
    public MediaRecorder recorder;
    public String recordPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_tongue);

        tongueView = findViewById(R.id.textView);
        tongueView.setText(getIntent().getStringExtra("form1"));
        tongueView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"), Typeface.BOLD);

        // Every take overwrites this one file, which playback then reads.
        recordPath = Environment.getExternalStorageDirectory() + "/recorditem.3gpp";
        recordButton = findViewById(R.id.recstart);
        recordButton.setOnClickListener(this);
        // Dimmed until recording is allowed, as on the level screens.
        if (getSharedPreferences("permistext2", MODE_PRIVATE).getString("permistext", "false").equalsIgnoreCase("false")) {
            recordButton.setAlpha(0.3f);
        }
        playButton = findViewById(R.id.recplay);
        playButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Key "PlayRec" reads "play" while idle and "stop" while recording; a missing key counts
        // as idle.
        SharedPreferences recText = getSharedPreferences("PlayRec", MODE_PRIVATE);
        if (v.getId() == R.id.recstart) {
            String permission = getSharedPreferences("permistext2", MODE_PRIVATE).getString("permistext", "false");
            if (permission.equalsIgnoreCase("false")) {
                // This tap records nothing; onRequestPermissionsResult handles the answer, and the
                // user must tap again.
                ActivityCompat.requestPermissions(this, permissions, MainActivity.REQUEST_PERMISSIONS_CODE);
            } else if (recText.getString("PlayRec", "play").equalsIgnoreCase("play")) {
                // State and button switch before the recorder is built, so the catch below can
                // roll both back if setup throws.
                recText.edit().putString("PlayRec", "stop").commit();
                recordButton.setBackgroundResource(R.drawable.stop);
                try {
                    // The previous recorder, which the stop branch only stops, is freed here, and
                    // the old file is deleted so the new take starts from nothing.
                    if (recorder != null) {
                        recorder.release();
                    }
                    new File(recordPath).delete();
                    recorder = new MediaRecorder();
                    // MediaRecorder needs the source before the output format and the format
                    // before the encoder, all before prepare and start; this take is AAC at 44100
                    // Hz and 96000 bit/s.
                    recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                    recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                    recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                    recorder.setAudioSamplingRate(44100);
                    recorder.setAudioEncodingBitRate(96000);
                    recorder.setOutputFile(recordPath);
                    recorder.prepare();
                    recorder.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    recText.edit().putString("PlayRec", "play").commit();
                    recordButton.setBackgroundResource(R.drawable.rec2);
                }
            } else {
                // The state returns to idle even when recorder is null. The recorder is stopped
                // but kept until the next recording or onDestroy.
                recText.edit().putString("PlayRec", "play").commit();
                if (recorder != null) {
                    try {
                        recorder.stop();
                    } catch (RuntimeException e) {
                        // stop() throws when no audio was captured yet
                        e.printStackTrace();
                    }
                }
                recordButton.setBackgroundResource(R.drawable.rec2);
            }
        } else if (v.getId() == R.id.recplay) {
            // Playback uses key "Playst" in the same preferences, mirrored in playState; "play"
            // means idle.
            if (recText.getString("Playst", "play").equalsIgnoreCase("play")) {
                try {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }
                    // If any call here throws, the catch skips the button and state changes below,
                    // so the screen stays idle.
                    mediaPlayer = new MediaPlayer();
                    mediaPlayer.setDataSource(recordPath);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    playButton.setBackgroundResource(R.mipmap.ic_stop);
                    playState = "stop";
                    recText.edit().putString("Playst", playState).commit();
                    mediaPlayer.setOnCompletionListener(new ItemTonguePlaybackListener(this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                playButton.setBackgroundResource(R.drawable.play10);
                playState = "play";
                recText.edit().putString("Playst", playState).commit();
                if (mediaPlayer != null) {
                    // The player is stopped without being released; the next play or onDestroy
                    // frees it.
                    mediaPlayer.stop();
                }
            }
        }
    }

    /**
     * Stores "true" under "permistext" when the microphone grant, index 0, arrived, as the level
     * screens do.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, another request code or an empty result stores "false", so the next record tap
        // asks again.
        boolean granted = requestCode == MainActivity.REQUEST_PERMISSIONS_CODE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            recordButton.setAlpha(1f);
        }
        getSharedPreferences("permistext2", MODE_PRIVATE).edit().putString("permistext", String.valueOf(granted)).commit();
    }

    @Override
    public void onDestroy() {
        // Frees whichever player and recorder are still held, including ones the click handlers
        // only stopped.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}
