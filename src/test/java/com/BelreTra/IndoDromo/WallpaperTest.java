/*
 * Tests the wallpaper path of the long-press menu. It covers the menu's items and ids and the copy
 * of the photo into shared Pictures storage. It also checks the media scan broadcast, the
 * ACTION_ATTACH_DATA chooser for the copy's MediaStore row, the storage permission request with
 * its rationale dialog, and setting the wallpaper directly when no app takes the chooser. The
 * @Before method runs before each test, so each test starts with Pictures under the storage root
 * and a MediaStore that finds files by path. assertCopiedAndOffered holds the checks that the
 * granted and the late-granted cases share.
 */
package com.BelreTra.IndoDromo;

import static com.BelreTra.IndoDromo.GalleryLaunchTest.assetBytes;
import static com.BelreTra.IndoDromo.GalleryLaunchTest.chooseFromMenu;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * Tests grant this permission through the application shadow, or leave it out so the app has
     * to request it.
     */
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Robolectric's own MediaStore provider, kept before it is replaced so the replacement can
     * pass inserts and queries on to it.
     */
    private ContentProvider mediaStore;

    /**
     * Lays out shared storage as a device does (Pictures under the storage root) and has MediaStore
     * answer a lookup by path as a device's does. The host's MediaStore gives each row a _data of
     * its own making, so a lookup by path goes by relative_path and _display_name; and nothing
     * plays the media scanner, so a file there is indexed when it is looked up.
     */
    @Before
    public void indexSharedStorageByPath() {
        // Makes the public directories resolve under the external storage root, which folderOf
        // relativizes against.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        mediaStore = ShadowContentResolver.getProvider(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
                // The first selection argument is taken as the file's absolute path; the selection
                // string itself is not read.
                File file = new File(args[0]);
                // Does the media scanner's work on the first lookup; the rowOf check keeps a file
                // that exists at one row however often it is looked up.
                if (file.exists() && rowOf(file) == null) {
                    ContentValues scanned = new ContentValues();
                    scanned.put(MediaStore.MediaColumns.RELATIVE_PATH, folderOf(file));
                    scanned.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
                    mediaStore.insert(uri, scanned);
                }
                // A file that does not exist is not inserted, so its cursor has a row only if one
                // was inserted earlier.
                return lookUp(file, projection);
            }

            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return null; }
            // Rows that the app inserts through this authority land in the kept provider, so rowOf
            // finds them too.
            @Override public Uri insert(Uri uri, ContentValues values) { return mediaStore.insert(uri, values); }
            @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    private static String folderOf(File file) {
        // For a file in Pictures/x under the storage root this gives Pictures/x/; the insert in
        // query and lookUp both use this same form, so they match.
        return Environment.getExternalStorageDirectory().toPath().relativize(file.getParentFile().toPath()) + "/";
    }

    private Cursor lookUp(File file, String[] projection) {
        // Matches on folder and display name together, since a row's _data is not the file's path.
        return mediaStore.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.MediaColumns.RELATIVE_PATH + "=? AND " + MediaStore.MediaColumns.DISPLAY_NAME + "=?",
                new String[]{folderOf(file), file.getName()}, null);
    }

    /** @return the MediaStore row of the file, or null */
    private Uri rowOf(File file) {
        // Only _ID is needed to build the row's content URI.
        Cursor row = lookUp(file, new String[]{MediaStore.MediaColumns._ID});
        // moveToFirst is false on an empty cursor, which is how a missing row becomes null;
        // otherwise the id becomes the last segment of the images collection URI.
        return row.moveToFirst() ? Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getString(0)) : null;
    }

    /** Checks the copy's bytes, its scan and the ACTION_ATTACH_DATA chooser for its MediaStore row. */
    private void assertCopiedAndOffered(Gallery197006 activity, String copyName) throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder's name is not fixed here: the copy is looked for in the first entry under
        // Pictures, so Pictures is expected to hold only the folder the app writes into.
        File copy = new File(pictures.listFiles()[0], copyName);
        assertArrayEquals(assetBytes("photo2.jpg"), Files.readAllBytes(copy.toPath()));

        // The last broadcast sent must be the media scan for the copy's absolute path.
        Intent scan = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(copy.getAbsolutePath(), scan.getData().getPath());

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The chooser's data must be the copy's MediaStore row, as rowOf finds it.
        assertEquals(rowOf(copy), attach.getData());
        assertEquals("image/*", attach.getType());
        // Masks the flags so that only the read and write grants are compared, whatever other
        // flags are set.
        int grants = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        assertEquals(grants, attach.getFlags() & grants);
    }

    @Test
    public void longPressOffersWallpaperAndShareForThatCell() throws Exception {
        Gallery197006 activity = GalleryLaunchTest.launch();
        // The pick only has to open the menu; its items are then read from the latest alert
        // dialog.
        chooseFromMenu(activity, 2, 1);
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());

        assertEquals("Photo options", menu.getTitle());
        MenuItem wallpaper = (MenuItem) menu.getAdapter().getItem(0);
        MenuItem share = (MenuItem) menu.getAdapter().getItem(1);
        assertEquals("Set as wallpaper", wallpaper.getTitle());
        // Both items use item id 2 and differ only by group: 1 for wallpaper and 3 for share.
        assertEquals(1, wallpaper.getGroupId());
        assertEquals(2, wallpaper.getItemId());
        assertEquals("Share", share.getTitle());
        assertEquals(3, share.getGroupId());
        assertEquals(2, share.getItemId());
    }

    @Test
    public void wallpaperCopiesThePhotoAndOffersItsMediaStoreRow() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        Gallery197006 activity = GalleryLaunchTest.launch();

        // Item 0 is Set as wallpaper; the second photo must be copied as wallpaper.jpg.
        chooseFromMenu(activity, 1, 0);
        assertCopiedAndOffered(activity, "wallpaper.jpg");

        // A second run on the same photo expects wallpaper1.jpg, since wallpaper.jpg is already
        // there.
        chooseFromMenu(activity, 1, 0);
        assertCopiedAndOffered(activity, "wallpaper1.jpg");
    }

    @Test
    public void withoutPermissionWallpaperAsksForItAndGoesOnOnlyOnceGranted() throws Exception {
        Gallery197006 activity = GalleryLaunchTest.launch();

        chooseFromMenu(activity, 1, 0);
        // Without the permission the app must request it with code 2, which both results below
        // carry.
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Clears earlier started activities, so the null check below sees only what the denial
        // starts.
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial must start nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(app).grantPermissions(STORAGE);
        // The permission is already held when this granted result arrives, so the pending copy and
        // the chooser must follow.
        activity.onRequestPermissionsResult(2, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertCopiedAndOffered(activity, "wallpaper.jpg");
    }

    @Test
    public void rationaleDialogAsksForThePermissionOnItsPositiveButton() throws Exception {
        Gallery197006 activity = GalleryLaunchTest.launch();
        // Makes the app show its rationale before asking.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);

        chooseFromMenu(activity, 1, 0);
        // No request may happen yet: the rationale dialog with the file_save_permission_request
        // text comes first.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.file_save_permission_request),
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());

        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog delivers its button click through the main looper, so idling it lets the
        // permission request happen.
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void withNoAppForTheChooserTheWallpaperIsSetDirectlyAndToldOnce() throws Exception {
        shadowOf(app).grantPermissions(STORAGE, "android.permission.SET_WALLPAPER");
        Gallery197006 activity = GalleryLaunchTest.launch();
        // From here on, startActivity fails for any intent that no installed activity resolves,
        // and that includes the chooser here.
        shadowOf(app).checkActivities(true);

        chooseFromMenu(activity, 1, 0);
        // The wallpaper must be set directly through WallpaperManager, whose shadow keeps the
        // system wallpaper's bitmap.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        // The broadcasts are delivered through the main looper, so idling it delivers both.
        shadowOf(activity.getMainLooper()).idle();
        // Two change broadcasts must give exactly one success toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.wallpaper_set_successfully)));
    }
}
