/*
 * Tests ApiClient's HTTP helpers against an in-process HttpServer on a free local port. The /echo
 * handler answers with the method, query and body, which shows how parameters are encoded. /fail
 * always answers 500 and counts its calls, /file sends 5000 zero bytes and counts its requests,
 * and /image serves a PNG from the test resources. Together the tests cover the normal results, a
 * second attempt after a failed request, and the error when no server answers.
 */
package com.ym.sdk.lcsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    private HttpServer server;
    private String base;
    /**
     * The counters are atomic because the handlers run on the server's threads while the test
     * reads them.
     */
    private final AtomicInteger failures = new AtomicInteger();
    private final AtomicInteger downloadRequests = new AtomicInteger();

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system choose a free port, and base is built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            answer(exchange, 200, (exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " " + body)
                    .getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/fail", exchange -> {
            failures.incrementAndGet();
            answer(exchange, 500, new byte[0]);
        });
        server.createContext("/file", exchange -> {
            downloadRequests.incrementAndGet();
            answer(exchange, 200, new byte[5000]);
        });
        server.createContext("/image", exchange -> {
            try (java.io.InputStream png = getClass().getResourceAsStream("/assets/mm3/loading.png")) {
                answer(exchange, 200, png.readAllBytes());
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getPostDownloadSizeAndBitmap() throws Exception {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("imsi", "460001234567890");
        params.put("ProID", 15);
        // LinkedHashMap keeps insertion order, so the query reads imsi then ProID. GET sends an
        // empty body, while POST sends the same pairs as its body and has a null query.
        assertEquals("GET imsi=460001234567890&ProID=15 ", ApiClient.http_get(base + "/echo", params));
        assertEquals("POST null imsi=460001234567890&ProID=15", ApiClient.http_post(base + "/echo", params, null));
        assertEquals(5000, ApiClient.getNetFileSize(base + "/file"));
        // getNetFileSize has already made one request to /file, and the download makes the second.
        ApiClient.http_get_download(null, base + "/file", 1000, null);
        assertEquals(2, downloadRequests.get());
        Bitmap bitmap = ApiClient.getNetBitmap(base + "/image");
        // 8 is the width of the PNG in the test resources, so the bytes were decoded.
        assertEquals(8, bitmap.getWidth());
    }

    @Test
    public void aFailingServerIsTriedTwiceThenThrows() {
        // Each helper requests twice before throwing AppException. http_get brings the count to 2,
        // and the four other calls add 8 more, for 10 in all.
        assertThrows(AppException.class, () -> ApiClient.http_get(base + "/fail", null));
        assertEquals(2, failures.get());
        assertThrows(AppException.class, () -> ApiClient.http_post(base + "/fail", null, null));
        assertThrows(AppException.class, () -> ApiClient.http_get_download(null, base + "/fail", 0, null));
        assertThrows(AppException.class, () -> ApiClient.getNetFileSize(base + "/fail"));
        assertThrows(AppException.class, () -> ApiClient.getNetBitmap(base + "/fail"));
        assertEquals(10, failures.get());
    }

    @Test
    public void noServerThrowsANetworkError() {
        server.stop(0);
        // With the server stopped the connection fails, and the exception's message is "network
        // error".
        assertEquals("network error", assertThrows(AppException.class, () -> ApiClient.http_post(base + "/echo", null, null)).getMessage());
    }
}
