/*
 * Turns each load into a JSON POST against UrlUtils.getCurrentUrl() plus a fixed path, run on a
 * new thread, and hands the parsed list or item to a FontInstallListener. start records the
 * callback in the shared waiting list before the thread begins. answer posts the result to the
 * main looper and calls onLoaded only if the callback can still be removed from waiting, so a
 * removeCallback that comes before the post runs drops the answer. body builds the paging
 * envelope, post turns the reply into responseData or null, and fontItem maps one JSON font to a
 * FontItem.
 */
package com.galvovex.font.logic.data;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.font.bean.Category;
import com.galvovex.font.bean.FontItem;
import com.galvovex.font.ui.common.utils.UrlUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the tab screens' lists from the font server the program talks to (UrlUtils): fonts by
 * newness (the "new" and "all" tabs, page by page from 1) or by downloads, one font's details, and
 * the subjects as categories with their fonts. The server keeps no recommendation template and no
 * list of recommended software or root tools: those loads answer null. Every load asks the server
 * anew (refresh changes nothing) on a worker thread; the answer reaches the callback on the main
 * thread unless removeCallback took the callback back first.
 */
public class FontDataLoader {

    /**
     * Rows per request for the list loads and the detail load; loadCategories asks for 100
     * instead.
     */
    private static final int PAGE_SIZE = 10;

    private static FontDataLoader instance;

    /**
     * Callbacks whose answer is still due. start adds to it on the caller's thread and answer
     * removes from it on the main thread, hence the synchronized list.
     */
    private final List<FontInstallListener> waiting = Collections.synchronizedList(new ArrayList<FontInstallListener>());

    /**
     * Bound to the main looper, so onLoaded runs on the main thread whichever thread called the
     * load.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Lazily made on first call; synchronized so that two threads asking at once still share one
     * instance.
     */
    public static synchronized FontDataLoader getInstance() {
        if (instance == null) {
            instance = new FontDataLoader();
        }
        return instance;
    }

    /**
     * Same endpoint as loadNewFonts, but the caller chooses the page.
     */
    public void loadFonts(boolean refresh, int page, FontInstallListener callback) {
        loadFontList("fsa/app/fontlabel/findNewfontlist.json", null, page, callback);
    }

    public void loadNewFonts(boolean refresh, FontInstallListener callback) {
        loadFontList("fsa/app/fontlabel/findNewfontlist.json", null, 1, callback);
    }

    public void loadTopFonts(boolean refresh, FontInstallListener callback) {
        loadFontList("fsa/app/fontlabel/getFontDownNum.json", null, 1, callback);
    }

    /**
     * The subject id travels as a string inside searchMap, beside the usual page fields.
     */
    public void loadCategoryFonts(boolean refresh, int categoryId, int page, FontInstallListener callback) {
        JsonObject searchMap = new JsonObject();
        searchMap.addProperty("subjectId", String.valueOf(categoryId));
        loadFontList("fsa/app/subject/getSubjectDetailPage.json", searchMap, page, callback);
    }

    public void loadCategories(final FontInstallListener callback) {
        // A single request for the first 100 subjects; there is no paging past that.
        final JsonObject body = body(null, 1, 100);
        start(callback, new Runnable() {
            public void run() {
                List<Category> categories = null;
                JsonObject data = post("fsa/app/subject/getShowList.json", body);
                if (data != null) {
                    categories = new ArrayList<Category>();
                    for (JsonElement e : data.getAsJsonArray("content")) {
                        Category category = new Category();
                        // subId arrives as text and is parsed to the int id, e.g. "7" becomes 7.
                        category.setId(Integer.parseInt(e.getAsJsonObject().get("subId").getAsString()));
                        category.setS_name(e.getAsJsonObject().get("subjectName").getAsString());
                        categories.add(category);
                    }
                }
                answer(callback, categories);
            }
        });
    }

