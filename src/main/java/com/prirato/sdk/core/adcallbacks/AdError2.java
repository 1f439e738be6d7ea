/*
 * Immutable error value that pairs an integer code with a message; each static factory fixes the
 * code, so callers only supply the text. In the ad classes here, code 3 marks a no-fill reply, and
 * load-failure reporting does not send it as an event; code 6 marks a response whose content is
 * missing or could not be parsed.
 */
package com.prirato.sdk.core.adcallbacks;

public class AdError2 {

    public final int code;
    public final String message;

    public static AdError2 ofCode0(String message) {
        return new AdError2(0, message);
    }

    public static AdError2 ofCode1(String message) {
        return new AdError2(1, message);
    }

    public static AdError2 ofCode6(String message) {
        return new AdError2(6, message);
    }

    public static AdError2 ofCode3(String message) {
        return new AdError2(3, message);
    }

    public static AdError2 ofCode5(String message) {
        return new AdError2(5, message);
    }

    public static AdError2 ofCode4(String message) {
        return new AdError2(4, message);
    }

    public AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        // Builds the text used in debug logs. For example, code 5 with message "x" gives
        // "ErrorCode is 5, Messsage is x".
        return "ErrorCode is " + code + ", Messsage is " + getMessage();
    }
}
