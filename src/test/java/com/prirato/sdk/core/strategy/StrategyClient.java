package com.prirato.sdk.core.strategy;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.prirato.sdk.core.request.PriraToManager;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Test helper: StrategyManager keeps the server address it was first made with. Tests that serve the strategy
 * server on this machine drop it before and after, so the next client reads the address then set. The served
 * server keeps the last request it received.
 */
public final class StrategyClient {

    private static final AtomicReference<String> lastRequest = new AtomicReference<>();

    private StrategyClient() {
    }

    public static void forget() throws Exception {
        Field instance = StrategyManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The body of the last request the served strategy server received. */
    public static String lastRequest() {
        return lastRequest.get();
    }

    /** Serves the strategy server on this machine, answering every request with {@code reply}, and points the client at it. */
    public static HttpServer serve(String reply) throws Exception {
        lastRequest.set(null);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                lastRequest.set(new String(in.readAllBytes(), UTF_8));
            }
            byte[] body = reply.getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        PriraToManager.getInstance().domain = "http://127.0.0.1:" + server.getAddress().getPort();
        forget();
        return server;
    }
}
