/*
 * Parses a server result into a map and converts the "state", "actcode" and "time" entries into an
 * int code and two trimmed strings, which the getters then return.
 */
package com.galvovex.font.response;

import com.galvovex.font.ui.Debug;
import com.galvovex.font.util.PraseUtil;

import java.util.HashMap;

public class GetFontKeyResponse extends BaseResponse{

	
	private static final String TAG="GetFontKeyResponse";
	
	/**
	 * Named values that the parsed state may take.
	 */
	public static final int FONT_KEY_EXCEPITION=0;	
	public static final int FONT_KEY_OK=1;	
	public static final int FONT_KEY_OUTOFDATE=2;	
	
	/**
	 * Stays -1 when initFeild gets no map.
	 */
	private int state =-1;
	private String key;
	private String lifeTime;

	public void initFeild(String result) {
		super.initFeild(result);
		Debug.i(TAG, "result="+result);
		HashMap<String, String> map = (HashMap<String, String>) PraseUtil.praseResult(result);
		if(null != map){
			// All three keys must be present, because trim is called on each value directly; a
			// state such as " 1 " parses to 1.
			state =Integer.parseInt( map.get("state").trim());
			key =(String)(map.get("actcode").trim());
			lifeTime=(String)map.get("time").trim();
		}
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
