// Stand-in for the Satori event SDK's holder (not served here): fire() only marks the holder started; there is no server to report to.
package com.satori.sdk.io.event.core.openapi;

public final class EventIoHolder {
    private final EventIoConfig config;
    private boolean fired;

    private EventIoHolder(EventIoConfig config) {
        this.config = config;
    }

    public static EventIoHolder createHolder(EventIoConfig config) {
        return new EventIoHolder(config);
    }

    public synchronized void fire() {
        fired = true;
    }
}
