// Stand-in for the status API server behind Constants.URL, for the tests and the start command.
// It answers the category request (req=cactegory) and the paged video-list request (req=statuslist,
// category_id, page; 10 videos a page) from data.json beside this file, and serves the video files
// in videos/. The app's base URL stays: start() points the JVM's http.proxyHost/http.proxyPort at
// this server on 127.0.0.1, which then sees the app's absolute URLs and Host header.
package statusapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StatusApiServer {
    /**
     * Page n returns indexes (n-1)*10 through n*10-1 of a category's videos.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Relative to the working directory, so tests must run from the project root.
     */
    private static final String DIR = "stubs/server/statusapi/";
    /** Every request URI received, in order. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Null until start(); since start() is synchronized, only one server is ever bound.
     */
    private static HttpServer server;

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        // Port 0 lets the OS choose a free port, which is read back below for the proxy property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", StatusApiServer::handle);
        server.start();
        // From here on, plain-http requests in this JVM go through this proxy, so the handler
        // receives absolute URIs.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        // Stored before any parsing, so even 404 requests are logged.
        requests.add(uri.toString());
        Map<String, String> query = new HashMap<>();
        if (uri.getQuery() != null) {
            for (String pair : uri.getQuery().split("&")) {
                // The limit of 2 keeps any '=' inside the value; a key without '=' maps to "".
                // Values are not URL-decoded.
                String[] keyValue = pair.split("=", 2);
                query.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
            }
        }
        byte[] body = null;
        // Only the last path segment is used, so any deeper path resolves to a file directly
        // inside videos/.
        File videoFile = new File(DIR + "videos", new File(uri.getPath()).getName());
        // A video path wins over query handling; a missing video file falls through to the query
        // checks and usually ends in a 404.
        if (uri.getPath().startsWith("/videos/") && videoFile.isFile()) {
            body = Files.readAllBytes(videoFile.toPath());
        } else if ("cactegory".equals(query.get("req"))) {
            JsonArray data = new JsonArray();
            for (JsonElement category : categories()) {
                JsonObject item = category.getAsJsonObject().deepCopy();
                // The category listing leaves out each category's videos array.
                item.remove("videos");
                data.add(item);
            }
            body = reply(data);
        } else if ("statuslist".equals(query.get("req"))) {
            int page = Integer.parseInt(query.getOrDefault("page", "1"));
            JsonArray data = new JsonArray();
            for (JsonElement category : categories()) {
                JsonObject cat = category.getAsJsonObject();
                // An unknown category_id matches nothing and gives an empty data array that still
                // has status 1.
                if (!cat.get("category_id").getAsString().equals(query.get("category_id"))) {
                    continue;
                }
                JsonArray videos = cat.getAsJsonArray("videos");
                // Example: with 12 videos, page 2 runs i from 10 to min(12, 20) = 12, giving 2
                // items; page 3 runs 20 to 12, giving none; page 0 runs 0 to 0, giving none.
                for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Math.min(videos.size(), page * PAGE_SIZE); i++) {
                    JsonObject video = videos.get(i).getAsJsonObject();
                    JsonObject item = new JsonObject();
                    // The ids are 1-based: the eleventh video of category 1 is "1-11".
                    item.addProperty("video_id", query.get("category_id") + "-" + (i + 1));
                    item.addProperty("cat_id", query.get("category_id"));
                    item.addProperty("video_name", video.get("video_name").getAsString());
                    item.addProperty("video_url", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/videos/" + video.get("file").getAsString());
                    data.add(item);
                }
            }
            body = reply(data);
        }
        // A length of -1 means no body; any request that matched nothing gets 404.
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static JsonArray categories() throws IOException {
        // data.json is read again on every request, so edits take effect without a restart.
        try (FileReader reader = new FileReader(DIR + "data.json", StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonArray();
        }
    }

    private static byte[] reply(JsonArray data) {
        JsonObject reply = new JsonObject();
        // Every JSON reply has status 1 and message "success", even when data is empty.
        reply.addProperty("status", 1);
        reply.addProperty("message", "success");
        reply.add("data", data);
        return reply.toString().getBytes(StandardCharsets.UTF_8);
    }
}
