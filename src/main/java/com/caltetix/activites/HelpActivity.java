/*
 * Shows the help string resource in a single TextView that is built in code and set as the whole
 * content view, with no layout file.
 */
package com.caltetix.activites;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.color.istatus.R;

/**
 * Shows the app's help text.
 */
public class HelpActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(R.string.help_text);
        setContentView(textView);
    }
}
