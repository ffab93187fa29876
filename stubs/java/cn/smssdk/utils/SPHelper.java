// Stand-in for Mob's SMSSDK store (not served by any registry), as the project's own
// cn/smssdk/a/b.java calls it: the contact numbers and new friends of the last sync, kept in memory.
package cn.smssdk.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class SPHelper {

    private static SPHelper instance;

    private String[] contactPhones = new String[0];
    private ArrayList<HashMap<String, Object>> newFriends = new ArrayList<HashMap<String, Object>>();
    private long requestNewFriendsTime;

    public static synchronized SPHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SPHelper();
        }
        return instance;
    }

    public synchronized String[] getBufferedContactPhones() {
        return contactPhones;
    }

    public synchronized void setBufferedContactPhones(String[] phones) {
        contactPhones = phones;
    }

    public synchronized void setBufferedNewFriends(ArrayList<HashMap<String, Object>> friends) {
        newFriends = friends;
    }

    public synchronized void setRequestNewFriendsTime() {
        requestNewFriendsTime = System.currentTimeMillis();
    }
}
