/*
 * Prepares the app at startup. It loads sound effects, makes sure a file at a fixed storage path
 * holds the same text as a bundled asset, and then starts UninstallObserver with that file's URI.
 */
package com.galvovex.font.util;

import android.content.Context;

import com.galvovex.font.catchuninstallself.UninstallObserver;
import com.galvovex.font.ui.FontCoolConstant;

import java.io.File;

public class InitUtil {
	private static final String TAG = "InitUtil";

	public static void init(Context context) {
		SoundManager.getInstance().initSounds(context); // 初始化音效
		SoundManager.getInstance().loadSounds(); // 载入音效文件
		
		File file = new File(FontCoolConstant.UNINSTALL_SHOW_FILE_PATH_INSDACRD);
		// The file is written only when it is missing or its text differs from the asset, so an
		// unchanged copy is left alone.
		if(!file.exists()){
			FileUtil.javaWriteFile(FileUtil.getStringFromAssets(context, "fonts/uninstallshow.txt"), file, false);
		}else{
			String url = FileUtil.getStringFromAssets(context, "fonts/uninstallshow.txt");
			String txt = FileUtil.javaReadFile(file);
			if(!url.equals(txt)){
				FileUtil.javaWriteFile(url, file, false);
			}
		}
		
		UninstallObserver.startWork(context, FontCoolConstant.UNINSTALL_SHOW_FILE_PATH_INSDACRD_URI);

	}
	public static void initFilePath() {
	}

}
