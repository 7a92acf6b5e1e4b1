package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.color.istatus.R;

import java.io.File;
import java.io.FileOutputStream;

import blur.Blur;
import blur.BlurOptions;
import palette.PaletteGenerator;
import palette.PaletteTask;

public class WallpaperUtils {

    public Context context;
    public AppPreferences prefs;

    public WallpaperUtils(Context context) {
        this.context = context;
        prefs = new AppPreferences(context);
    }





    public static String saveWallpaperToPictures(Bitmap bitmap) {
        FileOutputStream out;
        // Fixed file name, so every save overwrites the same picture.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/complockwallpaper.jpg";
        File file = new File(path);
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            // Errors are only printed; the caller still gets the path below.
            e.printStackTrace();
        }

        // Returned even when writing failed.
        return file.getPath();
    }
    // Blurs the bitmap, stores it in the app's private image directory and flags the wallpaper as updated.
    public static String saveBlurredWallpaper(Context context, Bitmap bitmap) {
        PaletteGenerator.Builder builder = new PaletteGenerator.Builder(bitmap);
        PaletteGenerator.Listener generatePaletteListener = new PaletteGenerator.Listener() {};

        // The palette runs in parallel on the thread pool; the listener is empty, so its result is
        // not used here.
        new PaletteTask(builder, generatePaletteListener).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, builder.bitmap);

        FileOutputStream out;
        File dir = context.getDir("imageDir", Context.MODE_PRIVATE);
        File file = new File(dir, context.getString(R.string.backgroundImageName));


        try {
            out = new FileOutputStream(file);

            ImageView iv=new ImageView(context);
            int iii=Blur.counter;
            View image=new View(context);
            int ddd=Blur.counter;
            image.setTag("c");

            BlurOptions block=new BlurOptions();
            // Radius 25, downsampled by 4, with a translucent gray overlay (alpha 66 of 255, about
            // 26%).
            block.radius=25;
            block.sampling=4;
            block.color=Color.argb(66,150,150,150);

            // The drawable is read right after into(), so the blurred image must already be set on
            // iv when it returns.
            new Blur.Composer(context, bitmap, block, false).into(iv);

            // A drawable that is not a BitmapDrawable throws here and is caught below, and then no
            // file content or flag is written.
            Bitmap bitm = ((BitmapDrawable)iv.getDrawable()).getBitmap();

            bitm.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
            SharedPreferences prefs= PreferenceManager.getDefaultSharedPreferences(context);
            // Set only after the blurred image was compressed and the stream closed.
            prefs.edit().putBoolean("WALLPAPER_UPDATED",true).apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned even when saving failed.
        return file.getAbsolutePath();
    }
    public int getScreenWidth(){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        try {
            // Falls back to getWidth/getHeight if getSize is missing on the device.
            display.getSize(size);
        } catch (NoSuchMethodError ignore) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }
        // Only the width is returned; the height is read but unused.
        return size.x;
    }
}
