/*
 * Runs a practice screen for nine tongue twisters shown as radio buttons. The checked twister can
 * be played from bundled audio in a loop, spoken into the system speech recognizer, recorded to a
 * file and played back, and on a ru_RU device shown with a Russian translation. onCreate, choice,
 * the speech button and the translation toggle read the checked button into selectedButton, and
 * playTongueTwister and updateTranslation both act on that field. The record and playback toggles
 * keep their state in the "PlayRec" preferences file, and the microphone permission is a string
 * flag in "permistext2", so each click rereads them. The drawer, options menu and back key leave
 * for other screens or store pages, offering an interstitial ad when one has loaded.
 */
package com.tortator.tonguetwisters;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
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

import app.ui.MainPlaybackListener;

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

public class MainActivity extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {


    /**
     * Passed to requestPermissions from the record click and checked again in
     * onRequestPermissionsResult to recognize the answer.
     */
    public static final int REQUEST_PERMISSIONS_CODE = 400;
    public RadioButton tongueButton1;
    public RadioButton tongueButton2;
    public RadioButton tongueButton3;
    public RadioButton tongueButton4;
    public RadioButton tongueButton5;
    public RadioButton tongueButton6;
    public RadioButton tongueButton7;
    public RadioButton tongueButton8;
    public RadioButton tongueButton9;
    /**
     * Shared pointer to the checked twister; it is refreshed from the group's checked id before
     * each use, and it is null when findViewById finds no checked button.
     */
    public RadioButton selectedButton;
    /**
     * Plays the user's recording; it is recreated on every playback start and released in
     * onDestroy.
     */
    public MediaPlayer recordPlayer = null;
    /**
     * Plays the bundled audio of the checked twister; the speech, record and recorded-playback
     * handlers stop it before they act.
     */
    public MediaPlayer soundPlayer = null;
    public ScrollView scrollView;
    public Menu optionsMenu;
    /**
     * Written to the "Playst" preference once a recording starts playing; the click handler
     * decides from the preference, not from this field.
     */
    public String playState = "play";

