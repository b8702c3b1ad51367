/*
 * Exercises the three level screens, with ItemTongue added for failing recordings. Picking a
 * twister plays its clip in a loop and is remembered, and recording and playback toggle through
 * the "PlayRec" preferences. The microphone grant is stored in "permistext2", speech recognition
 * prompts with the checked twister, and a Russian translation appears only under the ru-RU locale.
 * FailingRecorder replaces MediaRecorder's behavior in one test so prepare and stop throw.
 */
package com.tortator.tonguetwisters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LevelTest extends AppTestBase {
    /**
     * The order matters: the translation test pairs LEVELS index i with picks[i] and
     * translations[i].
     */
    static final List<Class<? extends Activity>> LEVELS = Arrays.asList(MainActivity.class, MainActivitymedium.class,
            MainActivitydiff.class);
    static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    static final int DENIED = PackageManager.PERMISSION_DENIED;

    @Test
    public void easyLevelPicksLoopsStopsAndRemembers() {
        // Each level passes the button to pick, the raw clip it must load, and the first button,
        // which dims once another is picked.
        picksLoopsAndRemembers(MainActivity.class, R.id.tong3, R.raw.clamcreamcan, R.id.tong1);
    }

    @Test
    public void mediumLevelPicksLoopsStopsAndRemembers() {
        picksLoopsAndRemembers(MainActivitymedium.class, R.id.tong12, R.raw.fuzzywuzzy, R.id.tong10);
    }

    @Test
    public void difficultLevelPicksLoopsStopsAndRemembers() {
        picksLoopsAndRemembers(MainActivitydiff.class, R.id.tong27, R.raw.doctordoctoring, R.id.tong25);
    }

    void picksLoopsAndRemembers(Class<? extends Activity> level, int pick, int clip, int first) {
        Activity activity = start(level);
        RadioButton picked = activity.findViewById(pick);
        picked.performClick();
        // The picked button goes to full alpha while the first one drops to 0.7.
        assertEquals(1f, picked.getAlpha(), 0);
        assertEquals(0.7f, activity.findViewById(first).getAlpha(), 0.001);
        MediaPlayer player = clipPlayer(activity);
        assertEquals(clip, shadowOf(player).getSourceResId());
        // 2500 ms is well past the 1000 ms duration AppStart's media info gives every clip, so the
        // player still playing means the clip loops.
        idle(2500);
        assertTrue("the clip loops", player.isPlaying());

        View sound = activity.findViewById(R.id.sound_button);
        // The first tap stops playback; the second plays again through a new player, and the old
        // one must be released to END.
        sound.performClick();
        assertFalse(player.isPlaying());
        sound.performClick();
        assertTrue(clipPlayer(activity).isPlaying());
        assertEquals("the stopped player is released", ShadowMediaPlayer.State.END, shadowOf(player).getState());

        // A fresh screen restores the pick from storage, both checked and at full alpha.
        RadioButton restored = start(level).findViewById(pick);
        assertTrue(restored.isChecked());
        assertEquals(1f, restored.getAlpha(), 0);
    }

    /**
     * Each level keeps its player in a differently named field, so the cast is chosen by class;
     * any other activity is cast to MainActivitydiff.
     */
    static MediaPlayer clipPlayer(Activity level) {
        if (level instanceof MainActivity) {
            return ((MainActivity) level).soundPlayer;
        }
        if (level instanceof MainActivitymedium) {
            return ((MainActivitymedium) level).tonguePlayer;
        }
        return ((MainActivitydiff) level).tonguePlayer;
    }

    @Test
    public void recordAndPlayBackATakeOnEveryLevel() {
        for (Class<? extends Activity> level : LEVELS) {
            // Clearing the stored grant makes the first record tap ask for permissions instead of
            // recording.
            prefs("permistext2").edit().clear().commit();
            Activity activity = start(level);
            View record = activity.findViewById(R.id.recstart);
            View play = activity.findViewById(R.id.recplay);
            record.performClick();
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            assertEquals(400, asked.requestCode);
            // The request uses code 400, and granting all four permissions stores "true".
            activity.onRequestPermissionsResult(400, asked.requestedPermissions, new int[]{GRANTED, GRANTED, GRANTED, GRANTED});
            assertEquals("true", prefs("permistext2").getString("permistext", null));

            // Each record tap flips "PlayRec" between "stop" while recording and "play" when idle,
            // and the idle state shows the rec2 background.
            record.performClick();
            assertEquals("stop", prefs("PlayRec").getString("PlayRec", null));
            record.performClick();
            assertEquals("play", prefs("PlayRec").getString("PlayRec", null));
            assertEquals(R.drawable.rec2, backgroundOf(record));

            // Playback stores "stop" in "Playst" and shows ic_stop; after 1500 ms, past the 1000
            // ms clip, completion restores play10 and "play".
            play.performClick();
            assertEquals("stop", prefs("PlayRec").getString("Playst", null));
            assertEquals(R.mipmap.ic_stop, backgroundOf(play));
            idle(1500);
            assertEquals(level.getSimpleName(), R.drawable.play10, backgroundOf(play));
            assertEquals("play", prefs("PlayRec").getString("Playst", null));
        }
    }

    @Test
    public void onlyTheMicrophoneGrantAllowsRecording() {
        for (Class<? extends Activity> level : LEVELS) {
            Activity activity = start(level);
            String[] asked = new String[4];
            // Only the first result decides: denied first with the rest granted stores "false",
            // granted first with the rest denied stores "true".
            activity.onRequestPermissionsResult(400, asked, new int[]{DENIED, GRANTED, DENIED, DENIED});
            assertEquals("false", prefs("permistext2").getString("permistext", null));
            activity.onRequestPermissionsResult(400, asked, new int[]{GRANTED, DENIED, GRANTED, GRANTED});
            assertEquals("true", prefs("permistext2").getString("permistext", null));
            // An empty result, as an interrupted request delivers, stores "false" rather than
            // failing on a missing first entry.
            activity.onRequestPermissionsResult(400, new String[0], new int[0]);
            assertEquals("an interrupted request", "false", prefs("permistext2").getString("permistext", null));
        }
    }

    @Test
    public void storedTogglesStopTheRecordingAndThePlaybackAfterARestart() {
        for (Class<? extends Activity> level : LEVELS) {
            // The preset values match a screen restarted while recording and playing; each tap
            // must read the stored "stop" and end it, writing "play" back.
            prefs("permistext2").edit().putString("permistext", "true").commit();
            prefs("PlayRec").edit().putString("PlayRec", "stop").putString("Playst", "stop").commit();
            Activity activity = start(level);
            activity.findViewById(R.id.recstart).performClick();
            assertEquals("play", prefs("PlayRec").getString("PlayRec", null));
            // Stopping the recording makes the play button fully opaque.
            assertEquals(1f, activity.findViewById(R.id.recplay).getAlpha(), 0);
            activity.findViewById(R.id.recplay).performClick();
            assertEquals("play", prefs("PlayRec").getString("Playst", null));
            assertEquals(R.drawable.play10, backgroundOf(activity.findViewById(R.id.recplay)));
        }
    }

    /**
     * A recorder that fails as a device's does: prepare when the take file can't be written, stop
     * when no audio was captured yet.
     */
    @Implements(MediaRecorder.class)
    public static class FailingRecorder extends ShadowMediaRecorder {
        /**
         * Static so the test can turn the prepare failure on and off around clicks; every recorder
         * shadowed by this class reads it.
         */
        static boolean unwritable;

        @Implementation
        protected void prepare() {
            if (unwritable) {
                throw new IllegalStateException("the take file can't be written");
            }
            // When the take file is writable, prepare behaves as the standard shadow's does.
            super.prepare();
        }

        @Implementation
        protected void stop() {
            // stop always throws, so every take that started must end through the screen's failure
            // handling.
            throw new RuntimeException("stop failed: no audio captured");
        }
    }

    @Test
    @Config(shadows = FailingRecorder.class)
    public void aTakeThatFailsToStartOrStopLeavesRecordingIdle() {
        // ItemTongue joins the three levels here because it carries the same record button.
        for (Class<? extends Activity> level : Arrays.asList(MainActivity.class, MainActivitymedium.class,
                MainActivitydiff.class, ItemTongue.class)) {
            prefs("permistext2").edit().putString("permistext", "true").commit();
            prefs("PlayRec").edit().clear().commit();
            View record = start(level).findViewById(R.id.recstart);
            // With prepare failing, the tap must leave "play" and the rec2 background rather than
            // a recording state.
            FailingRecorder.unwritable = true;
            record.performClick();
            assertEquals(level.getSimpleName(), "play", prefs("PlayRec").getString("PlayRec", null));
            assertEquals(R.drawable.rec2, backgroundOf(record));
            FailingRecorder.unwritable = false;
            // Now prepare succeeds and recording starts; the next tap's stop throws, and the state
            // must still return to "play".
            record.performClick();
            record.performClick();
            assertEquals("play", prefs("PlayRec").getString("PlayRec", null));
        }
    }

    @Test
    public void speakButtonPromptsWithTheTwisterAndShowsWhatWasHeard() {
        for (Class<? extends Activity> level : LEVELS) {
            Activity activity = start(level);
            RadioGroup group = activity.findViewById(R.id.radioGrouptong);
            // The prompt is built from the text of whichever button the group has checked when the
            // screen starts.
            RadioButton checked = activity.findViewById(group.getCheckedRadioButtonId());
            activity.findViewById(R.id.textspeechbut).performClick();
            ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
            // Request code 1 and ACTION_RECOGNIZE_SPEECH mark the recognizer launch, and the
            // prompt puts "Speak it: " before the twister text.
            assertEquals(1, asked.requestCode);
            assertEquals("Speak it: " + checked.getText(), asked.intent.getStringExtra(RecognizerIntent.EXTRA_PROMPT));

            TextView heard = activity.findViewById(R.id.textspeech);
            Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                    new ArrayList<>(Arrays.asList("a big black bug", "a big black book")));
            // A canceled result keeps the heard text hidden even with results attached; an OK
            // result shows the first entry of the list.
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_CANCELED, result);
            assertEquals(View.GONE, heard.getVisibility());
            shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, result);
            assertEquals(View.VISIBLE, heard.getVisibility());
            assertEquals("a big black bug", heard.getText().toString());
        }
    }

    @Test
    @Config(qualifiers = "ru-rRU")
    public void translationShowsAndHidesInRussianRussia() {
        int[] picks = {R.id.tong1, R.id.tong12, R.id.tong27};
        // Each translation is matched by its start only, since the full text may run on.
        String[] translations = {"Большой чёрный жук", "Фазззи-ваззи был медведь", "Когда один доктор"};
        for (int i = 0; i < picks.length; i++) {
            Activity activity = start(LEVELS.get(i));
            ((RadioButton) activity.findViewById(picks[i])).performClick();
            TextView translation = activity.findViewById(R.id.tong25transl);
            TextView toggle = activity.findViewById(R.id.translhide);
            assertEquals(View.VISIBLE, toggle.getVisibility());
            assertEquals(View.GONE, translation.getVisibility());
            assertTrue(translation.getText().toString().startsWith(translations[i]));
            // The toggle view and the translrus menu item flip the same translation, which starts
            // hidden.
            toggle.performClick();
            assertEquals(View.VISIBLE, translation.getVisibility());
            toggle.performClick();
            assertEquals(View.GONE, translation.getVisibility());
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.translrus));
            assertEquals(View.VISIBLE, translation.getVisibility());
            activity.onOptionsItemSelected(new RoboMenuItem(R.id.translrus));
            assertEquals(View.GONE, translation.getVisibility());
        }
    }

    @Test
    @Config(qualifiers = "ru")
    public void russianWithoutRussiaShowsNoTranslation() {
        for (Class<? extends Activity> level : LEVELS) {
            Activity activity = start(level);
            assertEquals(View.GONE, activity.findViewById(R.id.translhide).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.linerTransl).getVisibility());
        }
    }
}
