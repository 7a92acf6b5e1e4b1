/*
 * Shows the thirty emoji drawables in a grid and saves the tapped index under EMOJI_BATTERY_STYLE
 * in the AppPreferences store, then shows a banner ad. Only the index is stored, never a drawable
 * id.
 */
package com.caltetix.activites;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.color.istatus.R;

import ads.BannerAdLoader;

import app.storage.GestureSaver;
import ui.WallpaperGridAdapter;

import app.prefs.AppPreferences;

/**
 * Grid of battery emojis. The tapped position is saved as the emoji battery style, which the
 * status bar maps 0 to 29 onto emoji_1 to emoji_30.
 */
public class MainPhoneEmoji extends Activity {
    public GridView gridView;
    public AppPreferences settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_phone_data_style);
        settings = new AppPreferences(this);
        gridView = findViewById(R.id.simpleGridView);

        WallpaperGridAdapter customAdapter = new WallpaperGridAdapter(getApplicationContext(), emojiIcons, 1);
        gridView.setAdapter(customAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the tapped cell index, 0 to 29 for this array. The status bar turns
                // it back into a drawable with its own mapping, so a saved 4 must still mean
                // emoji_5 there.
                GestureSaver.putInt(settings.prefs, "EMOJI_BATTERY_STYLE", position);
            }
        });

        // LIGHT_STATUS_BAR asks for dark status bar icons over a light background. Passing this
        // single flag replaces any other system UI visibility flags on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The loader receives the banner container view and this activity to place the ad.
        BannerAdLoader adLoader = new BannerAdLoader(this);
        adLoader.showBanner(findViewById(R.id.banner), this);
    }

    /**
     * Keep the order emoji_1 to emoji_30. The index of an entry here is the value saved when its
     * cell is tapped.
     */
    public int emojiIcons[] = {
            R.drawable.emoji_1,
            R.drawable.emoji_2,
            R.drawable.emoji_3,
            R.drawable.emoji_4,
            R.drawable.emoji_5,
            R.drawable.emoji_6,
            R.drawable.emoji_7,
            R.drawable.emoji_8,
            R.drawable.emoji_9,
            R.drawable.emoji_10,
            R.drawable.emoji_11,
            R.drawable.emoji_12,
            R.drawable.emoji_13,
            R.drawable.emoji_14,
            R.drawable.emoji_15,
            R.drawable.emoji_16,
            R.drawable.emoji_17,
            R.drawable.emoji_18,
            R.drawable.emoji_19,
            R.drawable.emoji_20,
            R.drawable.emoji_21,
            R.drawable.emoji_22,
            R.drawable.emoji_23,
            R.drawable.emoji_24,
            R.drawable.emoji_25,
            R.drawable.emoji_26,
            R.drawable.emoji_27,
            R.drawable.emoji_28,
            R.drawable.emoji_29,
            R.drawable.emoji_30,
    };
}
