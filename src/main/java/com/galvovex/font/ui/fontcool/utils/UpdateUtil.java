/*
 * After an app upgrade, restores the font that was in use before it. A list of font records
 * serialized on external storage is read; the record whose installstate is 3 gives the font id. On
 * a rooted device the saved system font backup is passed to FontChangeLogic and the id
 * re-registered, after which the list file is deleted. The result is false only when a font was in
 * use but the device is not rooted.
 */
package com.galvovex.font.ui.fontcool.utils;

import android.os.Build;

import com.galvovex.font.ui.fontcool.FontCoolConstants;
import com.galvovex.font.ui.fontcool.changefont.FontChangeLogic;

import j2w.team.common.log.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 升级相关处理
 * 
 */
public class UpdateUtil {

	public static String BACKUP_DB_SDC_NAME = "dataBackup.dat"; // 数据库数据备份文件名

	public static final String TAG = "UpdateUtil";

	/**
	 * 检查安装升级情况，如字体库升级后是否要重新应用原来已用的字体。
	 * 
	 * @return true:已处理或无需处理 false:更新前有正在使用的字体但设备未root
	 */
	public static boolean checkUpdate() {
		L.i(TAG, "checkUpdate");
		boolean rtn = true;

		File tmp = new File(FontCoolConstants.getFileRootInSdcard() + BACKUP_DB_SDC_NAME);
		try {
			if (tmp.exists()) {
				// 取得备份的数据库数据
				ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(tmp)) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						String name = desc.getName();
						if (!name.equals(ArrayList.class.getName()) && !name.equals(HashMap.class.getName())
								&& !name.equals(String.class.getName())) {
							throw new InvalidClassException(name);
						}
						return super.resolveClass(desc);
					}
				};
				@SuppressWarnings("unchecked")
				ArrayList<HashMap<String, String>> bkFontList = (ArrayList<HashMap<String, String>>) inputStream.readObject();
				inputStream.close();

				if (bkFontList == null) {
					return rtn;
				}

				// 检查数据库更新前的正在使用的字体
				String nowUsingFontId = "0";
				for (int k = 0; k < bkFontList.size(); k++) {
					int tmpState = Integer.parseInt(bkFontList.get(k).get("installstate"));
					if (tmpState == 3) { // 找到了正在使用的字体
						nowUsingFontId = bkFontList.get(k).get("_id");
						break;
					}
				}
				if (!(nowUsingFontId + "").equals("0")) { // 如果更新前有正在使用的字体
					L.i(TAG, "nowUsingFontId = " + nowUsingFontId);
					if (FontChangeLogic.isRoot()) { // 已root
						L.i(TAG, "FontChangeLogic.isRoot()");
						boolean ret = true;
						try {
							// 检查原始文件备份情况
							if (getOldFontBackupFile().exists()) {
								// 将备份文件复制到缓存，准备处理原字体
								if (FontChangeLogic.doFontFilebackUp(getOldFontBackupFile().getAbsolutePath())) {
									if (!FontChangeLogic.addFontUsingIdFile(nowUsingFontId)) {
										ret = false;
									}
								} else {
									ret = false; // 升级后处理失败
								}
							}

							// The list file is deleted only when restoring succeeded or no
							// original font backup exists, so a failed attempt leaves it for the
							// next check.
							if (ret) {
								tmp.delete();
								// 升级后处理成功，删除备份数据库文件
								L.i(TAG, "BACKUP_DB_SDC_PATH.delete();");
							}
						} catch (Exception e) {
							// 升级后处理未完成
							e.printStackTrace();
							ret = false;
						}

						rtn = true;
					} else {
						rtn = false;
					}
				}
			} else { // 未备份数据文件
				rtn = true;
			}
		} catch (Exception e) { // 读取失败
			e.printStackTrace();
			rtn = true;
		}
		return rtn;
	}

	/**
	 * 取得原系统默认字体备份文件
	 * <p>
	 * 注意APP将之改名了
	 */
	public static File getOldFontBackupFile() {
		if (Build.VERSION.SDK_INT >= 14) {
			return new File("/system/fonts/" + "Roboto-Regular.bk.ttf");
		} else {
			return new File("/system/fonts/" + "DroidSans.bk.ttf");
		}
	}
}
