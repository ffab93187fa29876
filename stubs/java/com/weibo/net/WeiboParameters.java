// Stand-in for the Sina Weibo SDK's WeiboParameters (not served by any registry): request
// parameters.
package com.weibo.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This stub only stores values and never reads them back, unlike the SDK class, which also lets
 * callers read them.
 */
public class WeiboParameters {

    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public void add(String key, String value) {
        values.put(key, value);
    }
}
