/*
 * Checks that tapping a grid cell starts the photo viewer with that cell's index, and that the
 * viewer then shows the full-size photo at that index.
 */
package com.BelreTra.IndoDromo;

import static com.BelreTra.IndoDromo.GalleryLaunchTest.COLOURS;
import static com.BelreTra.IndoDromo.GalleryLaunchTest.assertPhoto;
import static com.BelreTra.IndoDromo.GalleryLaunchTest.awaitImage;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {

    @Test
    public void tapOpensTheViewerAtThatPhoto() throws Exception {
        Gallery197006 gallery = GalleryLaunchTest.launch();
        ((View) GalleryLaunchTest.thumbnailAt(gallery, 1).getParent()).performClick();

        // The tap on the second cell must start Gallery197006_Content with index_position 1; the
        // default of -1 tells a missing extra apart from index 0.
        Intent started = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery197006_Content.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("index_position", -1));

        Gallery197006_Content viewer = Robolectric.buildActivity(Gallery197006_Content.class, started).setup().get();
        // The viewer's content view is a bare ImageView, the first child of android.R.id.content;
        // the full photo is 240 by 180, where its thumbnail is 60 by 45.
        ImageView photo = (ImageView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertPhoto(awaitImage(photo), 240, 180, COLOURS[1]);
    }
}
