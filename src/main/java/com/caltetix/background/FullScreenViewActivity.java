/*
 * Loads the image named by the launching Intent's data with Glide as a bitmap, shows it full
 * screen and hands the result to WallpaperLoadListener. All three buttons act on wallpaperBitmap:
 * apply sets it as the system wallpaper, save hands the activity to a background thread, and share
 * inserts it into the media store and sends its URI.
 */
package com.caltetix.background;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.color.istatus.R;

import app.prefs.SaveWallpaperTask;
import app.prefs.WallpaperFailedToast;
import app.prefs.WallpaperLoadListener;
import app.prefs.WallpaperSetToast;
import app.prefs.WallpaperUtils;

/**
 * Shows the image its Intent's data names full screen; once loaded it can be set as wallpaper, saved to Pictures or
 * shared.
 */
public class FullScreenViewActivity extends Activity {
    public Context context;
    /**
     * The loaded image that all three buttons read. It is not assigned here, and
     * WallpaperLoadListener receives this activity.
     */
    public Bitmap wallpaperBitmap;
    public ProgressBar progressBar;
    public Button applyButton, saveButton, shareButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_view);
        context = this;
        progressBar = findViewById(R.id.progress_bar);
        applyButton = findViewById(R.id.btn_set_wallpaper);
        saveButton = findViewById(R.id.btn_save_wallpaper);
        shareButton = findViewById(R.id.btn_share_wallpaper);
        ImageView imageView = findViewById(R.id.img_fullscreen);
        // The buttons stay hidden until WallpaperLoadListener has the bitmap.
        Glide.with(this).asBitmap().load(getIntent().getData()).listener(new WallpaperLoadListener(this)).into(imageView);

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WallpaperUtils utils = new WallpaperUtils(context);
                try {
                    // setBitmap can throw, for example an IOException. Any exception shows the
                    // failure toast instead of the success one.
                    WallpaperManager.getInstance(context).setBitmap(wallpaperBitmap);
                    new WallpaperSetToast(utils).run();
                } catch (Exception e) {
                    new WallpaperFailedToast(utils).run();
                }
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The four-argument show gives an indeterminate dialog that the user cannot
                // cancel. The dialog goes to SaveWallpaperTask, which runs on a new thread so the
                // save does not block the UI thread.
                ProgressDialog dialog = ProgressDialog.show(context, null, "Saving...", true);
                new Thread(new SaveWallpaperTask(FullScreenViewActivity.this, dialog)).start();
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // insertImage adds the bitmap to the shared image collection under the title
                // "wallpaper" and returns a content URI string, which is sent as EXTRA_STREAM.
                // Each tap inserts another copy.
                String uri = MediaStore.Images.Media.insertImage(getContentResolver(), wallpaperBitmap, "wallpaper", null);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/jpeg");
                share.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
                startActivity(Intent.createChooser(share, null));
            }
        });
    }
}
