package com.prirato.sdk.core.request;

import static org.junit.Assert.assertEquals;

import com.prirato.base.CommonCallback;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventRetryTest {

    @Test
    public void aFailedEventReportIsSentThreeTimesThenReportedAsFailed() throws Exception {
        AtomicInteger posts = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            posts.incrementAndGet();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            PriraToManager manager = PriraToManager.getInstance();
            manager.domain = "http://localhost:" + server.getAddress().getPort() + "/";
            List<Integer> failures = new ArrayList<>();

            PriraToManager.postWithRetryCallback(manager, "{}", new CommonCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    failures.add(0);
                }

                @Override
                public void onFailed(int code, String message) {
                    failures.add(code);
                }
            });

            assertEquals(3, posts.get());
            assertEquals(List.of(-1), failures);
            assertEquals(0, manager.retryCounts.size());
        } finally {
            server.stop(0);
        }
    }
}
