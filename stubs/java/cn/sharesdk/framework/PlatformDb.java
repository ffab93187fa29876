// Stand-in for ShareSDK's PlatformDb (sign-in/share service, not served by any registry): the
// signed-in account of a platform, kept in memory. A sign-in gives a stand-in account derived from
// the platform name (not a real account): for "QQ" the user id "standin-qq", name "QQ用户", token
// "standin-qq-token", union id "standin-qq-union" and an icon at "pic/standin-qq-icon.png" of the server the
// app talks to, which the font-store server stand-in serves as a picture.
package cn.sharesdk.framework;

import com.galvovex.font.ui.common.utils.UrlUtils;
import com.google.gson.Gson;

import java.util.HashMap;

public class PlatformDb {

    private final HashMap<String, Object> data = new HashMap<String, Object>();

    synchronized void signIn(String platformName) {
        String id = "standin-" + platformName.toLowerCase();
        data.put("userID", id);
        data.put("nickname", platformName + "用户");
        data.put("token", id + "-token");
        data.put("unionid", id + "-union");
        data.put("icon", UrlUtils.getCurrentUrl() + "pic/" + id + "-icon.png");
    }

    synchronized void clear() {
        data.clear();
    }

    public synchronized String getToken() {
        return (String) data.get("token");
    }

    public synchronized String getUserId() {
        return (String) data.get("userID");
    }

    public synchronized String getUserName() {
        return (String) data.get("nickname");
    }

    public synchronized String getUserIcon() {
        return (String) data.get("icon");
    }

    /** The stored fields as JSON. */
    public synchronized String exportData() {
        return new Gson().toJson(data);
    }
}
