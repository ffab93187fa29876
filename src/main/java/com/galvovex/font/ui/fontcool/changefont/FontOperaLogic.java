/*
 * Runs the font item's click actions: download, queue, pause, resume, and switching to a
 * downloaded font for the system or only for this app. onClicked is the single entry point; it
 * requests storage write permission, then picks an action from the font's installState, and the
 * private helpers check storage, network and local files before calling FontDownloadManager or
 * FontChangeLogic. All methods are static and share no fields; state lives on the Font object,
 * whose installState and downloadSize are changed here. Every path that changes the font's state
 * or the download queue calls FontOperaCallback.needUpdateView when a listener is given, so the
 * caller can redraw.
 */
package com.galvovex.font.ui.fontcool.changefont;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.TypefaceUtils;
import com.galvovex.font.ui.fontcool.FontCoolConstants;
import com.galvovex.font.ui.fontcool.ReceiverPerference;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.db.DbOpera;
import com.galvovex.font.ui.fontcool.download.FontDownloadManager;
import com.galvovex.font.ui.fontcool.norootmode.HuaweiMode;
import com.galvovex.font.ui.fontcool.norootmode.SamsungMode;
import com.galvovex.font.ui.fontcool.utils.ClickUtils;
import com.galvovex.font.ui.fontcool.utils.NetworkUtil;
import com.galvovex.font.ui.fontcool.utils.PhoneUtil;
import com.galvovex.font.ui.fontcool.utils.StorageUtil;
import com.galvovex.font.ui.fontcool.utils.StringUtil;
import com.galvovex.font.ui.fontcool.view.CustomProgressDialog;
import com.galvovex.font.ui.web.WebViewActivity;

import j2w.team.common.log.L;
import j2w.team.common.utils.permission.PermissionUtil;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.File;

/**字体下载，更换等操作逻辑类
 */
public class FontOperaLogic {
    /**
     * Log tag, used only when writing the new installState after a download starts.
     */
    private static final String TAG = "FontOperate";

    /**
     * Handles one tap on a font; context is used for resources and dialogs, and listener may be
     * null. A null font is ignored.
     */
    public static void onClicked(final Context context, final Font font, final FontOperaCallback listener) {
        if (font == null) {
            return;
        }
        // Drops taps that come too close together so one gesture cannot start two downloads or two
        // dialogs.
        if (ClickUtils.isFastDoubleClick()) {
            J2WToast.show("点击太快啦，请稍后再试~");
            return;
        }
        // The permission request is tied to whichever activity is currently in front, and the
        // listener runs after the request finishes.
        PermissionUtil.getInstance()
                .setActivity(J2WHelper.getScreenHelper().currentActivity())
                .setShowCustomDialog(true)
                .addWantPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setListener(new PermissionUtil.PermissionListener() {
                    @Override
                    public void onPermissionCallback(int requestCode, boolean hasPermission) {
                        // When permission is denied nothing else happens; no state changes and no
                        // callback.
                        if (hasPermission) {
                            // A tap on a font that is already queued takes it back out of the
                            // queue, so a second tap cancels the wait instead of starting a
                            // download.
                            if (FontDownloadManager.getInstance().isWaitingDownload(font.id)) {
                                FontDownloadManager.getInstance().removeWaitDownloadFont(font.id);
                                if (listener != null) {
                                    listener.needUpdateView();
                                }
                            } else {           // 未在等待下载中
                                // The action comes from installState as the code treats it: 1
                                // downloads from scratch, 2 and 3 switch the font, 4 pauses the
                                // running download, 5 resumes it. Any other value does nothing.
                                switch (font.installState) {
                                    case 1:
                                        // 重新下载之前删除来源文件
                                        if (font.getFontZipTempFile().exists()) {
                                            font.getFontZipTempFile().delete();
                                        }
                                        // The finished zip is removed too, so the new download
                                        // cannot be mixed with an old or partly written copy.
                                        if (font.getFontZipFile().exists()) {
                                            font.getFontZipFile().delete();
                                        }
                                        operaDownloadStart(context, font, listener);
                                        break;
                                    case 2:
                                    case 3:
                                        // A font whose isAppUsing flag is 1 only shows a toast
                                        // rather than the change dialog.
                                        if (font.isAppUsing == 1) {
                                            J2WToast.show(context.getResources().getString(R.string.tip_now_font_using));
                                        } else {
                                            operaChangeFont(context, font, listener);
                                        }
                                        break;
                                    case 4:
                                        // The state is set to 5 and the view is refreshed before
                                        // the pause call, so the item shows the resume state even
                                        // if pausing takes time.
                                        font.installState = 5;
                                        if (listener != null) {
                                            listener.needUpdateView();
                                        }
                                        FontDownloadManager.getInstance().pauseDownloadFont(font, true);
                                        break;
                                    case 5:
                                        // Resuming uses the same path as a first download, with
                                        // the same storage, network and queue checks, but the
                                        // files are not deleted first.
                                        operaDownloadStart(context, font, listener);
                                        break;
                                }
                            }
                        }
                    }
                })
                .startRequest();
    }

