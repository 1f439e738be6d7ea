package com.prirato.sdk.core.preload;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.listener.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PreloadManagerTest {

    private int failed;

    // a native request whose only unit has no ad network reports onLoadFail to the caller
    @Test
    public void aNativeUnitWithNoNetworkFailsTheLoad() {
        Activity activity = Robolectric.buildActivity(com.quiz.party.aboutu.ui.screens.SimpleContentActivity.class).setup().get();
        AdCrazySDK.get().init(activity.getApplication());
        AdCrazySDK.get().applyConfig("{\"units\":[{\"unitId\":\"ins-p\",\"type\":\"INS\",\"source\":\"MAX\"}]}");

        new PreloadManager().showNative(activity, null, "nat-unknown", 0, 0, 0, new AdListener() {
            @Override public void onLoadFail() { failed++; }
        }, false);
        ShadowLooper.idleMainLooper();

        assertEquals(1, failed);
    }
}
