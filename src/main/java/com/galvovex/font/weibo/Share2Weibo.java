package com.galvovex.font.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.ui.R;
import com.galvovex.font.ui.TypefaceApplication;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;

/**
 * Shares a font to Sina Weibo: opens the post screen (ShareSinaActivity) with the share text and
 * the bound account's token; the screen's return (request code REQUEST_CODE_SHARE_WEIBO) lets the
 * caller go on with the font change.
 */
public class Share2Weibo {

	private final Context mContext;

	/**
	 * The context must be an Activity, since Share casts it to start the post screen for a result.
	 */
	public Share2Weibo(Context context) {
		mContext = context;
	}

	/** type: 0 shares the font that is about to be used. */
	public void Share(int fontId, int type) {
		Intent intent = new Intent(mContext, ShareSinaActivity.class);
		intent.putExtra("com.weibo.android.content", mContext.getString(R.string.str_share_weibo_content));
		// The token of the account bound earlier, read from ShareSDK's stored platform data.
		intent.putExtra("com.weibo.android.accesstoken",
				ShareSDK.getPlatform(TypefaceApplication.getInstance(), SinaWeibo.NAME).getDb().getToken());
		// The post screen gets the font id under the key fontID.
		intent.putExtra("fontID", fontId);
		((Activity) mContext).startActivityForResult(intent, FontCoolApplication.REQUEST_CODE_SHARE_WEIBO);
	}
}
