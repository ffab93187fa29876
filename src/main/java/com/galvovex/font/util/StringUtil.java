/*
 * Small string helpers for empty checks, byte-size formatting, line-break removal and digit
 * extraction.
 */
package com.galvovex.font.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

	public static boolean isNull(String str) {
		if (str == null || str.equals("")) {
			return true;
		}
		return false;
	}

	/**
	 * Units step up at each 1024 using integer division, so 1536 gives "1.5KB" and 1048575 still
	 * counts as KB, printing "1024.0KB". needCR puts a line break between the number and the unit,
	 * and negative sizes take the byte branch.
	 */
	public static String sizeLongToString(long bytes, boolean needCR) {
		String display = "";
		if (bytes < 1024) {
			if (needCR) {
				display = String.format("%d\nbyte(s)", bytes);
			} else {
				display = String.format("%dbyte(s)", bytes);
			}
		} else if ((bytes / 1024) < 1024) {
			if (needCR) {
				display = String.format("%.1f\nKB", ((double) bytes / 1024));
			} else {
				display = String.format("%.1fKB", ((double) bytes / 1024));
			}
		} else if ((bytes / (1024 * 1024)) < 1024) {
			if (needCR) {
				display = String.format("%.1f\nMB", ((double) bytes / (1024 * 1024)));
			} else {
				display = String.format("%.1fMB", ((double) bytes / (1024 * 1024)));
			}
		} else {
			if (needCR) {
				display = String.format("%.1f\nGB", ((double) bytes / 1073741824));
			} else {
				display = String.format("%.1fGB", ((double) bytes / 1073741824));
			}
		}
		return display;
	}

	public static String deleteEmptyLine(String str) {
		String dest = str;
		if (str != null) {
			// Removes every CR and LF, joining all lines rather than dropping only blank ones;
			// null is returned as is.
			Pattern p = Pattern.compile("\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

	public static String getNumbersFromString(String str) {
		String str1 = str.trim();
		String str2 = "";
		if (str1 == null || "".equals(str1)) {
			return str2;
		}
		for (int i = 0; i < str1.length(); i++) {
			// Keeps only the ASCII digits 0 to 9, e.g. " a1b2 " gives "12".
			if (str1.charAt(i) >= 48 && str1.charAt(i) <= 57) {
				str2 += str1.charAt(i);
			}
		}
		return str2;
	}
}
