/*
 * Shows a grid of paired color swatches and saves the tapped pair as the app's colors. onCreate
 * builds a ColorGridAdapter from two parallel hex-string arrays plus the stored BATTERY_STYLE
 * value. The click listener turns the tapped index back into two colors: the primaryColors entry
 * goes to the "default_color" preference through GestureSaver, and the secondaryColors entry goes
 * to AppPreferences.setElementColor. Both writes use the settings object created at the start of
 * onCreate. One index reads both arrays, so they must stay the same length.
 */
package com.caltetix.activites;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.color.istatus.R;

import ads.BannerAdLoader;

import ui.ColorGridAdapter;
import app.storage.GestureSaver;

import app.prefs.AppPreferences;

public class MainPhoneColorTemplate extends Activity {
    public GridView gridView;
    /**
     * Created in onCreate before the adapter and the click listener read its prefs, so neither may
     * run earlier.
     */
    public AppPreferences settings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_phone_color_template);
        settings = new AppPreferences(this);
        gridView = findViewById(R.id.simpleGridView);

        // The arrays are field initializers, so they are already filled when onCreate runs even
        // though they are declared below it. BATTERY_STYLE reads as 0 when it was never saved.
        ColorGridAdapter customAdapter = new ColorGridAdapter(getApplicationContext(), primaryColors, secondaryColors, settings.prefs.getInt("BATTERY_STYLE", 0));
        gridView.setAdapter(customAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Color.parseColor turns "#RRGGBB" into an opaque ARGB int; for position 2 it
                // stores 0xFFFE44FF from "#fe44ff". A position past the end of either array would
                // throw here, so both arrays must cover every grid cell.
                GestureSaver.putInt(settings.prefs, "default_color", Color.parseColor(primaryColors[position]));
                // Uses the same index into the second array; for position 2 this passes "#000000",
                // which parses to 0xFF000000.
                settings.setElementColor(Color.parseColor(secondaryColors[position]));
            }
        });
        getSharedPreferences("TAI_NOKIA_LAUNCHER", 0); // 0 - for private mode

        // Replaces the decor view's whole system UI flag set with only the light status bar flag,
        // which draws the status bar icons dark.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        /// Admob code
