/*
 * Reads an Android secure-settings value through the content resolver of a context kept in a
 * static field.
 */
package com.prirato.sdk.core.device;

import android.content.Context;
import android.provider.Settings;

import com.prirato.sdk.core.crypt.StringCrypt;

public abstract class IdProvider {

    public static Context appContext;

    public abstract String getAndroidId();

    /**
     * Every call overwrites the shared static context, so all providers read through the context
     * passed most recently.
     */
    public static IdProvider create(Context context) {
        appContext = context;
        return new DefaultIdProvider();
    }

    public static class DefaultIdProvider extends IdProvider {
        public DefaultIdProvider() {
        }

        @Override
        public String getAndroidId() {
            return Settings.Secure.getString(appContext.getContentResolver(), StringCrypt.decrypt(""));
        }
    }
}
