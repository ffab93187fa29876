/*
 * Passes the raw server result to the base class, logs it and runs it through PraseUtil; the
 * getters return the fields as they stand, with state starting at -1.
 */
package com.galvovex.font.response;

import com.galvovex.font.ui.Debug;
import com.galvovex.font.util.PraseUtil;

public class FeedBackResponse extends  BaseResponse{

	
	private static final String TAG="FeedBackResponse";
	private int state =-1;
	private String key;
	private String lifeTime;

	
	public void initFeild(String result) {
		super.initFeild(result);
		Debug.i(TAG, "result="+result);
		PraseUtil.praseResult(result);
	}


	public int getState() {
		return state;
	}


	public String getKey() {
		return key;
	}


	public String getLifeTime() {
		return lifeTime;
	}
}
