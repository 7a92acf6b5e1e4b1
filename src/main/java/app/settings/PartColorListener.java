/*
 * Applies a picked colour to one status-bar element. It tints that element's preview ImageView in
 * the fragment's rootView and stores the colour as an int in the default shared preferences. kind
 * chooses the element: 0 is time, 1 song, 2 wifi, 3 hotspot, 4 airplane, and any other value date.
 * Only time, song and wifi then run an OverlayPermissionRequest, and only when
 * DisplayFlags.isEnabled returns true.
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

public final class PartColorListener implements ColorEnvelopeListener {
  /**
   * The element selector, fixed at construction. Values outside 0 to 4 all reach the date branch.
   */
  public final int kind;
  public final SettingsFragment host;

  @Override
  public final void onColorSelected(ColorEnvelope colorPick, boolean bl) {
      // The boolean argument is never read, so every callback for a given kind is handled the same
      // way.
      switch (this.kind) {
          case 0 :
              ((ImageView) this.host.rootView.findViewById(R.id.iv_time_element_color)).setColorFilter(colorPick.getColor());
              PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("time_color", colorPick.getColor()).apply();
              // The request runs only when DisplayFlags reports enabled. host.context must be a
              // HomeActivity, or the cast throws ClassCastException.
              if (DisplayFlags.isEnabled(this.host.context)) {
                  new OverlayPermissionRequest((HomeActivity) this.host.context).run();
                  return;
              }
              return;
          case 1 :
              ((ImageView) this.host.rootView.findViewById(R.id.iv_song_element_color)).setColorFilter(colorPick.getColor());
              PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("song_color", colorPick.getColor()).apply();
              if (DisplayFlags.isEnabled(this.host.context)) {
                  new OverlayPermissionRequest((HomeActivity) this.host.context).run();
                  return;
              }
              return;
          case 2 :
              ((ImageView) this.host.rootView.findViewById(R.id.iv_wifi_element_color)).setColorFilter(colorPick.getColor());
              PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("wifi_color", colorPick.getColor()).apply();
              if (DisplayFlags.isEnabled(this.host.context)) {
                  new OverlayPermissionRequest((HomeActivity) this.host.context).run();
                  return;
              }
              return;
          // Hotspot and airplane store their colour and return without running the overlay
          // request.
          case 3 :
              ((ImageView) this.host.rootView.findViewById(R.id.iv_hotspot_element_color)).setColorFilter(colorPick.getColor());
              PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("hotspot_color", colorPick.getColor()).apply();
              return;
          case 4 :
              ((ImageView) this.host.rootView.findViewById(R.id.iv_airplane_element_color)).setColorFilter(colorPick.getColor());
              PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("airplane_color", colorPick.getColor()).apply();
              return;
          // This branch handles kind 5 and every other value outside 0 to 4, negatives included.
          // Here the date colour is stored with no overlay request.
          default :
              ((ImageView) this.host.rootView.findViewById(R.id.iv_date_element_color)).setColorFilter(colorPick.getColor());
              PreferenceManager.getDefaultSharedPreferences(this.host.getActivity()).edit().putInt("date_color", colorPick.getColor()).apply();
              return;
      }
  }
  /**
   * kind is assigned before the switch reads it, and both branches assign the same fragment to
   * host, so every kind ends with an identical reference.
   */
  public PartColorListener(SettingsFragment settingsFragment, int i) {
    this.kind = i;
      switch (this.kind) {
          case 4 :
              this.host = settingsFragment;
              return;
          default :
              this.host = settingsFragment;
      }
  }
}
