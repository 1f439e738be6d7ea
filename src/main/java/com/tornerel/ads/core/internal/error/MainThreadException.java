package com.tornerel.ads.core.internal.error;

public class MainThreadException extends DeviceIdException {
    public MainThreadException(String message) {
        super(message);
    }
}
