package com.prirato.sdk.core.util;

import android.content.Context;

import com.prirato.sdk.core.adcallbacks.TextHelper;
import com.prirato.sdk.core.util2.TaggedLogger;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;

public class AssetReader {

    public static String readAssetAsString(Context context, String assetName) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(context.getAssets().open(assetName));
            byte[] buffer = new byte[4096];
            int len;

            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (Exception | Error e) {
            TaggedLogger.error("", TextHelper.normalize("") + e.getMessage());
        } finally {
            closeQuietly(in);
        }

        return out.toString();
    }

    public static void closeQuietly(Closeable c) {
        if (c == null) return;

        try {
            c.close();
        } catch (Exception | Error ignored) {}
    }
}
