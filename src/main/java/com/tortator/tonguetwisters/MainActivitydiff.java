/*
 * Runs one screen of six tongue twisters whose texts come from string resources. The user picks a
 * twister from a radio group and can loop its bundled audio, record and replay their own attempt
 * to a file on external storage, run speech recognition and see the recognized text, and, on a
 * Russian locale, read a Russian translation. The chosen position and name, the recording and
 * replay toggles, the permission outcome and the ads setting are kept in SharedPreferences, so
 * button handlers re-read them instead of relying on fields. onCreate wires the views and restores
 * the selection; choice, playTongue and updateTranslation then work from the RadioButton held in
 * selectedButton, while onClick dispatches the sound, translation, record and replay buttons. The
 * navigation drawer, the options menu and the back key leave for other screens, showing an
 * interstitial ad when one has loaded.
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
import android.view.Gravity;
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
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.DiffPlaybackListener;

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

import static android.widget.Toast.LENGTH_SHORT;

/**
 * Registered as the click listener for the sound, translation, record and replay buttons, and as
 * the navigation drawer's item listener; the speech button and the radio group use their own
 * anonymous listeners.
 */
public class MainActivitydiff extends AppCompatActivity
	implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {

	public TextView speechResultView;
	public Button speechButton;
	/**
	 * Fallback for the stored ads setting when none was saved, so by default the banner is hidden
	 * and no ads are requested.
	 */
	public String adsPref = "no";

	/**
	 * Released in onPause, but only when the activity is finishing.
	 */
	public MediaPlayer pausePlayer;
	public ScrollView scrollView;
	public LinearLayout playLayout;
	/**
	 * Mirrors the value written under the "Playst" key when replay starts; the replay button
	 * decides from the stored value, not from this field.
	 */
	public String playState = "play";
	/**
	 * Whether the Russian translation should be visible; flipped by the translation menu item and
	 * the translation toggle button, and read by updateTranslation.
	 */
	public Boolean translationShown = false;

	public LinearLayout translationLayout;
	public TextView translationView, translateToggle;

	public AdView adView;
	public InterstitialAd interstitialAd;

	public MediaRecorder recorder;
	/**
	 * tonguePlayer loops the bundled clip of the selected twister and recordPlayer plays back the
	 * user's recording. Both are released in onDestroy, and both are recreated rather than
	 * restarted, since a stopped MediaPlayer cannot start again without being prepared.
	 */
	public MediaPlayer tonguePlayer, recordPlayer;
	/**
	 * The six twister buttons. selectedButton is assigned in onCreate from the restored selection,
	 * and most handlers re-read it from the group's checked id before use.
	 */
	public RadioButton tong25Button, tong27Button, tong26Button,
		tong28Button, tong29Button, tong30Button, selectedButton;
	public RadioGroup tongueGroup;
	public String selectedTongueName;
	/**
	 * Kept so the translation menu item can retitle the first menu entry; it is set only once
	 * onCreateOptionsMenu has run.
	 */
	public Menu optionsMenu;
	/**
	 * A single fixed file that each new recording overwrites and that onBackPressed deletes.
	 */
	public String recordingPath;
	/**
	 * Set only by onRequestPermissionsResult; the record button decides from the stored
	 * "permistext" value instead.
	 */
	public boolean permissionGranted = false;
	public Button recStartButton, recPlayButton, soundButton;
	public LinearLayout soundLayout;

	// разрешения
	public String[] permissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.INTERNET, Manifest.permission.MODIFY_AUDIO_SETTINGS};

	// ШАПКА
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Saved values are read before super.onCreate; the permission flag read here decides
		// whether the record button starts dimmed. Setup order matters: selectedButton must be
		// assigned before updateTranslation runs at the end.
		String tonguesaved = "";

		String recordToggle = "play";

		String playToggle = "play";

		String perm = "false";

		SharedPreferences preferences = getSharedPreferences("TongSav2", MODE_PRIVATE);
		tonguesaved = preferences.getString("TongName2", "не определено");

		// Both toggles live in the same "PlayRec" preferences file under different keys, "PlayRec"
		// for recording and "Playst" for replay; each holds "play" when idle and "stop" while
		// active.
		SharedPreferences recordPrefs = getSharedPreferences("PlayRec", MODE_PRIVATE);
		recordToggle = recordPrefs.getString("PlayRec", "play");

		// Restore playToggle
		SharedPreferences playPrefs = getSharedPreferences("PlayRec", MODE_PRIVATE);
		playToggle = playPrefs.getString("Playst", "play");

		// YES NO PERMISION
		SharedPreferences permissionPrefs = getSharedPreferences("permistext2", MODE_PRIVATE);
		// Holds the string "true" or "false" written by onRequestPermissionsResult; if nothing was
		// saved yet, the default "false" applies.
		perm = permissionPrefs.getString("permistext", "false");

		super.onCreate(savedInstanceState);
		// Установка основного вью для Активности
		setContentView(R.layout.activity_dr);

		// РЕКЛАМА
		adView = findViewById(R.id.adView);
		// Created whatever the ads setting is, so the navigation and back handlers can call
		// isLoaded on it; without the "yes" setting it is never loaded, and those calls only log.
		interstitialAd = new InterstitialAd(this);

		SharedPreferences settings = getSharedPreferences("noreklama", MODE_PRIVATE);
		String savedAdSetting = settings.getString("reklama", adsPref);

		// Only "yes" (in any case) requests ads and only "no" hides the banner; any other stored
		// value does neither, so the banner view keeps its layout state and no request is made.
		if (savedAdSetting.equalsIgnoreCase("yes")) {

			// The completion callback is empty, and the banner and interstitial requests below are
			// issued right away without waiting for it.
			MobileAds.initialize(MainActivitydiff.this, new OnInitializationCompleteListener() {

				@Override
				public void onInitializationComplete(final InitializationStatus initializationStatus) {}});
			// Запрос рекламы
			AdRequest adRequest = new AdRequest.Builder().build();

			// Загружает баннер c рекламой
			adView.loadAd(adRequest);

			// Adview слушатель
			adView.setAdListener(new AdListener() {
				// Every banner callback is empty, so load failures and clicks have no effect on
				// this screen.
				@Override
				public void onAdFailedToLoad(final int errorCode) {}
				@Override
				public void onAdClicked() {}
				@Override
				public void onAdOpened() {}
				@Override
				public void onAdLoaded() {}
				@Override
				public void onAdClosed() {}
				@Override
				public void onAdImpression() {}
			});

			//МЕЖСТРАНИЧНАЯ РЕКЛАМА

			// Подготовьте межстрочное объявление перед использованием.
			interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
			// Создайте AdRequest и загрузите его.
			interstitialAd.loadAd(new AdRequest.Builder().build());

		} else if (savedAdSetting.equalsIgnoreCase("no")) {
			adView.setVisibility(View.GONE);

		}

		// ВЫДВИЖНОЕ МЕНЮ
		// инициализиуем тулбар
		DrawerLayout drawer;
		Toolbar toolbar = findViewById(R.id.toolbar);

		drawer = findViewById(R.id.drawer_layout);
		// Links the drawer to the toolbar's navigation button; syncState shows the icon that
		// matches the drawer's current open state.
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
			this, drawer, toolbar, R.string.navigation_drawer_open,
			R.string.navigation_drawer_close);
		drawer.addDrawerListener(toggle);
		toggle.syncState();

		NavigationView navigationView = findViewById(R.id.nav_view);
		// A null tint list keeps the menu icons in their own colors.
		navigationView.setItemIconTintList(null);
		navigationView.setNavigationItemSelectedListener(this);

		// ПЕРЕВОД

		translationView = findViewById(R.id.tong25transl);
		translateToggle = findViewById(R.id.translhide);
		
		// если русский язык, то показываем перевод
		Locale myLocale = new Locale("ru", "RU");
		// Needs an exact match on both language and country, so a plain "ru" locale or "ru_UA"
		// leaves the toggle hidden.
		if (Locale.getDefault().equals(myLocale)) {
			translateToggle.setVisibility(View.VISIBLE);
		} else {
			translateToggle.setVisibility(View.GONE);
		}
		translateToggle.setOnClickListener(this);
		translationLayout = findViewById(R.id.linerTransl);
		playLayout = findViewById(R.id.linerplay);
		scrollView = findViewById(R.id.scroll);

		tong25Button = findViewById(R.id.tong25);
		tong26Button = findViewById(R.id.tong26);
		tong27Button = findViewById(R.id.tong27);
		tong28Button = findViewById(R.id.tong28);
		tong29Button = findViewById(R.id.tong29);
		tong30Button = findViewById(R.id.tong30);

		// The same asset font is loaded once per button; the selected button gets the bold style
		// further down.
		tong25Button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
		tong26Button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
		tong27Button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
		tong28Button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
		tong29Button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
		tong30Button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));

		// прозрачность не выбранных скороговорок
		tong25Button.setAlpha(Float.parseFloat("0.7"));
		tong26Button.setAlpha(Float.parseFloat("0.7"));
		tong27Button.setAlpha(Float.parseFloat("0.7"));
		tong28Button.setAlpha(Float.parseFloat("0.7"));
		tong29Button.setAlpha(Float.parseFloat("0.7"));
		tong30Button.setAlpha(Float.parseFloat("0.7"));

		// Присваиваем строки
		tong25Button.setText(R.string.tong25);
		tong26Button.setText(R.string.tong26);
		tong27Button.setText(R.string.tong27);
		tong28Button.setText(R.string.tong28);
		tong29Button.setText(R.string.tong29);
		tong30Button.setText(R.string.tong30);

		// ЗАПИСЬ
		recordingPath = Environment.getExternalStorageDirectory() + "/recordpreium.3gpp";

		// ЗАПИСЬ ЗВУКА

		recStartButton = findViewById(R.id.recstart);
		recStartButton.setOnClickListener(this);
		// Dimmed to 0.3 while the stored permission flag is "false"; onRequestPermissionsResult
		// restores full opacity once permission is granted.
		if (perm.equalsIgnoreCase("false")) {
			recStartButton.setAlpha(Float.parseFloat("0.3"));
		}

		// Начать воспроизведение записи

		recPlayButton = findViewById(R.id.recplay);
		recPlayButton.setOnClickListener(this);
		// Half transparent until a recording has been stopped, when the record handler raises it
		// to full opacity; this only changes its look, and the button stays clickable.
		recPlayButton.setAlpha(Float.parseFloat("0.5"));

		speechButton = findViewById(R.id.textspeechbut);
		// Stops the looping twister, then launches speech recognition with the chosen twister as
		// the prompt. Request code 1 is the one onActivityResult handles, and the recognized text
		// is shown there as it is.
		speechButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// If the player is running
				if (tonguePlayer != null) {

					// stop() without release leaves a stopped player behind; playTongue releases
					// it and builds a fresh one the next time.
					tonguePlayer.stop();

					soundButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);

				}

				String selectedtongue = "";
				// Find the radiobutton by returned id
				selectedButton = findViewById(tongueGroup.getCheckedRadioButtonId());
				//get the text on the button
				selectedtongue = (String) selectedButton.getText();
				Intent recognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
				// The recognizer is fixed to US English whatever the device locale is; the prompt
				// text appears in the recognizer's own dialog.
				recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en_US");
				recognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
				recognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak it: " + selectedtongue);

				// ActivityNotFoundException means no app on the device handles the
				// recognize-speech intent.
				try {
					startActivityForResult(recognizerIntent, 1);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(),
						"Sorry! Speech recognition is not supported in this device.",
						LENGTH_SHORT).show();
				}
			}
		});

		speechResultView = findViewById(R.id.textspeech);
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf");
		speechResultView.setTypeface(font);

		// ЗАПУСК СКОРОГОВОРОК go

		soundButton = findViewById(R.id.sound_button);
		soundButton.setOnClickListener(this);

		soundLayout = findViewById(R.id.soundLiner);

		tongueGroup = findViewById(R.id.radioGrouptong);
		// Registered before the saved index is checked below, so that setChecked call fires the
		// listener and writes the same index back.
		tongueGroup.setOnCheckedChangeListener(groupCheckListener);

		// Find the radiobutton id from settings id
		SharedPreferences tongPrefs = getSharedPreferences("tong", MODE_PRIVATE);
		// A position in the group, not a view id; the default 0 selects the first child. The
		// stored value must be a valid child index whose view is a RadioButton, as the cast and
		// setChecked below require.
		int tongIndex = tongPrefs.getInt("tong_INDEX2", 0);

		// For example, a stored 2 checks the third child of the group.
		RadioButton tongueButton = (RadioButton) tongueGroup.getChildAt(tongIndex);
		tongueButton.setChecked(true);

		// Find the radiobutton by returned id
		selectedButton = findViewById(tongueGroup.getCheckedRadioButtonId());
		// ПРОЗРАЧНОСТЬ выбранной скорогоаорки
		selectedButton.setAlpha(Float.parseFloat("1"));
		// Шрифт bold выбранной скорогоаорки
		selectedButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"), Typeface.BOLD);

		// Cleared so that, if the button text matches none of the six twister strings,
		// updateTranslation leaves the view blank.
		translationView.setText("");

		updateTranslation();
	}



	/**
	 * Saves only the position of the checked button, while choice separately saves its text under
	 * TongSav2. apply() writes asynchronously, unlike the commit() calls elsewhere in this class.
	 */
	public RadioGroup.OnCheckedChangeListener groupCheckListener = new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {

			// найти нажатую кнопку
			RadioButton btn = tongueGroup.findViewById(checkedId);
			// indexOfChild counts every child of the group, so this index matches getChildAt in
			// onCreate only while the group's children keep the same order.
			int index = tongueGroup.indexOfChild(btn);

			// Записываем на каком метоположении сейчас в radiogroup
			SharedPreferences settings = getSharedPreferences("tong", MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putInt("tong_INDEX2", index);
			editor.apply();
		}
	};

	/**
	 * Releases whichever of the two players and the recorder exist and nulls their fields.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		// остановится музыка после разрушения активности
		if (recordPlayer != null) {
			recordPlayer.release();
			recordPlayer = null;
		}
		if (tonguePlayer != null) {
			tonguePlayer.release();
			tonguePlayer = null;
		}
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Only a finishing activity releases the player; an ordinary pause keeps it.
		if (isFinishing() && pausePlayer != null) {
			pausePlayer.release();
			pausePlayer = null;
		}
	}

	/**
	 * Returns false instead of throwing when no installed app handles the intent, which lets
	 * callers try a fallback.
	 */
	public final boolean tryStartActivity(Intent intent) {
		try {
			startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	// ВЫБИРАЕМ СКОРОГОВОРКУ
	@SuppressWarnings("UnusedParameters")
	public void choice(View view) {
		// убрать текст в окне перевода
		translationView.setText("");

		// убрать окно результата распознавания
		speechResultView.setVisibility(View.GONE);
		// очистить цвета фона
		speechResultView.setBackgroundResource(R.color.greenlight3);
		// Find the radiobutton by returned id
		selectedButton = findViewById(tongueGroup.getCheckedRadioButtonId());

		// ПРОЗРАЧНОСТЬ не выбранных
		tong25Button.setAlpha(Float.parseFloat("0.7"));
		tong26Button.setAlpha(Float.parseFloat("0.7"));
		tong27Button.setAlpha(Float.parseFloat("0.7"));
		tong28Button.setAlpha(Float.parseFloat("0.7"));
		tong29Button.setAlpha(Float.parseFloat("0.7"));
		tong30Button.setAlpha(Float.parseFloat("0.7"));

		// Шрифт not bold
		tong25Button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
		tong26Button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
		tong27Button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
		tong28Button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
		tong29Button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));
		tong30Button.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"));

		if (selectedButton != null) {
			//get the text on the button
			selectedTongueName = selectedButton.getText().toString();

			// сохранить название нажатой кнопки

			SharedPreferences preferences = getSharedPreferences("TongSav2", MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("TongName2", selectedTongueName);
			editor.commit();

			// ПРОЗРАЧНОСТЬ выбранной скорогоаорки
			selectedButton.setAlpha(Float.parseFloat("1"));
			// Шрифт bold выбранной скорогоаорки
			selectedButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/PoiretOne-Regular.ttf"), Typeface.BOLD);
			// вызываем updateTranslation чтобы в полях поменялся желкнутый RadioButton
			updateTranslation();
		}

		// ЕСЛИ играет музыка цикла то остановить.

		if (playLayout.getVisibility() == View.VISIBLE) {

			if (tonguePlayer != null) {
				tonguePlayer.stop();

				if (tonguePlayer.isPlaying()) {
					soundButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
				} else {
					playTongue();
					soundButton.setBackgroundResource(R.mipmap.ic_stop);
				}

				// Else if MediaPlayer is not running, start it
			} else {
				playTongue();
			}
		}
	}

	/**
	 * Tries the store app's market: link first, then the same page over https; a toast appears
	 * only when both fail.
	 */
	public void openVerbApp() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.verb.english"));
		// For example, with no store app installed, the market: URI throws inside
		// tryStartActivity, which returns false, and the https URI then opens in a browser if one
		// is installed.
		if (!tryStartActivity(intent)) {
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.verb.english"));
			if (!tryStartActivity(intent)) {
				Toast.makeText(this, "Could not open Android market, please check if the market app installed or not. Try again later",
					LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Same two-step fallback as openVerbApp, aimed at this app's own store page.
	 */
	public void rateApp() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.tortator.tonguetwisters"));
		if (!tryStartActivity(intent)) {
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tortator.tonguetwisters"));
			if (!tryStartActivity(intent)) {
				Toast.makeText(this, "Could not open Android market, please check if the market app installed or not. Try again later",
					LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Same two-step fallback again, for the premium app's store page.
	 */
	public void openPremiumApp() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=com.tortator.tonguetwisterspremium"));
		if (!tryStartActivity(intent)) {
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tortator.tonguetwisterspremium"));
			if (!tryStartActivity(intent)) {
				Toast.makeText(this, "Could not open Android market, please check if the market app installed or not. Try again later",
					LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Uses an inflated custom layout as the dialog body; the Ok button only cancels. show() on the
	 * builder creates and displays the dialog.
	 */
	public void showMessageDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setIcon(R.mipmap.ic_launcher_round);
		builder.setTitle(getString(R.string.message));
		View view = getLayoutInflater().inflate(R.layout.dialog_signin, null);
		builder.setView(view);

		TextView textView = view.findViewById(R.id.probl);

		builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(final DialogInterface dialog, final int id) {
				dialog.cancel();
			}
		});

		builder.create();
		builder.show();
	}

	// МЕНЮШКА

	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.

		if (item.getItemId() == R.id.main_m) {
			// Each screen item starts its activity, finishes this one and then shows the
			// interstitial if it has loaded; otherwise it only logs.
			Intent intentmain = new Intent(this, One.class);
			startActivity(intentmain);
			finish();

			// Межстраничная реклама
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("TAG", "The interstitial wasn't loaded yet.");
			}
		} else if (item.getItemId() == R.id.easy_m) {
			Intent intenteasy = new Intent(this, MainActivity.class);
			startActivity(intenteasy);
			finish();

			// Межстраничная реклама
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("TAG", "The interstitial wasn't loaded yet.");
			}
		} else if (item.getItemId() == R.id.medium_m) {
			Intent intentmedium = new Intent(this, MainActivitymedium.class);
			startActivity(intentmedium);
			finish();

			// Межстраничная реклама
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("TAG", "The interstitial wasn't loaded yet.");
			}
		} else if (item.getItemId() == R.id.diff_m) {
			// Choosing this screen's own item starts a new instance, whose onCreate restores the
			// twister from the saved index.
			Intent intentdiff = new Intent(this, MainActivitydiff.class);
			startActivity(intentdiff);
			finish();

			// Межстраничная реклама
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("TAG", "The interstitial wasn't loaded yet.");
			}
		} else if (item.getItemId() == R.id.more_m) {
			Intent intentmore = new Intent(this, MoreTongue1.class);
			startActivity(intentmore);
			finish();

			// Межстраничная реклама
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("TAG", "The interstitial wasn't loaded yet.");
			}
		} else if (item.getItemId() == R.id.articl) {
			Intent intentart = new Intent(this, artikl.class);
			startActivity(intentart);
			finish();

			// Межстраничная реклама
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			} else {
				Log.d("TAG", "The interstitial wasn't loaded yet.");
			}
		} else if (item.getItemId() == R.id.share) {
			// The share, rate, message, premium and verb items keep this screen open; a share with
			// no matching app shows a short toast.
			Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, (String) getText(R.string.share2));
			try {
				startActivity(Intent.createChooser(sendIntent, "Share with my friends"));

			} catch (ActivityNotFoundException ex) {
				Toast.makeText(getApplicationContext(), "Error", LENGTH_SHORT).show();
			}
		} else if (item.getItemId() == R.id.rate) {
			rateApp();
		} else if (item.getItemId() == R.id.message) {
			showMessageDialog();
		} else if (item.getItemId() == R.id.premium) {
			openPremiumApp();
		} else if (item.getItemId() == R.id.irrverb) {
			openVerbApp();
		} else if (item.getItemId() == R.id.our_game) {
			// Unlike the other screen items, this one shows no interstitial.
			Intent intentgame = new Intent(this, OurGame.class);
			startActivity(intentgame);
			finish();
		}

		// Runs for every item, including those that have already finished the activity; returning
		// true marks the item as selected.
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(Gravity.START);
		return true;
	}

	/**
	 * Keeps the inflated menu so the translation item can retitle it; that code retitles the item
	 * at index 0, which must be the translation entry.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.onebarmain, menu);
		// создание объекта в onCreateOptionsMenu при использовании
		optionsMenu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
			// The home button goes through onBackPressed, which deletes the recording and returns
			// to the One screen.
			case android.R.id.home:
				onBackPressed();
				return true;
			// Same share chooser as the drawer's share item, with the same toast when no app can
			// handle it.
			case R.id.share:
				Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, (String) getText(R.string.share2));
				try {
					startActivity(Intent.createChooser(sendIntent, "Share with my friends"));

				} catch (ActivityNotFoundException ex) {
					Toast.makeText(getApplicationContext(), "Error", LENGTH_SHORT).show();
				}
				return true;
			case R.id.rate:
				rateApp();
				return true;
			case R.id.irrverb:
				openVerbApp();
				return true;
			case R.id.premium:
				openPremiumApp();
				return true;
			case R.id.message:
				showMessageDialog();
				return true;
			case R.id.articl:
				// Unlike the drawer's article item, this path shows no interstitial before
				// leaving.
				Intent intentart = new Intent(this, artikl.class);
				startActivity(intentart);
				finish();

				return true;
			// Flips translationShown and shows the other language's label on the first menu item,
			// then lets updateTranslation apply the new visibility; on a locale other than ru_RU
			// only the flag and the title change.
			case R.id.translrus:

				if (!translationShown) {

					// Получить ссылку на элемент меню из его идентификатора
					optionsMenu.getItem(0).setTitle("ENG");
					translationShown = true;

				} else {
					if (translationShown) {

						optionsMenu.getItem(0).setTitle("RU");
						translationShown = false;
					}
				}
				updateTranslation();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	// ГОРИТ ПЕРЕВОД

	public void updateTranslation() {

		// если русский язык, то показываем перевод
		Locale myLocale = new Locale("ru", "RU");
		// Outside the exact ru_RU locale this returns at once and leaves the translation layout's
		// visibility as it was. Otherwise the flag decides visibility, and the selected button's
		// text, compared case-insensitively with the six twister strings, picks the Russian text;
		// with no match, the previous text stays.
		if (Locale.getDefault().equals(myLocale)) {
			translationLayout.setVisibility(View.VISIBLE);
		} else {
			return;
		}

		if (!translationShown) {
			translationView.setVisibility(View.GONE);
		} else if (translationShown) {
			translationView.setVisibility(View.VISIBLE);
		}

		// selectedButton is not re-read here, so callers must set it first.
		if (selectedButton != null) {
			//get the text on the button
			selectedTongueName = selectedButton.getText().toString();

			if (selectedTongueName.equalsIgnoreCase(getString(R.string.tong25))) {
				translationView.setText("Бетти купила масло, но масло купленное Бетти было горьким, поэтому Бетти купила лучшее масло, и лучшее масло, купленное Бетти было лучше, чем то горькое масло Бетти купленное до этого");

			}

			if (selectedTongueName.equalsIgnoreCase(getString(R.string.tong26))) {
				translationView.setText("Я купил немного порошка для выпечки и запёк партию печенья. Я принес большую корзину печенья обратно в пекарню и запёк корзину с большим печеньем. Затем я взял большую корзину с печеньем и корзину с большим печеньем и смешал большое печенье с печеньем из корзины, которая стояла рядом с большой корзиной, и положил кучу печенья из корзины в смеситель для печенья и принес корзину с печеньем и коробку перемешанного печенья и смеситель для печенья в пекарню и открыл коробку сардин.");
			}

			if (selectedTongueName.equalsIgnoreCase(getString(R.string.tong27))) {
				translationView.setText("Когда один доктор лечит другого доктора, лечит ли доктор, который лечит доктора, лечит доктора так, как он лечит докторов или лечит доктор доктора так, как доктор, который хочет обратиться к доктору?");
			}

			if (selectedTongueName.equalsIgnoreCase(getString(R.string.tong28))) {
				translationView.setText("Мама Мэри Мэк заставляет Мэри Мэк выйти за меня. Моя мама заставляет меня жениться на Мэри Мэк. Буду ли я столь же радостным, когда Мэри Мэк позаботится обо мне? Буду ли я всегда столь же радостным, если я женюсь на Мэри Мэк?");
			}

			if (selectedTongueName.equalsIgnoreCase(getString(R.string.tong29))) {
				translationView.setText("А на поле (бейсбольном) синоптик смотрит на кэтчера. А кэтчер в это время смотрит на питчера, который подает мячи. Неважно, потеплеет или похолодает, синоптик, кэтчер и питчер всегда рядом. Питчер подает, кэтчер принимает, а синоптик наблюдает. Так что, теплеет или холодает, а синоптик наблюдает за кэтчером, который смотрит на питчера, смотрящего на мячи.");
			}

			if (selectedTongueName.equalsIgnoreCase(getString(R.string.tong30))) {
				translationView.setText("Я бы хотел желать желание, которое ты желаешь, но если ты желаешь желаение, которое желает ведьма, я бы не хотел желать желание, которое ты желаешь");
			}
		}
	}

	// Проигрывание скорогоаорки
	public void playTongue() {

		// get the text on the button
		if (selectedButton != null) {

			// Creates a player for the matching twister, starts it and restarts it from
			// onCompletion, so the clip loops until it is stopped or released. Choice and the
			// sound button call this when no clip is playing.
			String tongueName = selectedButton.getText().toString();

			// The stopped player is released before a new one replaces it.
			if (tonguePlayer != null) {
				tonguePlayer.release();
			}

			if (tongueName.equalsIgnoreCase(getString(R.string.tong25))) {
				// MediaPlayer.create returns a player that is already prepared, so start() can
				// follow without a prepare() call.
				tonguePlayer = MediaPlayer.create(this, R.raw.bettybutter);
			}

			if (tongueName.equalsIgnoreCase(getString(R.string.tong26))) {
				tonguePlayer = MediaPlayer.create(this, R.raw.biscuitmixer);
			}

			if (tongueName.equalsIgnoreCase(getString(R.string.tong27))) {
				tonguePlayer = MediaPlayer.create(this, R.raw.doctordoctoring);
			}

			if (tongueName.equalsIgnoreCase(getString(R.string.tong28))) {
				tonguePlayer = MediaPlayer.create(this, R.raw.marymacmarry);
			}

			if (tongueName.equalsIgnoreCase(getString(R.string.tong29))) {
				tonguePlayer = MediaPlayer.create(this, R.raw.naturewatcher);
			}

			if (tongueName.equalsIgnoreCase(getString(R.string.tong30))) {
				tonguePlayer = MediaPlayer.create(this, R.raw.iwishtowish);
			}

			// The stop icon marks the sound button as active; onClick switches it back to the idle
			// icon when stopping.
			soundButton.setBackgroundResource(R.mipmap.ic_stop);

			// Requires the button text to match one of the six strings above; if none matches,
			// tonguePlayer keeps whatever it held before, released above.
			tonguePlayer.start();
			// слушатель в конце проигрывания скорогоаорки
			tonguePlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mediaPlayer) {
					// start() on a player that has reached the end replays it from the beginning,
					// which gives the loop.
					tonguePlayer.start();
				}
			});

		} else {
			// предъупрезкал что надо выбрать скороговорку
			Toast.makeText(this, "Choose tongue twister", LENGTH_SHORT).show();
		}
	}

	/**
	 * Dispatches by view id for the four buttons registered with this listener; any other id
	 * passes through the switch with no effect.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.sound_button:

				// Playing: stop and show the idle icon. Not playing or no player yet: playTongue
				// builds a fresh player, because a stopped one cannot be restarted without
				// preparing it again.
				if (tonguePlayer != null) {

					if (tonguePlayer.isPlaying()) {
						tonguePlayer.stop();
						soundButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
					} else {
						playTongue();
						soundButton.setBackgroundResource(R.mipmap.ic_stop);
					}

					// Else if MediaPlayer is not running, start it
				} else {
					playTongue();
				}
				break;

			case R.id.translhide:

				//при нажатии кнопки, кнопка меняется
				if (translationView.getVisibility() == View.VISIBLE) {
					// Toggles on the view's current visibility rather than on translationShown,
					// then sets the flag to match, so the menu path and the button path stay in
					// step; an INVISIBLE view matches neither branch.
					translationView.setVisibility(View.GONE);
					translateToggle.setText("Ru");
					translationShown = false;
				} else if (translationView.getVisibility() == View.GONE) {
					// прокрутить к выбранной скороговорке
					selectedButton = findViewById(tongueGroup.getCheckedRadioButtonId());
					// Posted so that the scroll runs after this click handler returns;
					// smoothScrollTo moves the selected twister's bottom edge to the top of the
					// scroll view.
					scrollView.post(new Runnable() {
						@Override
						public void run() {
							scrollView.smoothScrollTo(0, selectedButton.getBottom());
						}
					});

					translationView.setVisibility(View.VISIBLE);
					translateToggle.setText("Hide");
					translationShown = true;
				}
				break;

			// Начать, остановить запись
			case R.id.recstart:

				// The permission state comes from preferences rather than a runtime check, so it
				// reflects the last result saved by onRequestPermissionsResult.
				SharedPreferences permissionPrefs = getSharedPreferences("permistext2", MODE_PRIVATE);
				String perm = permissionPrefs.getString("permistext", "false");

				if (perm.equalsIgnoreCase("false")) {
					// The tap that asks for permission does not start recording; once the result
					// saves "true", the next tap does.
					ActivityCompat.requestPermissions(this, permissions, MainActivity.REQUEST_PERMISSIONS_CODE);
				}
				else if (perm.equalsIgnoreCase("true")) {


					if (tonguePlayer != null) {
						tonguePlayer.stop();
						soundButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
					}

					// "play" means idle, so this tap starts recording; "stop" means a recording is
					// running, so this tap ends it.
					SharedPreferences recordPrefs = getSharedPreferences("PlayRec", MODE_PRIVATE);
					String recordToggle = recordPrefs.getString("PlayRec", "play");

					if (recordToggle.equalsIgnoreCase("play")) {

						SharedPreferences setPlayRec = getSharedPreferences("PlayRec", MODE_PRIVATE);
						SharedPreferences.Editor editorPlayRec = setPlayRec.edit();
						// Written before recording starts so that a failure in the try block can
						// put back "play" through the same editor.
						editorPlayRec.putString("PlayRec", "stop");
						editorPlayRec.commit();

						// Запись

						recStartButton.setBackgroundResource(R.mipmap.ic_stop);

						try {

							// ЗАПИСЬ
							if (recorder != null) {
								recorder.release();
								recorder = null;
							}

							// Removes the last take first so that the fixed path holds only the
							// new recording.
							File file = new File(recordingPath);
							if (file.exists()) {
								file.delete();
							}

							recorder = new MediaRecorder();
							// MediaRecorder needs this order: source, then output format, then
							// encoder and output settings, then prepare() and start();
							// out-of-order calls throw, and the catch below resets the state. The
							// settings give AAC at 44100 Hz and 96000 bit/s in a 3GPP container.
							recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
							recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
							recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
							recorder.setAudioSamplingRate(44100);
							recorder.setAudioEncodingBitRate(96000);
							recorder.setOutputFile(recordingPath);
							recorder.prepare();
							recorder.start();
						} catch (Exception e) {
							e.printStackTrace();
							// Any exception during setup or start puts the toggle and the icon
							// back to idle.
							editorPlayRec.putString("PlayRec", "play");
							editorPlayRec.commit();
							recStartButton.setBackgroundResource(R.drawable.rec2);
						}

					} else if (recordToggle.equalsIgnoreCase("stop")) {
						SharedPreferences setPlayRec = getSharedPreferences("PlayRec", MODE_PRIVATE);
						SharedPreferences.Editor editorPlayRec = setPlayRec.edit();
						editorPlayRec.putString("PlayRec", "play");
						editorPlayRec.commit();

						// Stop

						if (recorder != null) {
							// Only stops; the recorder is released on the next take or in
							// onDestroy. stop() throws when no audio was captured yet.
							try {
								recorder.stop();
							} catch (RuntimeException e) {
								e.printStackTrace();
							}
						}

						recStartButton.setBackgroundResource(R.drawable.rec2);

						// Full opacity shows that a recording exists to replay.
						recPlayButton.setAlpha(Float.parseFloat("1"));
					}
				}
				break;


			case R.id.recplay:
				// Stops the twister loop, and the play branch below also releases it, so only the
				// user's recording is heard.
				if (tonguePlayer != null) {
					tonguePlayer.stop();
					soundButton.setBackgroundResource(android.R.drawable.ic_lock_silent_mode_off);
				}

				SharedPreferences playPrefs = getSharedPreferences("PlayRec", MODE_PRIVATE);
				// Same "play"/"stop" convention as the recording toggle, stored under "Playst" in
				// the same file.
				String playToggle = playPrefs.getString("Playst", "play");

				if (playToggle.equalsIgnoreCase("play")) {

					try {
						SharedPreferences setPlay = getSharedPreferences("PlayRec", MODE_PRIVATE);
						// The player object should be released every time before starting playback
						if (recordPlayer != null) {
							recordPlayer.release();
							recordPlayer = null;
						}

						if (tonguePlayer != null) {
							tonguePlayer.release();
							tonguePlayer = null;
						}


						// setDataSource or prepare() throws if no readable file exists at
						// recordingPath, for example before anything has been recorded; the catch
						// then leaves "Playst" at "play", because it is written only after start()
						// succeeds.
						recordPlayer = new MediaPlayer();
						recordPlayer.setDataSource(recordingPath);
						recordPlayer.prepare();
						recordPlayer.start();


						recPlayButton.setBackgroundResource(R.mipmap.ic_stop);
						playState = "stop";

						SharedPreferences.Editor editor = setPlay.edit();
						editor.putString("Playst", playState);
						editor.commit();


						// delete the media player object when playback is completed
						
							recordPlayer.setOnCompletionListener(new DiffPlaybackListener(MainActivitydiff.this));

					} catch (Exception e) {
						e.printStackTrace();
					}

				} else {

					SharedPreferences setPlay = getSharedPreferences("PlayRec", MODE_PRIVATE);

					// Stop path: resets the icon and the stored state, then stops the player if
					// one exists; the stopped player is released on the next replay or in
					// onDestroy.
					recPlayButton.setBackgroundResource(R.drawable.play10);
					SharedPreferences.Editor editor = setPlay.edit();
					editor.putString("Playst", "play");
					editor.commit();

					// Stop the player
					if (recordPlayer != null) {
						recordPlayer.stop();
					}

					
				}

				break;
		}
	}

	// РАЗРЕШЕНИЕ НА ЗАПИСЬ

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions,
	                                       int[] grantResults) {
		// Receives the result of the request made by the record button. The saved flag ends up
		// matching permissionGranted, since each branch writes the matching value and both are
		// committed at the end.
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == MainActivity.REQUEST_PERMISSIONS_CODE) {
			// Only the first entry is checked, which is RECORD_AUDIO because of the order of the
			// permissions array; reordering that array changes which permission decides. An
			// empty result counts as denied. For other request codes the field keeps its previous
			// value, and that value is still saved below.
			permissionGranted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
		}
		SharedPreferences setPerm;
		SharedPreferences.Editor editor1;

		if (!permissionGranted) {

			setPerm = getSharedPreferences("permistext2", MODE_PRIVATE);
			String perm = setPerm.getString("permistext", "false");

			editor1 = setPerm.edit();
			editor1.putString("permistext", "false");
		}

		else {
			// If Permission was ok to record sound
			setPerm = getSharedPreferences("permistext2", MODE_PRIVATE);
			String perm = setPerm.getString("permistext", "false");

			// Undims the record button; starting a recording still takes another tap.
			recStartButton.setAlpha(1.0F);
			editor1 = setPerm.edit();
			editor1.putString("permistext", "true");
		}
		// commit() writes synchronously, so the next record tap reads the new value.
		editor1.commit();
	}

	// Обрабатываем результат speech recognition
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 1, from the speech button, is handled; a cancelled or failed
		// recognition leaves the result view as it was.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 1: {
				if (resultCode == RESULT_OK && null != data) {
					ArrayList<String> result = data
						.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
					// The first entry is the recognizer's best match.
					String speech = result.get(0);

					// choice hides this view and resets its background when another twister is
					// picked, so each result is shown fresh here.
					speechResultView.setBackgroundResource(R.color.white);
					speechResultView.setVisibility(View.VISIBLE);
					speechResultView.setPadding(5, 5, 5, 5);
					speechResultView.setText(speech);
				}
				break;
			}

		}
	}

	// ЭКРАН НАЗАД
	@Override
	public void onBackPressed() {
		// Replaces the default back behavior: super is never called. The recording file is
		// deleted, the One screen is started and this activity finishes, then the interstitial is
		// shown if loaded.
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(Gravity.START)) {
			drawer.closeDrawer(Gravity.START);
		}

		// стереть файл записи
		File deletefile = new File(recordingPath);

		// delete() just returns false when no recording file exists.
		deletefile.delete();

		Intent intent = new Intent(MainActivitydiff.this,
			One.class);
		startActivity(intent);
		// закрыть
		finish();

		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			Log.d("TAG", "The interstitial wasn't loaded yet.");
		}
	}


}
