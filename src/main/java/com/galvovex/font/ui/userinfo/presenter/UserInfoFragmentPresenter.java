/*
 * Launches the camera into a fresh file and fetches the user's phone number for the user info
 * fragment. The camera path creates an empty .jpg under the img/ directory, points a capture
 * intent at it, and hands the intent, file and Uri to the view's openCamera. The phone path saves
 * the result in UserConfig and asks the view to redraw.
 */
package com.galvovex.font.ui.userinfo.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.galvovex.font.ui.common.http.SettingHttp;
import com.galvovex.font.ui.common.model.BaseModelReq;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.common.utils.ImageUtils;
import com.galvovex.font.ui.login.model.ModelUserLogin;
import com.galvovex.font.ui.userinfo.fragment.IUserInfoFragment;

import j2w.team.common.log.L;
import j2w.team.modules.threadpool.Background;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.File;
import java.io.IOException;

public class UserInfoFragmentPresenter extends TypefacePresenter<IUserInfoFragment> implements IUserInfoFragmentPresenter {
    /**
     * Built on the first doUserPhoneNum call and reused afterwards.
     */
    private SettingHttp http;

    /**
     * Needs mounted external storage; otherwise only a toast is shown.
     */
    @Override
    public void requestOpenCamera() {
        // 要保证手机有SD卡
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File mCropFile = ImageUtils.getDirectoryByName("img/");
            if (mCropFile != null) {
                // A call at time t ms names the file t.jpg.
                mCropFile = new File(mCropFile, System.currentTimeMillis() + ".jpg");
                L.e("***********" + mCropFile.getAbsolutePath());
                // A failed create is only logged, and the camera still launches.
                if (mCropFile.exists()) {
                    mCropFile.delete();
                }
                try {
                    mCropFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // 启动相机程序
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // getUri may add a read-grant flag, so it must receive the same intent that the
                // view will launch.
                Uri imageUri = getUri(intent, mCropFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                getView().openCamera(intent, mCropFile, imageUri);
            } else {
                J2WToast.show("打开相机失败");
            }
            return;
        } else {
            J2WToast.show("您的sdcard不能读写，请确认您的sdcard是否是可写状态");
        }
    }

    @Background
    @Override
    public void doUserPhoneNum(String id) {
        // Success also requires a non-null responseData before the phone number is saved.
        if (http == null) {
            http = J2WHelper.getInstance().getRestAdapter().create(SettingHttp.class);
        }

        ModelUserLogin modelUserLogin = http.getPhoneNum(new BaseModelReq());
        if (isSuccess(modelUserLogin) && modelUserLogin.responseData != null) {
            UserConfig.getInstance().userPhone = modelUserLogin.responseData.phone;
            UserConfig.getInstance().commit();
            getView().updateView();
        } else {
            J2WToast.show("获取手机信息失败！");
        }
    }


    /**
     * API 24 and up gets a FileProvider content Uri whose authority is the package name plus
     * .provider, so package a.b gives a.b.provider, since file Uris in intents fail there; older
     * versions use a plain file Uri.
     */
    private Uri getUri(Intent intent, File file) {
        Uri imageUri = null;
        if (Build.VERSION.SDK_INT >= 24) {// 拍照适配 android 7.0
            // 大于等于版本24（7.0）的场合
            imageUri = FileProvider.getUriForFile(J2WHelper.getInstance(), J2WHelper.getInstance().getPackageName() + ".provider", file);//通过FileProvider创建一个content类型的Uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(file);
        }
        return imageUri;
    }
}
