/*
 * Shows a font's download or install state on one button and turns clicks on it into downloading,
 * queueing, pausing, resuming, restoring the default font or applying the font. show stores the
 * Font and draws its label, and executeClick must come after it; otherwise both it and updateView
 * return at once on the null font. Most actions change mFont.installState and then call
 * updateView, which reads that field plus the download manager's queue and progress. Applying a
 * font finds the TTF named after the zip, asks whether it goes to the system or only the app, and
 * then picks a device-specific or root-based route.
 */
package com.galvovex.font.ui.fontcool.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.event.HomeEvent;
import com.galvovex.font.ui.common.utils.TypefaceUtils;
import com.galvovex.font.ui.common.utils.UmengUtils;
import com.galvovex.font.ui.fontcool.FontCoolConstants;
import com.galvovex.font.ui.fontcool.ReceiverPerference;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.changefont.FontChangeLogic;
import com.galvovex.font.ui.fontcool.changefont.FontCoolController;
import com.galvovex.font.ui.fontcool.changefont.FontLogicInterface;
import com.galvovex.font.ui.fontcool.db.DbOpera;
import com.galvovex.font.ui.fontcool.download.FontDownloadManager;
import com.galvovex.font.ui.fontcool.norootmode.HuaweiMode;
import com.galvovex.font.ui.fontcool.norootmode.SamsungMode;
import com.galvovex.font.ui.fontcool.utils.ClickUtils;
import com.galvovex.font.ui.fontcool.utils.NetworkUtil;
import com.galvovex.font.ui.fontcool.utils.PhoneUtil;
import com.galvovex.font.ui.fontcool.utils.StorageUtil;
import com.galvovex.font.ui.fontcool.utils.StringUtil;
import com.galvovex.font.ui.web.WebViewActivity;

import j2w.team.common.log.L;
import j2w.team.common.utils.permission.PermissionUtil;
import j2w.team.common.widget.typefaceview.TypefaceTextView;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.File;

public class FontOperateView extends LinearLayout {

    private static final String TAG = "FontOperateView";

    /**
     * Set once in init; used for resources, storage checks, dialogs and as the fallback context in
     * changeFont.
     */
    public Context mContext;
    private View mMainView;
    /**
     * Null until show is called; updateView and executeClick return early while it is null.
     */
    private Font mFont;
    private TypefaceTextView mTextLabel;
    private ImageView mImageLabel;
    private ProgressBar mProgressBar;
    /**
     * Only assigned in the downloading branch of updateView; other code calls
     * FontDownloadManager.getInstance() directly.
     */
    private FontDownloadManager mFontDownloadManager;
    /**
     * Passed to the two theme-change calls in changeFont, which show a progress dialog first that
     * this callback closes.
     */
    private FontLogicInterface changeThemeListener = new FontLogicInterface() {
        @Override
        public void getFileOperaFinished(boolean isFinish) {
            super.getFileOperaFinished(isFinish);
            // The progress dialog shown before a Huawei or vivo theme change closes when the file
            // operation ends, whether it worked or not.
            CustomProgressDialog.getInstance(mContext).dismiss();
        }
    };
    /**
     * Used by the default-font reset and the root system change; a failed TTF check or unzip puts
     * the font back to state 1, so the button offers a download again.
     */
    private FontChangeLogic.FontChangeLogicListener mFontChangeListener = new FontChangeLogic.FontChangeLogicListener() {
        @Override
        public void onCheckTTFError() {
            mFont.installState = 1;
            updateView();
        }

        @Override
        public void fontUnzipFailed() {
            mFont.installState = 1;
            updateView();
        }

        @Override
        public void onTclLenovoFontChangeSuccess(boolean isSucFontChange) {

        }
    };

    public FontOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FontOperateView(Context context) {
        super(context);
        init(context);
    }

    public View getMainView() {
        return mMainView;
    }