    public void loadFont(int fontId, final FontInstallListener callback) {
        JsonObject searchMap = new JsonObject();
        searchMap.addProperty("fontId", String.valueOf(fontId));
        // The detail request carries the same paging fields as a list request, plus the font id.
        final JsonObject body = body(searchMap, 1, PAGE_SIZE);
        start(callback, new Runnable() {
            public void run() {
                JsonObject data = post("fsa/app/fontdetail/findFontdetailEncrypt.json", body);
                answer(callback, data == null ? null : fontItem(data));
            }
        });
    }

    public void loadRecommend(boolean refresh, FontInstallListener callback) {
        // No thread is started, but the callback is still registered, so the null answer is posted
        // later on the main thread and removeCallback can still suppress it.
        start(callback, null);
        answer(callback, null);
    }

    public void loadSoftware(int type, FontInstallListener callback) {
        start(callback, null);
        answer(callback, null);
    }

    public void removeCallback(FontInstallListener callback) {
        // removeAll drops every entry of this callback, so a callback that started several loads
        // gets none of their answers.
        waiting.removeAll(Collections.singleton(callback));
    }

    private void loadFontList(final String path, JsonObject searchMap, int page, final FontInstallListener callback) {
        // Pages count from 1 here; body shifts them to the server's zero-based pageNumber.
        final JsonObject body = body(searchMap, page, PAGE_SIZE);
        start(callback, new Runnable() {
            public void run() {
                List<FontItem> fonts = null;
                JsonObject data = post(path, body);
                if (data != null) {
                    fonts = new ArrayList<FontItem>();
                    for (JsonElement e : data.getAsJsonArray("content")) {
                        fonts.add(fontItem(e.getAsJsonObject()));
                    }
                }
                answer(callback, fonts);
            }
        });
    }

    private void start(FontInstallListener callback, Runnable load) {
        // Must come before the thread starts; otherwise a fast answer could find the callback
        // missing from waiting and drop it.
        waiting.add(callback);
        if (load != null) {
            new Thread(load).start();
        }
    }

    private void answer(final FontInstallListener callback, final Object data) {
        mainHandler.post(new Runnable() {
            public void run() {
                // remove returns false when removeCallback already took the callback, and the
                // answer is then discarded; one entry is removed per answer.
                if (waiting.remove(callback)) {
                    callback.onLoaded(data);
                }
            }
        });
    }

    private static JsonObject body(JsonObject searchMap, int page, int pageSize) {
        JsonObject body = new JsonObject();
        // Page 1 is sent as pageNumber 0, page 3 as 2.
        body.addProperty("pageNumber", page - 1);
        body.addProperty("pageSize", pageSize);
        if (searchMap != null) {
            body.add("searchMap", searchMap);
        }
        return body;
    }

    /** The font's size is kept in KB, its users are its downloads, its data the zip of its id. */
    private static FontItem fontItem(JsonObject info) {
        FontItem item = new FontItem();
        item.setFontid(Integer.parseInt(info.get("fontId").getAsString()));
        item.setFontname(info.get("fontName").getAsString());
        // fontSize is given in bytes and integer division yields KB, e.g. "204800" becomes 200;
        // anything under 1024 becomes 0.
        item.setFontsize(Integer.parseInt(info.get("fontSize").getAsString()) / 1024);
        item.setUsers(info.get("downloadNum").getAsInt());
        // The data path is the font id plus ".zip", e.g. fontId "12" gives "12.zip", the name
        // install's fileName is taken from.
        item.setFontdatapath(info.get("fontId").getAsString() + ".zip");
        return item;
    }

    /** The answer's responseData, or null when the request or the server failed. */
    private static JsonObject post(String path, JsonObject body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(UrlUtils.getCurrentUrl() + path).openConnection();
            // Each of connecting and reading may take up to 10 seconds before an exception ends
            // the request with null.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // HTTP error codes end the request without reading a body.
            if (conn.getResponseCode() >= 400) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) != -1) {
                bytes.write(buf, 0, len);
            }
            in.close();
            JsonObject reply = JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
            // The reply counts as a success only when its code is the string "0"; any other code
            // gives null, the same as a failed request.
            return "0".equals(reply.get("code").getAsString()) ? reply.getAsJsonObject("responseData") : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the early returns, so the connection is released.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
