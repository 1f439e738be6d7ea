/*
 * Loads a packaged asset into a string by copying it in 4096-byte chunks, and closes the stream in
 * every case. closeQuietly is the shared helper that swallows close failures.
 */
package com.prirato.sdk.core.device;

import android.content.Context;

import com.prirato.sdk.core.crypt.StringCrypt;
import com.prirato.sdk.core.util2.TaggedLogger;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;

public class AssetReader {
    // Returns what could be read, possibly an empty string when the asset cannot be opened.
    static public String readAsset(Context ctx, String assetName) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        BufferedInputStream bi = null;
        try {
            bi = new BufferedInputStream(ctx.getAssets().open(assetName));
            byte[] buf = new byte[4096];
            while (true) {
                int result = bi.read(buf);
                // read returns -1 at end of stream, and a 0 would also stop the loop.
                if (result <= 0) {
                    break;
                }
                bos.write(buf, 0, result);
            }
        } catch (Exception | Error ex) {
            TaggedLogger.error("", StringCrypt.decrypt("") + ex.getMessage());
        } finally {
            closeQuietly(bi);
        }
        // The bytes are decoded with the platform default charset, and after a mid-read failure
        // the bytes already copied are still returned.
        return bos.toString();
    }

    /**
     * Null is ignored and any failure from close is discarded, so this can run in a finally block
     * without masking an earlier exception.
     */
    static public void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception | Error err) {
        }
    }
}
