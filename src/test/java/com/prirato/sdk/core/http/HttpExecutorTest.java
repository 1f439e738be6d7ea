package com.prirato.sdk.core.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** HttpExecutor against an HTTPS server on loopback with a certificate made for this run. */
public class HttpExecutorTest {
    private static HttpsServer server;
    private static String baseUrl;
    private static final Map<String, String> received = new HashMap<>();

    @BeforeClass
    public static void startServer() throws Exception {
        File store = File.createTempFile("loopback", ".p12");
        store.delete();
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "loopback", "-keyalg", "RSA",
                "-keysize", "2048", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-validity", "2",
                "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "changeit")
                .redirectErrorStream(true).start();
        assertEquals(0, process.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "changeit".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/echo", exchange -> {
            InputStream body = exchange.getRequestBody();
            if ("gzip".equals(exchange.getRequestHeaders().getFirst("content-encoding"))) {
                body = new GZIPInputStream(body);
            }
            received.put("method", exchange.getRequestMethod());
            received.put("body", new String(body.readAllBytes(), StandardCharsets.UTF_8));
            received.put("token", exchange.getRequestHeaders().getFirst("X-Token"));
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (OutputStream gzip = new GZIPOutputStream(zipped)) {
                gzip.write("pong".getBytes(StandardCharsets.UTF_8));
            }
            exchange.getResponseHeaders().add("Content-Encoding", "gzip");
            exchange.sendResponseHeaders(200, zipped.size());
            exchange.getResponseBody().write(zipped.toByteArray());
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            byte[] text = "no such page".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, text.length);
            exchange.getResponseBody().write(text);
            exchange.close();
        });
        server.start();
        baseUrl = "https://127.0.0.1:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Test
    public void postSendsHeadersAndGzippedBodyAndReadsGzippedResponse() throws Exception {
        Map<String, String> headers = new HashMap<>();
        headers.put("X-Token", "t1");
        headers.put("content-encoding", "gzip");
        HttpRequest request = new HttpRequest("POST", baseUrl + "/echo", headers, null, "{\"ping\":1}");

        HttpResponse response = HttpExecutor.execute(request);

        assertEquals(200, response.code);
        assertEquals("pong", response.getBody());
        assertNull(response.getError());
        assertEquals("POST", received.get("method"));
        assertEquals("t1", received.get("token"));
        assertEquals("{\"ping\":1}", received.get("body"));
    }

    @Test
    public void errorStatusGivesNoBodyAndAnError() throws Exception {
        HttpResponse response = HttpExecutor.execute(new HttpRequest("GET", baseUrl + "/missing", null, null));

        assertEquals(404, response.code);
        assertNull(response.getBody());
        assertNotNull(response.getError());
    }

    @Test
    public void plainHttpAndUrlsWithoutHostAreRefused() throws Exception {
        HttpResponse plain = HttpExecutor.execute(new HttpRequest("GET", "http://127.0.0.1:1/echo", null, null));
        HttpResponse noHost = HttpExecutor.execute(new HttpRequest("GET", "/echo", null, null));

        assertEquals(-998, plain.code);
        assertEquals(-998, noHost.code);
        assertNotNull(noHost.getError());
    }
}
