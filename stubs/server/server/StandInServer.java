/*
 * Stand-in for the app's backend, which cannot be had here: a small HTTP server (JDK HttpServer +
 * Gson) on 127.0.0.1 that answers every endpoint the app calls, computing each answer from the
 * request and its data (stubs/server/data.json under the working directory, or the file that the
 * system property lanvimex.server.data names; each start reads a fresh copy). Image paths in the
 * data are served as plain placeholder PNGs and page paths as small HTML pages, both on this
 * server's own address; video paths are not served.
 *
 * Run alone: java -cp <gson jar>:<classes> server.StandInServer [port]   (default port 8080)
 * In tests: StandInServer.start(0), then baseUrl(), requests(endpoint), data(), stop().
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer {
    private static final long HOUR = 3600_000L, DAY = 24 * HOUR;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Endpoints to which the app sends an api_key; a wrong key is refused. */
    private static final Set<String> KEYED = new HashSet<>(Arrays.asList("settings", "applePay", "getSettings",
            "search", "saveCatSettings", "getWeatherAPI", "applyCoupon", "send_contact_email", "addPremiumUser"));

    private final HttpServer http;
    private final JsonObject data;
    private final Map<String, List<Map<String, String>>> requests = new ConcurrentHashMap<>();

    private StandInServer(HttpServer http, JsonObject data) {
        this.http = http;
        this.data = data;
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port) with a fresh copy of the data file. */
    public static StandInServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StandInServer server = new StandInServer(http, loadData());
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The form and query fields of each request to that endpoint, in order. */
    public List<Map<String, String>> requests(String endpoint) {
        List<Map<String, String>> list = requests.get(trimSlashes(endpoint));
        return list == null ? new ArrayList<Map<String, String>>() : new ArrayList<>(list);
    }

    /** The live data the answers are computed from; changes show in the next answer. */
    public JsonObject data() {
        return data;
    }

    public static void main(String[] args) {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server listening on " + server.baseUrl());
    }

    private static JsonObject loadData() throws IOException {
        File file = new File(System.getProperty("lanvimex.server.data", "stubs/server/data.json"));
        return new JsonParser().parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String endpoint = trimSlashes(ex.getRequestURI().getPath());
            Map<String, String> fields = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), fields);
            parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), fields);
            System.out.println("[stand-in] " + ex.getRequestMethod() + " " + endpoint + " " + fields);
            if (endpoint.startsWith("img/")) {
                send(ex, 200, "image/png", placeholderPng(endpoint));
                return;
            }
            if (endpoint.startsWith("page/")) {
                String html = "<html><body><h1>Lanvimex</h1><p>Stand-in page: " + endpoint.substring(5) + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                return;
            }
            requests.computeIfAbsent(endpoint, k -> new CopyOnWriteArrayList<>()).add(fields);
            JsonObject answer;
            synchronized (data) {
                answer = answer(endpoint, fields);
            }
            if (answer == null) {
                send(ex, 404, "text/plain", ("Unknown endpoint: " + endpoint).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static String trimSlashes(String path) {
        return path.replaceAll("^/+|/+$", "");
    }

    /** A small solid PNG whose colour follows from the path, so different images look different. */
    private static byte[] placeholderPng(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (path.hashCode() & 0xBFBFBF);
        for (int y = 0; y < 48; y++) for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- endpoints ----

    private JsonObject answer(String endpoint, Map<String, String> f) {
        if (KEYED.contains(endpoint) && !data.get("api_key").getAsString().equals(f.get("api_key"))) {
            return fail("Invalid api key");
        }
        String lang = "ar".equalsIgnoreCase(f.get("Local")) || "ar".equalsIgnoreCase(f.get("local")) ? "ar" : "en";
        switch (endpoint) {
            case "settings": return settings(f);
            case "homeFeeds": return homeFeeds(lang);
            case "categoryPosts": return categoryPosts(f, lang);
            case "PostDetail": return postDetail(f, lang);
            case "search": return search(f, lang);
            case "getWeatherAPI": return weather(f, lang);
            case "twitter": return twitter(lang);
            case "instagram": return ok(urls(data.getAsJsonArray("instagram")), "");
            case "getSettings": return getSettings(f, lang);
            case "saveCatSettings": return saveCatSettings(f);
            case "applyCoupon": return applyCoupon(f, lang);
            case "send_contact_email": return contact(f);
            case "deviceToken": return deviceToken(f);
            case "addPremiumUser": return addPremiumUser(f);
            case "applePay": return fail("The purchase could not be verified");
            case "LP/deeplink/validate": return deepLink(f);
            default: return null;
        }
    }

    private JsonObject settings(Map<String, String> f) {
        JsonObject user = user(f.get("user_id"));
        if (user == null) user = newUser("");
        JsonObject s = data.getAsJsonObject("settings");
        JsonObject p = new JsonObject();
        p.addProperty("user_id", user.get("id").getAsString());
        if (user.has("phone")) p.addProperty("phone_num", user.get("phone").getAsString());
        p.addProperty("is_premium", isPremium(user));
        p.addProperty("social_media", s.get("social_media").getAsBoolean());
        p.addProperty("purchase_token", s.get("purchase_token").getAsString());
        p.addProperty("weekly_id", s.get("weekly_id").getAsString());
        p.addProperty("monthly_id", s.get("monthly_id").getAsString());
        return ok(p, "");
    }

    private JsonObject homeFeeds(String lang) {
        JsonArray sliders = new JsonArray();
        for (JsonElement id : data.getAsJsonArray("sliders")) {
            JsonObject post = post(id.getAsInt());
            if (post != null) sliders.add(postRow(post, lang));
        }
        JsonArray tabs = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            JsonObject tab = new JsonObject();
            tab.addProperty("id", c.getAsJsonObject().get("id").getAsInt());
            tab.addProperty("title", text(c.getAsJsonObject(), "title", lang));
            tabs.add(tab);
        }
        JsonArray latest = new JsonArray();
        for (JsonObject post : posts(latestCategoryId(), new HashSet<Integer>())) {
            if (latest.size() < 10) latest.add(postRow(post, lang));
        }
        JsonObject p = new JsonObject();
        p.add("slider", sliders);
        p.add("categories", tabs);
        p.add("category_posts", latest);
        p.add("banner", banners(lang));
        return ok(p, "");
    }

    /** Offset is the page number (0 first); an empty page is refused with a pointer to Settings. */
    private JsonObject categoryPosts(Map<String, String> f, String lang) {
        int limit = Math.max(1, number(f.get("Limit"), 10)), page = Math.max(0, number(f.get("Offset"), 0));
        JsonObject user = user(f.get("user_id"));
        List<JsonObject> all = posts(number(f.get("category_id"), -1), chosen(user));
        JsonArray rows = new JsonArray();
        for (int i = page * limit; i < Math.min(all.size(), (page + 1) * limit); i++) rows.add(postRow(all.get(i), lang));
        JsonObject p = new JsonObject();
        p.add("posts", rows);
        p.add("banner", banners(lang));
        JsonObject answer = rows.size() > 0 ? ok(null, "") : fail(msg(lang,
                "No news here for the categories you chose. Choose more in Settings.",
                "لا توجد أخبار هنا للأقسام التي اخترتها. اختر المزيد من الإعدادات."));
        answer.add("Payload", p); // an empty page still carries its (empty) list: the app reads it
        return answer;
    }

    private JsonObject postDetail(Map<String, String> f, String lang) {
        JsonObject post = post(number(f.get("post_id"), -1));
        if (post == null) return fail(msg(lang, "This news item was not found", "لم يتم العثور على هذا الخبر"));
        if (!post.get("free").getAsBoolean()) {
            JsonObject user = user(f.get("user_id"));
            if (user == null || !user.has("premium_until")) {
                return fail(msg(lang, "This news item is for premium subscribers", "هذا الخبر للمشتركين المميزين"));
            }
            if (!isPremium(user)) return fail("Your subscription is expired");
        }
        JsonObject p = postRow(post, lang);
        p.addProperty("descriptions", text(post, "text", lang).replace("{site}", baseUrl()));
        if (post.has("video")) p.addProperty("video", url(post.get("video").getAsString()));
        p.add("related_images", post.has("related") ? urls(post.getAsJsonArray("related")) : new JsonArray());
        p.add("banner", banners(lang));
        return ok(p, "");
    }

    private JsonObject search(Map<String, String> f, String lang) {
        String keyword = f.getOrDefault("keyword", "").trim().toLowerCase(Locale.ROOT);
        JsonArray rows = new JsonArray();
        for (JsonObject post : posts(latestCategoryId(), new HashSet<Integer>())) {
            if (!keyword.isEmpty() && text(post, "title", lang).toLowerCase(Locale.ROOT).contains(keyword)) {
                rows.add(postRow(post, lang));
            }
        }
        return rows.size() > 0 ? ok(rows, "") : fail(msg(lang, "No results found", "لا توجد نتائج"));
    }

    private JsonObject weather(Map<String, String> f, String lang) {
        JsonObject city = null;
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("weather").entrySet()) {
            if (e.getKey().equalsIgnoreCase(f.getOrDefault("city", "").trim())) city = e.getValue().getAsJsonObject();
        }
        if (city == null) return fail(msg(lang, "Unknown city", "مدينة غير معروفة"));
        JsonArray days = new JsonArray();
        for (JsonElement d : city.getAsJsonArray("days")) {
            JsonObject day = d.getAsJsonObject();
            JsonObject condition = data.getAsJsonObject("conditions").getAsJsonObject(day.get("c").getAsString());
            JsonObject w = new JsonObject();
            w.addProperty("current_temp", day.get("t").getAsInt());
            w.addProperty("description", condition.get(lang).getAsString());
            w.addProperty("min_temp", day.get("min").getAsInt());
            w.addProperty("max_temp", day.get("max").getAsInt());
            w.addProperty("icon", url(condition.get("icon").getAsString()));
            days.add(w);
        }
        JsonObject p = new JsonObject();
        p.addProperty("bg", url(city.get("bg").getAsString()));
        p.add("weather", days);
        return ok(p, "");
    }

    private JsonObject twitter(String lang) {
        JsonObject t = data.getAsJsonObject("twitter");
        JsonArray feeds = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("feeds")) {
            JsonObject tweet = e.getAsJsonObject();
            JsonObject feed = new JsonObject();
            feed.addProperty("screen_name", t.get("screen_name").getAsString());
            feed.addProperty("descriptions", text(tweet, "text", lang).replace("{site}", baseUrl()));
            feed.addProperty("created", ago(tweet.get("age").getAsLong(), lang));
            feed.addProperty("profile_image", url(t.get("profile_image").getAsString()));
            feed.addProperty("post_image", tweet.has("image") ? url(tweet.get("image").getAsString()) : "");
            feeds.add(feed);
        }
        JsonObject p = new JsonObject();
        p.addProperty("tweets", t.get("tweets").getAsInt());
        p.addProperty("following", t.get("following").getAsInt());
        p.addProperty("followers", t.get("followers").getAsInt());
        p.add("feeds", feeds);
        return ok(p, "");
    }

    /** Categories that have sub-categories, each sub-category marked with the user's saved choice. */
    private JsonObject getSettings(Map<String, String> f, String lang) {
        JsonObject user = user(f.get("user_id"));
        Set<Integer> chosen = chosen(user);
        JsonArray groups = new JsonArray();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            if (category.getAsJsonArray("subs").size() == 0) continue;
            JsonArray children = new JsonArray();
            for (JsonElement s : category.getAsJsonArray("subs")) {
                JsonObject child = new JsonObject();
                int id = s.getAsJsonObject().get("id").getAsInt();
                child.addProperty("id", id);
                child.addProperty("title", text(s.getAsJsonObject(), "title", lang));
                child.addProperty("user_selected", chosen.contains(id));
                children.add(child);
            }
            JsonObject group = new JsonObject();
            group.addProperty("id", category.get("id").getAsInt());
            group.addProperty("title", text(category, "title", lang));
            group.add("sub_categories", children);
            groups.add(group);
        }
        return ok(groups, "");
    }

    /** sub_category_ids: comma-joined ids; empty means none chosen, which shows every sub-category. */
    private JsonObject saveCatSettings(Map<String, String> f) {
        JsonObject user = user(f.get("user_id"));
        if (user == null) return fail("Unknown user");
        Set<Integer> known = new HashSet<>();
        for (JsonElement c : data.getAsJsonArray("categories")) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("subs")) known.add(s.getAsJsonObject().get("id").getAsInt());
        }
        JsonArray subs = new JsonArray();
        for (String id : f.getOrDefault("sub_category_ids", "").split(",")) {
            int n = number(id.trim(), -1);
            if (known.contains(n)) subs.add(n);
        }
        user.add("subs", subs);
        return ok(null, "Your settings are saved");
    }

    /** An unused coupon makes the user premium for its days (added to any premium time left). */
    private JsonObject applyCoupon(Map<String, String> f, String lang) {
        JsonObject user = user(f.get("user_id"));
        String code = f.getOrDefault("code", "").trim();
        for (JsonElement e : data.getAsJsonArray("coupons")) {
            JsonObject coupon = e.getAsJsonObject();
            if (user != null && coupon.get("code").getAsString().equals(code) && !coupon.has("used_by")) {
                long from = Math.max(System.currentTimeMillis(), user.has("premium_until") ? user.get("premium_until").getAsLong() : 0);
                user.addProperty("premium_until", from + coupon.get("days").getAsLong() * DAY);
                user.addProperty("phone", coupon.get("msisdn").getAsString());
                coupon.addProperty("used_by", user.get("id").getAsString());
                JsonObject p = new JsonObject();
                p.addProperty("msisdn", coupon.get("msisdn").getAsString());
                return ok(p, msg(lang, "Your premium subscription is active", "تم تفعيل اشتراكك المميز"));
            }
        }
        return fail(msg(lang, "This code is not valid", "هذا الرمز غير صالح"));
    }

    private JsonObject contact(Map<String, String> f) {
        JsonObject mail = new JsonObject();
        for (String key : new String[]{"name", "phone", "email", "text", "token"}) mail.addProperty(key, f.getOrDefault(key, ""));
        mail.addProperty("time", System.currentTimeMillis());
        data.getAsJsonArray("outbox").add(mail);
        System.out.println("[stand-in] outbox: " + mail);
        return ok(null, "Thank you, your message has been sent");
    }

    private JsonObject deviceToken(Map<String, String> f) {
        if (compareVersions(f.getOrDefault("app_version", "0"), data.getAsJsonObject("settings").get("min_app_version").getAsString()) < 0) {
            return fail("Update your app version");
        }
        JsonObject user = user(f.get("user_id"));
        if (user == null) return fail("Unknown user");
        user.addProperty("token", f.getOrDefault("device_token", ""));
        if (user.has("premium_until") && !isPremium(user)) return fail("Your subscription is expired");
        return ok(null, "Device registered");
    }

    /** Records no payment: answers the user (found by id, else by device token, else new) as it stands. */
    private JsonObject addPremiumUser(Map<String, String> f) {
        String token = f.getOrDefault("device_token", "");
        JsonObject user = user(f.get("user_id"));
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonElement known = e.getAsJsonObject().get("token");
            if (user == null && !token.isEmpty() && known != null && token.equals(known.getAsString())) user = e.getAsJsonObject();
        }
        if (user == null) user = newUser(token);
        JsonObject setting = new JsonObject();
        setting.addProperty("premium_user_status", isPremium(user));
        JsonObject p = new JsonObject();
        p.addProperty("user_id", user.get("id").getAsString());
        p.add("setting", setting);
        return ok(p, "");
    }

    /** A listed code is active until the end of its expiry date. */
    private JsonObject deepLink(Map<String, String> f) {
        JsonObject answer = ok(null, "Code is not active");
        answer.addProperty("active", false);
        for (JsonElement e : data.getAsJsonArray("activations")) {
            JsonObject code = e.getAsJsonObject();
            if (code.get("code").getAsString().equals(f.get("code"))
                    && !LocalDate.parse(code.get("expiry").getAsString()).isBefore(LocalDate.now())) {
                answer.addProperty("message", "Code is active");
                answer.addProperty("active", true);
                answer.addProperty("msisdn", code.get("msisdn").getAsString());
                answer.addProperty("expire_date", code.get("expiry").getAsString());
            }
        }
        answer.addProperty("can_cancel", false);
        answer.addProperty("top_up", false);
        return answer;
    }

    // ---- data helpers ----

    private static JsonObject ok(JsonElement payload, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "true");
        o.addProperty("message", message);
        if (payload != null) o.add("Payload", payload);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", "false");
        o.addProperty("message", message);
        return o;
    }

    private static String msg(String lang, String en, String ar) {
        return "ar".equals(lang) ? ar : en;
    }

    private static String text(JsonObject o, String name, String lang) {
        return o.get(name + "_" + lang).getAsString();
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** The user's saved sub-category ids; empty (all) for an unknown user. */
    private static Set<Integer> chosen(JsonObject user) {
        Set<Integer> set = new HashSet<>();
        if (user != null && user.has("subs")) for (JsonElement e : user.getAsJsonArray("subs")) set.add(e.getAsInt());
        return set;
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? number(x[i], 0) : 0, i < y.length ? number(y[i], 0) : 0);
            if (c != 0) return c;
        }
        return 0;
    }

    /** Paths in the data become absolute urls on this server. */
    private String url(String path) {
        return path.startsWith("http") ? path : baseUrl() + trimSlashes(path);
    }

    private JsonArray urls(JsonArray paths) {
        JsonArray out = new JsonArray();
        for (JsonElement e : paths) out.add(url(e.getAsString()));
        return out;
    }

    private JsonObject user(String id) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject newUser(String token) {
        int max = 1000;
        for (JsonElement e : data.getAsJsonArray("users")) max = Math.max(max, number(e.getAsJsonObject().get("id").getAsString(), 0));
        JsonObject user = new JsonObject();
        user.addProperty("id", String.valueOf(max + 1));
        user.add("subs", new JsonArray());
        user.addProperty("token", token);
        data.getAsJsonArray("users").add(user);
        return user;
    }

    private static boolean isPremium(JsonObject user) {
        return user.has("premium_until") && user.get("premium_until").getAsLong() > System.currentTimeMillis();
    }

    private JsonObject post(int id) {
        for (JsonElement e : data.getAsJsonArray("posts")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The first category is "latest", holding every post. */
    private int latestCategoryId() {
        return data.getAsJsonArray("categories").get(0).getAsJsonObject().get("id").getAsInt();
    }

    private JsonObject categoryOf(int subId) {
        for (JsonElement c : data.getAsJsonArray("categories")) {
            for (JsonElement s : c.getAsJsonObject().getAsJsonArray("subs")) {
                if (s.getAsJsonObject().get("id").getAsInt() == subId) return c.getAsJsonObject();
            }
        }
        return null;
    }

    /** Posts of a category, newest first, limited to the chosen sub-categories (all when none). */
    private List<JsonObject> posts(int categoryId, Set<Integer> chosen) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("posts")) {
            JsonObject post = e.getAsJsonObject();
            int sub = post.get("sub").getAsInt();
            JsonObject category = categoryOf(sub);
            boolean inCategory = categoryId == latestCategoryId() || (category != null && category.get("id").getAsInt() == categoryId);
            if (inCategory && (chosen.isEmpty() || chosen.contains(sub))) list.add(post);
        }
        list.sort(Comparator.comparingLong(p -> p.get("age").getAsLong()));
        return list;
    }

    /** A post as the lists show it; its age in hours in the data sets its date relative to now. */
    private JsonObject postRow(JsonObject post, String lang) {
        JsonObject row = new JsonObject();
        long age = post.get("age").getAsLong();
        JsonObject category = categoryOf(post.get("sub").getAsInt());
        row.addProperty("id", post.get("id").getAsInt());
        row.addProperty("title", text(post, "title", lang));
        if (post.has("image")) row.addProperty("image", url(post.get("image").getAsString()));
        row.addProperty("type", post.get("type").getAsString());
        row.addProperty("is_free", post.get("free").getAsBoolean());
        row.addProperty("category_title", category == null ? "" : text(category, "title", lang));
        row.addProperty("created", new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(new Date(System.currentTimeMillis() - age * HOUR)));
        row.addProperty("time_ago", ago(age, lang));
        return row;
    }

    private static String ago(long hours, String lang) {
        long n = hours < 24 ? hours : hours / 24;
        String unit = (hours < 24 ? " hour" : " day") + (n == 1 ? "" : "s");
        return msg(lang, n + unit + " ago", "منذ " + n + (hours < 24 ? " ساعة" : " يوم"));
    }

    private JsonArray banners(String lang) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject(), banner = new JsonObject();
            banner.addProperty("text", text(b, "text", lang));
            banner.addProperty("image", url(b.get("image").getAsString()));
            banner.addProperty("url", url(b.get("url").getAsString()));
            out.add(banner);
        }
        return out;
    }
}
