package com.prirato.sdk.core.browser;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IntentLauncherTest {

    @Test
    public void aLinkNothingHandlesWithNeitherStoreNorBrowserStartsNothing() {
        // nothing resolves the link, its market fallback, or the market's web page: the failure is only logged
        Application app = RuntimeEnvironment.getApplication();

        IntentLauncher.openIntentWithFallback(app, new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/x")));

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