    /**
     * Inflates the button layout with a null root, so its root's layout params are not applied
     * until addView attaches it as this view's child.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup operaView = (ViewGroup) inflater.inflate(R.layout.btn_detail_fontopera_main, null);
        // The inner view, not this LinearLayout, gets the click listener in show.
        mMainView = operaView.findViewById(R.id.layout_fontopera_main);

        mProgressBar = (ProgressBar) operaView.findViewById(R.id.pb_detail);
        mTextLabel = (TypefaceTextView) operaView.findViewById(R.id.downLoadBtn);
        this.addView(operaView);
    }

    public void show(final Font font, OnClickListener onClickListener) {
        mFont = font;
        updateView();
        mMainView.setOnClickListener(onClickListener);
    }


    /**
     * Picks one label from the waiting queue, installState, the font id and isAppUsing; the
     * progress bar is only touched for states 2, 3 and 4.
     */
    private void updateView() {
        if (mFont == null) return;
        // Reset on every call, so any color set elsewhere is overwritten on redraw.
        mTextLabel.setTextColor(getResources().getColor(R.color.color_accent));
        // A queued font shows the waiting label whatever its installState; for example, a font in
        // state 1 that sits in the queue reads as waiting, not download.
        if (FontDownloadManager.getInstance().isWaitingDownload(mFont.id)) {
            mTextLabel.setText(R.string.opera_waiting);
            return;
        }
        switch (mFont.installState) {
            case 1:// 下载
                mTextLabel.setText(R.string.opera_download_main);
                break;
            case 2://使用
                mProgressBar.setProgress(100);
                // The id is compared as text; id 0 is the entry that executeClick restores with
                // resetSystemFont, so it gets the restore label instead of use.
                if (!("" + mFont.id).equals("0")) {
                    mTextLabel.setText(R.string.opera_use_main);
                } else {
                    mTextLabel.setText(R.string.opera_restore);
                }
                // Overrides whichever label was just set, so a font the app already uses reads as
                // using.
                if (mFont.isAppUsing == 1)
                    mTextLabel.setText(R.string.opera_using_main);
                break;
            case 3://使用
                mProgressBar.setProgress(100);
                // With id 0 the label is left as it was before this call.
                if (!("" + mFont.id).equals("0")) {
                    mTextLabel.setText(R.string.opera_using_system);
                }
                break;
            case 4://下载中
                mFontDownloadManager = FontDownloadManager.getInstance();
                int pro = mFontDownloadManager.getFontDownloadProgress(mFont.id);
                L.e("pro =" + pro + "" + "  old=" + mProgressBar.getProgress() + " fontid=" + mFont.id);
                // The bar only moves forward: if it shows 40 and the manager reports 30, it stays
                // at 40 and the label reads 40%.
                if (pro > mProgressBar.getProgress())
                    mProgressBar.setProgress(pro);
                mTextLabel.setText(mProgressBar.getProgress() + "%");

                break;
            case 5:
                mTextLabel.setText(R.string.opera_continue_main);
                break;
            // States outside 1 to 5 change the label only when the app uses the font.
            default:
                if (mFont.isAppUsing == 1)
                    mTextLabel.setText(R.string.opera_using_main);
                break;
        }
    }

