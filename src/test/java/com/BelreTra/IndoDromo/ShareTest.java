/*
 * Checks the Share item of a cell's long-press menu from end to end: the chooser, its send intent
 * and the content URI, back to the asset's bytes. Also checks that a URI naming no asset fails to
 * open.
 */
package com.BelreTra.IndoDromo;

import static com.BelreTra.IndoDromo.GalleryLaunchTest.assetBytes;
import static com.BelreTra.IndoDromo.GalleryLaunchTest.chooseFromMenu;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareHandsOnTheBytesOfThatPhoto() throws Exception {
        Gallery197006 activity = GalleryLaunchTest.launch();
        // Long-presses the second cell and picks the menu's second item, Share.
        chooseFromMenu(activity, 1, 1);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Opening the stream resolves the URI through its provider, so equal bytes show that it
        // names the second photo's asset, photo2.jpg.
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertArrayEquals(assetBytes("photo2.jpg"), in.readAllBytes());
        }
    }

    @Test(expected = FileNotFoundException.class)
    public void aUriNamingNoAssetIsNotFound() throws Exception {
        ContentResolver resolver = GalleryLaunchTest.launch().getContentResolver();
        // No asset exists at Gallery197006/none.jpg, so the open must end in
        // FileNotFoundException.
        resolver.openInputStream(Uri.parse("content://com.BelreTra.IndoDromo.provider.FileAssetProvider/Gallery197006/none.jpg"));
    }
}
