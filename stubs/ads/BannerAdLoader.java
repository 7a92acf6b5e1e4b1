// Stand-in for the app's banner and interstitial ad loader over the ad SDK, which is not rebuilt here:
// it loads and shows nothing.
package ads;

import android.app.Activity;
import android.view.View;

public class BannerAdLoader {

    public BannerAdLoader(Activity activity) {
    }

    public void initialize(Activity activity) {
    }

    public void load(View banner, Activity activity) {
    }

    public void loadBanner(View banner, Activity activity) {
    }

    public void showBanner(View banner, Activity activity) {
    }

    public void show(Activity activity) {
    }
}
