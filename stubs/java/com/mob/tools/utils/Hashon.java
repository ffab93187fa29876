// Stand-in for Mob's Hashon (not served by any registry), as the project's own cn/ files call it:
// a map written as JSON (Gson).
package com.mob.tools.utils;

import com.google.gson.Gson;

import java.util.HashMap;

public class Hashon {

    public String fromHashMap(HashMap<String, Object> map) {
        return new Gson().toJson(map);
    }
}
