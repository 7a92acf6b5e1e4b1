/*
 * Reads and writes the app's settings in the default SharedPreferences, one key per value. Getters
 * supply a fallback when a key was never written, mostly opaque black for colors, and setters hand
 * the write to GestureSaver.putInt. Two static helpers parse JSON stored under SELECTED_PKG and
 * FILTER_PKG into AppInfo with Gson. A getter and its setter must use the identical key string, or
 * a saved value is never read back.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;

import app.storage.GestureSaver;
import com.google.gson.Gson;
import model.AppInfo;

public class AppPreferences {
    public SharedPreferences prefs;

    public AppPreferences(Context context) {
        // Default preferences for the context's package, the same store where WallpaperUtils sets
        // its WALLPAPER_UPDATED flag.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static AppInfo readSelectedPackage(Context context) {
        // Creates a throwaway AppPreferences on the application context and a new Gson on each
        // call; the stored string must be JSON matching AppInfo, and malformed JSON makes Gson
        // throw JsonSyntaxException.
        return new Gson().fromJson(new AppPreferences(context.getApplicationContext()).prefs.getString("SELECTED_PKG", ""), AppInfo.class);
    }

    public static AppInfo readFilterPackage(Context context) {
        // Same parsing as readSelectedPackage, reading the FILTER_PKG key instead.
        return new Gson().fromJson(new AppPreferences(context.getApplicationContext()).prefs.getString("FILTER_PKG", ""), AppInfo.class);
    }

    public int getWifiColor() {
        // Color.parseColor("#000000") is opaque black, 0xFF000000, used only as the fallback when
        // wifi_color was never written.
        int color = Color.parseColor("#000000");
        return prefs.getInt("wifi_color", color);
    }

    public int getYPos() {
        // Falls back to 0, while getYHeight falls back to 40.
        return prefs.getInt("Y_POS", 0);
    }

    public void setThreeGColor(int color) {
        GestureSaver.putInt(prefs, "3g_color", color);
    }

    public void setAirplaneColor(int color) {
        GestureSaver.putInt(prefs, "airplane_color", color);
    }

    public void setBatteryStyle(int batteryStyle) {
        GestureSaver.putInt(prefs, "BATTERY_STYLE", batteryStyle);
    }

    public void setBatteryColor(int color) {
        // The key is spelled baterry_color and getBatteryColor reads the same spelling; correcting
        // only one side would lose stored colors.
        GestureSaver.putInt(prefs, "baterry_color", color);
    }

    public void setCamCount(int color) {
        // The value is stored as-is under CAM_COUNT, whatever the parameter's name.
        GestureSaver.putInt(prefs, "CAM_COUNT", color);
    }

    public void setCamPos(int pos) {
        GestureSaver.putInt(prefs, "CAM_POS", pos);
    }

    public void setDateColor(int color) {
        GestureSaver.putInt(prefs, "date_color", color);
    }

    public void setYHeight(int height) {
        GestureSaver.putInt(prefs, "Y_HEIGHT", height);
    }

    public void setHotspotColor(int color) {
        GestureSaver.putInt(prefs, "hotspot_color", color);
    }

    public void setElementColor(int color) {
        GestureSaver.putInt(prefs, "element_color", color);
    }

    public void setLteStyle(int lteStyle) {
        GestureSaver.putInt(prefs, "LTE_STYLE", lteStyle);
    }

    public void setMuteColor(int color) {
        GestureSaver.putInt(prefs, "mute_color", color);
    }

    public void setNotchStyle(int notchStyle) {
        GestureSaver.putInt(prefs, "NOTCH_STYLE", notchStyle);
    }

    public void setPercentageColor(int percentageColor) {
        GestureSaver.putInt(prefs, "percentage_color", percentageColor);
    }

    public void setSignalStyle(int signalStyle) {
        GestureSaver.putInt(prefs, "SIGNAL_STYLE", signalStyle);
    }

    public void setSongColor(int color) {
        GestureSaver.putInt(prefs, "song_color", color);
    }

    public void setStatusStyle(int statusStyle) {
        GestureSaver.putInt(prefs, "STATUS_STYLE", statusStyle);
    }

    public void setTimeColor(int timeColor) {
        GestureSaver.putInt(prefs, "time_color", timeColor);
    }

    public void setWifiColor(int defaultColor) {
        // Writes the same wifi_color key that getWifiColor reads.
        GestureSaver.putInt(prefs, "wifi_color", defaultColor);
    }
    //getter
    public int getThreeGColor() {
        int color = Color.parseColor("#000000");
        return prefs.getInt("3g_color", color);
    }

    public int getAirplaneColor() {
        int color = Color.parseColor("#000000");
        return prefs.getInt("airplane_color", color);
    }

    public int getBatteryColor() {
        int color = Color.parseColor("#000000");
        return prefs.getInt("baterry_color", color);
    }

    public int getDateColor() {
        int color = Color.parseColor("#000000");
        return prefs.getInt("date_color", color);
    }

    public int getDefaultColor() {
        // One of only two white fallbacks, the other being percentage_color; default_color has no
        // setter in this class.
        int color = Color.parseColor("#ffffff");
        return prefs.getInt("default_color", color);
    }

    public int getElementColor() {
        int color = Color.parseColor("#000000");
        return prefs.getInt("element_color", color);
    }

    public int getYHeight() {
        return prefs.getInt("Y_HEIGHT", 40);
    }

    public int getHomeBarLongPress() {
        // The home-bar getters share one pattern: a fixed integer fallback per gesture key, 4, 10,
        // 5, 3 and 3, with no setters in this class.
        return prefs.getInt("HOME_BAR_LONG_PRESS", 4);
    }

    public int getHomeBarSingleTap() {
        return prefs.getInt("HOME_BAR_SINGLE_TAP", 10);
    }

    public int getHomeBarSwipeBottomToTop() {
        return prefs.getInt("HOME_BAR_SWIPE_BOTTOM_TO_TOP", 5);
    }

    public int getHomeBarSwipeLeftToRight() {
        return prefs.getInt("HOME_BAR_SWIPE_LEFT_TO_RIGHT", 3);
    }

    public int getHomeBarRightToLeft() {
        return prefs.getInt("HOME_BAR_RIGHT_TO_LEFT", 3);
    }

    public int getHotspotColor() {
        int color = Color.parseColor("#000000");
        return prefs.getInt("hotspot_color", color);
    }

    public int getMuteColor() {
        int color = Color.parseColor("#000000");
        return prefs.getInt("mute_color", color);
    }

    public int getNoOfColumns() {
        return prefs.getInt("no_of_columns", 3);
    }

    public int getNoOfColumnsCategory() {
        return prefs.getInt("no_of_columns_category", 3);
    }

    public int getNotchStyle() {
        // Falls back to 2, like getStatusStyle, whereas getSignalStyle falls back to 0.
        return prefs.getInt("NOTCH_STYLE", 2);
    }

    public int getPaddingLeft() {
        // The padding fallbacks differ by side: 45 on the left, 22 on the right.
        return prefs.getInt("PADDING_LEFT", 45);
    }

    public int getPaddingRight() {
        return prefs.getInt("PADDING_RIGHT", 22);
    }

    public int getPercentageColor() {
        int color = Color.parseColor("#ffffff");
        return prefs.getInt("percentage_color", color);
    }

    public int getSignalStyle() {
        return prefs.getInt("SIGNAL_STYLE", 0);
    }

    public int getSongColor() {
        int color = Color.parseColor("#000000");
        return prefs.getInt("song_color", color);
    }

    public int getStatusStyle() {
        return prefs.getInt("STATUS_STYLE", 2);
    }

    public int getTimeColor() {
        int color = Color.parseColor("#000000");
        return prefs.getInt("time_color", color);
    }
}
