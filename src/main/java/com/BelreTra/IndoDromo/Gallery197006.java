package com.BelreTra.IndoDromo;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Shows the bundled photos of this gallery as a grid of thumbnails. A tap opens the photo viewer
 * at that index, and a long press offers setting the photo as wallpaper or sharing it.
 */
public class Gallery197006 extends AndromoActivity implements PhotoListener {

    // Inner Classes

    public static final class PhotoAdapter extends RecyclerView.Adapter {

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener,
                View.OnCreateContextMenuListener {

            /**
             * The listener which provides the event handling behavior
             * for the sub-views within each item view
             *
             * @see PhotoListener
             */
            private PhotoListener listener;

            ImageView thumbnail = null;

            public PhotoViewHolder(View view, int size, PhotoListener listener) {
                super(view);

                this.listener = listener;
                view.setOnClickListener(this);
                // The long-press menu is attached only when at least one of its options is
                // enabled, so an empty menu is never shown.
                if (Gallery197006.showWallpaper || Gallery197006.showShare) {
                    view.setOnCreateContextMenuListener(this);
                }

                thumbnail = view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Cells are square, sized to the column width computed in onCreate.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                    thumbnail.setLayoutParams(params);
                }
            }

            @Override
            public final void onClick(View view) {
                if (listener != null) {
                    int pos = getAdapterPosition();
                    listener.openContentAt(pos);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
                int pos = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if (Gallery197006.showWallpaper) {
                    // The menu item id carries the adapter position and the group id carries the
                    // action. onContextItemSelected reads them back in that order, so both values
                    // must keep these roles.
                    menu.add(GROUP_WALLPAPER, pos, 0, R.string.photo_context_menu_wallpaper);
                }
                if (Gallery197006.showShare) {
                    menu.add(GROUP_SHARE, pos, 0, R.string.photo_context_menu_share);
                }
            }
        }

        /**
         * The ImageCache object used to store and retrieve images.
         *
         * @see ImageCache
         */
        private ImageCache imageCache = null;

        /**
         * The LayoutInflater object used to inflate views for the recycler view.
         *
         * @see RecyclerView
         */
        private final LayoutInflater inflater;
        int arrayResId = R.array.Gallery197006_photo_index_files;

        /**
         * A reference to the Resources object used to obtain values from XML files.
         *
         * @see Resources
         */
        Resources resources;

        String[] photoFiles;
        private int size;

        /**
         * The listener which provides the event handling behavior for whenever
         * an item within the RecyclerView is selected.
         *
         * @see PhotoListener
         * @see PhotoViewHolder
         * @see RecyclerView
         */
        private PhotoListener listener;

        public PhotoAdapter(Context context, int size, PhotoListener listener) {
            inflater = LayoutInflater.from(context);
            imageCache = ImageCache.getInstance(context);
            resources = context.getResources();

            // The file list is read once, so the item count is fixed for the life of the adapter.
            photoFiles = resources.getStringArray(arrayResId);
            this.size = size;

            this.listener = listener;
        }

