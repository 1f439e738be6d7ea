// Stand-in for the adjoe SDK (not served here): told when Adjoe.init has started the SDK or failed to.
package io.adjoe.sdk;

public interface AdjoeInitialisationListener {
    void onInitialisationFinished();

    void onInitialisationError(Exception exception);
}
