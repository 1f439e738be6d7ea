package com.prirato.sdk.core.session;

import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inspector.WindowInspector;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Gives the two AdSession kinds: the screen (root) one and the per-view (light) one. */
public class AdSessionFactory {
    private final AdSession lightSession = new ViewSession();
    private final AdSession session = new ScreenSession(lightSession);

    /** Screen session: frame of the whole screen, children are the app's window root views. */
    public AdSession createSession() {
        return session;
    }

    /** View session: frame of one view, children are its child views. */
    public AdSession createLightSession() {
        return lightSession;
    }

    static JSONObject frame(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    static final class ViewSession implements AdSession {
        @Override
        public JSONObject createJson(View view) {
            if (view == null) {
                return frame(0, 0, 0, 0);
            }
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            return frame(location[0], location[1], view.getWidth(), view.getHeight());
        }

        @Override
        public void visit(View view, JSONObject json, AdSessionListener listener, boolean sortByZ, boolean overlay) {
            if (!(view instanceof ViewGroup)) {
                return;
            }
            ViewGroup group = (ViewGroup) view;
            List<View> children = new ArrayList<View>();
            for (int i = 0; i < group.getChildCount(); i++) {
                children.add(group.getChildAt(i));
            }
            if (sortByZ) {
                // Stable sort: children with equal Z keep their drawing order.
                Collections.sort(children, (a, b) -> Float.compare(a.getZ(), b.getZ()));
            }
            for (View child : children) {
                listener.onVisit(child, this, json, overlay);
            }
        }
    }

    static final class ScreenSession implements AdSession {
        private final AdSession viewSession;

        ScreenSession(AdSession viewSession) {
            this.viewSession = viewSession;
        }

        @Override
        public JSONObject createJson(View view) {
            DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
            return frame(0, 0, metrics.widthPixels, metrics.heightPixels);
        }

        @Override
        public void visit(View view, JSONObject json, AdSessionListener listener, boolean sortByZ, boolean overlay) {
            // Window root views can only be listed through the platform API from Android 10 on;
            // on older versions the screen has no children and nothing is found.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                return;
            }
            for (View root : WindowInspector.getGlobalWindowViews()) {
                listener.onVisit(root, viewSession, json, overlay);
            }
        }
    }
}
