/*
 * Previews one bundled wallpaper image and saves its number when the user applies it. onCreate
 * styles the window, starts the ads SDK and stores a request configuration in the SDK's shared
 * state. It then reads the "wallpaper_id" extra, opens the matching JPEG from assets and shows it
 * in img_preview. The Apply button writes that same id to WALLPAPER_ID in the app preferences, and
 * Cancel closes the screen. Both buttons get the shrink-on-press effect from buttonEffect.
 */
package com.caltetix.activites;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.color.istatus.R;
import com.google.android.gms.internal.ads.AdsState;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.prefs.AppPreferences;

import adsdk.MobileAds;
import adsdk.RequestConfiguration;

import adsdkinit.InitializationStatus;
import adsdkinit.OnInitializationCompleteListener;

public class MainPhoneLockScreenApply extends Activity {
    public ImageView img_preview;
    /**
     * Set from the intent extra in onCreate and read again by the Apply click handler; it is 0
     * when the extra is absent.
     */
    public int wallpaperId;
    public AppPreferences settings ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_phone_lock_screen_apply);
        settings =  new AppPreferences(this);

        // Any failure while styling the bars is printed and ignored, so the rest of the screen
        // still loads.
        try {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#f6f6f6"));
            window.setNavigationBarColor(Color.parseColor("#f6f6f6"));
            // The light status and navigation bar flags draw the bar icons dark against the
            // #f6f6f6 bar backgrounds.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        }catch (Exception ex){
            ex.printStackTrace();
        }
        // The completion callback is empty, so nothing waits for initialization before the rest of
        // onCreate runs.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });

        List<String> testDeviceIds = Arrays.asList("C5DFF1C61E2F024DC9D36A78FCF387D1");
        // The ids are copied into a fresh list, and that list is what the configuration below
        // receives.
        ArrayList<String> testDeviceIdList = new ArrayList<>();
        testDeviceIdList.clear();
        if (testDeviceIds != null) {
            testDeviceIdList.addAll(testDeviceIds);
        }
        RequestConfiguration configuration = new RequestConfiguration(-1, -1, null, testDeviceIdList);
        // store the request configuration in the ads SDK's shared state
        AdsState adsState = AdsState.getInstance();
        // The write happens under the state's own lock, so it cannot interleave with other threads
        // that use the same shared configuration.
        synchronized (adsState.lock) {
            adsState.requestConfiguration = configuration;
        }
        img_preview = findViewById(R.id.img_preview);
        // Ids arrive from the grid position in MainPhoneWallpaper, which ranges from 0 to 24
        // there.
        wallpaperId= getIntent().getIntExtra("wallpaper_id",0);
        WallpaperManager.getInstance(getApplicationContext());
        AssetManager assetManager = getAssets();
        Drawable drawable = null;
        try {
            // wall1.jpg is opened first and kept as the default: id 0, or any id outside 1 to 24,
            // leaves it selected.
            InputStream inputStream = assetManager.open("wall1.jpg");
            InputStream fallback = inputStream;
            // Each id n from 1 to 24 opens wall(n+1).jpg; for example, id 5 opens wall6.jpg.
            switch (wallpaperId){
                case 1:{
                     inputStream = assetManager.open("wall2.jpg");
                }break;
                case 2:{
                     inputStream = assetManager.open("wall3.jpg");
                }break;
                case 3:{
                     inputStream = assetManager.open("wall4.jpg");
                }break;
                case 4:{
                     inputStream = assetManager.open("wall5.jpg");
                }break;
                case 5:{
                     inputStream = assetManager.open("wall6.jpg");
                }break;
                case 6:{
                     inputStream = assetManager.open("wall7.jpg");
                }break;
                case 7:{
                     inputStream = assetManager.open("wall8.jpg");
                }break;
                case 8:{
                     inputStream = assetManager.open("wall9.jpg");
                }break;
                case 9:{
                     inputStream = assetManager.open("wall10.jpg");
                }break;
                case 10:{
                     inputStream = assetManager.open("wall11.jpg");
                }break;
                case 11:{
                     inputStream = assetManager.open("wall12.jpg");
                }break;
                case 12:{
                     inputStream = assetManager.open("wall13.jpg");
                }break;
                case 13:{
                     inputStream = assetManager.open("wall14.jpg");
                }break;
                case 14:{
                     inputStream = assetManager.open("wall15.jpg");
                }break;
                case 15:{
                     inputStream = assetManager.open("wall16.jpg");
                }break;
                case 16:{
                     inputStream = assetManager.open("wall17.jpg");
                }break;
                case 17:{
                     inputStream = assetManager.open("wall18.jpg");
                }break;
                case 18:{
                     inputStream = assetManager.open("wall19.jpg");
                }break;
                case 19:{
                     inputStream = assetManager.open("wall20.jpg");
                }break;
                case 20:{
                     inputStream = assetManager.open("wall21.jpg");
                }break;
                case 21:{
                     inputStream = assetManager.open("wall22.jpg");
                }break;
                case 22:{
                     inputStream = assetManager.open("wall23.jpg");
                }break;
                case 23:{
                     inputStream = assetManager.open("wall24.jpg");
                }break;
                case 24:{
                     inputStream = assetManager.open("wall25.jpg");
                }break;
            }


            // When the switch opened another image, the default stream goes unused and is closed
            // here, so only the chosen stream stays open.
            if (inputStream != fallback) {
                fallback.close();
            }
             // The drawable is decoded from the chosen stream before that stream is closed on the
             // next line.
             drawable = Drawable.createFromStream(inputStream, null);
            inputStream.close();
            img_preview.setImageDrawable(drawable);
        } catch (IOException e) {
            // On an IOException, img_preview is never given a decoded image and only a log line is
            // written.
            Log.i("lock_screen_id",""+e.getMessage().toString());
        }


        LinearLayout btnApply = findViewById(R.id.btn_apply);
        buttonEffect(btnApply);
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only stores the id, asynchronously through apply(); the screen stays open, and
                // this handler does not itself set the device wallpaper.
                try {
                    // apply wallpaper
                    settings.prefs.edit().putInt("WALLPAPER_ID", wallpaperId).apply();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

        LinearLayout btnCancel = findViewById(R.id.btn_cancel);
        buttonEffect(btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the screen without saving anything.
                finish();
            }
        });
    }
    /**
     * Static, so it needs no activity instance and can attach the press effect to any view.
     */
    public static void buttonEffect(View button){
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN: {
                        // Shrinks the view to 95% while it is pressed; ACTION_UP restores scale 1.
                        v.setScaleX(0.95f);
                        v.setScaleY(0.95f);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        v.setScaleX(1);
                        v.setScaleY(1);
                        v.invalidate();
                        break;
                    }
                }
                // Returning false leaves the event unconsumed, so the view's click listener still
                // fires after the scale effect.
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
