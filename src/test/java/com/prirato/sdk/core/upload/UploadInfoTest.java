package com.prirato.sdk.core.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.prirato.sdk.core.adid.AdvertisingIdHelper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UploadInfoTest {

    @Test
    public void theGaidIsWhatTheAdvertisingIdHelperReadsNoneWithoutPlayServices() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject info = new JSONObject(UploadInfo.buildUploadInfo(context, new JSONObject().put("name", "show")));

        // the Play services stand-in answers as a device without them: no id, so no gaid field
        assertNull(AdvertisingIdHelper.getAdvertisingId(context));
        assertEquals(AdvertisingIdHelper.getAdvertisingId(context), info.opt("gaid"));
        assertEquals(context.getPackageName(), info.getString("bundle"));
        assertEquals("show", info.getJSONArray("events").getJSONObject(0).getString("name"));
    }
}
