package com.galvovex.font.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The program's file helpers (copying, reading files and assets) with the few the old generation
 * adds: opening a link, emptying a folder, writing a text file.
 */
public class FileUtil extends com.galvovex.font.ui.fontcool.utils.FileUtil {

	/** Opens the link in the browser, e.g. a new version's download. */
	public static void viewUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** Deletes everything inside the folder, keeping the folder. */
	public static void delFileChilds(File dir) {
		delFileChildsExceptWho(dir, null);
	}

	/** Deletes everything inside the folder except the file named keepName. */
	public static void delFileChildsExceptWho(File dir, String keepName) {
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.getName().equals(keepName)) {
				continue;
			}
			if (child.isDirectory()) {
				delFileChilds(child);
			}
			child.delete();
		}
	}

	/** Writes the text to the file (appending if append), making its folder first. */
	public static boolean javaWriteFile(String text, File file, boolean append) {
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file, append);
			out.write(text.getBytes("UTF-8"));
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
