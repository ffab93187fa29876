package com.galvovex.font.response;

/**
 * A font server reply; subclasses read their fields from it in initFeild.
 */
public class BaseResponse {

	protected String mResult;

	/**
	 * Keeps only the raw text; an override must call this to set mResult.
	 */
	public void initFeild(String result) {
		mResult = result;
	}
}
