package com.prirato.sdk.core.r3;

import androidx.annotation.NonNull;

import androidx.core.util.Preconditions;
import com.prirato.sdk.core.v2.Key;

import java.security.MessageDigest;

/**
 * A {@link Key} implementation that wraps an arbitrary {@link Object}; equality
 * and hash follow the object, and the digest uses its {@link Object#toString()}.
 */
public final class ObjectKey  implements Key {

    public final Object value;

    public ObjectKey(@NonNull Object value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return value.equals(other.value);
        }
        return false;
    }

    @Override
    public void updateDigest(@NonNull MessageDigest messageDigest) {
        messageDigest.update(value.toString().getBytes(Key.CHARSET));
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" +
                "object=" + value +
                '}';
    }
}
