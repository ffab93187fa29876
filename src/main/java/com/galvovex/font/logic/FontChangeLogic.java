/*
 * Replaces or restores the device's system font, taking one of two routes chosen by
 * FontCoolConstant.IS_TCL or IS_LENOVO. On those devices the font is unzipped and checked, copied
 * into PATH_INNER_FONT_TCL_LENOVO with plain Java file calls, and applied by a broadcast without a
 * reboot. On other devices su shell commands run by CommandRunner remount /system, back up the
 * current font to /system/fonts/systemfont-bp.ttf, copy the new font over it and reboot. Each
 * entry point shows a CustomProgressDialog, does the file work on a new thread and returns to the
 * UI thread through runOnUiThread for dialogs and broadcasts, so the Context passed in must be an
 * Activity. The id of the font in use is kept both in DbOpera and in a font-using_id file, and
 * every success path updates both.
 */
package com.galvovex.font.logic;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.galvovex.font.db.DbOpera;
import com.galvovex.font.interfaces.FontCoolObserver;
import com.galvovex.font.ui.Debug;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.ui.FontCoolConstant;
import com.galvovex.font.ui.R;
import com.galvovex.font.ui.fontcool.utils.CommandRunner;
import com.galvovex.font.util.FileUtil;
import com.galvovex.font.util.NetworkUtil;
import com.galvovex.font.util.StorageUtil;
import com.galvovex.font.util.ZipFileUtil;
import com.galvovex.font.ui.fontcool.view.CustomProgressDialog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 更改系统字体逻辑
 */
public class FontChangeLogic {

    private static final String TAG = "FontChangeLogic";

    /**
     * Bounds the three retry loops: copying into the TCL/Lenovo folder, restoring from the backup
     * and su-copying a new font. With the 5-second sleep in each su loop, a run in which every
     * attempt fails waits at least 15 seconds before giving up.
     */
    private static final int CHANGE_TRY_TIMES = 3;// 替换字体最大尝试次数

