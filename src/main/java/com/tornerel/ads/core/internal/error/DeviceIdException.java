package com.tornerel.ads.core.internal.error;

public class DeviceIdException extends Exception {
    public DeviceIdException(String message) {
        super(message);
    }
}
