/*
 * Asks a freshly created IdProvider for its id once, at construction, and then returns that stored
 * value on every getAndroidId call.
 */
package com.prirato.sdk.core.device;

import android.content.Context;

public class CachedIdProvider extends IdProvider {
    public String cachedId = null;

    @Override
    public String getAndroidId() {
        return cachedId;
    }

    public CachedIdProvider(Context ctx) {

        cachedId = IdProvider.create(ctx).getAndroidId();
    }
}
