package com.quiz.party.aboutu.main.fragment;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.util.Pair;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.prirato.sdk.core.ad.AdPlacement;
import com.prirato.sdk.core.data.TaskItem;
import com.prirato.sdk.core.offerwall.MmkvStore;
import com.prirato.sdk.core.quiz.StartupImport;
import com.prirato.sdk.core.request.PriraToManager;
import com.prirato.sdk.core.strategy.StrategyClient;
import com.prirato.sdk.core.strings.StringLookup;
import com.quiz.party.aboutu.R;
import com.quiz.party.aboutu.base.advertise.AdManager;
import com.quiz.party.aboutu.base.countryConfig.CountryConfig;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MissionFragmentTest {

    private HttpServer server;


    @Before
    public void setUp() throws Exception {
        StrategyClient.forget();
        // the store's keys are all one hidden key here, which the startup quiz import also writes
        StartupImport.await();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        StrategyClient.forget();
    }

    @SuppressWarnings("unchecked")
    private static List<Pair<String, Bundle>> loggedEvents(FragmentActivity activity) throws Exception {
        Field field = FirebaseAnalytics.class.getDeclaredField("events");
        field.setAccessible(true);
        return (List<Pair<String, Bundle>>) field.get(FirebaseAnalytics.getInstance(activity));
    }

    @Test
    public void aTaskAtItsTargetIsClaimedAndLeavesTheList() throws Exception {
        // the strategy server, on this machine: the claim raises both assets to 5
        server = StrategyClient.serve("{\"\":{\"assetList\":[{\"assetName\":\"\",\"assetAmount\":5}]}}");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // the quiz progress the list compares with (every store key is the same hidden string)
        MmkvStore.Companion.encodeLong(StringLookup.lookup(""), 3L);
        MissionFragment fragment = new MissionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        MissionFragment.MissionAdapter adapter = (MissionFragment.MissionAdapter) list.getAdapter();
        // remote config serves no mission list here: the task a list would hold, 3 answers for 10 points
        adapter.addData(new Gson().fromJson("{\"target\":3,\"points\":10}", TaskItem.class));
        ShadowLooper.idleMainLooper();

        TextView take = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.takeButton);
        assertEquals(activity.getString(R.string.finish_online), take.getText().toString());
        int eventsBefore = loggedEvents(activity).size();
        take.performClick();
        for (int i = 0; i < 300 && !adapter.getData().isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();

        assertTrue(adapter.getData().isEmpty());
        // the claimed task's event (hidden prefix + its target)
        boolean reported = false;
        for (Pair<String, Bundle> event : loggedEvents(activity).subList(eventsBefore, loggedEvents(activity).size())) {
            reported |= "3".equals(event.first);
        }
        assertTrue(reported);
        // the balance follows the stats the claim stored
        CountryConfig config = CountryConfig.Companion.forCountry(null);
        TextView balance = fragment.requireView().findViewById(R.id.balanceText);
        assertEquals(config.currencySymbol() + config.formatAmount(5.0), balance.getText().toString());
    }

    @Test
    public void aFloatingIconShowsTheRewardVideoThenAsksForItsReward() throws Exception {
        // no strategy server: the reward request fails
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        PriraToManager.getInstance().domain = "http://127.0.0.1:" + closedPort;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AdManager.init(activity);
        AdCrazySDK.get().applyConfig("{\"units\":[{\"unitId\":\"vid-1\",\"type\":\"VIDEO\",\"source\":\"MAX\"}]}");
        AdManager.loadRewarded(activity, AdPlacement.rewarded(), null);
        ShadowLooper.idleMainLooper();
        MissionFragment fragment = new MissionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();

        fragment.requireView().findViewById(R.id.firstTaskIcon).performClick();
        String expected = activity.getString(R.string.network_link);
        for (int i = 0; i < 300 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShadowLooper.idleMainLooper(100, MILLISECONDS);
            Thread.sleep(10);
        }

        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }
}
