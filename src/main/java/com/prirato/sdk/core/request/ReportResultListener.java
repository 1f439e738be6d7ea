package com.prirato.sdk.core.request;

import android.content.Context;
import android.content.SharedPreferences;

import com.prirato.base.PriraTo;
import com.prirato.base.roxhttp.JsonRequestHelper;
import com.prirato.sdk.core.codec.StringDecoder;
import com.prirato.sdk.core.util.PreferenceStore;
import com.prirato.sdk.core.util2.TaggedLogger;
import java.util.Objects;

import org.json.JSONObject;

public class ReportResultListener implements JsonRequestHelper.OnRequestListener {
    public ReportResultListener(PriraToManager priraToManager) {
    }

    @Override
    public void onSuccess(String response) {
        try {
            TaggedLogger.debug(StringDecoder.decode(""),
                    StringDecoder.decode("") + response);
            final JSONObject json = new JSONObject(response);
            final int res = json.optInt(StringDecoder.decode(""));
            if (res == 0) {
                final PreferenceStore localStore = PreferenceStore.getInstance();
                final Context context = PriraTo.getContext();
                final String prefsName = StringDecoder.decode("");
                final String key = StringDecoder.decode("");
                Objects.requireNonNull(localStore);
                // 写入失败时静默忽略
                try {
                    final SharedPreferences.Editor editor = context.getApplicationContext()
                            .getSharedPreferences(prefsName, 0).edit();
                    editor.putBoolean(key, true);
                    editor.commit();
                } catch (final Exception ignored) {
                }
            } else {
                final String en = json.optString(StringDecoder.decode(""));
                TaggedLogger.debug(StringDecoder.decode(""),
                        StringDecoder.decode("") + res + StringDecoder.decode("") + en);
            }
        } catch (final Exception | Error e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFail(final int resultCode) {
        TaggedLogger.debug(StringDecoder.decode(""),
                StringDecoder.decode("") + resultCode);
    }
}
