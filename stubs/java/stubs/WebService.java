// Stand-in for the photo-sharing web service behind the instagram.com URLs that InstagramApi calls: a local HTTP server over a JSON data file.
package stubs;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebService {
    private static final Comparator<JSONObject> NEWEST_FIRST =
            Comparator.comparingLong((JSONObject n) -> n.optLong("taken_at_timestamp")).reversed();

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, JSONObject> sessions = new ConcurrentHashMap<>();
    private final JSONArray users;
    private final JSONObject media;

    private WebService(File dataFile, int port) throws IOException {
        try {
            JSONObject data = new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), UTF_8));
            users = data.getJSONArray("users");
            media = data.getJSONObject("media");
        } catch (JSONException e) {
            throw new IOException(e);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static WebService start(File dataFile, int port) throws IOException {
        return new WebService(dataFile, port);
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
            boolean get = ex.getRequestMethod().equals("GET");
            JSONObject profile = get && path.matches("/[^/]+/") && "1".equals(query.get("__a"))
                    ? find("username", path.substring(1, path.length() - 1)) : null;
            if (path.equals("/accounts/login/ajax/") && ex.getRequestMethod().equals("POST")) {
                login(ex);
            } else if (get && path.equals("/web/search/topsearch/")) {
                search(ex, query.getOrDefault("query", "").toLowerCase(), base);
            } else if (get && path.equals("/graphql/query/")) {
                graphql(ex, query, base);
            } else if (get && path.startsWith("/media/") && media.has(path.substring(7))) {
                String name = path.substring(7);
                send(ex, 200, type(name), Base64.getDecoder().decode(media.getString(name)));
            } else if (profile != null) {
                JSONObject user = user(profile, base).put("profile_pic_url_hd", base + profile.getString("profile_pic"));
                ok(ex, new JSONObject().put("graphql", new JSONObject().put("user", user)));
            } else {
                fail(ex, 404, null);
            }
        } catch (JSONException | RuntimeException e) {
            fail(ex, 400, null);
        } finally {
            ex.close();
        }
    }

    private void login(HttpExchange ex) throws IOException, JSONException {
        String csrf = ex.getRequestHeaders().getFirst("X-CSRFToken");
        if (csrf == null || csrf.isEmpty() || !csrf.equals(cookies(ex).get("csrftoken"))) {
            fail(ex, 403, "CSRF token missing or incorrect");
            return;
        }
        Map<String, String> form = parse(new String(ex.getRequestBody().readAllBytes(), UTF_8), "&");
        JSONObject u = find("username", form.getOrDefault("username", ""));
        boolean right = u != null && u.getString("password").equals(form.get("password"));
        JSONObject answer = new JSONObject().put("authenticated", right).put("user", u != null);
        if (right) {
            String session = UUID.randomUUID().toString().replace("-", "");
            sessions.put(session, u);
            answer.put("userId", u.getString("id"));
            ex.getResponseHeaders().add("Set-Cookie", "csrftoken=" + UUID.randomUUID().toString().replace("-", "") + "; Path=/");
            ex.getResponseHeaders().add("Set-Cookie", "sessionid=" + session + "; Path=/");
            ex.getResponseHeaders().add("Set-Cookie", "ds_user_id=" + u.getString("id") + "; Path=/");
        }
        ok(ex, answer);
    }

    private void search(HttpExchange ex, String text, String base) throws IOException, JSONException {
        JSONArray found = new JSONArray();
        for (int i = 0; i < users.length() && !text.isEmpty(); i++) {
            JSONObject u = users.getJSONObject(i);
            if (u.getString("username").toLowerCase().contains(text) || u.getString("full_name").toLowerCase().contains(text)) {
                found.put(new JSONObject().put("position", found.length()).put("user", user(u, base)));
            }
        }
        ok(ex, new JSONObject().put("users", found));
    }

    private void graphql(HttpExchange ex, Map<String, String> query, String base) throws IOException, JSONException {
        String sid = cookies(ex).get("sessionid");
        JSONObject me = sid == null ? null : sessions.get(sid);
        if (me == null) {
            fail(ex, 403, "login_required");
            return;
        }
        String variables = query.get("variables");
        JSONObject vars = new JSONObject(variables == null || variables.isEmpty() ? "{}" : variables);
        JSONArray following = me.optJSONArray("following");
        JSONObject result = new JSONObject();
        switch (query.getOrDefault("query_hash", "")) {
            case "feed": {
                List<JSONObject> nodes = new ArrayList<>();
                for (int i = 0; following != null && i < following.length(); i++) {
                    JSONObject u = find("id", following.getString(i));
                    if (u != null) nodes.addAll(media(u, "posts", base));
                }
                nodes.sort(NEWEST_FIRST);
                result.put("user", new JSONObject().put("edge_web_feed_timeline", page(nodes, vars)));
                break;
            }
            case "user_posts": {
                JSONObject u = find("id", vars.optString("id"));
                List<JSONObject> nodes = u == null ? new ArrayList<>() : media(u, "posts", base);
                nodes.sort(NEWEST_FIRST);
                JSONObject edge = page(nodes, vars).put("count", nodes.size());
                result.put("user", new JSONObject().put("edge_owner_to_timeline_media", edge));
                break;
            }
            case "reels_tray": {
                JSONArray edges = new JSONArray();
                for (int i = 0; following != null && i < following.length(); i++) {
                    JSONObject u = find("id", following.getString(i));
                    if (u != null && !media(u, "stories", base).isEmpty()) {
                        edges.put(new JSONObject().put("node", new JSONObject().put("id", u.getString("id")).put("owner", user(u, base))));
                    }
                }
                JSONObject tray = new JSONObject().put("edge_reels_tray_to_reel", new JSONObject().put("edges", edges));
                result.put("user", new JSONObject().put("feed_reels_tray", tray));
                break;
            }
            case "reels": {
                JSONArray reels = new JSONArray();
                JSONArray ids = vars.optJSONArray("reel_ids");
                for (int i = 0; ids != null && i < ids.length(); i++) {
                    JSONObject u = find("id", ids.getString(i));
                    List<JSONObject> items = u == null ? new ArrayList<>() : media(u, "stories", base);
                    if (items.isEmpty()) continue;
                    items.sort(NEWEST_FIRST.reversed());
                    reels.put(new JSONObject().put("id", u.getString("id")).put("owner", user(u, base)).put("items", new JSONArray(items)));
                }
                result.put("reels_media", reels);
                break;
            }
            default:
                fail(ex, 400, null);
                return;
        }
        ok(ex, new JSONObject().put("data", result));
    }

    private static JSONObject page(List<JSONObject> nodes, JSONObject vars) throws JSONException {
        String after = vars.isNull("after") ? "" : vars.optString("after");
        int from = Math.min(after.isEmpty() ? 0 : Integer.parseInt(after), nodes.size());
        int to = Math.min(from + vars.optInt("first", 12), nodes.size());
        JSONArray edges = new JSONArray();
        for (JSONObject node : nodes.subList(from, to)) edges.put(new JSONObject().put("node", node));
        boolean more = to < nodes.size();
        JSONObject info = new JSONObject().put("has_next_page", more).put("end_cursor", more ? String.valueOf(to) : JSONObject.NULL);
        return new JSONObject().put("page_info", info).put("edges", edges);
    }

    /** The MEDIA nodes of a user's "posts" or "stories", in data order. */
    private static List<JSONObject> media(JSONObject u, String kind, String base) throws JSONException {
        List<JSONObject> nodes = new ArrayList<>();
        JSONArray items = u.optJSONArray(kind);
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject m = items.getJSONObject(i);
            String video = m.optString("video");
            JSONObject node = new JSONObject().put("id", m.getString("id")).put("is_video", !video.isEmpty())
                    .put("display_url", base + m.getString("image")).put("taken_at_timestamp", m.getLong("taken_at"))
                    .put("caption", m.optString("caption")).put("owner", owner(u, base));
            if (!video.isEmpty()) node.put("video_url", base + video);
            nodes.add(node);
        }
        return nodes;
    }

    private static JSONObject owner(JSONObject u, String base) throws JSONException {
        return new JSONObject().put("id", u.getString("id")).put("username", u.getString("username"))
                .put("full_name", u.getString("full_name")).put("profile_pic_url", base + u.getString("profile_pic"));
    }

    private static JSONObject user(JSONObject u, String base) throws JSONException {
        return owner(u, base).put("pk", u.getString("id"));
    }

    private JSONObject find(String key, String value) throws JSONException {
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString(key).equals(value)) return users.getJSONObject(i);
        }
        return null;
    }

    private static Map<String, String> cookies(HttpExchange ex) {
        Map<String, String> cookies = new HashMap<>();
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) cookies.putAll(parse(header, ";"));
        return cookies;
    }

    private static Map<String, String> parse(String text, String separator) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text == null ? new String[0] : text.split(separator)) {
            String[] kv = pair.trim().split("=", 2);
            if (kv.length == 2) map.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
        }
        return map;
    }

    private static String type(String name) {
        return name.endsWith(".png") ? "image/png" : name.matches(".*\\.jpe?g") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    private static void ok(HttpExchange ex, JSONObject answer) throws IOException, JSONException {
        send(ex, 200, "application/json; charset=utf-8", answer.put("status", "ok").toString().getBytes(UTF_8));
    }

    private static void fail(HttpExchange ex, int code, String message) throws IOException {
        String body = "{\"status\":\"fail\"" + (message == null ? "" : ",\"message\":\"" + message + "\"") + "}";
        send(ex, code, "application/json; charset=utf-8", body.getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
