// Stand-in for the subtitle service's REST API (version 1), for tests and the start command. It answers
// POST /api/v1/login ({"username","password"}: a token), GET /api/v1/subtitles?query=TITLE&languages=L1,L2
// (the files of a title in those languages) and POST /api/v1/download ({"file_id"}, with the login's
// token as "Authorization: Bearer TOKEN": a link to the file, served at /files/ID/NAME), checking the
// "Api-Key" header on each. Its subtitles are the lines of DATADIR/subtitles.tsv (title, language,
// file id, file name; the file itself is DATADIR/NAME).
// Run: java stubs/subtitles/SubtitleServer.java PORT DATADIR KEY USERNAME PASSWORD   (binds 127.0.0.1:PORT)
// The app reaches it through the settings elsatec.url (http://127.0.0.1:PORT/api/v1/login), elsatec.apiKey,
// elsatec.username and elsatec.password.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SubtitleServer {
    static Path dir;
    static String key, username, password;
    static List<String[]> files = new ArrayList<>();
    static Set<String> tokens = new HashSet<>();

    public static void main(String[] args) throws IOException {
        dir = Path.of(args[1]);
        key = args[2];
        username = args[3];
        password = args[4];
        for (String line : Files.readAllLines(dir.resolve("subtitles.tsv"))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                files.add(line.split("\t"));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", SubtitleServer::handle);
        server.start();
        System.out.println("subtitle service stand-in on http://127.0.0.1:" + args[0] + "/api/v1");
    }

    static synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (path.startsWith("/files/")) {
            // The link of a download: /files/ID/NAME
            String[] parts = path.split("/");
            String[] file = parts.length == 4 ? find(parts[2]) : null;
            if (file == null || !file[3].equals(parts[3])) {
                send(ex, 404, "text/plain", "");
            } else {
                send(ex, 200, "application/x-subrip; charset=utf-8", Files.readString(dir.resolve(file[3])));
            }
            return;
        }
        if (!key.equals(ex.getRequestHeaders().getFirst("Api-Key"))) {
            send(ex, 403, "application/json", "{\"message\":\"You cannot consume this service\"}");
            return;
        }
        switch (ex.getRequestMethod() + " " + path) {
            case "POST /api/v1/login" -> {
                if (!username.equals(field(body, "username")) || !password.equals(field(body, "password"))) {
                    send(ex, 401, "application/json", "{\"message\":\"Error, invalid username/password\",\"status\":401}");
                    return;
                }
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                send(ex, 200, "application/json", "{\"user\":{\"allowed_downloads\":20,\"level\":\"Sub leecher\",\"vip\":false},\"token\":\""
                        + token + "\",\"status\":200}");
            }
            case "GET /api/v1/subtitles" -> {
                String query = param(ex.getRequestURI().getRawQuery(), "query");
                List<String> languages = Arrays.asList(param(ex.getRequestURI().getRawQuery(), "languages").split(","));
                StringBuilder data = new StringBuilder();
                int count = 0;
                for (String[] file : files) {
                    // A title matches only when it equals the query apart from case. The real
                    // service treats the query as a text search, so it also finds partial and
                    // similar titles.
                    if (file[0].equalsIgnoreCase(query) && (languages.contains("") || languages.contains(file[1]))) {
                        data.append(count++ == 0 ? "" : ",").append("{\"id\":\"").append(file[2]).append("\",\"type\":\"subtitle\",\"attributes\":{\"language\":\"")
                                .append(file[1]).append("\",\"release\":\"").append(file[0]).append("\",\"files\":[{\"file_id\":").append(file[2])
                                .append(",\"file_name\":\"").append(file[3]).append("\"}]}}");
                    }
                }
                // Every match goes into one answer marked page 1. The real service splits long
                // answers into pages.
                send(ex, 200, "application/json", "{\"total_count\":" + count + ",\"page\":1,\"data\":[" + data + "]}");
            }
            case "POST /api/v1/download" -> {
                String authorization = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
                if (!tokens.contains(authorization.replaceFirst("^Bearer ", ""))) {
                    send(ex, 401, "application/json", "{\"message\":\"You must be logged in\",\"status\":401}");
                    return;
                }
                String[] file = find(field(body, "file_id"));
                if (file == null) {
                    send(ex, 404, "application/json", "{\"message\":\"Not found\",\"status\":404}");
                    return;
                }
                String link = "http://" + ex.getRequestHeaders().getFirst("Host") + "/files/" + file[2] + "/" + file[3];
                // Here "requests" is always 1 and "remaining" always 19, whatever has been
                // downloaded. The real service counts each download against the user's daily
                // allowance, so these numbers change from call to call there.
                send(ex, 200, "application/json", "{\"link\":\"" + link + "\",\"file_name\":\"" + file[3] + "\",\"requests\":1,\"remaining\":19}");
            }
            default -> send(ex, 404, "application/json", "{\"message\":\"Not found\",\"status\":404}");
        }
    }

    static String[] find(String fileId) {
        for (String[] file : files) {
            if (file[2].equals(fileId)) {
                return file;
            }
        }
        return null;
    }

    /** A string or number member of a flat JSON object. */
    static String field(String json, String name) {
        Matcher m = Pattern.compile("\"" + name + "\"\\s*:\\s*(\"([^\"]*)\"|([0-9]+))").matcher(json);
        return !m.find() ? null : m.group(2) != null ? m.group(2) : m.group(3);
    }

    static String param(String query, String name) {
        for (String pair : String.valueOf(query).split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
