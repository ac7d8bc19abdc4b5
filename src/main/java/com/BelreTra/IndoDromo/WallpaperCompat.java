package com.BelreTra.IndoDromo;

import android.app.Activity;
import android.content.Intent;

/**
 * The ways of setting a wallpaper besides the ACTION_ATTACH_DATA chooser.
 */
public final class WallpaperCompat {

    /**
     * @return whether platforms before API level 9 use the chooser too; they set the photo
     *         directly instead
     */
    public static boolean useChooser() {
        return false;
    }

    /**
     * @return whether the platform's wallpaper picker is taken before setting the photo directly;
     *         it is not, as the picker offers the installed wallpapers rather than this photo
     */
    public static boolean hasAlternativeSetter() {
        return false;
    }

    /**
     * Opens the platform's wallpaper picker.
     */
    public static void openAlternativeSetter(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