    /**
     * Ignores clicks before show or within the double-click window, then runs the action for the
     * current state only after storage write permission is granted; a denial does nothing.
     */
    public void executeClick() {
        if (mFont == null) return;

        if (ClickUtils.isFastDoubleClick()) {
            J2WToast.show("点击太快啦，请稍后再试~");
            return;
        }

        PermissionUtil.getInstance()
                .setActivity(J2WHelper.getScreenHelper().currentActivity())
                .setShowCustomDialog(true)
                .addWantPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                .setListener(new PermissionUtil.PermissionListener() {
                    @Override
                    public void onPermissionCallback(int requestCode, boolean hasPermission) {
                        if (hasPermission) {
                            // A second click on a queued font takes it out of the queue instead of
                            // acting on its state.
                            if (FontDownloadManager.getInstance().isWaitingDownload(mFont.id)) {
                                FontDownloadManager.getInstance().removeWaitDownloadFont(mFont.id);
                                updateView();
                                return;
                            }
                            switch (mFont.installState) {
                                case 1:// 下载

                                    mProgressBar.setProgress(0);
                                    L.e("" + mFont.downloadSize);
                                    UmengUtils.uploadEvent(UmengUtils.FontDetail_Download[0], UmengUtils.FontDetail_Download[1], UmengUtils.FontDetail_Download[2]);
                                    // Any partial or finished zip is deleted first, so the new
                                    // download starts from zero.
                                    if (mFont.getFontZipTempFile().exists()) {
                                        mFont.getFontZipTempFile().delete();
                                    }
                                    if (mFont.getFontZipFile().exists()) {
                                        mFont.getFontZipFile().delete();
                                    }
                                    operaDownloadStart();
                                    break;
                                case 2://使用
                                case 3://使用

                                    // Checked first, so a font already in use never reaches the
                                    // restore or change paths.
                                    if (mFont.isAppUsing == 1) {
                                        J2WToast.show(getResources().getString(R.string.tip_now_font_using));
                                    } else if (mFont.installState == 2 && ("" + mFont.id).equals("0")) {
                                        operaResetdefault();
                                    } else {
                                        operaChangeFont();
                                    }
                                    break;
                                case 4://暂停
                                    // The state is set before pausing so the redraw below shows
                                    // the continue label.
                                    mFont.installState = 5;
                                    FontDownloadManager.getInstance().pauseDownloadFont(mFont, true);
                                    L.i("installState>>>> = before updateView " + mFont.fontSet);
                                    updateView();
                                    L.i("installState>>>> = after updateView " + mFont.fontSet);
                                    break;
                                case 5:
                                    // Resuming goes through the same storage and network checks as
                                    // a fresh start.
                                    operaDownloadStart();
                                    break;
                            }
                        }

                    }
                }).startRequest();

    }

    /**
     * Storage is checked before the network; when storage is not available the method returns
     * without a toast of its own.
     */
    private void operaDownloadStart() {
        if (StorageUtil.isExternalStorageAvailiable(mContext, false)) {
            if (NetworkUtil.isNetworkAvailable(J2WHelper.getInstance()) == false) {
                J2WToast.show(mContext.getResources().getString(R.string.net_alert));
                return;
            }
            startDownloadFont();
        }
    }

    /**
     * When the manager cannot take another download, the font is queued and the redraw shows the
     * waiting label; it starts later from the queue, not from here.
     */
    public void startDownloadFont() {
        if (!FontDownloadManager.getInstance().checkIfCanStartNewDownload()) {
            J2WToast.show(mContext.getResources().getString(R.string.tip_waiting_download));
            FontDownloadManager.getInstance().addWaitDownloadFont(mFont);
            updateView();
            return;
        }
        FontDownloadManager.getInstance().startDownloadFont(mFont, true);
        // Set after the download starts; no redraw happens here, so the label changes on the next
        // updateView call.
        mFont.installState = 4;
        L.e(TAG, mFont.installState + "");
        J2WToast.show(mContext.getResources().getString(R.string.tip_download_ing));
    }

