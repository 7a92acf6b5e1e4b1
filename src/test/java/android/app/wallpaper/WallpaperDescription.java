// Stand-in for the SDK 36 class that Robolectric's ShadowWallpaperManager names in its fields; SDK 35's
// android-all lacks it, so WallpaperManager could not load under the tests without it. Holds nothing.
package android.app.wallpaper;

public final class WallpaperDescription {
}
