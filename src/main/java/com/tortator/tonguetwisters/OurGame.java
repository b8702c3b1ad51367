package com.tortator.tonguetwisters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.CancelDialogListener;

/**
 * Screen opened by every drawer's "Our game" item: a dialog about the developers' game. Its
 * button cancels the dialog, and the cancel leads back to One.
 */
public class OurGame extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher_round);
        builder.setTitle("Our game");
        builder.setMessage("Our game is coming soon.");
        builder.setNegativeButton("Ok", new CancelDialogListener(this));
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                startActivity(new Intent(OurGame.this, One.class));
                finish();
            }
        });
        builder.show();
    }
}
