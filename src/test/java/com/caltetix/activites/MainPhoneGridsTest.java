/*
 * Opens each style grid screen, builds a cell through the grid's adapter and clicks it, then
 * checks the cell's label and icon and what the tap stored or started. Cells are read by position:
 * child 0 is a container holding the icon and child 1 is the label, while in the emoji and
 * wallpaper grids the cell itself is the ImageView. prefs() reads the same default store the
 * screens write to.
 */
package com.caltetix.activites;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.color.istatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The style grids: a tapped cell stores its position (or its colours) under the grid's key. */
@RunWith(RobolectricTestRunner.class)
public class MainPhoneGridsTest {
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    static GridView grid(Class<? extends Activity> type) {
        // The target type comes from the return type; each screen passed in must use the
        // simpleGridView id, or the tests fail on a null grid.
        return Robolectric.buildActivity(type).setup().get().findViewById(R.id.simpleGridView);
    }

    static View tap(GridView grid, int position) {
        // The cell comes straight from the adapter with no recycled view, so it need not be
        // attached; the click then goes through the grid's item click listener.
        View cell = grid.getAdapter().getView(position, null, grid);
        grid.performItemClick(cell, position, position);
        return cell;
    }

    static int res(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    static ImageView icon(View cell) {
        return (ImageView) ((ViewGroup) ((ViewGroup) cell).getChildAt(0)).getChildAt(0);
    }

    static String label(View cell) {
        return ((TextView) ((ViewGroup) cell).getChildAt(1)).getText().toString();
    }

    @Test
    public void notchTapStoresNotchStyle() {
        GridView grid = grid(MainPhoneBackground.class);
        assertEquals(14, grid.getCount());
        // Position 7 is the Hide cell with the notch8 thumbnail, and the stored value is the
        // position itself.
        View cell = tap(grid, 7);
        assertEquals("Hide", label(cell));
        assertEquals(R.drawable.notch8_thumb, res(icon(cell)));
        assertEquals(7, prefs().getInt("NOTCH_STYLE", -1));
    }

    @Test
    public void dataStyleTapStoresLteStyle() {
        GridView grid = grid(MainPhoneDataStyle.class);
        // Position 5 is the last of the six data styles.
        assertEquals(6, grid.getCount());
        View cell = tap(grid, 5);
        assertEquals("10G :)", label(cell));
        assertEquals(R.drawable.galaxy_data_10g, res(icon(cell)));
        assertEquals(5, prefs().getInt("LTE_STYLE", -1));
    }

    @Test
    public void colourTapStoresPrimaryAsDefaultAndSecondaryAsElementColour() {
        GridView grid = grid(MainPhoneColorTemplate.class);
        // At position 1, the primary colour is stored as default_color and the secondary as
        // element_color, each as a parsed int.
        tap(grid, 1);
        assertEquals(Color.parseColor("#332033"), prefs().getInt("default_color", 0));
        assertEquals(Color.parseColor("#e4f0ff"), prefs().getInt("element_color", 0));
    }

    @Test
    public void everyColourPairParses() {
        MainPhoneColorTemplate a = Robolectric.buildActivity(MainPhoneColorTemplate.class).setup().get();
        // The two colour arrays run parallel to the grid cells, so one index picks both colours of
        // a cell.
        assertEquals(a.primaryColors.length, a.secondaryColors.length);
        assertEquals(a.primaryColors.length, a.gridView.getCount());
        for (int i = 0; i < a.gridView.getCount(); i++) {
            // Color.parseColor throws IllegalArgumentException on a malformed string, so a bad
            // pair fails the test at its index.
            tap(a.gridView, i);
            assertEquals(Color.parseColor(a.secondaryColors[i]), prefs().getInt("element_color", 0));
        }
    }

    @Test
    public void emojiTapStoresEmojiBatteryStyle() {
        GridView grid = grid(MainPhoneEmoji.class);
        assertEquals(30, grid.getCount());
        // Emoji cells are bare ImageViews; position 29 shows emoji_30, one past its index.
        assertEquals(R.drawable.emoji_30, res((ImageView) tap(grid, 29)));
        assertEquals(29, prefs().getInt("EMOJI_BATTERY_STYLE", -1));
    }

    @Test
    public void wallpaperTapOpensPreviewWithItsId() {
        GridView grid = grid(MainPhoneWallpaper.class);
        assertEquals(25, grid.getCount());
        // Wallpaper cells are ImageViews too, with the thumbnail numbered index + 1.
        assertEquals(R.drawable.wall_thumb_5, res((ImageView) tap(grid, 4)));
        // The tap starts the preview with the grid position as wallpaper_id.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainPhoneLockScreenApply.class.getName(), started.getComponent().getClassName());
        assertEquals(4, started.getIntExtra("wallpaper_id", -1));
    }
}
