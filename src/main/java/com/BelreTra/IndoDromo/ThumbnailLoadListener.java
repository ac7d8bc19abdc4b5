package com.BelreTra.IndoDromo;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/**
 * Puts an image that ImageCache loaded into the view that waits for it. The view's tag names the
 * photo that it waits for, so a view recycled for another photo keeps out a late image.
 */
public class ThumbnailLoadListener {

    private final ImageView view;

    private final String photoName;

    public ThumbnailLoadListener(ImageView view, String photoName) {
        this.view = view;
        this.photoName = photoName;
    }

    public void onDrawableLoaded(BitmapDrawable drawable) {
        if (photoName.equals(view.getTag())) {
            view.setImageDrawable(drawable);
            view.setTag(null);
        }
    }
}
