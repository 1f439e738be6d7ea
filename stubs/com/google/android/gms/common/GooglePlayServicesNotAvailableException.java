// Stand-in for Google Play services (not served here): thrown when Play services are missing on the device,
// with the connection-result code it is given (1: service missing) in its message.
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {

    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services not available: " + errorCode);
    }
}
