package com.BelreTra.IndoDromo;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * The photo viewer: shows the photo of Gallery197006 at the index that the intent's
 * "index_position" carries.
 */
public class Gallery197006_Content extends AndromoActivity {

    private ImageView photoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeActivity();

        int index = getIntent().getIntExtra("index_position", 0);
        String photoName = "Gallery197006/gallery_945299_811309_197006/"
                + getResources().getStringArray(R.array.Gallery197006_photo_files)[index];
        // As in the grid, the tag names the photo that the view waits for until it is loaded.
        photoView.setTag(photoName);
        BitmapDrawable drawable = ImageCache.getInstance(this)
                .loadDrawable(photoName, new ThumbnailLoadListener(photoView, photoName));
        if (drawable != null) {
            photoView.setImageDrawable(drawable);
            photoView.setTag(null);
        }
    }

    @Override
    protected final boolean usesDefaultLayout() { return false; }

    @Override
    public final String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected final String getScreenName() { return "Photo Content"; }

    @Override
    protected final String getActivityTitle() { return getString(R.string.Gallery197006_activity_title); }

    @Override
    protected final boolean isAdEnabled() { return false; }

    @Override
    protected final void setupContentView() {
        photoView = new ImageView(this);
        setContentView(photoView);
    }
}
