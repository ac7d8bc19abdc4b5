package com.BelreTra.IndoDromo;

/**
 * Handles a tap on a photo of a gallery.
 */
public interface PhotoListener {

    void openContentAt(int index);
}
