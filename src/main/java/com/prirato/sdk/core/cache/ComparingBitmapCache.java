/*
 * Wraps another BitmapCache so that each write first evicts one existing key that the comparator
 * treats as equal to the new key, and then stores the bitmap under the new key. Reads, key listing
 * and removal pass straight through to the delegate.
 */
package com.prirato.sdk.core.cache;

import android.graphics.Bitmap;

import com.prirato.sdk.core.memory.BitmapCache;

import java.util.Collection;
import java.util.Comparator;

/**
 * 定义自定义缓存
 */
public class ComparingBitmapCache implements BitmapCache {

    /**
     * 写入时，先移除与新 key 比较相等的已有 key
     */
    public final BitmapCache delegate;
    /**
     * A result of 0 from compare(newKey, existingKey) marks the existing key for eviction. The new
     * key is always passed as the first argument.
     */
    public final Comparator<String> keyComparator;

    public ComparingBitmapCache(BitmapCache delegate, Comparator<String> keyComparator) {
        this.delegate = delegate;
        this.keyComparator = keyComparator;
    }

    /**
     * The scan and the eviction run while holding the delegate object's monitor. The put that
     * follows is made after that monitor is released.
     */
    @Override
    public boolean put(String key, Bitmap bitmap) {
        // 移除缓存中与 key 比较相等的第一个 key，再写入
        synchronized (delegate) {
            String selectedKey = null;
            for (String existingKey : delegate.keys()) {
                if (keyComparator.compare(key, existingKey) == 0) {
                    selectedKey = existingKey;
                    // Only the first match in the delegate's key order is removed. Any other
                    // stored keys that also compare equal to the new key stay in the cache.
                    break;
                }
            }
            if (selectedKey != null) {
                delegate.remove(selectedKey);
            }
        }
        // When no stored key matches, this is an ordinary put. The result is whatever the delegate
        // reports for the write.
        return delegate.put(key, bitmap);
    }

    @Override
    public Bitmap get(String key) {
        return delegate.get(key);
    }

    @Override
    public Collection<String> keys() {
        return delegate.keys();
    }

    @Override
    public Bitmap remove(String key) {
        return delegate.remove(key);
    }
}