BannerAdLoader adLoader = new BannerAdLoader(this);
// The loader is built with this activity, initialized, and only then asked to show a banner in the
// R.id.banner view.
adLoader.initialize(this);
adLoader.showBanner(findViewById(R.id.banner), this);
    }
    /**
     * Each entry must be a string Color.parseColor accepts, or a tap on that cell throws. Index 0
     * and index 3 hold the same pair in both arrays, so those two cells save identical values.
     */
    public String primaryColors[] = {
            "#28044a",
            "#332033",
            "#fe44ff",
            "#28044a",
            "#332033",
            "#005456",
            "#00002e",
            "#fff1d6",
            "#19371d",
            "#ff755e",
            "#dafed8",
            "#000000",
            "#004ed8",
            "#f49880",
            "#6c119c",
            "#000000",
            "#5a5a5a",
            "#000000",
            "#008bde",
            "#234e70",
            "#ffe77b",
            "#2baf66",
            "#2d5f2e",
            "#cd313e",
            "#ec449b",
            "#8aaae3",
            "#add9e6",
            "#fcedda",
            "#ff69b3",
            "#8aaae5",
            "#990012",
            "#e2d2f9",
            "#ccf281",
            "#fa6166",
            "#2f3d7e",
            "#01539d",
            "#02343F",
            "#331B3F",
            "#0A174E",
            "#07553B",
            "#50586C",
            "#815854",
            "#1E4174",
            "#A4193D",
            "#1AAFBC",
            "#FFDFDE",
            "#3B1877",
            "#5F4B8B",
            "#00203F",
            "#606060",
            "#2C5F2D",
            "#00539C",
            "#0063B2",
            "#CBCE91",
            "#B1624E",
            "#7b9acc",
            "#101820",
            "#A07855",
            "#195190",
            "#603F83",
            "#2BAE66",
            "#FAD0C9",
            "#2D2926",
            "#DAA03D",
            "#990011",
            "#364b44",
            "#CBCE91",
            "#FAEBEF",
            "#c72d1b",
            "#F2EDD7",
            "#1a7a4c",
            "#F95700",
            "#FFD662",
            "#D7C49E",
            "#cf8360",
            "#DF6589",
            "#FFE77A",
            "#e9877e",
            "#FCF951",
            "#4B878B",
            "#1C1C1B",
            "#00B1D2",
            "#558600",
            "#BD7F37",
            "#eedfe2",
            "#00239C",
            "#F96167",
            "#F9D142",
            "#DF678C",
            "#CCF381",
            "#4A274F",
            "#FFF548",
            "#2E3C7E",
            "#EC4D36",
            "#8BD8BD",
            "#141A46",
            "#FEFEFE",
            "#295F2E",
            "#F3A950",
            "#ef4da0",
            "#4A171E",
            "#D2302C",
            "#348597",
            "#E7D044",
            "#262223",
            "#F4EFEA",
            "#234E70",
            "#FFE8F5",
            "#191919",
            "#CC313D",
            "#E2D3F3",
            "#99F443",
            "#EE4E34",
            "#96351F",
            "#E2D0F9"
    };
    /**
     * Index i pairs with primaryColors[i], and both arrays hold 115 entries. Growing one without
     * the other breaks the shared index for taps past the shorter array.
     */
    public String secondaryColors[] = {
            "#7bf179",
            "#e4f0ff",
            "#000000",
            "#7bf179",
            "#e4f0ff",
            "#ffc78a",
            "#fef538",
            "#0000fe",
            "#ff8bfe",
            "#0000fe",
            "#ff8bfe",
            "#ffec01",
            "#ed0302",
            "#01bfbf",
            "#ff9686",
            "#ffffff",
            "#cced00",
            "#ff9c00",
            "#ff9c00",
            "#faf8bf",
            "#2d5f2e",
            "#fcf6f6",
            "#98bc62",
            "#f7c6cc",
            "#9af444",
            "#ea748e",
            "#01008c",
            "#ee4e34",
            "#01ffff",
            "#ffffff",
            "#fcf6f6",
            "#317874",
            "#4832d5",
            "#fce77e",
            "#faeaeb",
            "#eea47f",
            "#F0EDCC",
            "#ACC7B4",
            "#F5D042",
            "#CED46A",
            "#DCE2F0",
            "#F9EBDE",
            "#DDA94B",
            "#FFDFB9",
            "#80634C",
            "#6A7BA2",
            "#DA5A2A",
            "#E69A8D",
            "#ADEFD1",
            "#D6ED17",
            "#97BC62",
            "#EEA47F",
            "#9CC3D5",
            "#d3687f",
            "#5CC8D7",
            "#FCF6F5",
            "#F2AA4C",
            "#D4B996",
            "#A2A2A1",
            "#C7D3D4",
            "#FCF6F5",
            "#6E6E6D",
            "#ed6f63",
            "#616247",
            "#FCF6F5",
            "#D64161",
            "#76528B",
            "#333D79",
            "#FDD20E",
            "#755139",
            "#101820",
            "#FFFFFF",
            "#00539C",
            "#343148",
            "#F5C7B8",
            "#3C1053",
            "#2C5F2D",
            "#9E1030",
            "#422057",
            "#921416",
            "#CE4A7E",
            "#FDDB27",
            "#ff9967",
            "#A13941",
            "#9FC131",
            "#ed6a66",
            "#FCE77D",
            "#292826",
            "#3D155F",
            "#4831D4",
            "#F0A07B",
            "#3C1A5B",
            "#FBEAEB",
            "#1D1B1B",
            "#243665",
            "#EC8B5E",
            "#8AAAE5",
            "#FFE67C",
            "#161B21",
            "#070952",
            "#E2B143",
            "#F7F7F9",
            "#F4A896",
            "#A04EF6",
            "#DDC6B6",
            "#9A161F",
            "#FBF8BE",
            "#9000FF",
            "#BD8F4D",
            "#F7C5CC",
            "#013DC4",
            "#EC449B",
            "#FCEDDA",
            "#DBB98F",
            "#317773"
    };

    @Override
    public void onResume() {
        // Nothing is refreshed on return; the grid and its adapter are built only once, in
        // onCreate.
        super.onResume();

    }
}
