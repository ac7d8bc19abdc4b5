package com.BelreTra.IndoDromo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GalleryLaunchTest {

    static final String FOLDER = "Gallery197006/gallery_945299_811309_197006/";

    /** The solid colours of the bundled photos, in the order of the photo arrays */
    static final int[] COLOURS = {Color.rgb(200, 40, 40), Color.rgb(40, 160, 60), Color.rgb(40, 70, 200)};

    /** Starts the launcher activity that the manifest names, as a device's launcher does. */
    static Gallery197006 launch() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(main, 0).activityInfo.name;
        return (Gallery197006) Robolectric.buildActivity(Class.forName(name).asSubclass(Gallery197006.class), main)
                .setup().get();
    }

    /** Runs the main thread until the view's image has been loaded (its tag is cleared then). */
    static ImageView awaitImage(ImageView view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getTag() != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    static void assertPhoto(ImageView view, int width, int height, int colour) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
        int pixel = bitmap.getPixel(width / 2, height / 2);
        assertEquals(Color.red(colour), Color.red(pixel), 6);
        assertEquals(Color.green(colour), Color.green(pixel), 6);
        assertEquals(Color.blue(colour), Color.blue(pixel), 6);
    }

    static ImageView thumbnailAt(Gallery197006 activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.recycler);
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
    }

    static byte[] assetBytes(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(FOLDER + name)) {
            return in.readAllBytes();
        }
    }

    /** Long-presses the cell at the position and picks the menu item at the index. */
    static void chooseFromMenu(Gallery197006 activity, int position, int index) {
        ((View) thumbnailAt(activity, position).getParent()).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, index, index);
    }

    @Test
    public void launcherShowsEachPhotoInTheGrid() throws Exception {
        Gallery197006 activity = launch();
        System.out.println("Started " + activity.getClass().getSimpleName() + ": "
                + activity.getSupportActionBar().getTitle());

        assertEquals("Gallery", activity.getSupportActionBar().getTitle());
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // The default display is 320 x 470: a third of its smaller side is 106, and 320 / 106
        // rounds up to 4 columns
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertPhoto(awaitImage(thumbnailAt(activity, i)), 60, 45, COLOURS[i]);
        }
        assertFalse(activity.isAdEnabled());
    }

    @Test
    public void cachedImageComesBackAtOnce() throws Exception {
        Gallery197006 activity = launch();
        ImageView thumbnail = awaitImage(thumbnailAt(activity, 0));

        BitmapDrawable cached = ImageCache.getInstance(activity)
                .loadDrawable(FOLDER + "photo1_index.jpg", new ThumbnailLoadListener(new ImageView(activity), ""));
        assertNotNull(cached);
        assertSame(thumbnail.getDrawable(), cached);
    }

    @Test
    public void lateImageNeverLandsInAViewRecycledForAnotherPhoto() throws Exception {
        // Created only, so that no layout binds (and caches) any thumbnail first
        Gallery197006 activity = Robolectric.buildActivity(Gallery197006.class).create().get();
        Gallery197006.PhotoAdapter adapter = activity.adapter;
        RecyclerView.ViewHolder other = adapter.onCreateViewHolder(activity.recyclerView, 0);
        RecyclerView.ViewHolder recycled = adapter.onCreateViewHolder(activity.recyclerView, 0);
        adapter.onBindViewHolder(other, 1);
        awaitImage((ImageView) other.itemView.findViewById(R.id.thumbnail));

        adapter.onBindViewHolder(recycled, 0);
        // Recycled for the second photo, which is cached, before the first one is loaded
        adapter.onBindViewHolder(recycled, 1);
        // The third photo loads after the first, so the first has come once the third is shown
        adapter.onBindViewHolder(other, 2);
        awaitImage((ImageView) other.itemView.findViewById(R.id.thumbnail));

        assertPhoto((ImageView) recycled.itemView.findViewById(R.id.thumbnail), 60, 45, COLOURS[1]);
    }
}
