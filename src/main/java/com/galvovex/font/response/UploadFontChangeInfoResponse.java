/*
 * Parses a server result into a map and keeps its "allstate" and "act" entries as strings, which
 * the getters return unchanged.
 */
package com.galvovex.font.response;

import com.galvovex.font.ui.Debug;
import com.galvovex.font.util.PraseUtil;

import java.util.HashMap;

public class UploadFontChangeInfoResponse  extends  BaseResponse{

	private static final String TAG="UploadFontChangeInfoResponse";
	public static final String BOUGHT_FOREVER="1";
	private  String state, act;
	public void initFeild(String result) {
		super.initFeild(result);
		Debug.i(TAG, "result="+result);
		// Without a map, state and act keep their earlier values, which are null on a fresh
		// object.
		HashMap<String, String> map = (HashMap<String, String>) PraseUtil.praseResult(result);
		if(null != map){
			state = map.get("allstate");
			act = map.get("act");
		}
	}
	
	public String getState() {
		return state;
	}
	public String getAct() {
		return act;
	}
	

	
}
