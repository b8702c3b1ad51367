/*
 * An Android screen that lists the tongue twisters marked as favorites, with a search box, a
 * navigation drawer, an options menu and a banner ad that may or may not be shown. onCreate
 * decides about the ad from a stored preference, wires up the drawer, and reads every row of table
 * "mystring" whose favorite column is "yes" into TongueEntry objects for the adapter. A
 * TextWatcher on the search field rebuilds the adapter's shown list from its full list on each
 * edit. Menu and drawer items either start another activity and finish this one, or open share,
 * store or dialog screens in place. Back, toolbar home and the star view all lead to MoreTongue1.
 */
package com.tortator.tonguetwisters;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.DatabaseHelper;
import app.ui.TongueEntry;
import app.ui.TongueItemAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Locale;

public class Favorite extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener  {
    public ListView listView;
    public TongueItemAdapter adapter;
    public DatabaseHelper dbHelper;

    public TextView starView;
    public SQLiteDatabase database;

    public EditText searchField;

    public AdView adView;
    /**
     * Filled once in onCreate from the database and handed to the adapter. The search filter reads
     * it back through allItems and items.
     */
    public ArrayList<TongueEntry> items = new ArrayList<TongueEntry>();

    /**
     * Default for the ad preference when nothing is stored, so with no saved value the banner is
     * hidden.
     */
    public String adSetting = "no";

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();


