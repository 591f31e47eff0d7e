/*
 * Shows the first-run tour; tapping Get Started stores the entry-done flag and opens MainActivity
 * with the back stack cleared.
 */
package com.QUADARIA.Fast.Aadha.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.QUADARIA.Fast.Aadha.R;
import com.QUADARIA.Fast.Aadha.managers.Screens;
import com.QUADARIA.Fast.Aadha.managers.SessionManager;

/**
 * First-run introduction. Its button marks the entry done, so later launches go straight to
 * MainActivity.
 */
public class TakeToTourActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tour);
        findViewById(R.id.btnGetStarted).setOnClickListener(v -> {
            // Stored before the switch, so MainActivity and every later launch already see the
            // tour as done.
            SessionManager.getInstance(this).setEntryDone(true);
            Screens.showClearTopScreen(getApplicationContext(), MainActivity.class);
        });
    }
}
