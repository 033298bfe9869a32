// Stand-in for TMDB's API (version 3), for tests and the start command: it answers GET /3/PATH?api_key=KEY
// with the data file DATADIR/PATH.json (a movie's cast at movie/ID/credits, a person's films at
// person/ID/movie_credits), after checking the key as TMDB does (401 with status_code 7 when wrong);
// an unknown path is 404 with status_code 34.
// Run: java stubs/tmdb/TmdbServer.java PORT DATADIR KEY   (binds 127.0.0.1:PORT)
// The app reaches it through the settings elsatec.tmdbUrl (http://127.0.0.1:PORT/3) and elsatec.tmdbApiKey.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class TmdbServer {
    public static void main(String[] args) throws IOException {
        Path data = Path.of(args[1]);
        String key = args[2];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> answer(exchange, data, key));
        server.start();
        System.out.println("TMDB stand-in on http://127.0.0.1:" + args[0] + "/3");
    }

    static void answer(HttpExchange exchange, Path data, String key) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        if (query == null || !("&" + query + "&").contains("&api_key=" + key + "&")) {
            send(exchange, 401, "{\"status_code\":7,\"status_message\":\"Invalid API key: You must be granted a valid key.\",\"success\":false}");
            return;
        }
        Path file = path.matches("/3(/[a-z_]+/[0-9]+)?/[a-z_]+") ? data.resolve(path.substring(3) + ".json") : null;
        if (file == null || !Files.isRegularFile(file)) {
            send(exchange, 404, "{\"status_code\":34,\"status_message\":\"The resource you requested could not be found.\",\"success\":false}");
            return;
        }
        send(exchange, 200, Files.readString(file));
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
