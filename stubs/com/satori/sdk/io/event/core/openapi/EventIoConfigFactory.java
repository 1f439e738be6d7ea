// Stand-in for the Satori event SDK's config factory (not served here): makes a builder for an application's config.
package com.satori.sdk.io.event.core.openapi;

import android.app.Application;

public final class EventIoConfigFactory {
    private EventIoConfigFactory() {
    }

    public static EventIoConfig.Builder toBuilder(Application application) {
        return new EventIoConfig.Builder(application);
    }
}
