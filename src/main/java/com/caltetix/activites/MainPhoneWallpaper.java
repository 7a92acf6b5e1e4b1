/*
 * Lists 25 wallpaper thumbnails in a grid and opens the lock-screen preview for the one tapped.
 * The grid position becomes the "wallpaper_id" extra, which MainPhoneLockScreenApply maps to an
 * asset image. The thumbnail order here must therefore match the wall1.jpg to wall25.jpg order
 * there.
 */
package com.caltetix.activites;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.color.istatus.R;

import ads.BannerAdLoader;

import ui.WallpaperGridAdapter;

public class MainPhoneWallpaper extends Activity {
    public GridView gridView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_phone_wallpaper);

        // Failures while styling the bars are printed and skipped, so the grid is still built.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#f6f6f6"));
            window.setNavigationBarColor(Color.parseColor("#f6f6f6"));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        }catch (Exception ex){
            ex.printStackTrace();
        }
        PreferenceManager.getDefaultSharedPreferences(this);

        gridView = findViewById(R.id.simpleGridView);
        // thumbnails is a field initializer, so it is already filled before onCreate runs.
        WallpaperGridAdapter customAdapter = new WallpaperGridAdapter(getApplicationContext(),thumbnails,1);
        gridView.setAdapter(customAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // wallpaper
                Intent i = new Intent(MainPhoneWallpaper.this, MainPhoneLockScreenApply.class);
                // Position 0 previews wall1.jpg and position 24 previews wall25.jpg; a position
                // above 24 would fall back to wall1.jpg in the preview screen.
                i.putExtra("wallpaper_id",position);
                startActivity(i);

            }
        });
        getSharedPreferences("TAI_NOKIA_LAUNCHER", 0); // 0 - for private mode

        // setSystemUiVisibility replaces the flags set earlier, so from here on only the light
        // status bar flag is in effect and the light navigation bar flag no longer applies.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        /// Admob code
BannerAdLoader adLoader = new BannerAdLoader(this);
adLoader.showBanner(findViewById(R.id.banner), this);
    }
    /**
     * Index i shows the thumbnail for wall(i+1).jpg; the 25 entries match ids 0 to 24.
     */
    public int thumbnails[] = {
            R.drawable.wall_thumb_1,
            R.drawable.wall_thumb_2,
            R.drawable.wall_thumb_3,
            R.drawable.wall_thumb_4,
            R.drawable.wall_thumb_5,
            R.drawable.wall_thumb_6,
            R.drawable.wall_thumb_7,
            R.drawable.wall_thumb_8,
            R.drawable.wall_thumb_9,
            R.drawable.wall_thumb_10,
            R.drawable.wall_thumb_11,
            R.drawable.wall_thumb_12,
            R.drawable.wall_thumb_13,
            R.drawable.wall_thumb_14,
            R.drawable.wall_thumb_15,
            R.drawable.wall_thumb_16,
            R.drawable.wall_thumb_17,
            R.drawable.wall_thumb_18,
            R.drawable.wall_thumb_19,
            R.drawable.wall_thumb_20,
            R.drawable.wall_thumb_21,
            R.drawable.wall_thumb_22,
            R.drawable.wall_thumb_23,
            R.drawable.wall_thumb_24,
            R.drawable.wall_thumb_25,
    };
    @Override
    public void onResume() {
        // Nothing is reloaded on return from the preview; the grid is built once, in onCreate.
        super.onResume();

    }
}
