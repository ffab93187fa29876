/*
 * Checks free space on external storage and on the system and data partitions. Every check goes
 * through getAvailableStoreSize, which reads StatFs for a path. The external checks need a
 * mounted, writable card with more than 15 MiB free, and one overload also tells the user with a
 * dialog when that fails.
 */
package com.galvovex.font.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.StatFs;

import com.galvovex.font.ui.R;

public class StorageUtil {
	/**
	 * 15 MiB, i.e. 15,728,640 bytes; the free space must be strictly greater than this.
	 */
	private final static long myavailableSize = 15 * 1024 * 1024;

	public static boolean isExternalStorageAvailiable(Context context, final boolean exit) {
		boolean result = false;
		String path = getExternalStoragePath();
		if (path != null) {
			if (getAvailableStoreSize(path) > myavailableSize) {
				result = true;
			}
		}
		if (!result) {
			// The dialog cannot be dismissed by the back key, so the user must press OK; when exit
			// is true, that press also calls ActivityManager.popAll.
			AlertDialog d = new AlertDialog.Builder(context).setTitle(R.string.tip_title).setMessage(R.string.alert_external_storage_unavaliable)
					.setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							// 弹出确认后关闭应用
							if (exit) {
								ActivityManager.popAll();
							}
						}
					}).setCancelable(false).create();
			d.show();
		}
		return result;
	}

	public static boolean isExternalStorageAvailiable() {
		boolean result = false;
		String path = getExternalStoragePath();
		if (path != null) {
			if (getAvailableStoreSize(path) > myavailableSize) {
				result = true;
			}
		}
		return result;
	}

	private static String getExternalStoragePath() {
		String path = null;
		String storagestate = Environment.getExternalStorageState();
		// 判断SDCard状态
		if (Environment.MEDIA_MOUNTED.equals(storagestate) && Environment.getExternalStorageDirectory().canWrite()) {
			path = Environment.getExternalStorageDirectory().getPath();
		}
		return path;
	}

	public static long getAvailableStoreSize(String filePath) {
		long availableSpare = 0;
		try {
			StatFs stat = new StatFs(filePath);
			long blocSize = stat.getBlockSize();
			long availaBlock = stat.getAvailableBlocks();
			// Any StatFs failure leaves the result at 0, so an unreadable path counts as having no
			// free space.
			availableSpare = availaBlock * blocSize;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return availableSpare;
	}

	/**
	 * 判断系统的内部空间是否能够切换字体
	 * 
	 * @param fontNowSize
	 *            当前字体的大小
	 * @param fontToUseSize
	 *            即将使用的字体的大小
	 * @return 是否可以切换字体
	 */
	public static boolean isInternalSystemMemorySizeAvaliable(long fontNowSize, long fontToUseSize) {
		long sysremainFreeSize = StorageUtil.getAvailableStoreSize("/system/fonts");
		// 字体现在的大小可能会更改，1048576=1024*1024 大约1M
		if ((sysremainFreeSize - fontNowSize - fontToUseSize - 1048576) < 0) {
			return false;
		}
		return true;
	}

	/**
	 * 判断DATA内部空间是否能够切换字体
	 * 
	 * @param fontNowSize
	 *            当前字体的大小
	 * @param fontToUseSize
	 *            即将使用的字体的大小
	 * @return 是否可以切换字体
	 */
	public static boolean isInternalDataMemorySizeAvaliable(long fontNowSize, long fontToUseSize) {
		long sysremainFreeSize = StorageUtil.getAvailableStoreSize("/data/");
		// 字体现在的大小可能会更改，1048576=1024*1024 大约1M
		if ((sysremainFreeSize - fontNowSize - fontToUseSize - 1048576) < 0) {
			return false;
		}
		return true;
	}
}
