/*
 * Sends every launch straight on to the permissions screen.
 */
package com.caltetix;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.caltetix.activites.PermissionsActivity;

/**
 * Launcher: opens the permissions screen and closes itself.
 */
public class SplashLaunchActivity extends AppCompatActivity {
    public static int launchCount, launchState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, PermissionsActivity.class));
        // finish takes this screen off the back stack, so pressing back on the permissions screen
        // does not return to an empty launcher screen.
        finish();
    }
}
