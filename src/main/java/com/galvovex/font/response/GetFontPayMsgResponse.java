package com.galvovex.font.response;

import com.galvovex.font.bean.PayChannel;
import com.galvovex.font.ui.Debug;
import com.galvovex.font.util.PraseUtil;

import java.util.HashMap;

/**
 * Builds a PayChannel from the parsed server result by copying six map entries into its fields,
 * and exposes it through getmChannel.
 */
public class GetFontPayMsgResponse  extends  BaseResponse{

	private static final String TAG="GetFontPayMsgResponse";
	/**
	 * Null until initFeild gets a non-null map.
	 */
	private PayChannel mChannel;

	
	public PayChannel getmChannel() {
		return mChannel;
	}



	public void initFeild(String result) {
		super.initFeild(result);
		Debug.i(TAG, "result="+result);
		HashMap<String, String> map = (HashMap<String, String>) PraseUtil.praseResult(result);
		if(null != map){
			// A new object is made on each successful parse, and any key missing from the map
			// becomes a null field.
			mChannel = new PayChannel();
			mChannel.detail=map.get("detail");
			mChannel.sum =map.get("sum");
			mChannel.phn =map.get("phn");
			mChannel.port= map.get("port");
			mChannel.msg=map.get("msg");
			mChannel.inst=map.get("inst");
		}
	}


}