    public MediaRecorder recorder;
    /**
     * A single fixed file at the external storage root, so each new recording replaces the
     * previous one.
     */
    public String recordPath;
    /**
     * Set only from the microphone entry of the permission result; the record click itself goes by
     * the stored "permistext" flag.
     */
    public boolean permissionGranted = false;
    /**
     * The order matters: onRequestPermissionsResult reads index 0, the microphone, of the results.
     */
    public String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET, Manifest.permission.MODIFY_AUDIO_SETTINGS};
    /**
     * Its children are addressed both by position, through the saved index, and by id, through the
     * checked button.
     */
    public RadioGroup tongueGroup;
    public Button soundButton;
    public LinearLayout soundLayout;
    public Button recordButton;


    public Button playRecordButton;
    public Button speechButton;
    public TextView speechResultView;
    public TextView translationView;

    //ads
    public AdView adView;
    /**
     * Offered on back, on most drawer moves and nowhere else, each time only if isLoaded reports
     * true.
     */
    public InterstitialAd interstitialAd;
    /**
     * Fallback for the "reklama" preference in onCreate: with no stored value, ads count as off
     * and the banner is hidden.
     */
    public String adSetting = "no";
    public LinearLayout translationLayout;
    public TextView translationToggle;
    /**
     * Whether the Russian text is expanded; updateTranslation reads it, and both the "translhide"
     * view and the "translrus" menu item flip it.
     */
    public Boolean translationShown = false;
    public MediaPlayer pauseMediaPlayer;
    /**
     * Text of the checked twister as last read by updateTranslation.
     */
    public String selectedName;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        SharedPreferences savedText = getSharedPreferences("TongSav", MODE_PRIVATE);
        String savedTongue = savedText.getString("TongName", "не определено");

        SharedPreferences recText = getSharedPreferences("PlayRec", MODE_PRIVATE);
        String recDur = recText.getString("PlayRec", "play");

        // The record state and the playback state live in the same "PlayRec" file under the keys
        // "PlayRec" and "Playst", and both default to "play", meaning idle.
        SharedPreferences soundText = getSharedPreferences("PlayRec", MODE_PRIVATE);
        String playString = soundText.getString("Playst", "play");

        SharedPreferences permisText = getSharedPreferences("permistext2", MODE_PRIVATE);
        // The permission flag is stored as a string; any value other than "false" leaves the
        // record button at full opacity.
        String permiString = permisText.getString("permistext", "false");


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dr_easy);


        adView = findViewById(R.id.adView);
        // Created whether or not ads are on; when they are off it is never loaded, so the paths
        // that check isLoaded only write a log line.
        interstitialAd = new InterstitialAd(this);

        SharedPreferences prefsRek = getSharedPreferences("noreklama", Context.MODE_PRIVATE);
        String myReklama = prefsRek.getString("reklama", adSetting);

        // Ads are set up only for a stored "yes", matched ignoring case. "no" hides the banner,
        // and any other value leaves the banner as the layout declares it, with nothing loaded.
        if (myReklama.equalsIgnoreCase("yes")){
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            AdRequest adRequestView = new AdRequest.Builder().build();
            adView.loadAd(adRequestView);
            adView.setAdListener(new AdListener() { // Слушаем события баннера
                @Override
                public void onAdLoaded() {
                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                }
                @Override
                public void onAdOpened() {
                }
                @Override
                public void onAdClosed() {

                }
                @Override
                public void onAdClicked() {

                }
                @Override
                public void onAdImpression() {

                }
            });

            interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

            // Loaded up front so it may be ready when onBackPressed or a drawer item offers it; it
            // shows only if loading has finished by then.
            AdRequest adRequestInter = new AdRequest.Builder()
                    .build();
            interstitialAd.loadAd(adRequestInter);


        } else if (myReklama.equalsIgnoreCase("no")) {
            adView.setVisibility(View.GONE);
        }


        Toolbar toolbar = findViewById(R.id.toolbar);

        scrollView = findViewById(R.id.scroll);



        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home icon to the drawer; syncState makes the icon match
        // the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView =  findViewById(R.id.nav_view);
        // A null tint list keeps the menu icons in their own colors instead of one uniform tint.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);



        translationView = findViewById(R.id.tong25transl);
        translationToggle = findViewById(R.id.translhide);

        Locale locale = new Locale("ru", "RU");
        Locale defaultLocale = Locale.getDefault();
        // Locale equality compares language and country, so only exactly ru_RU shows the toggle;
        // ru_UA or a plain ru locale hides it.
        if (defaultLocale.equals(locale)){
            {
                translationToggle.setVisibility(View.VISIBLE);
            }
        } else {
            translationToggle.setVisibility(View.GONE);
        }

        translationToggle.setOnClickListener(this);

        translationLayout = findViewById(R.id.linerTransl);

        tongueButton1 =  findViewById(R.id.tong1);
        tongueButton2 =  findViewById(R.id.tong2);
        tongueButton3 =  findViewById(R.id.tong3);
        tongueButton4 =  findViewById(R.id.tong4);
        tongueButton5 =  findViewById(R.id.tong5);
        tongueButton6 =  findViewById(R.id.tong6);
        tongueButton7 =  findViewById(R.id.tong7);
        tongueButton8 = findViewById(R.id.tong8);
        tongueButton9 =  findViewById(R.id.tong9);

        // Each button reloads the font asset. Unchecked buttons get the regular face at 0.7 alpha,
        // while the checked one gets bold at full alpha further down.
        tongueButton1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
        tongueButton2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
        tongueButton3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
        tongueButton4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
        tongueButton5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
        tongueButton6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
        tongueButton7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
        tongueButton8.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
        tongueButton9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));


        tongueButton1.setAlpha(Float.parseFloat("0.7"));
        tongueButton2.setAlpha(Float.parseFloat("0.7"));
        tongueButton3.setAlpha(Float.parseFloat("0.7"));
        tongueButton4.setAlpha(Float.parseFloat("0.7"));
        tongueButton5.setAlpha(Float.parseFloat("0.7"));
        tongueButton6.setAlpha(Float.parseFloat("0.7"));
        tongueButton7.setAlpha(Float.parseFloat("0.7"));
        tongueButton8.setAlpha(Float.parseFloat("0.7"));
        tongueButton9.setAlpha(Float.parseFloat("0.7"));




        tongueButton1.setText(R.string.tong1);
        tongueButton2.setText(R.string.tong2);
        tongueButton3.setText(R.string.tong3);
        tongueButton4.setText(R.string.tong4);
        tongueButton5.setText(R.string.tong5);
        tongueButton6.setText(R.string.tong6);
        tongueButton7.setText(R.string.tong7);
        tongueButton8.setText(R.string.tong8);
        tongueButton9.setText(R.string.tong9);


        // The storage root path plus a fixed name, e.g. <storage root>/recordpreium.3gpp;
        // onBackPressed deletes it.
        recordPath = Environment.getExternalStorageDirectory() +"/"+ "recordpreium"+".3gpp";

        recordButton = findViewById(R.id.recstart);
        recordButton.setOnClickListener(this);
        // Dimmed to 0.3 until the permission flag reads "true"; the button still takes clicks,
        // which then ask for permission.
        if (permiString.equalsIgnoreCase("false")){
            recordButton.setAlpha(Float.parseFloat("0.3"));
        }

        playRecordButton = findViewById(R.id.recplay);
        playRecordButton.setOnClickListener(this);
        // Half opacity until a recording is stopped, when the stop branch of the record click
        // raises it to 1; clicks work either way.
        playRecordButton.setAlpha(Float.parseFloat("0.5"));

        speechButton = findViewById(R.id.textspeechbut);
        speechButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stops the looping twister audio and resets its icon before the recognizer opens.
                if (soundPlayer != null) {
                    soundPlayer.stop();
                    soundButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
                }

                // Read at click time so the prompt shows the twister checked now, e.g. "Speak it:
                // " followed by that button's text.
                selectedButton = findViewById(tongueGroup.getCheckedRadioButtonId());
                String tongTwist = (String) selectedButton.getText();
                Intent speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                // The recognizer language is fixed to US English, whatever the device locale.
                speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en_US");
                speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                speechIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak it: " + tongTwist);
                // Request code 1 is the one onActivityResult looks for; a device without a
                // recognizer lands in the catch and only shows a toast.
                try {
                    startActivityForResult(speechIntent, 1);  // Btn starts intent, returns recognized text
                } catch (ActivityNotFoundException a) {
                    Toast.makeText(getApplicationContext(), "Sorry! Speech recognition is not supported in this device.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        speechResultView = findViewById(R.id.textspeech);
        speechResultView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));

        soundButton = findViewById(R.id.sound_button);
        soundButton.setOnClickListener(this);
        soundLayout = findViewById(R.id.soundLiner);

        tongueGroup = findViewById(R.id.radioGrouptong);
        // Registered before the saved index is restored, so restoring the check also fires the
        // listener and writes the same index back.
        tongueGroup.setOnCheckedChangeListener(tongueCheckListener);

        SharedPreferences pref = getSharedPreferences("tong",MODE_PRIVATE);
        // Defaults to 0, the first child. The child at that index is cast to RadioButton, so the
        // group's children must be radio buttons.
        int index=pref.getInt("tong_INDEX",0);
        ((RadioButton)tongueGroup.getChildAt(index)).setChecked(true);

        // Highlights the restored twister the same way choice does, with full alpha and a bold
        // face.
        selectedButton = findViewById(tongueGroup.getCheckedRadioButtonId());

        selectedButton.setAlpha(Float.parseFloat("1"));
        selectedButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"), Typeface.BOLD);


        // Cleared first; updateTranslation then fills it only on a ru_RU device and only when the
        // name matches one of the nine strings.
        translationView.setText("");


        updateTranslation();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();     // этот метод вызывается при разрушении Activity

        if (recordPlayer != null) {         // освобождаем плеер, если он не пуст
            recordPlayer.release();
            recordPlayer = null;
        }

        if (soundPlayer != null) {         // освобождаем плеер, если он не пуст
            soundPlayer.release();
            soundPlayer = null;
        }
        // The recorder is released as well, which frees it even if the user never clicked stop.
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
    /**
     * Returns false instead of throwing when no installed app handles the intent, which lets the
     * store methods try a fallback.
     */
    public final boolean tryStartActivity(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }


    /**
     * Saves the checked button's position among the group's children, not its id or text, so
     * reordering the layout changes which twister is restored.
     */
    public RadioGroup.OnCheckedChangeListener tongueCheckListener =
            new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group,
                                             int checkedId) {
                    RadioButton chkedTongue = tongueGroup.findViewById(checkedId);
                    int indexTong = tongueGroup.indexOfChild(chkedTongue);
                    SharedPreferences pref = getSharedPreferences("tong",MODE_PRIVATE);
                    SharedPreferences.Editor ed = pref.edit();
                    ed.putInt("tong_INDEX", indexTong);
                    // apply writes in the background; choice, by contrast, saves the name with a
                    // synchronous commit.
                    ed.apply();

                }
            };

    public void choice(View view){


        // Clears the recognized text and the translation, so nothing from the previous twister
        // stays on screen.
        translationView.setText("");
        speechResultView.setVisibility(View.GONE);
        // The background goes back to the pale color; onActivityResult turns it white when new
        // text arrives.
        speechResultView.setBackgroundResource(R.color.greenlight3);


        selectedButton = findViewById(tongueGroup.getCheckedRadioButtonId());

        // All nine are reset to the regular face and 0.7 alpha before the checked one is
        // highlighted, since the previous highlight could be on any of them.
        tongueButton1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
        tongueButton2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
        tongueButton3.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
        tongueButton4.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
        tongueButton5.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
        tongueButton6.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
        tongueButton7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
        tongueButton8.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
        tongueButton9.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));

        tongueButton1.setAlpha(Float.parseFloat("0.7"));
        tongueButton2.setAlpha(Float.parseFloat("0.7"));
        tongueButton3.setAlpha(Float.parseFloat("0.7"));
        tongueButton4.setAlpha(Float.parseFloat("0.7"));
        tongueButton5.setAlpha(Float.parseFloat("0.7"));
        tongueButton6.setAlpha(Float.parseFloat("0.7"));
        tongueButton7.setAlpha(Float.parseFloat("0.7"));
        tongueButton8.setAlpha(Float.parseFloat("0.7"));
        tongueButton9.setAlpha(Float.parseFloat("0.7"));

        if (selectedButton!=null){
            String str = selectedButton.getText().toString();
            SharedPreferences saveTongue = getSharedPreferences("TongSav", MODE_PRIVATE);
            SharedPreferences.Editor prefEditor = saveTongue.edit();
            prefEditor.putString("TongName", str);
            // commit writes synchronously; the name is stored under "TongName" in "TongSav".
            prefEditor.commit();

            selectedButton.setAlpha(Float.parseFloat("1"));
            selectedButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"), Typeface.BOLD);

            updateTranslation();

        }
        // stop() comes first, so isPlaying() then reports false and the else branch runs, and the
        // newly checked twister starts at once. With no player yet, the first pick starts playback
        // too.
        if (soundPlayer!=null){
            soundPlayer.stop();
            if (soundPlayer.isPlaying()){
                soundButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
            } else {
                playTongueTwister();
                soundButton.setBackgroundResource(R.mipmap.ic_stop);
            }

        } else {
            playTongueTwister();
        }
    }

    /**
     * Tries the store app's market scheme first, then the same listing as an https web page, and
     * shows a toast only if neither opens; the one intent is reused with new data.
     */
    public void openVerbAppMarket(){
        // Market App Open
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //Try Google play
        intent.setData(Uri.parse("market://details?id=com.verb.english"));
        if (!tryStartActivity(intent)) {
            //Market (Google play) app seems not installed, let's try to open a webbrowser
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.verb.english"));
            if (!tryStartActivity(intent)) {
                //Well if this also fails, we have run out of options, inform the user.
                Toast.makeText(this, "Could not open Android market, please check if the market app installed or not. Try again later", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * The same two-step fallback as openVerbAppMarket, pointed at this app's own package id, for
     * rating.
     */
    public void openRateMarket(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //Try Google play
        intent.setData(Uri.parse("market://details?id=com.tortator.tonguetwisters"));
        if (!tryStartActivity(intent)) {
            //Market (Google play) app seems not installed, let's try to open a webbrowser
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tortator.tonguetwisters"));
            if (!tryStartActivity(intent)) {
                //Well if this also fails, we have run out of options, inform the user.
                Toast.makeText(this, "Could not open Android market, please check if the market app installed or not. Try again later", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The same fallback pattern, aimed at the package id with the premium suffix.
     */
    public void openPremiumMarket(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        //Try Google play
        intent.setData(Uri.parse("market://details?id=com.tortator.tonguetwisterspremium"));
        if (!tryStartActivity(intent)) {
            //Market (Google play) app seems not installed, let's try to open a webbrowser
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tortator.tonguetwisterspremium"));
            if (!tryStartActivity(intent)) {
                //Well if this also fails, we have run out of options, inform the user.
                Toast.makeText(this, "Could not open Android market, please check if the market app installed or not. Try again later", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Shows a dialog built on the dialog_signin layout with a single button that cancels it;
     * nothing is returned or stored.
     */
    public void showMessageDialog(){
        AlertDialog.Builder dialogMessage = new AlertDialog.Builder(this);
        dialogMessage.setIcon(R.mipmap.ic_launcher_round);
        dialogMessage.setTitle(getString(R.string.message));
        LayoutInflater layoutInflater = getLayoutInflater();
        View viewDilog = layoutInflater.inflate(R.layout.dialog_signin, null);
        dialogMessage.setView(viewDilog);
        TextView problemMess = viewDilog.findViewById(R.id.probl);
        dialogMessage.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        dialogMessage.create();
        dialogMessage.show();
    }


    /**
     * Builds a new player for the checked twister and loops it; this method sets the stop icon on
     * the sound button itself.
     */
    public void playTongueTwister() {
        if (selectedButton!=null) {
            String soundTitle = selectedButton.getText().toString();

            // The checked button's text is matched case-insensitively against the nine twister
            // strings, and every test runs. If none matches, soundPlayer keeps whatever player it
            // held before. That stopped player is released before a new one replaces it.
            if (soundPlayer != null) {
                soundPlayer.release();
            }
            if (soundTitle.equalsIgnoreCase(getString(R.string.tong1))) {
                soundPlayer = MediaPlayer.create(this, R.raw.bigblackbearback);
            }
            if (soundTitle.equalsIgnoreCase(getString(R.string.tong2))) {
                soundPlayer = MediaPlayer.create(this, R.raw.bigblackbug);
            }
            if (soundTitle.equalsIgnoreCase(getString(R.string.tong3))) {
                soundPlayer = MediaPlayer.create(this, R.raw.clamcreamcan);
            }
            if (soundTitle.equalsIgnoreCase(getString(R.string.tong4))) {
                soundPlayer = MediaPlayer.create(this, R.raw.fourfuriousfriends);
            }
            if (soundTitle.equalsIgnoreCase(getString(R.string.tong5))) {
                soundPlayer = MediaPlayer.create(this, R.raw.greenglassglobe);
            }
            if (soundTitle.equalsIgnoreCase(getString(R.string.tong6))) {
                soundPlayer = MediaPlayer.create(this, R.raw.iscreamyouscream);
            }
            if (soundTitle.equalsIgnoreCase(getString(R.string.tong7))) {
                soundPlayer = MediaPlayer.create(this, R.raw.sandwichsanewitch);
            }
            if (soundTitle.equalsIgnoreCase(getString(R.string.tong8))) {
                soundPlayer = MediaPlayer.create(this, R.raw.spellnewyork);
            }
            if (soundTitle.equalsIgnoreCase(getString(R.string.tong9))) {
                soundPlayer = MediaPlayer.create(this, R.raw.isawsussie);
            }
            // MediaPlayer.create returns a prepared player, so start can follow at once.
            soundButton.setBackgroundResource(R.mipmap.ic_stop);
            soundPlayer.start();
            // Restarting on each completion makes the twister repeat until stop is called from the
            // sound button, choice, the speech or record handler, or recplay, which also releases
            // it.
            soundPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    soundPlayer.start();
                }
            });

        } else {
            Toast.makeText(this, "Choose tongue twister", Toast.LENGTH_SHORT).show();
        }
    }

    //updates translation when new tongue twister selected
    public void updateTranslation() {


            // Nothing happens outside ru_RU; the translation layout then keeps the visibility the
            // layout file gives it.
            Locale locale = new Locale("ru", "RU");
            Locale defaultLocale = Locale.getDefault();
            if (defaultLocale.equals(locale)){

                translationLayout.setVisibility(View.VISIBLE);

                // translationShown only decides visibility. The text is set either way, so
                // flipping the flag later just shows or hides it.
                if (translationShown==false)
                    translationView.setVisibility(View.GONE);
                else if (translationShown==true){
                    translationView.setVisibility(View.VISIBLE);
                }
                if (selectedButton!=null){
                     selectedName = selectedButton.getText().toString();

                    // Uses the same case-insensitive match against the nine strings as
                    // playTongueTwister; with no match the text stays as it was, which after
                    // choice is empty.
                    if (selectedName.equalsIgnoreCase(getString(R.string.tong1))){
                        translationView.setText("Большой чёрный жук укусил большого чёрного медведя, но большой чёрный медведь укусил большого чёрного жука в ответ!");
                    }
                    if (selectedName.equalsIgnoreCase(getString(R.string.tong2))){
                        translationView.setText("Большой\u00a0черный\u00a0жук укусил большого\u00a0черного\u00a0пса за его большой\u00a0черный\u00a0нос");
                    }
                    if (selectedName.equalsIgnoreCase(getString(R.string.tong3))){
                        translationView.setText("Как моллюск может попасть в бидон со свежими сливками?");
                    }
                    if (selectedName.equalsIgnoreCase(getString(R.string.tong4))){
                        translationView.setText("Четыре разъярённых друга боролись за телефон");
                    }
                    if (selectedName.equalsIgnoreCase(getString(R.string.tong5))){
                        translationView.setText("Зеленое стекло круглой формы отсвечивает зеленью");
                    }
                    if (selectedName.equalsIgnoreCase(getString(R.string.tong6))){
                        translationView.setText("Я кричу, и ты кричишь, мы все кричим из-за мороженного");
                    }
                    if (selectedName.equalsIgnoreCase(getString(R.string.tong7))){
                        translationView.setText("Бутерброд на песке, который был отправлен здравомыслящей ведьмой");
                    }
                    if (selectedName.equalsIgnoreCase(getString(R.string.tong8))){
                        translationView.setText("Нож и вилка, бутылка и пробка - это способ произнести Нью-Йорк.");
                    }
                    if (selectedName.equalsIgnoreCase(getString(R.string.tong9))){
                        translationView.setText("Я увидел Сьюзи, сидящей в будке для чистки обуви. Она сидит там, где чистит и чистит там, где сидит.");
                    }
                }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) // результат startActivityForResult() возвращается здесь
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the speech request, code 1, with an OK result and data is handled; a cancelled
        // recognizer leaves the previous result view as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && null != data) {
            ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String recognizedText = result.get(0);             // в листе чаще всего 1 фраза, но есть случаи, когда фраза приходит в виде "слово 1 или слово 2", но, обычно, в листе только 1 фраза
            // вернем ее на экран
            speechResultView.setBackgroundResource(R.color.white);
            // The white, visible view marks a fresh result; choice hides it again and restores the
            // pale background.
            speechResultView.setVisibility(View.VISIBLE);
            speechResultView.setPadding(5, 5, 5, 5);
            speechResultView.setText(recognizedText);
        }

    }

    @Override
    public void onBackPressed() {
        // Back never just closes the drawer: even when the drawer is open, the method goes on to
        // delete the recording and leave for One, and super is not called.
        DrawerLayout drawer =  findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        // Removes the single recording file; File.delete returns false without throwing when the
        // file is absent.
        File file = new File(recordPath);
        file.delete();
        Intent myIntent = new Intent(this, One.class);
        startActivity(myIntent);
        finish();
        // The interstitial is offered after this screen has been told to finish; if it never
        // loaded, the only result is a debug log line.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.recstart:

                // The stored flag, not a live permission check, decides whether to record or to
                // ask; onRequestPermissionsResult writes it.
                SharedPreferences permisText2 = getSharedPreferences("permistext2", MODE_PRIVATE);
                String permiString2 = permisText2.getString("permistext", "false");

                if (permiString2.equalsIgnoreCase("false")){
                    // Nothing is recorded on this click; the user must click again once the answer
                    // has set the flag.
                    ActivityCompat.requestPermissions(MainActivity.this, permissions, REQUEST_PERMISSIONS_CODE);
                } else if (permiString2.equalsIgnoreCase("true")){

                    if (soundPlayer != null) {
                        soundPlayer.stop();
                        soundButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
                    }

                    // "play" means idle, so this click starts a recording; "stop" means a
                    // recording is running, so this click ends it.
                    SharedPreferences recText = getSharedPreferences("PlayRec", MODE_PRIVATE);
                    String recDur = recText.getString("PlayRec", "play");

                    if (recDur.equalsIgnoreCase("play")){

                        // The state is flipped to "stop" before the recorder is built. If prepare
                        // or start throws, the trace is printed and the state goes back to "play".
                        SharedPreferences recText1 = getSharedPreferences("PlayRec", MODE_PRIVATE);
                        SharedPreferences.Editor prefEditor = recText1.edit();
                        prefEditor.putString("PlayRec", "stop");
                        prefEditor.commit();

                        recordButton.setBackgroundResource(R.drawable.stop);
                        try {
                            // A recorder kept from the previous stop is released here, since the
                            // stop branch leaves it unreleased.
                            if (recorder != null) {
                                recorder.release();
                                recorder = null;
                            }

                            File recordFile= new File(recordPath);
                            // The old file is deleted so the new recording replaces it.
                            if(recordFile.exists())
                                recordFile.delete();

                            recorder = new MediaRecorder();

                            // MediaRecorder needs this order: source, then format, then encoder
                            // and its parameters, then output file, then prepare and start.
                            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
                            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                            // AAC at 44100 Hz and 96000 bit/s in a 3GPP container comes to about
                            // 12 KB per second of speech (96000 / 8 = 12000 bytes).
                            recorder.setAudioSamplingRate(44100);
                            recorder.setAudioEncodingBitRate(96000);
                            recorder.setOutputFile(recordPath);
                            recorder.prepare();
                            recorder.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                            prefEditor.putString("PlayRec", "play");
                            prefEditor.commit();
                            recordButton.setBackgroundResource(R.drawable.rec2);
                        }

                    }
                    else if (recDur.equalsIgnoreCase("stop")){

                        SharedPreferences recText1 = getSharedPreferences("PlayRec", MODE_PRIVATE);
                        SharedPreferences.Editor prefEditor = recText1.edit();
                        prefEditor.putString("PlayRec", "play");
                        prefEditor.commit();

                        // The saved state can outlive the recorder, e.g. after leaving the screen
                        // mid-recording. stop() throws when no audio was captured yet.
                        if (recorder != null) {
                            try {
                                recorder.stop();
                            } catch (RuntimeException e) {
                                e.printStackTrace();
                            }
                        }
                        // The recorder is stopped but not released; it is released at the next
                        // start or in onDestroy. Full alpha on the play button shows that a
                        // recording can be replayed.
                        recordButton.setBackgroundResource(R.drawable.rec2);
                        playRecordButton.setAlpha(Float.parseFloat("1"));
                    }
                }

                break;

            case R.id.recplay:

                // Stops the looping twister before the recording state is read, so the twister is
                // not heard over the playback.
                if (soundPlayer != null) {
                    soundPlayer.stop();
                    soundButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
                }

                SharedPreferences soundText = getSharedPreferences("PlayRec", MODE_PRIVATE);
                // This is a separate key, "Playst", in the same "PlayRec" file; "play" means idle,
                // and any other value is handled as a playback in progress.
                String playString = soundText.getString("Playst", "play");

                if (playString.equalsIgnoreCase("play")){

                    try {

                        SharedPreferences soundText1 = getSharedPreferences("PlayRec", MODE_PRIVATE);

                        // Both players are released and nulled, so the next twister click builds a
                        // fresh soundPlayer.
                        if (recordPlayer != null) {         // освобождаем плеер, если он не пуст
                            recordPlayer.release();
                            recordPlayer = null;
                        }

                        if (soundPlayer != null) {         // освобождаем плеер, если он не пуст
                            soundPlayer.release();
                            soundPlayer = null;
                        }
                        recordPlayer = new MediaPlayer();
                        // If no recording exists yet, setDataSource or prepare throws, the trace
                        // is printed and the saved state stays "play", so the button keeps its
                        // icon.
                        recordPlayer.setDataSource(recordPath);
                        recordPlayer.prepare();
                        recordPlayer.start();

                        playRecordButton.setBackgroundResource(R.mipmap.ic_stop);
                        playState = "stop";

                        // The state is saved only after start has succeeded.
                        SharedPreferences.Editor prefEditor = soundText1.edit();
                        prefEditor.putString("Playst", playState);
                        prefEditor.commit();


                        // MainPlaybackListener receives this activity and is called when the
                        // recording ends.
                        recordPlayer.setOnCompletionListener(new MainPlaybackListener(this));
                    } catch(Exception e){
                        e.printStackTrace();
                    }
                } else {
                    // The icon and the stored state go back to play before the player is stopped.
                    playRecordButton.setBackgroundResource(R.drawable.play10);

                    SharedPreferences.Editor prefEditor = soundText.edit();
                    prefEditor.putString("Playst", "play");
                    prefEditor.commit();
                    // The saved state can outlive the player, e.g. after leaving the screen mid-playback
                    if (recordPlayer != null) {
                        recordPlayer.stop();
                    }

                }
                break;
            case R.id.sound_button:
                // Toggles the looping twister: if it is playing, it stops and shows the silent
                // icon; otherwise a new player is built, and playTongueTwister already sets the
                // stop icon.
                if (soundPlayer!=null){
                    if (soundPlayer.isPlaying()){
                        soundPlayer.stop();
                        soundButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
                    } else {
                        playTongueTwister();
                        soundButton.setBackgroundResource(R.mipmap.ic_stop);
                    }
                } else {
                    playTongueTwister();
                }

                break;
            case R.id.translhide:
                // The view's own visibility decides the toggle, and translationShown is kept in
                // step so updateTranslation makes the same choice for the next twister.
                if (translationView.getVisibility()==View.VISIBLE){
                    translationView.setVisibility(View.GONE);
                    translationToggle.setText("Ru");
                    translationShown = false;
                } else if (translationView.getVisibility()==View.GONE){

                    selectedButton = findViewById(tongueGroup.getCheckedRadioButtonId());
                    // Posted so the scroll runs after the layout pass that shows the translation,
                    // when getBottom gives the checked button's final position; the page scrolls
                    // to that button's lower edge.
                    scrollView.post(new Runnable() {
                        public void run() {
                            scrollView.smoothScrollTo(0, selectedButton.getBottom());
                        }
                    });

                    translationView.setVisibility(View.VISIBLE);
                    translationToggle.setText("Hide");
                    translationShown = true;


                }
                break;
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //inflate the menu; adds items to the action bar if it is present
        getMenuInflater().inflate(R.menu.onebarmain, menu);
        // Kept so the "translrus" item can retitle the menu's first item.
        optionsMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The toolbar home item leaves the same way the back key does, including deleting the
            // recording.
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.rate:
                openRateMarket();
                //action for rate
                return true;
            case R.id.irrverb:
                openVerbAppMarket();
                //action for verbs
                return true;
            case R.id.message:
                showMessageDialog();
                return true;
            case R.id.premium:
                openPremiumMarket();
                return true;
            case R.id.articl:
                // Starts the screen and finishes this one; unlike the drawer's item with the same
                // id, no interstitial is offered here.
                Intent artik = new Intent(this, artikl.class);
                startActivity(artik);
                finish();
                //action for website
                return true;
            case R.id.translrus:
                if (translationShown==false){
                    // Retitles the item at position 0 of the menu, so the translation item must
                    // stay first in onebarmain; "ENG" shows while the translation is on and "RU"
                    // while it is off.
                    optionsMenu.getItem(0).setTitle("ENG");
                    translationShown = true;
                } else if (translationShown==true){
                    optionsMenu.getItem(0).setTitle("RU");
                    translationShown = false;
                }
                // Reapplies visibility at once; updateTranslation does nothing outside ru_RU, so
                // there only the title changes.
                updateTranslation();
                return true;
            case R.id.share:

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // Shares the share2 string as plain text through the system chooser; the catch
                // covers only the case of no activity found.
                shareIntent.putExtra(Intent.EXTRA_TEXT, (String) getText(R.string.share2));

                try {
                    startActivity(Intent.createChooser(shareIntent, "Share with my friends"));
                }catch (ActivityNotFoundException e){
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (this.isFinishing()&pauseMediaPlayer != null) {
            pauseMediaPlayer.release();
            pauseMediaPlayer = null;
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each screen change starts the target, finishes this activity and offers the interstitial
        // if it has loaded.
        if (id == R.id.main_m) {
            Intent myIntent = new Intent(this, One.class);
            startActivity(myIntent);
            finish();
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

        } else if (id == R.id.easy_m) {
            // Restarts this same screen as a new instance; the saved index brings back the checked
            // twister.
            Intent myIntent = new Intent(this, MainActivity.class);
            startActivity(myIntent);
            finish();
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

        } else if (id == R.id.medium_m) {
            Intent myIntent = new Intent(this, MainActivitymedium.class);
            startActivity(myIntent);
            finish();
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

        } else if (id == R.id.diff_m) {
            Intent myIntent = new Intent(this, MainActivitydiff.class);
            startActivity(myIntent);
            finish();
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

        } else if (id == R.id.more_m) {
            Intent myIntent = new Intent(this, MoreTongue1.class);
            startActivity(myIntent);
            finish();
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

        } else if (id == R.id.articl) {
            Intent myIntent = new Intent(this, artikl.class);
            startActivity(myIntent);
            finish();
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                Log.d("TAG", "The interstitial wasn't loaded yet.");
            }

        } else if (id == R.id.share) {

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, (String) getText(R.string.share2));

            try {
                startActivity(Intent.createChooser(shareIntent, "Share with my friends"));
            }catch (ActivityNotFoundException e){
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.rate) {

            // The store, message and share items keep this screen open; only the drawer closes.
            openRateMarket();

        } else if (id == R.id.message) {


            showMessageDialog();

        } else if (id == R.id.premium) {

            openPremiumMarket();


        } else if (id == R.id.irrverb) {

            openVerbAppMarket();

        } else if (id == R.id.our_game) {

            // Leaves for OurGame without offering the interstitial.
            Intent myIntent = new Intent(this, OurGame.class);
            startActivity(myIntent);
            finish();
        }


        DrawerLayout drawer =  findViewById(R.id.drawer_layout);
        // The drawer is closed for every item, and returning true marks the item as handled.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code updates permissionGranted; the flag below is rewritten from its
        // current value either way.
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            // an interrupted request delivers empty results
            permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        }

        SharedPreferences.Editor prefEditor;
        // Stores "false" or "true" in "permistext2", the flag that the record click and onCreate
        // read; granting also brings the record button to full opacity.
        if (!permissionGranted) {
            SharedPreferences permisText2 = getSharedPreferences("permistext2", MODE_PRIVATE);
            String permiString2 = permisText2.getString("permistext", "false");
            prefEditor = permisText2.edit();
            prefEditor.putString("permistext", "false");
        } else {
            SharedPreferences permisText2 = getSharedPreferences("permistext2", MODE_PRIVATE);
            String permiString2 = permisText2.getString("permistext", "false");
            recordButton.setAlpha(Float.parseFloat("1"));
            prefEditor = permisText2.edit();
            prefEditor.putString("permistext", "true");
        }

        // commit writes synchronously, so the next record click sees the new flag.
        prefEditor.commit();

    }
}
