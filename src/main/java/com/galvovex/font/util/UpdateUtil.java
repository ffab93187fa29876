/*
 * Carries font state from a serialized backup file on external storage into the current install.
 * checkUpdate reads a list of per-font maps and finds the entry whose installstate is 3. Depending
 * on device flags or root access, it then records that entry's ID through FontChangeLogic and
 * deletes the backup file once that succeeds.
 */
package com.galvovex.font.util;

import android.os.Build;

import com.galvovex.font.logic.FontChangeLogic;
import com.galvovex.font.ui.Debug;
import com.galvovex.font.ui.FontCoolConstant;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class UpdateUtil {
	public static String BACKUP_DB_SDC_NAME = "dataBackup.dat";
	public final static String TAG = "UpdateUtil";

	/**
	 * 照顾由低版本升级上来的用户
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static boolean checkUpdate() {
		Debug.i(TAG, "checkUpdate");
		File file = new File(new StringBuilder(String.valueOf(FontCoolConstant.getFileRootInSdcard()))
				.append(BACKUP_DB_SDC_NAME).toString());

		boolean fileExist = file.exists();

		try {
			if (fileExist) {

				/*
				 * 1,获取存储的字体最新状态信息
				 */
				ObjectInputStream bis = new ObjectInputStream(new FileInputStream(file)) {
					@Override
					protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
						// Deserialization is limited to the listed collection, string and
						// boxed-number classes; any other class makes readObject throw, and the
						// outer catch turns that into a true result.
						if (!isBackupDataClass(desc.getName())) {
							throw new InvalidClassException(desc.getName(), "unexpected class in backup data");
						}
						return super.resolveClass(desc);
					}
				};
				ArrayList<HashMap<String, Object>> fontinFoList = (ArrayList<HashMap<String, Object>>) bis.readObject();
				bis.close();
				if (fontinFoList == null) {
					return true;
				}
				/*
				 * 2,获取当前使用字体的ID
				 */
				int nowUsingFontId = 0;
				for (int i = 0; i < fontinFoList.size(); i++) {
					// installstate must be stored as a String and _id as an Integer; any other
					// type throws, which also ends in the outer catch and returns true.
					int state = Integer.parseInt((String) fontinFoList.get(i).get("installstate"));
					if (3 == state) {
						nowUsingFontId = (Integer) fontinFoList.get(i).get("_id");
						break;
					}
				}
				if (nowUsingFontId == 0) {
					// 没有在使用中的字体
					return true;
				}
				Debug.i(TAG, "nowUsingFontId = " + nowUsingFontId);
				if (FontCoolConstant.IS_TCL || FontCoolConstant.IS_LENOVO) {// 切换字体
					try {
						// The backup file is kept unless the ID file is written. An exception here
						// is, besides the final else, the only path that returns false.
						if (FontChangeLogic.addFontUsingIdFile(nowUsingFontId)) {
							file.delete();
							Debug.i(TAG, "BACKUP_DB_SDC_PATH.delete();");
						}
					} catch (Exception e) {
						e.printStackTrace();
						return false;
					}
				} else if (FontChangeLogic.isRoot()) {// 更换备份

					Debug.i(TAG, "FontChangeLogic.isRoot()");
					try {
						// With no old backup file the backup data is simply deleted. Otherwise
						// both the font file backup to that path and the ID file must succeed
						// before deletion, and failures here are only logged, still returning
						// true.
						if (!getOldFontBackupFile().exists()
								|| (FontChangeLogic.doFontFilebackUp(getOldFontBackupFile().getAbsolutePath()) && FontChangeLogic
										.addFontUsingIdFile(nowUsingFontId))) {// 旧版本没有bk
																				// 文件，
							file.delete();
							Debug.i(TAG, "BACKUP_DB_SDC_PATH.delete();");
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					// 不切换
					return false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;

	}

	private static boolean isBackupDataClass(String name) {
		return Arrays.asList("java.util.ArrayList", "java.util.HashMap", "java.lang.String", "java.lang.Number",
				"java.lang.Integer", "java.lang.Long", "java.lang.Short", "java.lang.Byte", "java.lang.Double",
				"java.lang.Float", "java.lang.Boolean", "java.lang.Character").contains(name);
	}

	// 兼容旧版本的备份文件
	public static File getOldFontBackupFile() {
		// From API level 14 on, the old backup sits next to Roboto-Regular; below that, next to
		// DroidSans.
		if (Build.VERSION.SDK_INT >= 14) {
			return new File("/system/fonts/Roboto-Regular.bk.ttf");
		} else {
			return new File("/system/fonts/DroidSans.bk.ttf");
		}
	}
}
