// Stand-in for the ad SDK's initialisation status, which is not rebuilt here.
package adsdkinit;

public interface InitializationStatus {
}
