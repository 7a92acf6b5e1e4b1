/*
 * Shows a grid of notch and dynamic-island styles and records the tapped cell's position as the
 * notch style in app preferences. onCreate builds a NotchAdapter from four arrays and two colours,
 * attaches it to the grid and sets the click handler. It then switches the status bar to dark
 * icons and loads a banner into the layout's banner container.
 */
package com.caltetix.activites;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.color.istatus.R;

import ads.BannerAdLoader;
import app.prefs.AppPreferences;
import ui.NotchAdapter;

public class MainPhoneBackground extends Activity {
    public GridView gridView;
    public AppPreferences settings;
    public int[] defaultIcons = new int[]{
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
    };
    /**
     * The only array with a distinct drawable per entry: seven notch shapes, a thumbnail at index
     * 7 where labels has "Hide", then six dynamic-island variants.
     */
    public int[] iconResources = new int[]{
            R.drawable.notch1,
            R.drawable.notch2,
            R.drawable.notch3,
            R.drawable.notch4,
            R.drawable.notch5,
            R.drawable.notch6,
            R.drawable.notch7,
            R.drawable.notch8_thumb,
            R.drawable.notch_dynamic1,
            R.drawable.notch_dynamic2,
            R.drawable.notch_dynamic3,
            R.drawable.notch_dynamic4,
            R.drawable.notch_dynamic5,
            R.drawable.notch_dynamic6,
    };
    public int[] placeholderIcons = new int[]{
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
    };
    /**
     * Index 7 is "Hide"; indexes 0..6 are notches and those from 8 on are dynamic islands, in line
     * with iconResources.
     */
    public String[] labels = new String[]{
            "Notch",
            "Notch",
            "Notch",
            "Notch",
            "Notch",
            "Notch",
            "Notch",
            "Hide",
            "Dynamic Island",
            "Dynamic Island",
            "Dynamic Island",
            "Dynamic Island",
            "Dynamic Island",
            "Dynamic Island",
            "Dynamic Island"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_phone_background);

        settings = new AppPreferences(this);
        gridView = (GridView) findViewById(R.id.simpleGridView);
        // Instance of NotchAdapter Class
        NotchAdapter adapter = new NotchAdapter(
                getApplicationContext(),
                defaultIcons,
                iconResources,
                placeholderIcons,
                labels,
                Color.parseColor("#ffffff"),
                Color.parseColor("#000000"));

        // setting the adapter to the GridView
        gridView.setAdapter(adapter);

        // implement setOnItemClickListener event on GridView
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Stores the grid position itself, not a drawable id. The saved style therefore
                // depends on the order in which the adapter presents its items.
                settings.setNotchStyle(position);
            }
        });
        getSharedPreferences("TAI_NOKIA_LAUNCHER", MODE_PRIVATE);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR asks for dark status-bar icons over a light background.
        // This call replaces any other visibility flags on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        BannerAdLoader bannerAdLoader = new BannerAdLoader(this);
        // Loads the banner into the RelativeLayout with id banner from main_phone_background.
        bannerAdLoader.load((RelativeLayout) findViewById(R.id.banner), this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
