/*
 * Serializable font record that holds server metadata, download progress and local state. It also
 * defines the constants for install state, font type and pricing. Its path helpers build file
 * locations by joining the storage directories from FontCoolConstants with path.
 */
package com.galvovex.font.ui.fontcool.bean;

import com.galvovex.font.ui.fontcool.FontCoolConstants;

import java.io.File;
import java.io.Serializable;

/**
 * 字体
 */
public class Font implements Serializable{
	public String id;// 字体ID
	public String font_version;// 字体版本ID
	public String aaPicture;// 字体图标
	public String fontSet; //  字体名称
	public String path; //  字体路径
	public String font_des; //  字体描述
	public String font_type; //  字体类型
	public String font_private_userid = ""; //  字体私人定制的用户id
	public String font_author; //  字体作者
	public long timestamp;// 时间戳
	public int users; // 字体启动数
	public int size; // 字体大小
	public String downloadpath; // 下载路径
	/**
	 * Takes the IS_FREE_* values below: 0 means free, 1 means paid, and 2 means free with a
	 * limited count.
	 */
	public int isFree; // 是否收费 0:免费 1:收费
	public long completetime; // 下载时间戳
	public String pathTTF;
	public String sharePicLocalPath; // 分享图片本地路径
	public String shareShortPath; // 分享的短网址.
	public String shareLongPath; // 分享的长网址.
	public boolean isOffSale; // 是否下线
	public boolean isChecked;
	public int tempDownloadProgress;
	public int downloadSize;
	public boolean isFirstDownload;
	public boolean isScored;
	public String name_pic_url;
	public boolean isCollected;
	public int totalCollectPersonNum;
	public boolean mIsSelf;

	public int editMode;// 修改模式

	/**
	 * 使用中
	 */
	public final static int STATE_USING = 3;
	/**
	 * 购买
	 */
	public final static int STATE_BUY = 0;
	/**
	 * 下载
	 */
	public final static int STATE_DOWNLOAD = 1;
	/**
	 * 下载中
	 */
	public final static int STATE_DOWNLOADING = 4;
	/**
	 * 下载暂停
	 */
	public final static int STATE_PAUSE = 5;
	/**
	 * 更换
	 */
	public final static int STATE_CHANGE = 2;

	public final static String FONTTYPE_LOCAL = "0";// 本地字体（内置、默认）
	public final static String FONTTYPE_IMPORTED = "1";// 导入字体
	public final static String FONTTYPE_OTHERAPP = "2";// 其他App字体（同步字体）

	public final static int FONT_ISNOT_NEW = 0;
	public final static int FONT_IS_NEW = 1;

	public final static int IS_FREE_YES = 0;// 0:免费
	public final static int IS_FREE_NO = 1;
	public final static int IS_FREE_LIMITED = 2;// 2:免费个数有限制

	public final static String FONT_ID_SYSTEM = "0";

	/**
	 * The STATE_* codes above are not in step order: buy is 0, download 1, change 2, using 3,
	 * downloading 4 and pause 5.
	 */
	public int installState;

	public File getFontZipFile() {
		// Uses the unzip directory, while the TTF and APK path helpers use
		// FONT_FILE_PATH_INSDACRD.
		return new File(FontCoolConstants.FONT_FILE_PATH_INSDACRD_UNZIP + path);
	}

	public String getFontTTFFilePath(){
		// Replaces every ".zip" in path with ".ttf", so the path "abc.zip" gives the directory
		// plus "abc.ttf". A null path becomes the literal text "null" through the + ""
		// concatenation.
		return FontCoolConstants.FONT_FILE_PATH_INSDACRD + (path + "").replace(".zip", ".ttf");
	}

	public String getFontAPKFilePath(){
		return FontCoolConstants.FONT_FILE_PATH_INSDACRD + (path + "").replace(".zip", ".apk");
	}

	public File getFontZipTempFile() {
		// Appends "_temp" to the zip file's name, so both files sit in the unzip directory under
		// distinct names.
		return new File(FontCoolConstants.FONT_FILE_PATH_INSDACRD_UNZIP + path
				+ "_temp");
	}

	public final static int FONT_APP_USING = 1;
	public final static int FONT_APP_USING_NO = 0;
	public int isAppUsing; // 是否有app在使用

	@Override
	public String toString() {
		// Includes only fontSet.
		return "Font{" +
				"fontSet='" + fontSet + '\'' +
				'}';
	}
}
