package com.prirato.sdk.core.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void aFailedDownloadStillAnswersTheCallbackWithNoBitmap() throws Exception {
        // a file URL is no HTTP connection, so the download fails without any network
        List<Bitmap> answers = Collections.synchronizedList(new ArrayList<>());

        ImageLoader.loadImageWithCallback(null, "file:///nonexistent.png", answers::add);
        ImageLoader.executor.submit(() -> { }).get();
        ShadowLooper.idleMainLooper();

        assertEquals(Collections.singletonList(null), answers);
    }
}
