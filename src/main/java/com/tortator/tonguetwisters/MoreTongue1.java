/*
 * Lists the stored tongue twisters with a live text filter and links to the other screens.
 * onCreate first tops up table "mystring" from R.array.tongue. It then reads every row's text in
 * id order into items, closes the database and hands items to TongueListAdapter. The search
 * watcher refilters the adapter on each edit, while menu, drawer, star and back actions either go
 * through openMenuItem or start another screen and finish this one.
 */
package com.tortator.tonguetwisters;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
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
import app.ui.TongueListAdapter;

import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Screen that lists every tongue twister stored in "mystring", with search filtering, favourite
 * stars and a navigation drawer. It first stores the entries of R.array.tongue that the table
 * lacks.
 */
public class MoreTongue1 extends AppCompatActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener {
    public ListView listView;
    public TongueListAdapter adapter;
    public DatabaseHelper dbHelper;
    public SQLiteDatabase database;
    public TextView starView;
    public EditText searchField;
    /**
     * Filled once in onCreate; the search reads adapter.allItems and writes adapter.items, not
     * this list.
     */
    public ArrayList<TongueEntry> items = new ArrayList<TongueEntry>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dr_more);

        Toolbar toolbar = findViewById(R.id.toolbar);
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle puts the drawer icon on the toolbar; syncState matches that icon to the
        // drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        // A null tint list shows the menu icons in their own colours instead of a single tint.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);

        starView = findViewById(R.id.star);
        starView.setOnClickListener(this);
        listView = findViewById(R.id.listview);

        dbHelper = new DatabaseHelper(this);
        database = dbHelper.getWritableDatabase();
        // Rows already stored keep their place and favourite flag; the array entries past the row
        // count are added, not yet favourites.
        String[] tongues = getResources().getStringArray(R.array.tongue);
        // Array entry i is paired with row position i. With 10 rows stored and 12 entries, only
        // entries 10 and 11 are inserted; with as many rows as entries or more, nothing is.
        for (int i = (int) DatabaseUtils.queryNumEntries(database, "mystring"); i < tongues.length; i++) {
            ContentValues values = new ContentValues();
            values.put("tongue", tongues[i]);
            // Only tongue and favorite are set; level and the other columns stay null.
            values.put("favorite", "no");
            database.insert("mystring", null, values);
        }
        // Ordering by id keeps insertion order, so newly added array entries appear last.
        Cursor c = database.query("mystring", new String[]{"tongue"}, null, null, null, null, "id");
        while (c.moveToNext()) {
            items.add(new TongueEntry(c.getString(0)));
        }
        c.close();
        // Every row is already in items, so the list needs no open cursor or database after this.
        dbHelper.close();
        database.close();

        adapter = new TongueListAdapter(this, items);
        listView.setAdapter(adapter);

        searchField = findViewById(R.id.search);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Case-insensitive substring match, as on the Favorite screen; an empty query
                // matches every entry.
                String query = s.toString().toLowerCase(Locale.getDefault());
                // The list is rebuilt from allItems on every edit, so deleting characters brings
                // entries back.
                adapter.items.clear();
                for (TongueEntry entry : adapter.allItems) {
                    if (entry.text.toLowerCase(Locale.getDefault()).contains(query)) {
                        adapter.items.add(entry);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.onebar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Ids that openMenuItem rejects fall through to the default handling.
        return openMenuItem(item.getItemId()) || super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The result is ignored: the drawer closes and the item counts as handled for any id.
        openMenuItem(item.getItemId());
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Screen items start their screen and finish this one; share, rate, message, premium and
     * irrverb keep it open. Returns false for an id it doesn't handle.
     */
    public boolean openMenuItem(int id) {
        // Only the screen branches set this; the other branches act at once and leave it null, so
        // this screen stays open.
        Class<?> screen = null;
        if (id == R.id.main_m) {
            screen = One.class;
        } else if (id == R.id.easy_m) {
            screen = MainActivity.class;
        } else if (id == R.id.medium_m) {
            screen = MainActivitymedium.class;
        } else if (id == R.id.diff_m) {
            screen = MainActivitydiff.class;
        } else if (id == R.id.more_m) {
            // Choosing this screen again starts a fresh copy and finishes the current one.
            screen = MoreTongue1.class;
        } else if (id == R.id.articl) {
            screen = artikl.class;
        } else if (id == R.id.our_game) {
            screen = OurGame.class;
        } else if (id == R.id.share) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, (String) getText(R.string.share2));
            try {
                startActivity(Intent.createChooser(share, "Share with my friends"));
            } catch (ActivityNotFoundException ex) {
                // When no app can take the share, a toast shows instead of the exception.
                Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.rate) {
            // The argument is a store package id passed on to openMarket.
            openMarket("com.tortator.tonguetwisters");
        } else if (id == R.id.message) {
            showMessageDialog();
        } else if (id == R.id.premium) {
            openMarket("com.tortator.tonguetwisterspremium");
        } else if (id == R.id.irrverb) {
            openMarket("com.verb.english");
        } else {
            return false;
        }
        if (screen != null) {
            startActivity(new Intent(this, screen));
            finish();
        }
        return true;
    }

    /**
     * Tries the market: page of the app first, then its web page, and shows a toast only when
     * both fail.
     */
    public void openMarket(String appId) {
        // One intent is reused; only its data changes for the web fallback.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
        if (tryStartActivity(intent)) {
            return;
        }
        // This runs only when no app handled the market address.
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appId));
        if (tryStartActivity(intent)) {
            return;
        }
        Toast.makeText(this, "Could not open Android market, please check if the market app installed or not. Try again later", Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns a missing handler into false, so openMarket can try its next address.
     */
    public final boolean tryStartActivity(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException ex) {
            return false;
        }
    }

    public void showMessageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher_round);
        builder.setTitle(getString(R.string.message));
        // The view is inflated with no parent, so the dialog supplies its layout params.
        builder.setView(getLayoutInflater().inflate(R.layout.dialog_signin, null));
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    /**
     * Back leads to One and finishes this screen.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, One.class));
        finish();
    }

    /**
     * The star view opens the favourites and finishes this screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.star) {
            startActivity(new Intent(this, Favorite.class));
            finish();
        }
    }
}
