/*
 * Static helpers that read the app's own package info (version name and code), check whether
 * another package is installed, and restart the app from its launcher intent. It also builds a
 * file Uri suited to the running Android version. Each call goes through the application instance
 * held by J2WHelper. The version lookups swallow failures and return "" or 0.
 */
package com.galvovex.font.ui.common.utils;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import j2w.team.mvp.presenter.J2WHelper;

import java.io.File;

public class ApplicationUtil {

	/**
	 * App客户端版本号
	 *
	 * @return
	 */
	public static String getAppClientVersion() {
		String versionName = "";
		try {
			PackageManager manager = J2WHelper.getInstance().getPackageManager();
			PackageInfo info = manager.getPackageInfo(J2WHelper.getInstance().getPackageName(), 0);
			versionName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionName;
	}

	public static int getAppClientVersionCode() {
		int versionCode = 0;
		try {
			PackageManager manager = J2WHelper.getInstance().getPackageManager();
			PackageInfo info = manager.getPackageInfo(J2WHelper.getInstance().getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;
	}


	/**
	 * 重启App
	 */
	public static void restartApp() {
		// Clears the activity stack except the main activity before relaunching.
		// FLAG_ACTIVITY_CLEAR_TOP then reuses an existing launcher activity instead of stacking a
		// new one.
		J2WHelper.getScreenHelper().popAllActivityExceptMain(null);
		Intent launchIntentForPackage = J2WHelper.getInstance().getPackageManager().getLaunchIntentForPackage(J2WHelper.getInstance().getPackageName());
		launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		J2WHelper.getInstance().startActivity(launchIntentForPackage);
	}

	/**
	 * 判断返回是否安装指定包名的APP
	 *
	 * @param packageName
	 * @return
	 */
	public static boolean checkInstall(String packageName) {
		PackageInfo packageInfo = null;
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed. The
			// catch leaves packageInfo null, which yields false.
			packageInfo = J2WHelper.getInstance().getPackageManager().getPackageInfo(packageName, 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (packageInfo == null) {
			return false;
		}
		return true;
	}

	/**
	 * 兼容性
	 *
	 * @param apkfile
	 * @return
	 */
	public static Uri getUri(Intent intent, File apkfile) {
		// On API 24 and above, the authority is the package name plus ".provider", so it must
		// match the FileProvider declared in the manifest. The read-grant flag is added to the
		// caller's intent, so that same intent must be the one that is launched. Below 24 a plain
		// file Uri is returned and the intent is left unchanged.
		Uri uri = null;
		//判读版本是否在7.0以上
		if (Build.VERSION.SDK_INT >= 24) {
			//参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
			uri = FileProvider.getUriForFile(J2WHelper.getInstance(), J2WHelper.getInstance().getPackageName() + ".provider", apkfile);
			//添加这一句表示对目标应用临时授权该Uri所代表的文件
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(apkfile);
		}
		return uri;
	}

}
