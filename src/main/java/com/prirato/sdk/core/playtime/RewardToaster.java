package com.prirato.sdk.core.playtime;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

/** Shows the reward message as a toast, in the given text colour. */
final class RewardToaster {

    private RewardToaster() {}

    static void show(Context context, String packageName, long coins, String message, String textColor) {
        SpannableString text = new SpannableString(message == null ? "" : message);
        text.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
