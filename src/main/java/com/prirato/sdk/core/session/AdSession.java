package com.prirato.sdk.core.session;

import android.view.View;

import org.json.JSONObject;

/** Builds the JSON frame of a view and walks its children for the impression scanner. */
public interface AdSession {
    /** Frame ({x, y, width, height} on screen) of the view; null stands for the whole screen where supported. */
    JSONObject createJson(View view);

    /** Hands each child of view (in Z order when sortByZ) to listener, with json as the parent state. */
    void visit(View view, JSONObject json, AdSessionListener listener, boolean sortByZ, boolean overlay);

    interface AdSessionListener {
        void onVisit(View view, AdSession adSession, JSONObject parentJson, boolean overlay);
    }
}
