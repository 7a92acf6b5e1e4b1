package app.common;

import com.caltetix.activites.AppsListActivity;

/**
 * The apps list, storing the tapped app under FILTER_PKG.
 */
public class AppsFilterActivity extends AppsListActivity {

    @Override
    public String prefKey() {
        return "FILTER_PKG";
    }
}
