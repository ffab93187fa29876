/*
 * Extracts every entry of a zip archive into a target directory, refusing entries whose resolved
 * path falls outside it, and renames extracted .ttf and .apk files to a caller-chosen base name.
 * Any exception, including a rejected entry, stops extraction and returns false; files already
 * written stay on disk.
 */
package com.galvovex.font.ui.fontcool.utils;

import j2w.team.common.log.L;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipFileUtil {

	/**
	 * @param filesrc
	 *            zip文件路径
	 * @param fileDes
	 *            zip解压的默认目录
	 * @param newName
	 *            解压后的文件名，不含后缀
	 */
	public static boolean unZipFile(String filesrc, String fileDes,
			boolean isDecto, String newName) {
		L.v("", "unzip  filesrc=" + filesrc + "  fileDes=" + fileDes);
		// fileDes is joined to entry names by plain concatenation, so it must end with a path
		// separator.
		File tempDir = new File(fileDes);
		if (!tempDir.exists()) {
			tempDir.mkdirs();
		}

		try {
			ZipFile zipFile = new ZipFile(filesrc);
			Enumeration emu = zipFile.entries();
			while (emu.hasMoreElements()) {
				ZipEntry entry = (ZipEntry) emu.nextElement();
				// 如果是一个目录，则创建文件夹
				if (entry.isDirectory()) {
					File dir = new File(fileDes + entry.getName());
					// Canonical paths resolve ".." and links, so an entry such as "../x" is
					// rejected before anything is created.
					if (!isInsideDir(tempDir, dir)) {
						throw new IOException("Invalid zip entry: " + entry.getName());
					}
					dir.mkdirs();
					continue;
				}
				File file = new File(fileDes + entry.getName());
				if (!isInsideDir(tempDir, file)) {
					throw new IOException("Invalid zip entry: " + entry.getName());
				}
				BufferedInputStream bis = new BufferedInputStream(
						zipFile.getInputStream(entry));

				// 如果是ttf或apk文件，则修改文件名
				if (file.getName().toLowerCase().endsWith(".ttf")) {
					file = new File(fileDes + newName + ".ttf");
				} else if (file.getName().toLowerCase().endsWith(".apk")) {
					file = new File(fileDes + newName + ".apk");
				}

				// 如果文件已存在,则删除之
				if (file.exists()) {
					file.delete();
				}

				File parent = file.getParentFile();
				if (parent != null && !parent.exists()) {
					parent.mkdirs();
				}
				FileOutputStream out = new FileOutputStream(file);
				BufferedOutputStream bos = new BufferedOutputStream(out, 2048);
				byte[] buffer = new byte[2048];
				int readCount = 0;
				while ((readCount = bis.read(buffer, 0, 2048)) != -1) {
					bos.write(buffer, 0, readCount);
				}
				bos.flush();
				bos.close();
				bis.close();
			}

			zipFile.close();
			changeZipFile(new File(filesrc));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	private static void changeZipFile(File file) {
	}

	private static boolean isInsideDir(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String path = file.getCanonicalPath();
		// The trailing separator stops a sibling such as /a/bc from matching the base /a/b.
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return path.equals(basePath) || path.startsWith(prefix);
	}
}
