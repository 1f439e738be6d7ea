package com.quiz.party.aboutu.main.withdraw;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.prirato.base.CommonCallback;
import com.prirato.sdk.core.quiz.StartupImport;
import com.prirato.sdk.core.request.PriraToManager;
import com.prirato.sdk.core.stats.AssetStatsManager;
import com.prirato.sdk.core.strategy.StrategyClient;
import com.prirato.strategy.normal.bean.NormalAssetStock;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** CashHelper's withdraw through the strategy client, against a strategy server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class CashHelperWithdrawTest {

    private HttpServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop(0);
        StrategyClient.forget();
    }

    @Test
    public void aWithdrawSendsTheChosenItemAndTheAnswerRenewsTheBalances() throws Exception {
        StartupImport.await();
        // the strategy server, on this machine: it keeps the request and answers with the assets left
        AtomicReference<String> request = new AtomicReference<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream sent = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(sent);
            }
            request.set(sent.toString(UTF_8));
            byte[] body = "{\"\":{\"\":[{\"assetName\":\"\",\"assetAmount\":40}]}}".getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        StrategyClient.forget();
        PriraToManager.getInstance().domain = "http://127.0.0.1:" + server.getAddress().getPort();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        List<String> heard = new ArrayList<>();
        CashHelper.INSTANCE.withdraw("ZZ", activity, "task-7", 0, 1.0, new CommonCallback<NormalAssetStock>() {
            @Override
            public void onSuccess(NormalAssetStock stock) {
                heard.add("success " + stock.getAssetAmount());
            }

            @Override
            public void onFailed(int code, String msg) {
                heard.add("failed " + code);
            }
        });
        for (int i = 0; i < 300 && heard.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper(500, MILLISECONDS);

        assertTrue(request.get().contains("task-7"));
        // one answer only, though the client reports a failure after its success
        assertEquals(List.of("success 40.0"), heard);
        assertEquals(40, AssetStatsManager.INSTANCE.getStatsFlow().getValue().getFirstCount());
    }
}
