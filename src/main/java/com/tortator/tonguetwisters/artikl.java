/*
 * Shows a page of twenty-one article texts with a side navigation drawer, an options menu and
 * three countdown timers. onCreate binds the layout, connects the drawer toggle and click
 * listeners, then gives each article view an asset font and a string resource. Drawer selections
 * open other screens and finish this one. Both the drawer and the options menu reach the same
 * share chooser, the store pages (opened through tryStartActivity with a web fallback) and the
 * message dialog. The reset control restores the timer labels to 15, 10 and 5, a tap on a timer
 * counts its label down, and any finished timer hides all three labels.
 */
package com.tortator.tonguetwisters;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.util.AppHelpers;

import com.google.android.material.navigation.NavigationView;

public class artikl extends AppCompatActivity implements View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener {

    /**
     * Tapping the reset view makes all three timer labels visible again. The three timer views
     * each start their own countdown and write the seconds left into themselves, and every
     * countdown's onFinish shrinks all three to zero size.
     */
    public TextView timerResetButton;
    public TextView timerView1;
    public TextView timerView2;
    public TextView timerView3;
    
    /**
     * Twenty-one article views, filled in onCreate in the same order as string resources artikl1
     * to artikl21. They are fields, but after setup nothing else in this class reads them.
     */
    public TextView article1Text;
    public TextView article2Text;
    public TextView article3Text;
    public TextView article4Text;
    public TextView article5Text;
    public TextView article6Text;
    public TextView article7Text;
    public TextView article8Text;
    public TextView article9Text;
    public TextView article10Text;
    public TextView article11Text;
    public TextView article12Text;
    public TextView article13Text;
    public TextView article14Text;
    public TextView article15Text;
    public TextView article16Text;
    public TextView article17Text;
    public TextView article18Text;
    public TextView article19Text;
    public TextView article20Text;
    public TextView article21Text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById call below, or every lookup would come
        // back with nothing to bind.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dr_arti);
        // The toolbar is only handed to the drawer toggle below, so the toggle's menu icon shows
        // on it. It is not installed as the support action bar here.
        Toolbar toolbar = findViewById(R.id.toolbar);


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle opens and closes the drawer from the toolbar's navigation icon. The two
        // string resources are its accessibility descriptions for the open and closed states.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // syncState makes the icon match the drawer's current open or closed state, including a
        // state restored after recreation.
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);

        // A null tint list lets drawer item icons keep their own colours instead of a shared tint.
        navigationView.setItemIconTintList(null);
        navigationView.setNavigationItemSelectedListener(this);
        // The reset view and the three timer views all report to this activity's onClick, which
        // tells them apart by view id.
        timerResetButton = findViewById(R.id.articl10s);
        timerResetButton.setOnClickListener(this);

        timerView1 = findViewById(R.id.timer);
        timerView1.setOnClickListener(this);
        timerView2 = findViewById(R.id.timer2);
        timerView2.setOnClickListener(this);
        timerView3 = findViewById(R.id.timer3);
        timerView3.setOnClickListener(this);

        article1Text = findViewById(R.id.artikl1);
        article2Text = findViewById(R.id.artikl2);
        article3Text = findViewById(R.id.artikl3);
        article4Text = findViewById(R.id.artikl4);
        article5Text = findViewById(R.id.artikl5);
        article6Text = findViewById(R.id.artikl6);
        article7Text = findViewById(R.id.artikl7);
        article8Text = findViewById(R.id.artikl8);
        article9Text = findViewById(R.id.artikl9);
        article10Text = findViewById(R.id.artikl10);
        article11Text = findViewById(R.id.artikl11);
        article12Text = findViewById(R.id.artikl12);
        article13Text = findViewById(R.id.artikl13);
        article14Text = findViewById(R.id.artikl14);
        article15Text = findViewById(R.id.artikl15);
        article16Text = findViewById(R.id.artikl16);
        article17Text = findViewById(R.id.artikl17);
        article18Text = findViewById(R.id.artikl18);
        article19Text = findViewById(R.id.artikl19);
        article20Text = findViewById(R.id.artikl20);
        article21Text = findViewById(R.id.artikl21);

        // Each of the 21 article views gets the same font from the app's assets. The path is
        // relative to the assets folder.
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article1Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article2Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article3Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article4Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article5Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article6Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article7Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article8Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article9Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article10Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article11Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article12Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article13Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article14Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article15Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article16Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article17Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article18Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article19Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article20Text);
        AppHelpers.applyAssetFont(this, "fonts/PoiretOne-Regular.ttf", article21Text);

        // Text is set in code from resources, overriding any text the layout may give these views.
        article1Text.setText(R.string.artikl1);
        article2Text.setText(R.string.artikl2);
        article3Text.setText(R.string.artikl3);
        article4Text.setText(R.string.artikl4);
        article5Text.setText(R.string.artikl5);
        article6Text.setText(R.string.artikl6);
        article7Text.setText(R.string.artikl7);
        article8Text.setText(R.string.artikl8);
        article9Text.setText(R.string.artikl9);
        article10Text.setText(R.string.artikl10);
        article11Text.setText(R.string.artikl11);
        article12Text.setText(R.string.artikl12);
        article13Text.setText(R.string.artikl13);
        article14Text.setText(R.string.artikl14);
        article15Text.setText(R.string.artikl15);
        article16Text.setText(R.string.artikl16);
        article17Text.setText(R.string.artikl17);
        article18Text.setText(R.string.artikl18);
        article19Text.setText(R.string.artikl19);
        article20Text.setText(R.string.artikl20);
        article21Text.setText(R.string.artikl21);
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Each screen-switching branch starts its target and then calls finish(), so this activity
        // does not stay on the back stack under it. The articl branch restarts this same screen as
        // a fresh instance.
        if (id == R.id.main_m) {
            Intent intent = new Intent(artikl.this, One.class);
            startActivity(intent);
            finish();
        } else if (id == R.id.easy_m) {
            Intent intent = new Intent(artikl.this, MainActivity.class);
        startActivity(intent);
        finish();
    } else if (id == R.id.medium_m) {
        Intent intent = new Intent(artikl.this, MainActivitymedium.class);
        startActivity(intent);
        finish();
    } else if (id == R.id.diff_m) {
        Intent intent = new Intent(artikl.this, MainActivitydiff.class);
        startActivity(intent);
        finish();
    } else if (id == R.id.more_m) {
        Intent intent = new Intent(artikl.this, MoreTongue1.class);
        startActivity(intent);
        finish();
    } else if (id == R.id.articl) {
        Intent intent = new Intent(artikl.this, artikl.class);
        startActivity(intent);
        finish();

    } else if (id == R.id.share) {
        // An implicit ACTION_SEND with type text/plain lets any app that accepts shared text
        // receive the share2 string. The chooser lets the user pick one app each time, and if no
        // activity can be found a short "Error" toast is shown instead.
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, (String) getText(R.string.share2));
        try {
            startActivity(Intent.createChooser(sendIntent, "Share with my friends"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
        }
    } else if (id == R.id.rate) {
        openRatePage();
    } else if (id == R.id.message) {
        showMessageDialog();
    } else if (id == R.id.premium) {
        openPremiumPage();
    } else if (id == R.id.irrverb) {
        openVerbAppPage();
    } else if (id == R.id.our_game) {
        Intent intent = new Intent(artikl.this, OurGame.class);
        startActivity(intent);
        finish();
    }

    // The drawer is closed and true is returned for every id, including ones no branch matches, so
    // a tap is always reported as handled.
    DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
}

    /**
     * Returns true if the intent was started and false only when no activity could handle it. Any
     * other exception still propagates. The store-page methods rely on the false result to try
     * their next address.
     */
    public final boolean tryStartActivity(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
        /* Nothing to do */
        }
        return false;
    }

    /**
     * Opens the store listing for the package id shown, using the same two-step order as
     * openRatePage. When the web address also fails, the user gets a toast.
     */
    public void openVerbAppPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + "com.verb.english"));
        if (tryStartActivity(intent)) return;
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "com.verb.english"));
        if (tryStartActivity(intent)) return;
        Toast.makeText(this, "Could not open Android market, please check if the market app installed or not. Try again later", Toast.LENGTH_SHORT).show();
    }

    /**
     * Tries the store app first through the market: scheme. If no app handles that scheme, the
     * same intent is reused with the Play Store web address so a browser can open it. Only when
     * both fail is the toast shown.
     */
    public void openRatePage() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + "com.tortator.tonguetwisters"));
        if (tryStartActivity(intent)) return;
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "com.tortator.tonguetwisters"));
        if (tryStartActivity(intent)) return;
        Toast.makeText(this, "Could not open Android market, please check if the market app installed or not. Try again later", Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the same fallback order as openRatePage, but with the premium package id.
     */
    public void openPremiumPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + "com.tortator.tonguetwisterspremium"));
        if (tryStartActivity(intent)) return;
        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" +"com.tortator.tonguetwisterspremium"));
        if (tryStartActivity(intent)) return;
        Toast.makeText(this, "Could not open Android market, please check if the market app installed or not. Try again later", Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds a dialog with the round launcher icon, the message title and the dialog_signin layout
     * as its body. The single "Ok" button cancels the dialog, and show() both builds and displays
     * it.
     */
    public void showMessageDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher_round);
        builder.setTitle(getString(R.string.message));

        // Inflating with a null parent is acceptable here because the dialog supplies the
        // container for this view.
        View view = getLayoutInflater().inflate(R.layout.dialog_signin, null);
        builder.setView(view);

        TextView messageView = view.findViewById(R.id.probl);
        builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.create();
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // The drawer is closed if it is open, but the back press does not stop there: it always
        // goes on to start One and finish this screen.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        }
        Intent intent = new Intent(artikl.this, One.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Switches on the clicked view's id. Only the reset view and the three timer views have
        // this listener, and any other id is ignored.
        switch (v.getId()) {

            case R.id.articl10s:
                // The reset restores 15px vertical padding, a 25 text size and the start labels
                // 15, 10 and 5. Together these undo the zero size and zero padding that a finished
                // timer leaves behind.
                timerView1.setPadding(0, 15, 0, 15);
                timerView1.setTextSize(25);
                timerView1.setText("15");
                timerView2.setPadding(0, 15, 0, 15);
                timerView2.setTextSize(25);
                timerView2.setText("10");
                timerView3.setPadding(0, 15, 0, 15);
                timerView3.setTextSize(25);
                timerView3.setText("5");
                break;
            case R.id.timer:
                // Runs for 16000 ms with 1000 ms ticks. The first tick arrives with just under
                // 16000 ms left, and integer division by 1000 turns that into 15, which matches
                // the preset label. Later ticks show 14, 13 and so on down to about 1.
                new CountDownTimer(16000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Each tick shows the whole seconds left after a leading space, for
                        // example 9999 ms left becomes " 9".
                        timerView1.setText(AppHelpers.startStringBuilder(" ").append(millisUntilFinished / 1000).toString());
                    }

                    @Override
                    public void onFinish() {
                        // A text size and padding of zero effectively hide a label without
                        // changing its visibility. All three labels are hidden whichever timer
                        // ends, so only the reset brings them back.
                        timerView3.setTextSize(0);
                        timerView3.setPadding(0, 0, 0, 0);
                        timerView2.setTextSize(0);
                        timerView2.setPadding(0, 0, 0, 0);
                        timerView1.setTextSize(0);
                        timerView1.setPadding(0, 0, 0, 0);
                    }
                }.start();
                break;
            case R.id.timer2:
                // The same scheme as the first timer, but 11000 ms, so the count starts at 10.
                new CountDownTimer(11000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        timerView2.setText(AppHelpers.startStringBuilder(" ").append(millisUntilFinished / 1000).toString());
                    }

                    @Override
                    public void onFinish() {
                        timerView3.setTextSize(0);
                        timerView3.setPadding(0, 0, 0, 0);
                        timerView2.setTextSize(0);
                        timerView2.setPadding(0, 0, 0, 0);
                        timerView1.setTextSize(0);
                        timerView1.setPadding(0, 0, 0, 0);
                    }
                }.start();
                break;
            case R.id.timer3:
                // The same scheme again with 6000 ms, so the count starts at 5.
                new CountDownTimer(6000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        timerView3.setText(AppHelpers.startStringBuilder(" ").append(millisUntilFinished / 1000).toString());
                    }

                    @Override
                    public void onFinish() {
                        timerView3.setTextSize(0);
                        timerView3.setPadding(0, 0, 0, 0);
                        timerView2.setTextSize(0);
                        timerView2.setPadding(0, 0, 0, 0);
                        timerView1.setTextSize(0);
                        timerView1.setPadding(0, 0, 0, 0);
                    }
                }.start();
                break;

        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.artikl, menu);
        // Items come from the artikl menu resource. Returning the superclass result keeps the
        // default decision on whether to show the menu.
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true so the superclass does not process it as well. Items that
        // are not handled fall through to super.
        switch (item.getItemId()) {
            // The home (up) button goes to One and finishes this screen, the same as a back press.
            case android.R.id.home:
                Intent intent = new Intent(artikl.this, One.class);
                startActivity(intent);
                finish();
                return true;


            case R.id.irrverb:
                openVerbAppPage();

                return true;
            case R.id.message:
                showMessageDialog();

                return true;
            case R.id.premium:
                openPremiumPage();

                return true;
            // Repeats the timer reset done in onClick for a menu item that uses the same id as the
            // reset view.
            case R.id.articl10s:
                timerView1.setPadding(0, 15, 0, 15);
                timerView1.setTextSize(25);
                timerView1.setText("15");
                timerView2.setPadding(0, 15, 0, 15);
                timerView2.setTextSize(25);
                timerView2.setText("10");
                timerView3.setPadding(0, 15, 0, 15);
                timerView3.setTextSize(25);
                timerView3.setText("5");

                return true;
            case R.id.rate:
                openRatePage();

                return true;
            case R.id.share:
                // The same share chooser as the drawer's share item. It shows an "Error" toast if
                // no activity can be found.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, (String) getText(R.string.share2));
                try {
                    startActivity(Intent.createChooser(sendIntent, "Share with my friends"));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
