/*
 * Settings screen. It shows the app version and the size of the image HTTP cache, and it routes
 * row clicks to sub-screens, to an update check through the presenter, to cache clearing, or to
 * restoring a default font. Clearing and restoring take two steps: onItemClick shows a dialog with
 * request code 300 or 302, and the dialog button callbacks act on that code. The cache size is
 * read on a background thread and written to the views on the UI thread. The new-version badge
 * follows the static mHasNewVersion, which is read on resume and on each HasNewVersion event.
 */
package com.galvovex.font.ui.settings;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.event.AppEvent;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.utils.ApplicationUtil;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.galvovex.font.ui.common.utils.TypefaceUtils;
import com.galvovex.font.ui.common.utils.UmengUtils;
import com.galvovex.font.ui.fontcool.changefont.FontChangeLogic;
import com.galvovex.font.ui.fontcool.db.DbOpera;
import com.galvovex.font.ui.fontcool.utils.PhoneUtil;
import com.galvovex.font.ui.fontcool.utils.StringUtil;
import com.galvovex.font.ui.settings.presenter.ISettingMainPresenter;
import com.galvovex.font.ui.settings.presenter.SettingMainPresenter;

import j2w.team.common.log.L;
import j2w.team.common.utils.permission.PermissionUtil;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.presenter.J2WHelper;
import j2w.team.mvp.presenter.Presenter;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

@Presenter(SettingMainPresenter.class)
public class SettingMainActivity extends J2WABActivity<ISettingMainPresenter> implements ISettingMainActivity {
    /**
     * These fields are package-private rather than private because the generated binder assigns
     * and clears them directly.
     */
    TextView tv_header;
    TextView tv_version;
    ProgressBar pb_clearingcache;
    TextView text_settings_cache;
    ImageView img_new_version;
    RelativeLayout layout_settings_about_version;

    /**
     * This flag is static and is only read in this class. Both onResume and the HasNewVersion
     * handler derive the badge visibility from it.
     */
    public static boolean mHasNewVersion;

    private String tempNum;

    /**
     * Stops clearCache from starting a second clear while one is running. It is set on the UI
     * thread and reset on the worker thread once the disk cache is wiped.
     */
    public boolean mIsClearingCahce;

    /**
     * These fields implement the five-second hold on the version row that reveals the build
     * channel.
     */
    private Handler mHandlerDebug;
    private Runnable mRunnableDebug;
    private boolean mIsTouchDownDebug;

