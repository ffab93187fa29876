/*
 * Splash screen. initData shows the app name and version, then checks the package name. If that
 * check fails, a blocking dialog sends the user to the app market and closes the screen. Otherwise
 * an agreement dialog is shown once, or the flow goes straight to nextStep. nextStep starts photo
 * pre-reading when storage permission is held and runs app initialization. After a delay it opens
 * the home or training screen and finishes itself. The back key is swallowed throughout.
 */
package com.galvovex.font.ui.splash;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.galvovex.font.ui.AppInitHelper;
import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.dialog.UPDialog;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.utils.ApplicationUtil;
import com.galvovex.font.ui.common.utils.MarketUtils;
import com.galvovex.font.ui.home.HomeActivity;
import com.galvovex.font.ui.splash.presenter.ISplashPresenter;
import com.galvovex.font.ui.splash.presenter.SplashPresenter;

import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.mvp.J2WActivity;
import j2w.team.mvp.presenter.J2WHelper;
import j2w.team.mvp.presenter.Presenter;

@Presenter(SplashPresenter.class)
public class SplashActivity extends J2WActivity<ISplashPresenter> implements ISplashActivity {

    /**
     * Package-private so the generated binder in the same package can assign it; it is set before
     * initData uses it.
     */
    TextView tv_name;


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        String versionName = ApplicationUtil.getAppClientVersion();
        // The label is the app name followed by the formatted tip string with the version name
        // filled in.
        String version = getString(R.string.app_name) + getString(R.string.splash_tips, versionName);
        tv_name.setText(version);

        if (checkIsGenuine()) {
            // While isShownUP is false, nextStep waits for the dialog's agree callback; declining
            // never triggers it, so the splash stays open.
            if (!AppConfig.getInstance().isShownUP) {
                UPDialog up = UPDialog.getInstance();
                up.setListener(new UPDialog.CustomListener() {
                    @Override
                    public void onAgreed() {
                        nextStep();
                    }
                });
                J2WHelper.showDialog(up);
            } else {
                nextStep();
            }
        }
    }

    /**
     * 检查应用是否是盗版，要保证包名是正确的
     */
    private boolean checkIsGenuine() {
        // An empty package name counts as genuine and lets startup continue.
        if (TextUtils.isEmpty(getPackageName())) {
            return true;
        }
        // Any other package name shows a non-cancelable dialog and returns false, so nextStep is
        // never reached.
        if (!"com.galvovex.font.ui".equals(getPackageName())) {
            SimpleDialogFragment.createBuilder().setTitle(getString(R.string.tips_title)).setMessage("系统检测到该应用是盗版，请在应用市场下载正版“方正字酷”").setCancelable(false).setPositiveButtonText(getString(R.string.see)).setRequestCode(105).showAllowingStateLoss();
            return false;
        }

        return true;
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        super.onPositiveButtonClicked(requestCode);
        // 105 matches the request code of the package-check dialog, so other dialogs' positive
        // buttons fall through to the base handling only.
        if (requestCode == 105) {
            MarketUtils.intentToMarket();
            activityFinish();
        }
    }

    private void nextStep() {

        // MARK 检查是否有读取文件的权限，若有：预读取本地图片（采用MD5算法来标识图片是否重复）
        //判断是否有读写SD的权限
        boolean has_permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // Pre-reading runs only when write permission is already granted; no permission is
        // requested here.
        if (has_permission) {
            getPresenter().preReadLocalPhoto();
        }

        AppInitHelper.init();

        // The delay runs on a worker thread so the main thread stays free while the splash is
        // shown.
        J2WHelper.getThreadPoolHelper().getWorkExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(1000);
                // If the activity is already finishing after the one-second wait, no screen is
                // opened and it is not finished again.
                if (!isFinishing()) {
                    //是否已经引导过了，引导过了直接进HomeActivity
                    if (AppConfig.getInstance().isNotFistIn) {
                        intent2Activity(HomeActivity.class);
                    } else {
                        intent2Activity(TrainingActivity.class);
                    }

                    // A further half-second passes before the splash finishes, for about 1.5
                    // seconds in all.
                    SystemClock.sleep(500);
                    activityFinish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the user cannot leave the splash with it.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_splash;
    }

}
