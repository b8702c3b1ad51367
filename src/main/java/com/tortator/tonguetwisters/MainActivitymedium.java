/*
 * Runs a practice screen for fifteen tongue twisters, which are shown in a radio group. Each
 * twister has a looping reference recording and an optional Russian translation. The screen also
 * records the user from the microphone, plays that take back, and shows what speech recognition
 * heard. Clicks on the record, play, sound and translation buttons all go to onClick, while a
 * twister selection goes through choice. choice restyles the list, saves the text, refreshes the
 * translation and then calls playSelectedTwister. State that must outlive the screen sits in
 * SharedPreferences: the recording and playback toggles, the permission flag, the ad setting and
 * the checked index. Drawer, toolbar and back navigation start another screen, finish this one and
 * show the interstitial ad if it has loaded.
 */
package com.tortator.tonguetwisters;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.MediumPlaybackListener;
import app.util.AppHelpers;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Serves both as the click listener for the record, play, sound and translation buttons and as the
 * drawer's item listener, so those events arrive in onClick and onNavigationItemSelected.
 */
public class MainActivitymedium extends AppCompatActivity
        implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {


    /**
     * Mirrors the last playback state written under the Playst key; the play-button logic reads
     * the stored value, not this field.
     */
    public String playSt= "play";
    /**
     * Plays the user's own take from recordpath; it is released and rebuilt on every playback
     * start and released in onDestroy.
     */
    public MediaPlayer recordPlayer;
    /**
     * Plays the bundled recording of the selected twister; null until the first playback or after
     * the play button releases it, and swapped for a new instance by playSelectedTwister.
     */
    public MediaPlayer tonguePlayer;
    /**
     * Shows the top speech-recognition result; choice hides it again and restores its green
     * background.
     */
    public TextView speechResult;
    /**
     * The fixed twister buttons, tong10 through tong24, are all reset to 0.7 alpha and the regular
     * asset font in onCreate and choice before the checked one is emphasised.
     */
    public RadioButton tongueRadio10;
    public RadioButton tongueRadio11;
    public RadioButton tongueRadio12;
    public RadioButton tongueRadio13;
    public RadioButton tongueRadio14;
    public RadioButton tongueRadio15;
    public RadioButton tongueRadio16;
    public RadioButton tongueRadio17;
    public RadioButton tongueRadio18;
    public RadioButton tongueRadio19;
    public RadioButton tongueRadio20;
    public RadioButton tongueRadio21;
    public RadioButton tongueRadio22;
    public RadioButton tongueRadio23;
    public RadioButton tongueRadio24;

    /**
     * Re-resolved from the group's checked id before each use; when nothing is checked the id is
     * -1 and findViewById returns null, which choice and playSelectedTwister test for.
     */
    public RadioButton selectedButton;
    public TextView translationView;
    public RadioGroup tongueGroup;
    public ScrollView scrollView;
    /**
     * Written only by updateTranslation; choice and playSelectedTwister use local variables of the
     * same name.
     */
    public String selectedText;
    public TextView translationToggle;
    public LinearLayout translationLayout;
    /**
     * Set in onCreate to one fixed file at the external storage root; a new recording deletes it
     * first and onBackPressed deletes it on leaving.
     */
    public String recordpath;
    public AdView mAdView;
    /**
     * Always constructed in onCreate but only loaded when ads are enabled, so otherwise isLoaded()
     * stays false and navigation only logs.
     */
    public InterstitialAd mInterstitialAd;
    public Button soundButton, recPlayButton, recStartButton, speechButton;
    public LinearLayout soundLayout;
    /**
     * Kept from onCreateOptionsMenu so the translation toggle can retitle the item at index 0.
     */
    public Menu menu;
    /**
     * Whether the Russian translation should show; the translation button and the toolbar item
     * both flip it, and updateTranslation reads it.
     */
    public Boolean translatedTong = false;
    public MediaPlayer backgroundPlayer;
    /**
     * Default for the stored ad setting, so with nothing saved the banner is hidden and no ads are
     * requested.
     */
    public String adTong = "no";

    /**
     * Set only in onRequestPermissionsResult from the RECORD_AUDIO result; its persisted copy is
     * the permistext preference.
     */
    public boolean permissionToRecordAccepted = false;
    /**
     * These are requested together under code 400 from the record button.
     * onRequestPermissionsResult decides on index 0 alone, so inserting or reordering entries
     * changes which grant enables recording.
     */
    public String[] permissions = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET,
            Manifest.permission.MODIFY_AUDIO_SETTINGS
    };

    /**
     * Each screen entry starts its activity and finishes this one, then shows the interstitial if
     * it has loaded. The share, rate, message, premium and verb entries keep this screen open.
     * Every item closes the drawer and returns true.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        int id = menuItem.getItemId();
        if (id == R.id.main_m) {
            Intent intent = new Intent(MainActivitymedium.this, One.class);
            startActivity(intent);
            MainActivitymedium.this.finish();
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        } else if (id == R.id.easy_m) {
            Intent intent = new Intent(MainActivitymedium.this, MainActivity.class);
            startActivity(intent);
            MainActivitymedium.this.finish();
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        } else if (id == R.id.medium_m) {
            // Starting this same class and finishing the current instance gives a fresh screen,
            // which rereads the saved index and ad setting in onCreate.
            Intent intent = new Intent(MainActivitymedium.this, MainActivitymedium.class);
            startActivity(intent);
            MainActivitymedium.this.finish();
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        } else if (id == R.id.diff_m) {
            Intent intent = new Intent(MainActivitymedium.this, MainActivitydiff.class);
            startActivity(intent);
            MainActivitymedium.this.finish();
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        } else if (id == R.id.more_m) {
            Intent intent = new Intent(MainActivitymedium.this, MoreTongue1.class);
            startActivity(intent);
            MainActivitymedium.this.finish();
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        } else if (id == R.id.articl) {
            Intent intent = new Intent(MainActivitymedium.this, artikl.class);
            startActivity(intent);
            MainActivitymedium.this.finish();
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }
        } else if (id == R.id.share) {
            // Sends plain text through the system chooser; a missing handler becomes a short
            // "Error" toast instead of a crash.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String shareBody = (String) getText(R.string.share2);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            try {
                startActivity(Intent.createChooser(sendIntent, "Share with my friends"));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.rate) {
            openRateAppMarket();
        } else if (id == R.id.message) {
            showMessageDialog();
        } else if (id == R.id.premium) {
            openPremiumAppMarket();
        } else if (id == R.id.irrverb) {
            openVerbAppMarket();
        } else if (id == R.id.our_game) {
            // Unlike the other screen entries, this one finishes without showing the interstitial.
            Intent intent = new Intent(MainActivitymedium.this, OurGame.class);
            startActivity(intent);
            MainActivitymedium.this.finish();
        }
        // Runs after every branch, including those that have already called finish().
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; ids without a case do nothing.
        switch (view.getId()) {

            case R.id.recstart:

                // permistext holds "true" only after onRequestPermissionsResult saw RECORD_AUDIO
                // granted. Until then a tap only asks for the permissions and does not record, so
                // recording starts on the next tap after granting.
                SharedPreferences permissionPrefs = getSharedPreferences("permistext2", MODE_PRIVATE);
                String permission = permissionPrefs.getString("permistext", "false");
                if (permission.equalsIgnoreCase("false")) {
                    ActivityCompat.requestPermissions(MainActivitymedium.this, permissions, MainActivity.REQUEST_PERMISSIONS_CODE);

                } else if (permission.equalsIgnoreCase("true")) {


                    // Stopping the twister here leaves the sound button showing the speaker icon,
                    // and its next tap rebuilds the player through playSelectedTwister.
                    if (MainActivitymedium.this.tonguePlayer != null) {
                        MainActivitymedium.this.tonguePlayer.stop();
                        soundButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
                    }
                    // The PlayRec key in the PlayRec file is the recording toggle: "play" means
                    // idle and "stop" means recording, defaulting to "play". "stop" is committed
                    // before the recorder starts, so the failure path must write "play" back.
                    SharedPreferences sharedPreferences = getSharedPreferences("PlayRec", MODE_PRIVATE);
                    String recordToggle = sharedPreferences.getString("PlayRec", "play");
                    if (recordToggle.equalsIgnoreCase("play")) {
                        SharedPreferences.Editor recordEditor = sharedPreferences.edit();
                        recordEditor.putString("PlayRec", "stop");
                        recordEditor.commit();

                        recStartButton.setBackgroundResource(R.mipmap.ic_stop);
                        try {
                            // A leftover recorder is released and the previous take deleted, so
                            // each recording starts from an empty file.
                            if (recorder != null) {
                                recorder.release();
                                recorder = null;
                            }
                            File file1 = new File(recordpath);
                            if (file1.exists())
                                file1.delete();

                            // MediaRecorder needs this order: source, then output format, then
                            // encoder and its settings, then output file, then prepare() before
                            // start(). A setter called out of order throws IllegalStateException,
                            // which the catch below logs before it sets the toggle back to idle.
                            recorder = new MediaRecorder();
                            recorder.setAudioSource(MediaRecorder.AudioSource.MIC); // Record from mic
                            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                            // Captures 44100 Hz AAC at 96000 bits per second inside a 3GP
                            // container.
                            recorder.setAudioSamplingRate(44100);
                            recorder.setAudioEncodingBitRate(96000);
                            recorder.setOutputFile(recordpath);
                            recorder.prepare();
                            recorder.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                            recordEditor.putString("PlayRec", "play");
                            recordEditor.commit();
                            recStartButton.setBackgroundResource(R.drawable.rec2);
                        }


                    } else if (recordToggle.equalsIgnoreCase("stop")) {
                        // "play" is saved before stop(). stop() throws a RuntimeException when no
                        // valid audio was captured, e.g. right after start; it is only logged.
                        SharedPreferences.Editor recordEditor = sharedPreferences.edit();
                        recordEditor.putString("PlayRec", "play");
                        recordEditor.commit();

                        // The saved state can outlive the recorder, e.g. after leaving the screen mid-recording
                        if (recorder != null) {
                            try {
                                recorder.stop();
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                        // Full alpha on the play button marks that a take now exists; onCreate
                        // starts that button at 0.5.
                        recStartButton.setBackgroundResource(R.drawable.rec2);
                        recPlayButton.setAlpha(Float.parseFloat("1"));
                    }
                }
                break;

            case R.id.recplay:

                if (MainActivitymedium.this.tonguePlayer != null) {
                    MainActivitymedium.this.tonguePlayer.stop();
                    soundButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
                }

                // Playback uses a separate key, Playst, in the same PlayRec file, so the recording
                // and playback toggles never overwrite each other; Playst also defaults to "play".
                SharedPreferences playPrefs = getSharedPreferences("PlayRec", MODE_PRIVATE);
                String playToggle = playPrefs.getString("Playst", "play");

                if (playToggle.equalsIgnoreCase("play")) {

                    try {

                        SharedPreferences sharedPreferencesplayRec = getSharedPreferences("PlayRec", MODE_PRIVATE);

                        // Both players are released first. tonguePlayer is nulled, so the sound
                        // button's next tap builds a new twister player instead of restarting a
                        // released one.
                        if (MainActivitymedium.this.recordPlayer != null) {
                            MainActivitymedium.this.recordPlayer.release();
                            MainActivitymedium.this.recordPlayer = null;
                        }

                        if (MainActivitymedium.this.tonguePlayer != null) {
                            MainActivitymedium.this.tonguePlayer.release();
                            MainActivitymedium.this.tonguePlayer = null;
                        }

                        MainActivitymedium.this.recordPlayer = new MediaPlayer();
                        // With no file at recordpath yet, setting the source or preparing throws.
                        // The catch only logs, and because Playst is written after start(), it
                        // stays "play".
                        MainActivitymedium.this.recordPlayer.setDataSource(recordpath);
                        MainActivitymedium.this.recordPlayer.prepare();
                        MainActivitymedium.this.recordPlayer.start();
                        recPlayButton.setBackgroundResource(R.mipmap.ic_stop);

                        playSt = "stop";
                        SharedPreferences.Editor playstSavemedium = sharedPreferencesplayRec.edit();
                        playstSavemedium.putString("Playst", playSt);
                        playstSavemedium.commit();


                        // The completion listener receives this activity. It is attached after
                        // start(), when Playst is already stored as "stop".
                        MainActivitymedium.this.recordPlayer.setOnCompletionListener(new MediumPlaybackListener(MainActivitymedium.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {

                    // Any stored value other than "play" counts as playing: the icon and key
                    // return to idle before the player is stopped.
                    recPlayButton.setBackgroundResource(R.drawable.play10);
                    SharedPreferences.Editor playstSavemedium = playPrefs.edit();
                    playstSavemedium.putString("Playst", "play");
                    playstSavemedium.commit();
                    // The saved state can outlive the player, e.g. after leaving the screen mid-playback
                    if (MainActivitymedium.this.recordPlayer != null) {
                        MainActivitymedium.this.recordPlayer.stop();
                    }
                }
                break;

            case R.id.sound_button:

                // A playing twister is stopped. A stopped or missing player is rebuilt by
                // playSelectedTwister, because a stopped MediaPlayer cannot start again without
                // another prepare. The null branch relies on playSelectedTwister to set the stop
                // icon.
                if (MainActivitymedium.this.tonguePlayer != null) {
                    if (MainActivitymedium.this.tonguePlayer.isPlaying()) {
                        MainActivitymedium.this.tonguePlayer.stop();
                        soundButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
                    } else {
                        playSelectedTwister();
                        soundButton.setBackgroundResource(R.mipmap.ic_stop);
                    }
                } else {
                    playSelectedTwister();
                }
                break;

            case R.id.translhide:

                // Switches the translation text directly. The label reads "Ru" while hidden and
                // "Hide" while shown, and translatedTong is kept in step so a later
                // updateTranslation agrees.
                if (translationView.getVisibility() == View.VISIBLE) {

                    translationView.setVisibility(View.GONE);
                    translationToggle.setText("Ru");
                    translatedTong = false;
                } else if (translationView.getVisibility() == View.GONE) {


                    selectedButton = findViewById(tongueGroup.getCheckedRadioButtonId());

                    // Posted so it runs after the pending layout pass, when the checked button's
                    // getBottom() has its laid-out value; the view scrolls until that bottom edge
                    // reaches the top.
                    scrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            int top = selectedButton.getBottom();
                            scrollView.smoothScrollTo(0, top);
                        }
                    });
                    translationView.setVisibility(View.VISIBLE);
                    translationToggle.setText("Hide");
                    translatedTong = true;


                }
                break;
        }
    }

    /**
     * Builds the screen in this order: ads, drawer, translation controls, twister styling,
     * recorder and speech buttons, then the saved selection. The group listener is attached before
     * the saved button is checked, and selectedButton is read only after that, since it comes from
     * the group's checked id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        SharedPreferences restoreA = getSharedPreferences("TongSav1", MODE_PRIVATE);
        String tongAssoc = restoreA.getString("TongName1", "не определено");
        SharedPreferences recordPrefs = getSharedPreferences("PlayRec", MODE_PRIVATE);
        String recordToggle = recordPrefs.getString("PlayRec", "play");

        SharedPreferences sharedPreferencesplayRec = getSharedPreferences("PlayRec", MODE_PRIVATE);
        String stringPlayst = sharedPreferencesplayRec.getString("Playst", "play");

        SharedPreferences permissionPrefs = getSharedPreferences("permistext2", MODE_PRIVATE);
        String permission = permissionPrefs.getString("permistext", "false");


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dr_medium);

        mAdView = findViewById(R.id.adView);
        mInterstitialAd = new InterstitialAd(this);

        // Ads run only when the stored reklama value is "yes", and "no" hides the banner. Any
        // other value leaves the banner visible but never loaded.
        SharedPreferences adPrefs = getSharedPreferences("noreklama", MODE_PRIVATE);
        String savedAdSetting = adPrefs.getString("reklama", adTong);
        if (savedAdSetting.equalsIgnoreCase("yes")) {
            // SDK initialization starts with an empty callback; the banner and interstitial
            // requests below are issued without waiting for it.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    // Initialization complete
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            // Every banner callback has an empty body, so load results and clicks change nothing
            // on this screen.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdImpression() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdClicked() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdLoaded() {
                }
            });

            // The interstitial is loaded once here; nothing in this class requests another after
            // it is shown.
            mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
            final AdRequest adRequestInt = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequestInt);
        } else if (savedAdSetting.equalsIgnoreCase("no")) {
            mAdView.setVisibility(View.GONE);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Ties the drawer to the toolbar's navigation button; syncState() makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // A null tint list leaves the menu icons in their own colours.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
        translationView = findViewById(R.id.tong25transl);
        translationToggle = findViewById(R.id.translhide);
        // The translation button shows only when the default locale equals ru_RU exactly. equals()
        // compares language, country and variant, so Russian with another country does not match.
        Locale localeDef = new Locale("ru", "RU");
        if (Locale.getDefault().equals(localeDef)) {

            translationToggle.setVisibility(View.VISIBLE);

        } else {
            translationToggle.setVisibility(View.GONE);
        }

        translationToggle.setOnClickListener(this);
        translationLayout = findViewById(R.id.linerTransl);

        scrollView = findViewById(R.id.scroll);

        tongueRadio10 = findViewById(R.id.tong10);
        tongueRadio11 = findViewById(R.id.tong11);
        tongueRadio12 = findViewById(R.id.tong12);
        tongueRadio13 = findViewById(R.id.tong13);
        tongueRadio14 = findViewById(R.id.tong14);
        tongueRadio15 = findViewById(R.id.tong15);
        tongueRadio16 = findViewById(R.id.tong16);
        tongueRadio17 = findViewById(R.id.tong17);
        tongueRadio18 = findViewById(R.id.tong18);
        tongueRadio19 = findViewById(R.id.tong19);
        tongueRadio20 = findViewById(R.id.tong20);
        tongueRadio21 = findViewById(R.id.tong21);
        tongueRadio22 = findViewById(R.id.tong22);
        tongueRadio23 = findViewById(R.id.tong23);
        tongueRadio24 = findViewById(R.id.tong24);

        // The same asset font is applied to every button here. choice repeats this font and alpha
        // pass before emphasising the newly checked button.
        String fontPath = "fonts/PoiretOne-Regular.ttf";
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio10);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio11);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio12);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio13);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio14);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio15);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio16);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio17);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio18);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio19);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio20);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio21);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio22);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio23);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio24);


        // 0.7 alpha marks unselected twisters; the checked one is raised to 1 once the saved
        // selection is restored.
        tongueRadio10.setAlpha(Float.parseFloat("0.7"));
        tongueRadio11.setAlpha(Float.parseFloat("0.7"));
        tongueRadio12.setAlpha(Float.parseFloat("0.7"));
        tongueRadio13.setAlpha(Float.parseFloat("0.7"));
        tongueRadio14.setAlpha(Float.parseFloat("0.7"));
        tongueRadio15.setAlpha(Float.parseFloat("0.7"));
        tongueRadio16.setAlpha(Float.parseFloat("0.7"));
        tongueRadio17.setAlpha(Float.parseFloat("0.7"));
        tongueRadio18.setAlpha(Float.parseFloat("0.7"));
        tongueRadio19.setAlpha(Float.parseFloat("0.7"));
        tongueRadio20.setAlpha(Float.parseFloat("0.7"));
        tongueRadio21.setAlpha(Float.parseFloat("0.7"));
        tongueRadio22.setAlpha(Float.parseFloat("0.7"));
        tongueRadio23.setAlpha(Float.parseFloat("0.7"));
        tongueRadio24.setAlpha(Float.parseFloat("0.7"));

        tongueRadio10.setText(R.string.tong10);
        tongueRadio11.setText(R.string.tong11);
        tongueRadio12.setText(R.string.tong12);
        tongueRadio13.setText(R.string.tong13);
        tongueRadio14.setText(R.string.tong14);
        tongueRadio15.setText(R.string.tong15);
        tongueRadio16.setText(R.string.tong16);
        tongueRadio17.setText(R.string.tong17);
        tongueRadio18.setText(R.string.tong18);
        tongueRadio19.setText(R.string.tong19);
        tongueRadio20.setText(R.string.tong20);
        tongueRadio21.setText(R.string.tong21);
        tongueRadio22.setText(R.string.tong22);
        tongueRadio23.setText(R.string.tong23);
        tongueRadio24.setText(R.string.tong24);

        // The path is fixed, so each new recording replaces the previous take rather than adding a
        // file.
        recordpath = Environment.getExternalStorageDirectory() + "/recordpremium.3gpp";
        recStartButton = findViewById(R.id.recstart);
        //start position, when permission not granted on onCreate
        recStartButton.setOnClickListener(this);
        // 0.3 alpha shows that recording is not yet permitted. The button still takes taps so it
        // can request the permissions, and a grant restores it to full alpha.
        if (permission.equalsIgnoreCase("false")) {
            recStartButton.setAlpha(Float.parseFloat("0.3"));
        }

        recPlayButton = findViewById(R.id.recplay);
        recPlayButton.setOnClickListener(this);
        // Starts dimmed at 0.5 and reaches full alpha only after a recording is stopped, though it
        // stays clickable throughout.
        recPlayButton.setAlpha(Float.parseFloat("0.5"));

        speechButton = findViewById(R.id.textspeechbut);
        // Stops the twister, then opens the recognizer with the checked twister's text in the
        // prompt and the language fixed to US English. Request code 1 is matched in
        // onActivityResult.
        speechButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (MainActivitymedium.this.tonguePlayer != null) {
                    MainActivitymedium.this.tonguePlayer.stop();
                    soundButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
                }
                selectedButton = findViewById(tongueGroup.getCheckedRadioButtonId());
                String textTongue = (String) selectedButton.getText();

                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en_US");
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak it: " + textTongue);
                try {
                    // Without a recognizer on the device, starting the intent throws
                    // ActivityNotFoundException, which becomes a toast.
                    startActivityForResult(intent, 1);
                } catch (ActivityNotFoundException a) {
                    Toast.makeText(getApplicationContext(),
                            "Sorry! Speech recognition is not supported in this device.",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
        speechResult = findViewById(R.id.textspeech);
        //For change TextView to Speech Resalt font:
        Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf");
        speechResult.setTypeface(custom_font);

        soundButton = findViewById(R.id.sound_button);
        soundButton.setOnClickListener(this);
        soundLayout = findViewById(R.id.soundLiner);

        tongueGroup = findViewById(R.id.radioGrouptong);
        tongueGroup.setOnCheckedChangeListener(tongueCheckListener);


        // The stored value is a child position in the group, saved by tongueCheckListener; with
        // nothing saved the first child is checked. For example, a stored 3 checks the fourth
        // child.
        SharedPreferences tongPrefs = getSharedPreferences("tong", MODE_PRIVATE);
        int tongIndex = tongPrefs.getInt("tong_INDEX1", 0);
        RadioButton savedButton = (RadioButton) tongueGroup.getChildAt(tongIndex);
        savedButton.setChecked(true);


        // Styled the same way choice styles a selection, but onCreate neither starts audio nor
        // saves the text.
        selectedButton = findViewById(tongueGroup.getCheckedRadioButtonId());
        selectedButton.setAlpha(Float.parseFloat("1"));
        selectedButton.setTypeface(Typeface.createFromAsset(getAssets(), fontPath), Typeface.BOLD);

        // The translation text is cleared first because updateTranslation sets text only under
        // ru_RU and only when the button's text matches a resource.
        translationView.setText("");
        updateTranslation();
    }


    /**
     * Saves the position of the newly checked child with apply(), which writes in the background.
     * indexOfChild counts every child, so a non-button view placed before the buttons shifts the
     * saved positions. It also fires for the check in onCreate, rewriting the same index.
     */
    public RadioGroup.OnCheckedChangeListener tongueCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int id) {
            RadioButton tong = tongueGroup.findViewById(id);
            int index = tongueGroup.indexOfChild(tong);

            SharedPreferences tongPrefs = getSharedPreferences("tong", MODE_PRIVATE);
            SharedPreferences.Editor editor = tongPrefs.edit();
            editor.putInt("tong_INDEX1", index);
            editor.apply();

        }
    };

    /**
     * Releases and nulls both players and the recorder. The stored toggles are left as they are,
     * so the button handlers must cope with a saved state that has no live object behind it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (MainActivitymedium.this.recordPlayer != null) {
            MainActivitymedium.this.recordPlayer.release();
            MainActivitymedium.this.recordPlayer = null;
        }
        if (MainActivitymedium.this.tonguePlayer != null) {
            MainActivitymedium.this.tonguePlayer.release();
            MainActivitymedium.this.tonguePlayer = null;
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    /**
     * Returns false instead of throwing when no activity handles the intent, so the store methods
     * can fall back to their next address.
     */
    public final boolean startActivitySafely(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Handles a twister selection. It hides the old speech result and resets every button's look,
     * then emphasises the checked button. It saves that button's text under TongName1 and
     * refreshes the translation before starting the twister's audio.
     */
    public void choice(View v) {
        translationView.setText("");
        speechResult.setVisibility(View.GONE);
        speechResult.setBackgroundResource(R.color.greenlight3);

        selectedButton = findViewById(tongueGroup.getCheckedRadioButtonId());

        tongueRadio10.setAlpha(Float.parseFloat("0.7"));
        tongueRadio11.setAlpha(Float.parseFloat("0.7"));
        tongueRadio12.setAlpha(Float.parseFloat("0.7"));
        tongueRadio13.setAlpha(Float.parseFloat("0.7"));
        tongueRadio14.setAlpha(Float.parseFloat("0.7"));
        tongueRadio15.setAlpha(Float.parseFloat("0.7"));
        tongueRadio16.setAlpha(Float.parseFloat("0.7"));
        tongueRadio17.setAlpha(Float.parseFloat("0.7"));
        tongueRadio18.setAlpha(Float.parseFloat("0.7"));
        tongueRadio19.setAlpha(Float.parseFloat("0.7"));
        tongueRadio20.setAlpha(Float.parseFloat("0.7"));
        tongueRadio21.setAlpha(Float.parseFloat("0.7"));
        tongueRadio22.setAlpha(Float.parseFloat("0.7"));
        tongueRadio23.setAlpha(Float.parseFloat("0.7"));
        tongueRadio24.setAlpha(Float.parseFloat("0.7"));

        String fontPath = "fonts/PoiretOne-Regular.ttf";
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio10);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio11);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio12);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio13);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio14);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio15);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio16);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio17);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio18);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio19);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio20);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio21);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio22);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio23);
        AppHelpers.applyAssetFont(this, fontPath, tongueRadio24);

        if (null != selectedButton) {
            String selectedText = selectedButton.getText().toString();

            // commit() writes synchronously, so the text is stored before the audio starts;
            // onCreate reads TongName1 back at startup.
            SharedPreferences sharedPreferencesL1Tong = getSharedPreferences("TongSav1", MODE_PRIVATE);
            SharedPreferences.Editor saveTongL1 = sharedPreferencesL1Tong.edit();
            saveTongL1.putString("TongName1", selectedText);
            saveTongL1.commit();

            selectedButton.setAlpha(Float.parseFloat("1"));
            selectedButton.setTypeface(Typeface.createFromAsset(getAssets(), fontPath), Typeface.BOLD);
            updateTranslation();
        }

        // stop() puts the player in the stopped state, where isPlaying() reports false. The second
        // branch therefore runs, and playSelectedTwister replaces the player with the new
        // selection's audio.
        if (MainActivitymedium.this.tonguePlayer != null) {
            MainActivitymedium.this.tonguePlayer.stop();
            if (MainActivitymedium.this.tonguePlayer.isPlaying()) {

                soundButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
            } else {
                playSelectedTwister();
                soundButton.setBackgroundResource(R.mipmap.ic_stop);
            }
        } else {
            playSelectedTwister();
        }
    }



    /**
     * Tries the store app's market: address first, then the store's web page, and toasts only when
     * neither has a handler. The same Intent is reused with new data.
     */
    public void openVerbAppMarket() {
        Intent otherAppIntent = new Intent(Intent.ACTION_VIEW);
        otherAppIntent.setData(Uri.parse("market://details?id=com.verb.english"));
        if (startActivitySafely(otherAppIntent)) {
            return;
        }
        otherAppIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.verb.english"));
        if (startActivitySafely(otherAppIntent)) {
            return;
        }
        Toast.makeText(this, "Could not open Android market, please check if the market app installed" + " or not. Try again later", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same two-step fallback, pointed at this app's own store page.
     */
    public void openRateAppMarket() {

        Intent otherAppIntent = new Intent(Intent.ACTION_VIEW);
        otherAppIntent.setData(Uri.parse("market://details?id=com.tortator.tonguetwisters"));
        if (startActivitySafely(otherAppIntent)) {
            return;
        }
        otherAppIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tortator.tonguetwisters"));
        if (startActivitySafely(otherAppIntent)) {
            return;
        }
        Toast.makeText(this, "Could not open Android market, please check if the market app installed" + " or not. Try again later", Toast.LENGTH_SHORT).show();

    }

    /**
     * Same two-step fallback, pointed at the premium app's store page.
     */
    public void openPremiumAppMarket() {

        Intent otherAppIntent = new Intent(Intent.ACTION_VIEW);
        otherAppIntent.setData(Uri.parse("market://details?id=com.tortator.tonguetwisterspremium"));
        if (startActivitySafely(otherAppIntent)) {
            return;
        }
        otherAppIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tortator.tonguetwisterspremium"));
        if (startActivitySafely(otherAppIntent)) {
            return;
        }
        Toast.makeText(this, "Could not open Android market, please check if the market app installed" + " or not. Try again later", Toast.LENGTH_SHORT).show();
    }

    /**
     * Inflates the dialog_signin layout into an alert with the round launcher icon and message
     * title; its only button cancels the dialog.
     */
    public void showMessageDialog() {

        AlertDialog.Builder alertD = new AlertDialog.Builder(MainActivitymedium.this);
        alertD.setIcon(R.mipmap.ic_launcher_round);
        alertD.setTitle(getString(R.string.message));

        LayoutInflater inflater = MainActivitymedium.this.getLayoutInflater();
        View viewForm = inflater.inflate(R.layout.dialog_signin, null);
        alertD.setView(viewForm);
        TextView textProblem = viewForm.findViewById(R.id.probl);

        alertD.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertD.create();
        alertD.show();
    }

    /**
     * Builds a fresh player from the checked twister's bundled raw recording, starts it, and keeps
     * it looping; with no selection it only toasts. For example, a button whose text equals the
     * tong18 string gets the peterpiper recording.
     */
    public void playSelectedTwister() {
        if (null != selectedButton) {
            String selectedText = selectedButton.getText().toString();
            // The player is chosen by comparing the button's text with each string resource,
            // ignoring case. If no resource matches, tonguePlayer keeps its previous value, which
            // may be null. That stopped player is released before a new one replaces it.
            if (tonguePlayer != null) {
                tonguePlayer.release();
            }
            if (selectedText.equalsIgnoreCase(getString(R.string.tong10))) {
                tonguePlayer = MediaPlayer.create(this, R.raw.canyoucan);
            }

            if (selectedText.equalsIgnoreCase(getString(R.string.tong11))) {
                tonguePlayer = MediaPlayer.create(this, R.raw.copyright);
            }
            if (selectedText.equalsIgnoreCase(getString(R.string.tong12))) {
                tonguePlayer = MediaPlayer.create(this, R.raw.fuzzywuzzy);
            }
            if (selectedText.equalsIgnoreCase(getString(R.string.tong13))) {
                tonguePlayer = MediaPlayer.create(this, R.raw.goodcook);
            }
            if (selectedText.equalsIgnoreCase(getString(R.string.tong14))) {
                tonguePlayer = MediaPlayer.create(this, R.raw.howmanycanscannibalnibble);
            }
            if (selectedText.equalsIgnoreCase(getString(R.string.tong15))) {
                tonguePlayer = MediaPlayer.create(this, R.raw.ihavegotadate);
            }
            if (selectedText.equalsIgnoreCase(getString(R.string.tong16))) {
                tonguePlayer = MediaPlayer.create(this, R.raw.ithounghtthankyou);
            }
            if (selectedText.equalsIgnoreCase(getString(R.string.tong17))) {
                tonguePlayer = MediaPlayer.create(this, R.raw.oneone);
            }
            if (selectedText.equalsIgnoreCase(getString(R.string.tong18))) {
                tonguePlayer = MediaPlayer.create(this, R.raw.peterpiper);
            }
            if (selectedText.equalsIgnoreCase(getString(R.string.tong19))) {
                tonguePlayer = MediaPlayer.create(this, R.raw.sevenslimeysnails);
            }
            if (selectedText.equalsIgnoreCase(getString(R.string.tong20))) {
                tonguePlayer = MediaPlayer.create(this, R.raw.spellchicago);
            }
            if (selectedText.equalsIgnoreCase(getString(R.string.tong21))) {
                tonguePlayer = MediaPlayer.create(this, R.raw.thirtythreethieves);
            }
            if (selectedText.equalsIgnoreCase(getString(R.string.tong22))) {
                tonguePlayer = MediaPlayer.create(this, R.raw.twowitches);
            }
            if (selectedText.equalsIgnoreCase(getString(R.string.tong23))) {
                tonguePlayer = MediaPlayer.create(this, R.raw.understand);
            }
            if (selectedText.equalsIgnoreCase(getString(R.string.tong24))) {
                tonguePlayer = MediaPlayer.create(this, R.raw.whetherweather);
            }

            soundButton.setBackgroundResource(R.mipmap.ic_stop);
            tonguePlayer.start();
            // Restarting from onCompletion replays from the start, so playback ends only through
            // stop() or release() in another method.
            tonguePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    MainActivitymedium.this.tonguePlayer.start();
                }
            });
        } else {

            Toast.makeText(this, "Choose tongue twister", Toast.LENGTH_SHORT).show();
        }
    }



    /**
     * Acts only under the exact ru_RU default locale. It shows the translation container, sets the
     * text's visibility from translatedTong, and sets the Russian text by matching the button text
     * against each string resource, ignoring case. Elsewhere nothing changes, and a text matching
     * no resource leaves the current translation in place.
     */
    public void updateTranslation() {
        Locale localeDef = new Locale("ru", "RU");
        if (Locale.getDefault().equals(localeDef)) {

            translationLayout.setVisibility(View.VISIBLE);
            if (translatedTong == false) {

                translationView.setVisibility(View.GONE);
            } else if (translatedTong == true) {

                translationView.setVisibility(View.VISIBLE);
            }
            if (null != selectedButton) {
                selectedText = selectedButton.getText().toString();

                if (selectedText.equalsIgnoreCase(getString(R.string.tong10))) {
                    translationView.setText("Можешь ли ты закатать консервную банку так, \u00a0как работник консервного завода может закатать консервную банку?");
                }
                if (selectedText.equalsIgnoreCase(getString(R.string.tong11))) {
                    translationView.setText("Если Вы пишете текст, вы обладаете авторскими правами на\u00a0текса, который Вы пишете");
                }
                if (selectedText.equalsIgnoreCase(getString(R.string.tong12))) {
                    translationView.setText("Фазззи-ваззи был медведь, у Фазззи-ваззи не было шерсти. Фазззи-ваззи не был пушистым, не так ли?");
                }
                if (selectedText.equalsIgnoreCase(getString(R.string.tong13))) {
                    translationView.setText("Сколько печенья может испечь хороший повар, если хороший повар может печь печенье? Хороший повар может испечь столько печенья, сколько может испечь хороший повар, который может печь печенье." );
                }

                if (selectedText.equalsIgnoreCase(getString(R.string.tong14))) {
                    translationView.setText("Сколько консервных банок может сгрызть людоед, если людоед может грызть консервные банки? Так много, как может сгрызть людоед, если людоед может грызть банки.");
                }
                if (selectedText.equalsIgnoreCase(getString(R.string.tong15))) {
                    translationView.setText("У меня свидание без четверти восемь; я встречусь с вами у ворот, поэтому, не опаздывайте.");
                }
                if (selectedText.equalsIgnoreCase(getString(R.string.tong16))) {
                    translationView.setText("Я думал,\u00a0что я подумывал о том, чтобы подумать о благодарении вас");
                }
                if (selectedText.equalsIgnoreCase(getString(R.string.tong17))) {
                    translationView.setText("Одиннадцатая была скаковой лошадью. Двадцать вторая также ею была. Одиннадцатая выиграла один забег. Двадцать вторая выиграла один также");
                }
                if (selectedText.equalsIgnoreCase(getString(R.string.tong18))) {
                    translationView.setText("Питер Пайпер выбрал много маринованных перчиков. Много маринованных перчиков Питер Пайпер выбрал если Питер Пайпер выбрал много маринованных перчиков, то где же та куча маринованных перчиков, которые Питер Пайпер выбрал");
                }
                if (selectedText.equalsIgnoreCase(getString(R.string.tong19))) {
                    translationView.setText("Семь\u00a0скользких мокрых улиток,\u00a0медленно\u00a0ползущих на юг.");
                }
                if (selectedText.equalsIgnoreCase(getString(R.string.tong20))) {
                    translationView.setText("Курица в автомобиле и этот автомобиль  может поехать, это способ произнести Чикаго.");
                }
                if (selectedText.equalsIgnoreCase(getString(R.string.tong21))) {
                    translationView.setText("Тридцать три вора думали, что они захватили трон на целый четверг.");
                }
                if (selectedText.equalsIgnoreCase(getString(R.string.tong22))) {
                    translationView.setText("Если бы две ведьмы смотрели на двое часов, какая бы ведьма смотрела на какие часы?");
                }
                if (selectedText.equalsIgnoreCase(getString(R.string.tong23))) {
                    translationView.setText("Если ты понимаешь, скажи понимаю. Если ты не понимаешь, скажи не понимаю. Но если ты понимаешь и говоришь не понимаю. Как я пойму, что ты понял?");
                }
                if (selectedText.equalsIgnoreCase(getString(R.string.tong24))) {
                    translationView.setText("Будет ли погода прекрасной или нет, будет ли погода холодной или погода будет жаркой, мы выдержим любую погоду, нравится нам это или нет");
                }
            }
        }

    }

    //------Speech to Text------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from the speech button. EXTRA_RESULTS is ordered by recognizer
        // confidence, so element 0 is the best guess. A cancelled request or missing data leaves
        // the view unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1: {
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    String speech = ((String) result.get(0));


                    // The white background and visible state mark a fresh result; choice reverts
                    // both on the next selection.
                    speechResult.setBackgroundResource(R.color.white);

                    speechResult.setVisibility(View.VISIBLE);
                    speechResult.setPadding(5, 5, 5, 5);
                    speechResult.setText(speech);
                }
                break;
            }

        }
    }

    //-----Hardware Back Key-------
    @Override
    public void onBackPressed() {
        // Back always leaves for the One screen: it closes an open drawer, deletes the recording,
        // starts One, finishes, then shows the interstitial if it has loaded.
        // super.onBackPressed() is not called, so the default back handling does not run.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        // Only this path deletes the take on leaving; the drawer's navigation entries leave the
        // file in place.
        File file1 = new File(recordpath);
        if (file1.exists())
            file1.delete();

        Intent intent = new Intent(MainActivitymedium.this, One.class);
        startActivity(intent);
        MainActivitymedium.this.finish();
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menuone) {
        getMenuInflater().inflate(R.menu.onebarmain, menuone);
        // onOptionsItemSelected retitles whatever sits at index 0 of this menu when translrus is
        // tapped, so the translation item has to stay first.
        menu = menuone;
        return super.onCreateOptionsMenu(menu);
    }

    //-----Start Activity depends of toolbar's choice
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Toolbar items repeat the drawer's rate, message, premium, verb, share and article
        // actions, and home goes through onBackPressed. The article entry here finishes without an
        // interstitial. Unknown ids fall through to the superclass.
        boolean consumed = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.irrverb:
                openVerbAppMarket();
                break;
            case R.id.rate:
                openRateAppMarket();
                break;
            case R.id.message:
                showMessageDialog();
                break;
            case R.id.premium:
                openPremiumAppMarket();
                break;
            case R.id.share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                String shareBody = (String) getText(R.string.share2);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                try {
                    startActivity(Intent.createChooser(sendIntent, "Share with my friends"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.translrus:

                // Flips translatedTong and retitles item 0 to "ENG" when turning it on and "RU"
                // when turning it off. updateTranslation then applies the new visibility, which
                // has an effect only under ru_RU.
                if (translatedTong == false) {
                    menu.getItem(0).setTitle("ENG");
                    translatedTong = true;
                } else if (translatedTong == true) {
                    menu.getItem(0).setTitle("RU");
                    translatedTong = false;
                } else {
                    break;
                }
                updateTranslation();
                break;
            case R.id.articl:
                Intent intentartikl = new Intent(MainActivitymedium.this, artikl.class);
                startActivity(intentartikl);
                MainActivitymedium.this.finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return consumed;
    }


    /**
     * Created anew for each recording in onClick and stopped by the second tap. It is released
     * when the next recording starts and in onDestroy.
     */
    public MediaRecorder recorder;

    @Override
    public void onPause() {
        super.onPause();
        // backgroundPlayer is released only when the activity is finishing, not on an ordinary
        // pause such as another app coming forward.
        if (isFinishing()) {
            if (backgroundPlayer != null) {
                backgroundPlayer.release();
                backgroundPlayer = null;
            }
        }
    }

    /**
     * Persists the result as the string "true" or "false" under permistext, which onCreate and the
     * record button read; a grant also brings the record button to full alpha. Recording itself
     * starts only on the user's next tap.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MainActivity.REQUEST_PERMISSIONS_CODE) {
            // Only grantResults[0] is read. It pairs with permissions[0], RECORD_AUDIO, so the
            // permissions array must keep its declared order; an interrupted request delivers
            // empty results. For any request code other than 400 the flag keeps its previous value.
            permissionToRecordAccepted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }
        // A denial overwrites any earlier "true", so the next record tap asks for the permissions
        // again.
        if (!permissionToRecordAccepted) {
            SharedPreferences permissionPrefs = getSharedPreferences("permistext2", MODE_PRIVATE);
            String stringPermis = permissionPrefs.getString("permistext", "false");
            SharedPreferences.Editor permiso = permissionPrefs.edit();
            permiso.putString("permistext", "false");
            permiso.commit();
        } else {
            SharedPreferences permissionPrefs = getSharedPreferences("permistext2", MODE_PRIVATE);
            String stringPermis = permissionPrefs.getString("permistext", "false");
            recStartButton.setAlpha(Float.parseFloat("1"));
            SharedPreferences.Editor permiso = permissionPrefs.edit();
            permiso.putString("permistext", "true");
            permiso.commit();

        }
    }

}
