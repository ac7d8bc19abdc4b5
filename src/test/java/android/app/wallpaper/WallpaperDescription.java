// Stand-in for a class of Android 16 that Robolectric's WallpaperManager shadow names in its
// signatures: SDK 35 lacks it, and without it WallpaperManager cannot load in the tests.
package android.app.wallpaper;

public final class WallpaperDescription {
}
