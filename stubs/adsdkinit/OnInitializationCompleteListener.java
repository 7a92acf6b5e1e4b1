// Stand-in for the ad SDK's initialisation callback, which is not rebuilt here.
package adsdkinit;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
