package com.BelreTra.IndoDromo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the app's decoded asset images in memory. An image that is not cached yet is decoded off
 * the main thread and handed to its listener on the main thread.
 */
public final class ImageCache {

    private static ImageCache instance;

    private final Context context;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ExecutorService decoder = Executors.newSingleThreadExecutor();

    /**
     * Decoded images by asset path, up to an eighth of the heap.
     */
    private final LruCache<String, BitmapDrawable> drawables =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String assetPath, BitmapDrawable drawable) {
                    return drawable.getBitmap().getByteCount();
                }
            };

    private ImageCache(Context context) {
        this.context = context;
    }

    /**
     * @return the cache of the app that the given context belongs to
     */
    public static synchronized ImageCache getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new ImageCache(app);
        }
        return instance;
    }

    /**
     * @return the cached image of the asset, or null when the image is still to be decoded; the
     *         listener then gets it once it is decoded
     */
    public BitmapDrawable loadDrawable(final String assetPath, final ThumbnailLoadListener listener) {
        BitmapDrawable cached = drawables.get(assetPath);
        if (cached != null) {
            return cached;
        }
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                final BitmapDrawable drawable = decode(assetPath);
                if (drawable != null) {
                    drawables.put(assetPath, drawable);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDrawableLoaded(drawable);
                        }
                    });
                }
            }
        });
        return null;
    }

    private BitmapDrawable decode(String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