    /**
     * 执行更换操作
     */
    private void operaChangeFont() {
        // Returns without a message when storage is not available.
        if (!StorageUtil.isExternalStorageAvailiable(mContext, false)) {
            return;
        }
        // Both branches look for the same unpacked TTF file and differ only in how that check is
        // made.
        if (StringUtil.getIsZip()) {
            String tempPath = mFont.path;
            // The path must contain .zip, or indexOf gives -1 and substring throws; for path
            // abc.zip the name is abc and the file checked is FONT_FILE_PATH_INSDACRD/abc.ttf.
            int index = tempPath.indexOf(".zip");
            String tempName = tempPath.substring(0, index);
            String tempPathttf = FontCoolConstants.FONT_FILE_PATH_INSDACRD + "/" + tempName + ".ttf";
            File tempFileTTF = new File(tempPathttf);
            if (!tempFileTTF.exists()) {
                // The list refresh event is posted before the dialog, so it goes out whatever the
                // user does with it.
                J2WHelper.eventPost(new HomeEvent.OnRefreshFontList(mFont.id));

                SimpleDialogFragment
                        .createBuilder()
                        .setTitle(R.string.tip_title)
                        .setMessage(R.string.alert_font_zip_gone)
                        .setPositiveButtonText(R.string.str_ok)
                        .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                            @Override
                            public void onPositiveButtonClick(int requestCode) {
                                // Confirming puts the font back to a not-downloaded state with
                                // zero size and progress, tells the controller the zip is gone and
                                // redraws as download.
                                mFont.installState = 1;
                                mFont.downloadSize = 0;
                                mProgressBar.setProgress(0);
                                FontCoolController.getInstance().fontZipNotFound(mFont.id);
                                updateView();
                            }

                            @Override
                            public void onNegativeButtonClick(int requestCode) {

                            }

                            @Override
                            public void onNeutralButtonClick(int requestCode) {

                            }
                        })
                        .setRequestCode(0)
                        .showAllowingStateLoss();
            } else {
                startChangeFont();

            }

        } else {
            String tempPath = mFont.path;
            int index = tempPath.indexOf(".zip");
            String tempName = tempPath.substring(0, index);
            String tempPathttf = FontCoolConstants.FONT_FILE_PATH_INSDACRD + "/" + tempName + ".ttf";
            File tempFileTTF = new File(tempPathttf);
            boolean isUseTTFFile = false;
            L.e("mFont.font_type  =========" + mFont.font_type);
            if ("2".equals(mFont.font_type)) {
                isUseTTFFile = tempFileTTF.exists();
            } else {
                isUseTTFFile = tempFileTTF.exists();
            }
            // Only the existence of the TTF decides between the missing-file dialog and the change
            // prompt.
            if (!isUseTTFFile) {
                /*
                 * 文件不存在，即zip被删掉，修改当前文件状态
                 */
                J2WHelper.eventPost(new HomeEvent.OnRefreshFontList(mFont.id));

                SimpleDialogFragment
                        .createBuilder()
                        .setTitle(R.string.tip_title)
                        .setMessage(R.string.alert_font_zip_gone)
                        .setPositiveButtonText(R.string.str_ok)
                        .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                            @Override
                            public void onPositiveButtonClick(int requestCode) {
                                mFont.installState = 1;
                                mFont.downloadSize = 0;
                                mProgressBar.setProgress(0);
                                FontCoolController.getInstance().fontZipNotFound(mFont.id);
                                updateView();
                            }

                            @Override
                            public void onNegativeButtonClick(int requestCode) {

                            }

                            @Override
                            public void onNeutralButtonClick(int requestCode) {

                            }
                        })
                        .setRequestCode(0)
                        .showAllowingStateLoss();
            } else {
                startChangeFont();
            }
        }
    }

    /**
     * 执行还原默认字体操作
     */
    private void operaResetdefault() {
        FontChangeLogic.resetSystemFont(mContext, mFontChangeListener);
    }

    /**
     * Asks where to apply the font: the positive button changes the system font, the neutral
     * button sets only the app typeface, and cancel does nothing.
     */
    private void startChangeFont() {

        SimpleDialogFragment
                .createBuilder()
                .setTitle(R.string.tip_title)
                .setMessage(R.string.tip_change_font)
                .setPositiveButtonText(R.string.btn_change_system)
                .setNegativeButtonText(R.string.str_cancel)
                .setNeutralButtonText(R.string.btn_change_app)
                .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(int requestCode) {
                        // A null context makes changeFont fall back to mContext.
                        changeFont(null);
                    }

                    @Override
                    public void onNeutralButtonClick(int requestCode) {
                        // Rebuilds the same TTF path as operaChangeFont; the path must still
                        // contain .zip.
                        String tempPath = mFont.path;
                        int index = tempPath.indexOf(".zip");
                        String tempName = tempPath.substring(0, index);
                        String tempPathttf = FontCoolConstants.FONT_FILE_PATH_INSDACRD + "/" + tempName + ".ttf";
                        // Failures are only printed; the user sees no message.
                        try {
                            TypefaceUtils.getInstance().setAppTypeface(mFont.id, tempPathttf);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNegativeButtonClick(int requestCode) {

                    }
                })
                .setRequestCode(0)
                .showAllowingStateLoss();
    }

    /**
     * Chooses how to apply the system font from the lowercased manufacturer, the SDK level and the
     * phone type; devices that match none of the fixed strings need root.
     */
    public void changeFont(Context context) {

        // Lowercased so the checks against lowercase literals below match whatever case the device
        // reports.
        String phoneManufacturer = PhoneUtil.getPhoneManufacturer().toLowerCase();
        // Throws NumberFormatException if the reported SDK level is not a plain integer.
        int sdkVersion = Integer.parseInt(PhoneUtil.getSystemSDKLevel());
        String phoneType = PhoneUtil.getPhoneType().toLowerCase();
        String tempPath = mFont.path;
        int index = tempPath.indexOf(".zip");
        String tempName = tempPath.substring(0, index);
        if ("huawei".equals(phoneManufacturer)) {
            if (sdkVersion < 19) {
                //4.4以下
                HuaweiMode.lowVersion(mContext, mFont);
            } else {
                //4.4及以上
                CustomProgressDialog.getInstance(mContext).showProgressDialog(mContext.getString(R.string.tip_change_theme), false, true, null, null, null);
                FontChangeLogic.getHuaweiThemeChanged(mContext, mFont, changeThemeListener);
            }
        } else if ("三星手机支持非root手机型号".equals(phoneType)) {
            SamsungMode.changeFont(mContext, mFont);
            // Records the font as installed under the key built from the fixed prefix plus the zip
            // base name, for example the prefix followed by abc for abc.zip.
            ReceiverPerference.getInstance().setInstall("com.monotype.android.font." + tempName, true);
        } else if ("vivo暂时不支持".equals(phoneManufacturer)) {
            // The same progress dialog as the branch above, closed by the same listener; an
            // exception from the change call is only printed and does not reach the listener.
            CustomProgressDialog.getInstance(mContext).showProgressDialog(mContext.getString(R.string.tip_change_theme), false, true, null, null, null);
            try {
                FontChangeLogic.getVivoThemeChanged(mContext, mFont, tempName, changeThemeListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("htc".equals(phoneManufacturer)) {
            SamsungMode.changeFont(mContext, mFont, true);
        } else {
            // Without root the font is not changed; the dialog's positive button only opens a web
            // page in WebViewActivity.
            if (!FontChangeLogic.isRoot()) {
                SimpleDialogFragment
                        .createBuilder()
                        .setTitle(R.string.tip_title)
                        .setMessage(R.string.tip_change_font_root)
                        .setPositiveButtonText(R.string.root_download)
                        .setNegativeButtonText(R.string.str_cancel)
                        .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                            @Override
                            public void onPositiveButtonClick(int requestCode) {
                                Bundle bundle = new Bundle();
                                bundle.putString("bundle_title_key", "下载root工具");
                                bundle.putString("bundle_url_key", "http://openbox.mobilem.360.cn/qing/app?sid=2304476&fm=");
                                J2WHelper.intentTo(WebViewActivity.class, bundle);
                            }

                            @Override
                            public void onNegativeButtonClick(int requestCode) {

                            }

                            @Override
                            public void onNeutralButtonClick(int requestCode) {

                            }
                        })
                        .setRequestCode(0)
                        .showAllowingStateLoss();
            } else {

                // A null id becomes the text null, so only a stored id of 0 sends true for the
                // last-but-one argument.
                String tempId = DbOpera.getInstance().getNowUsingFontId();
                // Lets startChangeFont pass null and still have a usable context.
                if (context == null) {
                    context = mContext;
                }
                FontChangeLogic.changeSystemFont(context, tempName, mFont.fontSet, mFont.id, ("" + tempId).equals("0"), mFontChangeListener);
            }
        }
    }
}
