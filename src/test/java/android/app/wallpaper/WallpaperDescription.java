/*
 * Host stand-in: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, which the SDK 35
 * runtime lacks, so setWallpaper fails without it. Empty on purpose; tests only.
 */
package android.app.wallpaper;

/**
 * Final and with no members, it offers only its type name and a default constructor.
 */
public final class WallpaperDescription {
}
