/*
 * Checks free space before storage-heavy work. External storage must be mounted, writable and hold
 * more than 15 MiB; the /system/fonts and /data checks subtract both requested sizes and a 1 MiB
 * margin. All sizes come from getAvailableStoreSize.
 */
package com.galvovex.font.ui.fontcool.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.galvovex.font.ui.R;

import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.mvp.presenter.J2WHelper;

public class StorageUtil {

	/**
	 * 15 * 1048576 bytes, that is 15 MiB; free space must be strictly greater.
	 */
	private static final long myavailableSize = 15 * 1048576;

	public static boolean isExternalStorageAvailiable(Context cxt, final boolean exit) {
		String paths = getExternalStoragePath();
		boolean rtn = false;
		if ((paths != null) && (getAvailableStoreSize(paths) > myavailableSize)) {
			rtn = true;
		}

		if (!rtn) {
			// The dialog is shown without blocking, so the method returns false at once; exit only
			// acts later, in the positive-button callback.
			SimpleDialogFragment.createBuilder()
								.setTitle(R.string.tip_title)
								.setMessage(R.string.alert_external_storage_unavaliable)
								.setPositiveButtonText(R.string.str_ok)
								.setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {

									@Override
									public void onPositiveButtonClick(int requestCode) {
										if (exit) {
											J2WHelper.getScreenHelper().popAllActivityExceptMain(null);
										}
									}

									@Override
									public void onNeutralButtonClick(int requestCode) {

									}

									@Override
									public void onNegativeButtonClick(int requestCode) {

									}

								})
								.showAllowingStateLoss();
		}
		return rtn;
	}

	public static boolean isExternalStorageAvailiable() {
		String paths = getExternalStoragePath();
		boolean rtn = false;
		if ((paths != null) && (getAvailableStoreSize(paths) > myavailableSize)) {
			rtn = true;
		}

		return rtn;
	}

	private static String getExternalStoragePath() {
		boolean sdCardExist = Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
		if (sdCardExist && Environment.getExternalStorageDirectory().canWrite()) {
			return Environment.getExternalStorageDirectory().getPath();
		} else {
			return null;
		}
	}

	/**
	 * 取路径所在分区的可用空间大小
	 */
	public static long getAvailableStoreSize(String path) {
		long availableSize = 0;
		try {
			// Any failure, such as a path StatFs cannot read, is caught and reported as 0 bytes,
			// which the checks here treat as not enough for any non-negative request.
			StatFs sf = new StatFs(path);
			long blockSize = sf.getBlockSize();
			long availCount = sf.getAvailableBlocks();
			// Both counts are long, so the product cannot overflow int on large partitions.
			availableSize = availCount * blockSize;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return availableSize;
	}

	/**
	 * 
	 * @param space
	 *            ,需要分配的/system/fonts 空间
	 * @param space1
	 *            , 还未分配的/system/fonts 空间
	 */
	public static boolean isInternalSystemMemorySizeAvaliable(long space, long space1) {
		long total = getAvailableStoreSize("/system/fonts");
		// Example: 10 MiB free, space 6 MiB and space1 3 MiB leave 0 after the 1 MiB margin, which
		// still passes.
		space = total - space - space1 - 1024 * 1024;
		if (space >= 0) {
			return true;
		}
		return false;
	}

	/**
	 * 
	 * 
	 * @param space
	 *            ,需要分配的/data/目录空间
	 * @param space1
	 *            , 还未分配的/data/目录空间
	 */
	public static boolean isInternalDataMemorySizeAvaliable(long space, long space1) {
		long total = StorageUtil.getAvailableStoreSize("/data/");
		space = total - space - space1 - 1024 * 1024;
		if (space >= 0) {
			return true;
		}
		return false;
	}
}
