// Stand-in for the adjoe SDK (not served here): a checked exception the project's http package uses as its
// error type (obfuscated name as the callers write it). Keeps the error body and HTTP status it is given.
package io.adjoe.protection.core;

public class e_2 extends Exception {
    private final String body;
    private final int statusCode;

    public e_2(String message) {
        this(message, null, 0);
    }

    public e_2(String message, int statusCode) {
        this(message, null, statusCode);
    }

    public e_2(String message, String body, int statusCode) {
        super(message);
        this.body = body;
        this.statusCode = statusCode;
    }

    public e_2(String message, Exception cause) {
        super(message, cause);
        this.body = null;
        this.statusCode = 0;
    }
}
