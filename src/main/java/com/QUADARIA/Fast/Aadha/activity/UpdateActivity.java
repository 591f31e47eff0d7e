package com.QUADARIA.Fast.Aadha.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.QUADARIA.Fast.Aadha.R;

/**
 * Says that a new version is needed; its button opens the redirect URL from the config.
 */
public class UpdateActivity extends AppCompatActivity {
    /**
     * Intent extra key for the URL the button opens.
     */
    public static final String EXTRA_UPDATE = "EXTRA_UPDATE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        // Read once at creation. The button opens whatever URL the starting intent carried.
        String url = getIntent().getStringExtra(EXTRA_UPDATE);
        findViewById(R.id.btnUpdate).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
    }
}