    // 开始下载字体
    private static void operaDownloadStart(Context mContext, final Font mFont, final FontOperaCallback listener) {
        // 判断sdcard
        if (!StorageUtil.isExternalStorageAvailiable(mContext, false)) {
            // If external storage is not available, nothing further happens here; any message
            // comes from StorageUtil.
            return;
        }
        // With no network at all, a toast is shown and nothing is queued or started.
        if (!NetworkUtil.isNetworkAvailable(J2WHelper.getInstance())) {
            J2WToast.show(mContext.getResources().getString(R.string.net_alert));
            return;
        }
        // On mobile data the download waits for the user to answer a dialog; on any other
        // connection it starts at once.
        if (NetworkUtil.isMobileEnabled(J2WHelper.getInstance())) {
            SimpleDialogFragment.createBuilder()
                    .setTitle(R.string.tip_title)
                    .setMessage(R.string.alert_download_3g)
                    .setPositiveButtonText(R.string.alert_download_3g_cancel)
                    .setNegativeButtonText(R.string.alert_download_3g_conform)
                    .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {

                        @Override
                        public void onPositiveButtonClick(int buttonId) {

                        }

                        // Only this button starts the download; the positive and neutral handlers
                        // are empty, so choosing them leaves the font untouched.
                        @Override
                        public void onNegativeButtonClick(int buttonId) {
                            startDownloadFont(mContext, mFont, listener);
                        }

                        @Override
                        public void onNeutralButtonClick(int buttonId) {

                        }
                    })
                    .setRequestCode(0)
                    .showAllowingStateLoss();
        } else {
            startDownloadFont(mContext, mFont, listener);
        }
    }

    // 判断是否可以立即下载，否则加入等待队列
    public static void startDownloadFont(Context context, Font mFont, final FontOperaCallback listener) {
        // Starts the download if the manager allows another one now; otherwise puts the font in
        // the wait queue. Being public, it can also be called without the permission, storage and
        // network checks done in onClicked.
        if (!FontDownloadManager.getInstance().checkIfCanStartNewDownload()) {
            J2WToast.show(context.getResources().getString(R.string.tip_waiting_download));
            // A queued font keeps its installState; only the listener is told, so the view can
            // show it as waiting.
            FontDownloadManager.getInstance().addWaitDownloadFont(mFont);
            if (listener != null) {
                listener.needUpdateView();
            }
        } else {
            FontDownloadManager.getInstance().startDownloadFont(mFont, true);
            // installState becomes 4 only after the manager has been asked to start, and the
            // listener is not called on this path.
            mFont.installState = 4;
            L.e(TAG, "" + mFont.installState);
            J2WToast.show(context.getResources().getString(R.string.tip_download_ing));
        }
    }

    // 开始更换字体
    private static void operaChangeFont(final Context context, final Font mFont, final FontOperaCallback listener) {
        // 判断sdcard
        if (!StorageUtil.isExternalStorageAvailiable(context, false)) {
            return;
        }
        // Two file layouts are checked: in this one only the unpacked .ttf must exist; in the
        // other the .apk and the .ttf must both exist.
        if (StringUtil.getIsZip()) {
            // The font name is the path up to ".zip": a path "abc.zip" gives "abc" and the file
            // FONT_FILE_PATH_INSDACRD + "/abc.ttf". The path must contain ".zip", because indexOf
            // returns -1 otherwise and substring(0, -1) throws StringIndexOutOfBoundsException.
            String fontName = mFont.path.substring(0, mFont.path.indexOf(".zip"));
            File mFontLocalTTF = new File(FontCoolConstants.FONT_FILE_PATH_INSDACRD + "/" + fontName + ".ttf");
            if (mFontLocalTTF.exists()) { // 判断文件是否存在
                startChangeFont(context, mFont, listener);
            } else {
                SimpleDialogFragment.createBuilder()
                        .setTitle(R.string.tip_title)
                        .setMessage(R.string.alert_font_zip_gone)
                        .setPositiveButtonText(R.string.str_ok)
                        .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {

                            @Override
                            public void onNegativeButtonClick(int buttonId) {
                            }

                            @Override
                            public void onNeutralButtonClick(int buttonId) {
                            }

                            @Override
                            public void onPositiveButtonClick(int buttonId) {
                                // Confirming that the file is gone resets the font to state 1 with
                                // no downloaded bytes and tells the controller, so the next tap
                                // starts a fresh download.
                                mFont.installState = 1;
                                mFont.downloadSize = 0;
                                FontCoolController.getInstance().fontZipNotFound(mFont.id);
                                if (listener != null) {
                                    listener.needUpdateView();
                                }
                            }
                        })
                        .setRequestCode(0)
                        .showAllowingStateLoss();
            }
        } else {
            String fontName = mFont.path.substring(0, mFont.path.indexOf(".zip"));
            // For "abc.zip" this builds FONT_FILE_PATH_INSDACRD + "/abc.apk" next to the matching
            // "/abc.ttf".
            String apkFontName = FontCoolConstants.FONT_FILE_PATH_INSDACRD + "/" + fontName + ".apk";
            String ttfFontName = FontCoolConstants.FONT_FILE_PATH_INSDACRD + "/" + fontName + ".ttf";

            File file = new File(apkFontName);
            File file1 = new File(ttfFontName);
            // A change goes ahead only if both files are present; if either is missing, the same
            // reset dialog as the other layout is shown.
            if (file.exists() && file1.exists()) {
                startChangeFont(context, mFont, listener);
            } else {
                SimpleDialogFragment.createBuilder()
                        .setTitle(R.string.tip_title)
                        .setMessage(R.string.alert_font_zip_gone)
                        .setPositiveButtonText(R.string.str_ok)
                        .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {

                            @Override
                            public void onNegativeButtonClick(int buttonId) {
                            }

                            @Override
                            public void onNeutralButtonClick(int buttonId) {
                            }

                            @Override
                            public void onPositiveButtonClick(int buttonId) {
                                mFont.installState = 1;
                                mFont.downloadSize = 0;
                                FontCoolController.getInstance().fontZipNotFound(mFont.id);
                                if (listener != null) {
                                    listener.needUpdateView();
                                }
                            }
                        })
                        .setRequestCode(0)
                        .showAllowingStateLoss();
            }
        }

    }

    // 恢复默认
    private static void operaResetdefault(Context context, final Font mFont, final FontOperaCallback listener) {
        // Asks FontChangeLogic to restore the system font. If the TTF check fails or unzipping
        // fails, the font goes back to state 1 and the listener is called; a success report from
        // the TCL/Lenovo path is ignored.
        FontChangeLogic.resetSystemFont(context, new FontChangeLogic.FontChangeLogicListener() {

            @Override
            public void onCheckTTFError() {
                mFont.installState = 1;
                if (listener != null) {
                    listener.needUpdateView();
                }
            }

            @Override
            public void fontUnzipFailed() {
                mFont.installState = 1;
                if (listener != null) {
                    listener.needUpdateView();
                }
            }

            @Override
            public void onTclLenovoFontChangeSuccess(boolean succ) {

            }
        });
    }

    /*************************************
     * 点击更换操作
     ***********************************/

    private static void startChangeFont(final Context mContext, final Font mFont, final FontOperaCallback listener) {
        // Offers three choices: the positive button changes the system font through changeFont,
        // the neutral button sets the font only inside this app, and the negative button does
        // nothing.
        SimpleDialogFragment.createBuilder()
                .setTitle(R.string.tip_title)
                .setMessage(R.string.tip_change_font)
                .setPositiveButtonText(R.string.btn_change_system)
                .setNegativeButtonText(R.string.str_cancel)
                .setNeutralButtonText(R.string.btn_change_app)
                .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {

                    @Override
                    public void onPositiveButtonClick(int buttonId) {
                        changeFont(mContext, mFont, listener);
                    }

                    @Override
                    public void onNegativeButtonClick(int buttonId) {
                    }

                    @Override
                    public void onNeutralButtonClick(int buttonId) {
                        // The app-only typeface is read from the unpacked .ttf in the font folder,
                        // with the name taken from the path as in the file checks; any exception
                        // is printed and no callback runs.
                        String fontName = mFont.path.substring(0, mFont.path.indexOf(".zip"));
                        String ttfFontName = FontCoolConstants.FONT_FILE_PATH_INSDACRD + "/" + fontName + ".ttf";

                        try {
                            TypefaceUtils.getInstance().setAppTypeface(mFont.id, ttfFontName);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setRequestCode(0)
                .showAllowingStateLoss();
    }

    /**
     * 更换字体操作
     */
    public static void changeFont(final Context mContext, final Font mFont, final FontOperaCallback listener) {

        // The route is chosen from the manufacturer and model, both lowercased before the checks,
        // and from the SDK level. The SDK level string must be a number or parseInt throws
        // NumberFormatException.
        String phoneManufacturer = PhoneUtil.getPhoneManufacturer().toLowerCase();
        int sdkLevel = Integer.parseInt(PhoneUtil.getSystemSDKLevel());
        String phoneModel = PhoneUtil.getPhoneType().toLowerCase();
        String mFontName = mFont.path.substring(0, mFont.path.indexOf(".zip"));

        if ("huawei".equals(phoneManufacturer)) {
            // Huawei devices below SDK 19 take HuaweiMode.lowVersion without a progress dialog;
            // newer ones go through the theme change in FontChangeLogic.
            if (sdkLevel < 19){
                HuaweiMode.lowVersion(mContext,mFont);
            } else {
                // The progress dialog is shared through getInstance(mContext) and is closed in the
                // callback, after the parent's getFileOperaFinished has run.
                CustomProgressDialog.getInstance(mContext).showProgressDialog(mContext.getString(R.string.tip_change_theme), false, true, null, null, null);
                FontChangeLogic.getHuaweiThemeChanged(mContext, mFont, new FontLogicInterface() {
                    @Override
                    public void getFileOperaFinished(boolean isFinished) {
                        super.getFileOperaFinished(isFinished);
                        CustomProgressDialog.getInstance(mContext).dismiss();
                    }
                });
            }
        } else if ("三星手机支持非root手机型号".equals(phoneModel)) {
            SamsungMode.changeFont(mContext, mFont);
            // After the change, an install flag keyed by "com.monotype.android.font." plus the
            // font name is stored, for example "com.monotype.android.font.abc" for "abc.zip".
            ReceiverPerference.getInstance().setInstall("com.monotype.android.font." + mFontName, true);
        } else if ("vivo暂时不支持".equals(phoneManufacturer)) { // vivo暂时不支持
            CustomProgressDialog.getInstance(mContext).showProgressDialog(mContext.getString(R.string.tip_change_theme),false,true,null,null, null);
            try {
                FontChangeLogic.getVivoThemeChanged(mContext, mFont, mFontName,new FontLogicInterface() {
                    @Override
                    public void getFileOperaFinished(boolean isFinished) {
                        super.getFileOperaFinished(isFinished);
                        CustomProgressDialog.getInstance(mContext).dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("htc".equals(phoneManufacturer)) {
            // HTC devices reuse the SamsungMode change with the extra true argument; no install
            // flag is stored on this route.
            SamsungMode.changeFont(mContext, mFont, true);
        } else {
            // On every other device a system change needs root; without it the user is only
            // offered a page to get a root tool, and nothing about the font changes.
            if (!FontChangeLogic.isRoot()) {
                SimpleDialogFragment.createBuilder()
                        .setTitle(R.string.tip_title)
                        .setMessage(R.string.tip_change_font_root)
                        .setPositiveButtonText(R.string.root_download)
                        .setNegativeButtonText(R.string.str_cancel)
                        .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {

                            @Override
                            public void onPositiveButtonClick(int buttonId) {
                                // The web page receives its title and address through the bundle
                                // keys that WebViewActivity reads.
                                Bundle bundle = new Bundle();
                                bundle.putString("bundle_title_key","下载root工具");
                                bundle.putString("bundle_url_key","http://openbox.mobilem.360.cn/qing/app?sid=2304476&fm=");
                                J2WHelper.intentTo(WebViewActivity.class, bundle);
                            }

                            @Override
                            public void onNegativeButtonClick(int buttonId) {
                            }

                            @Override
                            public void onNeutralButtonClick(int buttonId) {

                            }
                        })
                        .setRequestCode(0)
                        .showAllowingStateLoss();
            } else {
                String mFontName2 = mFont.path.substring(0, mFont.path.indexOf(".zip"));
                // The current font counts as the system font when the stored font id, turned into
                // a string, equals "0".
                boolean isSystemFont = ("" + DbOpera.getInstance().getNowUsingFontId()).equals("0");

                // Both error callbacks send the font back to state 1 so it can be downloaded
                // again; the TCL/Lenovo success callback is left empty here.
                FontChangeLogic.changeSystemFont(mContext, mFontName2, mFont.fontSet, mFont.id, isSystemFont, new FontChangeLogic.FontChangeLogicListener() {
                    @Override
                    public void onCheckTTFError() {
                        mFont.installState = 1;
                        if (listener != null) {
                            listener.needUpdateView();
                        }
                    }

                    @Override
                    public void fontUnzipFailed() {
                        mFont.installState = 1;
                        if (listener != null) {
                            listener.needUpdateView();
                        }
                    }

                    @Override
                    public void onTclLenovoFontChangeSuccess(boolean succ) {

                    }
                });
            }
        }
    }

    /**
     * 操作回调
     */
    public interface FontOperaCallback {
        // 状态被更改需要刷新view
        public void needUpdateView();
    }

}
