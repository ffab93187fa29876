/*
 * Pairs an HTTP response code with the response body text.
 */
package com.galvovex.font.bean;

public class HttpRequestResult {
	public int responseCode; // HTTP ResponseCode
	public String result;
	
	public boolean isConnectionOk() {
		// Only codes 1 to 399 pass; for example, 0 or 404 fail.
		if (responseCode < 400 && responseCode > 0) {
			return true;
		} else {
			return false;
		}
	}
}
