/*
 * Extracts a zip archive whose leading four bytes are stored shifted, into a destination
 * directory. unZipFile first subtracts 0x01010101 from the first big-endian int in place, so
 * ZipFile can read the archive. It then copies each entry under the destination, passing each name
 * through checkEntryName. Its finally block calls changeZipFile to add the value back.
 */
package com.galvovex.font.util;

import com.galvovex.font.ui.Debug;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipFileUtil {
	
	 // 重新混淆zip文件头：首个int加上0x01010101
	 private static void changeZipFile(File fileDir){
		try {
 			// The first four bytes are read as one big-endian int and written back plus
 			// 0x01010101; int arithmetic wraps, so this exactly reverses unZipFile's subtraction
 			// even when a byte carries or borrows.
 			RandomAccessFile raf = new RandomAccessFile(fileDir, "rw");

 			raf.seek(0);
 			final int tmp = raf.readInt();

 			raf.seek(0l);
 			raf.writeInt(tmp + 0x01010101);
 			raf.close();
 		} catch (FileNotFoundException e) {
 			e.printStackTrace();
 		} catch (IOException e) {
 			e.printStackTrace();
 		}
	 }


	/**
	 * Splitting on both slash and backslash catches a '..' segment in either separator style:
	 * 'a/../b' throws, while 'a..b' passes because only whole segments are compared.
	 */
	private static String checkEntryName(String name) throws IOException {
		for (String part : name.split("[/\\\\]")) {
			if ("..".equals(part)) {
				throw new IOException("Invalid zip entry name: " + name);
			}
		}
		return name;
	}

	public static boolean unZipFile(String fileSrc, String fileDes){
		Debug.v("", "unzip  filesrc="+ fileSrc + "  fileDes="+fileDes);
		File des = new File(fileDes);
		if (!des.exists()) {
			des.mkdirs();
		}
		
		boolean restored = false;
		try {
			// 还原zip文件头：首个int减去0x01010101
			try {
				// The header is rewritten in the source file itself; restored is set only after
				// that write succeeds, so the finally block re-shifts only a file this call
				// changed.
				RandomAccessFile raf = new RandomAccessFile(new File(fileSrc), "rw");

				raf.seek(0);
				final int tmp = raf.readInt();

				raf.seek(0l);
				raf.writeInt(tmp - 0x01010101);
				raf.close();
				restored = true;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

			ZipFile zipFile = new ZipFile(fileSrc);
			Enumeration e = zipFile.entries();
			ZipEntry zipEntry = null;
			while (e.hasMoreElements()) {
				zipEntry = (ZipEntry) e.nextElement();
				
				if (zipEntry.isDirectory()) {// 如果目录不存在，则创建
					// The entry name is appended to fileDes with no separator added, so fileDes
					// needs its own trailing separator.
					String name = fileDes + checkEntryName(zipEntry.getName());
					File mkdir = new File(name);
					mkdir.mkdirs();
				} else {
					InputStream is = zipFile.getInputStream(zipEntry);
					BufferedInputStream bis = new BufferedInputStream(is);
					File file = new File(fileDes + checkEntryName(zipEntry.getName()));
					if (file.exists()) {
						file.delete();
					}
					FileOutputStream fos = new FileOutputStream(file);
					BufferedOutputStream bos = new BufferedOutputStream(fos,
							2048);
					byte[] buf = new byte[2048];
					int len = 0;
					while ((len = bis.read(buf, 0, 2048)) != -1) {
						bos.write(buf, 0, len);
					}
					bos.flush();
					bos.close();
					bis.close();
				}
			}
			zipFile.close();
			
			return true;
		} catch(Exception ex){
			ex.printStackTrace();
			return false;
		} finally {
			// Shifts the header back after extraction, also when an exception occurs.
			if (restored) {
				changeZipFile(new File(fileSrc));
			}
		}
		
	}

}
