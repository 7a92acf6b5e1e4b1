/*
 * Offers a grid of mobile-data icon styles and stores the tapped cell's index as the LTE style.
 * onCreate passes four resource and label arrays, plus white and black color ints, to
 * NotchAdapter. The click listener then hands the raw grid position to AppPreferences.setLteStyle.
 */
package com.caltetix.activites;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.color.istatus.R;

import ads.BannerAdLoader;

import ui.NotchAdapter;

import app.prefs.AppPreferences;

public class MainPhoneDataStyle extends Activity {
    public GridView gridView;
    public AppPreferences settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_phone_data_style);
        settings = new AppPreferences(this);
        gridView = findViewById(R.id.simpleGridView);

        // The arrays are filled by field initializers before onCreate runs. Color.parseColor gives
        // 0xFFFFFFFF for "#ffffff" and 0xFF000000 for "#000000".
        NotchAdapter customAdapter = new NotchAdapter(getApplicationContext(), notchIcons, dataIcons, icons_placeholder, dataLabels, Color.parseColor("#ffffff"), Color.parseColor("#000000"));
        gridView.setAdapter(customAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the index is saved, so for 0 to 5 it lines up with dataIcons and dataLabels
                // as ordered here; for example, 3 pairs with galaxy_data_5g and "5G". Reordering
                // those arrays changes what already stored indexes mean.
                settings.setLteStyle(position);
            }
        });
        getSharedPreferences("TAI_NOKIA_LAUNCHER", 0); // 0 - for private mode

        // Replaces the whole system UI flag set with the light status bar flag alone.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        /// Admob code
BannerAdLoader adLoader = new BannerAdLoader(this);
adLoader.showBanner(findViewById(R.id.banner), this);

    }
    public int notchIcons[] = {
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
            R.drawable.notch1,
    };
    public int dataIcons[] = {
            R.drawable.galaxy_data_2g,
            R.drawable.galaxy_data_3g,
            R.drawable.galaxy_data_4g,
            R.drawable.galaxy_data_5g,
            R.drawable.galaxy_data_6g,
            R.drawable.galaxy_data_10g,
    };
    public int icons_placeholder[] = {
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
     * Kept in the same order as dataIcons, one label per icon, so both arrays share each index.
     */
    public String dataLabels[] = {
            "2G",
            "3G",
            "4G",
            "5G",
            "6G",
            "10G :)"
    };
    @Override
    public void onResume() {
        super.onResume();

    }
}
