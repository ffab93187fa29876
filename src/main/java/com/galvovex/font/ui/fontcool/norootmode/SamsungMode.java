/*
 * Switches the system font on devices without root by way of a generated font APK. Both changeFont
 * overloads go through createApkChangeFont, which names the package from the MD5 of the font's
 * .ttf. When that package is installed, it opens either the general settings screen or the
 * settings font list. Otherwise it asks the user, builds the APK on a worker thread and hands it
 * to the package installer on the UI thread. changeFontByApk is a variant that finds the package
 * by path name and installs a prebuilt .apk, while getUri and openFile build the installer intent.
 */
package com.galvovex.font.ui.fontcool.norootmode;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.ApplicationUtil;
import com.galvovex.font.ui.fontcool.FontCoolConstants;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.utils.AppUtil;
import com.galvovex.font.ui.zgycreatelocalfont.FileUtil;
import com.galvovex.font.ui.zgycreatelocalfont.FontFactory;

import j2w.team.common.log.L;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.File;

/**
 * 三星手机非Root模式
 */
public class SamsungMode {

    public static void changeFont(Context context, Font mFont) {
        // Defaults isOpenManage to false, so the settings font list opens instead of the general
        // settings screen.
        changeFont(context, mFont, false);
    }

    public static void changeFont(Context context, Font mFont, boolean isOpenManage) {
        createApkChangeFont(context,mFont,isOpenManage);

    }

    /**
     * 通过已下载的字体APK换字
     */
    private static void changeFontByApk(Context context, Font mFont, boolean isOpenManage) {
        String fontPath = mFont.path;
        // Takes the text before ".zip", so "abc.zip" checks for a package ending in "abc" and
        // installs "abc.apk"; a path without ".zip" throws.
        String name = fontPath.substring(0, fontPath.indexOf(".zip"));
        String apkPath = FontCoolConstants.FONT_FILE_PATH_INSDACRD + "/" + name + ".apk";
        if (AppUtil.checkInstall("com.monotype.android.font." + name)) {
            if (isOpenManage) {
                Intent it = new Intent(Settings.ACTION_SETTINGS);
                context.startActivity(it);
            } else {
                try {
                    Intent intent = new Intent("/");
                    ComponentName cm = new ComponentName("com.android.settings", "com.android.settings.flipfont.FontListProgressActivity");
                    intent.setComponent(cm);
                    // setFlags replaces all flags with NEW_TASK, which lets the activity start
                    // from a non-Activity context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    J2WToast.show(J2WHelper.getInstance().getString(R.string.str_htc_fontsettip));
                }
            }
        } else {
            // When the package is not installed, the prebuilt .apk is opened with the package
            // archive MIME type so the installer handles it.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri apkUri = getUri(intent, new File(apkPath));
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    private static Uri getUri(Intent intent, File apkPath) {
        Uri apkUri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            apkUri = FileProvider.getUriForFile(J2WHelper.getInstance(), J2WHelper.getInstance().getPackageName() + ".provider", apkPath);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            apkUri = Uri.fromFile(apkPath);
        }
        return apkUri;
    }

    /**
     * 三星字体包自动生成
     */
    private static void createApkChangeFont(final Context context,final Font mFont, final boolean isOpenManage) {
        // The package name is a fixed prefix, the letter a and the ttf file's MD5. The same .ttf
        // therefore always maps to the same package, and any change to the file gives a new one.
        String paysName = "com.monotype.android.font.a"+
                FileUtil.getFileMD5(new File(mFont.getFontTTFFilePath()));

        if (AppUtil.checkInstall(paysName)) {
            if (isOpenManage) {
                Intent it = new Intent(Settings.ACTION_SETTINGS);
                context.startActivity(it);
            } else {
                try {
                    Intent intent = new Intent("/");
                    ComponentName cm = new ComponentName("com.android.settings", "com.android.settings.flipfont.FontListProgressActivity");
                    intent.setComponent(cm);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    J2WToast.show(J2WHelper.getInstance().getString(R.string.str_htc_fontsettip));
                }
            }
        }else{
            SimpleDialogFragment.createBuilder()
                    .setTitle("提示")
                    .setMessage("需要安装字体包才能换字，是否现在安装？")
                    .setPositiveButtonText("现在安装")
                    .setNegativeButtonText(R.string.str_cancel)
                    .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                        @Override
                        public void onPositiveButtonClick(int requestCode) {
                            //正在处理
                            ((J2WABActivity)context).loading("正在处理...",true);
                            // The APK build runs on the shared work executor, which keeps the file
                            // work off the UI thread.
                            J2WHelper.getThreadPoolHelper().getWorkExecutorService().execute(new Runnable() {
                                @Override
                                public void run() {
                                    try{
                                        // "" + fontSet turns a null font set into the text "null"
                                        // rather than failing.
                                        FontFactory.makeFontApkForSamsung(J2WHelper.getInstance(),mFont.getFontTTFFilePath(),
                                                "" + mFont.fontSet, new File(mFont.getFontAPKFilePath()));

                                        ((Activity)context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((J2WABActivity)context).loadingClose();
                                                openFile(context, new File(mFont.getFontAPKFilePath()));//安装APK
                                            }
                                        });
                                    }catch (final Exception e){
                                        e.printStackTrace();
                                        ((Activity)context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ((J2WABActivity)context).loadingClose();

                                                SimpleDialogFragment.createBuilder()
                                                        .setTitle("提示")
                                                        .setMessage("您的手机暂不支持使用外部导入的字体进行系统换字。")
                                                        .setPositiveButtonText(R.string.str_ok)
                                                        .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                                                            @Override
                                                            public void onPositiveButtonClick(int requestCode) {

                                                            }

                                                            @Override
                                                            public void onNegativeButtonClick(int requestCode) {

                                                            }

                                                            @Override
                                                            public void onNeutralButtonClick(int requestCode) {

                                                            }
                                                        })
                                                        .setRequestCode(0).showAllowingStateLoss();
                                            }
                                        });
                                    }
                                }
                            });
                        }

                        @Override
                        public void onNegativeButtonClick(int requestCode) {

                        }

                        @Override
                        public void onNeutralButtonClick(int requestCode) {

                        }
                    })
                    .setRequestCode(0).showAllowingStateLoss();
        }
    }

    // 打开Apk文件
    private static void openFile(final Context context, File f) {
        // A null or missing file returns with no message, so the loading view closes without
        // further feedback.
        try {
            if (f == null || !f.exists())
                return;
            L.e("OpenFile=" + f.getName());
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(ApplicationUtil.getUri(intent, f), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setDataAndType(ApplicationUtil.getUri(intent, f), "*/*");
            context.startActivity(intent);
        }
    }
}
