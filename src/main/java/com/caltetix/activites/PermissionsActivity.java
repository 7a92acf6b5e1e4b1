/*
 * Walks the user through the grants the status bar overlay needs: the accessibility service,
 * notification listener access, image or storage read permission, and acceptance of the terms of
 * service. Each toggle, when switched on, opens a ConsentDialogBuilder dialog. Its agree callback,
 * one of the inner ConsentCallback classes, opens the matching settings screen or requests the
 * runtime permission, and its dismiss callback finishes the activity. onCreate sets each toggle
 * from the current state before attaching its listener, and onResume re-syncs the accessibility
 * and storage toggles when the user comes back from settings. Runtime results for request code 1
 * are handled here directly, and other codes go to EasyPermissions, which reports back through the
 * PermissionCallbacks methods.
 */
package com.caltetix.activites;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.color.istatus.R;
import com.caltetix.SplashLaunchActivity;
import com.caltetix.services.MAccessibilityService;

import java.util.List;

import ads.BannerAdLoader;
import base.BaseActivity;
import androidx.core.app.ActivityCompat;
import app.display.DisplayFlags;
import dialogs.ConsentCallback;
import dialogs.ConsentDialogBuilder;
import pub.devrel.easypermissions.helper.PermissionHelper;
import notification.NotificationListener;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import app.storage.BoolPrefsWriter;
import utils.NextButtonListener;

import pub.devrel.easypermissions.AppSettingsDialog;

