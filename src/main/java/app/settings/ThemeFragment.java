package app.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.k_2;

public class ThemeFragment extends k_2 {
  @Override
  public View P(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(com.color.istatus.R.layout.fragment_theme, container, false);
  }

  @Override
  public void Y(View view, Bundle savedInstanceState) {
    // The returned value is discarded.
    h();
  }
}
