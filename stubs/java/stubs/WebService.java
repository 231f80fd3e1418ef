// Stand-in for the photo-sharing web service behind the instagram.com URLs that InstagramApi calls:
// a local HTTP server over a JSON data file of accounts, follows, posts, stories and media.
package stubs;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class WebService {

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();
    private final JSONArray users;
    private final JSONObject media;

    private WebService(File dataFile, int port) throws IOException, JSONException {
        JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), UTF_8));
        users = data.getJSONArray("users");
        media = data.getJSONObject("media");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Serves the data file on the port (0: a free one). */
    public static WebService start(File dataFile, int port) throws IOException {
        try {
            return new WebService(dataFile, port);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = parse(ex.getRequestURI().getRawQuery(), "&");
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/media/";
            JSONObject profile = path.matches("/[^/]+/") && "1".equals(query.get("__a"))
                    ? find("username", path.substring(1, path.length() - 1)) : null;
            if (path.equals("/accounts/login/ajax/") && ex.getRequestMethod().equals("POST")) {
                login(ex);
            } else if (path.equals("/web/search/topsearch/")) {
                String text = query.getOrDefault("query", "").toLowerCase();
                JSONArray found = new JSONArray();
                for (int i = 0; i < users.length() && !text.isEmpty(); i++) {
                    JSONObject u = users.getJSONObject(i);
                    if ((u.getString("username") + "\n" + u.getString("full_name")).toLowerCase().contains(text)) {
                        found.put(new JSONObject().put("user", user(u, base)));
                    }
                }
                send(ex, 200, new JSONObject().put("users", found));
            } else if (path.equals("/graphql/query/")) {
                graphql(ex, query, base);
            } else if (path.startsWith("/media/") && media.has(path.substring(7))) {
                // Media bytes come from base64 text in the data file and are served by this same
                // host under /media/. They are typed image/png unless the name ends in .mp4,
                // whereas the real service serves media from separate content hosts.
                byte[] body = Base64.getDecoder().decode(media.getString(path.substring(7)));
                ex.getResponseHeaders().set("Content-Type", path.endsWith(".mp4") ? "video/mp4" : "image/png");
                ex.sendResponseHeaders(200, body.length);
                ex.getResponseBody().write(body);
            } else if (profile != null) {
                JSONObject user = user(profile, base).put("profile_pic_url_hd", base + profile.getString("profile_pic"));
                send(ex, 200, new JSONObject().put("graphql", new JSONObject().put("user", user)));
            } else {
                fail(ex, 404, "not found");
            }
        } catch (JSONException | RuntimeException e) {
            fail(ex, 400, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** Checks the CSRF double submit and the password; a right one opens a session. */
    private void login(HttpExchange ex) throws IOException, JSONException {
        String csrf = ex.getRequestHeaders().getFirst("X-CSRFToken");
        if (csrf == null || csrf.isEmpty() || !csrf.equals(cookies(ex).get("csrftoken"))) {
            fail(ex, 403, "CSRF token missing or incorrect");
            return;
        }
        Map<String, String> form = parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), "&");
        JSONObject u = find("username", form.getOrDefault("username", ""));
        boolean right = u != null && u.getString("password").equals(form.get("password"));
        if (right) {
            String session = UUID.randomUUID().toString();
            sessions.put(session, u);
            ex.getResponseHeaders().add("Set-Cookie", "csrftoken=" + UUID.randomUUID() + "; Path=/");
            ex.getResponseHeaders().add("Set-Cookie", "sessionid=" + session + "; Path=/");
            ex.getResponseHeaders().add("Set-Cookie", "ds_user_id=" + u.getString("id") + "; Path=/");
        }
        send(ex, 200, new JSONObject().put("authenticated", right).put("user", u != null));
    }

    private void graphql(HttpExchange ex, Map<String, String> query, String base) throws IOException, JSONException {
        JSONObject me = sessions.get(String.valueOf(cookies(ex).get("sessionid")));
        if (me == null) {
            fail(ex, 403, "login_required");
            return;
        }
        JSONObject vars = new JSONObject(query.getOrDefault("variables", "{}"));
        JSONArray following = me.getJSONArray("following");
        JSONObject result = new JSONObject();
        String hash = query.getOrDefault("query_hash", "");
        // query_hash is matched against plain names such as feed and reels, whereas the real
        // service expects hash strings.
        if (hash.equals("feed") || hash.equals("user_posts")) {
            List<JSONObject> nodes = new ArrayList<>();
            for (int i = 0; hash.equals("feed") && i < following.length(); i++) {
                nodes.addAll(media(find("id", following.getString(i)), "posts", base));
            }
            if (hash.equals("user_posts")) nodes.addAll(media(find("id", vars.optString("id")), "posts", base));
            nodes.sort(Comparator.comparingLong((JSONObject n) -> -n.optLong("taken_at_timestamp")));
            String edge = hash.equals("feed") ? "edge_web_feed_timeline" : "edge_owner_to_timeline_media";
            result.put("user", new JSONObject().put(edge, page(nodes, vars)));
        } else if (hash.equals("reels_tray")) {
            JSONArray edges = new JSONArray();
            for (int i = 0; i < following.length(); i++) {
                JSONObject u = find("id", following.getString(i));
                if (!media(u, "stories", base).isEmpty()) {
                    edges.put(new JSONObject().put("node", new JSONObject().put("id", u.getString("id")).put("owner", user(u, base))));
                }
            }
            JSONObject tray = new JSONObject().put("edge_reels_tray_to_reel", new JSONObject().put("edges", edges));
            result.put("user", new JSONObject().put("feed_reels_tray", tray));
        } else if (hash.equals("reels")) {
            JSONArray reels = new JSONArray();
            JSONArray ids = vars.getJSONArray("reel_ids");
            for (int i = 0; i < ids.length(); i++) {
                List<JSONObject> items = media(find("id", ids.getString(i)), "stories", base);
                if (!items.isEmpty()) reels.put(new JSONObject().put("id", ids.getString(i)).put("items", new JSONArray(items)));
            }
            result.put("reels_media", reels);
        } else {
            fail(ex, 400, "unknown query");
            return;
        }
        send(ex, 200, new JSONObject().put("data", result));
    }

    /** The nodes from the cursor "after" (an offset), "first" of them. */
    private static JSONObject page(List<JSONObject> nodes, JSONObject vars) throws JSONException {
        String after = vars.optString("after");
        int from = Math.min(after.isEmpty() || after.equals("null") ? 0 : Integer.parseInt(after), nodes.size());
        int to = Math.min(from + vars.optInt("first", 12), nodes.size());
        JSONArray edges = new JSONArray();
        for (JSONObject node : nodes.subList(from, to)) edges.put(new JSONObject().put("node", node));
        // The cursor is the next offset as a decimal string, so a first page of 12 gives "12". The
        // real service returns opaque cursors instead.
        JSONObject info = new JSONObject().put("has_next_page", to < nodes.size()).put("end_cursor", String.valueOf(to));
        return new JSONObject().put("page_info", info).put("edges", edges);
    }

    /** The account's "posts" or "stories" as media nodes, in data order; none for no account. */
    private static List<JSONObject> media(JSONObject u, String kind, String base) throws JSONException {
        List<JSONObject> nodes = new ArrayList<>();
        JSONArray items = u == null ? new JSONArray() : u.getJSONArray(kind);
        for (int i = 0; i < items.length(); i++) {
            JSONObject m = items.getJSONObject(i);
            String video = m.optString("video");
            JSONObject node = new JSONObject().put("id", m.getString("id")).put("is_video", !video.isEmpty())
                    .put("display_url", base + m.getString("image")).put("taken_at_timestamp", m.getLong("taken_at"))
                    .put("owner", user(u, base));
            if (!video.isEmpty()) node.put("video_url", base + video);
            nodes.add(node);
        }
        return nodes;
    }

    private static JSONObject user(JSONObject u, String base) throws JSONException {
        return new JSONObject().put("id", u.getString("id")).put("username", u.getString("username"))
                .put("full_name", u.getString("full_name")).put("profile_pic_url", base + u.getString("profile_pic"));
    }

    private JSONObject find(String key, String value) throws JSONException {
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString(key).equals(value)) return users.getJSONObject(i);
        }
        return null;
    }

    private static Map<String, String> cookies(HttpExchange ex) {
        return parse(ex.getRequestHeaders().getFirst("Cookie"), ";");
    }

    private static Map<String, String> parse(String text, String separator) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split(separator)) {
            String[] kv = pair.trim().split("=", 2);
            if (kv.length == 2) map.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
        }
        return map;
    }

    private static void send(HttpExchange ex, int code, JSONObject answer) throws IOException, JSONException {
        byte[] body = answer.put("status", code == 200 ? "ok" : "fail").toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    private static void fail(HttpExchange ex, int code, String message) throws IOException {
        try {
            send(ex, code, new JSONObject().put("message", message));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
