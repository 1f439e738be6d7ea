/*
 * Loads bitmaps from URLs into an ImageView, a callback, or both, with downloads run one at a time
 * on a single background thread. A request first checks memoryCache, then joins any download
 * already in flight for the same URL through pendingViews, and otherwise queues a new download.
 * Cache hits and finished downloads are handed back on the main thread by deliverBitmap. It sets
 * the image only if the view is still tagged with the requested URL.
 */
package com.prirato.sdk.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;
import android.widget.ImageView;

import com.prirato.sdk.core.adcallbacks.TextHelper;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.safedk.android.internal.partials.LottieNetworkBridge;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载器
 */

public class ImageLoader {
    public interface BitmapCallback {
        void onLoaded(Bitmap bitmap);
    }

    /**
     * One worker thread, so queued downloads run strictly in submission order.
     */
    public static ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Maps a URL to the view and callback waiting on its in-flight download; an entry exists only
     * from queueing until that download finishes.
     */
    public static Map<String, Pair<ImageView, BitmapCallback>> pendingViews = new ConcurrentHashMap<>();

    /**
     * One eighth of the maximum heap in bytes; sizeOf also counts bytes, so the units match. For a
     * 256 MB heap the cache holds up to 32 MB of bitmaps.
     */
    public static int maxCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
    public static LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(maxCacheSize) {
        @Override
        public int sizeOf(String key, Bitmap bitmap) {
            try {
                // If the size cannot be read, the bitmap counts as zero bytes.
                return bitmap.getByteCount();
            } catch (Exception e) {
                return 0;
            }
        }
    };

    public static void loadImageWithCallback(final ImageView imageView, final String url, final BitmapCallback callback) {
        // An empty URL answers the callback with null at once, on the calling thread, without
        // posting.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onLoaded(null);
            }
            return;
        }
        if (imageView != null) {
            // Tagging the view with the URL lets deliverBitmap skip a view that has since been
            // reused for a different URL.
            imageView.setTag(url);
        }
        final Bitmap cached = memoryCache.get(url);
        if (cached != null) {
            deliverBitmap(imageView, url, cached, callback);
            TaggedLogger.info(TextHelper.normalize(""), TextHelper.normalize(""));
            return;
        }
        // A duplicate request starts no second download; it only fills in a view or callback the
        // pending entry lacks. For example, preload(url) then loadImage(v, url) leaves (v, null)
        // pending, but a second callback is dropped if one is already waiting.
        if (pendingViews.containsKey(url)) {
            TaggedLogger.info(TextHelper.normalize(""), TextHelper.normalize(""));
            Pair<ImageView, BitmapCallback> prev = pendingViews.get(url);
            if (prev != null) {
                ImageView prevView = prev.first != null ? prev.first : imageView;
                BitmapCallback prevCb = prev.second != null ? prev.second : callback;
                pendingViews.put(url, new Pair<ImageView, BitmapCallback>(prevView, prevCb));
            }
            return;
        }
        pendingViews.put(url, new Pair<ImageView, BitmapCallback>(imageView, callback));
        executor.execute(new Runnable() {
            @Override
            public void run() {
                TaggedLogger.info(TextHelper.normalize(""), TextHelper.normalize(""));
                Bitmap bitmap = downloadBitmap(url);
                TaggedLogger.info(TextHelper.normalize(""), TextHelper.normalize(""));
                // Removed before delivery, so a request arriving afterwards starts fresh instead
                // of joining a finished download.
                Pair<ImageView, BitmapCallback> pair = pendingViews.remove(url);
                if (bitmap != null) {
                    memoryCache.put(url, bitmap);
                }
                // Falls back to this call's own view and callback when the pending entry is gone
                // or lacks them.
                ImageView view = imageView;
                BitmapCallback cb = callback;
                if (pair != null) {
                    if (pair.first != null) view = pair.first;
                    if (pair.second != null) cb = pair.second;
                }
                // A callback is notified even on failure and receives null; a view with no
                // callback is updated only when a bitmap arrived.
                if ((view != null && bitmap != null) || cb != null) {
                    showBitmap(view, url, bitmap, cb);
                }
            }
        });
    }

    public static Map getPendingViews() {
        return pendingViews;
    }

    public static LruCache getMemoryCache() {
        return memoryCache;
    }


    public static void showBitmap(final ImageView target, final String url, final Bitmap bitmap, final BitmapCallback callback) {
        deliverBitmap(target, url, bitmap, callback);
    }


    public static void loadImage(ImageView imageView, String url) {
        loadImageWithCallback(imageView, url, null);
    }


    public static void preload(String url) {
        loadImageWithCallback(null, url, null);
    }

    /**
     * Only a 6-second connect timeout is set. Any exception is printed and gives null, as does a
     * stream that BitmapFactory cannot decode.
     */
    public static Bitmap downloadBitmap(String urlString) {
        Bitmap bitmap = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urlString).openConnection();
            connection.setConnectTimeout(6000);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.connect();
            InputStream inputStream = LottieNetworkBridge.urlConnectionGetInputStream(connection);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void deliverBitmap(final ImageView target, final String url, final Bitmap bitmap, final BitmapCallback callback) {
        ThreadUtils.postToMain(new Runnable() {
            @Override
            public void run() {
                // The tag check skips recycled views that now show another URL.
                if (bitmap != null && target != null && TextUtils.equals((String) target.getTag(), url)) {
                    target.setImageBitmap(bitmap);
                }
                if (callback != null) {
                    callback.onLoaded(bitmap);
                }
                memoryCache.remove(url);
            }
        });
    }
}
