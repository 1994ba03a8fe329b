// Stand-in for the research servers (projects, profile, feedback, upgrade, privacy, project data sync, object store): one in-memory HTTP server on 127.0.0.1.
package researchserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResearchServer {
    /** System property naming the base URL (scheme, host, port) that replaces the hosts of the app's APIs. */
    public static final String PROPERTY = "research.server";
    static final int ERROR_BAD_REQUEST = 400;

    private final HttpServer http;
    /**
     * The port the app calls. The JDK server refuses a request target that java.net.URI rejects (the app's
     * upgrade check sends its JSON query with raw braces), so each connection is taken here, the characters
     * URI rejects are percent-encoded in its request line, and it is relayed to {@link #http} for one exchange.
     */
    private final ServerSocket front;
    /** http://127.0.0.1:PORT/ */
    public final String baseUrl;

    /** The user of requests that carry no userId cookie. */
    public volatile String defaultUser = "1000000001";
    /** The catalog, by project id; each user's status and join time are added when listed. */
    public final Map<Integer, JSONObject> projects = new TreeMap<>();
    public final List<JSONObject> feedbackTags = new CopyOnWriteArrayList<>();
    /** The published app version; 0 means none newer than anything. new_version: 0 optional, 1 daily, 2 forced. */
    public volatile int releaseVersionCode;
    public volatile String releaseVersionName;
    public volatile int releaseMode;
    public volatile String releaseChangeLog;
    /** Current privacy-policy version; null, or the version the app already has, answers "no change". */
    public volatile String privacyVersion;
    public volatile String privacyChangeLog = "";
    public volatile int privacyPopType;

    // What the app has sent, per user.
    /** user -> project id -> {status (1 joined, 2 quit), join time}. */
    public final Map<String, Map<Integer, long[]>> participation = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> profiles = new ConcurrentHashMap<>();
    public final List<JSONObject> feedback = new CopyOnWriteArrayList<>();
    public final List<JSONObject> privacyConfirmations = new CopyOnWriteArrayList<>();
    /** Project data records: user, phone, watermark, record. */
    public final List<Object[]> records = new ArrayList<>();
    private long watermark;
    /** Object store: name -> bytes, with the key, signature and owner given out for it. */
    public final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String[]> objectGrants = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    public ResearchServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "research-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        front = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        baseUrl = "http://127.0.0.1:" + front.getLocalPort() + "/";
        String[] names = {"Heart rhythm research", "Blood pressure research", "Sleep apnea research",
                "Running injury research", "Sleep health research"};
        for (int id = 101; id <= 105; id++) {
            try {
                JSONObject module = new JSONObject().put("module", "research.watch.v1")
                        .put("minimum_support_version", "1.0.0").put("intro", "Research Watch").put("support_pressure_type", 1);
                projects.put(id, new JSONObject().put("project_id", id).put("name", names[id - 101]).put("icon", "")
                        .put("start_time", 1_700_000_000).put("end_time", 2_000_000_000).put("introduction", names[id - 101])
                        .put("tenant_id", 1).put("uk_id", id).put("latest_support_module", "research.watch.v1")
                        .put("support_modules", new JSONArray().put(module)));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        String[] tags = {"Data and sync", "Device connection", "Research projects", "Other"};
        for (int i = 0; i < tags.length; i++) {
            try {
                feedbackTags.add(new JSONObject().put("tagId", i + 1).put("tagContent", tags[i]).put("sort", i + 1)
                        .put("has_faq", false).put("tagList", new JSONArray()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public ResearchServer start() {
        http.start();
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = front.accept();
                    http.getExecutor().execute(() -> relay(client));
                }
            } catch (IOException closed) {
                // stopped
            }
        }, "research-server-front");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    public void stop() {
        try {
            front.close();
        } catch (IOException ignored) {
        }
        http.stop(0);
    }

    /** Relays one request of the connection, its request line made acceptable to java.net.URI, and the answer. */
    private void relay(Socket client) {
        try (Socket c = client; Socket back = new Socket(InetAddress.getLoopbackAddress(), http.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            StringBuilder line = new StringBuilder();
            for (int b; (b = in.read()) != -1 && b != '\n'; ) line.append((char) b);
            StringBuilder target = new StringBuilder();
            String[] parts = line.toString().trim().split(" ");
            if (parts.length < 3) return;
            for (char ch : parts[1].toCharArray()) {
                if (ch <= ' ' || ch >= 0x7f || "\"<>\\^`{|}".indexOf(ch) >= 0) target.append(String.format("%%%02X", (int) ch));
                else target.append(ch);
            }
            OutputStream out = back.getOutputStream();
            out.write((parts[0] + " " + target + " " + parts[2] + "\r\nConnection: close\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            Thread up = new Thread(() -> {
                try {
                    in.transferTo(out);
                } catch (IOException closed) {
                    // the exchange is over
                }
            }, "research-server-relay");
            up.setDaemon(true);
            up.start();
            back.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException e) {
            // the client went away
        }
    }

    private static final class Call {
        String user;
        String method;
        String path;
        Map<String, String> params = new HashMap<>();
        byte[] body;

        JSONObject data() throws JSONException {
            String data = params.get("data");
            return data == null || data.isEmpty() ? new JSONObject() : new JSONObject(data);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Call call = new Call();
        call.method = exchange.getRequestMethod();
        call.path = exchange.getRequestURI().getPath();
        call.body = readAll(exchange.getRequestBody());
        parse(exchange.getRequestURI().getRawQuery(), call.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(call.body, StandardCharsets.UTF_8), call.params);
        }
        call.user = cookie(exchange.getRequestHeaders().getFirst("Cookie"));
        int status = 200;
        byte[] out;
        try {
            if (call.path.startsWith("/objects/")) {
                out = object(call, exchange.getRequestURI().getRawPath().substring("/objects/".length()));
                if (out == null) status = 404;
            } else {
                Object result = api(call);
                out = result == null ? null : result.toString().getBytes(StandardCharsets.UTF_8);
                if (out == null) status = 404;
            }
        } catch (JSONException | RuntimeException e) {
            out = ("{\"code\":" + ERROR_BAD_REQUEST + ",\"msg\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}")
                    .getBytes(StandardCharsets.UTF_8);
        }
        if (out == null) out = new byte[0];
        exchange.getResponseHeaders().set("Content-Type", call.path.startsWith("/objects/") ? "application/octet-stream" : "application/json");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private String cookie(String header) {
        Map<String, String> cookies = new HashMap<>();
        if (header != null) {
            for (String part : header.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
            }
        }
        String user = cookies.containsKey("userId") ? cookies.get("userId") : cookies.get("cUserId");
        return user == null || user.isEmpty() ? defaultUser : user;
    }

    private static JSONObject ok(Object result) throws JSONException {
        JSONObject response = new JSONObject().put("code", 0).put("msg", "ok");
        return result == null ? response : response.put("result", result);
    }

    /** The app's paths are <api path>/<group>/<name>; the last two segments pick the call. */
    private Object api(Call call) throws JSONException {
        String[] segments = call.path.split("/");
        if (segments.length < 3) return null;
        String name = segments[segments.length - 2] + "/" + segments[segments.length - 1];
        JSONObject data = call.data();
        switch (name) {
            case "project/get_project_list":
                return ok(projectList(call.user, data.optInt("page", 1), data.optInt("page_size", 50)));
            case "project/up_user_participation_status": {
                int id = data.getInt("project_id");
                if (!projects.containsKey(id)) throw new IllegalArgumentException("unknown project " + id);
                Map<Integer, long[]> mine = participation.computeIfAbsent(call.user, k -> new ConcurrentHashMap<>());
                int status = data.getInt("status");
                long[] old = mine.get(id);
                mine.put(id, new long[]{status, status == 1 ? data.optLong("update_time") : old == null ? 0 : old[1]});
                return ok(true);
            }
            case "project/stop_research": {
                Map<Integer, long[]> mine = participation.computeIfAbsent(call.user, k -> new ConcurrentHashMap<>());
                for (long[] p : mine.values()) p[0] = 2;
                if (data.optBoolean("is_clear_cloud_data")) clearData(call.user);
                return ok(new JSONObject().put("success", true));
            }
            case "user/get_user_profile":
                return ok(profiles.getOrDefault(call.user, new JSONObject()));
            case "user/set_user_profile": {
                JSONObject profile = profiles.computeIfAbsent(call.user, k -> new JSONObject());
                synchronized (profile) {
                    for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        profile.put(key, data.get(key));
                    }
                }
                return ok(new JSONObject().put("success", true));
            }
            case "user/get_miot_user_profile": {
                JSONObject profile = profiles.getOrDefault(call.user, new JSONObject());
                JSONObject health = new JSONObject();
                for (String key : new String[]{"sex", "birth", "height", "weight"}) {
                    if (profile.has(key)) health.put(key, profile.get(key));
                }
                return ok(health);
            }
            case "stat/feedback_tags":
                return ok(new JSONArray(feedbackTags));
            case "stat/feedback":
                feedback.add(data.put("user", call.user));
                return ok(true);
            case "user/gen_upload_userfileurl": {
                String object = data.optString("prefix") + "_" + UUID.randomUUID() + "." + data.optString("suffix");
                String[] grant = grant(object, call.user);
                return ok(new JSONObject().put("url", objectUrl(object, grant)).put("obj_name", object).put("method", "PUT")
                        .put("expire_time", String.valueOf(System.currentTimeMillis() / 1000 + 3600)));
            }
            case "version/check_upgrade": {
                long current = data.optLong("version_code");
                boolean newer = releaseVersionCode > current;
                JSONObject result = new JSONObject().put("new_version", newer ? releaseMode : -1)
                        .put("new_version_code", newer ? releaseVersionCode : current)
                        .put("new_version_name", newer ? releaseVersionName : data.optString("version_name"));
                if (newer) {
                    String apk = "app-" + releaseVersionCode + ".apk";
                    result.put("download_url", objectUrl(apk, grant(apk, null))).put("change_log", releaseChangeLog);
                }
                return ok(result);
            }
            case "privacy/get_privacy_change": {
                boolean changed = privacyVersion != null && !privacyVersion.equals(data.optString("ver"));
                return ok(new JSONObject().put("ver", changed ? privacyVersion : data.optString("ver"))
                        .put("change_log", changed ? privacyChangeLog : "").put("pop_type", privacyPopType));
            }
            case "privacy/set_privacy_confirmation":
                privacyConfirmations.add(data.put("user", call.user));
                return ok(null);
            case "data/up_project_data":
                upload(call.user, data.optString("phone_id"), data.optJSONArray("data_list"));
                return ok(new JSONObject().put("result", true));
            case "data/get_max_project_data_watermark": {
                long max = 0;
                for (Object[] r : recordsOf(call.user)) max = Math.max(max, (Long) r[2]);
                return ok(new JSONObject().put("watermark", max));
            }
            case "data/get_project_data_by_watermark":
                return ok(byWatermark(call.user, data.optLong("watermark"), data.optInt("limit", 30)));
            case "data/get_project_data_by_time":
                return ok(byTime(call.user, data));
            case "service/gen_upload_url":
            case "service/gen_download_url":
                return ok(signedUrls(call.user, data.optJSONArray("items"), name.endsWith("upload_url")));
            default:
                return null;
        }
    }

    private JSONObject projectList(String user, int page, int pageSize) throws JSONException {
        Map<Integer, long[]> mine = participation.getOrDefault(user, Collections.emptyMap());
        List<JSONObject> all = new ArrayList<>(projects.values());
        JSONArray list = new JSONArray();
        int from = Math.max(0, (page - 1) * pageSize);
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) {
            JSONObject project = new JSONObject(all.get(i).toString());
            long[] p = mine.get(project.getInt("project_id"));
            list.put(project.put("status", p == null ? 0 : (int) p[0]).put("join_time", p == null ? 0 : p[1]));
        }
        return new JSONObject().put("has_more", from + pageSize < all.size()).put("project_list", list);
    }

    private synchronized List<Object[]> recordsOf(String user) {
        List<Object[]> mine = new ArrayList<>();
        for (Object[] r : records) if (r[0].equals(user)) mine.add(r);
        return mine;
    }

    /** A record replaces the one of the same user, key, project and time, and gets the next watermark. */
    private synchronized void upload(String user, String phone, JSONArray list) throws JSONException {
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject record = list.getJSONObject(i);
            records.removeIf(r -> r[0].equals(user) && same((JSONObject) r[3], record));
            records.add(new Object[]{user, phone, ++watermark, record});
        }
    }

    private static boolean same(JSONObject a, JSONObject b) {
        return a.optString("key").equals(b.optString("key")) && a.optLong("project_id") == b.optLong("project_id")
                && a.optLong("time") == b.optLong("time");
    }

    private JSONObject byWatermark(String user, long after, int limit) throws JSONException {
        JSONArray list = new JSONArray();
        long last = after;
        boolean more = false;
        for (Object[] r : recordsOf(user)) {
            if ((Long) r[2] <= after) continue;
            if (list.length() == limit) {
                more = true;
                break;
            }
            list.put(r[3]);
            last = (Long) r[2];
        }
        return new JSONObject().put("data_list", list).put("watermark", last).put("has_more", more);
    }

    private JSONObject byTime(String user, JSONObject q) throws JSONException {
        String key = q.isNull("key") ? null : q.optString("key", null);
        List<JSONObject> found = new ArrayList<>();
        for (Object[] r : recordsOf(user)) {
            JSONObject record = (JSONObject) r[3];
            long time = record.optLong("time");
            if ((key == null || key.equals(record.optString("key")))
                    && (!q.has("start_time") || time >= q.getLong("start_time"))
                    && (!q.has("end_time") || time <= q.getLong("end_time"))) {
                found.add(record);
            }
        }
        Comparator<JSONObject> byTime = Comparator.comparingLong(o -> o.optLong("time"));
        found.sort(q.optBoolean("reverse", true) ? byTime.reversed() : byTime);
        int from = q.has("next_key") ? Integer.parseInt(q.getString("next_key")) : 0;
        int to = Math.min(found.size(), from + q.optInt("limit", 1000));
        JSONObject page = new JSONObject().put("data_list", new JSONArray(found.subList(Math.min(from, to), to)))
                .put("has_more", to < found.size());
        return to < found.size() ? page.put("next_key", String.valueOf(to)) : page;
    }

    private synchronized void clearData(String user) {
        records.removeIf(r -> r[0].equals(user));
        objectGrants.entrySet().removeIf(e -> {
            boolean mine = user.equals(e.getValue()[2]);
            if (mine) objects.remove(e.getKey());
            return mine;
        });
    }

    /** Key (URL-safe Base64 AES key), signature and owner of an object name; kept, so the same name gets the same key. */
    private String[] grant(String object, String user) {
        return objectGrants.computeIfAbsent(object, k -> {
            byte[] key = new byte[16];
            random.nextBytes(key);
            return new String[]{Base64.getUrlEncoder().encodeToString(key), UUID.randomUUID().toString(), user};
        });
    }

    private String objectUrl(String object, String[] grant) {
        return baseUrl + "objects/" + URLEncoder.encode(object, StandardCharsets.UTF_8) + "?signature=" + grant[1];
    }

    /** Items {timestamp, project_id, suffix} -> by "suffix_timestamp": {url, obj_name, obj_key, method, expires_time}. */
    private JSONObject signedUrls(String user, JSONArray items, boolean upload) throws JSONException {
        JSONObject result = new JSONObject();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            String object = item.getString("suffix") + "_" + item.getLong("timestamp");
            if (!upload && !objects.containsKey(object)) continue;
            String[] grant = grant(object, user);
            result.put(object, new JSONObject().put("url", objectUrl(object, grant)).put("obj_name", object)
                    .put("obj_key", grant[0]).put("method", upload ? "PUT" : "GET")
                    .put("expires_time", System.currentTimeMillis() / 1000 + 3600));
        }
        return result;
    }

    /** PUT or POST stores the body under a granted name, GET serves it; a wrong signature is refused. */
    private byte[] object(Call call, String rawName) {
        String object = URLDecoder.decode(rawName, StandardCharsets.UTF_8);
        String[] grant = objectGrants.get(object);
        if (grant == null || !grant[1].equals(call.params.get("signature"))) return null;
        if (call.method.equals("GET")) return objects.get(object);
        objects.put(object, call.body);
        return new byte[0];
    }

    /** Publishes an app version with its APK, for the upgrade check. */
    public void publishRelease(int versionCode, String versionName, int mode, String changeLog, byte[] apk) {
        String name = "app-" + versionCode + ".apk";
        grant(name, null);
        objects.put(name, apk);
        releaseVersionName = versionName;
        releaseMode = mode;
        releaseChangeLog = changeLog;
        releaseVersionCode = versionCode;
    }
}
