package com.prirato.sdk.core.dialog;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.prirato.sdk.core.ad.AdPlacement;
import com.prirato.sdk.core.config.ConfigAccessor;
import com.prirato.sdk.core.offerwall.MmkvStore;
import com.prirato.sdk.core.strings.StringLookup;
import com.quiz.party.aboutu.R;
import com.quiz.party.aboutu.base.advertise.AdManager;
import com.sun.net.httpserver.HttpServer;


import org.junit.After;
import com.prirato.sdk.core.quiz.StartupImport;
import com.prirato.sdk.core.strategy.StrategyClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TurntableDialogTest {

    private FragmentActivity activity;
    private HttpServer server;
    private int max;

    @Before
    public void setUp() throws Exception {
        StartupImport.await();
        StrategyClient.forget();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MmkvStore.Companion.putInt(StringLookup.lookup(""), 0);
        max = ConfigAccessor.INSTANCE.getSectionPDefault();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        StrategyClient.forget();
    }

    private TurntableDialog showDialog() {
        TurntableDialog dialog = new TurntableDialog(activity, new int[2], new int[2]);
        dialog.show(activity);
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void noSpinOnceTodaysSpinsReachTheMaximum() {
        MmkvStore.Companion.putInt(StringLookup.lookup(""), max);
        TurntableDialog dialog = showDialog();

        dialog.findViewById(R.id.startButton).performClick();
        ShadowLooper.idleMainLooper(10, SECONDS);

        assertEquals(activity.getString(R.string.uspaces_user_ad_max_reached), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.remaining_spin_times_v2, max, max),
                ((TextView) dialog.findViewById(R.id.remainingText)).getText().toString());
    }

    @Test
    public void theRewardClaimedAtTheRotateEndCountsTheSpin() throws Exception {
        // the strategy server, on this machine: the mission raises both assets
        server = StrategyClient.serve("{\"\":{\"assetList\":[{\"assetName\":\"\",\"assetAmount\":5}]}}");
        AdManager.init(activity);
        AdCrazySDK.get().applyConfig("{\"units\":[{\"unitId\":\"vid-1\",\"type\":\"VIDEO\",\"source\":\"MAX\"}]}");
        AdManager.loadRewarded(activity, AdPlacement.rewardVideo(), null);
        ShadowLooper.idleMainLooper();
        TurntableDialog dialog = showDialog();

        dialog.findViewById(R.id.startButton).performClick();
        TextView remaining = dialog.findViewById(R.id.remainingText);
        String expected = activity.getString(R.string.remaining_spin_times_v2, 1, max);
        for (int i = 0; i < 300 && !expected.contentEquals(remaining.getText()); i++) {
            ShadowLooper.idleMainLooper(100, MILLISECONDS);
            Thread.sleep(10);
        }

        assertEquals(expected, remaining.getText().toString());
        assertEquals(1, MmkvStore.Companion.getIntFromString(StringLookup.lookup(""), 0));
    }
}
