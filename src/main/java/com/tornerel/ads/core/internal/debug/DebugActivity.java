package com.tornerel.ads.core.internal.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Map;

/** Debug page: the app id and the ad units known to DebugHelper. */
public class DebugActivity extends Activity {

    public static void start(Context context) {
        Intent intent = new Intent(context, DebugActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("AppId: ").append(DebugHelper.getInstance().getAppId()).append("\n\n");
        for (Map.Entry<String, String> entry : DebugHelper.getInstance().getAdUnits().entrySet()) {
            text.append(entry.getKey()).append("\n  ").append(entry.getValue()).append("\n");
        }
        TextView textView = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText(text);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(textView);
        setContentView(scrollView);
    }
}
