// Stand-in for the adjoe SDK (not served here): the SDK's exception type, handed to error callbacks.
package io.adjoe.sdk;

public class AdjoeException extends Exception {
    public AdjoeException(String message) {
        super(message);
    }
}
