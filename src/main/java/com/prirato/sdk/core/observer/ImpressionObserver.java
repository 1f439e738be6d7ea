package com.prirato.sdk.core.observer;

import com.prirato.sdk.core.obstruction.ObstructionView;

import org.json.JSONObject;

import java.util.List;
import java.util.Set;

/** Receives the results of the impression scanner (tracking2.ImpressionTracker2). */
public interface ImpressionObserver {
    /** Whether the scanner should collect the views lying on top of ad views. */
    boolean wantsObstructions();

    /** Views lying on top of visible ad views, after a scan; called on the main thread. */
    void onObstructions(List<ObstructionView> obstructions);

    /** View-tree state for the given ad ids, taken at timeNanos; called on the scanner's worker thread. */
    void onViewState(Set<String> adIds, JSONObject state, long timeNanos);
}
