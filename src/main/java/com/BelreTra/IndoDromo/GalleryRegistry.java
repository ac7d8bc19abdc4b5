package com.BelreTra.IndoDromo;

import android.content.Context;

/**
 * Tells which gallery a screen shows.
 */
public final class GalleryRegistry {

    /**
     * @return the id that the screen's class name carries, 197006 for Gallery197006, or -1
     */
    public static int getGalleryId(Context context) {
        String digits = context.getClass().getSimpleName().replaceAll("\\D", "");
        return digits.isEmpty() ? -1 : Integer.parseInt(digits);
    }
}
