/*
 * Installs a downloaded font through the vendor's theme manager on devices without root, in one of
 * two ways. lowVersion copies the font's .ttf into the theme directory, registers it through the
 * theme manager's content provider and opens its font screen. superVersion packs the .ttf into a
 * theme folder, zips it as a .hwt file under HWThemes and opens the theme manager. Both derive the
 * file name by cutting Font.path at ".zip".
 */
package com.galvovex.font.ui.fontcool.norootmode;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galvovex.font.ui.fontcool.FontCoolConstants;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.utils.FileUtil;

import j2w.team.modules.toast.J2WToast;

import java.io.File;

/**
 * 华为非Root手机模式
 */
public class HuaweiMode {

    /**
     * 华为手机低版本
     */
    public static void lowVersion(Context mContext, Font mFont) {
        String fontPath = mFont.path;
        // Everything before ".zip" becomes the name, e.g. "abc.zip" gives "abc" and the source
        // ".../abc.ttf". A path without ".zip" makes indexOf return -1, and substring then throws.
        String name = fontPath.substring(0, fontPath.indexOf(".zip"));
        boolean copyTTF = FileUtil.copyFileTo(new File(FontCoolConstants.FONT_FILE_PATH_INSDACRD + "/" + name + ".ttf"),
                new File(FontCoolConstants.HUAWEI_THEME_PATH_INSDACRD + "/" + name + ".ttf"),true);
        if (!copyTTF) {
            J2WToast.show("主题创建失败！");
            return;
        }
        insertToCP(mContext, mFont, name);
        // The "/" given here becomes the action and is then replaced by setAction below.
        Intent intent = new Intent("/");
        ComponentName cm = new ComponentName("com.huawei.android.thememanager", "com.huawei.android.thememanager.font.FontManagerActivity");
        intent.setComponent(cm);
        intent.setAction("android.intent.action.VIEW");
        mContext.startActivity(intent);
        return;
    }

    private static Uri insertToCP(Context mContext, Font mFont, String name) {
        ContentResolver mContentResolver = mContext.getContentResolver();
        Uri mUri = Uri.parse("content://com.huawei.android.thememanager.ContentProvider/theme");
        ContentValues mValue = new ContentValues();
        // The font set fills both title fields, and name points at the copied .ttf under a fixed
        // HWFonts folder; the remaining values are constants.
        mValue.put("Title", mFont.fontSet);
        mValue.put("CNTitle", mFont.fontSet);
        mValue.put("name", "/HWFonts/" + name + ".ttf");
        mValue.put("status", 200);
        mValue.put("version", "2.0");
        mValue.put("type", 1);
        return mContentResolver.insert(mUri, mValue);
    }

    /**
     * 华为手机高版本
     */
    public static void superVersion(Context mContext, Font mFont) {
        String fontPath = mFont.path;
        String name = fontPath.substring(0, fontPath.indexOf(".zip"));
        String path = "";
        // Only builds a theme folder when the ttf exists; otherwise the user is told and nothing
        // is packed.
        if (new File(FontCoolConstants.FONT_FILE_PATH_INSDACRD + "/" + name + ".ttf").exists()) {
            path = FileUtil.makeThemeFolder(mFont.fontSet, FontCoolConstants.FONT_FILE_PATH_INSDACRD + "/" + name + ".ttf");
        } else {
            J2WToast.show("主题创建失败！");
            return;
        }

        // Zipping must come before deleting, because the temporary theme folder is the zip source.
        FileUtil.zipFolder(path, FontCoolConstants.ROOT_PATH_IN_SDCARD + "/HWThemes/" + mFont.fontSet + ".hwt");
        FileUtil.deleteFolder(new File(path));

        Intent intent = new Intent("/");
        ComponentName cm = new ComponentName("com.huawei.android.thememanager",
                "com.huawei.android.thememanager.HwThemeManagerActivity");
        intent.setComponent(cm);
        intent.setAction("android.intent.action.VIEW");
        mContext.startActivity(intent);
        return;
    }
}
