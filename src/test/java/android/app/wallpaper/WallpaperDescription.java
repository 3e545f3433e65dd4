// Host fix, not app code: Robolectric 4.18.1's ShadowWallpaperManager names this class, which first
// comes with Android 16, so WallpaperManager can't load on SDK 35 without it. Nothing uses it.
package android.app.wallpaper;

public final class WallpaperDescription {
}
