package com.prirato.base.activity;

import android.app.Activity;
import android.os.Bundle;

import com.prirato.base.CommonCallback;
import com.prirato.base.ROXUser;
import com.prirato.base.bean.user.ROXUserInfo;

/**
 * Invisible screen opened by {@link ROXUser#startVirtualBind}: runs the virtual account
 * registration, hands the result to {@link #callback} and closes.
 */
public class VirtualActivity extends Activity {
    public static CommonCallback<ROXUserInfo> callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final CommonCallback<ROXUserInfo> cb = callback;
        callback = null;
        finish();
        if (cb != null) {
            ROXUser.virtualRegister(cb);
        }
    }
}
