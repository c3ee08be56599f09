// Stand-in for the game's activity server (activity.example:9448, not here; a game's server is not rebuilt).
// Serves over HTTPS, with the key and certificate that the build makes and the tests trust
// (the javax.net.ssl.trustStore that surefire names), the three exchange pages that WebViewDialog posts to,
// from the state it keeps:
// the award codes it knows (each used once granted) and the next prize its caller sets (none by default).
package dmxact;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ActivityServer {
    private final HttpsServer server;
    private final Map<String, String> awardCodes = new HashMap<>();
    private final Set<String> usedCodes = new HashSet<>();
    private String nextPrize = "0";

    public ActivityServer(int port) throws IOException, GeneralSecurityException {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.createContext("/dmxAct/eggs/isExchange.php", exchange -> answer(exchange, takePrize()));
        server.createContext("/dmxAct/award/isExchange.php", exchange -> answer(exchange, takePrize()));
        server.createContext("/dmxAct/Exchange/isExchange.php", exchange -> answer(exchange, redeem(form(exchange).get("awardCode"))));
        server.start();
    }

    public synchronized void addAwardCode(String code, String typeAndNumber) {
        awardCodes.put(code, typeAndNumber);
    }

    public synchronized void setNextPrize(String prize) {
        nextPrize = prize;
    }

    public void stop() {
        server.stop(0);
    }

    private static SSLContext tls() throws IOException, GeneralSecurityException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    private synchronized String takePrize() {
        String prize = nextPrize;
        nextPrize = "0";
        return prize;
    }

    private synchronized String redeem(String code) {
        if (!awardCodes.containsKey(code)) {
            return "{\"status\":-1,\"typeAndNumber\":\"\",\"note\":\"\"}";
        }
        if (!usedCodes.add(code)) {
            return "{\"status\":0,\"typeAndNumber\":\"\",\"note\":\"\"}";
        }
        return "{\"status\":1,\"typeAndNumber\":\"" + awardCodes.get(code) + "\",\"note\":\"\"}";
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        InputStream in = exchange.getRequestBody();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
