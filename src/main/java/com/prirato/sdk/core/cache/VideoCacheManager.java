package com.prirato.sdk.core.cache;

import android.content.Context;
import android.text.TextUtils;

import com.prirato.sdk.core.util2.TaggedLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Ad videos on disk, one file per URL under the cache dir. A video that is not cached yet is
 * streamed from its URL and downloaded in the background for the next play.
 */
public class VideoCacheManager {
    public static final VideoCacheManager instance = new VideoCacheManager();

    public final Set<String> downloading = Collections.synchronizedSet(new HashSet<String>());

    public static VideoCacheManager getInstance() {
        return instance;
    }

    public final File getFile(Context context, String url) {
        File dir = new File(context.getCacheDir(), "nath_video");
        return new File(dir, UUID.nameUUIDFromBytes(url.getBytes()).toString());
    }

    public boolean isCached(Context context, String url) {
        return !TextUtils.isEmpty(url) && getFile(context, url).exists();
    }

    /** The cached file's path, else the URL itself (and a background download starts). */
    public String getVideoPath(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        File file = getFile(context, url);
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        download(url, file);
        return url;
    }

    /**
     * One thread per URL, at most one at a time. Writes to a .tmp file first, so a broken download
     * never counts as cached.
     */
    public final void download(final String url, final File file) {
        if (!downloading.add(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File tmp = new File(file.getPath() + ".tmp");
                HttpURLConnection conn = null;
                try {
                    file.getParentFile().mkdirs();
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        return;
                    }
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    tmp.renameTo(file);
                } catch (Exception e) {
                    TaggedLogger.info("nath", "video cache failed: " + e);
                    tmp.delete();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    downloading.remove(url);
                }
            }
        }).start();
    }
}
