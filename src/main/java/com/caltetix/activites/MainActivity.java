/*
 * Lets the user choose which of twelve actions a home-bar gesture triggers. onCreate reads the
 * gesture type (1 to 5) from the launching intent and looks up the action index last saved for
 * that gesture. It then builds the whole screen in code, with every size a fraction of the screen
 * width. A GesturePager shows one icon per action. Each page change updates the title, description
 * and accent colours and stores the new index for the gesture at once. The Apply button stores
 * currentPage again, calls the banner loader and confirms with a toast.
 */
package com.caltetix.activites;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.color.istatus.R;

import ads.BannerAdLoader;
import base.BaseActivity;
import pager.GesturePager;
import app.prefs.AppPreferences;
import app.storage.GestureSaver;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import me.relex.circleindicator.CircleIndicator;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {

    /**
     * Holds the display data for one selectable action. Its position in actionItems is the value
     * saved for a gesture, so reordering the list changes what already saved indexes mean.
     */
    public class ActionItem {
        public int color;
        public int iconRes;
        public String title;
        public String description;

        public ActionItem(int color, int iconRes, String title, String description) {
            this.color = color;
            this.iconRes = iconRes;
            this.title = title;
            this.description = description;
        }
    }

    /**
     * Builds pager pages from the outer activity's actionItems and screenWidth, so it must be
     * created after both are filled in, as onCreate does. Each page is a bare FrameLayout and is
     * itself the key object returned by instantiateItem. That is why isViewFromObject compares by
     * identity and destroyItem only removes it.
     */
    public class ActionPagerAdapter extends PagerAdapter {

        public Context context;

        public ActionPagerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Read live from the list, so the count is twelve here and follows any later
            // additions.
            return actionItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // One page per action: its icon, centred over the accent card.
            FrameLayout page = new FrameLayout(context);
            ImageView icon = new ImageView(context);
            // The icon is 15% of the screen width on each side, e.g. 162 px square on a 1080 px
            // wide screen.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    (int) (0.15 * screenWidth), (int) (0.15 * screenWidth));
            params.gravity = Gravity.CENTER;
            icon.setLayoutParams(params);
            icon.setImageResource(actionItems.get(position).iconRes);
            page.addView(icon);
            // The page must be attached to the container before it is returned. The returned
            // object is that same page.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public ImageView iconImage;
    public TextView titleText;
    public TextView descriptionText;
    public CardView accentCard;

    /**
     * Filled once in onCreate. An action's list index is both its pager page number and the value
     * saved for a gesture.
     */
    public ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();

    public AppPreferences settings;

    /**
     * 1 single tap, 2 swipe left to right, 3 swipe bottom to top, 4 long press, 5 swipe right to
     * left, as the switches in onCreate map them. It selects which preference is read and written.
     */
    public int gestureType;
    /**
     * Name of the int intent extra that the code starting this activity sets. When it is absent,
     * gestureType falls back to 1.
     */
    public String extraKey = "ACTION_STYLE";
    /**
     * Index of the action shown now. onPageSelected keeps it in step, and Apply saves it.
     */
    public int currentPage = 0;
    /**
     * Readable gesture name, used only in the Apply toast.
     */
    public String appliedGestureLabel;
    /**
     * initialPage stays 0 when gestureType is outside 1..5, because no case of the first switch
     * assigns it.
     */
    public int screenWidth, screenHeight, initialPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_FULLSCREEN hides the status bar. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets the
        // setNavigationBarColor call below take effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window w = getWindow();
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setNavigationBarColor(Color.BLACK);
        setContentView(com.color.istatus.R.layout.activity_main2);

        settings = new AppPreferences(this);

        Intent intent = getIntent();

        // Get style from intent
        gestureType = intent.getIntExtra(extraKey, 1);

        // Picks the stored action index for this gesture. The value must lie in 0..11, since it
        // later indexes actionItems directly.
        switch (gestureType) {
            case 1:
                initialPage = settings.getHomeBarSingleTap();
                break;
            case 2:
                initialPage = settings.getHomeBarSwipeLeftToRight();
                break;
            case 3:
                initialPage = settings.getHomeBarSwipeBottomToTop();
                break;
            case 4:
                initialPage = settings.getHomeBarLongPress();
                break;
            case 5:
                initialPage = settings.getHomeBarRightToLeft();
                break;
        }
        currentPage = initialPage;
        // ---------- Root Layer----------

        FrameLayout root = (FrameLayout) findViewById(com.color.istatus.R.id.layoutRoot);

        //Get Screen Dimentions
        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(displaymetrics);
        // All later sizes and margins scale from these pixel values, mostly from the width, so the
        // layout keeps its proportions across screen sizes.
        screenWidth = displaymetrics.widthPixels;
        screenHeight = displaymetrics.heightPixels;

        // ---------- Content Layer ----------

        FrameLayout contentLayer = new FrameLayout(this);
        {
            // The content layer fills the screen and is the parent of every later view. Views draw
            // in the order they are added: background first, then card, pager, indicator, and
            // texts and buttons on top.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, screenHeight);
            contentLayer.setLayoutParams(params);

            // Setting gravity after setLayoutParams still takes effect, because the view keeps
            // this same params object and reads it at layout time.
            params.gravity = Gravity.CENTER;

            root.addView(contentLayer);
        }

        // ---------- Background ----------
        {
            ImageView backgroundImage = new ImageView(this);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(screenWidth, screenHeight);
            params.gravity = Gravity.CENTER;
            backgroundImage.setLayoutParams(params);

            backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            backgroundImage.setImageDrawable(this.getResources()
                    .getDrawable(com.color.istatus.R.drawable.bg));

            contentLayer.addView(backgroundImage);
        }

        // ---------- Accent Card ----------

        accentCard = new CardView(this, null);

        // On a 1080 px wide screen the card is 583 x 291 px. The radius below, 0.135 of the width
        // (145 px), is half the height, which gives a pill shape.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                (int) (0.54 * screenWidth), (int) (0.27 * screenWidth));
        params.gravity = Gravity.CENTER;
        params.topMargin = (int) (0.00 * screenWidth);
        accentCard.setLayoutParams(params);

        // This is only the starting colour. The end of onCreate replaces it with the preset
        // action's colour.
        accentCard.setCardBackgroundColor(Color.parseColor("#695bec"));

        accentCard.setRadius((int) (0.135 * screenWidth));

        accentCard.setElevation(70);
        accentCard.setCardElevation(0);

        contentLayer.addView(accentCard);

        // ---------- Icoin Image ----------

        iconImage = new ImageView(this);

        // Each section assigns a fresh params object, so reusing the variable does not alter views
        // that were already given their params.
        params = new FrameLayout.LayoutParams(
                (int) (0.5 * screenWidth), (int) (0.5 * screenWidth));
        params.gravity = Gravity.CENTER;
        params.topMargin = (int) (0.00 * screenWidth);
        iconImage.setLayoutParams(params);

        iconImage.setImageResource(com.color.istatus.R.drawable.color_over);
        // Stays hidden, yet it still receives the current action's colour filter at startup and on
        // each page change.
        iconImage.setVisibility(View.GONE);

        contentLayer.addView(iconImage);

        // ---------- Action Items ----------


        actionItems.add(new ActionItem(Color.parseColor("#e42931"), com.color.istatus.R.drawable.ab_nothing,
                "Nothing", "No action for this gesture."));
        // With Nothing just above at index 0, this list fixes the saved indexes: Home 1, Back 2,
        // Screenshot 3, Power Menu 4, Recents Screen 5, Lock Screen 6, Quick Settings 7, Show
        // Notifications 8, Show All Apps 9, Flashlight 10, Camera 11.
        actionItems.add(new ActionItem(Color.parseColor("#16a637"), com.color.istatus.R.drawable.ab_home, "Home",
                "Action to go home."));
        actionItems.add(new ActionItem(Color.parseColor("#f5c023"), com.color.istatus.R.drawable.ab_back,
                "Back", "Action to go back."));
        actionItems.add(new ActionItem(Color.parseColor("#f76f1f"), com.color.istatus.R.drawable.ab_screenshot,
                "Screenshot", "Take a picture of what appears\non your screen."));
        actionItems.add(new ActionItem(Color.parseColor("#e42931"), com.color.istatus.R.drawable.ab_power,
                "Power Menu", "Open the long-press menu\nfor power."));
        actionItems.add(new ActionItem(Color.parseColor("#00e4ff"), com.color.istatus.R.drawable.ab_app_switcher,
                "Recents Screen", "Lists recently accessed activities\nand tasks."));
        actionItems.add(new ActionItem(Color.parseColor("#f5c023"), com.color.istatus.R.drawable.ab_lockscreen,
                "Lock Screen", "Turn Screen off."));
        actionItems.add(new ActionItem(Color.parseColor("#f76f1f"), com.color.istatus.R.drawable.ab_quick_setting,
                "Quick Settings", "Action to open the quick settings."));
        actionItems.add(new ActionItem(Color.parseColor("#e42931"), com.color.istatus.R.drawable.ab_notifications,
                "Show Notifications", "Action to open the notifications."));
        actionItems.add(new ActionItem(Color.parseColor("#16a637"), com.color.istatus.R.drawable.ab_all_apps,
                "Show All Apps", "Action to show Launcher's all apps."));
        actionItems.add(new ActionItem(Color.parseColor("#0083de"), com.color.istatus.R.drawable.ab_flashlight,
                "Flashlight", "Turn on extra light when you\nneed it."));
        actionItems.add(new ActionItem(Color.parseColor("#de008d"), com.color.istatus.R.drawable.ab_camera,
                "Camera", "Open the Camera app to capture\na moment."));

        // ---------- Pager ----------

        GesturePager pager = new GesturePager(this);

        // The pager covers the whole screen and is added after the card. Its page icons therefore
        // draw over the card, and it receives swipes anywhere not covered by views added later.
        params = new FrameLayout.LayoutParams(screenWidth, screenHeight);
        params.gravity = Gravity.TOP;
        params.topMargin = (int) (0.00 * screenWidth);
        pager.setLayoutParams(params);

        contentLayer.addView(pager);

        // Final because the page listener below calls notifyDataSetChanged on it.
        final ActionPagerAdapter actionAdapter = new ActionPagerAdapter(this);

        pager.setAdapter(actionAdapter);
        pager.setAnimationEnabled(true);
        pager.setFadeEnabled(true);
        pager.setFadeFactor(0.3f);

        // The page listener is attached only after this call. That is why the preset action's
        // texts and colours are applied by hand at the end of onCreate rather than in
        // onPageSelected.
        pager.setCurrentItem(initialPage, true);




        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {

                titleText.setText(actionItems.get(position).title);

                descriptionText.setText(actionItems.get(position).description);

                accentCard.setCardBackgroundColor(actionItems.get(position).color);


                iconImage.setColorFilter(actionItems.get(position).color);

                currentPage = position;

                // tell the pager and the registered observers that the data changed
                // The indicator's observer is registered further down, before
                // any page change can happen, so it receives this call.
                actionAdapter.notifyDataSetChanged();


                // These keys must match the ones Apply writes below. A gestureType outside 1..5
                // writes nothing.
                switch (gestureType) {
                    case 1:
                        GestureSaver.putInt(settings.prefs, "HOME_BAR_SINGLE_TAP", position);
                        break;
                    case 2:
                        GestureSaver.putInt(settings.prefs, "HOME_BAR_SWIPE_LEFT_TO_RIGHT", position);
                        break;
                    case 3:
                        GestureSaver.putInt(settings.prefs, "HOME_BAR_SWIPE_BOTTOM_TO_TOP", position);
                        break;
                    case 4:
                        GestureSaver.putInt(settings.prefs, "HOME_BAR_LONG_PRESS", position);
                        break;
                    case 5:
                        GestureSaver.putInt(settings.prefs, "HOME_BAR_RIGHT_TO_LEFT", position);
                        break;
                }
            }

        });

        // ---------- Indicator ----------

        CircleIndicator indicator = new CircleIndicator(this);

        // With CENTER gravity, FrameLayout adds topMargin to the centred position. The dots
        // therefore sit 0.25 of the width (270 px on a 1080 px screen) below the middle; the title
        // and description use 0.36 and 0.46 the same way.
        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                (int) (0.05 * screenWidth));
        params.gravity = Gravity.CENTER;
        params.topMargin = (int) (0.25 * screenWidth);
        indicator.setLayoutParams(params);

        contentLayer.addView(indicator);

        indicator.setViewPager(pager);
        actionAdapter.registerDataSetObserver(indicator.getDataSetObserver());

        // ---------- Actions Name Text ----------

        TextView actionsText = new TextView(this);

        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.topMargin = (int) (0.045 * screenWidth);
        actionsText.setLayoutParams(params);

        contentLayer.addView(actionsText);


        // default gives any unexpected gestureType the Single-Tap label, even though no preference
        // is read or saved for such a type.
        switch (gestureType) {
            case 1:
            default:
                actionsText.setText("Single-Tap");
                appliedGestureLabel = "Single-Tap";
                break;
            case 2:
                actionsText.setText("Swipe Left to Right");
                appliedGestureLabel = "Swipe Left to Right";
                break;
            case 3:
                actionsText.setText("Swipe Bottom to Top");
                appliedGestureLabel = "Swipe Bottom to Top";
                break;
            case 4:
                actionsText.setText("Long Press");
                appliedGestureLabel = "Long Press";
                break;
            case 5:
                actionsText.setText("Swipe Right to Left");
                appliedGestureLabel = "Swipe Right to Left";
                break;
        }

        actionsText.setTextColor(Color.parseColor("#ffffff"));

        actionsText.setTypeface(null, Typeface.BOLD);

        actionsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // ---------- Back Text ----------

        TextView backText = new TextView(this);

        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.topMargin = (int) (0.046 * screenWidth);
        params.leftMargin = (int) (0.080 * screenWidth);
        backText.setLayoutParams(params);

        contentLayer.addView(backText);

        backText.setText("Back");

        backText.setTextColor(Color.parseColor("#007aff"));

        backText.setTypeface(null, Typeface.NORMAL);

        backText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // The Back text and the flipped arrow beside it both just finish the activity. The
        // selection has already been saved on each page change.
        backText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // ---------- Back Title Icon ----------

        ImageView backIcon = new ImageView(this);

        params = new FrameLayout.LayoutParams((int) (0.06 * screenWidth),
                (int) (0.06 * screenWidth));
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.topMargin = (int) (0.05 * screenWidth);
        params.leftMargin = (int) (0.01 * screenWidth);
        backIcon.setLayoutParams(params);

        contentLayer.addView(backIcon);

        // Mirrors the arrow horizontally so it points left.
        backIcon.setScaleX(-1);
        backIcon.setBackgroundResource(com.color.istatus.R.drawable.backtitle);

        backIcon.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // ---------- Action Title ----------

        titleText = new TextView(this);

        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.topMargin = (int) (0.36 * screenWidth);
        titleText.setLayoutParams(params);

        contentLayer.addView(titleText);

        // Temporary text, replaced with the preset action's title at the end of onCreate.
        titleText.setText("Flashlight");

        titleText.setTextColor(Color.parseColor("#ffffff"));

        titleText.setTypeface(null, Typeface.BOLD);

        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);

        // ---------- Description Text ----------

        descriptionText = new TextView(this);

        params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.topMargin = (int) (0.46 * screenWidth);
        descriptionText.setLayoutParams(params);

        // Centres each line of the multi-line descriptions, which contain explicit newlines.
        descriptionText.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        contentLayer.addView(descriptionText);

        // Temporary text, replaced with the preset action's description at the end of onCreate.
        descriptionText.setText("Turn on extra light when you need it.");

        descriptionText.setTextColor(Color.parseColor("#99ffffff"));

        descriptionText.setTypeface(null, Typeface.NORMAL);

        descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

        // ---------- Forward Button ----------

        ImageView forwardButton = new ImageView(this);

        params = new FrameLayout.LayoutParams((int) (0.08 * screenWidth),
                (int) (0.08 * screenWidth));
        // Vertically centred and pushed down by the same 0.36-width margin as the title. Both
        // arrow buttons therefore sit level with the title at the screen edges.
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        params.topMargin = (int) (0.36 * screenWidth);
        params.rightMargin = (int) (0.00 * screenWidth);
        forwardButton.setLayoutParams(params);

        contentLayer.addView(forwardButton);

        forwardButton.setAlpha(0.8f);

        forwardButton.setBackgroundResource(com.color.istatus.R.drawable.ab_next);

        // ---------- Back Button ----------

        ImageView backButton = new ImageView(this);

        params = new FrameLayout.LayoutParams((int) (0.08 * screenWidth),
                (int) (0.08 * screenWidth));
        params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        params.topMargin = (int) (0.36 * screenWidth);
        params.leftMargin = (int) (0.00 * screenWidth);
        backButton.setLayoutParams(params);

        contentLayer.addView(backButton);

        backButton.setAlpha(0.8f);

        // Reuses the forward arrow, mirrored to point left.
        backButton.setScaleX(-1);

        backButton.setBackgroundResource(com.color.istatus.R.drawable.ab_next);

        forwardButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // On the last page (index 11) the tap does nothing, so the pager never wraps
                // around.
                if ((pager.getCurrentItem() + 1) < actionItems.size()) {
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                }
            }

        });

        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // On the first page (index 0) the tap does nothing.
                if ((pager.getCurrentItem() - 1) >= 0) {
                    pager.setCurrentItem(pager.getCurrentItem() - 1, true);
                }
            }
        });

        CardView cardApply = new CardView(this, null);
        {
            // On a 1080 px screen this is 648 x 118 px, with its bottom edge 216 px above the
            // screen bottom.
            params = new FrameLayout.LayoutParams(
                    (int) (0.60 * screenWidth), (int) (0.11 * screenWidth));
            params.gravity = Gravity.BOTTOM | Gravity.CENTER;
            params.bottomMargin = (int) (0.20 * screenWidth);
            cardApply.setLayoutParams(params);

            cardApply.setCardBackgroundColor(Color.parseColor("#007aff"));

            cardApply.setRadius((int) (0.030 * screenWidth));

            cardApply.setElevation(70);
            cardApply.setCardElevation(0);

            contentLayer.addView(cardApply);

            {
                TextView applyText = new TextView(this);

                params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                applyText.setLayoutParams(params);

                cardApply.addView(applyText);

                applyText.setText("Apply");

                applyText.setTextColor(Color.WHITE);

                applyText.setTypeface(null, Typeface.BOLD);

                applyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            }
        }

        // Adds the press-scale feedback. Its touch listener returns false, so the click listener
        // below still fires.
        buttonEffect(cardApply);

        cardApply.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Saves currentPage again under the gesture's key. Usually onPageSelected has
                // already stored the same value, but this also covers the preset page when no
                // swipe happened.
                switch (gestureType) {
                    case 1:
                        GestureSaver.putInt(settings.prefs, "HOME_BAR_SINGLE_TAP", currentPage);
                        break;
                    case 2:
                        GestureSaver.putInt(settings.prefs, "HOME_BAR_SWIPE_LEFT_TO_RIGHT", currentPage);
                        break;
                    case 3:
                        GestureSaver.putInt(settings.prefs, "HOME_BAR_SWIPE_BOTTOM_TO_TOP", currentPage);
                        break;
                    case 4:
                        GestureSaver.putInt(settings.prefs, "HOME_BAR_LONG_PRESS", currentPage);
                        break;
                    case 5:
                        GestureSaver.putInt(settings.prefs, "HOME_BAR_RIGHT_TO_LEFT", currentPage);
                        break;

                }
                BannerAdLoader bannerAdLoader = new BannerAdLoader(MainActivity.this);
                bannerAdLoader.show(MainActivity.this);

                // For example, Flashlight applied to gesture 4 shows "FLASHLIGHT" and, on the next
                // line, "Applied for Long Press".
                Toast.makeText(MainActivity.this, "" + actionItems.get(currentPage).title.toUpperCase() + "\nApplied for " + appliedGestureLabel, Toast.LENGTH_SHORT)
                        .show();


                Log.d("cardApply", "" + currentPage);
            }
        });

        // Applies the preset action's details to the views. initialPage must be a valid index
        // here, or get throws.
        titleText.setText(actionItems.get(initialPage).title);
        descriptionText.setText(actionItems.get(initialPage).description);
        accentCard.setCardBackgroundColor(actionItems.get(initialPage).color);
        iconImage.setColorFilter(actionItems.get(initialPage).color);
    }

    /**
     * Shrinks a view to 90% while it is pressed and restores it on release or cancel. Returning
     * false for every event leaves the view's own touch handling in place, so clicks still reach
     * its listener. Other actions, such as moves, return early without a redraw.
     */
    public static void buttonEffect(View button) {
        button.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setScaleX(0.9f);
                        v.setScaleY(0.9f);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP: {
                        v.setScaleX(1f);
                        v.setScaleY(1f);
                    }
                    break;
                    default:
                        return false;
                }
                v.invalidate();
                return false;
            }
        });
    }//end of the button effect
}
