/*
 * Reads two cache metadata entries: a redirect URI under exo_redir and a content length under
 * exo_len.
 */
package com.prirato.sdk.core.cache2;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.cache.ContentMetadata;

public final class CacheContentMetadataUtil {
    @Nullable
    public static Uri getRedirectUri(ContentMetadata metadata) {
        // A missing entry gives null instead of a parsed Uri.
        String uriString = metadata.get("exo_redir", (String) null);
        return uriString == null ? null : Uri.parse(uriString);
    }

    public static long getContentLength(ContentMetadata metadata) {
        // Gives -1 when no length is recorded.
        return metadata.get("exo_len", -1L);
    }
}
