/*
 * STAND-IN SERVER. It replaces the servers the app talks to that can't be had here:
 *  - the app's own backend (NetworkModule's base URL https://api.streamvendor.example/api/v1/),
 *  - the payment gateway https://payments.example/ (Component/SendPreRequest.kt, SendPostRequest.kt),
 *  - Razorpay's REST API https://api.razorpay.com (/v1/orders, /v1/customers, /v1/iins: RazorpayApi.kt; /v1/methods:
 *    the checkout SDK stand-in, stubs/razorpay),
 *  - the Typesense search host (/collections/{c}/documents/search), which the menu's filter_type names.
 * One JDK HttpServer with in-memory state; the catalogue, plans, coupons and a demo account come from
 * seed.json in this folder. OTPs stand for SMS: each is printed on this console, and tests read them
 * with lastOtp(). Nothing is ever paid by itself: only a test's own call pays an order (markOrderPaid()) or a
 * Google Play receipt (markReceiptPaid()).
 * Paths are served with or without the /api/v1 prefix, so any base URL on this host maps onto it.
 * Run: java -cp <classes>:gson.jar stubs.server.StubServer [port] [seed.json]
 */
package stubs.server;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.Executors;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RND = new SecureRandom();

    final HttpServer http;
    final JsonObject seed;
    final PrintStream console;
    final List<Route> routes = new ArrayList<>();

    // ---- state (guarded by "this") ----
    final Map<String, User> users = new LinkedHashMap<>();          // by user id
    final Map<String, String> tokens = new HashMap<>();             // oauth token -> user id
    final Map<String, String[]> otps = new HashMap<>();             // username|purpose -> {code, issuedAtMillis}
    final Map<String, String> lastOtps = new HashMap<>();           // username|purpose -> last code issued
    final Map<String, Long> verified = new HashMap<>();             // username|purpose -> when an OTP was verified
    final Map<String, Order> orders = new LinkedHashMap<>();        // Razorpay and web-checkout orders
    final Map<String, JsonObject> customers = new LinkedHashMap<>();// Razorpay customers
    final Map<String, String> grants = new HashMap<>();             // "k:"user|code -> stream token, "t:"token -> user|code
    final Set<String> usedReceipts = new HashSet<>(), usedActivationCodes = new HashSet<>();
    final Set<String> paidReceipts = new HashSet<>();                // Google Play receipts a test has paid
    final Map<String, Set<String>> usedCoupons = new HashMap<>();   // user id -> coupon codes
    final List<JsonObject> helpQueries = new ArrayList<>(), paymentLogs = new ArrayList<>();
    final Map<String, String> legacySessions = new HashMap<>();     // old app session id -> user id
    int seq = 1000;

    static final class User {
        String id, username, email, mobile, dial = "", type, password, country = "IN", pendingUsername, pinResetProfile;
        boolean verified;
        final Set<String> confirmed = new HashSet<>();                 // contacts proven by an OTP
        JsonObject additional = new JsonObject(), settings = new JsonObject(), devices = new JsonObject();
        final List<Profile> profiles = new ArrayList<>();
        final List<Sub> subs = new ArrayList<>();
    }
    static final class Profile {
        String id, userId, name, image, pin, restriction, created, updated;
        boolean child, lock;
        final LinkedHashSet<String> watchlist = new LinkedHashSet<>();
        final LinkedHashMap<String, JsonObject> cw = new LinkedHashMap<>();   // continue watching, oldest first
        final Map<String, Integer> plays = new HashMap<>();
    }
    static final class Sub { String pack, group, price, validity, type, renew, status = "ACTIVE"; long start, expiry; }
    static final class Order {
        String id, kind, userId, pack, currency = "INR", customerId, status = "created", paymentId, coupon, subscriber;
        int amount; boolean activated; long created = System.currentTimeMillis() / 1000;
    }

    /** A request as handlers see it: query, path variables, form fields and the JSON body merged in {@link #in}. */
    static final class Req {
        String method, path, host; Headers headers; JsonObject in = new JsonObject(); JsonElement body;
        final List<String[]> files = new ArrayList<>();   // {part name, file name, size}
        User user; Profile profile;
        String s(String k) { JsonElement e = in.get(k); return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString(); }
        String s(String k, String def) { String v = s(k); return v == null ? def : v; }
        String need(String k, String msg) { String v = s(k); if (v == null || v.isBlank()) throw new Fail(400, msg); return v.trim(); }
        boolean b(String k) { String v = s(k); return v != null && (v.equals("true") || v.equals("1")); }
        int i(String k, int def) { try { return Integer.parseInt(s(k).trim()); } catch (Exception e) { return def; } }
        String header(String k) { return headers.getFirst(k); }
        /** Base of this server as the client reached it, e.g. http://127.0.0.1:8080/ */
        String base() { return "http://" + host + "/"; }
        User me() { if (user == null) throw new Fail(401, "Unauthorized: please sign in again"); return user; }
        Profile prof() { me(); if (profile == null) throw new Fail(400, "No profile selected"); return profile; }
    }
    /** A handled failure: answered as {"response_code": status, "message": ...} with that HTTP status. */
    static final class Fail extends RuntimeException { final int status; Fail(int s, String m) { super(m); status = s; } }
    /** A raw (non-envelope) answer: text, HTML, images, Razorpay/Typesense JSON. */
    record Raw(int status, String type, byte[] data) {
        static Raw json(int status, JsonElement e) { return new Raw(status, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8)); }
        static Raw text(int status, String type, String s) { return new Raw(status, type, s.getBytes(StandardCharsets.UTF_8)); }
    }
    interface H { Object handle(Req r) throws Exception; }
    /** NONE: no token read; OPEN: a known token counts, any other is a guest; GUEST: no token is a guest, a bad one 401; USER: 401 without. */
    enum Auth { NONE, OPEN, GUEST, USER }
    record Route(String method, String[] parts, Auth auth, H h) {}

    // ---------------------------------------------------------------- lifecycle and test hooks

    public static StubServer start(int port) throws IOException { return start(port, null); }

    public static StubServer start(int port, Path seedFile) throws IOException {
        return new StubServer(port, seedFile == null ? findSeed() : seedFile, System.out);
    }

    StubServer(int port, Path seedFile, PrintStream console) throws IOException {
        this.console = console;
        this.seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        loadUsers();
        new Accounts(this); new Catalogue(this); new Payments(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(8, run -> { Thread t = new Thread(run, "stub-server"); t.setDaemon(true); return t; }));
        http.createContext("/", this::serve);
        http.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? Path.of(args[1]) : null);
        System.out.println("Stand-in server listening on port " + s.port() + "  (-Dlorrilix.baseUrl=" + s.baseUrl()
                + " -Dlorrilix.paymentBaseUrl=" + s.rootUrl() + " -Dlorrilix.razorpayBaseUrl=" + s.rootUrl() + ")");
    }

    public int port() { return http.getAddress().getPort(); }
    /** The app's API base URL on this server (the NetworkModule setting). */
    public String baseUrl() { return rootUrl() + "api/v1/"; }
    /** Root of this server: base for payments.example, api.razorpay.com and the Typesense host. */
    public String rootUrl() { return "http://127.0.0.1:" + port() + "/"; }
    /** Points the app's settings (README: lorrilix.baseUrl, .paymentBaseUrl, .razorpayBaseUrl) at this server. */
    public void applyAppSettings() {
        System.setProperty("lorrilix.baseUrl", baseUrl());
        System.setProperty("lorrilix.paymentBaseUrl", rootUrl());
        System.setProperty("lorrilix.razorpayBaseUrl", rootUrl());
    }
    public void stop() { http.stop(0); ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow(); }

    /** The last OTP sent ("printed as SMS") to username for purpose (otp_type), or null. */
    public synchronized String lastOtp(String username, String purpose) { return lastOtps.get(key(username) + "|" + purpose); }

    /** Marks an order (Razorpay order id or web checkout order id) paid, as the payer would; returns the payment id. */
    public synchronized String markOrderPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no such order: " + orderId);
        if (o.paymentId == null) o.paymentId = "pay_" + hex(7);
        o.status = "paid";
        if (o.kind.equals("web") && !o.activated && users.containsKey(o.userId)) {   // the web checkout has no later step
            Payments.activate(this, users.get(o.userId), o.pack, o.paymentId);
            o.activated = true;
            if (o.coupon != null) usedCoupons.computeIfAbsent(o.userId, k -> new HashSet<>()).add(o.coupon);
        }
        console.println("[payments] order " + orderId + " marked paid (" + o.paymentId + ")");
        return o.paymentId;
    }

    /** Marks a Google Play purchase token paid, as the store would once the buyer paid; until then the server refuses it. */
    public synchronized void markReceiptPaid(String receipt) {
        paidReceipts.add(receipt);
        console.println("[payments] receipt " + receipt + " marked paid");
    }

    /** Ids of the orders created so far, oldest first (so a test can pay the one the app just made). */
    public synchronized List<String> orderIds() { return new ArrayList<>(orders.keySet()); }

    /** Help queries received so far (each with its fields and attachment names). */
    public synchronized List<JsonObject> helpQueries() { return new ArrayList<>(helpQueries); }

    // ---------------------------------------------------------------- routing

    void on(String method, String pattern, Auth auth, H h) { routes.add(new Route(method, pattern.split("/"), auth, h)); }

    private void serve(HttpExchange ex) throws IOException {
        Object out; Req r = new Req();
        try {
            r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            r.headers = ex.getRequestHeaders();
            r.host = Optional.ofNullable(r.header("Host")).orElse("127.0.0.1:" + port());
            String path = ex.getRequestURI().getRawPath();
            if (System.getProperty("stub.log") != null) console.println("[stub] " + r.method + " " + ex.getRequestURI());
            for (String prefix : new String[]{"/api/v1/", "/payments/", "/razorpay/"})
                if (path.startsWith(prefix)) { path = path.substring(prefix.length() - 1); break; }
            r.path = path.replaceAll("^/+|/+$", "");
            parseQuery(ex.getRequestURI().getRawQuery(), r.in);
            readBody(ex, r);
            out = dispatch(r);
        } catch (Fail f) {
            out = reply(f.status, f.getMessage(), null);
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            out = reply(400, "Bad request: " + e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace(console);
            out = reply(500, "Internal error: " + e, null);
        }
        Raw raw;
        if (out instanceof Raw x) raw = x;
        else {
            JsonObject o = (JsonObject) out;
            if (o.has("response_code") && !o.has("language_code"))
                o.addProperty("language_code", Optional.ofNullable(r.headers == null ? null : r.header("Accept-Language")).orElse("en"));
            raw = Raw.json(o.has("response_code") ? o.get("response_code").getAsInt() : 200, o);
        }
        ex.getResponseHeaders().set("Content-Type", raw.type());
        boolean noBody = r.method != null && r.method.equals("HEAD");
        ex.sendResponseHeaders(raw.status(), noBody ? -1 : raw.data().length);
        if (!noBody) try (OutputStream os = ex.getResponseBody()) { os.write(raw.data()); }
        ex.close();
    }

    private Object dispatch(Req r) throws Exception {
        String[] parts = r.path.split("/");
        boolean pathKnown = false;
        for (Route rt : routes) {
            if (rt.parts.length != parts.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                String p = rt.parts[i];
                if (p.startsWith("{")) vars.put(p.substring(1, p.length() - 1), URLDecoder.decode(parts[i], StandardCharsets.UTF_8));
                else match = p.equals(parts[i]);
            }
            if (!match) continue;
            pathKnown = true;
            if (!rt.method.equals(r.method) && !(rt.method.equals("GET") && r.method.equals("HEAD"))) continue;
            vars.forEach((k, v) -> r.in.addProperty(k, v));
            synchronized (this) {
                authenticate(r, rt.auth);
                return rt.h.handle(r);
            }
        }
        throw new Fail(pathKnown ? 405 : 404, (pathKnown ? "Method not allowed: " : "Not found: ") + r.method + " /" + r.path);
    }

    /** Bearer token -> user (401 where one is needed); profile header (or query) -> one of the user's profiles. */
    private void authenticate(Req r, Auth auth) {
        if (auth == Auth.NONE) return;
        String h = r.header("Authorization");
        String token = h == null ? null : h.replaceFirst("(?i)^Bearer\\s*", "").trim();
        boolean none = token == null || token.isEmpty() || token.equals("null");
        String uid = none ? null : tokens.get(token);
        if (uid == null && (auth == Auth.USER || auth == Auth.GUEST && !none)) throw new Fail(401, "Session expired. Please sign in again.");
        r.user = uid == null ? null : users.get(uid);
        if (r.user == null) return;
        String pid = null;
        for (String k : new String[]{"Profile", "Profile-Id", "profile_id", "profileId", "X-Profile-Id"})
            if (pid == null || pid.isBlank()) pid = r.header(k);
        if (pid == null || pid.isBlank()) pid = r.s("profile_id");
        for (Profile p : r.user.profiles) if (p.id.equals(pid)) r.profile = p;
        if (r.profile == null && !r.user.profiles.isEmpty()) r.profile = r.user.profiles.get(0);
    }

    private static void parseQuery(String raw, JsonObject into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.addProperty(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** JSON (object, or a bare string as {"value": ...}), form-urlencoded or multipart/form-data bodies. */
    private static void readBody(HttpExchange ex, Req r) throws IOException {
        byte[] data = ex.getRequestBody().readAllBytes();
        if (data.length == 0) return;
        String ct = Optional.ofNullable(r.header("Content-Type")).orElse("").toLowerCase(Locale.ROOT);
        String text = new String(data, StandardCharsets.UTF_8);
        if (ct.startsWith("multipart/")) {
            String boundary = "--" + r.header("Content-Type").replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
            String all = new String(data, StandardCharsets.ISO_8859_1);          // one char per byte
            for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
                int sep = part.indexOf("\r\n\r\n");
                if (sep < 0) continue;
                String head = part.substring(0, sep), content = part.substring(sep + 4);
                if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
                String name = head.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
                if (head.matches("(?is).*filename=\".*")) r.files.add(new String[]{name, head.replaceAll("(?is).*filename=\"([^\"]*)\".*", "$1"), "" + content.length()});
                else r.in.addProperty(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            parseQuery(text, r.in);
        } else {
            JsonElement e = JsonParser.parseString(text);
            r.body = e;
            if (e.isJsonObject()) e.getAsJsonObject().entrySet().forEach(en -> r.in.add(en.getKey(), en.getValue()));
            else if (e.isJsonPrimitive()) r.in.add("value", e);
        }
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A JSON object from key/value pairs; null values are left out. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }
    static JsonElement tree(Object v) { return v instanceof JsonElement e ? e : GSON.toJsonTree(v); }
    static JsonArray arr(Collection<?> items) { JsonArray a = new JsonArray(); for (Object x : items) a.add(tree(x)); return a; }

    /** The backend's envelope: HTTP status = response_code; count/total_count for lists. */
    static JsonObject reply(int code, String message, Object result) {
        JsonObject o = o("response_code", code, "message", message, "filter_type", "", "can_buy", "");
        if (result != null) {
            JsonElement res = tree(result);
            String n = res.isJsonArray() ? "" + res.getAsJsonArray().size() : "1";
            o.addProperty("count", n); o.addProperty("total_count", n);
            o.add("result", res);
        }
        return o;
    }
    static JsonObject ok(Object result) { return reply(200, "Success", result); }
    static JsonObject ok(String message, Object result) { return reply(200, message, result); }

    static String str(JsonObject o, String k, String def) { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? def : e.getAsString(); }
    static List<String> strs(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o.has(k) && o.get(k).isJsonArray()) o.getAsJsonArray(k).forEach(e -> l.add(e.getAsString()));
        return l;
    }
    static List<JsonObject> objs(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        if (o.has(k)) o.getAsJsonArray(k).forEach(e -> l.add(e.getAsJsonObject()));
        return l;
    }
    JsonObject find(String seedList, String idKey, String id) {
        for (JsonObject x : objs(seed, seedList)) if (str(x, idKey, "").equalsIgnoreCase(id == null ? "" : id)) return x;
        return null;
    }
    String catalogueId() { return str(seed, "catalogue", ""); }

    // ---------------------------------------------------------------- users, tokens, OTPs

    static String hex(int bytes) { byte[] b = new byte[bytes]; RND.nextBytes(b); StringBuilder s = new StringBuilder(); for (byte x : b) s.append(String.format("%02x", x)); return s.toString(); }
    String newId(String prefix) { return prefix + Long.toHexString(System.currentTimeMillis()) + (seq++); }
    static String key(String username) { return username == null ? "" : username.trim().toLowerCase(Locale.ROOT); }
    static String now() { return java.time.Instant.now().toString(); }

    /** The user signing in as username: an e-mail or a mobile number (with or without its dial code). */
    User byUsername(String username) {
        String k = key(username), digits = k.replaceAll("[^0-9]", "");
        for (User u : users.values()) {
            if (k.equals(key(u.username)) || k.equals(key(u.email))) return u;
            if (u.mobile != null && !digits.isEmpty() && !k.contains("@")
                    && (digits.equals(u.mobile) || digits.equals(u.dial.replace("+", "") + u.mobile))) return u;
        }
        return null;
    }

    String issueOtp(String username, String purpose) {
        String code = String.format("%06d", RND.nextInt(1_000_000)), k = key(username) + "|" + purpose;
        otps.put(k, new String[]{code, "" + System.currentTimeMillis()});
        lastOtps.put(k, code);
        console.println("[SMS] OTP for " + username + " (" + purpose + "): " + code);
        return code;
    }

    /** Checks and uses up the OTP; a wrong, replaced, used or 10-minute-old code is refused. */
    void checkOtp(String username, String purpose, String code) {
        String k = key(username) + "|" + purpose;
        String[] sent = otps.get(k);
        if (code == null || code.isBlank()) throw new Fail(400, "Please enter the OTP");
        if (sent == null || !sent[0].equals(code.trim()) || System.currentTimeMillis() - Long.parseLong(sent[1]) > 600_000)
            throw new Fail(400, "Invalid or expired OTP");
        otps.remove(k);
        verified.put(k, System.currentTimeMillis());
    }
    /** True once (and only within 15 minutes) after an OTP of that purpose was verified for username. */
    boolean consumeVerified(String username, String purpose) {
        Long t = verified.remove(key(username) + "|" + purpose);
        return t != null && System.currentTimeMillis() - t < 900_000;
    }

    String newToken(User u) { String t = hex(20); tokens.put(t, u.id); return t; }

    Profile addProfile(User u, String name, boolean child, String image) {
        Profile p = new Profile();
        p.id = newId("p"); p.userId = u.id; p.name = name; p.child = child; p.created = p.updated = now();
        p.image = image != null && !image.isBlank() ? image : "img/avatar_" + (child ? "av4" : "av1") + ".png";
        p.restriction = child ? "U/A 7+" : "A";
        u.profiles.add(p);
        return p;
    }

    User newUser(String type, String email, String mobile, String dial, String password) {
        User u = new User();
        u.id = newId("u"); u.type = type; u.email = email; u.mobile = mobile; setDial(u, dial == null ? "" : dial);
        u.username = "mobile".equals(type) ? mobile : email; u.password = password;
        users.put(u.id, u);
        return u;
    }

    void setDial(User u, String dial) {
        u.dial = dial;
        for (JsonObject c : objs(seed, "countries")) if (str(c, "dial_code", "").equals(dial)) u.country = str(c, "code", "IN");
    }

    private void loadUsers() {
        for (JsonObject s : objs(seed, "users")) {
            User u = newUser(str(s, "type", "email"), str(s, "email", null), str(s, "mobile", null), str(s, "country_dial_code", "+91"), str(s, "password", ""));
            u.verified = true;
            if (s.has("additional_fields")) u.additional = s.getAsJsonObject("additional_fields");
            addProfile(u, str(u.additional, "name", "Me").split(" ")[0], false, null);
            if (s.has("legacy_session")) legacySessions.put(str(s, "legacy_session", ""), u.id);
        }
    }

    static Path findSeed() {
        String prop = System.getProperty("stub.seed");
        if (prop != null) return Path.of(prop);
        for (Path d = Path.of("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path p = d.resolve("stubs/server/seed.json");
            if (Files.exists(p)) return p;
        }
        try {   // next to the class files (a build may copy it there)
            URL u = StubServer.class.getResource("seed.json");
            if (u != null && u.getProtocol().equals("file")) return Path.of(u.toURI());
        } catch (URISyntaxException ignored) { }
        throw new IllegalStateException("stubs/server/seed.json not found (set -Dstub.seed=<file>)");
    }
}
