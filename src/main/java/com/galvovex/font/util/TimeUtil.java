package com.galvovex.font.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Times in the forms the font server's requests and pay messages carry.
 */
public class TimeUtil {

	/** Now, as sent with requests, e.g. "20240131235959". */
	public static String getCurrentTimeStringToUpload() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
	}

	/** The time part of a pay message: month, day, hour and minute of now, e.g. "01312359". */
	public static String getExt() {
		return new SimpleDateFormat("MMddHHmm", Locale.US).format(new Date());
	}

	/**
	 * The buy date a font key holds. The key's encoding is not known here, so no date is read from
	 * it: the earliest time is returned, and a key's lifetime always counts as over.
	 */
	public static Calendar getServerBuyTime(String key) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(0);
		return calendar;
	}
}
