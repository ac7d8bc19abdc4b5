package com.BelreTra.IndoDromo;

/**
 * Whether this app offers setting its photos as wallpaper.
 */
public final class WallpaperPolicy {

    public static boolean isDisabled() {
        return false;
    }
}
