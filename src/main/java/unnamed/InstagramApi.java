/*
 * Holds the login session in static fields that every caller shares, and wraps every HTTP call to
 * the web service. open builds a connection with the rewritten URL, timeouts and session headers;
 * read rejects any status outside 2xx and buffers the body; get parses that body as JSON. profile,
 * query, feed, userPosts, reelsTray and stories build URLs on top of get and dig into the nested
 * JSON, and media and users turn the arrays into MediaItem lists or a SearchResultList. A request
 * carries the session only after setCookies or saveSession has run, and clearSession empties it
 * again.
 */
package unnamed;

import android.content.Context;

import com.melrelix.android.view.login.LoginActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The session and every request to the web service. Every URL that starts with HOST goes to the
 * base-URL setting instead.
 */
public final class InstagramApi {

    public static final String HOST = "https://www.instagram.com";

    /** The base-URL setting: HOST unless the system property instagram.baseUrl names another. */
    public static String baseUrl = System.getProperty("instagram.baseUrl", HOST);

    /**
     * Sent as the "first" variable by feed and userPosts, so it sets how many posts each page asks
     * for.
     */
    public static int PAGE_SIZE = 12;

    /**
     * An empty string means unset: open leaves out the Cookie and X-CSRFToken headers while these
     * are empty.
     */
    public static String cookies = "";
    public static String csrfToken = "";
    public static String userId = "";
    public static String sessionId = "";

    public static void setCookies(String value) {
        cookies = value;
    }

    /** Also saves the token when a context is given. */
    public static void setCsrfToken(String token, Context context) {
        csrfToken = token;
        if (context != null) {
            // Stored under the "csrf" key, which clearSession removes again.
            AppUtils.savePreference(context, token, "csrf");
        }
    }

    public static void setUserId(String value) {
        userId = value;
    }

    public static void setSessionId(String value) {
        sessionId = value;
    }

    /** Takes the session from a logged-in cookie string and saves it for the next start. */
    public static void saveSession(String cookieString, Context context) {
        // If a cookie name is absent, parsed.get gives null and that field becomes null; open
        // skips a null field just as it skips an empty one.
        Map<String, String> parsed = parseCookies(cookieString);
        setCookies(cookieString);
        setCsrfToken(parsed.get("csrftoken"), context);
        setUserId(parsed.get("ds_user_id"));
        setSessionId(parsed.get("sessionid"));
        // The keys written here, together with "csrf", are the ones that clearSession removes.
        AppUtils.savePreference(context, cookieString, "cooki");
        AppUtils.savePreference(context, userId, "userid");
        AppUtils.savePreference(context, sessionId, "sessionid");
    }

    public static void clearSession(Context context) {
        cookies = csrfToken = userId = sessionId = "";
        // "value" is removed too, although nothing in this class writes it.
        for (String key : new String[]{"cooki", "csrf", "userid", "sessionid", "value"}) {
            AppUtils.removePreference(context, key);
        }
    }

