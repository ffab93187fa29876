package com.galvovex.font.response;

import com.galvovex.font.ui.Debug;
import com.galvovex.font.util.PraseUtil;
import com.galvovex.font.util.StringUtil;

import java.util.HashMap;

/**
 * Reads the "result" entry of a parsed server response as an integer count of allowed font
 * downloads.
 */
public class GetFontMaxDownloadCountResponse  extends  BaseResponse{

	private static final String TAG="GetFontMaxDownloadCountResponse";
	/**
	 * Stays 0 unless a value parses.
	 */
	private int count ;

	public void initFeild(String result) {
		super.initFeild(result);
		Debug.i(TAG, "result="+result);
		HashMap<String, String> map = (HashMap<String, String>) PraseUtil.praseResult(result);
		if(null != map){
			String countstr = map.get("result");
			// An empty value, or a parse failure caught below, keeps the old count, so "abc"
			// leaves 0 while "12" gives 12.
			if(! StringUtil.isNull(countstr)){
				try {
					count = Integer.parseInt(countstr);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public int getCount() {
		return count;
	}
	
	
}
