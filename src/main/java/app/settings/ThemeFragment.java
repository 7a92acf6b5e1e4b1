/*
 * A fragment that displays the fragment_theme layout. It inflates with attachToRoot false, so the
 * fragment manager, not inflate, adds the view to the container.
 */
package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class ThemeFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(com.color.istatus.R.layout.fragment_theme, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    getActivity();
  }
}
