/*
 * Saves bitmaps as JPEG files and reports the screen width. saveWallpaperToPictures overwrites one
 * fixed file in the public Pictures directory. saveBlurredWallpaper blurs the bitmap with Blurry
 * through a temporary ImageView, writes it to the app's private imageDir and sets
 * WALLPAPER_UPDATED in default preferences. Both return the file path on success, or null after
 * printing the error and closing the stream through closeQuietly. The instance holds the context
 * that this package's toast runnables read.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

import com.color.istatus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import jp.wasabeef.blurry.Blurry;

public class WallpaperUtils {

    public Context context;
    public AppPreferences prefs;

    public WallpaperUtils(Context context) {
        this.context = context;
        prefs = new AppPreferences(context);
    }





    public static String saveWallpaperToPictures(Bitmap bitmap) {
        FileOutputStream out = null;
        // The name is fixed, so every save replaces the previous picture at the same path.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/complockwallpaper.jpg";
        File file = new File(path);
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            // Closing inside the try means a failure in compress, flush or close skips the success
            // return; the catch then closes once more without throwing.
            out.close();

        } catch (Exception e) {
            // Errors are only printed; the caller gets null instead of the path.
            e.printStackTrace();
            closeQuietly(out);
            return null;
        }

        return file.getPath();
    }
    // Blurs the bitmap, stores it in the app's private image directory and flags the wallpaper as updated.
    public static String saveBlurredWallpaper(Context context, Bitmap bitmap) {
        Palette.Builder builder = new Palette.Builder(bitmap);
        Palette.PaletteAsyncListener generatePaletteListener = new Palette.PaletteAsyncListener() {
            @Override
            public void onGenerated(Palette palette) {}
        };

        builder.generate(generatePaletteListener);

        FileOutputStream out = null;
        // getDir creates the private directory if it does not exist yet.
        File dir = context.getDir("imageDir", Context.MODE_PRIVATE);
        File file = new File(dir, context.getString(R.string.backgroundImageName));


        try {
            out = new FileOutputStream(file);

            ImageView iv=new ImageView(context);
            View image=new View(context);
            image.setTag("c");

            // Radius 25, downsampled by 4, with a translucent gray overlay (alpha 66 of 255, about
            // 26%).
            // The drawable is read right after into(), so the blurred image must already be set on
            // iv when it returns.
            Blurry.with(context).radius(25).sampling(4).color(Color.argb(66,150,150,150)).from(bitmap).into(iv);

            // A null or non-bitmap drawable throws here, and the catch turns that into a null
            // return with the flag left unset.
            Bitmap bitm = ((BitmapDrawable)iv.getDrawable()).getBitmap();

            // The output is the blurred copy at JPEG quality 100, not the input bitmap.
            bitm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(context);
            // Set only after the file was written and closed; apply() persists it asynchronously.
            prefs.edit().putBoolean("WALLPAPER_UPDATED",true).apply();

        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(out);
            return null;
        }
        return file.getAbsolutePath();
    }
    // Closes a stream left open by a failed save.
    private static void closeQuietly(FileOutputStream out) {
        // Null when the FileOutputStream itself failed to open, so there is nothing to close.
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
    public int getScreenWidth(){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        try {
            display.getSize(size);
        } catch (NoSuchMethodError ignore) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        return size.x;
    }
}
