// Stand-in for the game's server: a small HTTP server on a free loopback port that answers the
// two requests the app makes, /api/juvenile/playGame and /api/idCard/check, with the answers it
// was started with. Point the api_url setting at url() to use it.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class GameServer {
    private final HttpServer server;

    public GameServer(final boolean playGame, final int resultCode) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                String body = null;
                if (path.equals("/api/juvenile/playGame")) {
                    body = "{\"data\":{\"playGame\":" + playGame + "}}";
                } else if (path.equals("/api/idCard/check")) {
                    body = "{\"data\":{\"resultCode\":" + resultCode + "}}";
                }
                if (!exchange.getRequestMethod().equals("GET") || body == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
    }

    public String url() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }
}
