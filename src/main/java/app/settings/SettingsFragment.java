/*
 * Builds the settings screen. onCreateView inflates the layout, then onViewCreated fills toggles,
 * radio groups, color swatches and number fields from stored preferences and attaches click and
 * change listeners. Taps open a detail activity (style pickers, gesture editors, app lists, help),
 * open a color picker dialog whose confirm listener carries a small index, or open the privacy
 * page. onActivityResult saves picked images through Glide and records overlay permission under
 * the "Lockscreen" key. The context, settingsStore and rootView fields are set in onViewCreated
 * and read by the handlers, so every handler relies on that call having run first.
 */
package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.common.AppsFilterActivity;
import app.storage.BoolPrefsWriter;
import app.display.DisplayFlags;
import app.prefs.AppPreferences;
import app.prefs.WallpaperUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.color.istatus.R;
import com.caltetix.SplashLaunchActivity;
import com.caltetix.activites.AppsListActivity;
import com.caltetix.activites.HelpActivity;
import com.caltetix.activites.MainActivity;
import com.caltetix.activites.MainPhoneBackground;
import com.caltetix.activites.MainPhoneColorTemplate;
import com.caltetix.activites.MainPhoneDataStyle;
import com.caltetix.activites.MainPhoneEmoji;
import com.caltetix.activites.MainPhoneWallpaper;

import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.flag.BubbleFlag;

import java.io.File;

/**
 * The fragment is itself the click listener for the help, privacy, color swatch and app-list views
 * registered in onViewCreated. onClick tells these apart only by view id, so a new view given this
 * listener also needs a matching case there.
 */
public class SettingsFragment extends Fragment implements View.OnClickListener {
    /**
     * Bound to select_notch_style. A tap opens MainPhoneBackground, while the cv_theme_color row
     * is held separately in notchStyleLayout.
     */
    public LinearLayout notchStyleLayout2;
    /**
     * Bound to select_data_style. A tap opens MainPhoneDataStyle.
     */
    public LinearLayout dataStyleLayout;
    /**
     * Opens MainPhoneEmoji. Whether it can be seen depends on emojiCard, whose visibility is
     * decided once in onViewCreated from the emoji battery flag.
     */
    public LinearLayout emojiLayout;
    /**
     * This layout and the next four each launch MainActivity with their own integer under
     * actionExtraKey: 1 for this row, then 2, 3, 4 and 5 in declaration order, ending with
     * swipeRightToLeftLayout.
     */
    public LinearLayout homeBarSingleTapLayout;
    public LinearLayout swipeLeftToRightLayout;
    public LinearLayout swipeTopLayout;
    public LinearLayout longPressLayout;
    public LinearLayout swipeRightToLeftLayout;
    /**
     * Built from the host activity in onViewCreated. Its getters supply colors, styles, offsets
     * and gesture action codes. Its prefs field is read directly for keys without a getter:
     * CAM_COUNT, CAM_POS, BATTERY_STYLE, LTE_STYLE, IPHONE_CALL and charging_color.
     */
    public AppPreferences settingsStore;


    /**
     * These labels, and the remove-ads label, get robotoMediumTypeface near the end of
     * onViewCreated once every view is looked up.
     */
    public TextView rateUsText, shareText, moreText, backgroundGalleryText;


    /**
     * Bound to cv_theme_color despite its name. A tap opens MainPhoneColorTemplate.
     */
    public RelativeLayout notchStyleLayout;

    /**
     * The view passed to onViewCreated, kept so later code can reach views after setup.
     */
    public View rootView;

    /**
     * Bound to select_wallpaper_cc. A tap opens MainPhoneWallpaper.
     */
    public CardView wallpaperCard;


    /**
     * Held as a plain View. Its taps go to GalleryClickListener, which is given this fragment.
     */
    public View backgroundGalleryCard;
    /**
     * Loaded from the roboto_medium.ttf asset on every onViewCreated. createFromAsset throws if
     * the asset is missing, which would stop setup at that point.
     */
    public Typeface robotoMediumTypeface;
    public CardView emojiCard;


    /**
     * Set to getActivity() at the start of onViewCreated and read by every click handler and by
     * onActivityResult. It stays null until the view has been created.
     */
    public Context context;

    /**
     * Extra name under which the gesture rows pass their 1 to 5 code to MainActivity.
     */
    public String actionExtraKey = "ACTION_STYLE";

