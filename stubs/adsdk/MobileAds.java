// Stand-in for the ad SDK's MobileAds entry point, which is not rebuilt here: initialising does nothing.
package adsdk;

import android.content.Context;

import adsdkinit.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }
}
