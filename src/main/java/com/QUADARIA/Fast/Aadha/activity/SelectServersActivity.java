/*
 * Shows the server list by placing FreeServersFragment in the fragment container, under a toolbar
 * whose navigation button finishes the screen.
 */
package com.QUADARIA.Fast.Aadha.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.QUADARIA.Fast.Aadha.R;
import com.QUADARIA.Fast.Aadha.fragments.FreeServersFragment;

/**
 * Hosts FreeServersFragment under a toolbar whose navigation button goes back.
 */
public class SelectServersActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_servers);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        // Only on first creation; after a recreation the fragment manager restores the fragment it
        // had, and replacing it again would throw away that fragment's state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragmentContainer, new FreeServersFragment())
                    .commit();
        }
    }
}