    /**
     * Each toggle is given its stored state with setChecked before its listener is attached in
     * onViewCreated, so this first setChecked does not fire the listener or write anything back.
     */
    public ToggleButton enableIslandToggle;
    public ToggleButton showOnLockToggle;
    public ToggleButton showPercentageToggle;
    public ToggleButton showEmojiBatteryToggle;
    public ToggleButton showStatusBarGestureToggle;
    public ToggleButton showSecondToggle;
    public ToggleButton showAmToggle;
    public ToggleButton showDateToggle;
    public ToggleButton hideInFullScreenToggle;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A null intent skips both image branches. Only the requestCode == 9 branch still runs then.
        if (intent != null) {
            // The File check below passes only when the URI's path part names a file that exists.
            // Otherwise nothing is loaded, and the requestCode handling still follows.
            Uri data = intent.getData();
            if (data != null) {
                String path = data.getPath();
                if (new File(path).exists()) {
                    // Glide decodes the bitmap asynchronously and hands it to onResourceReady
                    // later. This method returns before the wallpaper is saved.
                    Glide.with(context).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Only images wider than 300 px are applied
                            if (resource.getWidth() > 300) {
                                // Example: a 1080-pixel-wide image is passed on; a 300-pixel-wide
                                // one is dropped, because the test is strictly greater than.
                                WallpaperUtils.saveBlurredWallpaper(SettingsFragment.this.getActivity(), resource);
                            }
                        }

                        // Left empty because this target keeps no reference to the bitmap that
                        // would need releasing.
                        @Override
                        public void onLoadCleared(Drawable placeholder) {}
                    });
                }
            }
        }
        // For request 1133 the URI is not used as a path directly. It is first resolved to a file
        // path through a content resolver query on the _data column.
        if (requestCode == 1133) {
            if (intent != null) {
                String filePath;
                Uri data2 = intent.getData();
                if (data2 != null) {
                    Context context = this.context;
                    // _data is the MediaStore column that holds a file path. The query asks only
                    // for that one column, so the result cursor has a single column.
                    String[] projection = {"_data"};
                    Cursor cursor = null;
                    try {
                        cursor = context.getContentResolver().query(data2, projection, null, null, null);
                        if (cursor != null) {
                            // Only the first row is read. On an empty cursor moveToFirst returns
                            // false and getString then throws, which the catch below turns into a
                            // null path.
                            cursor.moveToFirst();
                            filePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                            cursor.close();
                        } else {
                            filePath = null;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (cursor != null) {
                            cursor.close();
                        }
                        filePath = null;
                    }
                    // Example: a resolved path whose file has since been deleted fails exists(),
                    // and no bitmap is loaded or saved.
                    if (filePath != null && new File(filePath).exists()) {
                        Glide.with(context).asBitmap().load(filePath).into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Unlike the first branch, this one applies no width check: every
                                // decoded bitmap is passed to saveWallpaperToPictures.
                                WallpaperUtils.saveWallpaperToPictures(resource);
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {}
                        });
                    }
                }
            }
        } else if (requestCode == 9) {
            // Writes true or false under Lockscreen to match whether overlay permission is granted
            // now, whatever resultCode says.
            if (Settings.canDrawOverlays(this.context)) {
                SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
                edit.putBoolean("Lockscreen", true);
                // commit() writes synchronously, so the new value is stored before the method
                // returns.
                edit.commit();
                return;
            }
            SharedPreferences.Editor edit2 = PreferenceManager.getDefaultSharedPreferences(this.context).edit();
            edit2.putBoolean("Lockscreen", false);
            edit2.commit();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Reused for every stored integer read below: camera count, camera position, then notch,
        // status, battery, signal and LTE style codes.
        int i;
        // getActivity() is non-null here because this callback runs while the fragment is
        // attached.
        context = getActivity();
        // The cast requires the context returned by getActivity() to be a FragmentActivity. Any
        // other host context throws ClassCastException here.
        settingsStore = new AppPreferences((FragmentActivity) context);
        backgroundGalleryText = (TextView) view.findViewById(R.id.textViewBackgroundGallery);
        rootView = view;
        robotoMediumTypeface = Typeface.createFromAsset(context.getAssets(), "roboto_medium.ttf");
        // Every view given "this" in this block is handled by onClick, which switches on its id.
        view.findViewById(R.id.help_rl).setOnClickListener(this);
        view.findViewById(R.id.privacy_rl).setOnClickListener(this);
        view.findViewById(R.id.cv_tile_color).setOnClickListener(this);
        view.findViewById(R.id.cv_element_color).setOnClickListener(this);
        view.findViewById(R.id.cv_time_element_color).setOnClickListener(this);
        view.findViewById(R.id.cv_battery_element_color).setOnClickListener(this);
        view.findViewById(R.id.cv_song_element_color).setOnClickListener(this);
        view.findViewById(R.id.cv_3g_element_color).setOnClickListener(this);
        view.findViewById(R.id.cv_wifi_element_color).setOnClickListener(this);
        view.findViewById(R.id.cv_mute_element_color).setOnClickListener(this);
        view.findViewById(R.id.cv_hotspot_element_color).setOnClickListener(this);
        view.findViewById(R.id.cv_percentage_element_color).setOnClickListener(this);
        view.findViewById(R.id.cv_airplane_element_color).setOnClickListener(this);
        view.findViewById(R.id.cv_charging_element_color).setOnClickListener(this);
        view.findViewById(R.id.cv_date_element_color).setOnClickListener(this);
        view.findViewById(R.id.rl_appsList).setOnClickListener(this);
        view.findViewById(R.id.rl_appsFilterList).setOnClickListener(this);
        enableIslandToggle = (ToggleButton) view.findViewById(R.id.enable_island);
        // Defaults for missing keys, in order: CONTROL_GESTURE true, SHOW_IN_LOCK false,
        // SHOW_PERCENTAGE true, then SHOW_DATE, SHOW_IN_FULL_SCREEN and AUTO_CLOSE_NOTI all false.
        enableIslandToggle.setChecked(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("CONTROL_GESTURE", true));
        enableIslandToggle.setOnCheckedChangeListener(new ControlGestureListener(this));
        showOnLockToggle = (ToggleButton) view.findViewById(R.id.toggle_show_on_lock);
        showOnLockToggle.setChecked(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SHOW_IN_LOCK", false));
        showOnLockToggle.setOnCheckedChangeListener(new ShowOnLockListener(this));
        showPercentageToggle = (ToggleButton) view.findViewById(R.id.toggle_show_status_bar_iv);
        showPercentageToggle.setChecked(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SHOW_PERCENTAGE", true));
        showPercentageToggle.setOnCheckedChangeListener(new PercentageToggleListener(this));
        showEmojiBatteryToggle = (ToggleButton) view.findViewById(R.id.toggle_show_emoji_battery_iv);
        // The emoji battery, status bar gesture, seconds and AM/PM toggles take their state from
        // DisplayFlags instead of a key read here. Each listener is given this fragment.
        showEmojiBatteryToggle.setChecked(DisplayFlags.isEmojiBatteryEnabled(context));
        showEmojiBatteryToggle.setOnCheckedChangeListener(new EmojiBatteryToggleListener(this));
        showStatusBarGestureToggle = (ToggleButton) view.findViewById(R.id.toggle_show_status_bar_gesture_iv);
        showStatusBarGestureToggle.setChecked(DisplayFlags.isTouchable(context));
        showStatusBarGestureToggle.setOnCheckedChangeListener(new GesturesToggleListener(this));
        showSecondToggle = (ToggleButton) view.findViewById(R.id.toggle_show_second_iv);

        showSecondToggle.setChecked(DisplayFlags.isSecondsEnabled(context));
        showSecondToggle.setOnCheckedChangeListener(new SecondToggleListener(this));
        CardView cardView = (CardView) view.findViewById(R.id.card_view_status_bar_style);
        // On API level 33 and above, the status bar style card is hidden with GONE.
        if (Build.VERSION.SDK_INT >= 33) {
            cardView.setVisibility(View.GONE);
        }
        showAmToggle = (ToggleButton) view.findViewById(R.id.toggle_show_am_iv);

        showAmToggle.setChecked(DisplayFlags.isAmPmEnabled(context));
        showAmToggle.setOnCheckedChangeListener(new AmToggleListener(this));
        showDateToggle = (ToggleButton) view.findViewById(R.id.toggle_show_date_iv);
        showDateToggle.setChecked(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SHOW_DATE", false));
        showDateToggle.setOnCheckedChangeListener(new DateToggleListener(this));
        hideInFullScreenToggle = (ToggleButton) view.findViewById(R.id.toggle_hide_in_full_screen);
        hideInFullScreenToggle.setChecked(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SHOW_IN_FULL_SCREEN", false));
        hideInFullScreenToggle.setOnCheckedChangeListener(new FullScreenListener(this));
        ToggleButton toggleButton = (ToggleButton) view.findViewById(R.id.toggle_auto_close_noti);
        toggleButton.setChecked(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("AUTO_CLOSE_NOTI", false));
        toggleButton.setOnCheckedChangeListener(new AutoCloseNotiListener(this));
        ToggleButton toggleButton2 = (ToggleButton) view.findViewById(R.id.toggle_hide_iphone_call);
        // This toggle reads settingsStore.prefs, while the toggles above read the default
        // SharedPreferences through PreferenceManager.
        toggleButton2.setChecked(settingsStore.prefs.getBoolean("IPHONE_CALL", false));

        // The swatch ImageViews that follow are each tinted with their stored color so the current
        // choice shows. charging_color is read straight from prefs, with white as its default.
        toggleButton2.setOnCheckedChangeListener(new IphoneCallListener(this));
        ((ImageView) view.findViewById(R.id.iv_tile_color)).setColorFilter(settingsStore.getDefaultColor());
        ((ImageView) view.findViewById(R.id.iv_element_color)).setColorFilter(settingsStore.getElementColor());
        ((ImageView) view.findViewById(R.id.iv_time_element_color)).setColorFilter(settingsStore.getTimeColor());
        ((ImageView) view.findViewById(R.id.iv_battery_element_color)).setColorFilter(settingsStore.getBatteryColor());
        ((ImageView) view.findViewById(R.id.iv_song_element_color)).setColorFilter(settingsStore.getSongColor());
        ((ImageView) view.findViewById(R.id.iv_3g_element_color)).setColorFilter(settingsStore.getThreeGColor());
        ((ImageView) view.findViewById(R.id.iv_wifi_element_color)).setColorFilter(settingsStore.getWifiColor());
        ((ImageView) view.findViewById(R.id.iv_mute_element_color)).setColorFilter(settingsStore.getMuteColor());
        ((ImageView) view.findViewById(R.id.iv_hotspot_element_color)).setColorFilter(settingsStore.getHotspotColor());
        ((ImageView) view.findViewById(R.id.iv_percentage_element_color)).setColorFilter(settingsStore.getPercentageColor());
        ((ImageView) view.findViewById(R.id.iv_airplane_element_color)).setColorFilter(settingsStore.getAirplaneColor());
        ((ImageView) view.findViewById(R.id.iv_charging_element_color)).setColorFilter(settingsStore.prefs.getInt("charging_color", Color.parseColor("#ffffff")));
        ((ImageView) view.findViewById(R.id.iv_date_element_color)).setColorFilter(settingsStore.getDateColor());
        LocationManager locationManager = (LocationManager) context.getSystemService("location");
        // Gallery card and text views are looked up here; their typeface and listener are set
        // further down.
        backgroundGalleryCard = view.findViewById(R.id.card_view_BackgroundGallery);
        ((TextView) view.findViewById(R.id.tv_remove_ads)).setTypeface(robotoMediumTypeface);
        rateUsText = (TextView) view.findViewById(R.id.tv_rateus);
        moreText = (TextView) view.findViewById(R.id.tv_more);
        shareText = (TextView)  view.findViewById(R.id.tv_share);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rateus_rl);
        ((RelativeLayout) view.findViewById(R.id.refresh_rl)).setOnClickListener(new DefaultStyleClickListener(this));
        // The rate, refresh, share and more rows each get a dedicated listener holding this
        // fragment rather than going through onClick.
        relativeLayout.setOnClickListener(new MarketClickListener(this));
        ((RelativeLayout) view.findViewById(R.id.share_rl)).setOnClickListener(new ShareClickListener(this));
        notchStyleLayout2 = (LinearLayout) view.findViewById(R.id.select_notch_style);
        // applyPressEffect sets only a touch listener that returns false, so the click listener
        // set next still receives the tap.
        applyPressEffect(notchStyleLayout2);
        notchStyleLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainPhoneBackground.class);
                startActivity(intent);
            }

        });
        wallpaperCard = (CardView) view.findViewById(R.id.select_wallpaper_cc);
        applyPressEffect(wallpaperCard);
        wallpaperCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainPhoneWallpaper.class);


                startActivity(intent);
            }

        });
        emojiCard = (CardView) view.findViewById(R.id.select_emoji_cc);
        emojiLayout = (LinearLayout) view.findViewById(R.id.select_emoji);
        applyPressEffect(emojiLayout);
        emojiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainPhoneEmoji.class);


                startActivity(intent);
            }

        });
        // Visibility is read from the flag once, at view creation. Changing the emoji battery
        // toggle afterwards does not rerun this check in this method.
        if (DisplayFlags.isEmojiBatteryEnabled(context)) {

            emojiCard.setVisibility(View.VISIBLE);

        } else {

            emojiCard.setVisibility(View.GONE);
        }

        // The data style row gets the same press scaling and opens MainPhoneDataStyle.
        dataStyleLayout = (LinearLayout) view.findViewById(R.id.select_data_style);
        applyPressEffect(dataStyleLayout);
        dataStyleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainPhoneDataStyle.class);


                startActivity(intent);
            }

        });
        homeBarSingleTapLayout = (LinearLayout) view.findViewById(R.id.home_bar_single_tap);
        applyPressEffect(homeBarSingleTapLayout);
        homeBarSingleTapLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainActivity.class);
                // ACTION_STYLE values 1 to 5 stand for single tap, left-to-right swipe, swipe up,
                // long press and right-to-left swipe. This is the same order as the setActionLabel
                // calls at the end of onViewCreated. Each gesture needs its own value.
                intent.putExtra(actionExtraKey, 1);
                startActivity(intent);
            }
        });
        swipeLeftToRightLayout = (LinearLayout) view.findViewById(R.id.home_bar_swipe_left_to_right);
        applyPressEffect(swipeLeftToRightLayout);
        swipeLeftToRightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainActivity.class);
                // Value 2 here; the comment on the single-tap row gives the full 1 to 5 mapping.
                intent.putExtra(actionExtraKey, 2);
                startActivity(intent);
            }
        });
        swipeTopLayout = (LinearLayout) view.findViewById(R.id.home_bar_swipe_top);
        applyPressEffect(swipeTopLayout);
        swipeTopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra(actionExtraKey, 3);
                startActivity(intent);
            }
        });
        longPressLayout = (LinearLayout) view.findViewById(R.id.home_bar_long_press);
        applyPressEffect(longPressLayout);
        longPressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra(actionExtraKey, 4);
                startActivity(intent);
            }
        });
        swipeRightToLeftLayout = (LinearLayout) view.findViewById(R.id.home_bar_swipe_right_to_left);
        applyPressEffect(swipeRightToLeftLayout);
        swipeRightToLeftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra(actionExtraKey, 5);
                startActivity(intent);
            }
        });
        // Despite its field name, this row opens the color template screen.
        notchStyleLayout = (RelativeLayout) view.findViewById(R.id.cv_theme_color);
        applyPressEffect(notchStyleLayout);

        notchStyleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, MainPhoneColorTemplate.class);


                startActivity(intent);
            }

        });
        ((RelativeLayout) view.findViewById(R.id.more_rl)).setOnClickListener(new MoreClickListener(this));
        // Typefaces are applied after all the text views are found, so none of these fields is
        // still null here.
        shareText.setTypeface(robotoMediumTypeface);
        rateUsText.setTypeface(robotoMediumTypeface);
        moreText.setTypeface(robotoMediumTypeface);
        backgroundGalleryText.setTypeface(robotoMediumTypeface);
        backgroundGalleryCard.setOnClickListener(new GalleryClickListener(this));
        // isFirstTime is captured before BoolPrefsWriter.save is called with false, so this view
        // creation still acts on the old value and seeds WALLPAPER_COLOR from the resource color.
        boolean isFirstTime = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("IS_FIRST_TIME", true);
        BoolPrefsWriter.save(context, "IS_FIRST_TIME", false);
        if (isFirstTime) {
            int color = context.getResources().getColor(R.color.default_wallpaper_color);
            // apply() queues an asynchronous write; the value is visible to readers of these
            // preferences at once.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("WALLPAPER_COLOR", color).apply();
        }
        // CAM_COUNT defaults to 1. A stored value outside 1 to 3 checks none of the three buttons,
        // leaving them as the layout declares.
        i = this.settingsStore.prefs.getInt("CAM_COUNT", 1);
        if (i == 1) {
            ((RadioButton) view.findViewById(R.id.one_camera)).setChecked(true);
        }
        if (i == 2) {
            ((RadioButton) view.findViewById(R.id.two_camera)).setChecked(true);
        }
        if (i == 3) {
            ((RadioButton) view.findViewById(R.id.three_camera)).setChecked(true);
        }
        ((RadioGroup) view.findViewById(R.id.cam_count_group)).setOnCheckedChangeListener(new CamCountListener(this));
        // CAM_POS defaults to 2, which checks center_camera; 1 is left and 3 is right.
        i = this.settingsStore.prefs.getInt("CAM_POS", 2);
        if (i == 1) {
            ((RadioButton) view.findViewById(R.id.left_camera)).setChecked(true);
        }
        if (i == 2) {
            ((RadioButton) view.findViewById(R.id.center_camera)).setChecked(true);
        }
        if (i == 3) {
            ((RadioButton) view.findViewById(R.id.right_camera)).setChecked(true);
        }
        ((RadioGroup) view.findViewById(R.id.cam_pos_group)).setOnCheckedChangeListener(new CamPosListener(this));
        // Notch style codes 0 to 5 map to notch_style_0 through notch_style_5. Any other code
        // checks nothing. This group's listener is attached only after the check.
        i = this.settingsStore.getNotchStyle();
        if (i == 0) {
            ((RadioButton) view.findViewById(R.id.notch_style_0)).setChecked(true);
        }
        if (i == 1) {
            ((RadioButton) view.findViewById(R.id.notch_style_1)).setChecked(true);
        }
        if (i == 2) {
            ((RadioButton) view.findViewById(R.id.notch_style_2)).setChecked(true);
        }
        if (i == 3) {
            ((RadioButton) view.findViewById(R.id.notch_style_3)).setChecked(true);
        }
        if (i == 4) {
            ((RadioButton) view.findViewById(R.id.notch_style_4)).setChecked(true);
        }
        if (i == 5) {
            ((RadioButton) view.findViewById(R.id.notch_style_5)).setChecked(true);
        }
        ((RadioGroup) view.findViewById(R.id.notch_style_group)).setOnCheckedChangeListener(new NotchStyleListener(this));
        ((RadioGroup) view.findViewById(R.id.lte_style_group)).setOnCheckedChangeListener(new LteStyleListener(this));
        ((RadioGroup) view.findViewById(R.id.signal_style_group)).setOnCheckedChangeListener(new SignalStyleListener(this));
        ((RadioGroup) view.findViewById(R.id.battery_style_group)).setOnCheckedChangeListener(new BatteryStyleListener(this));
        ((RadioGroup) view.findViewById(R.id.status_style_group)).setOnCheckedChangeListener(new StatusStyleListener(this));
        // The status, battery, signal and LTE groups already had their listeners attached just
        // above. So each setChecked below fires that group's listener with the stored value,
        // unlike the camera and notch groups, which are checked before their listeners are set.
        i = this.settingsStore.getStatusStyle();
        if (i == 0) {
            ((RadioButton) view.findViewById(R.id.status_style_0)).setChecked(true);
        }
        if (i == 1) {
            ((RadioButton) view.findViewById(R.id.status_style_1)).setChecked(true);
        }
        if (i == 2) {
            ((RadioButton) view.findViewById(R.id.status_style_2)).setChecked(true);
        }
        // BATTERY_STYLE defaults to 0, so battery_style_0 is checked when the key is absent.
        i = this.settingsStore.prefs.getInt("BATTERY_STYLE", 0);
        if (i == 0) {
            ((RadioButton) view.findViewById(R.id.battery_style_0)).setChecked(true);
        }
        if (i == 1) {
            ((RadioButton) view.findViewById(R.id.battery_style_1)).setChecked(true);
        }
        if (i == 2) {
            ((RadioButton) view.findViewById(R.id.battery_style_2)).setChecked(true);
        }
        if (i == 3) {
            ((RadioButton) view.findViewById(R.id.battery_style_3)).setChecked(true);
        }
        if (i == 4) {
            ((RadioButton) view.findViewById(R.id.battery_style_4)).setChecked(true);
        }
        if (i == 5) {
            ((RadioButton) view.findViewById(R.id.battery_style_5)).setChecked(true);
        }
        // Signal style codes 0 to 5 map to signal_style_0 to signal_style_5; other codes check
        // nothing.
        i = this.settingsStore.getSignalStyle();
        if (i == 0) {
            ((RadioButton) view.findViewById(R.id.signal_style_0)).setChecked(true);
        }
        if (i == 1) {
            ((RadioButton) view.findViewById(R.id.signal_style_1)).setChecked(true);
        }
        if (i == 2) {
            ((RadioButton) view.findViewById(R.id.signal_style_2)).setChecked(true);
        }
        if (i == 3) {
            ((RadioButton) view.findViewById(R.id.signal_style_3)).setChecked(true);
        }
        if (i == 4) {
            ((RadioButton) view.findViewById(R.id.signal_style_4)).setChecked(true);
        }
        if (i == 5) {
            ((RadioButton) view.findViewById(R.id.signal_style_5)).setChecked(true);
        }
        // LTE_STYLE defaults to 2, so lte_style_2 is checked when the key is absent.
        i = this.settingsStore.prefs.getInt("LTE_STYLE", 2);
        if (i == 0) {
            ((RadioButton) view.findViewById(R.id.lte_style_0)).setChecked(true);
        }
        if (i == 1) {
            ((RadioButton) view.findViewById(R.id.lte_style_1)).setChecked(true);
        }
        if (i == 2) {
            ((RadioButton) view.findViewById(R.id.lte_style_2)).setChecked(true);
        }
        if (i == 3) {
            ((RadioButton) view.findViewById(R.id.lte_style_3)).setChecked(true);
        }
        if (i == 4) {
            ((RadioButton) view.findViewById(R.id.lte_style_4)).setChecked(true);
        }
        if (i == 5) {
            ((RadioButton) view.findViewById(R.id.lte_style_5)).setChecked(true);
        }
        ((TextView) view.findViewById(R.id.y_pos_text)).setText("" + settingsStore.getYPos());
        // The number text is filled once from settingsStore. Each plus and minus listener receives
        // both this fragment and the root view.
        view.findViewById(R.id.y_plus_btn).setOnClickListener(new YPlusListener(this, view));
        view.findViewById(R.id.y_minus_btn).setOnClickListener(new YMinusListener(this, view));
        ((TextView) view.findViewById(R.id.y_height_text)).setText("" + settingsStore.getYHeight());
        view.findViewById(R.id.y_height_plus_btn).setOnClickListener(new YHeightPlusListener(this, view));
        view.findViewById(R.id.y_height_minus_btn).setOnClickListener(new YHeightMinusListener(this, view));
        ((TextView) view.findViewById(R.id.y_padding_left_text)).setText("" + settingsStore.getPaddingLeft());
        view.findViewById(R.id.y_padding_left_plus_btn).setOnClickListener(new PaddingLeftClickListener(this, view));
        view.findViewById(R.id.y_padding_left_minus_btn).setOnClickListener(new PaddingLeftMinusListener(this, view));
        ((TextView) view.findViewById(R.id.y_padding_right_text)).setText("" + settingsStore.getPaddingRight());
        view.findViewById(R.id.y_padding_right_plus_btn).setOnClickListener(new PaddingRightPlusListener(this, view));
        view.findViewById(R.id.y_padding_right_minus_btn).setOnClickListener(new PaddingRightMinusListener(this, view));
        // The gesture labels use the same action codes that setActionLabel maps, from the getter
        // for each gesture row.
        setActionLabel((TextView) view.findViewById(R.id.txt_home_bar_single_tap), this.settingsStore.getHomeBarSingleTap());
        setActionLabel((TextView) view.findViewById(R.id.txt_home_bar_swipe_left_to_right), this.settingsStore.getHomeBarSwipeLeftToRight());
        setActionLabel((TextView) view.findViewById(R.id.txt_home_bar_swipe_top), this.settingsStore.getHomeBarSwipeBottomToTop());
        setActionLabel((TextView) view.findViewById(R.id.txt_home_bar_long_press), this.settingsStore.getHomeBarLongPress());
        setActionLabel((TextView) view.findViewById(R.id.txt_home_bar_swipe_right_to_left), this.settingsStore.getHomeBarRightToLeft());
    }
    /**
     * Maps a stored gesture action code to a fixed English label. Codes 0 to 11 each have a label.
     * Any other code, for example 12 or -1, returns early and leaves the TextView's current text
     * unchanged.
     */
    public void setActionLabel(TextView textView, int i) {
        String str;
        switch (i) {
            case 0:
                str = "Nothing";
                break;
            case 1:
                str = "Home";
                break;
            case 2:
                str = "Back";
                break;
            case 3:
                str = "Screenshot";
                break;
            case 4:
                str = "Power Menu";
                break;
            case 5:
                str = "Recents Screen";
                break;
            case 6:
                str = "Lock Screen";
                break;
            case 7:
                str = "Quick Settings";
                break;
            case 8:
                str = "Notifications";
                break;
            case 9:
                str = "All Apps";
                break;
            case 10:
                str = "Flashlight";
                break;
            case 11:
                str = "Camera";
                break;
            default:
                return;
        }
        textView.setText(str);
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.help_rl) {
            if (id != R.id.privacy_rl) {
                switch (id) {
                    // Each swatch opens a ColorPickerDialog whose confirm listener carries an
                    // index. ElementColorListener uses 0 to 6 and PartColorListener uses 0 to 5,
                    // each index appearing once per class. A new swatch needs an index not already
                    // used within its listener class.
                    case R.id.cv_3g_element_color:
                        ColorPickerDialog.Builder b = new ColorPickerDialog.Builder(context);
                        b.setTitle("Pick LTE color");
                        b.setPositiveButton(getString(R.string.confirm), new ElementColorListener(this, 2));
                        b.setNegativeButton(getString(R.string.cancel), new CancelListener());
                        // BubbleFlag attaches a flag view to the picker's selector. It is created
                        // with the fragment's context like the dialog itself.
                        b.getColorPickerView().setFlagView(new BubbleFlag(this.context));
                        b.show();
                        return;
                    case R.id.cv_airplane_element_color:
                        ColorPickerDialog.Builder b2 = new ColorPickerDialog.Builder(this.context);
                        b2.setTitle("Pick Airplane Mode color");
                        // Airplane mode uses PartColorListener with index 4, while the mute and
                        // percentage swatches use ElementColorListener.
                        b2.setPositiveButton(getString(R.string.confirm), new PartColorListener(this, 4));
                        b2.setNegativeButton(getString(R.string.cancel), new CancelListener());
                        b2.getColorPickerView().setFlagView(new BubbleFlag(this.context));
                        b2.show();
                        return;
                    case R.id.cv_battery_element_color:
                        ColorPickerDialog.Builder b3 = new ColorPickerDialog.Builder(context);
                        b3.setTitle("Pick Battery color");
                        b3.setPositiveButton(getString(R.string.confirm), new ElementColorListener(this, 1));
                        b3.setNegativeButton(getString(R.string.cancel), new CancelListener());
                        b3.getColorPickerView().setFlagView(new BubbleFlag(this.context));
                        b3.show();
                        return;
                    case R.id.cv_charging_element_color:
                        ColorPickerDialog.Builder b4 = new ColorPickerDialog.Builder(context);
                        b4.setTitle("Pick Charging Mode color");
                        b4.setPositiveButton(getString(R.string.confirm), new ElementColorListener(this, 5));
                        b4.setNegativeButton(getString(R.string.cancel), new CancelListener());
                        b4.getColorPickerView().setFlagView(new BubbleFlag(this.context));
                        b4.show();
                        return;
                    case R.id.cv_date_element_color:
                        ColorPickerDialog.Builder b5 = new ColorPickerDialog.Builder(context);
                        b5.setTitle("Pick Date color");
                        b5.setPositiveButton(getString(R.string.confirm), new PartColorListener(this, 5));
                        b5.setNegativeButton(getString(R.string.cancel), new CancelListener());
                        b5.getColorPickerView().setFlagView(new BubbleFlag(this.context));
                        b5.show();
                        return;
                    case R.id.cv_element_color:
                        ColorPickerDialog.Builder b6 = new ColorPickerDialog.Builder(context);
                        b6.setTitle("Pick Element color");
                        b6.setPositiveButton(getString(R.string.confirm), new ElementColorListener(this, 0));
                        b6.setNegativeButton(getString(R.string.cancel), new CancelListener());
                        b6.getColorPickerView().setFlagView(new BubbleFlag(this.context));
                        b6.show();
                        return;
                    case R.id.cv_hotspot_element_color:
                        ColorPickerDialog.Builder b7 = new ColorPickerDialog.Builder(this.context);
                        b7.setTitle("Pick Hotspot color");
                        b7.setPositiveButton(getString(R.string.confirm), new PartColorListener(this, 3));
                        b7.setNegativeButton(getString(R.string.cancel), new CancelListener());
                        b7.getColorPickerView().setFlagView(new BubbleFlag(this.context));
                        b7.show();
                        return;
                    case R.id.cv_mute_element_color:
                        ColorPickerDialog.Builder b8 = new ColorPickerDialog.Builder(context);
                        b8.setTitle("Pick Mute color");
                        b8.setPositiveButton(getString(R.string.confirm), new ElementColorListener(this, 3));
                        b8.setNegativeButton(getString(R.string.cancel), new CancelListener());
                        b8.getColorPickerView().setFlagView(new BubbleFlag(this.context));
                        b8.show();
                        return;
                    default:
                        switch (id) {
                            case R.id.cv_percentage_element_color:
                                ColorPickerDialog.Builder b9 = new ColorPickerDialog.Builder(this.context);
                                b9.setTitle("Pick Percentage color");
                                b9.setPositiveButton(getString(R.string.confirm), new ElementColorListener(this, 4));
                                b9.setNegativeButton(getString(R.string.cancel), new CancelListener());
                                b9.getColorPickerView().setFlagView(new BubbleFlag(this.context));
                                b9.show();
                                return;
                            case R.id.cv_song_element_color:
                                ColorPickerDialog.Builder b10 = new ColorPickerDialog.Builder(this.context);
                                b10.setTitle("Pick Signal color");
                                b10.setPositiveButton(getString(R.string.confirm), new PartColorListener(this, 1));
                                b10.setNegativeButton(getString(R.string.cancel), new CancelListener());
                                b10.getColorPickerView().setFlagView(new BubbleFlag(this.context));
                                b10.show();
                                return;
                            default:
                                switch (id) {
                                    case R.id.cv_tile_color:
                                        ColorPickerDialog.Builder b11 = new ColorPickerDialog.Builder(context);
                                        b11.setTitle("Pick Status bar color");
                                        // The status bar tile color takes index 6, the highest
                                        // ElementColorListener index.
                                        b11.setPositiveButton(getString(R.string.confirm), new ElementColorListener(this, 6));
                                        b11.setNegativeButton(getString(R.string.cancel), new CancelListener());
                                        b11.getColorPickerView().setFlagView(new BubbleFlag(this.context));
                                        b11.show();
                                        return;
                                    case R.id.cv_time_element_color:
                                        ColorPickerDialog.Builder b12 = new ColorPickerDialog.Builder(context);
                                        b12.setTitle("Pick Time Clock color");
                                        b12.setPositiveButton(getString(R.string.confirm), new PartColorListener(this, 0));
                                        b12.setNegativeButton(getString(R.string.cancel), new CancelListener());
                                        b12.getColorPickerView().setFlagView(new BubbleFlag(this.context));
                                        b12.show();
                                        return;
                                    case R.id.cv_wifi_element_color:
                                        ColorPickerDialog.Builder b13 = new ColorPickerDialog.Builder(context);
                                        b13.setTitle("Pick Wi-fi color");
                                        b13.setPositiveButton(getString(R.string.confirm), new PartColorListener(this, 2));
                                        b13.setNegativeButton(getString(R.string.cancel), new CancelListener());
                                        b13.getColorPickerView().setFlagView(new BubbleFlag(this.context));
                                        b13.show();
                                        return;
                                    default:
                                        switch (id) {
                                            // The two app-list rows start their activities with
                                            // getActivity() as the context, rather than the
                                            // context field used elsewhere.
                                            case R.id.rl_appsFilterList: {
                                                Intent intent2 = new Intent(getActivity(), AppsFilterActivity.class);
                                                startActivity(intent2);
                                                return;
                                            }
                                            case R.id.rl_appsList: {
                                                Intent intent2 = new Intent(getActivity(), AppsListActivity.class);
                                                startActivity(intent2);
                                                return;
                                            }
                                            default:
                                                return;
                                        }
                                }
                        }
                }
            }
            int launchCount = SplashLaunchActivity.launchCount;
            // Opens the policy page with ACTION_VIEW, limited by setPackage to one browser
            // package. If no activity in that package handles the intent, startActivity throws
            // ActivityNotFoundException.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://203.0.113.10/policy/privacy.html"));

            intent.setPackage("com.android.chrome");
            startActivity(intent);
            return;
        }
        // Only help_rl reaches this point, since every other id returns earlier.
        Intent intent = new Intent(getActivity(), HelpActivity.class);
        startActivity(intent);
    }
    // Shrinks the view slightly while it is pressed
    public static void applyPressEffect(final View view) {
        // Scales to 0.95 on ACTION_DOWN and back to 1.0 on ACTION_UP or ACTION_CANCEL. Returning
        // false leaves the event unconsumed, so the view's own click handling still runs. Other
        // actions, such as ACTION_MOVE, leave the scale as it is.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setScaleX(0.95f);
                        v.setScaleY(0.95f);
                        v.invalidate();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.setScaleX(1.0f);
                        v.setScaleY(1.0f);
                        v.invalidate();
                        break;
                }
                return false;
            }
        });
    }
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to its
        // container itself. Passing the container still lets the root's layout parameters be
        // resolved.
        return layoutInflater.inflate(R.layout.fragment_settings2, viewGroup, false);
    }
}
