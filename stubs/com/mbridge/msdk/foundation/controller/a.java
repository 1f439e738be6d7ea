// Stand-in for the Mintegral SDK (not served here): the SDK controller singleton. f() gives the context
// the SDK was initialised with; the SDK is never initialised here, so it is null.
package com.mbridge.msdk.foundation.controller;

import android.content.Context;

public final class a {
    private static final a INSTANCE = new a();

    private a() {
    }

    public static a d() {
        return INSTANCE;
    }

    public Context f() {
        return null;
    }
}