        if (id == R.id.main_m) {

            Intent intent = new Intent(this, One.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.easy_m) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.medium_m) {

            Intent intent = new Intent(this, MainActivitymedium.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.diff_m) {

            Intent intent = new Intent(this, MainActivitydiff.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.more_m) {
            Intent intent = new Intent(this, MoreTongue1.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.articl) {
            Intent intent = new Intent(this, artikl.class);
            startActivity(intent);
            finish();

        } else if (id == R.id.share) {
            // Plain text share through a system chooser. If no app can take it, the exception is
            // caught and a short toast is shown instead of crashing.
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            String shareBody = (String) getText(R.string.share2);
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            try {
                startActivity(Intent.createChooser(sharingIntent, "Share with my friends"));
            } catch (android.content.ActivityNotFoundException ex) {
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.rate) {
            rateApp();

        } else if (id == R.id.message) {
            showContactDialog();


        } else if (id == R.id.premium) {
            openPremium();

        } else if (id == R.id.irrverb) {
            openIrrVerbs();

        }else if (id == R.id.our_game) {
            Intent intent = new Intent(this, OurGame.class);
            startActivity(intent);
            finish();

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }
    /**
     * Wraps startActivity so callers can try a fallback intent. It returns false only when no
     * installed activity can handle the intent.
     */
    public final boolean tryStartActivity(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ex) {
            return false;
        }
    }
    /**
     * Tries the market: scheme first, which opens a store app if one is installed. It then retries
     * the same intent with the https store page for a browser, and shows a toast only when both
     * fail.
     */
    public void openIrrVerbs() {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id=com.verb.english"));
        if (!tryStartActivity(marketIntent)) {
            marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.verb.english"));
            if (!tryStartActivity(marketIntent)) {
                Toast.makeText(this, "Could not open Android market, please check if the market app installed or not. Try again later", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Same two step fallback as openIrrVerbs, pointed at this app's own store listing.
     */
    public void rateApp()
    {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id=com.tortator.tonguetwisters"));
        if (!tryStartActivity(marketIntent)) {
            marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tortator.tonguetwisters"));
            if (!tryStartActivity(marketIntent)) {
                Toast.makeText(this, "Could not open Android market, please check if the market app installed or not. Try again later", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Same fallback chain as rateApp, pointed at the premium app's listing.
     */
    public void openPremium()
    {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id=com.tortator.tonguetwisterspremium"));
        if (!tryStartActivity(marketIntent)) {
            marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.tortator.tonguetwisterspremium"));
            if (!tryStartActivity(marketIntent)) {
                Toast.makeText(this, "Could not open Android market, please check if the market app installed or not. Try again later", Toast.LENGTH_SHORT).show();
            }
        }
    }
    public void showContactDialog() {

        // Builds a dialog around the dialog_signin layout. Its single Ok button only dismisses it.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
         dialog.setIcon(R.mipmap.ic_launcher_round);


        dialog.setTitle(getString(R.string.message));


        LayoutInflater inflater = this.getLayoutInflater();

        final View dialog_layout  = inflater.inflate(R.layout.dialog_signin, null);
        dialog.setView(dialog_layout);

        TextView prob = dialog_layout.findViewById(R.id.probl);


        dialog.setNegativeButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        dialog.create();
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // The drawer is closed if open, but the method does not return there. Back always goes on
        // to start MoreTongue1 and finish this screen, and super is never called, so the default
        // back handling does not run.
        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            

        }

        Intent intent = new Intent(this, MoreTongue1.class);
        startActivity(intent);
        finish();
    }

    @Override

    public void onCreate(Bundle savedInstanceState) {


        SharedPreferences sPref = getSharedPreferences("permistext", MODE_PRIVATE);
        String savedText = sPref.getString("permistext", "false");

        SharedPreferences sPref1 = getSharedPreferences("TongSav", MODE_PRIVATE);
        String TongName = sPref1.getString("TongName", "не определено");

        SharedPreferences sPref3 = getSharedPreferences("PlayRec", MODE_PRIVATE);
        String PlayRec = sPref3.getString("PlayRec", "play");


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dr_more);

        adView =  findViewById(R.id.adView);
        // The ad choice is read from key "reklama" in the "noreklama" preferences, falling back to
        // adSetting. "yes" loads an ad and "no" hides the view. Any other value leaves the view
        // visible with no ad requested.
        SharedPreferences adPrefs = getSharedPreferences("noreklama", MODE_PRIVATE);
        String savedAdSetting = adPrefs.getString("reklama", adSetting);
        if (savedAdSetting.equalsIgnoreCase("yes")) {

            // The completion callback is empty, and loadAd is issued right after without waiting
            // for initialization to finish.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);

            // Every callback is empty, so load failures and clicks have no effect on this screen.
            adView.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {}

                @Override
                public void onAdFailedToLoad(int errorCode) {}

                @Override
                public void onAdOpened() {}

                @Override
                public void onAdClosed() {}

                @Override
                public void onAdClicked() {}

                @Override
                public void onAdImpression() {}

            });
        } else if (savedAdSetting.equalsIgnoreCase("no")) {

            adView.setVisibility(View.GONE);

        }

        Toolbar toolbar = findViewById(R.id.toolbar);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Connects the drawer to the toolbar's navigation icon. syncState makes the icon match the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
         drawer.addDrawerListener(toggle);
        toggle.syncState();



        NavigationView navigationView = findViewById(R.id.nav_view);
        // A null tint list makes the drawer icons keep their own colors instead of being tinted by
        // the theme.
        navigationView.setItemIconTintList(null);

        navigationView.setNavigationItemSelectedListener(this);

        starView = findViewById(R.id.star);

        starView.setOnClickListener(this);

        listView = findViewById(R.id.listview);


        ContentValues cv = new ContentValues();
        dbHelper = new DatabaseHelper(this);
        // A writable handle is taken although the code below only reads.
        database = dbHelper.getWritableDatabase();


        String idColumn = "id";
        String favoriteColumn = "favorite";
        // "yes" is passed as a bound argument for the placeholder, so only rows whose favorite
        // column holds exactly that string are returned.
        String selection = favoriteColumn + " = ?";

        Cursor c = database.query("mystring", new String[]{idColumn, "tongue", "level", favoriteColumn}, selection, new String[]{"yes"}, null, null, null);
        // moveToFirst is false for an empty result, so items stays empty and the list shows
        // nothing. Otherwise the loop reads getCount rows and advances the cursor after each one.
        // Only the tongue column is used, even though id, level and favorite are fetched too.
        if (c.moveToFirst()) {


            Integer cursorCount = c.getCount();
            int tongueColIndex = c.getColumnIndex("tongue");
            for (int i = 0; i < cursorCount; i++) {
                String tong_text = c.getString(tongueColIndex);

                TongueEntry entry = new TongueEntry(tong_text);
                items.add(entry);

                c.moveToNext();
            }
        }
        // The cursor is closed before the helper and database. The texts are already copied into
        // TongueEntry objects, so the adapter needs no open database.
        c.close();

        dbHelper.close();
        database.close();

        // The adapter receives the items list. Later filtering changes the adapter's own items and
        // allItems lists rather than this field.
        adapter = new TongueItemAdapter(this, items);
        listView.setAdapter(adapter);


        searchField = this.findViewById(R.id.search);

        searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lowercased with the default locale, and each entry's text is
                // lowercased the same way before comparing. For example, typing "Sea" gives "sea",
                // which keeps an entry "She sells seashells" because its lowercased text contains
                // "sea".
                String text = searchField.getText().toString().toLowerCase(Locale.getDefault());
                TongueItemAdapter listAdapter = adapter;
                String query = text.toLowerCase(Locale.getDefault());
                // Rebuild the shown entries from all entries containing the query
                listAdapter.items.clear();
                // An empty field restores every entry. The list is cleared first in both branches,
                // so repeated edits never pile up duplicates.
                if (query.length() == 0) {
                    listAdapter.items.addAll(listAdapter.allItems);
                } else if (query.length() > 0) {
                    for (TongueEntry entry : listAdapter.allItems) {
                        if (entry.text.toLowerCase(Locale.getDefault()).contains(query)) {
                            listAdapter.items.add(entry);
                        }
                    }
                }
                // Without this call the ListView would keep drawing the previous rows after the
                // backing list changed.
                listAdapter.notifyDataSetChanged();

            }
        });




    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the favor menu and then lets the superclass add its own items.
        getMenuInflater().inflate(R.menu.favor, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {




        Intent intent;
        switch (item.getItemId()) {

            case R.id.share:
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = (String) getText(R.string.share2);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                try {
                    startActivity(Intent.createChooser(sharingIntent, "Share with my friends"));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                }
                return true;

            case R.id.rate:
                rateApp();
                return true;

            case R.id.message:
                showContactDialog();
                return true;

            case R.id.premium:
                openPremium();
                return true;

            case R.id.irrverb:
                openIrrVerbs();
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.articl:
                intent = new Intent(this, artikl.class);
                startActivity(intent);
                finish();
                break;

            case R.id.favor:
                intent = new Intent(this, MoreTongue1.class);
                startActivity(intent);
                finish();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.star:

                Intent intent = new Intent(this, MoreTongue1.class);
                startActivity(intent);
                finish();
                break;
        }

    }


}
