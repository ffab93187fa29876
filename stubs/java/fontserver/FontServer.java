// Stand-in for the font-store server (the app's UrlUtils host, which can't be had): a plain JDK HttpServer + Gson
// program answering every path of ui/common/http/* from stubs/data/catalog.json and the state it keeps in memory
// (users, favourites, scores, downloads, shares, feedback, avatars); it serves pictures, font zips and
// share pages too. Start: java -cp <classes>:<gson.jar> fontserver.FontServer [port]  (default 8090, 127.0.0.1).
package fontserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class FontServer {

    /** Same key and scheme (DES/ECB/PKCS5, Base64 text) as the app's DesUtil.dec. */
    private static final byte[] DES_KEY = "gVx7fS2q".getBytes(StandardCharsets.US_ASCII);
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final ExecutorService pool;
    private final File dataDir;
    private final JsonObject catalog;
    private final byte[] png;
    private final Map<String, JsonObject> fonts = new LinkedHashMap<>();
    private final Map<String, JsonObject> series = new LinkedHashMap<>();
    private final Map<String, JsonObject> subjects = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> downloads = new HashMap<>();
    private final Map<String, Integer> shares = new HashMap<>();
    private final Map<String, Map<String, Integer>> scores = new HashMap<>();     // fontId -> userId -> 1..5
    private final Map<String, LinkedHashSet<String>> favourites = new HashMap<>(); // userId -> fontIds, oldest first
    private final Map<String, LinkedList<String>> history = new HashMap<>();       // userId -> fontIds, newest first
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final Map<String, byte[]> zips = new HashMap<>();
    private String latestVersion;
    private int nextUserId;

    private static class User {
        String userId, phone, password, nick, userType, openId, unionId, showPicUrl;
    }

    public static void main(String[] args) throws IOException {
        FontServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("font-store stand-in listening at " + s.url());
    }

    /** Starts on 127.0.0.1:port (0 = a free port) over the data dir of system property fontserver.data (default stubs/data). */
    public static FontServer start(int port) throws IOException {
        return new FontServer(port, new File(System.getProperty("fontserver.data", "stubs/data")));
    }

    private FontServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        catalog = JsonParser.parseString(read("catalog.json")).getAsJsonObject();
        png = Files.readAllBytes(new File(dataDir, "placeholder.png").toPath());
        for (JsonElement e : catalog.getAsJsonArray("fonts")) {
            JsonObject f = e.getAsJsonObject();
            fonts.put(str(f, "fontId"), f);
            downloads.put(str(f, "fontId"), f.get("downloadNum").getAsInt());
        }
        for (JsonElement e : catalog.getAsJsonArray("series")) series.put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
        for (JsonElement e : catalog.getAsJsonArray("subjects")) subjects.put(str(e.getAsJsonObject(), "subId"), e.getAsJsonObject());
        for (JsonElement e : catalog.getAsJsonArray("users")) {
            User u = GSON.fromJson(e, User.class);
            users.put(u.userId, u);
            nextUserId = Math.max(nextUserId, Integer.parseInt(u.userId) + 1);
        }
        latestVersion = str(catalog.getAsJsonObject("app"), "latestVersionName");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "fontserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    // ---- test hooks ----

    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** The stored account (userId, phone, password as sent, nick, userType, openId, unionId, showPicUrl), or null. */
    public synchronized Map<String, String> user(String userId) {
        User u = users.get(userId);
        return u == null ? null : GSON.fromJson(GSON.toJson(u), Map.class);
    }

    public synchronized List<String> favourites(String userId) {
        return new ArrayList<>(favourites.getOrDefault(userId, new LinkedHashSet<>()));
    }

    public synchronized List<String> history(String userId) {
        return new ArrayList<>(history.getOrDefault(userId, new LinkedList<>()));
    }

    public synchronized int downloads(String fontId) {
        return downloads.getOrDefault(fontId, 0);
    }

    public synchronized int shares(String fontId) {
        return shares.getOrDefault(fontId, 0);
    }

    public synchronized void setLatestVersion(String versionName) {
        latestVersion = versionName;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/pic/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png);
                return;
            }
            byte[] file = null;
            String type = null;
            synchronized (this) {
                if (path.startsWith("/avatar/")) {
                    file = avatars.get(path.substring("/avatar/".length()));
                    type = "image/jpeg";
                } else if (path.startsWith("/fonts/") && path.endsWith(".zip") && fonts.containsKey(path.substring(7, path.length() - 4))) {
                    file = zip(path.substring(7, path.length() - 4));
                    type = "application/zip";
                } else if (path.startsWith("/share/") && fonts.containsKey(path.substring(7))) {
                    JsonObject f = fonts.get(path.substring(7));
                    file = ("<html><head><meta charset=\"utf-8\"><title>" + str(f, "fontName") + "</title></head><body><h1>"
                            + str(f, "fontName") + "</h1><p>" + str(f, "fontIntroduction") + "</p></body></html>")
                            .getBytes(StandardCharsets.UTF_8);
                    type = "text/html;charset=utf-8";
                }
            }
            if (type != null) {
                send(ex, file == null ? 404 : 200, type, file == null ? new byte[0] : file);
                return;
            }
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement parsed = raw.trim().isEmpty() ? null : JsonParser.parseString(raw);
            JsonObject body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
            String uid = str(body, "userId");
            if (uid.isEmpty()) uid = query(ex.getRequestURI().getRawQuery()).getOrDefault("userId", "");
            Object result;
            synchronized (this) {
                result = api(path, body, uid);
            }
            if (result == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json;charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object api(String path, JsonObject b, String uid) {
        JsonObject q = b.has("searchMap") && b.get("searchMap").isJsonObject() ? b.getAsJsonObject("searchMap") : new JsonObject();
        User me = users.get(uid);
        switch (path) {
            case "/fontstore/api/token/getToken": {
                if (str(b, "appKey").isEmpty() || str(b, "secretKey").isEmpty()) return fail("1", "缺少appKey或secretKey");
                String token = UUID.randomUUID().toString().replace("-", "");
                Map<String, Object> r = ok("成功");
                r.put("data", token);
                return r;
            }
            case "/fsa/app/recommend/findRecommendBannerList.json": {
                Map<String, Object> r = ok("成功");
                r.put("responseData", absolute(catalog.getAsJsonArray("banners"), "picUrl", "appH5Url"));
                r.put("channelBannerData", absolute(catalog.getAsJsonArray("channelBanners"), "url", "showImagePath"));
                return r;
            }
            case "/fsa/app/recommend/findRecommendPage.json": {
                // A page holds two groups; the app lays each out as 4 hot fonts, 4 new fonts and 1 subject.
                List<String> good = onSale(ids("recommend")), fresh = onSale(ids("newOrder"));
                List<String> subs = new ArrayList<>(subjects.keySet());
                int groups = Math.min(Math.min(good.size() / 4, fresh.size() / 4), subs.size());
                int n = Math.max(0, num(b, "pageNumber", 0)), pages = (groups + 1) / 2;
                List<Object> goodBos = new ArrayList<>(), newBos = new ArrayList<>(), subjectBos = new ArrayList<>();
                for (int g = n * 2; g < Math.min(groups, n * 2 + 2); g++) {
                    for (String id : good.subList(g * 4, g * 4 + 4)) goodBos.add(recommended(id, uid));
                    for (String id : fresh.subList(g * 4, g * 4 + 4)) newBos.add(recommended(id, uid));
                    subjectBos.add(subject(subjects.get(subs.get(g))));
                }
                Map<String, Object> d = paging(n, 2, subjectBos.size(), groups, pages);
                d.put("isLastPage", n >= pages - 1);
                d.put("goodProductBos", goodBos);
                d.put("newProductBos", newBos);
                d.put("subjectPicBos", subjectBos);
                return ok("成功", d);
            }
            case "/fsa/app/fontlabel/findNewfontlist.json":
                return ok("成功", page(infos(onSale(ids("newOrder")), uid, false), b, "content"));
            case "/fsa/app/fontlabel/getFontDownNum.json": {
                List<String> ranked = onSale(new ArrayList<>(fonts.keySet()));
                ranked.sort((x, y) -> downloads.get(y) - downloads.get(x));
                return ok("成功", page(infos(ranked, uid, false), b, "content"));
            }
            case "/fsa/app/subject/getShowList.json": {
                List<Object> list = new ArrayList<>();
                for (JsonObject s : subjects.values()) list.add(subject(s));
                return ok("成功", page(list, b, "content"));
            }
            case "/fsa/app/subject/getSubjectDetailHeader.json": {
                JsonObject s = subjects.get(str(q, "subjectId"));
                return s == null ? fail("1", "专题不存在") : ok("成功", subject(s));
            }
            case "/fsa/app/subject/getSubjectDetailPage.json": {
                JsonObject s = subjects.get(str(q, "subjectId"));
                if (s == null) return fail("1", "专题不存在");
                return ok("成功", page(infos(onSale(strings(s.getAsJsonArray("fonts"))), uid, false), b, "content"));
            }
            case "/fsa/app/fontdetail/findFontdetailEncrypt.json":
                return fonts.containsKey(str(q, "fontId")) ? ok("成功", info(str(q, "fontId"), uid, true)) : fail("1", "字体不存在");
            case "/fsa/app/fontdetail/findFontBySearch.json": {
                String word = str(q, "searchStr").trim().toLowerCase(Locale.ROOT);
                List<String> found = new ArrayList<>();
                for (String id : onSale(new ArrayList<>(fonts.keySet()))) {
                    StringBuilder text = new StringBuilder(str(fonts.get(id), "fontName"));
                    for (String l : strings(fonts.get(id).getAsJsonArray("labels"))) text.append(' ').append(label(l));
                    if (!word.isEmpty() && text.toString().toLowerCase(Locale.ROOT).contains(word)) found.add(id);
                }
                return ok("成功", page(infos(found, uid, false), b, "content"));
            }
            case "/fsa/app/fontdetail/font_series_list.json": {
                String word = str(q, "searchStr").trim().toLowerCase(Locale.ROOT);
                List<Object> list = new ArrayList<>();
                for (JsonObject s : series.values()) {
                    if (!str(s, "fontName").toLowerCase(Locale.ROOT).contains(word)) continue;
                    Map<String, Object> m = absolute(s, "sdkShowPicUrl");
                    m.remove("id");
                    m.put("clientParentId", str(s, "id"));
                    m.put("createDate", s.get("createDate").getAsLong());
                    list.add(m);
                }
                return ok("成功", page(list, b, "content"));
            }
            case "/fsa/app/fontdetail/getattributes.json": {
                // Groups "id:name" with the attribute values the series' fonts have.
                List<String> members = seriesFonts(str(q, "seriesId"));
                List<Object> data = new ArrayList<>();
                for (JsonElement e : catalog.getAsJsonArray("attributes")) {
                    JsonObject a = e.getAsJsonObject();
                    List<Object> items = new ArrayList<>();
                    for (Map.Entry<String, JsonElement> item : a.getAsJsonObject("items").entrySet()) {
                        for (String id : members) {
                            if (item.getKey().equals(str(fonts.get(id), str(a, "field")))) {
                                items.add(map("itermId", item.getKey(), "itermName", item.getValue().getAsString()));
                                break;
                            }
                        }
                    }
                    if (!items.isEmpty()) data.add(map("groupName", str(a, "group") + ":" + str(a, "name"), "list", items));
                }
                Map<String, Object> r = ok("成功");
                r.put("data", data);
                return r;
            }
            case "/fsa/app/fontdetail/find_font_list.json": {
                // Comma-joined ids: any of them within a group, every group that is set.
                List<String> found = new ArrayList<>();
                for (String id : seriesFonts(str(q, "seriesId"))) {
                    boolean match = true;
                    for (JsonElement e : catalog.getAsJsonArray("attributes")) {
                        String field = str(e.getAsJsonObject(), "field"), wanted = str(q, field);
                        if (!wanted.isEmpty() && !Arrays.asList(wanted.split(",")).contains(str(fonts.get(id), field))) match = false;
                    }
                    if (match) found.add(id);
                }
                return ok("成功", page(infos(found, uid, false), b, "content"));
            }
            case "/fsa/app/fontdetail/findhistoryfont.json": {
                Map<String, Object> r = ok("成功");
                r.putAll(page(infos(history.getOrDefault(uid, new LinkedList<>()), uid, false), b, "responseData"));
                return r;
            }
            case "/fsa/app/download/addStaticsNum.json": {
                String id = str(b, "fontId");
                if (!fonts.containsKey(id)) return fail("1", "字体不存在");
                downloads.merge(id, 1, Integer::sum);
                if (me != null) {
                    LinkedList<String> h = history.computeIfAbsent(uid, k -> new LinkedList<>());
                    h.remove(id);
                    h.addFirst(id);
                }
                return ok("成功");
            }
            case "/fsa/app/font_share/font_collect.json": {
                if (me == null) return fail("101", "请先登录");
                boolean add = "1".equals(str(q, "isCollect"));
                List<String> ids = new ArrayList<>();
                for (String id : str(q, "fontId").split(",")) {
                    if (!fonts.containsKey(id.trim())) return fail("1", "字体不存在");
                    if (add && !fonts.get(id.trim()).get("onSale").getAsBoolean()) return fail("1", "字体已下架");
                    ids.add(id.trim());
                }
                LinkedHashSet<String> fav = favourites.computeIfAbsent(uid, k -> new LinkedHashSet<>());
                for (String id : ids) {
                    fav.remove(id);
                    if (add) fav.add(id);
                }
                return ok(add ? "收藏成功" : "已取消收藏");
            }
            case "/fsa/app/font_share/font_collect_list_encrypt.json": {
                if (me == null) return fail("101", "请先登录");
                List<String> ids = new ArrayList<>(favourites.getOrDefault(uid, new LinkedHashSet<>()));
                Collections.reverse(ids);
                return ok("成功", page(infos(ids, uid, true), b, "fontDetailBos"));
            }
            case "/fsa/app/font_share/font_score.json": {
                if (me == null) return fail("101", "请先登录");
                String id = str(q, "fontId"), score = str(q, "score");
                if (!fonts.containsKey(id)) return fail("1", "字体不存在");
                if (!score.matches("[1-5]")) return fail("1", "评分须为1到5分");
                scores.computeIfAbsent(id, k -> new HashMap<>()).put(uid, Integer.parseInt(score));
                return ok("评分成功");
            }
            case "/fsa/app/font_share/static_share.json": {
                String id = str(q, "fontId");
                if (!fonts.containsKey(id)) return fail("1", "字体不存在");
                shares.merge(id, 1, Integer::sum);
                return ok("成功");
            }
            case "/fsa/app/feedback/addFeedback.json": {
                JsonObject p = b.has("parMap") && b.get("parMap").isJsonObject() ? b.getAsJsonObject("parMap") : new JsonObject();
                if (str(p, "feedback").trim().isEmpty()) return fail("1", "反馈内容不能为空");
                Map<String, String> entry = new LinkedHashMap<>();
                entry.put("userId", str(p, "userId"));
                entry.put("link", str(p, "link"));
                entry.put("feedback", str(p, "feedback"));
                feedback.add(entry);
                return ok("反馈成功");
            }
            case "/fsa/app/version/checkVersion.json": {
                // The app sends its versionName as v; isNew = not older than the latest release.
                String v = str(b, "v");
                boolean isNew = compareVersions(v, latestVersion) >= 0;
                Map<String, Object> r = ok("成功");
                r.put("isNew", isNew);
                r.put("foreUpdate", compareVersions(v, str(catalog.getAsJsonObject("app"), "minVersionName")) < 0);
                r.put("downloadurl", isNew ? "" : url() + str(catalog.getAsJsonObject("app"), "downloadUrl"));
                return r;
            }
            case "/fsa/app/login/findLoginUser.json": {
                User u = byPhone(str(b, "mobileNumber"));
                if (u == null) return fail("103", "该手机号未注册");
                if (u.password == null || !u.password.equals(str(b, "password"))) return fail("102", "密码错误");
                return login(u, "登录成功");
            }
            case "/fsa/app/login/addMobileUser.json": {
                String phone = str(b, "mobileNumber"), password = str(b, "password");
                if (phone.isEmpty() || password.isEmpty()) return fail("1", "手机号和密码不能为空");
                if (byPhone(phone) != null) return fail("105", "该手机号已注册");
                User u = newUser("0", "用户" + phone.substring(Math.max(0, phone.length() - 4)), null);
                u.phone = phone;
                u.password = password;
                return login(u, "注册成功");
            }
            case "/fsa/app/login/updatePassword.json": {
                User u = byPhone(str(b, "mobileNumber"));
                if (u == null) return fail("103", "该手机号未注册");
                if (str(b, "password").isEmpty()) return fail("1", "密码不能为空");
                u.password = str(b, "password");
                return ok("密码修改成功");
            }
            case "/fsa/app/login/addMobileBinding.json":
            case "/fsa/app/login/deleteMobileBinding.json": {
                // Binding sets phone and password; the change-phone call moves the binding to the
                // new number (an empty one unbinds).
                if (me == null) return fail("106", "用户不存在");
                boolean bind = path.endsWith("addMobileBinding.json");
                String phone = str(b, "mobileNumber");
                if (bind && (phone.isEmpty() || str(b, "password").isEmpty())) return fail("1", "手机号和密码不能为空");
                User other = byPhone(phone);
                if (other != null && other != me) return fail("105", "该手机号已被其他账号绑定");
                me.phone = phone.isEmpty() ? null : phone;
                if (bind) me.password = str(b, "password");
                return ok(bind ? "绑定成功" : phone.isEmpty() ? "解绑成功" : "更换绑定成功");
            }
            case "/fsa/app/login/addNewUser.json": {
                String type = str(b, "userType"), openId = str(b, "openId"), unionId = str(b, "unionId");
                if (type.isEmpty() || openId.isEmpty()) return fail("1", "缺少第三方账号信息");
                for (User u : users.values()) {
                    if (type.equals(u.userType) && (unionId.isEmpty() ? openId.equals(u.openId) : unionId.equals(u.unionId))) return login(u, "登录成功");
                }
                User u = newUser(type, str(b, "nick").isEmpty() ? "用户" + openId.substring(Math.max(0, openId.length() - 4)) : str(b, "nick"), str(b, "showPicUrl"));
                u.openId = openId;
                u.unionId = unionId;
                return login(u, "登录成功");
            }
            case "/fsa/app/login/findUserInfo.json":
                return me == null ? fail("106", "用户不存在") : login(me, "成功");
            case "/fsa/app/user/update_user_nick.json": {
                if (me == null) return fail("106", "用户不存在");
                if (str(b, "nick").trim().isEmpty()) return fail("1", "昵称不能为空");
                me.nick = str(b, "nick").trim();
                return ok("昵称修改成功");
            }
            case "/fsa/app/user/update_user_icorn.json": {
                if (me == null) return fail("106", "用户不存在");
                byte[] image;
                try {
                    image = Base64.getMimeDecoder().decode(str(b, "file"));
                } catch (IllegalArgumentException e) {
                    image = new byte[0];
                }
                if (image.length == 0) return fail("1", "头像数据无效");
                String name = uid + "_" + (avatars.size() + 1) + ".jpg";
                avatars.put(name, image);
                me.showPicUrl = url() + "avatar/" + name;
                Map<String, Object> r = ok("头像修改成功");
                r.put("responseData", me.showPicUrl);
                return r;
            }
            default:
                return null;
        }
    }

    // ---- model builders ----

    /** A font on the recommend page carries its recommend tag (新品 or 精选) as labelName; an untagged one has none. */
    private Map<String, Object> recommended(String id, String uid) {
        Map<String, Object> m = info(id, uid, false);
        JsonElement tag = catalog.getAsJsonObject("recommendTags").get(id);
        if (tag == null) m.remove("labelName"); else m.put("labelName", tag.getAsString());
        return m;
    }

    /** A font as ModelFontDetail.FontInfo; the download address DES-encrypted for the *Encrypt endpoints. */
    private Map<String, Object> info(String id, String uid, boolean encrypted) {
        JsonObject f = fonts.get(id);
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : f.entrySet()) {
            if (e.getValue().isJsonPrimitive()) m.put(e.getKey(), e.getValue().getAsString());
        }
        m.remove("onSale");
        m.remove("uploaderId");
        m.remove("pic");
        m.put("status", f.get("onSale").getAsBoolean() ? "2" : "3");
        m.put("downloadNum", downloads.get(id));
        m.put("fontSize", String.valueOf(zip(id).length));
        m.put("showPicUrl", url() + str(f, "pic"));
        m.put("aaPicture", url() + str(f, "pic"));
        List<Object> pics = new ArrayList<>();
        for (String p : strings(f.getAsJsonArray("pics"))) pics.add(map("picUrl", url() + p));
        m.put("piclistbos", pics);
        List<Object> labels = new ArrayList<>();
        for (String l : strings(f.getAsJsonArray("labels"))) labels.add(map("labelId", l, "labelName", label(l)));
        m.put("labelListBos", labels);
        List<String> labelIds = strings(f.getAsJsonArray("labels"));
        m.put("labelId", labelIds.isEmpty() ? "" : labelIds.get(0));
        m.put("labelName", labelIds.isEmpty() ? "" : label(labelIds.get(0)));
        Map<String, Integer> sc = scores.getOrDefault(id, new HashMap<>());
        double sum = 0;
        for (int s : sc.values()) sum += s;
        m.put("score", sc.isEmpty() ? "0" : String.format(Locale.ROOT, "%.1f", sum / sc.size()));
        m.put("totalPersonNum", String.valueOf(sc.size()));
        m.put("isScore", sc.containsKey(uid) ? "1" : "0");
        int collectors = 0;
        for (Set<String> fav : favourites.values()) if (fav.contains(id)) collectors++;
        m.put("totalCollectPersonNum", String.valueOf(collectors));
        m.put("isCollect", favourites.getOrDefault(uid, new LinkedHashSet<>()).contains(id) ? "1" : "0");
        m.put("isNewProduct", ids("newOrder").contains(id) ? "1" : "0");
        m.put("isSelf", !uid.isEmpty() && uid.equals(str(f, "uploaderId")) ? "0" : "1"); // "0": the user's own upload
        m.put("openStatus", "0");
        m.put("appName", "typeface");
        m.put("shareShortPath", url() + "share/" + id);
        m.put("shareLongPath", url() + "share/" + id + "?versionId=" + str(f, "versionId"));
        String zipUrl = url() + "fonts/" + id + ".zip";
        m.put("fontZipDownUrl", encrypted ? encrypt(zipUrl) : zipUrl);
        return m;
    }

    private List<Object> infos(List<String> ids, String uid, boolean encrypted) {
        List<Object> list = new ArrayList<>();
        for (String id : ids) list.add(info(id, uid, encrypted));
        return list;
    }

    private Map<String, Object> subject(JsonObject s) {
        Map<String, Object> m = absolute(s, "picUrl", "showPicUrl");
        m.remove("fonts");
        return m;
    }

    private Map<String, Object> login(User u, String msg) {
        Map<String, Object> c = map("userId", u.userId, "phone", u.phone, "nick", u.nick, "userType", u.userType,
                "showPicUrl", u.showPicUrl == null ? url() + str(catalog, "defaultAvatar") : u.showPicUrl);
        c.put("isSetPwd", u.password != null);
        return ok(msg, c);
    }

    private User newUser(String type, String nick, String pic) {
        User u = new User();
        u.userId = String.valueOf(nextUserId++);
        u.userType = type;
        u.nick = nick;
        u.showPicUrl = pic == null || pic.isEmpty() ? null : pic;
        users.put(u.userId, u);
        return u;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) if (!phone.isEmpty() && phone.equals(u.phone)) return u;
        return null;
    }

    /** The zip the app's downloader unpacks: one entry <fontId>.ttf, a copy of the machine's font. */
    private byte[] zip(String id) {
        return zips.computeIfAbsent(id, k -> {
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (ZipOutputStream z = new ZipOutputStream(out)) {
                    z.putNextEntry(new ZipEntry(id + ".ttf"));
                    z.write(Files.readAllBytes(new File(dataDir, str(catalog, "ttf")).toPath()));
                    z.closeEntry();
                }
                return out.toByteArray();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    static String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(DES_KEY, "DES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- helpers ----

    private static Map<String, Object> ok(String msg) {
        return fail("0", msg);
    }

    private static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> r = fail("0", msg);
        r.put("responseData", data);
        return r;
    }

    private static Map<String, Object> fail(String code, String msg) {
        return map("code", code, "msg", msg);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** BaseListModel paging (pageNumber from 0, pageSize default 10) around one page of the list. */
    private static Map<String, Object> page(List<Object> all, JsonObject b, String key) {
        int size = num(b, "pageSize", 10) > 0 ? num(b, "pageSize", 10) : 10;
        int n = Math.max(0, num(b, "pageNumber", 0)), pages = (all.size() + size - 1) / size;
        List<Object> part = new ArrayList<>(all.subList(Math.min(all.size(), n * size), Math.min(all.size(), n * size + size)));
        Map<String, Object> p = paging(n, size, part.size(), all.size(), pages);
        p.put(key, part);
        return p;
    }

    private static Map<String, Object> paging(int n, int size, int count, int total, int pages) {
        Map<String, Object> p = map("firstPage", n == 0, "lastPage", n >= pages - 1, "number", n, "numberOfElements", count);
        p.put("size", size);
        p.put("totalElements", total);
        p.put("totalPages", pages);
        return p;
    }

    private Map<String, Object> absolute(JsonObject o, String... urlKeys) {
        Map<String, Object> m = GSON.fromJson(o, LinkedHashMap.class);
        for (String k : urlKeys) if (o.has(k)) m.put(k, url() + str(o, k));
        return m;
    }

    private List<Object> absolute(Iterable<JsonElement> list, String... urlKeys) {
        List<Object> out = new ArrayList<>();
        for (JsonElement e : list) out.add(absolute(e.getAsJsonObject(), urlKeys));
        return out;
    }

    private List<String> seriesFonts(String seriesId) {
        List<String> ids = new ArrayList<>();
        for (String id : onSale(new ArrayList<>(fonts.keySet()))) {
            if (seriesId.isEmpty() || seriesId.equals(str(fonts.get(id), "seriesId"))) ids.add(id);
        }
        return ids;
    }

    private List<String> onSale(List<String> ids) {
        ids.removeIf(id -> !fonts.get(id).get("onSale").getAsBoolean());
        return ids;
    }

    private List<String> ids(String key) {
        return strings(catalog.getAsJsonArray(key));
    }

    private String label(String id) {
        return str(catalog.getAsJsonObject("labels"), id);
    }

    private static List<String> strings(Iterable<JsonElement> array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsString());
        return list;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String key, int dflt) {
        try {
            return o.has(key) ? o.get(key).getAsInt() : dflt;
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = part(x, i) - part(y, i);
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
