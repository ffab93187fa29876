/*
 * Replaces or restores the device's system font using root shell commands, shows progress and
 * results in dialogs, and reboots after a verified change. changeSystemFont and resetSystemFont
 * start a worker thread that first probes for root with isRoot. The thread then copies font files
 * under /system through the shared CommandRunner singleton, retrying up to CHANGE_TRY_TIMES and
 * judging success by comparing file lengths after a five-second wait. On success the font id goes
 * into /system/fonts/font-using_id and DbOpera before a reboot; a failed change copies
 * /system/fonts/systemfont-bp.ttf back over the system font. UI work is posted with runOnUiThread,
 * so every Context passed in must be an Activity.
 */
package com.galvovex.font.ui.fontcool.changefont;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.SystemTfUtils;
import com.galvovex.font.ui.fontcool.FontCoolConstants;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.db.DbOpera;
import com.galvovex.font.ui.fontcool.interfaces.FontCoolObserver;
import com.galvovex.font.ui.fontcool.norootmode.HuaweiMode;
import com.galvovex.font.ui.fontcool.norootmode.VivoMode;
import com.galvovex.font.ui.fontcool.utils.CommandRunner;
import com.galvovex.font.ui.fontcool.utils.FileUtil;
import com.galvovex.font.ui.fontcool.utils.StorageUtil;
import com.galvovex.font.ui.fontcool.view.CustomProgressDialog;

