package com.galvovex.font.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the font server's replies: "key=value" pairs joined by "&" (the form the requests are
 * sent in). Returns null for an empty reply; a pair without "=" is skipped.
 */
public class PraseUtil {

	public static Map<String, String> praseResult(String result) {
		if (StringUtil.isNull(result)) {
			return null;
		}
		HashMap<String, String> map = new HashMap<String, String>();
		for (String pair : result.trim().split("&")) {
			int index = pair.indexOf('=');
			if (index > 0) {
				map.put(pair.substring(0, index).trim(), pair.substring(index + 1));
			}
		}
		return map;
	}
}
