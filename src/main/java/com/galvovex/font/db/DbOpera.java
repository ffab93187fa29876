package com.galvovex.font.db;

import com.galvovex.font.bean.Font;
import com.galvovex.font.bean.WeiBoOauthInfo;
import com.galvovex.font.ui.common.logic.PlatformLogic;
import com.galvovex.font.ui.common.utils.CommonUtils;

import cn.sharesdk.sina.weibo.SinaWeibo;

/**
 * The old generation's font table calls on the program's font table (ui.fontcool.db.DbOpera), with
 * number ids. The Sina binding (platform 0) is the program's ShareSDK binding, and a version's
 * channel id is the build's channel.
 */
public class DbOpera {

	public static final int PLATFORM_SINA = 0;

	private static DbOpera instance;

	/**
	 * Created on first use under the class lock, so every caller shares one instance.
	 */
	public static synchronized DbOpera getInstance() {
		if (instance == null) {
			instance = new DbOpera();
		}
		return instance;
	}

	private com.galvovex.font.ui.fontcool.db.DbOpera table() {
		return com.galvovex.font.ui.fontcool.db.DbOpera.getInstance();
	}

	/** 0 when no font is in use. */
	public int getNowUsingFontId() {
		// A missing, non-number or negative id all become 0, the system font.
		return Math.max(0, Font.toId(table().getNowUsingFontId()));
	}

	public void setNowUsingFontId(int fontId) {
		// Stored as text. A negative id is stored too, but getNowUsingFontId reads it back as 0.
		table().setNowUsingFontId(String.valueOf(fontId));
	}

	public void resetNowUsingFontId() {
		table().resetNowUsingFontId();
	}

	public Font getFontById(int fontId) {
		return Font.from(table().getFontById(String.valueOf(fontId)));
	}

	public void updateFontStateAndDowlnoadSize(int fontId, int installState, int downloadSize) {
		table().updateFontStateAndDowlnoadSize(String.valueOf(fontId), installState, downloadSize);
	}

	/** The binding of the platform, or null when it is not bound. */
	public WeiBoOauthInfo queryWeiboBind(int platformId) {
		// Only Sina can count as bound. The returned binding holds nothing but the platform id.
		if (platformId != PLATFORM_SINA || !PlatformLogic.getInstance().isBind(SinaWeibo.NAME)) {
			return null;
		}
		WeiBoOauthInfo info = new WeiBoOauthInfo();
		info.platformId = platformId;
		return info;
	}

	public void deleteWeiboBind(int platformId) {
		if (platformId == PLATFORM_SINA) {
			PlatformLogic.getInstance().unbind(SinaWeibo.NAME);
		}
	}

	public String getVersionCpid(int versionId) {
		// versionId is not used, so every version gets the same channel value.
		return CommonUtils.getMetaInfo("UMENG_CHANNEL", "Founder");
	}
}
