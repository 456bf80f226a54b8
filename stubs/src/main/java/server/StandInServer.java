/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver and Gson) on a free loopback port. It answers the app's calls under /wearapi
 * in the {code,msg,data} envelope (a missing or wrong "token" header gives code 401 on every route
 * the app sends one to), the third-party sign-in's token and user-info calls under /jauth (a plain
 * stand-in for a sign-in service), and the band licence check at /baseservice/softlib/activeCheck,
 * which always refuses. Catalogue content (bands, help, about, dials, areas, medals, grades, tips,
 * forecast) comes from the data files in stubs/data/server; what the app uploads is kept by Store and
 * every list and summary is computed from it. Generated images and files are served under
 * /wearapi/files.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class StandInServer {

    // Kept in the JVM's system properties, so that a copy of this class in another class loader (a
    // Robolectric sandbox) reuses the running server and its state instead of starting another.
    private static final String BASE = "mibrofit.server.base";
    private static final String RESET = "mibrofit.server.reset";
    private static final String FIRMWARE = "mibrofit.server.firmware";
    private static final String NOTICE = "mibrofit.server.notice";

    /**
     * Starts the server once per JVM on a free 127.0.0.1 port, points the app's service, sign-in and
     * activation addresses at it and returns its base URL; later calls return the same URL.
     */
    public static String start() {
        Properties p = System.getProperties();
        synchronized (p) {
            Object base = p.get(BASE);
            if (!(base instanceof String)) {
                try {
                    StandInServer s = new StandInServer();
                    base = s.base;
                    p.put(RESET, (Runnable) s.store::reset);
                    p.put(BASE, base);
                } catch (IOException e) {
                    throw new IllegalStateException("stand-in server: " + e, e);
                }
            }
            System.setProperty("mibrofit.serviceUrl", base + "/wearapi");
            System.setProperty("mibrofit.authUrl", base + "/jauth");
            System.setProperty("mibrofit.activationUrl", base + "/baseservice/softlib/activeCheck");
            return (String) base;
        }
    }

    /** Drops every stored account, sample and file, any firmware offer and notice. */
    public static void reset() {
        Object r = System.getProperties().get(RESET);
        if (r instanceof Runnable) ((Runnable) r).run();
        System.clearProperty(FIRMWARE);
        System.clearProperty(NOTICE);
    }

    /** Posts a notice to every user (the catalogue's notice until then). */
    public static void notice(String title) {
        System.setProperty(NOTICE, title);
    }

    /** Offers bands whose version code is below code a firmware update (version text, forced 0/1). */
    public static void offerFirmware(int code, String version, int forced) {
        System.setProperty(FIRMWARE, code + "," + version + "," + forced);
    }

    interface Handler {
        Object handle(Req q) throws Exception;
    }

    /** A refusal in the envelope: code and msg, no data. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: query, form and multipart text parameters in p, a JSON body, uploaded files. */
    static final class Req {
        final String method;
        final Map<String, String> p = new HashMap<>();
        final List<Object[]> files = new ArrayList<>();
        JsonElement body;
        String[] args;
        Store.User user;

        Req(HttpExchange x) throws IOException {
            method = x.getRequestMethod();
            form(x.getRequestURI().getRawQuery());
            byte[] raw = x.getRequestBody().readAllBytes();
            String type = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) multipart(raw, type.substring(type.indexOf("boundary=") + 9));
            else if (type.startsWith("application/x-www-form-urlencoded")) form(new String(raw, StandardCharsets.UTF_8));
            else if (raw.length > 0) {
                try {
                    body = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                } catch (RuntimeException e) {
                    body = null;
                }
            }
        }

        private void form(String s) {
            if (s == null || s.isEmpty()) return;
            for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) p.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }

        private static String dec(String s) {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        }

        private void multipart(byte[] raw, String boundary) {
            String all = new String(raw, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h), content = part.substring(h + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = attr(head, "name"), file = attr(head, "filename");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (file == null) p.put(name, new String(bytes, StandardCharsets.UTF_8));
                else files.add(new Object[]{name, file, bytes});
            }
        }

        private static String attr(String head, String key) {
            Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
            return m.find() ? m.group(1) : null;
        }

        /** A parameter from the query, the form or the JSON body, or null. */
        String s(String k) {
            if (p.containsKey(k)) return p.get(k);
            if (body != null && body.isJsonObject() && body.getAsJsonObject().has(k) && !body.getAsJsonObject().get(k).isJsonNull())
                return body.getAsJsonObject().get(k).getAsString();
            return null;
        }

        long l(String k, long d) {
            String v = s(k);
            try {
                return v == null ? d : (long) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return d;
            }
        }

        int i(String k, int d) {
            return (int) l(k, d);
        }

        /** The client's clock where it sends one (appTime, nowTime or timestamp), else the server's. */
        long now() {
            return l("appTime", l("nowTime", l("timestamp", System.currentTimeMillis() / 1000)));
        }

        JsonObject obj() {
            if (body == null || !body.isJsonObject()) throw new Fail(1002, "bad request body");
            return body.getAsJsonObject();
        }

        JsonArray arr() {
            if (body == null || !body.isJsonArray()) throw new Fail(1002, "bad request body");
            return body.getAsJsonArray();
        }
    }

    final Store store = new Store();
    private final JsonObject cat, forecast;
    private final String base, files;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Gson gson = new Gson();

    private StandInServer() throws IOException {
        File dir = new File(System.getProperty("mibrofit.serverData", "stubs/data/server"));
        cat = JsonParser.parseString(Files.readString(new File(dir, "catalogue.json").toPath())).getAsJsonObject();
        forecast = JsonParser.parseString(Files.readString(new File(dir, "forecast.json").toPath())).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        files = base + "/wearapi/files/";
        routes();
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes its daemon flag from the thread that starts it.
        Thread t = new Thread(http::start);
        t.setDaemon(true);
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- plumbing

    private void serve(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getPath().replaceAll("/+", "/");
            Req q = new Req(x);
            if (path.startsWith("/jauth/")) {
                synchronized (store) {
                    send(x, 200, "application/json", gson.toJson(signInService(q, path.substring(6))).getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.equals("/baseservice/softlib/activeCheck")) {
                // A licence check: always refused ("status" 0 would be an activation).
                send(x, 200, "application/json", "{\"status\":1,\"msg\":\"activation refused\"}".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/wearapi/files/")) {
                file(x, path.substring(15));
            } else {
                Handler h = path.startsWith("/wearapi/") ? route(q, path.substring(8)) : null;
                if (h == null) {
                    send(x, 404, "text/plain", "no such route".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JsonObject env = new JsonObject();
                synchronized (store) {
                    try {
                        if (path.contains("/auth/") || path.endsWith("/sys/snUpload")) {
                            Integer uid = store.tokens.get(String.valueOf(x.getRequestHeaders().getFirst("token")));
                            q.user = uid == null ? null : store.users.get(uid);
                            if (q.user == null) throw new Fail(401, "token invalid, please sign in again");
                        }
                        Object data = h.handle(q);
                        env.addProperty("code", 200);
                        env.addProperty("msg", "success");
                        if (data != null) env.add("data", gson.toJsonTree(data));
                    } catch (Fail f) {
                        env.addProperty("code", f.code);
                        env.addProperty("msg", f.getMessage());
                    } catch (Exception e) {
                        env.addProperty("code", 500);
                        env.addProperty("msg", String.valueOf(e));
                    }
                }
                send(x, 200, "application/json", gson.toJson(env).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            x.close();
        }
    }

    private static void send(HttpExchange x, int status, String type, byte[] body) throws IOException {
        x.getResponseHeaders().set("Content-Type", type.startsWith("text") || type.endsWith("json") ? type + "; charset=utf-8" : type);
        x.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(body);
        }
    }

    private void on(String key, Handler h) {
        routes.put(key, h);
    }

    /** Finds "METHOD /path" in the table; a "*" segment matches any one segment and becomes an arg. */
    private Handler route(Req q, String path) {
        String[] ps = path.split("/");
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String[] k = e.getKey().split(" ", 2);
            String[] ks = k[1].split("/");
            if (!k[0].equals(q.method) || ks.length != ps.length) continue;
            List<String> args = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < ks.length && ok; i++) {
                if (ks[i].equals("*")) args.add(ps[i]);
                else ok = ks[i].equals(ps[i]);
            }
            if (ok) {
                q.args = args.toArray(new String[0]);
                return e.getValue();
            }
        }
        return null;
    }

    private void routes() {
        // accounts
        on("POST /user/login", this::login);
        on("POST /user/platformlogin", this::platformLogin);
        on("POST /user/register", this::register);
        on("GET /user/sendcode/*", this::sendCode);
        on("POST /user/verification", q -> {
            checkCode(q.s("account"), q.s("code"));
            return "";
        });
        on("POST /user/repassword", this::forgetPassword);
        on("GET /user/auth/qrcode", q -> obj("uid", q.user.uid, "qrCode", base + "/wearapi/user/" + q.user.uid));
        on("POST /user/auth/password", this::changePassword);
        on("POST /user/auth/bind/account", this::bindAccount);
        on("GET /user/auth/platform/bind/get", q -> {
            JsonArray list = new JsonArray();
            if (q.user.openId != null) list.add(10);
            return obj("account", str(q.user.info, "account"), "list", list);
        });
        on("POST /user/auth/feedback", this::feedback);
        on("GET /user/auth/personal/allInfo", q -> profile(q.user));
        on("POST /user/auth/avatar", this::avatar);
        on("POST /user/auth/personal/userAllInfoUpdate", this::updateProfile);
        on("POST /user/auth/cancelAccount", q -> {
            store.deleteUser(q.user.uid);
            return null;
        });
        // friends, ranking, medals, grade
        on("GET /user/auth/friends/list", q -> friends(q.user, null));
        on("GET /user/auth/friends/search/*", q -> friends(q.user, q.args[0]));
        on("POST /user/auth/friends/add/*", this::addFriend);
        on("DELETE /user/auth/friends/del/*", q -> {
            int other = friendOf(q, q.args[0]);
            store.friends.get(q.user.uid).remove(other);
            store.friends.computeIfAbsent(other, k -> new HashMap<>()).remove(q.user.uid);
            return null;
        });
        on("POST /user/auth/friends/update", q -> {
            store.friends.get(q.user.uid).put(friendOf(q, q.s("friendId")), obj("noteName", q.s("noteName"), "star", q.i("star", 0),
                    "location", q.i("location", 0), "friendDataShow", q.i("friendDataShow", 0)));
            return null;
        });
        on("POST /user/auth/friends/*", q -> {
            store.friends.get(q.user.uid).get(friendOf(q, q.args[0])).addProperty("noteName", q.s("noteName"));
            return null;
        });
        on("GET /user/auth/medal", q -> medals(q.user));
        on("GET /user/auth/grade/getgradeInfo/*", q -> grade(q.user));
        on("GET /ranking/auth/global/year", q -> ranking(q, "3", true));
        on("GET /ranking/auth/global/*", q -> ranking(q, q.args[0], true));
        on("GET /ranking/auth/friends/year", q -> ranking(q, "3", false));
        on("GET /ranking/auth/friends/*", q -> ranking(q, q.args[0], false));
        on("POST /ranking/auth/*/praise", this::like);
        // health uploads
        String[][] kinds = {{"Heartbeat", "heartbeat"}, {"Oxygen", "oxygen"}, {"Sleep", "sleep"}, {"Tire", "tire"},
                {"Met", "met"}, {"Pressure", "pressure"}, {"Temperature", "temperature"}, {"Immunity", "immunity"}};
        for (String[] k : kinds) on("POST /health/auth/setBatch" + k[0], q -> upload(q, k[1]));
        on("POST /movement/auth/updateEdayStepData", q -> upload(q, "step"));
        on("POST /movement/auth/batchBraceletDatas", q -> {
            for (JsonElement e : q.arr()) sport(q.user, e.getAsJsonObject());
            return null;
        });
        on("POST /movement/auth/integration", q -> sport(q.user, q.obj()).get("syncId").getAsString());
        // last upload times
        on("GET /health/auth/getHomeAllTimes", q -> {
            JsonObject o = new JsonObject();
            for (String[] k : kinds) o.addProperty(k[1] + "Time", store.lastTime(q.user.uid, q.s("mac"), k[1]));
            o.addProperty("stepTime", store.lastTime(q.user.uid, q.s("mac"), "step"));
            return o;
        });
        for (String[] k : kinds) {
            on("GET /health/auth/getLast" + k[0] + "Time", q -> store.lastTime(q.user.uid, q.s("mac"), k[1]));
        }
        on("GET /movement/auth/getstepLastTime", q -> store.lastTime(q.user.uid, q.s("mac"), "step"));
        // summaries and lists
        on("GET /health/auth/getHomeInfoList", q -> store.home(q.user, q.s("mac"), q.now()));
        on("GET /movement/auth/getEverydayStepList", q -> store.steps(q.user, q.s("mac"), type(q), q.l("beginTime", 0), end(q), q.now()));
        on("GET /health/auth/getHeartbeatList", q -> values(q, "heartbeat", "nearHeartBeat"));
        on("GET /health/auth/getOxygenList", q -> values(q, "oxygen", "nearOxygen"));
        on("GET /health/auth/getTireList", q -> values(q, "tire", "nearTire"));
        on("GET /health/auth/getPressureList", q -> values(q, "pressure", "nearPressure"));
        on("GET /health/auth/getTemperatureList", q -> values(q, "temperature", "nearTemperature"));
        on("GET /health/auth/getImmunityList", q -> values(q, "immunity", "nearImmunity"));
        on("GET /health/auth/getSleepList", q -> store.sleep(q.user.uid, q.s("mac"), type(q), q.l("beginTime", 0), end(q)));
        on("GET /health/auth/getValidActiveList", q -> store.valid(q.user.uid, q.s("mac"), type(q), q.l("beginTime", 0), end(q)));
        on("GET /health/auth/weightList", q -> store.weight(q.user, type(q), q.l("beginTime", 0), end(q), q.now()));
        on("GET /health/auth/getHealthReport", q -> store.report(q.user, q.s("mac"), type(q), q.l("beginTime", 0), end(q), q.now()));
        on("GET /health/auth/tips", q -> {
            JsonObject o = new JsonObject();
            for (String k : cat.getAsJsonObject("tips").keySet()) o.addProperty(k, files + "tip/" + k);
            return o;
        });
        // sports
        on("POST /movement/auth/movementList", this::movementList);
        on("POST /movement/auth/movementDesc", this::movementDesc);
        on("GET /movement/auth/movementOneCount", q -> sportSums(q.user, q.i("sportType", 0)).get(0));
        on("GET /movement/auth/movementHomeSum", q -> sportSums(q.user, -1));
        // bands
        on("GET /sys/device/bluetoothNameList", q -> {
            JsonArray names = new JsonArray();
            for (JsonElement b : cat.getAsJsonArray("bands")) names.add(b.getAsJsonObject().get("bluetoothName"));
            return names;
        });
        on("POST /user/auth/device/connect", this::bind);
        on("POST /user/auth/device/untie", q -> {
            if (devices(q.user).remove(String.valueOf(q.s("mac"))) == null) throw new Fail(1006, "device not bound");
            return null;
        });
        on("GET /user/auth/device/list", q -> new ArrayList<>(devices(q.user).values()));
        on("POST /sys/snUpload", q -> {
            JsonObject d = devices(q.user).get(String.valueOf(q.s("mac")));
            if (d == null) throw new Fail(1006, "device not bound");
            d.addProperty("sn", q.s("sn"));
            d.addProperty("ccode", q.s("ccode"));
            return null;
        });
        on("GET /sys/firmware/update", this::firmware);
        on("GET /sys/checkapk/*/*", q -> {
            JsonObject app = cat.getAsJsonObject("app").deepCopy();
            if (app.get("versionCode").getAsInt() <= Integer.parseInt(q.args[0])) throw new Fail(1011, "already the latest version");
            app.addProperty("downloadUrl", files + "app/" + app.get("versionName").getAsString() + ".apk");
            return app;
        });
        // dials
        on("GET /auth/infoGround/classifiedDials", this::classifiedDials);
        on("GET /auth/infoGround/preSetDials", q -> dials(d -> d.has("preset") && d.get("preset").getAsBoolean()));
        on("GET /auth/infoGround/getdialshow", q -> dials(d -> true));
        on("GET /auth/infoGround/myDownloadDials", q -> {
            List<Object> mine = new ArrayList<>();
            for (JsonObject i : installs(q.user)) if (i.get("mac").getAsString().equals(String.valueOf(q.s("mac")))) mine.add(i.get("dialId").getAsInt());
            return dials(d -> mine.contains(d.get("id").getAsInt()));
        });
        on("GET /auth/infoGround/getdialdescbyid", q -> dial(dialById(q.i("dialId", -1))));
        on("POST /auth/infoGround/downDial", q -> {
            JsonObject b = q.obj();
            dialById(b.get("dialId").getAsInt());
            JsonObject i = obj("dialId", b.get("dialId").getAsInt(), "mac", str(b, "mac"), "type", b.get("type").getAsInt(), "time", q.now());
            installs(q.user).add(0, i);
            return null;
        });
        on("GET /auth/infoGround/getdeafultdials", q -> {
            JsonArray out = new JsonArray();
            int n = 0;
            for (JsonElement e : cat.getAsJsonArray("dialStyles")) {
                JsonObject s = e.getAsJsonObject().deepCopy();
                s.addProperty("imgUrl", files + "img/style" + n++ + ".png");
                out.add(s);
            }
            return out;
        });
        // content
        on("GET /sys/areas/*", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement a : cat.getAsJsonArray("areas")) if (a.getAsJsonObject().get("parentId").getAsString().equals(q.args[0])) out.add(a);
            return out;
        });
        on("GET /sys/regulations", q -> text(cat.getAsJsonObject("regulations"), q.s("type")));
        on("GET /sys/fileLanguage", q -> {
            boolean newer = cat.get("languageVersion").getAsInt() > q.i("version", 0);
            return newer ? obj("isDownLoad", 1, "url", files + "language/" + q.s("locale") + ".json") : obj("isDownLoad", 0);
        });
        on("GET /sys/background", q -> images("backgrounds"));
        on("GET /sys/ads", q -> images("ads"));
        on("GET /sys/help/pageinfo/*", q -> q.args[0].equals("6") ? cat.get("about") : text(cat.getAsJsonObject("helpPages"), q.args[0]));
        on("GET /sys/help", q -> cat.get("help"));
        on("GET /sys/messageNotice", q -> System.getProperty(NOTICE) == null ? cat.get("notice") : obj("isShow", 1, "title", System.getProperty(NOTICE)));
        on("GET /sys/code/download", q -> files + "img/download.png");
        on("GET /weather/forecastrss/*/*", q -> weather(q, false));
        on("GET /weather/extremum/*/*", q -> weather(q, true));
    }

    // ---- helpers

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else if (v != null) o.addProperty((String) kv[i], String.valueOf(v));
        }
        return o;
    }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String type(Req q) {
        String t = q.s("type");
        return t == null ? "day" : t;
    }

    /** The end of the asked range; a week is the seven days from its start (the app sends its Sunday's start). */
    private static long end(Req q) {
        long e = q.l("endTime", 0);
        return type(q).equals("week") ? Math.max(e, Store.addDays(q.l("beginTime", 0), 7)) : e;
    }

    private static String text(JsonObject texts, String key) {
        if (key == null || !texts.has(key)) throw new Fail(1007, "page not found");
        return texts.get(key).getAsString();
    }

    private JsonArray images(String key) {
        JsonArray out = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("imgUrl", files + "img/" + o.get("image").getAsString() + ".png");
            out.add(o);
        }
        return out;
    }

    // ---- accounts

    private Store.User newUser() {
        Store.User u = new Store.User(store.nextUid++);
        JsonObject i = u.info;
        i.addProperty("uid", u.uid);
        i.addProperty("nickname", "User" + u.uid);
        i.addProperty("avatar", files + "img/avatar.png");
        i.addProperty("info", 1);
        i.addProperty("gender", 1);
        i.addProperty("height", 170);
        i.addProperty("weight", 60f);
        i.addProperty("birthday", 631152000L);
        i.addProperty("goalNum", 8000);
        i.addProperty("unit", 1);
        i.addProperty("temperatureUnit", 1);
        store.users.put(u.uid, u);
        return u;
    }

    /** Issues a new token (ending the user's older session) and answers the whole UserModel. */
    private JsonObject signIn(Store.User u) {
        store.tokens.values().removeIf(v -> v == u.uid);
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, u.uid);
        JsonObject o = profile(u);
        o.addProperty("token", token);
        return o;
    }

    private Store.User byAccount(String account) {
        for (Store.User u : store.users.values()) if (!empty(account) && account.equals(str(u.info, "account"))) return u;
        return null;
    }

    private Object login(Req q) {
        Store.User u = byAccount(q.s("account"));
        if (u == null || u.password == null || !u.password.equals(q.s("password"))) throw new Fail(1001, "wrong account or password");
        return signIn(u);
    }

    private Object platformLogin(Req q) {
        String openId = q.s("openId");
        if (empty(openId)) throw new Fail(1002, "openId missing");
        for (Store.User u : store.users.values()) if (openId.equals(u.openId)) return signIn(u);
        Store.User u = newUser();
        u.openId = openId;
        if (!empty(q.s("nickname"))) u.info.addProperty("nickname", q.s("nickname"));
        if (!empty(q.s("avatar"))) u.info.addProperty("avatar", q.s("avatar"));
        if (!empty(q.s("account"))) u.info.addProperty("account", q.s("account"));
        return signIn(u);
    }

    private Object register(Req q) {
        String account = q.s("account");
        checkCode(account, q.s("code"));
        if (byAccount(account) != null) throw new Fail(1004, "account already exists");
        Store.User u = newUser();
        u.info.addProperty("account", account);
        u.password = q.s("password");
        area(u, q.i("areaId", 0));
        return signIn(u);
    }

    /** The stand-in has no SMS gateway: the code it would send comes back in data. */
    private Object sendCode(Req q) {
        String code = String.format("%06d", new Random().nextInt(1000000));
        store.codes.put(q.args[0], code);
        return code;
    }

    private void checkCode(String account, String code) {
        if (empty(account) || empty(code) || !code.equals(store.codes.get(account))) throw new Fail(1003, "wrong verification code");
    }

    private Object forgetPassword(Req q) {
        Store.User u = byAccount(q.s("account"));
        if (u == null) throw new Fail(1001, "account not found");
        checkCode(q.s("account"), q.s("code"));
        u.password = q.s("password");
        store.codes.remove(q.s("account"));
        return null;
    }

    private Object changePassword(Req q) {
        String account = str(q.user.info, "account");
        if (empty(account)) throw new Fail(1003, "no account bound");
        checkCode(account, q.s("code"));
        q.user.password = q.s("newPassword");
        store.codes.remove(account);
        return null;
    }

    private Object bindAccount(Req q) {
        String account = q.s("account");
        checkCode(account, q.s("code"));
        Store.User other = byAccount(account);
        if (other != null && other != q.user) throw new Fail(1004, "account already exists");
        q.user.info.addProperty("account", account);
        q.user.password = q.s("password");
        area(q.user, q.i("areaId", 0));
        store.codes.remove(account);
        return null;
    }

    /** Sets the user's area and its parent from the area list. */
    private void area(Store.User u, int id) {
        for (JsonElement e : cat.getAsJsonArray("areas")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsInt() != id) continue;
            u.info.addProperty("areaId", id);
            u.info.addProperty("areaCid", id);
            u.info.addProperty("areaCname", str(a, "locale"));
            for (JsonElement f : cat.getAsJsonArray("areas")) {
                if (f.getAsJsonObject().get("id").getAsInt() != a.get("parentId").getAsInt()) continue;
                u.info.addProperty("areaPid", f.getAsJsonObject().get("id").getAsInt());
                u.info.addProperty("areaPname", str(f.getAsJsonObject(), "locale"));
            }
        }
    }

    /** The UserModel with its counts worked out from what is stored. */
    private JsonObject profile(Store.User u) {
        JsonObject o = u.info.deepCopy();
        int steps = 0;
        for (int v : store.stepDays(u.uid, null).values()) steps += v;
        TreeMap<Long, JsonObject> s = store.sports.get(u.uid);
        int medals = 0;
        for (JsonElement g : medals(u)) for (JsonElement m : g.getAsJsonObject().getAsJsonArray("list")) medals += m.getAsJsonObject().get("isGot").getAsInt();
        o.addProperty("stepNum", steps);
        o.addProperty("distance", Store.km(u, steps));
        o.addProperty("activityNum", s == null ? 0 : s.size());
        o.addProperty("friendNum", store.friends.getOrDefault(u.uid, Collections.emptyMap()).size());
        o.addProperty("medalNum", medals);
        o.addProperty("levelNum", grade(u).get("levelNum").getAsInt());
        return o;
    }

    private static final String[] EDITABLE = {"nickname", "avatar", "gender", "birthday", "height", "weight", "goalNum", "unit",
            "temperatureUnit", "healthType", "listType", "lastDate", "intervals", "len", "phone", "email"};

    /** Saves the profile the app sends (UserModel as JSON); a new weight is kept as a weighing. */
    private Object updateProfile(Req q) {
        JsonObject b = q.obj();
        for (String k : EDITABLE) if (b.has(k) && !b.get(k).isJsonNull()) q.user.info.add(k, b.get(k));
        if (b.has("areaId") && !b.get("areaId").isJsonNull()) area(q.user, b.get("areaId").getAsInt());
        q.user.info.addProperty("info", 0);
        if (b.has("weight") && !b.get("weight").isJsonNull()) {
            double w = b.get("weight").getAsDouble();
            double[] last = store.latest(q.user.uid, "", "weight", Long.MAX_VALUE / 32);
            if (w > 0 && (last == null || last[1] != w)) store.add(q.user.uid, "", "weight", new double[]{q.now(), w});
        }
        return null;
    }

    private Object avatar(Req q) {
        for (Object[] f : q.files) {
            if (!"file".equals(f[0])) continue;
            String name = (String) f[1], ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
            String key = "avatar/" + q.user.uid + "-" + store.files.size() + ext;
            store.files.put(key, (byte[]) f[2]);
            q.user.info.addProperty("avatar", files + key);
            return files + key;
        }
        throw new Fail(1002, "no file");
    }

    private Object feedback(Req q) {
        if (empty(q.s("issue"))) throw new Fail(1002, "empty feedback");
        JsonArray names = new JsonArray();
        for (Object[] f : q.files) {
            String key = "feedback/" + store.feedback.size() + "-" + f[1];
            store.files.put(key, (byte[]) f[2]);
            names.add(key);
        }
        store.feedback.add(obj("uid", q.user.uid, "issue", q.s("issue"), "appVersion", q.s("appVersion"), "system", q.s("system"), "files", names));
        return null;
    }

    /** The sign-in service: an authorization code gives an access token and an open id, then the profile. */
    private JsonObject signInService(Req q, String path) {
        if (path.equals("/access_token")) {
            String code = q.s("code");
            if (empty(code)) return obj("error", "invalid_grant");
            // the account the code was given for stands before its last dot
            String account = code.substring(0, Math.max(0, code.lastIndexOf('.')));
            String openId = UUID.nameUUIDFromBytes(account.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").substring(0, 16);
            String token = UUID.randomUUID().toString().replace("-", "");
            store.authTokens.put(token, openId);
            return obj("access_token", token, "openid", openId, "expires_in", 86400);
        }
        String openId = store.authTokens.get(String.valueOf(q.s("access_token")));
        if (!path.equals("/userinfo") || openId == null || !openId.equals(q.s("openid"))) return obj("error", "invalid_token");
        return obj("nickname", "User " + openId.substring(0, 4), "headimgurl", files + "img/avatar.png", "mobile", "");
    }

    // ---- friends, ranking, medals, grade

    /** FamilyModel list: the users (friends, or those the search finds) with what the caller set for each; friendDeleted 1 = a friend. */
    private JsonArray friends(Store.User me, String search) {
        JsonArray out = new JsonArray();
        Map<Integer, JsonObject> mine = store.friends.getOrDefault(me.uid, Collections.emptyMap());
        for (Store.User u : store.users.values()) {
            boolean match = search == null ? mine.containsKey(u.uid)
                    : u != me && (str(u.info, "nickname") + " " + str(u.info, "account") + " " + u.uid).toLowerCase().contains(search.toLowerCase());
            if (!match) continue;
            JsonObject o = obj("friendId", u.uid, "username", str(u.info, "nickname"), "avatar", str(u.info, "avatar"), "friendDeleted", mine.containsKey(u.uid) ? 1 : 0);
            for (Map.Entry<String, JsonElement> set : mine.getOrDefault(u.uid, new JsonObject()).entrySet()) o.add(set.getKey(), set.getValue());
            out.add(o);
        }
        return out;
    }

    private int friendOf(Req q, String id) {
        Map<Integer, JsonObject> mine = store.friends.get(q.user.uid);
        try {
            if (mine != null && mine.containsKey(Integer.parseInt(id))) return Integer.parseInt(id);
        } catch (NumberFormatException ignored) {
        }
        throw new Fail(1009, "not a friend");
    }

    private Object addFriend(Req q) {
        Store.User other = null;
        try {
            other = store.users.get(Integer.parseInt(q.args[0]));
        } catch (NumberFormatException ignored) {
        }
        if (other == null || other == q.user) throw new Fail(1009, "user not found");
        store.friends.computeIfAbsent(q.user.uid, k -> new HashMap<>()).put(other.uid, new JsonObject());
        store.friends.computeIfAbsent(other.uid, k -> new HashMap<>()).put(q.user.uid, new JsonObject());
        return null;
    }

    /** A ranking period ("1" day, "2" month, "3" year) holding the time: {begin, end} and its key. */
    private static Object[] period(String dim, long time) {
        LocalDate t = Store.at(time).toLocalDate();
        LocalDate d = dim.equals("1") ? t : dim.equals("2") ? t.withDayOfMonth(1) : t.withDayOfYear(1);
        LocalDate e = dim.equals("1") ? d.plusDays(1) : dim.equals("2") ? d.plusMonths(1) : d.plusYears(1);
        return new Object[]{Store.start(d), Store.start(e), dim + "|" + d};
    }

    /** RankingModel: everyone's (or the friends') steps in the period, the caller's row, likes. */
    private JsonObject ranking(Req q, String dim, boolean global) {
        long time = q.now();
        if (dim.equals("3")) {
            String y = String.valueOf(q.s("year")).replaceAll("\\D", "");
            time = Store.start(LocalDate.of(y.length() >= 4 ? Integer.parseInt(y.substring(0, 4)) : Store.at(time).getYear(), 1, 1));
        }
        Object[] p = period(dim, time);
        List<Store.User> pool = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (global || u == q.user || store.friends.getOrDefault(q.user.uid, Collections.emptyMap()).containsKey(u.uid)) pool.add(u);
        }
        Map<Store.User, Integer> steps = new HashMap<>();
        for (Store.User u : pool) steps.put(u, store.steps(u.uid, (long) p[0], (long) p[1]));
        pool.sort((a, b) -> steps.get(a).equals(steps.get(b)) ? a.uid - b.uid : steps.get(b) - steps.get(a));
        int size = q.i("pageSize", pool.size()), from = (Math.max(1, q.i("pageNum", 1)) - 1) * size;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(pool.size(), from + size); i++) list.add(rankRow(q.user, pool.get(i), i + 1, steps.get(pool.get(i)), p));
        JsonObject o = rankRow(q.user, q.user, pool.indexOf(q.user) + 1, steps.get(q.user), p);
        o.addProperty("flagUrl", "");
        o.add("list", list);
        return o;
    }

    private JsonObject rankRow(Store.User me, Store.User u, int rank, int steps, Object[] p) {
        Set<Integer> liked = store.likes((String) p[2], u.uid);
        return obj("uid", u.uid, "nickname", str(u.info, "nickname"), "avatar", str(u.info, "avatar"), "rank", rank,
                "stepNum", steps, "total", liked.size(), "down", liked.contains(me.uid) ? 1 : 2);
    }

    private Object like(Req q) {
        int target = q.i("uid", -1);
        if (!store.users.containsKey(target)) throw new Fail(1009, "user not found");
        Set<Integer> liked = store.likes((String) period(q.args[0], q.now())[2], target);
        if (q.i("down", 1) == 1) liked.add(q.user.uid);
        else liked.remove(q.user.uid);
        return null;
    }

    /** The first day a goal was reached (daily steps, or steps in total): its start, or 0. */
    private static long reached(TreeMap<Long, Integer> days, boolean total, long goal) {
        long sum = 0;
        for (Map.Entry<Long, Integer> d : days.entrySet()) {
            sum = total ? sum + d.getValue() : d.getValue();
            if (sum >= goal) return d.getKey();
        }
        return 0;
    }

    /** MedalModel list: the catalogue's medals in groups, each got on the day its goal was reached. */
    private JsonArray medals(Store.User u) {
        TreeMap<Long, Integer> days = store.stepDays(u.uid, null);
        JsonArray out = new JsonArray();
        for (JsonElement ge : cat.getAsJsonArray("medalGroups")) {
            JsonObject g = ge.getAsJsonObject();
            JsonArray list = new JsonArray();
            for (JsonElement me : cat.getAsJsonArray("medals")) {
                JsonObject m = me.getAsJsonObject();
                if (!str(m, "kind").equals(str(g, "kind"))) continue;
                long got = reached(days, str(m, "kind").equals("total"), m.get("goal").getAsLong());
                list.add(obj("id", m.get("id").getAsInt(), "name", str(m, "name"), "goal", m.get("goal").getAsLong(),
                        "imgUrl", files + "img/medal" + m.get("id").getAsInt() + ".png", "isGot", got > 0 ? 1 : 0, "gotTime", got));
            }
            out.add(obj("name", str(g, "name"), "kind", str(g, "kind"), "list", list));
        }
        return out;
    }

    /** GradeModel: experience is one point per 1000 steps; each grade is got when its points are reached (the first when the account is made). */
    private JsonObject grade(Store.User u) {
        TreeMap<Long, Integer> days = store.stepDays(u.uid, null);
        int steps = 0;
        for (int v : days.values()) steps += v;
        int level = 0;
        JsonArray list = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("grades")) {
            JsonObject g = e.getAsJsonObject();
            int need = g.get("experienceNum").getAsInt();
            long got = need == 0 ? u.created : reached(days, true, need * 1000L);
            if (got > 0) level = g.get("levelNum").getAsInt();
            list.add(obj("gradeNum", g.get("gradeNum").getAsInt(), "levelNum", g.get("levelNum").getAsInt(), "experienceNum", need,
                    "imgUrl", files + "img/grade" + g.get("levelNum").getAsInt() + ".png", "isGot", got > 0 ? 1 : 0, "gotTime", got));
        }
        return obj("levelNum", level, "experienceNum", steps / 1000, "list", list);
    }

    // ---- health

    /** A sample from the app's upload: its time (the first number of 1e9 or more, s or ms) and values in order. */
    static double[] sample(JsonElement el) {
        List<Double> v = new ArrayList<>();
        List<JsonElement> parts = new ArrayList<>();
        if (el.isJsonObject()) for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) parts.add(e.getValue());
        else if (el.isJsonArray()) for (JsonElement e : el.getAsJsonArray()) parts.add(e);
        double ts = -1;
        for (JsonElement p : parts) {
            if (!p.isJsonPrimitive()) continue;
            double d;
            try {
                d = p.getAsDouble();
            } catch (NumberFormatException e) {
                continue;
            }
            if (ts < 0 && d >= 1e9) ts = d >= 1e11 ? Math.floor(d / 1000) : d;
            else v.add(d);
        }
        if (ts < 0) throw new Fail(1002, "sample without a time");
        double[] s = new double[v.size() + 1];
        s[0] = ts;
        for (int i = 0; i < v.size(); i++) s[i + 1] = v.get(i);
        return s;
    }

    private Object upload(Req q, String kind) {
        String mac = q.s("mac");
        for (JsonElement e : q.arr()) {
            if (e.isJsonArray() && kind.equals("step")) for (JsonElement s : e.getAsJsonArray()) store.add(q.user.uid, mac, kind, sample(s));
            else store.add(q.user.uid, mac, kind, sample(e));
        }
        return null;
    }

    private Object values(Req q, String kind, String near) {
        return store.values(q.user.uid, q.s("mac"), kind, near, type(q), q.l("beginTime", 0), end(q), q.now(), false);
    }

    private static double num(JsonObject o, String... keys) {
        for (String k : keys) if (o.has(k) && o.get(k).isJsonPrimitive()) return o.get(k).getAsDouble();
        return 0;
    }

    /** Keeps a band sport or a trace as a MovementModel (the same record replaces itself). */
    private JsonObject sport(Store.User u, JsonObject b) {
        long t = (long) num(b, "createTime", "timestamp");
        if (t >= 1e11) t /= 1000;
        JsonObject m = b.deepCopy();
        m.addProperty("movementType", (int) num(b, "movementType", "type"));
        m.addProperty("createTime", t);
        m.addProperty("motionDuration", (long) num(b, "motionDuration", "exerciseTimeSecond"));
        m.addProperty("distance", (float) num(b, "distance"));
        m.addProperty("consumeKcal", (float) num(b, "consumeKcal", "kcal"));
        m.addProperty("stepCount", (int) num(b, "stepCount", "step"));
        m.addProperty("syncId", u.uid + "-" + t);
        if (!m.has("fromType")) m.addProperty("fromType", "1");
        store.sports.computeIfAbsent(u.uid, k -> new TreeMap<>()).put(t, m);
        return m;
    }

    private Object movementList(Req q) {
        long b = q.l("createTime", 0), e = Store.start(Store.at(b).toLocalDate().plusMonths(1));
        int type = q.i("sportType", 0);
        List<JsonObject> out = new ArrayList<>();
        TreeMap<Long, JsonObject> s = store.sports.getOrDefault(q.user.uid, new TreeMap<>());
        for (JsonObject m : s.subMap(b, true, e, false).descendingMap().values()) if (type == 0 || m.get("movementType").getAsInt() == type) out.add(m);
        return out;
    }

    private Object movementDesc(Req q) {
        String id = q.s("syncId");
        int type = q.i("movementType", 0);
        JsonObject found = null;
        for (JsonObject m : store.sports.getOrDefault(q.user.uid, new TreeMap<>()).values()) {
            if (empty(id) ? m.get("movementType").getAsInt() == type : str(m, "syncId").equals(id)) found = m;
        }
        if (found == null) throw new Fail(1007, "record not found");
        return found;
    }

    /** Count, time, distance and energy per sport type (type 0: all; -1: one row per type). */
    private List<JsonObject> sportSums(Store.User u, int type) {
        Map<Integer, double[]> g = new TreeMap<>();
        if (type >= 0) g.put(type, new double[4]);
        for (JsonObject m : store.sports.getOrDefault(u.uid, new TreeMap<>()).values()) {
            int t = m.get("movementType").getAsInt();
            double[] a = type < 0 ? g.computeIfAbsent(t, k -> new double[4]) : type == 0 || type == t ? g.get(type) : null;
            if (a == null) continue;
            a[0]++;
            a[1] += m.get("motionDuration").getAsDouble();
            a[2] += m.get("distance").getAsDouble();
            a[3] += m.get("consumeKcal").getAsDouble();
        }
        List<JsonObject> out = new ArrayList<>();
        for (Map.Entry<Integer, double[]> e : g.entrySet()) {
            double[] a = e.getValue();
            out.add(obj("sportType", e.getKey(), "count", (int) a[0], "motionDuration", (long) a[1], "distance", Store.round1(a[2]), "consumeKcal", Store.round1(a[3])));
        }
        return out;
    }

    // ---- bands, firmware, dials

    private Map<String, JsonObject> devices(Store.User u) {
        return store.devices.computeIfAbsent(u.uid, k -> new LinkedHashMap<>());
    }

    /** Binds a band the catalogue knows: a DeviceModel with the product's name, picture and features. */
    private Object bind(Req q) {
        JsonObject b = q.obj(), product = null;
        for (JsonElement e : cat.getAsJsonArray("bands")) if (str(e.getAsJsonObject(), "bluetoothName").equals(str(b, "bluetoothName"))) product = e.getAsJsonObject();
        if (product == null) throw new Fail(1005, "device not supported");
        String mac = str(b, "mac"), supports = str(b, "supports");
        if (empty(mac)) throw new Fail(1002, "mac missing");
        JsonObject d = obj("mac", mac, "bluetoothName", str(b, "bluetoothName"), "name", str(product, "name"), "code", str(b, "code"),
                "version", str(b, "version"), "described", str(product, "described"), "adapterType", 1,
                "url", files + "img/" + str(product, "image") + ".png", "messageAppList", product.get("messageApps"),
                "supports", empty(supports) || supports.equals("[]") ? product.get("supports").toString() : supports);
        devices(q.user).put(mac, d);
        return d;
    }

    private Object firmware(Req q) {
        String offer = System.getProperty(FIRMWARE);
        String[] f = offer == null ? null : offer.split(",");
        if (f == null || q.i("code", 0) >= Integer.parseInt(f[0])) throw new Fail(1010, "no firmware update");
        return obj("code", Integer.parseInt(f[0]), "version", f[1], "forced", Integer.parseInt(f[2]),
                "downloadUrl", files + "firmware/" + f[0] + ".zip", "described", "Firmware " + f[1]);
    }

    private List<JsonObject> installs(Store.User u) {
        return store.installs.computeIfAbsent(u.uid, k -> new ArrayList<>());
    }

    private JsonObject dialById(int id) {
        for (JsonElement e : cat.getAsJsonArray("dials")) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        throw new Fail(1007, "dial not found");
    }

    /** DialModel: the catalogue's dial with its picture, its file and how often it was installed. */
    private JsonObject dial(JsonObject d) {
        JsonObject o = d.deepCopy();
        int id = d.get("id").getAsInt(), n = 0;
        for (List<JsonObject> l : store.installs.values()) for (JsonObject i : l) if (i.get("dialId").getAsInt() == id) n++;
        o.remove("preset");
        o.addProperty("imgUrl", files + "img/dial" + id + ".png");
        o.addProperty("downloadUrl", files + "dial/" + id + ".zip");
        o.addProperty("downloadNum", n);
        return o;
    }

    private JsonArray dials(Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("dials")) if (which.test(e.getAsJsonObject())) out.add(dial(e.getAsJsonObject()));
        return out;
    }

    /** DialMainModel list: per dial type (or the one asked for), one page of its dials. */
    private Object classifiedDials(Req q) {
        int size = q.i("pageSize", 6), from = (Math.max(1, q.i("pageNum", 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (JsonElement te : cat.getAsJsonArray("dialTypes")) {
            JsonObject t = te.getAsJsonObject();
            if (!empty(q.s("typeId")) && !str(t, "id").equals(q.s("typeId"))) continue;
            JsonArray all = dials(d -> d.get("typeId").getAsInt() == t.get("id").getAsInt()), page = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) page.add(all.get(i));
            if (page.size() > 0) out.add(obj("dialMarketType", t, "dials", page));
        }
        return out;
    }

    // ---- weather

    /** The forecast file's monthly figures for the nearest place, from the requested day on. */
    private JsonArray weather(Req q, boolean extremum) {
        double lat = Double.parseDouble(q.args[0]), lng = Double.parseDouble(q.args[1]);
        JsonObject place = null;
        double best = Double.MAX_VALUE;
        for (JsonElement e : forecast.getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            double d = Math.pow(p.get("lat").getAsDouble() - lat, 2) + Math.pow(p.get("lng").getAsDouble() - lng, 2);
            if (d < best) {
                best = d;
                place = p;
            }
        }
        JsonArray out = new JsonArray();
        int days = extremum ? 1 : Math.max(1, Math.min(7, q.i("type", 3)));
        LocalDate d0 = Store.at(q.now()).toLocalDate();
        for (int i = 0; place != null && i < days; i++) {
            LocalDate d = d0.plusDays(i);
            JsonArray m = place.getAsJsonArray("months").get(d.getMonthValue() - 1).getAsJsonArray();
            JsonArray codes = m.get(2).getAsJsonArray();
            int code = codes.get((d.getDayOfMonth() - 1) % codes.size()).getAsInt();
            JsonObject o = obj("date", d.toString(), "timestamp", Store.start(d), "city", str(place, "name"));
            if (extremum) {
                o.addProperty("max", m.get(0).getAsInt());
                o.addProperty("min", m.get(1).getAsInt());
            } else {
                o.addProperty("code", code);
                o.addProperty("text", forecast.getAsJsonArray("codes").get(code).getAsString());
                o.addProperty("max", m.get(0).getAsInt());
                o.addProperty("min", m.get(1).getAsInt());
            }
            out.add(o);
        }
        return out;
    }

    // ---- files

    private void file(HttpExchange x, String name) throws IOException {
        byte[] b;
        String type = "application/octet-stream";
        if (name.startsWith("avatar/")) {
            b = store.files.get(name);
            type = "image/jpeg";
        } else if (name.startsWith("img/")) {
            b = png(name);
            type = "image/png";
        } else if (name.startsWith("tip/")) {
            JsonObject tips = cat.getAsJsonObject("tips");
            String key = name.substring(4);
            b = tips.has(key) ? ("<html><body><p>" + tips.get(key).getAsString() + "</p></body></html>").getBytes(StandardCharsets.UTF_8) : null;
            type = "text/html";
        } else if (name.startsWith("firmware/") || name.startsWith("dial/")) {
            b = dfuPackage(name.substring(0, name.indexOf('/')), name.substring(name.indexOf('/') + 1, name.length() - 4));
            type = "application/zip";
        } else {
            // App files: generated bytes, the same for the same name.
            b = new byte[1024];
            new Random(name.hashCode()).nextBytes(b);
            byte[] head = name.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(head, 0, b, 0, Math.min(head.length, 64));
        }
        if (b == null) send(x, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        else send(x, 200, type, b);
    }

    /**
     * A DFU package as the Nordic DFU library reads it (manifest.json naming the application's init
     * packet and image), for the firmware offered or a catalogue dial, else null. The image is
     * generated bytes for a firmware, the dial's picture (whole words) for a dial; the init packet
     * tells the band what it is: "firmware <code> <size> <crc32> <version>" or "dial <id> <size> <crc32>".
     */
    private byte[] dfuPackage(String kind, String id) throws IOException {
        String[] offer = String.valueOf(System.getProperty(FIRMWARE)).split(",");
        boolean dial = false;
        for (JsonElement e : cat.getAsJsonArray("dials")) dial |= kind.equals("dial") && str(e.getAsJsonObject(), "id").equals(id);
        byte[] image;
        if (kind.equals("firmware") && offer[0].equals(id)) {
            image = new byte[6144];
            new Random(id.hashCode()).nextBytes(image);
        } else if (dial) {
            byte[] png = png("img/dial" + id + ".png");
            image = Arrays.copyOf(png, (png.length + 3) / 4 * 4);
        } else {
            return null;
        }
        CRC32 crc = new CRC32();
        crc.update(image);
        String init = kind + " " + id + " " + image.length + " " + Long.toHexString(crc.getValue()) + (kind.equals("firmware") ? " " + offer[1] : "");
        String[] names = {"manifest.json", "application.dat", "application.bin"};
        byte[][] parts = {gson.toJson(obj("manifest", obj("application", obj("bin_file", names[2], "dat_file", names[1])))).getBytes(StandardCharsets.UTF_8),
                init.getBytes(StandardCharsets.UTF_8), image};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (int i = 0; i < names.length; i++) {
                zip.putNextEntry(new ZipEntry(names[i]));
                zip.write(parts[i]);
            }
        }
        return out.toByteArray();
    }

    /** A plain square in a colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int y = 0; y < 96; y++) for (int x = 0; x < 96; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
