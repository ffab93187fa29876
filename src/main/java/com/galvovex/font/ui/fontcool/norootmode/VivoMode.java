/*
 * Builds a theme folder from a .ttf file, holding a copy of the font, an XML descriptor named
 * 123.xml, a thumbnail drawn on an asset template and a full-size preview. Both images are
 * rendered with the font itself. makeThemeFolderVivo runs these steps and returns the folder path,
 * or an empty string after deleting the folder when any step fails.
 */
package com.galvovex.font.ui.fontcool.norootmode;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Xml;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.fontcool.FontCoolConstants;
import com.galvovex.font.ui.fontcool.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

/**
 * vivo手机非Root模式
 */
public class VivoMode {


    private Context mContext;

    public VivoMode(Context context) {
        mContext = context;
    }

    public String makeThemeFolderVivo(String fontSet, String fontName, String ttfPath) {
        // Root and font name are joined directly, e.g. the name "abc" yields the folder root+"abc"
        // holding "abc.ttf".
        String themePath = FontCoolConstants.FILE_PATH_IN_SDCARD + fontName;

        File ttfFile = new File(themePath + "/" + fontName + ".ttf");
        boolean ttfOk = FileUtil.copyFileTo(new File(ttfPath), ttfFile,true);
        // fontSet is passed as the XML id, and fontName serves as the display name and the file
        // stem.
        String xmlCont = writeXmlVivo(fontName, fontSet);
        boolean xmlOk = FileUtil.writeToFile(themePath + "/123.xml", xmlCont);
        // The && skips drawing when the copy failed, because both images load their typeface from
        // the copied ttfFile.
        boolean thumbOk = ttfOk && drawThumbJPG(fontName, ttfFile, themePath + "/thumb.jpg");
        boolean previewOk = ttfOk && drawPreviewJPG(fontName, ttfFile, themePath + "/preview.jpg");

        if (!(ttfOk && xmlOk && thumbOk && previewOk)) {
            FileUtil.deleteFolder(new File(themePath));
            themePath = "";
        }

        return themePath;
    }

    /**
     * 画预览图
     */
    private boolean drawPreviewJPG(String fontName, File ttfFile, String previewPath) {
        Bitmap bitmap = drawPreviewBitmap(fontName, ttfFile);
        boolean fileOk = FileUtil.saveBitmap(previewPath, bitmap);
        return fileOk;
    }

    /**
     * 画缩略图
     */
    private boolean drawThumbJPG(String fontName, File ttfFile, String thumbPath) {
        Bitmap bitmap = drawThumbBitmap(fontName, ttfFile);
        boolean fileOk = FileUtil.saveBitmap(thumbPath, bitmap);
        return fileOk;
    }

    /**
     * 画缩略图
     */
    private Bitmap drawThumbBitmap(String fontName, File ttfFile) {

        Bitmap vivoThumbBmp = null;
        try {
            Bitmap sourceBitmap = BitmapFactory.decodeStream(mContext.getAssets().open("vivo_theme_thumb.jpg"));
            // Decoded bitmaps are immutable by default and a Canvas needs a mutable one, so the
            // template is copied as mutable ARGB_8888.
            vivoThumbBmp = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        } catch (IOException e) {
            e.printStackTrace();
            // Without the asset, a blank 334 x 590 bitmap is used, matching the width that the
            // centering below assumes.
            vivoThumbBmp = Bitmap.createBitmap(334, 590, Bitmap.Config.ARGB_8888);
        }
        Canvas thumbCanvas = new Canvas(vivoThumbBmp);

        // 字号逐步缩小，直到名称不超过两行
        int textSize = 40;
        TextPaint thumbTextPaint = new TextPaint();
        thumbTextPaint.setAntiAlias(true);
        thumbTextPaint.setTypeface(Typeface.createFromFile(ttfFile));
        while (true) {
            thumbTextPaint.setTextSize(textSize);
            // Starts at size 40 and drops by 5 while the name wraps to more than two lines in 300
            // px, e.g. 40, 35, 30 until it fits.
            StaticLayout thumbStaticLayout = new StaticLayout(fontName, thumbTextPaint, 300, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            if (thumbStaticLayout.getLineCount() > 2) {
                textSize -= 5;
            } else {
                // The layout width is the 300 passed in, so x is (334 - 300) / 2 = 17, and the
                // text block starts 160 px down.
                thumbCanvas.translate((334 - thumbStaticLayout.getWidth()) / 2, 160);
                thumbStaticLayout.draw(thumbCanvas);
                break;
            }
        }

        return vivoThumbBmp;
    }

    /**
     * 画预览图
     */
    private Bitmap drawPreviewBitmap(String fontName, File ttfFile) {
        Bitmap previewBmp = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        Canvas previewCanvas = new Canvas(previewBmp);
        previewCanvas.drawColor(Color.WHITE);

        TextPaint previewTextPaint = new TextPaint();
        previewTextPaint.setTypeface(Typeface.createFromFile(ttfFile));
        previewTextPaint.setTextSize(70);
        // Three lines at size 70 and two at size 50 are drawn at x 100, with baselines 200 px
        // apart from 200 to 1000.
        previewCanvas.drawText(mContext.getString(R.string.app_name), 100, 200, previewTextPaint);
        previewCanvas.drawText("字在随心，字得其乐", 100, 400, previewTextPaint);
        previewCanvas.drawText("透过字体给读者更多关爱", 100, 600, previewTextPaint);
        previewTextPaint.setTextSize(50);
        previewCanvas.drawText("ABCDEFGHIJKLMNOPQRSTUVWXYZ", 100, 800, previewTextPaint);
        previewCanvas.drawText("1234567890", 100, 1000, previewTextPaint);
        return previewBmp;
    }

    private String writeXmlVivo(String fontName, String id) {
        // A null or empty name or id yields an empty string rather than a partial descriptor.
        if (fontName == null || fontName.length() == 0) {
            return "";
        }

        if (id == null || id.length() == 0) {
            return "";
        }

        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        try {
            // <?xml version='1.0' encoding='UTF-8' ?>
            serializer.setOutput(writer);
            serializer.startDocument(Xml.Encoding.UTF_8.toString(), null);

            // <bbkfont>
            serializer.startTag("", "bbkfont");

            FileUtil.writeTag(serializer, "name", fontName);
            FileUtil.writeTag(serializer, "file", fontName + ".ttf");
            FileUtil.writeTag(serializer, "author", mContext.getString(R.string.app_name));
            // The id tag is the given id with a constant suffix appended, e.g. "abc" becomes
            // "abc6763".
            FileUtil.writeTag(serializer, "id", id + "6763");

            // </bbkfont>
            serializer.endTag("", "bbkfont");
            serializer.endDocument();
        } catch (IllegalArgumentException e) {

            e.printStackTrace();
        } catch (IllegalStateException e) {

            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
        return writer.toString();
    }
}
