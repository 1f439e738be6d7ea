// Stand-in for the Satori event SDK's config (not served here): holds the application it was built for.
package com.satori.sdk.io.event.core.openapi;

import android.app.Application;

public final class EventIoConfig {
    private final Application application;

    private EventIoConfig(Application application) {
        this.application = application;
    }

    public static final class Builder {
        private final Application application;

        Builder(Application application) {
            this.application = application;
        }

        public EventIoConfig build() {
            return new EventIoConfig(application);
        }
    }
}
