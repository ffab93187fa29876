/*
 * Extracts the "orderid" entry from a parsed server result and keeps it for getmOrderId.
 */
package com.galvovex.font.response;

import com.galvovex.font.ui.Debug;
import com.galvovex.font.util.PraseUtil;

import java.util.HashMap;

public class GetPayOrderIdResponse  extends  BaseResponse{

	private static final String TAG="GetPayOrderIdResponse";
	private String mOrderId;

	
	public String getmOrderId() {
		return mOrderId;
	}



	public void initFeild(String result) {
		super.initFeild(result);
		Debug.i(TAG, "result="+result);
		HashMap<String, String> map = (HashMap<String, String>) PraseUtil.praseResult(result);
		if(null != map){
			// Null when the key is absent; with a null map the previous value is kept.
			mOrderId=map.get("orderid");
		}
	}


}