import j2w.team.common.log.L;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FontChangeLogic {

    private static final String TAG = "FontChangeLogic";
    /**
     * Observer whose upload-finished callback runs the base behaviour and then reboots the device,
     * whatever isSuccess says.
     */
    private static FontCoolObserver mListener = new FontCoolObserver() {
        @Override
        public void uploadFontChangeInfoFinished(boolean isSuccess, Context cxt, String fontId, String mode, FontChangeLogicListener fontChangeListener) {
            super.uploadFontChangeInfoFinished(isSuccess, cxt, fontId, mode, fontChangeListener);
            reboot();
            L.v(TAG, "换字信息提交完成，重启");
        }
    };

    /**
     * Runs "ls /data" in a su shell and treats at least one line of output as proof of root. Any
     * exception, such as a missing su binary, leaves the result false. It blocks until the su
     * process exits, which is why both callers run it on worker threads.
     */
    public static boolean isRoot() {
        DataInputStream dis;
        boolean flag = false;
        try {
            dis = terminal("ls /data");
            if (dis.readLine() != null) {
                flag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Starts su, writes the command followed by "exit", and waits for the process to end before
     * returning its standard output. The caller therefore reads output that is already in the
     * pipe. Standard error is never read.
     */
    private static DataInputStream terminal(String cmd) throws Exception {
        java.lang.Process process = Runtime.getRuntime().exec("su");

        OutputStream outputStream = process.getOutputStream();
        DataOutputStream dos = new DataOutputStream(outputStream);

        InputStream inputStream = process.getInputStream();
        DataInputStream dis = new DataInputStream(inputStream);
        // run the command in the su shell, then leave the shell
        dos.writeBytes(cmd + "\n");
        dos.flush();
        dos.writeBytes("exit\n");
        dos.flush();
        process.waitFor();

        return dis;
    }

    /**
     * Attempts per copy loop before giving up. With 3 failed attempts the loops spend at least 15
     * seconds in their five-second sleeps.
     */
    private static final int CHANGE_TRY_TIMES = 3;

    /**
     * Shows a confirmation dialog. Only the positive button starts the restore; the negative and
     * neutral buttons just close the dialog.
     */
    public static void resetSystemFont(final Context context, final FontChangeLogicListener fontChangeListener) {
        SimpleDialogFragment.createBuilder().setTitle(R.string.tip_title).setMessage(R.string.tip_change_default)
                .setPositiveButtonText(R.string.str_ok).setNegativeButtonText(R.string.str_cancel)
                .setRequestCode(0).setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {

            @Override
            public void onPositiveButtonClick(int arg0) {
                tryResetSystemfont(context);
            }

            @Override
            public void onNegativeButtonClick(int arg0) {

            }

            @Override
            public void onNeutralButtonClick(int arg0) {
            }

        }).showAllowingStateLoss();
    }

    /**
     * Shows a progress dialog, then does the root work on a new thread so the shell calls and
     * sleeps stay off the UI thread. Without root it only reports that root is missing. With root
     * it copies the backup over the system font up to CHANGE_TRY_TIMES times. On a match it
     * records "0" as the font in use and reboots; otherwise it shows a failure alert.
     */
    private static void tryResetSystemfont(final Context context) {
        CustomProgressDialog.getInstance(context).showProgressDialog(J2WHelper.getInstance().getString(R.string.tip_change_default_font_ing), false, true, null, null, null);
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isRoot()) {
                    boolean changeSuccess = false;
                    boolean needChange = true;
                    int changeCount = 0;
                    // The target path is resolved once and reused for every attempt and for the
                    // length check.
                    String systemfontPath = FontCoolConstants.getSystemFontPathName();
                    while (needChange) {
                        try {
                            suCopySysfont(systemfontPath);
                            // The length check reads the files only after this pause. An
                            // InterruptedException here is caught below and still counts as one
                            // attempt.
                            Thread.sleep(5000);

                            // the restore counts as done once the system font matches the backup in size
                            File fileBackUp = new File("/system/fonts/systemfont-bp.ttf");
                            File nowSystemFont = new File(systemfontPath);
                            L.v("", "fileBackUp.length()=" + fileBackUp.length() + "     nowSystemFont.length()=" + nowSystemFont.length());
                            // File.length returns 0 for a missing file, so without exists() a
                            // missing backup and a missing system font would compare equal (0 ==
                            // 0) and count as a success.
                            if (fileBackUp.exists() && nowSystemFont.length() == fileBackUp.length()) {
                                L.e("", "show here change success!!!!!!!!!!!!!!!!!!!!!!!!!");
                                changeSuccess = true;
                                break;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The break on success skips this increment. With three failures the count
                        // goes 1, 2, 3, and at 3 >= 3 the loop ends with changeSuccess false.
                        changeCount++;
                        if (changeCount >= CHANGE_TRY_TIMES) {
                            changeSuccess = false;
                            needChange = false;
                        }
                    }
                    if (changeSuccess) {
                        L.e("", "changeSuccess!!!!!!!");
                        // The id file and the database are updated only after the length check has
                        // passed.
                        addFontUsingIdFile("0");
                        DbOpera.getInstance().resetNowUsingFontId();
                        L.e("", "db changeSuccess!!!!!!!");

                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomProgressDialog.getInstance(context).dismiss();
                                // Swaps the progress text for the reboot message, drawn with the
                                // typeface SystemTfUtils reports for the system.
                                CustomProgressDialog.getInstance(context).showProgressDialog(J2WHelper.getInstance().getString(R.string.tip_reboot_ing), false, true, SystemTfUtils.getInstance().getSystemNowTypeface(), null, null);
                                // The reboot gets its own thread so the blocking root shell call
                                // does not run on the UI thread.
                                rebootInThread();
                            }
                        });

                    } else {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomProgressDialog.getInstance(context).dismiss();
                                new AlertDialog.Builder(context).setTitle(R.string.tip_title)
                                        .setMessage(R.string.alert_change_default_fail)
                                        .setPositiveButton(R.string.str_ok, null)
                                        .setCancelable(false).create().show();
                            }
                        });

                    }
                } else {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomProgressDialog.getInstance(context).dismiss();
                            SimpleDialogFragment.createBuilder().setTitle(R.string.tip_title)
                                    .setMessage(R.string.alert_change_default_error_no_root)
                                    .setPositiveButtonText(R.string.str_ok)
                                    .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                                        @Override
                                        public void onPositiveButtonClick(int arg0) {

                                        }

                                        @Override
                                        public void onNegativeButtonClick(int arg0) {

                                        }

                                        @Override
                                        public void onNeutralButtonClick(int arg0) {

                                        }
                                    }).setRequestCode(0).showAllowingStateLoss();
                        }
                    });
                }
            }
        }).start();
    }


    /**
     * Restores the backup by opening a root shell and making sure a cp binary exists. It then
     * remounts /system read-write and opens the target and backup to mode 666 so cp can read and
     * overwrite them. After copying it sets the target back to 644. It returns true whenever no
     * exception escapes, which does not prove the copy worked; tryResetSystemfont checks file
     * lengths for that.
     */
    private static boolean suCopySysfont(String targetPath) {
        L.v("", "resetSysfont");
        CommandRunner cr = CommandRunner.getInstance();

        try {
            cr.open();
            cr.runCommand("su");
            tryInstallCPCommand(cr);

            cr.runCommand("mount -o rw,remount /system");
            cr.runCommand("chmod 666 " + targetPath);
            cr.runCommand("chmod 666 /system/fonts/systemfont-bp.ttf");
            cr.runCommand("cp -f /system/fonts/systemfont-bp.ttf " + targetPath);
            cr.runCommand("chmod 644 " + targetPath);

            // On API level 14 and up, the theme copy of Roboto-Regular is also restored from its
            // -system-backup file, but only if the theme file exists.
            if (Build.VERSION.SDK_INT >= 14) {
                File androidLollipopFile = new File("/data/system/theme/fonts/Roboto-Regular.ttf");
                if (androidLollipopFile.exists()) {
                    cr.runCommand("chmod 666 /data/system/theme/fonts/Roboto-Regular-system-backup.ttf");
                    cr.runCommand("chmod 666 /data/system/theme/fonts/Roboto-Regular.ttf");
                    cr.runCommand("cp -f /data/system/theme/fonts/Roboto-Regular-system-backup.ttf /data/system/theme/fonts/Roboto-Regular.ttf");
                    cr.runCommand("chmod 644 /data/system/theme/fonts/Roboto-Regular.ttf");
                }
            }

            cr.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }


    /**
     * Public entry point that passes every argument straight to tryChangeSystemFont.
     */
    public static void changeSystemFont(final Context context, String srcFontFileName, final String fontName,
                                        final String fontId, boolean setEnglish, final FontChangeLogicListener fontChangeListener) {
        tryChangeSystemFont(context, srcFontFileName, fontName, fontId, setEnglish, fontChangeListener);
    }


    /**
     * Shows a progress dialog and works on a new thread. It reads the source font from
     * FONT_FILE_PATH_INSDACRD/<fontFileName>.ttf, checks free space, and stages a copy in the
     * app's data directory. It then root-copies that copy over the system font up to
     * CHANGE_TRY_TIMES times. The staged file is deleted either way. Success records the id and
     * reboots; failure copies the backup back and shows an alert.
     */
    private static void tryChangeSystemFont(final Context context, final String fontFileName, final String fontName,
                                            final String fontId, final boolean setEnglish, final FontChangeLogicListener fontChangeListener) {
        CustomProgressDialog.getInstance(context).showProgressDialog(J2WHelper.getInstance().getString(R.string.tip_change_font_ing), false, true, null, null, null);

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isRoot()) {
                    File srcFile = new File(FontCoolConstants.FONT_FILE_PATH_INSDACRD + "/" + fontFileName + ".ttf");
                    L.e("", "srcFile=" + srcFile.getAbsolutePath());

                    // Passes StorageUtil the current system font's length and the new font's
                    // length. A false result ends the run with the no-free-space dialog before
                    // anything is copied.
                    if (!StorageUtil.isInternalSystemMemorySizeAvaliable(new File(FontCoolConstants.getSystemFontPathName()).length(), srcFile.length())) {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                CustomProgressDialog.getInstance(context).dismiss();
                                SimpleDialogFragment.createBuilder().setTitle(R.string.tip_title)
                                        .setMessage(R.string.tip_change_font_error_no_free)
                                        .setPositiveButtonText(R.string.str_ok)
                                        .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                                            @Override
                                            public void onPositiveButtonClick(int arg0) {

                                            }

                                            @Override
                                            public void onNegativeButtonClick(int arg0) {

                                            }

                                            @Override
                                            public void onNeutralButtonClick(int arg0) {

                                            }
                                        }).setRequestCode(0).showAllowingStateLoss();
                            }
                        });
                    } else {
                        String innerFilePath = FontCoolConstants.getSystemFontName();

                        // Stages the font under /data/data/<package>/ with the system font's own
                        // file name, so the root shell copies from the app's private directory.
                        String tempFontFilePath = "/data/data/" + J2WHelper.getInstance().getPackageName() + "/" + innerFilePath;
                        String nowSystemFontPath = FontCoolConstants.getSystemFontPathName();

                        File fileFontTtf = new File(tempFontFilePath);


                        // A failed staging copy is reported with the same no-free-space message as
                        // the check above.
                        boolean copy = FileUtil.copyFileTo(srcFile, fileFontTtf, true);
                        if (!copy) {
                            L.e("", "copy file failed!");
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CustomProgressDialog.getInstance(context).dismiss();
                                    CustomProgressDialog.getInstance(context).dismiss();
                                    SimpleDialogFragment.createBuilder().setTitle(R.string.tip_title)
                                            .setMessage(R.string.tip_change_font_error_no_free)
                                            .setPositiveButtonText(R.string.str_ok)
                                            .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                                                @Override
                                                public void onPositiveButtonClick(int arg0) {

                                                }

                                                @Override
                                                public void onNegativeButtonClick(int arg0) {

                                                }

                                                @Override
                                                public void onNeutralButtonClick(int arg0) {

                                                }
                                            }).setRequestCode(0).showAllowingStateLoss();
                                }
                            });
                        } else {
                            int changeCount = 0;
                            boolean changeSuccess = false;
                            boolean needChange = true;
                            while (needChange) {
                                try {
                                    // The same setEnglish flag goes to every attempt. Because
                                    // suCopyFontFile makes the backup only while none exists, a
                                    // retry cannot replace the backup with the new font.
                                    suCopyFontFile(tempFontFilePath, nowSystemFontPath, setEnglish);
                                    Thread.sleep(5000);

                                    // the copy counts as done once the system font matches the temp file in size
                                    fileFontTtf = new File(tempFontFilePath);
                                    File fInner = new File(nowSystemFontPath);
                                    L.v("", "fInner.length()=" + fInner.length() + "     fileFontTtf.length()=" + fileFontTtf.length());
                                    if (fInner.length() == fileFontTtf.length()) {
                                        changeSuccess = true;
                                        L.v("", "change success");
                                        break;
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                changeCount++;
                                if (changeCount >= CHANGE_TRY_TIMES) {
                                    changeSuccess = false;
                                    needChange = false;
                                }
                            }
                            // The staged copy is removed after the loop on both success and
                            // failure, so it never lingers in app storage.
                            if (fileFontTtf.exists()) {
                                fileFontTtf.delete();
                            }

                            if (changeSuccess) {
                                // Points SystemTfUtils at the backup file, which suCopyFontFile
                                // fills from the previous system font when setEnglish is set and
                                // no backup existed yet.
                                SystemTfUtils.getInstance().setSystemDefaultTypeface("/system/fonts/systemfont-bp.ttf");
                                FontChangeLogic.addFontUsingIdFile(fontId);
                                DbOpera.getInstance().setNowUsingFontId(fontId);
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomProgressDialog.getInstance(context).dismiss();
                                        L.v(TAG, "无网 ，直接重启");
                                        rebootInThread();
                                    }
                                });

                            } else {
                                // Before the failure alert, copies the backup over the system font
                                // so a partly replaced font is not left in place.
                                suCopySysfont(FontCoolConstants.getSystemFontPathName());
                                ((Activity) context).runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        CustomProgressDialog.getInstance(context).dismiss();
                                        SimpleDialogFragment.createBuilder().setTitle(R.string.tip_title)
                                                .setMessage(R.string.alert_change_fail)
                                                .setPositiveButtonText(R.string.str_ok)
                                                .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                                                    @Override
                                                    public void onPositiveButtonClick(int arg0) {

                                                    }

                                                    @Override
                                                    public void onNegativeButtonClick(int arg0) {

                                                    }

                                                    @Override
                                                    public void onNeutralButtonClick(int arg0) {

                                                    }
                                                }).setRequestCode(0).showAllowingStateLoss();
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

                            // Without root nothing has been copied, so only the progress dialog is
                            // closed and an alert is shown.
                            new AlertDialog.Builder(context).setTitle(R.string.tip_title)
                                    .setMessage(R.string.alert_change_error_no_root)
                                    .setPositiveButton(R.string.str_ok, null)
                                    .setCancelable(false).create().show();
                        }

                    });
                }
            }
        }).start();
    }

    /**
     * Runs in one root session: install cp if needed, remount /system read-write, open the target
     * to 666, optionally back it up, copy the source over it, and set it back to 644. Exceptions
     * are only logged, so the caller's length check is the only sign of success.
     */
    private static void suCopyFontFile(String sourcePath, String targetPath, boolean setEnglish) {
        L.v("", "suCopyFile");
        CommandRunner cr = CommandRunner.getInstance();

        try {
            cr.open();
            cr.runCommand("su");
            tryInstallCPCommand(cr);
            cr.runCommand("mount -o rw,remount /system");
            cr.runCommand("chmod 666 " + targetPath);

            // The backup is made from the current system font before it is overwritten below.
            // Swapping the order would back up the new font instead. An existing backup is never
            // replaced here.
            if (setEnglish && !new File("/system/fonts/systemfont-bp.ttf").exists()) {
                cr.runCommand("chmod 666 /system/fonts/systemfont-bp.ttf");
                cr.runCommand("rm -f /system/fonts/systemfont-bp.ttf");
                cr.runCommand("cp -f " + targetPath + " /system/fonts/systemfont-bp.ttf");
                cr.runCommand("chmod 666 /system/fonts/systemfont-bp.ttf");
            }

            // Runs after the backup step, so the old font is already saved when setEnglish asked
            // for it.
            cr.runCommand("cp -f " + sourcePath + " " + targetPath);
            cr.runCommand("chmod 644 " + targetPath);

            if (Build.VERSION.SDK_INT >= 14) {
                File androidLollipopFile = new File("/data/system/theme/fonts/Roboto-Regular.ttf");
                if (androidLollipopFile.exists()) {
                    cr.runCommand("chmod 666 /data/system/theme/fonts/Roboto-Regular.ttf");
                    if (setEnglish) {
                        // Unlike the /system backup, this theme backup is overwritten each time
                        // setEnglish is true. suCopySysfont restores from this file.
                        cr.runCommand("cp -f /data/system/theme/fonts/Roboto-Regular.ttf /data/system/theme/fonts/Roboto-Regular-system-backup.ttf");
                    }
                    cr.runCommand("cp -f " + sourcePath + " /data/system/theme/fonts/Roboto-Regular.ttf");
                    cr.runCommand("chmod 644 /data/system/theme/fonts/Roboto-Regular.ttf");
                }
            }
            cr.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Replaces /system/fonts/systemfont-bp.ttf with a copy of targetPath regardless of what it
     * held before, leaving it at mode 666. It returns true whenever no exception escapes.
     */
    public static boolean doFontFilebackUp(String targetPath) {
        L.e("", "doFontFilebackUp");
        CommandRunner cr = CommandRunner.getInstance();

        try {
            cr.open();
            cr.runCommand("su");
            tryInstallCPCommand(cr);
            cr.runCommand("mount -o rw,remount /system");
            cr.runCommand("chmod 666 /system/fonts/systemfont-bp.ttf");
            cr.runCommand("rm -f /system/fonts/systemfont-bp.ttf");

            cr.runCommand("cp -f " + targetPath + " /system/fonts/systemfont-bp.ttf");
            cr.runCommand("chmod 666 /system/fonts/systemfont-bp.ttf");

            cr.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Rewrites the id file with a shell echo redirect. For example, fontId "0" runs echo 0
     * >/system/fonts/font-using_id. It returns true whenever no exception escapes, without reading
     * the file back.
     */
    public static boolean addFontUsingIdFile(String fontId) {
        L.v("", "addFontUsingIdFile");
        CommandRunner cr = CommandRunner.getInstance();

        try {
            cr.open();
            cr.runCommand("su");
            tryInstallCPCommand(cr);
            cr.runCommand("mount -o rw,remount /system");
            cr.runCommand("chmod 666 /system/fonts/font-using_id");
            cr.runCommand("rm -f /system/fonts/font-using_id");
            cr.runCommand("echo " + fontId + " >/system/fonts/font-using_id");
            cr.runCommand("chmod 666 /system/fonts/font-using_id");
            cr.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return false;
    }

    /**
     * Runs HuaweiMode.superVersion on a new thread and reports true if it returns normally, false
     * if it throws. The listener is called on that worker thread, so it must post any UI work
     * itself.
     */
    public static void getHuaweiThemeChanged(final Context context, final Font item, final FontLogicInterface fontListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    HuaweiMode.superVersion(context, item);
                    fontListener.getFileOperaFinished(true);
                } catch (Exception e) {
                    fontListener.getFileOperaFinished(false);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * On a new thread it builds a theme folder from the font, zips it to VIVO_THEME_PATH_INSDACRD
     * + fontSet + ".txj" and deletes the folder. After reporting, it opens another app's font
     * screen on the UI thread. The font path is joined with no separator, so fontPath must carry
     * any slash it needs.
     */
    public static void getVivoThemeChanged(final Context context, final Font item, final String fontPath, final FontLogicInterface fontListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    VivoMode vivoMode = new VivoMode(context);
                    String strPath = vivoMode.makeThemeFolderVivo("" + item.id, item.fontSet, FontCoolConstants.FONT_FILE_PATH_INSDACRD + fontPath + ".ttf");
                    FileUtil.zipFolder(strPath, FontCoolConstants.VIVO_THEME_PATH_INSDACRD + item.fontSet + ".txj");
                    FileUtil.deleteFolder(new File(strPath));
                    // This fires before the launch below, so it reports only the file work. On an
                    // exception the return above skips the launch entirely.
                    fontListener.getFileOperaFinished(true);
                } catch (Exception e) {
                    fontListener.getFileOperaFinished(false);
                    e.printStackTrace();
                    return;
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The "/" action given to the constructor is replaced by VIEW two lines
                        // down, and the explicit ComponentName picks the activity to open in the
                        // other package.
                        Intent mIntent = new Intent("/");
                        ComponentName comp = new ComponentName("com.bbk.theme", "com.bbk.theme.mixmatch.font.FontMain");
                        mIntent.setComponent(comp);
                        mIntent.setAction("android.intent.action.VIEW");
                        context.startActivity(mIntent);
                    }
                });
            }
        }).start();
    }

    /**
     * Asks the shared runner to reboot through su. The call blocks on shell work, so
     * tryResetSystemfont and tryChangeSystemFont reach it through rebootInThread rather than
     * calling it on the UI thread.
     */
    public static void reboot() {
        CommandRunner cr = CommandRunner.getInstance();
        try {
            L.e("reboot", "zhixing!");
            cr.open();
            cr.runCommand("su");
            cr.runCommand("reboot");
            cr.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends no broadcast. It only shows a short toast and, if a listener is given, calls
     * onTclLenovoFontChangeSuccess(true).
     */
    public static void sendRestoreSystemFontBroadCast(Context context, FontChangeLogicListener listener) {
        Toast.makeText(context, "恢复系统字体成功！", Toast.LENGTH_SHORT).show();
        if (listener != null) {
            listener.onTclLenovoFontChangeSuccess(true);
        }
    }

    /**
     * Acts only when neither /system/bin/cp nor /system/xbin/cp exists. It writes the bundled "cp"
     * asset to the app's data directory in 1024-byte chunks and then places it at /system/bin/cp
     * with mode 777. It relies on the caller's root session already being open. Failures are only
     * logged, so the callers carry on and their later cp commands may fail.
     */
    private static void tryInstallCPCommand(CommandRunner cr) {
        File fileCP = new File("/system/bin/cp");
        File fileCP2 = new File("/system/xbin/cp");
        if (!fileCP.exists() && !fileCP2.exists()) {
            L.v("", "tryInstallCPCommand");
            String cpCommandPath = "/data/data/" + J2WHelper.getInstance().getPackageName() + "/cp";
            File fileCPCommand = new File(cpCommandPath);
            try {
                InputStream is = J2WHelper.getInstance().getAssets().open("cp");
                //创建文件  
                if (fileCPCommand.exists()) {
                    // The output stream below opens in append mode, so an old file must be deleted
                    // first or its bytes would sit in front of the new ones.
                    fileCPCommand.delete();
                }
                fileCPCommand.createNewFile();
                OutputStream os = new FileOutputStream(fileCPCommand, true);

                byte[] buffer = new byte[1024];
                int ch = 0;

                while ((ch = is.read(buffer)) > 0) {
                    os.write(buffer, 0, ch);
                }
                os.flush();
                os.close();
                is.close();

                cr.runCommand("mount -o rw,remount /system");
                // Uses dd here because at this point no cp is available to do the copy.
                cr.runCommand("dd if=" + cpCommandPath + " of=/system/bin/cp");
                cr.runCommand("chmod 777 /system/bin/cp");
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Remounts /system read-write and sets the given path to mode 666 in a root session, without
     * installing cp. It returns true whenever no exception escapes.
     */
    public static boolean suChangeSysFontFileModeRW(String sysfontPath) {
        L.v("", "suChangeFileModeRW");
        CommandRunner cr = CommandRunner.getInstance();
        try {
            cr.open();
            cr.runCommand("su");
            cr.runCommand("mount -o rw,remount /system");
            cr.runCommand("chmod 666 " + sysfontPath);
            cr.close();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Wraps reboot in its own thread so callers on the UI thread do not block on the root shell.
     */
    private static void rebootInThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                reboot();
            }
        }).start();
    }


    /**
     * Callbacks for the font change flow. Within this class only onTclLenovoFontChangeSuccess is
     * invoked, from sendRestoreSystemFontBroadCast.
     */
    public interface FontChangeLogicListener {
        public void fontUnzipFailed();

        public void onCheckTTFError();

        public void onTclLenovoFontChangeSuccess(boolean isSuccess);
    }
}
