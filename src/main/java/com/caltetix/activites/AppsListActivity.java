/*
 * Queries the package manager for launcher activities, shows their labels in a plain list, and on
 * a tap writes the chosen app as JSON to the default shared preferences. Subclasses change only
 * the preference key, by overriding prefKey.
 */
package com.caltetix.activites;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import model.AppInfo;

/**
 * Lists the launchable apps; the tapped one is stored as AppInfo JSON under prefKey() and the screen closes.
 */
public class AppsListActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {
    public List<ResolveInfo> apps;
    /**
     * Filled in the same order as apps, so one list position names the same app in both lists, and
     * onItemClick relies on that match.
     */
    public List<String> labels = new ArrayList<>();

    public String prefKey() {
        return "SELECTED_PKG";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PackageManager packageManager = getPackageManager();
        // Flags 0 means no extra filtering, so every activity answering MAIN with LAUNCHER is
        // listed, in the order the package manager returns them.
        apps = packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        for (ResolveInfo info : apps) {
            labels.add(info.loadLabel(packageManager).toString());
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppInfo appInfo = new AppInfo(labels.get(position), apps.get(position).activityInfo.packageName);
        // Gson writes both public fields, giving an object like
        // {"label":"Notes","packageName":"x.y"}. apply queues the write, and finish then returns
        // to the screen that opened this list.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString(prefKey(), new Gson().toJson(appInfo)).apply();
        finish();
    }
}