    @Override
    public int layoutId() {
        return R.layout.activity_setting_main;
    }

    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_title;
    }

    @Override
    public boolean isOpenEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The header and version are filled in first. Then the asynchronous cache-size read starts
        // and the hold listener is installed.
        super.initData(savedInstanceState);

        tv_header.setText(R.string.setting_title);
        // A client version of 2.1.0 produces the label V2.1.0.
        tv_version.setText(String.valueOf("V" + ApplicationUtil.getAppClientVersion()));
        L.i("AppConfig.getInstance().userId=" + AppConfig.getInstance().userId);

        refreshCache();
        initColorfullBool();
    }

    private void refreshCache() {
        // The size is read off the UI thread, then posted back to it, because view changes must
        // happen on the UI thread. Any exception only prints its trace and leaves the spinner as
        // it was.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final long size = J2WHelper.getPicassoHelper().getHttpClient()
                            .getCache().getSize();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pb_clearingcache.setVisibility(View.GONE);
                            text_settings_cache.setVisibility(View.VISIBLE);

                            // Sizes under 1024 bytes display as "0". For example, 512 bytes shows
                            // 0, while larger sizes are formatted by StringUtil.sizeLongToString
                            // with false as its flag.
                            text_settings_cache
                                    .setText(size < 1 * 1024 ? "0" : StringUtil
                                            .sizeLongToString(size, false));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void refreshView() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is re-read on every resume, so a change made while another screen was in front
        // appears when the user returns.
        img_new_version.setVisibility(mHasNewVersion ? View.VISIBLE : View.GONE);
    }

    public void onItemClick(View view) {

        // Each case matches one of the ids the binder registered. Any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.layout_settings_feedback:
                intent2Activity(SettingFeedbackActivity.class);
                break;

            case R.id.layout_settings_about:
                intent2Activity(SettingAboutUsActivity.class);
                break;

            case R.id.layout_settings_restore:

                // Storage write permission is requested first. The restore dialog opens only when
                // it is granted; otherwise a toast explains the need and nothing else happens.
                PermissionUtil.getInstance().setActivity(J2WHelper.getScreenHelper().currentActivity())
                        .setShowCustomDialog(false).addWantPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .setListener(new PermissionUtil.PermissionListener() {
                            @Override
                            public void onPermissionCallback(int requestCode, boolean resultAllow) {

                                if (!resultAllow) {
                                    J2WToast.show("为了正常使用字体应用功能，请允许方正字酷使用存储权限。");
                                    return;
                                }
                                // Request code 302 links this three-button dialog to
                                // onPositiveButtonClicked (system font) and onNeutralButtonClicked
                                // (app font). The negative button only reaches super.
                                SimpleDialogFragment.createBuilder()
                                        .setTitle("温馨提示")
                                        .setMessage("请确认您要恢复的默认字体。")
                                        .setPositiveButtonText("系统字体")
                                        .setNeutralButtonText("应用字体")
                                        .setNegativeButtonText("取消")
                                        .setRequestCode(302)// 用作区分
                                        .showAllowingStateLoss();
                            }
                        }).startRequest();
                break;

            case R.id.layout_settings_clear_cache:
                // Request code 300 routes this dialog's positive button to clearCache.
                SimpleDialogFragment.createBuilder()
                        .setTitle("提示")
                        .setMessage("您确定要清除所有缓存吗？")
                        .setPositiveButtonText("清除")
                        .setNegativeButtonText("取消")
                        .setRequestCode(300)// 用作区分
                        .showAllowingStateLoss();
                break;

            case R.id.layout_settings_about_version:
                // An analytics event is recorded before the presenter performs the update check.
                UmengUtils.uploadEvent(UmengUtils.Setting_checkupdate[0],
                        UmengUtils.Setting_checkupdate[1], UmengUtils.Setting_checkupdate[2]);
                getPresenter().checkUpdate();
                break;

            case R.id.layout_settings_ula:
                intent2Activity(SettingAgreementActivity.class);
                break;

            case R.id.layout_settings_up:
                Bundle bundle = new Bundle();
                // This opens the same agreement screen as the ula row, but with isUP set to "1".
                // The ula row passes no bundle at all.
                bundle.putString("isUP", "1");
                intent2Activity(SettingAgreementActivity.class, bundle);
                break;

            case R.id.layout_title_back:
                activityFinish();
                break;
        }
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        super.onPositiveButtonClicked(requestCode);
        // Any request code other than 300 or 302 does nothing beyond super.
        if (requestCode == 300) {
            clearCache();
        } else if (requestCode == 302) {
            // The manufacturer string is lowercased before the comparisons below. The listed
            // values take the non-root path through noRootResetdefault, and everything else takes
            // the root path.
            String brand = PhoneUtil.getPhoneManufacturer().toLowerCase();
            int androidsdkInt = Integer.parseInt(PhoneUtil.getSystemSDKLevel());
            //华为非root方式恢复系统默认字体
            if ("huawei".equals(brand)) {
                noRootResetdefault();
            }
            //三星 （手机本身并非所有的都支持）非root方式恢复系统默认字体
            else if ("三星手机支持非root手机型号".equals(brand)) {
                noRootResetdefault();
            }
            //vivo非root方式恢复默认字体
            else if ("vivo".equals(brand)) {
                noRootResetdefault();
            }
            //HTC支持非root手机
            else if ("htc".equals(brand)) {
                noRootResetdefault();
            }
            //根据系统中是否存在备份字体文件来判断是否root恢复默认字体
            else {
                DbOpera dbOpera = DbOpera.getInstance();
                // On the root path, the reset runs only if the backup font file exists under
                // /system/fonts. Otherwise a toast reports that the default font is already in
                // use.
                File sysFont = new File("/system/fonts/systemfont-bp.ttf");
                if (sysFont.exists()) {
                    operaResetdefault();
                } else {
                    J2WToast.show("当前已是默认字体");
                }
            }
            return;

        }
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
        super.onNeutralButtonClicked(requestCode);
        // The neutral button resets only the app's own typeface. A null app typeface means there
        // is nothing to reset, so a toast says so. Otherwise setAppTypeface is called with two
        // empty strings, and any exception is only printed.
        if (requestCode == 302) {
            if (TypefaceUtils.getInstance().getAppTypeface() == null) {
                J2WToast.show("无需恢复，当前字体已跟随系统");
                return;
            }
            try {
                TypefaceUtils.getInstance().setAppTypeface("", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
        super.onNegativeButtonClicked(requestCode);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        J2WToast.show(J2WHelper.getInstance().getString(R.string.setting_cacheclearing));
        // A second confirmation while a clear is running returns here, so only one clear runs at a
        // time.
        if (mIsClearingCahce) {
            return;
        }
        // The spinner shows and the size text hides until the worker finishes. refreshCache later
        // swaps them back.
        pb_clearingcache.setVisibility(View.VISIBLE);
        text_settings_cache.setVisibility(View.GONE);
        mIsClearingCahce = true;
        J2WHelper.getThreadPoolHelper().getWorkExecutorService()
                .execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The clear waits one second on the pool's worker thread, so the pause
                            // does not block the UI.
                            Thread.sleep(1000);
                            J2WHelper.getPicassoHelper().clearDiskCache();
                            UmengUtils.uploadEvent(UmengUtils.Setting_clearCache_success[0],
                                    UmengUtils.Setting_clearCache_success[1], UmengUtils.Setting_clearCache_success[2]);
                            mIsClearingCahce = false;
                            J2WToast.show(J2WHelper.getInstance().getString(
                                    R.string.setting_cachecleared));
                            // The view updates return to the UI thread. refreshCache then re-reads
                            // the size, and the now-emptied cache displays as 0 when it holds
                            // under 1024 bytes.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pb_clearingcache.setVisibility(View.GONE);
                                    refreshCache();
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                            // When clearing throws, a failure analytics event is sent instead of
                            // the success one, and the views are not updated.
                            UmengUtils.uploadEvent(UmengUtils.Setting_clearCache_failed[0],
                                    UmengUtils.Setting_clearCache_failed[1], UmengUtils.Setting_clearCache_failed[2]);

                        }
                    }
                });
    }

    @Subscribe
    public void onEvent(AppEvent.HasNewVersion hasNewVersion) {
        L.e("有新版本...");
        img_new_version.setVisibility(mHasNewVersion == true ? View.VISIBLE : View.GONE);
    }

    /**
     * 在非root手机上还原默认字体：按手机厂商跳转到系统的字体或设置界面
     */

    private void noRootResetdefault() {
        // Shows a confirm dialog with its own click listener and request code 0, separate from
        // codes 300 and 302. On OK, the lowercased manufacturer selects a font, theme or settings
        // screen. For one manufacturer the SDK level also decides: below 19 opens the font manager
        // component, and anything else opens the theme manager. A manufacturer that matches no
        // branch gets no screen.
        SimpleDialogFragment.createBuilder()
                .setTitle("提示")
                .setMessage(R.string.reset_tip)
                .setPositiveButtonText(R.string.str_ok)
                .setNegativeButtonText(R.string.str_cancel)
                .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(int requestCode) {
                        //获取手机厂商与版本
                        String brand = PhoneUtil.getPhoneManufacturer().toLowerCase();
                        int androidsdkInt = Integer.parseInt(PhoneUtil.getSystemSDKLevel());
                        Intent intent1;
                        if (brand.equals("huawei")) {
                            //低于 4.4的华为版本进入字体管理，其余进入主题管理
                            if (androidsdkInt < 19) {
                                // The "/" action is replaced by setAction a few lines later. The
                                // explicit component is what actually selects the activity to
                                // open.
                                intent1 = new Intent("/");
                                ComponentName cm2 = new ComponentName("com.huawei.android.thememanager", "com.huawei.android.thememanager.font.FontManagerActivity"); // 华为字体管理
                                intent1.setComponent(cm2);
                                intent1.setAction("android.intent.action.VIEW");
                                startActivity(intent1);
                            } else {
                                intent1 = new Intent("/");
                                ComponentName cm2 = new ComponentName("com.huawei.android.thememanager", "com.huawei.android.thememanager.HwThemeManagerActivity"); // 华为主题管理
                                intent1.setComponent(cm2);
                                intent1.setAction("android.intent.action.VIEW");
                                startActivity(intent1);
                            }
                        } else if (brand.equals("xiaomi")) {
                            intent1 = new Intent("android.settings.SETTINGS");
                            startActivity(intent1);
                        } else if (brand.equals("meizu")) {
                            intent1 = new Intent("android.settings.SETTINGS");
                            startActivity(intent1);
                        } else if (brand.equals("samsung")) {
                            // This branch catches a failure to start the component and shows a tip
                            // toast instead.
                            try {
                                intent1 = new Intent("/");
                                ComponentName cm3 = new ComponentName("com.android.settings", "com.android.settings.flipfont.FontListProgressActivity"); // 三星系统字体
                                intent1.setComponent(cm3);
                                // The component is started in a new task.
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent1.setAction("android.intent.action.VIEW");
                                startActivity(intent1);
                            } catch (Exception e) {
                                e.printStackTrace();
                                J2WToast.show(J2WHelper.getInstance().getString(R.string.str_htc_fontsettip));
                            }
                        } else if (brand.equals("vivo")) {
                            intent1 = new Intent("/");
                            ComponentName cm2 = new ComponentName("com.bbk.theme", "com.bbk.theme.mixmatch.font.FontMain"); // vivo字体管理
                            intent1.setComponent(cm2);
                            intent1.setAction("android.intent.action.VIEW");
                            startActivity(intent1);
                        } else if (brand.equals("htc") || brand.equals("一加")) {
                            intent1 = new Intent("android.settings.SETTINGS");
                            startActivity(intent1);
                        }
                    }

                    @Override
                    public void onNegativeButtonClick(int requestCode) {
                    }

                    @Override
                    public void onNeutralButtonClick(int requestCode) {

                    }

                }).setRequestCode(0).showAllowingStateLoss();
    }

    /**
     * 在Root手机上通过替换系统字体还原默认字体
     */

    private FontChangeLogic.FontChangeLogicListener mFontChangeListener = new FontChangeLogic.FontChangeLogicListener() {
        @Override
        public void onCheckTTFError() {

        }

        @Override
        public void fontUnzipFailed() {

        }

        @Override
        public void onTclLenovoFontChangeSuccess(boolean success) {
        }
    };

    private void operaResetdefault() {
        // The activity and a listener whose callbacks all do nothing are passed to
        // FontChangeLogic.resetSystemFont, so this screen shows no result from the reset.
        FontChangeLogic.resetSystemFont(SettingMainActivity.this, mFontChangeListener);
    }

    private void initColorfullBool() {
        // ACTION_DOWN posts the runnable with a 5000 ms delay, and UP or CANCEL removes it. The
        // runnable also checks the touch flag before showing the channel name, which is read from
        // manifest meta-data through CommonUtils.getMetaInfo with a fallback default.
        mHandlerDebug = new Handler();
        mRunnableDebug = new Runnable() {
            @Override
            public void run() {
                if (mIsTouchDownDebug) {
                    J2WToast.show("当前版本渠道："
                            + CommonUtils.getMetaInfo("UMENG_CHANNEL", "Founder"));
                }
            }
        };

        // 长按版本条目 5 秒显示当前渠道
        findViewById(R.id.layout_settings_about_version).setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                mIsTouchDownDebug = true;
                                mHandlerDebug.postDelayed(mRunnableDebug, 5000);
                                break;

                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                mIsTouchDownDebug = false;
                                mHandlerDebug.removeCallbacks(mRunnableDebug);
                                break;
                        }
                        // Returning false leaves the event unconsumed, so the row's click listener
                        // still fires. A short tap, or the end of a long hold, also triggers the
                        // update check.
                        return false;
                    }
                });
    }
}
