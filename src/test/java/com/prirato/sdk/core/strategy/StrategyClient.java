package com.prirato.sdk.core.strategy;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.prirato.sdk.core.request.PriraToManager;
import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;

/**
 * Test helper: StrategyManager keeps the server address it was first made with. Tests that serve the strategy
 * server on this machine drop it before and after, so the next client reads the address then set.
 */
public final class StrategyClient {

    private StrategyClient() {
    }

    public static void forget() throws Exception {
        Field instance = StrategyManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Serves the strategy server on this machine, answering every request with {@code reply}, and points the client at it. */
    public static HttpServer serve(String reply) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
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
