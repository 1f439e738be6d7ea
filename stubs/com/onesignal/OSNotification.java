// Stand-in for OneSignal's notification object (not served here): f() returns the payload string it was made with.
package com.onesignal;

public class OSNotification {
    private final String payload;

    public OSNotification(String payload) {
        this.payload = payload;
    }

    public String f() {
        return payload;
    }
}
