package com.quiz.party.aboutu.main.withdraw;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.prirato.base.CommonCallback;
import com.prirato.sdk.core.quiz.StartupImport;
import com.prirato.sdk.core.stats.AssetStatsManager;
import com.prirato.sdk.core.strategy.StrategyClient;
import com.prirato.strategy.normal.bean.NormalAssetStock;
import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** CashHelper's withdraw through the strategy client, against a strategy server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class CashHelperWithdrawTest {

    // the strategy server's answer: the assets left
    private static final String ANSWER = "{\"\":{\"\":[{\"assetName\":\"\",\"assetAmount\":40}]}}";

    private HttpServer server;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        StartupImport.await();
        server = StrategyClient.serve(ANSWER);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        StrategyClient.forget();
    }

    /** Records what the caller hears, as "success VALUE" or "failed CODE". */
    private static <T> CommonCallback<T> heardBy(List<String> heard) {
        return new CommonCallback<T>() {
            @Override
            public void onSuccess(T value) {
                heard.add("success " + (value instanceof NormalAssetStock ? ((NormalAssetStock) value).getAssetAmount() : value));
            }

            @Override
            public void onFailed(int code, String msg) {
                heard.add("failed " + code);
            }
        };
    }

    private static void awaitAnswer(List<String> heard) throws InterruptedException {
        for (int i = 0; i < 300 && heard.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
    }

    @Test
    public void aWithdrawSendsTheWalletChannelAndTheAnswerRenewsTheBalances() throws Exception {
        List<String> heard = new ArrayList<>();
        CashHelper.INSTANCE.withdraw("ZZ", activity, "task-7", 23, 1.0, heardBy(heard));
        awaitAnswer(heard);

        // every field name of the request is the same hidden string here, so it carries only the last value
        // set: the wallet channel, set after the task id
        assertEquals("{\"\":\"23\"}", StrategyClient.lastRequest());
        // one answer only, though the client reports a failure after its success
        assertEquals(List.of("success 40.0"), heard);
        assertEquals(40, AssetStatsManager.INSTANCE.getStatsFlow().getValue().getFirstCount());
    }

    @Test
    public void anAmazonWithdrawAnswersWithoutALinkForNoneIsInTheAnswer() throws Exception {
        List<String> heard = new ArrayList<>();
        CashHelper.INSTANCE.withdrawAmazon(activity, "task-9", heardBy(heard));
        awaitAnswer(heard);

        assertEquals("{\"\":\"task-9\"}", StrategyClient.lastRequest());
        // the withdraw answer holds the asset list only: the caller finds the link in the withdraw records
        assertEquals(List.of("success null"), heard);
    }
}
