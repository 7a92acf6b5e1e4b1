/*
 * Inflates the home layout and places a new SettingsFragment in its container.
 */
package com.caltetix.activites;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.color.istatus.R;

import app.settings.SettingsFragment;

/**
 * Settings home: hosts SettingsFragment, which also takes the overlay-permission result.
 */
public class HomeActivity extends AppCompatActivity {
    /**
     * Public so that OverlayPermissionRequest can start the permission screen from this fragment
     * and have the fragment receive request 9.
     */
    public SettingsFragment settingsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        settingsFragment = new SettingsFragment();
        // commit is asynchronous, so the fragment attaches after onCreate returns, not at this
        // line.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_container, settingsFragment).commit();
    }
}