        @Override
        public final int getItemCount() {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;

            if (holder != null && holder.thumbnail != null) {
                // This path uses the photo_index_files array, while getPhotoPath uses photo_files
                // with the same folder prefix. The two arrays must list photos in the same order,
                // because a thumbnail's position selects the full photo.
                String photoName = "Gallery197006/gallery_945299_811309_197006/" + photoFiles[position];

                ThumbnailLoadListener listener = new ThumbnailLoadListener(holder.thumbnail, photoName);
                // The tag records which photo this recycled view is waiting for. It is cleared
                // when the cache returns a drawable at once.
                holder.thumbnail.setTag(photoName);
                BitmapDrawable drawable = imageCache.loadDrawable(photoName, listener);
                if (drawable != null) {
                    holder.thumbnail.setImageDrawable(drawable);
                    holder.thumbnail.setTag(null);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            View view = inflater.inflate(R.layout.index_grid_entry, viewGroup, false);
            return new PhotoViewHolder(view, size, listener);
        }

    }

    /**
     * A custom-defined BroadcastReceiver used to listen to and respond to
     * changes to the active wallpaper
     *
     * @see BroadcastReceiver
     */
    private final class WallpaperChangedReceiver extends BroadcastReceiver {

        @Override
        public final void onReceive(Context context, Intent intent) {
            // The receiver hears every wallpaper change on the device. It shows the toast only for
            // a change this activity started, and clearing the flag limits it to one toast per
            // request.
            if (wallpaperPending == true) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }


    // Constants

    private static final int GROUP_WALLPAPER = Menu.FIRST;
    private static final int GROUP_SHARE = 3;


    // Member Variables

	/**
	 * Helper used to decide whether ads are shown for this activity.
	 *
	 * @see AndromoActivity.AdSettings
	 */
    private static AndromoActivity.AdSettings adSettings = new AndromoActivity.AdSettings();

	/**
	 * A static boolean that enables or disables the wallpaper option for this activity.
	 *
	 * @see com.BelreTra.IndoDromo.Gallery197006
	 */
    private static boolean showWallpaper = !WallpaperPolicy.isDisabled();

    /**
	 * A static boolean that enables or disables the share option for this activity.
	 *
	 * @see com.BelreTra.IndoDromo.Gallery197006
	 */
    private static boolean showShare = true;

    protected RecyclerView recyclerView;

    protected RecyclerView.LayoutManager layoutManager;

    PhotoAdapter adapter;

    /**
     * An integer value that identifies this gallery.
     */
    int galleryId = -1;

    /**
     * An integer that stores the last selected index of this photo activity.
     */
    private int lastIndex = -1;

    /**
     * Whether a wallpaper change started by this activity is pending.
     */
    private boolean wallpaperPending = false;

    /**
     * A custom-defined BroadcastReceiver used to listen to and respond to
     * changes to the active wallpaper
     *
     * @see com.BelreTra.IndoDromo.Gallery197006.WallpaperChangedReceiver
     * @see BroadcastReceiver
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();

	/**
	 * The width in which each column of this grid layout will be assigned.
	 */
	private int columnWidth = 0;

	/**
	 * The number of columns to be displayed for this grid layout.
	 */
	private int columnCount = 0;

	/**
	 * The type of layout currently used: 0 for a list, 1 for a grid.
	 */
	private int layoutType = 1;


	// State of a wallpaper request waiting for the storage permission
    private int pendingPosition;
    int permissionRequestCode;

	private Uri copyPhotoToPictures(int position, boolean isWallpaper) {
		String photoName = getPhotoPath(position);
		if (photoName != "") {
			Uri data = Uri.parse(photoName);
			String fileExtension = "", fileName = "", fileUrl = null;
			File newFile = null;
			Uri fileUri = null;
			if (data != null) {
				fileName = data.getLastPathSegment();
				// The file name must contain a dot. The extension keeps the dot, so "a.jpg" gives
				// ".jpg".
				fileExtension = fileName.substring(fileName.lastIndexOf("."));
				if (isWallpaper) {
					if (fileName != null && !"".equals(fileName)) {
						fileExtension = fileName.substring(fileName.lastIndexOf("."));
						// Wallpaper copies take the fixed base name "wallpaper" and keep the
						// original extension. uniqueFileUrl then numbers repeats, giving
						// wallpaper.jpg, wallpaper1.jpg and so on.
						fileName = "wallpaper";
					} else {
						fileName = "wallpaper";
						fileExtension = ".jpg";
					}
				} else {
					if (fileName != null && !"".equals(fileName)) {
					} else {
						fileName = "image";
						fileExtension = ".jpg";
					}
				}
				File folder = null;
				// getExternalStoragePublicDirectory exists from API level 8. Older platforms build
				// the same Pictures path by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Cute Avocado Wallpaper HD");
				} else {
					folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Cute Avocado Wallpaper HD");
				}
				if (!folder.exists()) {
					folder.mkdirs();
				}
				String fileParent = folder.getAbsolutePath();
				if (fileParent != null) {
					fileUrl = uniqueFileUrl(fileParent, fileName, fileExtension);
				}
				if (fileUrl != null) {
					fileUri = Uri.parse(fileUrl);
					if (fileUri != null) {
						String filePathName = fileUri.getPath();
						newFile = new File(filePathName);
					}
				}
				if (newFile != null) {
					try {
						// openFd only works for assets stored uncompressed in the APK; otherwise
						// it throws an IOException. That exception, like a failed write, is caught
						// here: the partial copy is deleted and the method returns null.
						AssetFileDescriptor afd = getResources().getAssets().openFd(photoName);
						copyAsset(afd, newFile);

						// The scan broadcast lets MediaStore index the new file. setAsWallpaper
						// looks the file up there by path.
						Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
						sendBroadcast(mediaScanIntent);
					} catch (IOException e) {
						e.printStackTrace();
						newFile.delete();
						fileUri = null;
					}
				}
			}
			// This is null when no file URL could be built or the copy failed. An empty photo path
			// returns null below.
			return fileUri;
		} else {
			return null;
		}
	}

	private static String uniqueFileUrl(String path, String fileName, String fileExtension) {
		int i = 0;
		String newFileName = fileName + fileExtension;
		File file = new File(path, newFileName);
		while (file.exists()) {
			i++;
			newFileName = fileName + i + fileExtension;
			file = new File(path, newFileName);
		}
		return "file://" + path + File.separator + newFileName;
	}

	/**
	 * Copies the asset behind the given descriptor into the given file.
	 */
	private static void copyAsset(AssetFileDescriptor descriptor, File file) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		try {
			// Copies in 8 KB chunks. A read of -1 marks the end of the asset.
			byte[] buffer = new byte[8192];
			in = new BufferedInputStream(descriptor.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(file));
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closing the buffered output stream flushes its last bytes. An exception there is
			// rethrown, so the caller does not treat a partial file as complete.
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

    /**
     * Given the position of the clicked thumbnail in the PhotoAdapter array,
     * this method returns the URI String to the photograph at the same position.
     *
     * @return the String representation of the URI to a photograph, or the empty string if
     *         the given position does not have a photo associated with it
     */
    private String getPhotoPath(int position) {
        Resources res = getResources();
        String[] photoFiles = res.getStringArray(R.array.Gallery197006_photo_files);
        // The position must be less than the array length; a larger one throws
        // ArrayIndexOutOfBoundsException. An empty entry means the position has no photo.
        if (!"".equals(photoFiles[position])) {
            String photoUri = "Gallery197006/gallery_945299_811309_197006/" + photoFiles[position];
            return photoUri;
        } else {
            return "";
        }
    }

    /**
     * Sets the photo given at the position to be the new wallpaper.
     *
     * @param position  the index in the preview container of the photo to set to the wallpaper
     */
    private void setAsWallpaper(int position) {
        if (showWallpaper == false) {
            return;
        }

        // Set the wallpaper directly on old platforms without a chooser
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperCompat.useChooser()) {
            String photoName = getPhotoPath(position);
            if (photoName != "") {
                try {
                    // The flag is raised so the ACTION_WALLPAPER_CHANGED receiver shows the
                    // success toast. It is reset on failure so that a later, unrelated wallpaper
                    // change does not show the toast.
                    wallpaperPending = true;
                    InputStream is = getResources().getAssets().open(photoName);
                    try {
                        WallpaperManager.getInstance(this).setStream(is);
                    } finally {
                        is.close();
                    }

                    // Track whenever a wallpaper image has been set
                    Analytics.trackEvent("Photo", "Set as wallpaper", photoName);
                    Analytics.trackEvent("Photo", "Set as wallpaper");
                } catch (IOException ioe) {
                    wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
            return;
        }

        // Try using the standard set wallpaper Intent if it is supported
        if (showWallpaper == false) {
            return;
        }
        String photoName = getPhotoPath(position);
        if (photoName != "") {
            // showWallpaper is true at this point, so the copy is saved under the "wallpaper" base
            // name.
            Uri photoUri = copyPhotoToPictures(position, showWallpaper);
            if (photoUri == null) {
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                return;
            }
            File wallpaperFile = new File(photoUri.getPath());

            // See if any cursor for that filename already exists
            Uri imageUri = null;
            String filePath;
            if (wallpaperFile != null) {
                filePath = wallpaperFile.getAbsolutePath();
                // An existing MediaStore row for the same path is reused. Otherwise a row is
                // inserted, so the chooser always gets a content URI that the receiving app can
                // read with the granted permission.
                Cursor cursor = getContentResolver().query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{ MediaStore.MediaColumns._ID },
                        MediaStore.MediaColumns.DATA+"=? ",
                        new String[]{ filePath }, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    imageUri = Uri.withAppendedPath(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            String.valueOf(id));
                } else {
                    // A row is inserted only if the copy exists on disk. Otherwise imageUri stays
                    // null and no chooser is shown.
                    if (wallpaperFile.exists()) {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DATA, filePath);
                        imageUri = getContentResolver().insert(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }

                if (imageUri != null) {
                    Intent intent = new Intent(
                            Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(imageUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                    Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                    // NEW_TASK lets the chooser start as its own task.
                    chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    // Track whenever a wallpaper image has been set
                    Analytics.trackEvent("Photo", "Set picture as", photoName);
                    Analytics.trackEvent("Photo", "Set picture as");
                    try {
                        startActivity(chooserIntent);
                    } catch (ActivityNotFoundException e) {
	                    // This fallback runs only when no app handles ACTION_ATTACH_DATA. It tries
	                    // an alternative setter first, then sets the wallpaper directly from the
	                    // asset.
	                    if (WallpaperCompat.hasAlternativeSetter()) {
                            WallpaperCompat.openAlternativeSetter(this);
                        } else {
                            try {
		                        if (photoName != "") {
			                        if (photoName != null) {
				                        wallpaperPending = true;
				                        InputStream is = getResources().getAssets().open(photoName);
				                        try {
					                        WallpaperManager.getInstance(this).setStream(is);
				                        } finally {
					                        is.close();
				                        }

				                        // Track whenever a wallpaper image has been set
				                        Analytics.trackEvent("Photo", "Set as wallpaper", photoName);
				                        Analytics.trackEvent("Photo", "Set as wallpaper");
		                            }
		                        }
		                    } catch (IOException ioe) {
			                    wallpaperPending = false;
			                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            } catch (NullPointerException npe) { }
		                }
                    }
                }
            }
        }
    }

    @Override
    public final void openContentAt(int index) {
        try {
            // The content activity is looked up by name. If the class is absent, the tap does
            // nothing.
            Class<?> cls = Class.forName("com.BelreTra.IndoDromo.Gallery197006_Content");

            Intent intent = new Intent(this, cls);
            // CLEAR_TOP brings back an existing content activity and closes any activities above
            // it, instead of stacking a new copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("index_position", index);

            // Launch the intent
	        ActivityLauncher.start(this, intent);
        } catch (ClassNotFoundException e) {  }
    }


    @Override
    protected final boolean usesDefaultLayout() { return false; }

    @Override
    public final String[] getActivityClasses() {
        Resources res = getResources();
        return res.getStringArray(R.array.activity_000_classes);
    }

	@Override
    protected final String getScreenName() { return "Photo Index"; }

    @Override
    protected final String getActivityTitle() { return getString(R.string.Gallery197006_activity_title); }

	@Override
	protected final boolean isAdEnabled() { return adSettings.isEnabled(this, "none"); }

	@Override
	protected final void setupContentView() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public final void setupAds() {
		super.setupAds();
		LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
		ContentAdLoader.load(this, contentAdLayout);
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Obtain the position of the photo
        int position = item.getItemId();
        // getAdapterPosition returns NO_POSITION when the holder is no longer bound to a row. Such
        // an item falls through to the superclass.
        if (position != RecyclerView.NO_POSITION) {
            // Check the option that was selected
            switch (item.getGroupId()) {
                case GROUP_WALLPAPER:
                    if (showWallpaper) {
                        // The position and request code are stored in fields so
                        // onRequestPermissionsResult can resume the same request. Its case 2
                        // matches this code.
                        permissionRequestCode = 2;
                        pendingPosition = position;
                        if (ContextCompat.checkSelfPermission(this,
                                "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener dialogListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Any answer other than the positive button ends the
                                        // request without asking for the permission.
                                        if (which != DialogInterface.BUTTON_POSITIVE) {
                                            return;
                                        }
                                        ActivityCompat.requestPermissions(Gallery197006.this,
                                                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},
                                                permissionRequestCode);
                                    }
                                };
                                new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, dialogListener).setNegativeButton(android.R.string.cancel, dialogListener).create().show();
                                // The wallpaper is set later in onRequestPermissionsResult, and
                                // only if the permission is granted.
                                return true;
                            }
                            ActivityCompat.requestPermissions(this,
                                    new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 2);
                            return true;
                        }
                        setAsWallpaper(pendingPosition);
                    }
                    break;
                // Group 2 matches neither GROUP_WALLPAPER (Menu.FIRST, which is 1) nor GROUP_SHARE
                // (3), so it is consumed without any action.
                case 2:
                    break;
                case GROUP_SHARE:
                    if (showShare) {
                        Intent chooserIntent = null;
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");
                        String photoName = getPhotoPath(position);
                        if (photoName != "") {
                            // The asset path is appended to the provider authority, so the
                            // receiving app reads the photo through FileAssetProvider and no copy
                            // is written. The type is always image/jpeg, whatever the file
                            // extension.
                            shareIntent.putExtra(Intent.EXTRA_STREAM,
                                    Uri.parse("content://com.BelreTra.IndoDromo.provider.FileAssetProvider/"
                                    + photoName));
                            chooserIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                        }
                        if (chooserIntent != null) {
                            startActivity(chooserIntent);
                            return true;
                        }
                    }
                    break;
                default:
                    return super.onContextItemSelected(item);
            }
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Register the wallpaper change receiver
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered in onCreate and unregistered in onDestroy. The two calls must stay paired,
        // because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        registerReceiver(wallpaperReceiver, filter);

        // Determine the gallery id if it is not known yet
        if (galleryId == -1) {
            // -1 marks the gallery id as unknown, so it is looked up only once per instance.
            galleryId = GalleryRegistry.getGalleryId(this);
        }

	    initializeActivity();

        // Obtain the recycler view
        recyclerView = findViewById(R.id.recycler);

	    if (recyclerView != null) {
		    // Use the display size to determine the number of columns to display
		    WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		    Display display = wm.getDefaultDisplay();

		    // Set the height and width of a cell; set height as maximum container height
		    columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);

		    // Obtain the number of columns per row for the container depending on the orientation
		    columnCount = display.getWidth() / columnWidth;
		    double total = (double) display.getWidth() / columnWidth;
		    // Rounding the count up keeps cells no wider than the first estimate. In the landscape
		    // example 5.33 becomes 6 columns, so the width becomes 1920 / 6 = 320.
		    if (columnCount < total) {
			    columnCount = columnCount + 1;
		    }

		    // Recalculate the column height and width
		    columnWidth = display.getWidth() / columnCount;

		    // Initialize the layout
		    recyclerView.setHasFixedSize(true);
            switch (layoutType) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }
            recyclerView.setLayoutManager(layoutManager);

		    // Initialize the array adapter to display the thumbnails and a click listener
		    adapter = new PhotoAdapter(this, columnWidth, this);

	        // Add a spacing decorator to space the boxes out a little more
	        if (layoutType == 1) {
		        // Spacing is added only to the grid layout; list layouts get none.
		        RecyclerView.ItemDecoration decoration = new SpacingItemDecoration(this, 4.0f);
		        recyclerView.addItemDecoration(decoration);
	        }

		    // Apply the adapter to the RecyclerView
		    recyclerView.setAdapter(adapter);
	    }

	    LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
	    ContentAdLoader.load(this, contentAdLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // De-register the wallpaper change receiver
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 2: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission is granted; continue setting the wallpaper
                    setAsWallpaper(pendingPosition);
                }
                return;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

}
