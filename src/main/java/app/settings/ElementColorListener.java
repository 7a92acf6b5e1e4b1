/*
 * Applies a colour picked in a colour picker to the status-bar element chosen by kind. It tints
 * that element's preview ImageView in the fragment's rootView, then stores the colour as an int in
 * the default shared preferences. For kinds 0, 1 and 2, and for any value outside 0 to 5, it then
 * runs an OverlayPermissionRequest, but only when DisplayFlags.isEnabled returns true.
 */
package app.settings;

import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.color.istatus.R;
import com.caltetix.activites.HomeActivity;
import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;

import app.display.DisplayFlags;
import app.overlay.OverlayPermissionRequest;

public final class ElementColorListener implements ColorEnvelopeListener {
    public final SettingsFragment host;
    // Selects which element's colour is updated; 0 updates all of them.
    public final int kind;

    public ElementColorListener(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.host = settingsFragment;
    }

    @Override
    public final void onColorSelected(ColorEnvelope colorPick, boolean z) {
        // The boolean argument z is never read, so only kind decides the branch. Every branch
        // tints the preview before it writes the preference.
        switch (this.kind) {
            // Case 0 tints eleven previews and writes the same colour to eleven keys, using a new
            // editor and apply for each key. It does not touch charging_color, default_color or
            // their previews.
            case 0 :
                ((ImageView) this.host.rootView.findViewById(R.id.iv_element_color)).setColorFilter(colorPick.getColor());
                ((ImageView) this.host.rootView.findViewById(R.id.iv_time_element_color)).setColorFilter(colorPick.getColor());
                ((ImageView) this.host.rootView.findViewById(R.id.iv_battery_element_color)).setColorFilter(colorPick.getColor());
                ((ImageView) this.host.rootView.findViewById(R.id.iv_song_element_color)).setColorFilter(colorPick.getColor());
                ((ImageView) this.host.rootView.findViewById(R.id.iv_3g_element_color)).setColorFilter(colorPick.getColor());
                ((ImageView) this.host.rootView.findViewById(R.id.iv_wifi_element_color)).setColorFilter(colorPick.getColor());
                ((ImageView) this.host.rootView.findViewById(R.id.iv_mute_element_color)).setColorFilter(colorPick.getColor());
                ((ImageView) this.host.rootView.findViewById(R.id.iv_hotspot_element_color)).setColorFilter(colorPick.getColor());
                ((ImageView) this.host.rootView.findViewById(R.id.iv_percentage_element_color)).setColorFilter(colorPick.getColor());
                ((ImageView) this.host.rootView.findViewById(R.id.iv_airplane_element_color)).setColorFilter(colorPick.getColor());
                ((ImageView) this.host.rootView.findViewById(R.id.iv_date_element_color)).setColorFilter(colorPick.getColor());
                // Each apply updates the in-memory preferences at once and writes to disk in the
                // background, so later reads in this process see the new colour straight away.
                PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("element_color", colorPick.getColor()).apply();
                PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("3g_color", colorPick.getColor()).apply();
                PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("baterry_color", colorPick.getColor()).apply();
                PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("time_color", colorPick.getColor()).apply();
                PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("wifi_color", colorPick.getColor()).apply();
                PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("song_color", colorPick.getColor()).apply();
                PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("mute_color", colorPick.getColor()).apply();
                PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("hotspot_color", colorPick.getColor()).apply();
                PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("percentage_color", colorPick.getColor()).apply();
                PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("airplane_color", colorPick.getColor()).apply();
                PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("date_color", colorPick.getColor()).apply();
                // The request runs only after all eleven keys are written. host.context must be a
                // HomeActivity, or the cast throws ClassCastException.
                if (DisplayFlags.isEnabled(this.host.context)) {
                    new OverlayPermissionRequest((HomeActivity) this.host.context).run();
                    return;
                }
                return;
            // Cases 1 and 2 each update a single element and, like case 0, then run the request
            // when DisplayFlags.isEnabled is true.
            case 1 :
                ((ImageView) this.host.rootView.findViewById(R.id.iv_battery_element_color)).setColorFilter(colorPick.getColor());
                PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("baterry_color", colorPick.getColor()).apply();
                if (DisplayFlags.isEnabled(this.host.context)) {
                    new OverlayPermissionRequest((HomeActivity) this.host.context).run();
                    return;
                }
                return;
            case 2 :
                ((ImageView) this.host.rootView.findViewById(R.id.iv_3g_element_color)).setColorFilter(colorPick.getColor());
                PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("3g_color", colorPick.getColor()).apply();
                if (DisplayFlags.isEnabled(this.host.context)) {
                    new OverlayPermissionRequest((HomeActivity) this.host.context).run();
                    return;
                }
                return;
            // Cases 3, 4 and 5 store the colour and return without running the overlay request,
            // even when DisplayFlags is enabled.
            case 3 :
                ((ImageView) this.host.rootView.findViewById(R.id.iv_mute_element_color)).setColorFilter(colorPick.getColor());
                PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("mute_color", colorPick.getColor()).apply();
                return;
            case 4 :
                ((ImageView) this.host.rootView.findViewById(R.id.iv_percentage_element_color)).setColorFilter(colorPick.getColor());
                PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("percentage_color", colorPick.getColor()).apply();
                return;
            case 5 :
                ((ImageView) this.host.rootView.findViewById(R.id.iv_charging_element_color)).setColorFilter(colorPick.getColor());
                PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("charging_color", colorPick.getColor()).apply();
                return;
            // Any kind other than 0 to 5, for example 6 or -1, tints iv_tile_color, stores
            // "default_color", and then runs the request when enabled.
            default :
                ((ImageView) this.host.rootView.findViewById(R.id.iv_tile_color)).setColorFilter(colorPick.getColor());
                PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("default_color", colorPick.getColor()).apply();
                if (DisplayFlags.isEnabled(this.host.context)) {
                    new OverlayPermissionRequest((HomeActivity) this.host.context).run();
                    return;
                }
                return;
        }
    }
}
