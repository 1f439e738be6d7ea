/*
 * Picks an ad scene name: the listener's own scene when it returns a non-empty one, otherwise a
 * fallback string from StringDecoder.
 */
package com.prirato.sdk.core.common;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.prirato.sdk.core.codec.StringDecoder;

public final class AdSceneResolver {
    
    public static String resolveScene(@Nullable final AdListener listener) {
        String scene = null;
        if (listener != null) {
            scene = listener.onAdScene();
        }
        
        // A null listener and a null or empty scene from the listener both end up with the
        // fallback.
        if (TextUtils.isEmpty(scene)) {
            return StringDecoder.decode("");
        }
        
        return scene;
    }
}
