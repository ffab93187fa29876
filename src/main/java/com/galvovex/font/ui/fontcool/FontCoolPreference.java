/*
 * Keeps app-wide settings in a single preference store named fontcool_config, reached through the
 * lazily created instance returned by getInstance. The constructor passes that store name to
 * PreferenceUtil, and getContext supplies the Context taken from J2WHelper. Each getter and setter
 * pair then reads and writes one fixed key. Getters return a default whenever their key has never
 * been written.
 */
package com.galvovex.font.ui.fontcool;

import android.content.Context;

import com.galvovex.font.ui.FontCoolConstant;
import com.galvovex.font.ui.fontcool.utils.PreferenceUtil;

import j2w.team.common.log.L;
import j2w.team.mvp.presenter.J2WHelper;

public class FontCoolPreference extends PreferenceUtil{
	private static final String PREFERENCE_NAME = "fontcool_config";
	private static FontCoolPreference preferenceSet;
	private static final String IS_AGREE_ULA = "agree_ula";
	private static final String FIRST_INSTALL_TIP = "first_install_tip";
	private static final String IS_FIRST_INSTALL = "firat_install";
	private static final String MAIN_FONT_SHOW_COUNT = "main_fount_showcount";
	private static final String IS_UPLOAD_FIRSTSTART_INFO = "upload_firststart_info";
	private static final String MAX_DOWNLOAD_COUNT = "max_download_count";
	private static final String NAVI_SORT = "is_navi_shown_sort";
	private static final String APP_VERSION = "app_version";
	private static final String UPDATE_USERS_TIME_LONG = "";
	private static final String SHOW_HANDWRITING = "show_handwriting";
	private FontCoolPreference() {
		super(PREFERENCE_NAME);
	}

	/**
	 * Creates the instance on the first call and hands back that same object on every later call.
	 */
	public static FontCoolPreference getInstance() {
		if (preferenceSet == null) {
			preferenceSet = new FontCoolPreference();
		}
		return preferenceSet;
	}

	@Override
	protected Context getContext() {
		return J2WHelper.getInstance();
	}

	/******
	 * 获取当前首次启动引导页是否显示
	 * @return
	 */
	public boolean isFirstTipShown() {
		// Reads false until setFirstTipShown has stored a value.
		return getBool(FIRST_INSTALL_TIP, false);
	}

	/******
	 * 设定当前是否显示首次启动
	 */
	public void setFirstTipShown(boolean isShown) {
		putBool(FIRST_INSTALL_TIP, isShown);
	}

	/******
	 * 获取是否已经同意平台协议
	 * @return
	 */
	public boolean isAgreeUla() {
		return getBool(IS_AGREE_ULA, false);
	}

	/******
	 * 协议如果同意，这设置为true
	 * @param isAgree
	 */
	public void setIsAgreeUla(boolean isAgree) {
		putBool(IS_AGREE_ULA, isAgree);
	}


	/**
	 * 第一次启动
	 * @return
	 */
	public boolean isFirstInstall() {
		return getBool(IS_FIRST_INSTALL, false);
	}

	public void setFirstInstall(boolean isFirstInstall) {
		putBool(IS_FIRST_INSTALL, isFirstInstall);
	}



	public boolean isUploadFirstStartInfo() {
		return getBool(IS_UPLOAD_FIRSTSTART_INFO, false);
	}

	public void setIsUploadFirstStartInfo(boolean isUploadFirstStartInfo) {
		putBool(IS_UPLOAD_FIRSTSTART_INFO, isUploadFirstStartInfo);
	}

	public int getMainFontShowCount() {
		// Falls back to FontCoolConstant.FREE_FONT_DEF_COUNT until a count has been stored.
		return getInt(MAIN_FONT_SHOW_COUNT, FontCoolConstant.FREE_FONT_DEF_COUNT);
	}

	public void setMainFontShowCount(int showCount) {
		putInt(MAIN_FONT_SHOW_COUNT, showCount);
		L.v("", "setMainFontShowCount =" + showCount);
	}

	//最大可下载数
	public int getFontMaxDownloadCount() {
		// Never returns less than 1. A missing key gives 1, a stored 0 or -3 is also reported as
		// 1, and a stored 5 comes back as 5. The setter below stores any value without checking
		// it.
		int count =  getInt(MAX_DOWNLOAD_COUNT, 1);
		if (count <= 0)
			return 1;
		else
			return count;
	}

	public void setFontMaxDownloadCount(int fontMaxDownloadCount) {
		putInt(MAX_DOWNLOAD_COUNT, fontMaxDownloadCount);
	}

	public void setNaviShownMain(String appVersion) {
		putString(APP_VERSION, appVersion);
	}

	public boolean isNaviShownSort() {
		return getBool(NAVI_SORT, false);
	}

	public void setNaviShownSort(boolean isShown) {
		putBool(NAVI_SORT, isShown);
	}


	public boolean shouldShowHandwriting() {
		// Unlike the other flags in this class, this one defaults to true, so it reads as true
		// until it is explicitly set to false.
		return getBool(SHOW_HANDWRITING, true);
	}

	public void setShouldShowHandwriting(boolean shouldShowHandwriting) {
		putBool(SHOW_HANDWRITING, shouldShowHandwriting);
	}


}
