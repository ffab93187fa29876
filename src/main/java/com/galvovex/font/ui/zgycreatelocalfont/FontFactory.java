package com.galvovex.font.ui.zgycreatelocalfont;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs a ttf the way a Samsung FlipFont font package holds it: assets/fonts/<file>.ttf and the
 * description assets/xml/<file>.xml that names it (display name, and the system font it stands
 * for), <file> being "a" + the ttf's MD5 as in the package name com.monotype.android.font.a<md5>.
 * The package carries no manifest and no signature: the project holds no template or key for
 * them, so an installer takes it only once built into a signed APK.
 */
public class FontFactory {

    public static void makeFontApkForSamsung(Context context, String ttfPath, String name, File apk) throws IOException {
        File ttf = new File(ttfPath);
        if (!ttf.isFile()) {
            throw new FileNotFoundException(ttfPath);
        }
        String file = "a" + FileUtil.getFileMD5(ttf);
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<font displayname=\"" + name.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") + "\">\n"
                + "  <sans>\n    <file>\n      <filename>" + file + ".ttf</filename>\n"
                + "      <droidname>DroidSans.ttf</droidname>\n    </file>\n  </sans>\n</font>\n";
        if (apk.getParentFile() != null) {
            apk.getParentFile().mkdirs();
        }
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk));
        try {
            out.putNextEntry(new ZipEntry("assets/xml/" + file + ".xml"));
            out.write(xml.getBytes("UTF-8"));
            out.closeEntry();
            out.putNextEntry(new ZipEntry("assets/fonts/" + file + ".ttf"));
            InputStream in = new FileInputStream(ttf);
            try {
                com.galvovex.font.ui.fontcool.utils.FileUtil.copy(in, out);
            } finally {
                in.close();
            }
            out.closeEntry();
        } finally {
            out.close();
        }
    }
}