public class PermissionsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,
        EasyPermissions.RationaleCallbacks {
    //region Inner Class for Consent Callbacks
    public class AccessibilitySettingsCallback implements ConsentCallback {
        @Override
        public void onClick() {
            // Samsung devices have their own screen listing installed accessibility services
            Intent intent = new Intent("com.samsung.accessibility.installed_service");
            // resolveActivity returns null when no installed activity handles the vendor-specific
            // action, so the standard accessibility settings action is used instead; without this
            // check startActivity would throw ActivityNotFoundException on devices lacking that
            // screen.
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
            }
            Bundle bundle = new Bundle();
            // The flattened component string, "<package
            // name>/com.caltetix.services.MAccessibilityService", is supplied under the same key
            // twice: once as a direct extra and once inside the show_fragment_args bundle.
            bundle.putString(":settings:fragment_args_key", context.getPackageName() + "/" + MAccessibilityService.class.getName());
            intent.putExtra(":settings:fragment_args_key", context.getPackageName() + "/" + MAccessibilityService.class.getName());
            intent.putExtra(":settings:show_fragment_args", bundle);
            // Reads the outer context field, so it relies on onCreate having assigned it before
            // any dialog could be shown.
            context.startActivity(intent, ActivityOptions.makeCustomAnimation(context, R.anim.fade_in, R.anim.fade_out).toBundle());
        }
    }

    /**
     * Agree action for the notification consent dialog; enabled is always true, because the only
     * construction happens inside the isChecked branch of the notification toggle listener.
     */
    public class NotificationAccessCallback implements ConsentCallback {
        public boolean enabled;
        public NotificationAccessCallback(boolean checked) {
            enabled = checked;
        }
        @Override
        public void onClick() {
            // Any failure to open the listener settings screen, such as no matching activity, is
            // caught and replaced by a toast asking for a manual grant.
            try {
                Intent intent1 = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                Bundle bundle = new Bundle();
                bundle.putString(":settings:fragment_args_key", context.getPackageName() + "/" + NotificationListener.class.getName());
                intent1.putExtra(":settings:fragment_args_key", context.getPackageName() + "/" + NotificationListener.class.getName());
                intent1.putExtra(":settings:show_fragment_args", bundle);
                startActivity(intent1, ActivityOptions.makeCustomAnimation(context, R.anim.fade_in, R.anim.fade_out).toBundle());
            } catch (Exception e) {
                Toast.makeText(context, "Notification service activity not found.\nPlease grant permission manually", Toast.LENGTH_LONG).show();
            }
            // Runs after the try/catch, so "NOTIFICATION" is stored even when the settings screen
            // failed to open. onCreate restores the toggle from this key, so it records the user's
            // agreement rather than the actual listener grant.
            BoolPrefsWriter.save(context, "NOTIFICATION", enabled);
        }
    }

    /**
     * Requests image read access under request code 1, which onRequestPermissionsResult handles
     * itself instead of passing it to EasyPermissions.
     */
    public class StoragePermissionCallback implements ConsentCallback {
        @Override
        public void onClick() {
            // From API 33 broad storage reads were split into per-media permissions, so older
            // versions ask for READ_EXTERNAL_STORAGE and newer ones ask for READ_MEDIA_IMAGES.
            if (Build.VERSION.SDK_INT < 33) {
                ActivityCompat.requestPermissions(
                        PermissionsActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        1 //permission request code
                );
            } else {
                ActivityCompat.requestPermissions(
                        PermissionsActivity.this,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                        1 //permission request code
                );
            }
        }
    }
    /**
     * Dismiss action of the accessibility dialog: cancelling the instructions closes this whole
     * screen, not just the dialog.
     */
    public class ExitActivityCallback implements ConsentCallback {
        @Override
        public void onClick() {
            finish();
        }
    }

    /**
     * Dismiss action of the notification dialog; it finishes the activity in the same way as the
     * other dismiss callbacks.
     */
    public class CloseActivityCallback implements ConsentCallback {
        @Override
        public void onClick() {
            finish();
        }
    }

    /**
     * Dismiss action of the storage consent dialog; it finishes the activity.
     */
    public class DismissActivityCallback implements ConsentCallback {
        @Override
        public void onClick() {
            finish();
        }
    }
    //endregion

    public Context context;
    /**
     * Each toggle mirrors one grant. Its listener acts only when the toggle becomes checked,
     * except the accessibility one, which also hides nextButton when it becomes unchecked.
     */
    public ToggleButton toggleWallpaper, toggleAccessibility, toggleNotification;
    /**
     * Made visible by onResume once DisplayFlags reports enabled, and hidden when the
     * accessibility toggle is switched off.
     */
    public Button nextButton;
    public RelativeLayout wallpaperLayout;
    public TextView notificationText;
    /**
     * Terms of service block, hidden once the user presses Accept with the checkbox ticked.
     */
    public LinearLayout termsLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        new BannerAdLoader(this).loadBanner((RelativeLayout) findViewById(R.id.banner), this);
        RelativeLayout btm10 = findViewById(R.id.btm10);
        RelativeLayout ads2 = findViewById(R.id.ads2);
        ImageView bannerads = findViewById(R.id.bannerads);
        // Must be set here, before any listener can fire, since the inner callbacks read this
        // field rather than the activity itself.
        context = this;
        // The light status bar flag makes the system draw the status bar icons in a dark colour
        // over this screen.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        TextView textViewLockscreen = (TextView) findViewById(R.id.textViewLockscreen);


        notificationText = (TextView) findViewById(R.id.tv_enable_notification);
        nextButton = (Button) findViewById(R.id.next_btn);
        toggleAccessibility = (ToggleButton) findViewById(R.id.toggle_enable);
        toggleWallpaper = (ToggleButton) findViewById(R.id.toggle_enable_get_wallpaper);
        wallpaperLayout = findViewById(R.id.enable_get_wallpaper);
        TextView termstx=(TextView)findViewById(R.id.term_of_services_link);
        termstx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int launchState = SplashLaunchActivity.launchState;
                Uri uri = Uri.parse("http://203.0.113.10/policy/iStatusBar.html");
                // ACTION_VIEW hands the policy URI to whichever installed app handles web links.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);


            }});
        termsLayout = (LinearLayout)findViewById(R.id.term_of_services);
        // On API 33 and above the wallpaper row is hidden.
        if(Build.VERSION.SDK_INT>=33) {
            wallpaperLayout.setVisibility(View.GONE);
        }
        TextView textView= (TextView) findViewById(R.id.text_view_top);
        Button btn_term_of_sl=(Button) findViewById(R.id.btn_term_of_services_link);
        btn_term_of_sl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            View checkBoxView = View.inflate(PermissionsActivity.this, R.layout.check_box, null);
            final CheckBox checkBox = (CheckBox) checkBoxView.findViewById(R.id.checkbox);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                }
            });
            checkBox.setText("Accept Term of service.");
            // Because of setCancelable(false), the back button and outside taps do not close this
            // dialog; only Accept or Decline do.
            AlertDialog dialog = new AlertDialog.Builder(PermissionsActivity.this)
            .setTitle("Term Of Service")
                    .setMessage("iOS 17 Status Bar uses Accessibility services are used to put status bar view on screen and start several actions: show Power long press menu, take Screenshot, action to Home, action to Back, show Recents Screen.\nThe application commits not to collect or share any user information about this accessibility right.")
                    .setView(checkBoxView)
                    .setCancelable(false)
                    .setPositiveButton("Accept", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // The checkbox is read only when Accept is pressed. If it is unticked,
                            // a toast is shown and the dialog still closes, leaving the terms
                            // block visible so the user can open it again.
                            if(checkBox.isChecked())
                            {
                                termsLayout.setVisibility(View.GONE);
                            } else {
                                Toast.makeText(PermissionsActivity.this, "Please Accept Term of service to continue.", Toast.LENGTH_SHORT).show();

                            }
                        }
                    })
                    .setNegativeButton("Decline", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            // Decline only closes the dialog; the terms block stays visible.
                            dialog.cancel();
                        }
                    })
                    .show();
            }});
        toggleNotification = (ToggleButton) findViewById(R.id.toggle_notification_access);
        notificationText.setTypeface(null);
        ((TextView) findViewById(R.id.tv_enable__bluetooth_access)).setTypeface(null);
        // The initial state is set before the listener is attached, so restoring an existing grant
        // does not pop up the consent dialog.
        if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            toggleWallpaper.setChecked(true);
        } else {
            toggleWallpaper.setChecked(false);
        }
        toggleWallpaper.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ConsentDialogBuilder builder = new ConsentDialogBuilder(PermissionsActivity.this);
                    builder.type = 3;
                    builder.cancelable = false;
                    builder.title = "Read External Permission Disclosure & Consent";
                    builder.content = "This app needs to be show current wallpaper on status bar.\n\n1- This application do not collect or share any user data.\n\n2- This application do not store any sort of user data.";
                    builder.agreeText = "Agree";
                    builder.dismissText = "Cancel";
                    builder.drawableId = R.drawable.allert;
                    builder.cancelOnTouchOutside = false;
                    // Agree triggers the runtime permission request; Cancel finishes the activity.
                    builder.agreeCallback = new StoragePermissionCallback();
                    builder.dismissCallback = new DismissActivityCallback();
                    builder.createDialog().show();
                }
            }
        });
        // The accessibility toggle starts from DisplayFlags.isEnabled, and like the storage toggle
        // it is set before its listener exists, for the same reason.
        if (DisplayFlags.isEnabled(context)) {
            toggleAccessibility.setChecked(true);
        } else {
            toggleAccessibility.setChecked(false);
        }
        toggleAccessibility.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ConsentDialogBuilder builder = new ConsentDialogBuilder(PermissionsActivity.this);
                    builder.type = 3;
                    builder.cancelable = false;
                    builder.title = "Intructions on how to enable iOS 17 Status Bar";
                    builder.content = "1. Click the NEXT button to go to the next step.\n\n2. Follow there steps: Installed apps -> iOS 17 Status Bar -> Turn On -> Allow.\n\n3. Go back to application and Start Customizing.\n\n4. Custom iOS 17 Status Bar according to your preferences. Thanks!";
                    builder.agreeText = "Agree";
                    builder.dismissText = "Cancel";
                    builder.drawableId = R.drawable.allert;
                    builder.cancelOnTouchOutside = false;
                    builder.agreeCallback = new AccessibilitySettingsCallback();
                    builder.dismissCallback = new ExitActivityCallback();
                    builder.createDialog().show();
                } else {
                    // This also runs for the programmatic setChecked(false) in onResume, because
                    // setChecked fires this listener whenever the state changes.
                    nextButton.setVisibility(View.GONE);
                }
            }
        });
        // Restored from the flag that NotificationAccessCallback saves, not from the system's
        // listener state.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("NOTIFICATION", false)) {
            toggleNotification.setChecked(true);
        } else {
            toggleNotification.setChecked(false);
        }
        toggleNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ConsentDialogBuilder builder = new ConsentDialogBuilder(PermissionsActivity.this);
                    builder.type = 3;
                    builder.cancelable = false;
                    builder.title = "Notification Permission Disclosure & Consent";
                    builder.content = "You need to allow this app read notification permission to show media controls or notifications on Dynamic island view.\n\n1- This application do not collect or share any user data.\n\n2- This application do not store any sort of user data.";
                    builder.agreeText = "Agree";
                    builder.dismissText = "Cancel";
                    builder.drawableId = R.drawable.allert;
                    builder.cancelOnTouchOutside = false;
                    builder.agreeCallback = new NotificationAccessCallback(isChecked);
                    builder.dismissCallback = new CloseActivityCallback();
                    builder.createDialog().show();
                }
            }
        });
        nextButton.setOnClickListener(new NextButtonListener(this));
    }

    @Override
    public void onResume() {
        // Runs again each time the user returns from a settings screen. It reads the flag, writes
        // the same value back through setEnabled, then syncs the toggle.
        boolean isEnabled = DisplayFlags.isEnabled(context);
        if (isEnabled) {
            DisplayFlags.setEnabled(context, true);
            toggleAccessibility.setChecked(true);
        } else {
            DisplayFlags.setEnabled(context, false);
            // Unchecking here goes through the listener registered in onCreate, which hides
            // nextButton.
            toggleAccessibility.setChecked(false);
        }
        // Picks up a grant made in the permission dialog or later in app settings.
        if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            toggleWallpaper.setChecked(true);
        } else {
            toggleWallpaper.setChecked(false);
        }
        // nextButton is only ever made visible here; hiding it is left to the accessibility toggle
        // listener.
        if (isEnabled) {
            nextButton.setVisibility(View.VISIBLE);
        }
        super.onResume();
    }

    /**
     * Takes a View parameter, the shape of a layout onClick handler. Finishing after the
     * transition means Back from HomeActivity does not return to this screen.
     */
    public void openHomeScreen(View view) {
        Intent intent = new Intent(context, HomeActivity.class);
        startActivity(intent);
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_right_out);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 comes from StoragePermissionCallback. The early return means EasyPermissions
        // never sees it, so the PermissionCallbacks methods are not invoked for it.
        if (requestCode == 1) {
            // An empty result array means the request was interrupted, so it is treated like a
            // denial.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permission denied to read your External storage", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions splits the results into onPermissionsGranted and onPermissionsDenied on
        // this activity. When every permission is granted, it also runs the methods annotated
        // @AfterPermissionGranted for that code, such as accessPhoneStatePermision for 15.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    @Override
    public void onRationaleDenied(int requestCode) {
    }

    /**
     * Left empty, because success for code 15 is handled by the annotated method instead.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * If any denied permission no longer warrants a rationale, the user has chosen never to be
     * asked again, and only app settings can grant it. For example, with perms {A, B}, where A
     * still warrants a rationale and B does not, the loop stops at B with permanentlyDenied true.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        boolean permanentlyDenied=false;
        PermissionHelper requestHelper=PermissionHelper.newInstance(this);
        for (String perm : perms) {
            if (!requestHelper.shouldShowRequestPermissionRationale(perm)) {
                permanentlyDenied=true;
                break;
                }
        }
        // Every local label starts as null, so each isEmpty check passes and every label comes
        // from a string resource.
        if (permanentlyDenied) {
        String rationale=null;
        if (TextUtils.isEmpty(rationale)) {
            rationale = getString(R.string.rationale_ask_again);
        }
        String title=null;
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.title_settings_dialog);
        }
        String positiveButton = null;
        if (TextUtils.isEmpty(positiveButton)) {
            positiveButton = getString(android.R.string.ok);
        }
        String negativeButton = null;
        if (TextUtils.isEmpty(negativeButton)) {
            negativeButton = getString(android.R.string.cancel);
        }
        // Open the app settings screen through the holder activity, started for request 16061
        new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(title).setPositiveButton(positiveButton)
                .setNegativeButton(negativeButton).setRequestCode(16061).build().show();
        }else{
            // The denial was ordinary here, so the permissions can still be requested again later.
            Toast.makeText(this.context, "Required permission is not granted.!",Toast.LENGTH_LONG).show();

        }
    }

    /**
     * EasyPermissions calls this again once every permission requested under code 15 is granted;
     * by then hasPermissions is true and the method does nothing.
     */
    @AfterPermissionGranted(15)
    public void accessPhoneStatePermision() {
        String[] readPhoneStatePermision = DisplayFlags.PERMISSIONS;
        if (!EasyPermissions.hasPermissions(context, readPhoneStatePermision)) {
            String rationale = getString(R.string.permission_txt);
            PermissionHelper requestHelper=PermissionHelper.newInstance(this);
            if (rationale == null) {
                rationale = requestHelper.getContext()
                        .getString(R.string.rationale_ask);
            }
            String okLabel=requestHelper.getContext()
                    .getString(android.R.string.ok);
            String cancelLabel=requestHelper.getContext()
                    .getString(android.R.string.cancel);
            // Clones are passed on so the helper and EasyPermissions never hold the shared
            // DisplayFlags.PERMISSIONS array itself.
            String[] perms=readPhoneStatePermision.clone();

                if (!EasyPermissions.hasPermissions(requestHelper.getContext(), perms.clone())) {
                    boolean showRationale=false;
                    String[] perms2=perms.clone();

                    // A rationale is shown first if any permission in the set was denied before
                    // without never-ask-again; the loop stops at the first one. Otherwise the
                    // system dialog is requested directly.
                    for (String perm : perms2) {
                        if (requestHelper.shouldShowRequestPermissionRationale(perm)) {
                            showRationale = true;

                            break;
                        }
                    }
                    if (showRationale) {
                        // -1 is passed as the theme argument, and the answer arrives in
                        // onRequestPermissionsResult under code 15.
                        requestHelper.showRequestPermissionRationale(
                                rationale,
                                okLabel,
                                cancelLabel,
                                -1,
                                15, perms2
                                );
                    } else {
                        requestHelper.directRequestPermissions( 15, perms2);
                    }

                }else{

                    // Builds an all-granted result array the same length as perms2 (three
                    // permissions give {GRANTED, GRANTED, GRANTED}) and feeds it to
                    // EasyPermissions as if the system had answered request 15, so the host
                    // receives the usual grant callbacks.
                    Object receiver=requestHelper.getHost();
                    String[] perms2=perms.clone();
                    int mRequestCode=15;
                    int grantResults[]=new int[perms2.length];
                    for(int i=0;i<perms2.length;i++){
                    grantResults[i]=PackageManager.PERMISSION_GRANTED;
                    }

                    EasyPermissions.onRequestPermissionsResult(  mRequestCode,perms2, grantResults,receiver);
                }


        }

    }
}
