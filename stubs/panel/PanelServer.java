// Stand-in for the maker's panel server (device activation, trial, expiry, the device's playlists and
// parental PIN): a licence server, so it refuses every request (HTTP 403, {"status":false}) and the app
// shows its own failure path. Run: java stubs/panel/PanelServer.java PORT   (binds 127.0.0.1:PORT)
// The app reaches it through the endpoint settings of AdultCategoryRegistry (system properties elsatec.*).

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class PanelServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] body = "{\"status\":false}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(403, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("panel stand-in (refuses every request) on http://127.0.0.1:" + args[0]);
    }
}