    /**
     * Runs when uploadBeforeFontChange finishes and ignores the success flag beyond the super
     * call, so a failed upload still completes the change. On TCL/Lenovo it closes the progress
     * dialog and sends the success broadcast on the UI thread; elsewhere it reboots at once.
     * tryChangeSystemFont is reached only when neither flag is set, and it passes a null context,
     * file name and listener, which only the reboot branch receives.
     */
    static FontCoolObserver mListener = new FontCoolObserver() {// 换字信息提交完成后，做的事情
        public void uploadFontChangeInfoFinished(boolean success, final Context context,
                                                 final String fontFileName, final String fontSet, final FontChangeLogicListener listenr) {
            // The base observer does its own handling before the device-specific step.
            super.uploadFontChangeInfoFinished(success, context, fontFileName, fontSet, listenr);

            if (FontCoolConstant.IS_TCL || FontCoolConstant.IS_LENOVO) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomProgressDialog.getInstance(context).dismiss();
                        sendChangeFontSuccessBroadCast(context, fontFileName, fontSet, listenr);
                        Debug.v(TAG, "换字信息提交完成，广播");
                    }
                });
            } else {
                reboot();
                Debug.v(TAG, "换字信息提交完成，重启");
            }
        }
    };

    /**
     * 判断root权限
     *
     * @return
     */
    public static boolean isRoot() {
        // The TCL and Lenovo branches in this class never run su, so no root check is made for
        // them.
        if (FontCoolConstant.IS_TCL || FontCoolConstant.IS_LENOVO) {
            return true;
        }
        // Stays false when su cannot be started, is refused or prints nothing, because any
        // exception is caught below.
        boolean flag = false;
        try {
            // 能通过su列出/data目录即视为已获得root权限
            DataInputStream stream = terminal("ls /data");
            // One line of output is enough; an empty listing or a denied su gives null here.
            if (stream.readLine() != null) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Starts an su shell, writes the command followed by exit so the shell ends on its own, and
     * waits for it before handing back its standard output for the caller to read. exec throws
     * when no su binary can be run, which isRoot treats as no root.
     */
    private static DataInputStream terminal(String command) throws Exception {
        Process process = Runtime.getRuntime().exec("su");
        OutputStream outstream = process.getOutputStream();
        DataOutputStream DOPS = new DataOutputStream(outstream);
        InputStream instream = process.getInputStream();
        DataInputStream DIPS = new DataInputStream(instream);
        // The newline makes the shell run the line; without the exit line that follows, waitFor
        // would keep waiting on a shell that is still reading input.
        String temp = command + "\n";
        DOPS.writeBytes(temp);
        DOPS.flush();
        temp = "exit\n";
        DOPS.writeBytes(temp);
        DOPS.flush();
        // waitFor blocks until the shell exits; in this class isRoot is called only from
        // background threads.
        process.waitFor();
        return DIPS;
    }

    /**
     * 恢复默认字体
     *
     * @param context
     */
    public static void resetSystemFont(final Context context,
                                       final FontChangeLogicListener listenr) {
        if (FontCoolConstant.IS_TCL || FontCoolConstant.IS_LENOVO) {
            // Asks first. setCancelable(false) means back or an outside touch cannot close the
            // dialog, so only OK or Cancel does, and Cancel does nothing.
            new AlertDialog.Builder(context).setTitle(R.string.tip_title).setMessage(R.string.tip_change_default_tcl).setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {

                    CustomProgressDialog.getInstance(context).showProgressDialog(FontCoolApplication.getInstance().getString(R.string.tip_change_default_font_ing_tcl), false, true, null, null, null);

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Emptying the inner font folder removes whatever font an earlier
                            // change copied there. The database and the id file are then set to 0,
                            // the same id the root reset writes.
                            FileUtil.delFileChilds(new File(FontCoolConstant.PATH_INNER_FONT_TCL_LENOVO));
                            DbOpera db = DbOpera.getInstance();
                            db.resetNowUsingFontId();
                            addFontUsingIdFile(0);

                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomProgressDialog.getInstance(context).dismiss();

                                    sendRestoreSystemFontBroadCast(context, listenr);
                                }
                            });

                        }
                    }).start();

                }
            }).setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            }).setCancelable(false).create().show();
        } else {
            // On other devices the reset needs root and a reboot, so after confirmation the work
            // moves to tryResetSystemfont.
            new AlertDialog.Builder(context).setTitle(R.string.tip_title).setMessage(R.string.tip_change_default).setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    tryResetSystemfont(context);
                }
            }).setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            }).setCancelable(false).create().show();
        }
    }

    /**
     * 尝试恢复系统字体
     *
     * @param context
     */
    private static void tryResetSystemfont(final Context context) {

        // Shown before the thread starts; every branch below dismisses it on the UI thread.
        CustomProgressDialog.getInstance(context).showProgressDialog(FontCoolApplication.getInstance().getString(R.string.tip_change_default_font_ing),
                false, true, null, null, null);

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without root no restore is tried, and the user gets the no-root alert.
                if (isRoot()) {
                    // innerPath is the system font file that the backup is copied over.
                    String innerPath = FontCoolConstant.getSystemFontPathName();
                    boolean ischange_success = false;

                    // Each attempt copies the backup over the system font, waits 5 seconds, then
                    // compares sizes. The result of suCopySysfont is not checked; only the sizes
                    // decide. For example, a 5,000,000-byte backup and a 5,000,000-byte system
                    // font end the loop at once, while any other size moves on to the next
                    // attempt, up to three.
                    for (int i = 0; i < CHANGE_TRY_TIMES; i++) {
                        try {
                            suCopySysfont(innerPath);
                            Thread.sleep(5000);

                            File fileBackUp = new File(
                                    "/system/fonts/systemfont-bp.ttf");
                            File nowSystemFont = new File(innerPath);
                            Debug.v("", "fileBackUp.length()="
                                    + fileBackUp.length()
                                    + "     nowSystemFont.length()="
                                    + nowSystemFont.length());
                            if (nowSystemFont.length() == fileBackUp.length()) {
                                ischange_success = true;
                                Debug.v("", "change success");
                                break;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // On success id 0 is written to both the file and the database, as in the
                    // TCL/Lenovo reset, and then the device reboots.
                    if(ischange_success) {
                        addFontUsingIdFile(0);

                        DbOpera db = DbOpera.getInstance();
                        db.resetNowUsingFontId();

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomProgressDialog.getInstance(context).dismiss();
                                // Replaces the progress text with the reboot notice, drawn in the
                                // typeface the app currently holds. rebootInThread keeps the su
                                // calls off the UI thread.
                                CustomProgressDialog.getInstance(context).showProgressDialog(FontCoolApplication.getInstance().getString(R.string.tip_reboot_ing),
                                        false, true, FontCoolApplication.getInstance().getSystemNowTypeface(), null, null);

                                rebootInThread();
                            }
                        });
                    }else{
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomProgressDialog.getInstance(context).dismiss();
                                new AlertDialog.Builder(context).setTitle(R.string.tip_title).setMessage(R.string.alert_change_default_fail)
                                        .setPositiveButton(R.string.str_ok, null).setCancelable(false).create().show();
                            }
                        });
                    }
                } else {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomProgressDialog.getInstance(context).dismiss();
                            new AlertDialog.Builder(context).setTitle(R.string.tip_title).setMessage(R.string.alert_change_default_error_no_root)
                                    .setPositiveButton(R.string.str_ok, null).setCancelable(false).create().show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * su复制系统字体
     *
     * @return
     */
    static boolean suCopySysfont(String innerPath) {
        Debug.v("", "resetSysfont");
        // Restores the font at innerPath from /system/fonts/systemfont-bp.ttf with root shell
        // commands in a fixed order: su, make sure cp exists, remount /system writable, open
        // permissions, copy, then set 644. It returns false only when a CommandRunner call throws;
        // the shell's own exit codes are not read, so callers check file sizes instead.
        CommandRunner cr = CommandRunner.getInstance();
        boolean isSuccess = true;

        try {
            cr.open();

            cr.runCommand("su");

            // Must come after su, because installing cp writes into /system/bin.
            tryInstallCPCommand(cr);

            // 1、挂载系统为可写
            cr.runCommand("mount -t yaffs2 -o remount,rw /dev/block/mtdblock3 /system");

            // 2、更改你使用的字体的权限为可读写
            cr.runCommand("chmod 666 " + innerPath);
            // Makes the backup readable before it is copied.
            cr.runCommand("chmod 666 /system/fonts/systemfont-bp.ttf");

            // 3、将字体覆盖
            cr.runCommand("cp -f /system/fonts/systemfont-bp.ttf " + innerPath);

            // 4、更改字体的权限为644
            // r(read)=4 ; w(write)=2 ; x(execute)=1
            cr.runCommand("chmod 644 " + innerPath);

            // From API level 14 a theme copy of Roboto-Regular.ttf under /data/system/theme may
            // also be present. When it exists, it is restored from the
            // Roboto-Regular-system-backup.ttf that suCopyFontFile makes.
            if (Build.VERSION.SDK_INT >= 14) {
                File theme_file = new File(
                        "/data/system/theme/fonts/Roboto-Regular.ttf");
                if (theme_file.exists()) {
                    // 1、更改系统默认字体字体的权限为可读写
                    cr.runCommand("chmod 666 /data/system/theme/fonts/Roboto-Regular-system-backup.ttf");
                    cr.runCommand("chmod 666 /data/system/theme/fonts/Roboto-Regular.ttf");
                    // 3、将字体覆盖
                    cr.runCommand("cp -f /data/system/theme/fonts/Roboto-Regular-system-backup.ttf /data/system/theme/fonts/Roboto-Regular.ttf");
                    // 4、更改字体的权限为644
                    // r(read)=4 ; w(write)=2 ; x(execute)=1
                    cr.runCommand("chmod 644 /data/system/theme/fonts/Roboto-Regular.ttf");
                }
            }

            cr.close();
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 实现换字
     *
     * @param context
     * @param fontFileName
     * @param fontSet
     * @param fontId
     */
    public static void changeSystemFont(final Context context, final String fontFileName, final String fontSet, final int fontId, final boolean createBackUp, final FontChangeLogicListener listenr) {
        // TCL/Lenovo devices need no root: the font is copied into PATH_INNER_FONT_TCL_LENOVO and
        // applied by broadcast without a reboot.
        if (FontCoolConstant.IS_TCL || FontCoolConstant.IS_LENOVO) {
            CustomProgressDialog.getInstance(context).showProgressDialog(FontCoolApplication.getInstance().getString(R.string.tip_change_font_ing_tcl),
                    false, true, null, null, null);

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // On failure, unzipCheckFontFile has already dismissed the dialog and told the
                    // user, so this thread just ends.
                    if (unzipCheckFontFile(fontFileName, fontSet, fontId, context, listenr)) {

                        File srcFile = new File(FontCoolConstant.FONT_FILE_PATH_INSDACRD + "/" + fontFileName + ".ttf");

                        File desFile = new File(FontCoolConstant.PATH_INNER_FONT_TCL_LENOVO + "/" + fontFileName + ".ttf");

                        // Checks internal storage against the size of any font already at the
                        // destination and the size of the new font. desFile.length() is 0 when no
                        // earlier copy with this name exists.
                        if (StorageUtil.isInternalDataMemorySizeAvaliable(desFile.length(), srcFile.length())) {

                            boolean ischange_success = false;
                            // Copies up to three times, 1 second apart, and treats equal sizes as
                            // a complete copy. A 3,200,000-byte source counts as success only when
                            // the destination also reports 3,200,000 bytes.
                            for (int i = 0; i < CHANGE_TRY_TIMES; i++) {
                                FileUtil.copyFileTo(srcFile, desFile, true);
                                // 判断是否成功复制
                                if (srcFile.length() == desFile.length()) {
                                    ischange_success = true;
                                    break;
                                }

                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                            if (ischange_success) {
                                // Deletes every other file in the folder, so only the newly
                                // applied font remains there.
                                FileUtil.delFileChildsExceptWho(desFile.getParentFile(), desFile.getName());

                                DbOpera db = DbOpera.getInstance();
                                db.setNowUsingFontId(fontId);

                                // The database and the id file both get the new id before the
                                // broadcast.
                                addFontUsingIdFile(fontId);

                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // With a network, the upload runs first, and mListener
                                        // sends the broadcast and closes the dialog when it
                                        // finishes. Without one, both happen here at once.
                                        if (NetworkUtil.isNetworkAvailable(FontCoolApplication.getInstance())) {
                                            Debug.v(TAG, "有网 ， 提交换字信息");
                                            FontCoolController.getInstance().uploadBeforeFontChange(mListener, fontSet, context, fontFileName, listenr);
                                        } else {
                                            CustomProgressDialog.getInstance(context).dismiss();
                                            Debug.v(TAG, "无网 ，直接广播");
                                            sendChangeFontSuccessBroadCast(context, fontFileName, fontSet, listenr);
                                        }
                                    }
                                });

                            } else {
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomProgressDialog.getInstance(context).dismiss();
                                        // A copy whose size never matches is reported with the
                                        // same no-free-space message as the failed space check
                                        // below.
                                        new AlertDialog.Builder(context).setTitle(R.string.tip_title)
                                                .setMessage(R.string.tip_change_font_error_no_free).setPositiveButton(R.string.str_ok, null)
                                                .setCancelable(false).create().show();
                                    }
                                });
                            }
                        } else {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomProgressDialog.getInstance(context).dismiss();
                                    new AlertDialog.Builder(context).setTitle(R.string.tip_title)
                                            .setMessage(R.string.tip_change_font_error_no_free).setPositiveButton(R.string.str_ok, null)
                                            .setCancelable(false).create().show();
                                }
                            });
                        }
                    }
                }
            }).start();
        } else {
            // All other devices take the root path, which ends in a reboot.
            tryChangeSystemFont(context, fontFileName, fontSet, fontId, createBackUp, listenr);
        }
    }

    /**
     * 尝试替换系统字体
     *
     * @param context
     * @param fontFileName
     * @param fontSet
     * @param fontId
     */
    private static void tryChangeSystemFont(final Context context, final String fontFileName, final String fontSet, final int fontId, final boolean createBackup, final FontChangeLogicListener listenr) {
        // 弹出进度条对话框
        CustomProgressDialog.getInstance(context).showProgressDialog(FontCoolApplication.getInstance().getString(R.string.tip_change_font_ing),
                false, true, null, null, null);
        // The root, unzip and space checks run in that order on this background thread; each
        // failure closes the dialog and ends the attempt.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isRoot()) {
                    if (unzipCheckFontFile(fontFileName, fontSet, fontId, context, listenr)) {

                        File finSd = new File(FontCoolConstant.FONT_FILE_PATH_INSDACRD + "/" + fontFileName + ".ttf");

                        Debug.e("", "srcFile=" + finSd.getAbsolutePath());

                        /*检测内存空间*/
                        if (!StorageUtil.isInternalSystemMemorySizeAvaliable(new File(FontCoolConstant.getSystemFontPathName()).length(), finSd.length())) {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomProgressDialog.getInstance(context).dismiss();
                                    new AlertDialog.Builder(context).setTitle(R.string.tip_title).setMessage(R.string.tip_change_font_error_no_free)
                                            .setPositiveButton(R.string.str_ok, null).setCancelable(false).create().show();
                                }
                            });
                        } else {

                            String SystemFontname = FontCoolConstant.getSystemFontName();

                            // Stages the new font in the app's data directory under the system
                            // font's file name; the su copy reads it from there.
                            String fontTtf = "/data/data/" + FontCoolApplication.getInstance().getPackageName() + "/" + SystemFontname;

                            String innerPath = FontCoolConstant.getSystemFontPathName();

                            File fileFontTtf = new File(fontTtf);
                            File fInner = new File(innerPath);

                            // Only a successful staging copy leads to the su attempts; a failed
                            // one gets the no-free-space alert.
                            if (FileUtil.copyFileTo(finSd, fileFontTtf, true)) {
                                boolean ischange_success = false;

                                for (int i = 0; i < CHANGE_TRY_TIMES; i++) {
                                    try {
                                        // The backup is taken only on the first attempt, and only
                                        // when asked for, so a retry cannot back up a system font
                                        // that an earlier attempt already overwrote.
                                        suCopyFontFile(fontTtf, innerPath, createBackup && i == 0);
                                        // Waits 5 seconds before measuring. suCopyFontFile reports
                                        // nothing, so the size match below is the only success
                                        // signal.
                                        Thread.sleep(5000);

                                        fileFontTtf = new File(fontTtf);
                                        fInner = new File(innerPath);
                                        Debug.v("", "fInner.length()="
                                                + fInner.length() + "     fileFontTtf.length()=" + fileFontTtf.length());
                                        if (fInner.length() == fileFontTtf.length()) {
                                            ischange_success = true;
                                            Debug.v("", "change success");
                                            break;
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                // The staged copy is removed whether or not the change worked.
                                if (fileFontTtf.exists()) {
                                    fileFontTtf.delete();
                                }

                                if (ischange_success) {
                                    // Points the app's default typeface at the backup path,
                                    // because the system font file itself now holds the new font.
                                    FontCoolApplication.getInstance().setSystemDefaultTypeface("/system/fonts/systemfont-bp.ttf");

                                    addFontUsingIdFile(fontId);

                                    DbOpera db = DbOpera.getInstance();
                                    db.setNowUsingFontId(fontId);

                                    // The unzipped font on the SD card is no longer needed once
                                    // the system copy matches.
                                    if (finSd.exists()) {
                                        finSd.delete();
                                    }

                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 显示进度对话框，提示即将重启手机
                                            CustomProgressDialog.getInstance(context).dismiss();
                                            CustomProgressDialog.getInstance(context).showProgressDialog(FontCoolApplication.getInstance().getString(R.string.tip_reboot_ing),
                                                    false, true, FontCoolApplication.getInstance().getSystemNowTypeface(), null, null);

                                            // With a network, the reboot waits for the upload, and
                                            // mListener reboots when it reports. Without one, the
                                            // device reboots now.
                                            if (NetworkUtil.isNetworkAvailable(FontCoolApplication.getInstance())) {
                                                Debug.v(TAG, "有网 ， 提交换字信息");
                                                FontCoolController.getInstance().uploadBeforeFontChange(mListener, fontSet, null, null, null);
                                            } else {
                                                Debug.v(TAG, "无网 ，直接重启");
                                                rebootInThread();
                                            }

                                        }
                                    });
                                } else {
                                    // After three failed attempts the backup is copied back over
                                    // the system font, so a partly written font is not left in
                                    // place.
                                    suCopySysfont(FontCoolConstant.getSystemFontPathName());

                                    ((Activity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 弹出对话框 提示 失败
                                            CustomProgressDialog.getInstance(context).dismiss();
                                            new AlertDialog.Builder(context).setTitle(R.string.tip_title).setMessage(R.string.alert_change_fail)
                                                    .setPositiveButton(R.string.str_ok, null).setCancelable(false).create().show();
                                        }
                                    });
                                }

                            } else {// 复制字体文件到我的程序目录下时失败
                                Debug.e("", "copy file failed!");

                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 弹出对话框 提示 失败
                                        CustomProgressDialog.getInstance(context).dismiss();
                                        new AlertDialog.Builder(context).setTitle(R.string.tip_title)
                                                .setMessage(R.string.tip_change_font_error_no_free).setPositiveButton(R.string.str_ok, null)
                                                .setCancelable(false).create().show();
                                    }
                                });
                            }

                        }
                    }
                } else {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomProgressDialog.getInstance(context).dismiss();
                            new AlertDialog.Builder(context).setTitle(R.string.tip_title)
                                    .setMessage(R.string.alert_change_error_no_root).setPositiveButton(R.string.str_ok, null)
                                    .setCancelable(false).create().show();
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 解压并校验字体
     *
     * @param fontFileName
     * @param fontSet
     * @param fontId
     * @param context
     * @param listenr
     * @return
     */
    static boolean unzipCheckFontFile(final String fontFileName, final String fontSet, final int fontId, final Context context, final FontChangeLogicListener listenr) {
        // 解压zip包
        if (ZipFileUtil.unZipFile(FontCoolConstant.FONT_FILE_PATH_INSDACRD_UNZIP + "/" + fontFileName + ".zip", FontCoolConstant.FONT_FILE_PATH_INSDACRD + "/")) {

            // 校验解压后的文件
            String unZipedTtf = FontCoolConstant.FONT_FILE_PATH_INSDACRD + "/" + fontFileName + ".ttf";
            // Validity is decided by FontNativeLogic.validFontData against the font set name; this
            // is the only path that returns true.
            if (FontNativeLogic.validFontData(unZipedTtf, fontSet)) {
                return true;
            } else {
                // A font that fails the check is marked in the database with state 1 and download
                // size 0. Its zip and its zip_temp file are then deleted.
                DbOpera db = DbOpera.getInstance();
                db.updateFontStateAndDowlnoadSize(fontId,
                        1, 0);

                File zipFile = new File(FontCoolConstant.FONT_FILE_PATH_INSDACRD_UNZIP + "/" + fontFileName + ".zip");
                File zipTempFile = new File(FontCoolConstant.FONT_FILE_PATH_INSDACRD_UNZIP + "/" + fontFileName + ".zip_temp");
                // 删除源以及目标文件
                if (zipFile.exists()) {
                    zipFile.delete();
                }
                if (zipTempFile.exists()) {
                    zipTempFile.delete();
                }

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // listenr is called here without a null check, so callers must pass one.
                        listenr.onCheckTTFError();
                        CustomProgressDialog.getInstance(context).dismiss();
                        new AlertDialog.Builder(context).setTitle(R.string.tip_title).setMessage(R.string.tip_change_font_error)
                                .setPositiveButton(R.string.str_ok, null)
                                .setCancelable(false).create().show();
                    }
                });
            }
        } else {
            // The unzip failed, so the zip is removed.
            try {
                new File(FontCoolConstant.FONT_FILE_PATH_INSDACRD_UNZIP + "/" + fontFileName + ".zip").delete();
            } catch (Exception e) {
                e.printStackTrace();
            }

            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomProgressDialog.getInstance(context).dismiss();

                    listenr.fontUnzipFailed();

                    new AlertDialog.Builder(context).setTitle(R.string.tip_title).setMessage(R.string.tip_font_unzipfail)
                            .setPositiveButton(R.string.str_ok,
                                    null)
                            .setCancelable(false).create().show();
                }
            });
        }

        // Both failure branches reach this line. The alert they queued runs later on the UI thread
        // and may appear after this returns.
        return false;
    }

    /**
     * su复制字体文件
     *
     * @param fontTtf
     * @param innerPath
     */
    static void suCopyFontFile(String fontTtf, String innerPath, boolean createBackUp) {
        Debug.v("", "suCopyFile");
        // Writes a new font over the system font at innerPath with root shell commands. With
        // createBackUp, the current system font is first copied to
        // /system/fonts/systemfont-bp.ttf, the file suCopySysfont restores from. Exceptions are
        // printed and swallowed and nothing is returned, so callers confirm by comparing sizes.
        CommandRunner cr = CommandRunner.getInstance();
        try {
            cr.open();

            cr.runCommand("su");

            tryInstallCPCommand(cr);

            // 1、挂载系统为可写
            cr.runCommand("mount -t yaffs2 -o remount,rw /dev/block/mtdblock3 /system");

            // 2、更改你使用的字体的权限为可读写
            cr.runCommand("chmod 666 " + innerPath);

            // The old backup is deleted and replaced with the font still at innerPath. This must
            // run before the copy below overwrites that font.
            if (createBackUp) {
                cr.runCommand("chmod 666 /system/fonts/systemfont-bp.ttf");
                cr.runCommand("rm -f /system/fonts/systemfont-bp.ttf");
                cr.runCommand("cp -f " + innerPath + " /system/fonts/systemfont-bp.ttf");
                cr.runCommand("chmod 666 /system/fonts/systemfont-bp.ttf");
            }

            // 3、将字体覆盖
            cr.runCommand("cp -f " + fontTtf + " " + innerPath);

            // 4、更改字体的权限为644
            // r(read)=4 ; w(write)=2 ; x(execute)=1
            cr.runCommand("chmod 644 " + innerPath);

            // On API level 14 and above, the theme copy of Roboto-Regular.ttf, when present, also
            // receives the new font. It is first backed up to Roboto-Regular-system-backup.ttf
            // when asked, and suCopySysfont restores from that file.
            if (Build.VERSION.SDK_INT >= 14) {
                File theme_file = new File("/data/system/theme/fonts/Roboto-Regular.ttf");
                if (theme_file.exists()) {
                    // 1、更改系统默认字体字体的权限为可读写
                    cr.runCommand("chmod 666 /data/system/theme/fonts/Roboto-Regular.ttf");

                    if (createBackUp) {
                        // 备份主题字体
                        cr.runCommand("cp -f /data/system/theme/fonts/Roboto-Regular.ttf /data/system/theme/fonts/Roboto-Regular-system-backup.ttf");
                    }

                    // 3、将字体覆盖
                    cr.runCommand("cp -f " + fontTtf + " /data/system/theme/fonts/Roboto-Regular.ttf");

                    // 4、更改字体的权限为644
                    // r(read)=4 ; w(write)=2 ; x(execute)=1
                    cr.runCommand("chmod 644 /data/system/theme/fonts/Roboto-Regular.ttf");
                }
            }

            cr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 备份系统字体
     *
     * @param srcFile
     * @return
     */
    public static boolean doFontFilebackUp(String srcFile) {
        Debug.e("", "doFontFilebackUp");
        // Copies srcFile over /system/fonts/systemfont-bp.ttf, using the same su, cp-install and
        // remount steps as the copy methods. It returns false only when a CommandRunner call
        // throws.
        CommandRunner cr = CommandRunner.getInstance();
        boolean isSuccess = true;

        try {
            cr.open();

            cr.runCommand("su");

            tryInstallCPCommand(cr);

            cr.runCommand("mount -t yaffs2 -o remount,rw /dev/block/mtdblock3 /system");

            // The old backup is made writable and removed before the copy writes a fresh one.
            cr.runCommand("chmod 666 /system/fonts/systemfont-bp.ttf");
            cr.runCommand("rm -f /system/fonts/systemfont-bp.ttf");
            cr.runCommand("cp -f " + srcFile + " /system/fonts/systemfont-bp.ttf");
            cr.runCommand("chmod 666 /system/fonts/systemfont-bp.ttf");

            cr.close();
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * 添加 font-using_id文件
     *
     * @param fontId
     */
    public static boolean addFontUsingIdFile(int fontId) {
        // Records the id of the font in use; the reset paths pass 0. Returns false when the write
        // fails or a shell command throws.
        boolean isSuccess = true;

        Debug.v("", "addFontUsingIdFile");
        if (FontCoolConstant.IS_TCL || FontCoolConstant.IS_LENOVO) {
            // TCL/Lenovo devices store the id in FILE_NOW_USING_ID_SDCARD with a plain Java write
            // and need no root. For id 12, the text written is 12.
            if (!FileUtil.javaWriteFile(fontId + "", new File(FontCoolConstant.FILE_NOW_USING_ID_SDCARD), false)) {
                isSuccess = false;
            }
        } else {
            CommandRunner cr = CommandRunner.getInstance();
            try {
                cr.open();

                cr.runCommand("su");

                tryInstallCPCommand(cr);

                cr.runCommand("mount -t yaffs2 -o remount,rw /dev/block/mtdblock3 /system");

                cr.runCommand("chmod 666 /system/fonts/font-using_id");
                cr.runCommand("rm -f /system/fonts/font-using_id");
                // echo writes the id as text followed by a newline, so id 12 becomes "12" plus a
                // newline in font-using_id.
                cr.runCommand("echo " + fontId + " >/system/fonts/font-using_id");
                cr.runCommand("chmod 666 /system/fonts/font-using_id");

                cr.close();
            } catch (Exception e) {
                e.printStackTrace();
                isSuccess = false;
            }
        }

        return isSuccess;
    }

    /**
     * 重启手机
     */
    public static void reboot() {
        // Runs su and then reboot with no delay; the callers show the reboot notice before they
        // call it.
        CommandRunner cr = CommandRunner.getInstance();
        try {
            cr.open();

            cr.runCommand("su");

            cr.runCommand("reboot");

            cr.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送 成功更改 系统字体 的广播
     *
     * @param context
     * @param fontFileName
     * @param fontSet
     */
    public static void sendChangeFontSuccessBroadCast(Context context, String fontFileName, String fontSet, FontChangeLogicListener listenr) {
        // Lenovo and TCL send the same action and extras: the inner font folder, the font file
        // name and the font set name. On any other device no broadcast goes out, but the toast and
        // the listener still run. Callers reach this on the UI thread, which Toast needs.
        if (FontCoolConstant.IS_LENOVO) {
            Intent intent = new Intent();
            intent.setAction("com.founderfont.market_fontUse");
            intent.putExtra("fontPath", FontCoolConstant.PATH_INNER_FONT_TCL_LENOVO);
            intent.putExtra("fontFileName", fontFileName);
            intent.putExtra("fontName", fontSet);
            context.sendBroadcast(intent);
        } else if (FontCoolConstant.IS_TCL) {
            Intent intent = new Intent();
            intent.setAction("com.founderfont.market_fontUse");
            intent.putExtra("fontPath", FontCoolConstant.PATH_INNER_FONT_TCL_LENOVO);
            intent.putExtra("fontFileName", fontFileName);
            intent.putExtra("fontName", fontSet);
            context.sendBroadcast(intent);
        }

        Toast.makeText(context, "系统换字成功！", Toast.LENGTH_SHORT).show();

        // false marks a font change; the reset broadcast passes true.
        if (listenr != null)
            listenr.onTclLenovoFontChangeSuccess(false);
    }

    /**
     * Callbacks to the calling screen; this class invokes each of them on the UI thread.
     */
    public interface FontChangeLogicListener {

        /**
         * Called when the unzipped TTF fails validation in unzipCheckFontFile.
         */
        void onCheckTTFError();

        /**
         * isReset is true after a restore broadcast and false after a change.
         */
        void onTclLenovoFontChangeSuccess(boolean isReset);

        /**
         * Called when the downloaded zip cannot be unzipped.
         */
        void fontUnzipFailed();

    }

    /**
     * 广播 恢复系统默认 字体
     *
     * @param context
     */
    public static void sendRestoreSystemFontBroadCast(Context context, FontChangeLogicListener listenr) {
        // Unlike the change broadcast, the two vendors use different reset actions and carry no
        // extras.
        if (FontCoolConstant.IS_LENOVO) {
            Intent intent = new Intent();
            intent.setAction("com.lenovo.founderfont.reset");
            context.sendBroadcast(intent);
        } else if (FontCoolConstant.IS_TCL) {
            Intent intent = new Intent();
            intent.setAction("com.founderfont.reset");
            context.sendBroadcast(intent);
        }

        Toast.makeText(context, "恢复系统字体成功！", Toast.LENGTH_SHORT).show();

        if (listenr != null)
            listenr.onTclLenovoFontChangeSuccess(true);
    }

    private static void tryInstallCPCommand(CommandRunner cr) {

        // Makes sure a cp binary exists before the copy commands use it. The runner must already
        // be in its su shell, because the binary is written into /system/bin.
        boolean hasCP = false;

        File fileCPBin = new File("/system/bin/cp");
        File fileCPXBin = new File("/system/xbin/cp");

        if (fileCPBin.exists() || fileCPXBin.exists()) {
            hasCP = true;
        }

        if (!hasCP) {
            Debug.v("", "tryInstallCPCommand");
            File file = new File(FontCoolApplication.getInstance().getFilesDir(), "cp");
            String strCpSdPath = file.getAbsolutePath();
            try {
                // Copies the bundled cp asset into the app's files directory in 1024-byte chunks.
                // read returns -1 at end of stream, which ends the loop.
                InputStream myInput = FontCoolApplication.getInstance().getAssets().open("cp");

                if (file.exists()) file.delete();
                file.createNewFile();
                // The file was deleted and recreated just above, so opening it in append mode
                // still starts from an empty file.
                OutputStream myOutput = new FileOutputStream(file, true);

                byte[] buffer = new byte[1024];
                int length = myInput.read(buffer);
                while (length > 0) {
                    myOutput.write(buffer, 0, length);
                    length = myInput.read(buffer);
                }

                myOutput.flush();
                myOutput.close();
                myInput.close();

                cr.runCommand("mount -t yaffs2 -o remount,rw /dev/block/mtdblock3 /system");

                // dd copies the staged binary into /system/bin. The 755 that follows gives the
                // owner read, write and execute, and everyone else read and execute.
                cr.runCommand("dd if=" + strCpSdPath + " of=/system/bin/cp");

                cr.runCommand("chmod 755 /system/bin/cp");

                // The staged copy is removed once installed. Any exception above is only printed,
                // and cp is then still missing for the commands that follow.
                file.delete();

            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    // 将指定的系统字体文件改为可读可写
    public static boolean suChangeSysFontFileModeRW(String filePath) {
        Debug.v("", "suChangeFileModeRW");
        // Makes filePath readable and writable for everyone through root after remounting /system.
        // Unlike the copy methods, it does not install cp. It returns false only when a
        // CommandRunner call throws.
        CommandRunner cr = CommandRunner.getInstance();
        boolean isSuccess = true;

        try {
            cr.open();
            cr.runCommand("su");
            cr.runCommand("mount -t yaffs2 -o remount,rw /dev/block/mtdblock3 /system");
            cr.runCommand("chmod 666 " + filePath);
            cr.close();
        } catch (Exception e) {
            isSuccess = false;
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Runs reboot on a new thread because its callers are inside runOnUiThread, and the su
     * commands would otherwise block the UI thread.
     */
    static void rebootInThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                reboot();
            }
        }).start();
    }
}