    /** "a=b; c=d" as a map. */
    public static Map<String, String> parseCookies(String cookieString) {
        Map<String, String> map = new HashMap<>();
        if (cookieString == null) return map;
        // Example: "a=b; c=d=e" splits into "a=b" and " c=d=e", and only the first '=' divides
        // each part, giving a→b and c→"d=e". eq > 0 drops parts that have no '=' or that start
        // with one, such as "=x".
        for (String part : cookieString.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) map.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
        }
        return map;
    }

    public static String url(String url) {
        return url.startsWith(HOST) ? baseUrl + url.substring(HOST.length()) : url;
    }

    public static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url(url)).openConnection();
        // The connect timeout is 15 s and the read timeout is 30 s, in milliseconds.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        if (cookies != null && !cookies.isEmpty()) connection.setRequestProperty("Cookie", cookies);
        if (csrfToken != null && !csrfToken.isEmpty()) connection.setRequestProperty("X-CSRFToken", csrfToken);
        return connection;
    }

    public static byte[] read(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        // getResponseCode sends the request. Any status from 200 to 299 passes; a 302 or a 404
        // throws an IOException that names the status and the URL.
        if (code / 100 != 2) throw new IOException("HTTP " + code + " for " + connection.getURL());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The loop stops when read returns -1 at the end of the stream. The whole body is held
            // in memory.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    public static JSONObject get(String url) throws IOException, JSONException {
        // The body is decoded as UTF-8 and must be a single JSON object; anything else throws
        // JSONException.
        return new JSONObject(new String(read(open(url)), "UTF-8"));
    }

    /** Saves what the URL serves to the file. */
    public static File download(String url, File file) throws IOException {
        // The file is opened, and so truncated, only after the full body has been read, so a
        // failed request leaves an existing file as it was.
        byte[] bytes = read(open(url));
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    /**
     * Logs in with a fresh CSRF token. Returns the session's cookie string, or null when the
     * service refuses the username or password.
     */
    public static String login(String username, String password) throws IOException, JSONException {
        // setRequestProperty replaces the Cookie and X-CSRFToken values that open set, so this
        // request sends only the fresh token and none of the stored session.
        String token = LoginActivity.generateRandomToken();
        HttpURLConnection connection = open(HOST + "/accounts/login/ajax/");
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Cookie", "csrftoken=" + token);
        connection.setRequestProperty("X-CSRFToken", token);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("username=" + URLEncoder.encode(username, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes("UTF-8"));
        }
        // A non-2xx status throws from read. A JSON answer without "authenticated" counts as
        // refused, because optBoolean gives false for a missing key.
        if (!new JSONObject(new String(read(connection), "UTF-8")).optBoolean("authenticated")) {
            return null;
        }
        StringBuilder session = new StringBuilder();
        // Only the name=value part before the first ';' of each Set-Cookie header is kept.
        // Example: "sessionid=abc; Path=/" and "csrftoken=xyz; Secure" become "sessionid=abc;
        // csrftoken=xyz". The status line's null key fails equalsIgnoreCase. With no Set-Cookie
        // headers at all, the result is "" rather than null.
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (!"Set-Cookie".equalsIgnoreCase(header.getKey())) continue;
            for (String cookie : header.getValue()) {
                if (session.length() > 0) session.append("; ");
                session.append(cookie.split(";")[0]);
            }
        }
        return session.toString();
    }

    /** The users that a search URL answers. */
    public static SearchResultList search(String url) throws IOException, JSONException {
        // Each element of the answer's "users" array holds its user under "user".
        return users(get(url).getJSONArray("users"), "user");
    }

    /** The user under the key in each entry. */
    public static SearchResultList users(JSONArray entries, String key) throws JSONException {
        List<SearchResultItem> items = new ArrayList<>();
        for (int i = 0; i < entries.length(); i++) {
            // getJSONObject throws if the key is missing, so one malformed entry fails the whole
            // list.
            items.add(new SearchResultItem(new CachedUser(entries.getJSONObject(i).getJSONObject(key))));
        }
        SearchResultList list = new SearchResultList();
        list.setItems(items);
        return list;
    }

    /** The account's profile: id, names and pictures. */
    public static JSONObject profile(String username) throws IOException, JSONException {
        // The username is URL-encoded, and the account object is read from graphql.user in the
        // answer.
        return get(HOST + "/" + URLEncoder.encode(username, "UTF-8") + "/?__a=1")
                .getJSONObject("graphql").getJSONObject("user");
    }

    /**
     * hash goes into the URL as it is, while the variables JSON is URL-encoded. Only the answer's
     * "data" object is returned.
     */
    public static JSONObject query(String hash, JSONObject variables) throws IOException, JSONException {
        return get(HOST + "/graphql/query/?query_hash=" + hash + "&variables="
                + URLEncoder.encode(variables.toString(), "UTF-8")).getJSONObject("data");
    }

    /** One page of the logged-in user's feed, from the cursor (null: the first page). */
    public static JSONObject feed(String after) throws IOException, JSONException {
        // org.json's put removes the key when the value is null, so the first-page request carries
        // no "after" variable at all.
        JSONObject variables = new JSONObject().put("first", PAGE_SIZE).put("after", after);
        return query("feed", variables).getJSONObject("user").getJSONObject("edge_web_feed_timeline");
    }

    /** One page of an account's own posts, from the cursor (null: the first page). */
    public static JSONObject userPosts(String id, String after) throws IOException, JSONException {
        JSONObject variables = new JSONObject().put("id", id).put("first", PAGE_SIZE).put("after", after);
        return query("user_posts", variables).getJSONObject("user").getJSONObject("edge_owner_to_timeline_media");
    }

    /** The followed accounts that have stories. */
    public static SearchResultList reelsTray() throws IOException, JSONException {
        JSONArray edges = query("reels_tray", new JSONObject()).getJSONObject("user")
                .getJSONObject("feed_reels_tray").getJSONObject("edge_reels_tray_to_reel").getJSONArray("edges");
        // Each edge is replaced in place by its node, so users can then read "owner" straight from
        // each element.
        for (int i = 0; i < edges.length(); i++) edges.put(i, edges.getJSONObject(i).getJSONObject("node"));
        return users(edges, "owner");
    }

    /** The account's current stories. */
    public static List<MediaItem> stories(String id) throws IOException, JSONException {
        // reel_ids is an array that holds the one id. The items of every returned reel are joined
        // into one list, in order.
        JSONArray reels = query("reels", new JSONObject().put("reel_ids", new JSONArray().put(id)))
                .getJSONArray("reels_media");
        List<MediaItem> items = new ArrayList<>();
        for (int r = 0; r < reels.length(); r++) {
            JSONArray reel = reels.getJSONObject(r).getJSONArray("items");
            for (int i = 0; i < reel.length(); i++) items.add(new MediaItem(reel.getJSONObject(i)));
        }
        return items;
    }

    /** The posts of a page of the feed or of an account. */
    public static List<MediaItem> media(JSONObject page) throws JSONException {
        JSONArray edges = page.getJSONArray("edges");
        List<MediaItem> items = new ArrayList<>();
        // Expects the shape that feed and userPosts return: an "edges" array whose entries each
        // hold a "node".
        for (int i = 0; i < edges.length(); i++) items.add(new MediaItem(edges.getJSONObject(i).getJSONObject("node")));
        return items;
    }

    /** The cursor of the next page, or null after the last page. */
    public static String nextCursor(JSONObject page) {
        JSONObject info = page.optJSONObject("page_info");
        // Example: page_info {"has_next_page":true,"end_cursor":"X"} gives "X"; has_next_page
        // false, or no page_info at all, gives null. If has_next_page is true but end_cursor is
        // missing, optString gives "".
        return info != null && info.optBoolean("has_next_page") ? info.optString("end_cursor") : null;
    }
}
