/*
 * Collects SDK log messages. Every entry goes to TaggedLogger. When debugEnabled is set, the entry
 * is also kept, timestamped, in a capped in-memory list that an attached ListView and adapter
 * display. The log* helpers format a prefix and suffix through appendLog, and most of them also
 * forward an event through reportEvent2 to the registered DebugListener, which also answers
 * isDebugEnabled. One shared click listener drives the buttons on debug list rows: expanding text,
 * copying it to the clipboard, or opening a URL. All state is static and shared across the
 * process.
 */
package com.prirato.sdk.core.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obtador.tax.R;
import com.prirato.sdk.core.adcallbacks.AdsSdk;
import com.prirato.sdk.core.adcallbacks.TextHelper;
import com.prirato.sdk.core.util2.TaggedLogger;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DebugLogger {
    public static final String TAG = TextHelper.normalize("");
    /**
     * Receives forwarded events and answers isDebugEnabled; while it is null, reportEvent2 does
     * nothing and isDebugEnabled returns false.
     */
    public static DebugListener listener = null;
    /**
     * Each entry is a timestamp, a newline, then the message, oldest first; appendLog caps the
     * list at 100 entries.
     */
    public static List<String> logLines = new ArrayList<>();
    /**
     * logAdapter and logListView are assigned from outside; appendLog refreshes each only when it
     * is non-null.
     */
    public static ArrayAdapter<String> logAdapter;
    /**
     * Bound to the main looper, so the adapter and list view are only touched on the UI thread.
     */
    public static Handler uiHandler = new Handler(Looper.getMainLooper());
    public static SimpleDateFormat timeFormat = new SimpleDateFormat(TextHelper.normalize(""), Locale.ENGLISH);
    public static ListView logListView;
    /**
     * Gates the in-memory list in appendLog; it is separate from isDebugEnabled, which asks the
     * listener instead.
     */
    public static boolean debugEnabled = false;

    public static ArrayAdapter getLogAdapter() {
        return logAdapter;
    }

    public static ListView getLogListView() {
        return logListView;
    }

    public static List getLogLines() {
        return logLines;
    }

    public static interface DebugListener {
        void reportEvent(Context context, String name, String id, Map<String, Object> payload);

        boolean isDebugMode();
    }

    /**
     * Any failure, such as the system service being unavailable or not a ClipboardManager, is
     * caught and reported as false rather than thrown.
     */
    public static boolean copyToClipboard(Context context, String text) {
        try {
            ClipboardManager.class.cast(context.getSystemService(TextHelper.normalize(""))).setPrimaryClip(ClipData.newPlainText(TextHelper.normalize(""), text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean copyText(Context context, String text) {
        return copyToClipboard(context, text);
    }

    /**
     * 日志项点击监听的实现
     */
    private static class OnItemClickListener implements View.OnClickListener {

        /**
         * Dispatches on the clicked view's id, and each branch relies on the tag set when the row
         * was bound: the content TextView for expand, the text String for copy, or the URL String
         * for open.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.nath_tax_expand_content) {
                TextView textview = (TextView) view.getTag();
                TextView controller = (TextView) view;
                // The content view's tag must already hold a Boolean. True expands it to unlimited
                // lines and false collapses it to 5. The flag is then inverted so the next click
                // does the opposite.
                boolean isExpanded = (boolean) textview.getTag();
                if (isExpanded) {
                    textview.setMaxLines(Integer.MAX_VALUE);
                    controller.setText(TextHelper.normalize(""));
                } else {
                    textview.setMaxLines(5);
                    controller.setText(TextHelper.normalize(""));
                }
                textview.setTag(!isExpanded);
                return;
            }
            if (view.getId() == R.id.nath_tax_copy_content) {
                DebugLogger.copyText(view.getContext(), (String) view.getTag());
                Toast.makeText(view.getContext(), TextHelper.normalize(""), Toast.LENGTH_SHORT).show();
                return;
            }
            if (view.getId() == R.id.nath_tax_open_url) {
                String url = (String) view.getTag();
                TaggedLogger.debug(TextHelper.normalize(""), TextHelper.normalize("") + url);
                // Only non-empty URLs whose lowercased form starts with one of the two accepted
                // prefixes are opened; anything else is logged and ignored.
                if (!TextUtils.isEmpty(url) && (url.toLowerCase(Locale.ENGLISH).startsWith(TextHelper.normalize("")) || url.toLowerCase(Locale.ENGLISH).startsWith(TextHelper.normalize("")))) {
                    Intent intent = new Intent(TextHelper.normalize(""), Uri.parse(url));
                    // The click context may not be an Activity, and starting an activity from a
                    // non-Activity context requires a new task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivitySafely(view.getContext(), intent);
                }
            }
        }

        /**
         * Does nothing on a null intent; otherwise passes the intent to
         * BrandSafetyUtils.detectAdClick before starting it.
         */
        public static void startActivitySafely(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null) return;
            BrandSafetyUtils.detectAdClick(intent, "");
            context.startActivity(intent);
        }
    }

    /**
     * A single instance serves every row, since all per-row data comes from view tags.
     */
    public static View.OnClickListener itemClickListener = new OnItemClickListener();

    /**
     * Only appends a local line; unlike logInfo and its siblings, it reports no event.
     */
    public static void logWithFlag(String prefix, String suffix, boolean flag) {
        appendLog(TextHelper.normalize("") + prefix + TextHelper.normalize("") + flag + TextHelper.normalize("") + suffix);
    }

    public static void setListener(DebugListener listener) {
        DebugLogger.listener = listener;
    }

    public static boolean isDebugEnabled() {
        return listener != null && listener.isDebugMode();
    }

    /**
     * Forwards the arguments unchanged to the listener, and drops them silently when no listener
     * is set.
     */
    public static void reportEvent2(Context context, String name, String id, Map<String, Object> payload) {
        if (listener != null) {
            listener.reportEvent(context, name, id, payload);
        }
    }

    /**
     * Always writes to TaggedLogger; it stores the entry and refreshes the UI only when
     * debugEnabled is true.
     */
    public static void appendLog(String content) {
        TaggedLogger.info(TAG, content);
        if (!debugEnabled) return;
        final String timestamp = timeFormat.format(new Date());
        logLines.add(timestamp + "\n" + content);
        // Keeps at most 100 entries: adding the 101st makes the size 101, so index 0, the oldest,
        // is removed and the size returns to 100.
        if (logLines.size() > 100) {
            logLines.remove(0);
        }
        // The refresh is posted rather than run inline, so appendLog can be called from any
        // thread; it then scrolls to the last index, size minus one.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (getLogAdapter() != null) {
                    getLogAdapter().notifyDataSetChanged();
                }
                if (getLogListView() != null) {
                    getLogListView().smoothScrollToPosition(getLogLines().size() - 1);
                }
            }
        });
    }

    public static void logDetail(String prefix, String suffix) {
        appendLog(TextHelper.normalize("") + prefix + TextHelper.normalize("") + suffix);
    }

    /**
     * Appends the formatted line, then reports an event named from prefix, with suffix as its id
     * and no payload, using AdsSdk.getContext(). logWarning, logError, logVerbose and logAndReport
     * follow the same shape.
     */
    public static void logInfo(String prefix, String suffix) {
        appendLog(prefix + TextHelper.normalize("") + suffix + TextHelper.normalize(""));
        reportEvent2(AdsSdk.getContext(), TextHelper.normalize("") + prefix + TextHelper.normalize(""), suffix, null);
    }

    public static void logWarning(String prefix, String suffix) {
        appendLog(prefix + TextHelper.normalize("") + suffix + TextHelper.normalize(""));
        reportEvent2(AdsSdk.getContext(), TextHelper.normalize("") + prefix + TextHelper.normalize(""), suffix, null);
    }

    public static void logError(String prefix, String suffix) {
        appendLog(prefix + TextHelper.normalize("") + suffix + TextHelper.normalize(""));
        reportEvent2(AdsSdk.getContext(), TextHelper.normalize("") + prefix + TextHelper.normalize(""), suffix, null);
    }

    public static void logVerbose(String prefix, String suffix) {
        appendLog(prefix + TextHelper.normalize("") + suffix + TextHelper.normalize(""));
        reportEvent2(AdsSdk.getContext(), TextHelper.normalize("") + prefix + TextHelper.normalize(""), suffix, null);
    }

    /**
     * Like logInfo, but extra is also added to the line and sent as the single entry of the event
     * payload map.
     */
    public static void logWithExtra(String prefix, String suffix, String extra) {
        appendLog(prefix + TextHelper.normalize("") + suffix + TextHelper.normalize("") + extra);
        Map<String, Object> extraMap = new HashMap();
        extraMap.put(TextHelper.normalize(""), extra);
        reportEvent2(AdsSdk.getContext(), TextHelper.normalize("") + prefix + TextHelper.normalize(""), suffix, extraMap);
    }

    public static void logAndReport(String prefix, String suffix) {
        appendLog(prefix + TextHelper.normalize("") + suffix + TextHelper.normalize(""));
        reportEvent2(AdsSdk.getContext(), TextHelper.normalize("") + prefix + TextHelper.normalize(""), suffix, null);
    }

    /**
     * Same shape as logWithExtra: payload goes into the line and is sent as the single map entry.
     */
    public static void logWithPayload(String prefix, String suffix, String payload) {
        appendLog(prefix + TextHelper.normalize("") + suffix + TextHelper.normalize("") + payload);
        Map<String, Object> payloadMap = new HashMap();
        payloadMap.put(TextHelper.normalize(""), payload);
        reportEvent2(AdsSdk.getContext(), TextHelper.normalize("") + prefix + TextHelper.normalize(""), suffix, payloadMap);
    }

    /**
     * Local log only, with no event; extra sits between prefix and suffix.
     */
    public static void logWithInt(String prefix, String suffix, int extra) {
        appendLog(TextHelper.normalize("") + prefix + TextHelper.normalize("") + extra + TextHelper.normalize("") + suffix);
    }
}
