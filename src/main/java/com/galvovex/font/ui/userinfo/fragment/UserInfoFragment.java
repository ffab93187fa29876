/*
 * Shows the account page. updateView draws the avatar, nickname and masked phone from UserConfig,
 * and initData also asks the presenter for the phone number by user id. Clicks are dispatched by
 * view id to the phone-binding screen, the nickname editor, a logout confirmation or an avatar
 * picker. The camera path runs through a permission request, the presenter's requestOpenCamera,
 * openCamera storing the photo Uri in mCameraUri, and onActivityResult passing the resolved file
 * path to PhotoCutActivity. Event bus handlers refresh the views when user data, the cut photo or
 * the phone binding change.
 */
package com.galvovex.font.ui.userinfo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.account.UserAccountActivity;
import com.galvovex.font.ui.common.dialog.SelectIconDialog;
import com.galvovex.font.ui.common.event.LoginEvent;
import com.galvovex.font.ui.common.event.UserAccountEvent;
import com.galvovex.font.ui.common.event.UserInfoEvent;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.common.utils.UmengUtils;
import com.galvovex.font.ui.common.utils.UriUtil;
import com.galvovex.font.ui.fontcool.utils.NetworkUtil;
import com.galvovex.font.ui.userinfo.PhotoChooseActivity;
import com.galvovex.font.ui.userinfo.PhotoCutActivity;
import com.galvovex.font.ui.userinfo.presenter.IUserInfoFragmentPresenter;
import com.galvovex.font.ui.userinfo.presenter.UserInfoFragmentPresenter;

import j2w.team.common.log.L;
import j2w.team.common.utils.permission.PermissionUtil;
import j2w.team.common.widget.typefaceview.TypefaceTextView;
import j2w.team.modules.appconfig.PropertyCallback;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.fragment.J2WFragment;
import j2w.team.mvp.presenter.J2WHelper;
import j2w.team.mvp.presenter.Presenter;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心页
 *
 */

@Presenter(UserInfoFragmentPresenter.class)
public class UserInfoFragment extends J2WFragment<IUserInfoFragmentPresenter> implements IUserInfoFragment {


    TextView                    nickname;

    ImageView                   avatar_icon;

    RelativeLayout              layout_nick;
    Button                      text_login_out;

    RelativeLayout layout_settings_bind_phone;
    ProgressBar    progress_settings_phone;
    TypefaceTextView       phone_show;
    TypefaceTextView phone_number;
    TextView       is_bind;
    ImageView      btn_settings_bind;
    /**
     * Set by openCamera and read in onActivityResult; while it is null the camera result is
     * ignored.
     */
    private Uri mCameraUri;

    public static UserInfoFragment getInstance(Bundle bundle) {
        UserInfoFragment fragment = new UserInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onActionBar() {
        super.onActionBar();
        setActivityTitle(getString(R.string.account_manage));
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_myinfo;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The views are drawn from cached UserConfig before the presenter is asked for the current
        // user's phone number.
        updateView();
        getPresenter().doUserPhoneNum(UserConfig.getInstance().getUserId());
    }

    @Override
    public void updateView() {
        J2WHelper.getPicassoHelper().load(UserConfig.getInstance().photoUrl).into(avatar_icon);
        nickname.setText(UserConfig.getInstance().userName);
        String userPhone = UserConfig.getInstance().userPhone;
        // Only an 11-character number is masked and shown: characters 3 to 6 become four
        // asterisks, so 12345678901 shows as 123****8901 with the change-binding label. Any other
        // value clears the number and shows the click-to-bind label.
        if (!TextUtils.isEmpty(userPhone) && userPhone.length()==11) {
            phone_number.setText(userPhone.substring(0, 3) + "****" + userPhone.substring(7, 11));
            is_bind.setText(R.string.str_change_bind);
        } else {
            phone_number.setText("");
            is_bind.setText(R.string.str_click_bind);
        }
    }

    @Override
    public boolean isOpenEventBus() {
        // Returns true so the base fragment's event bus support is on, which the @Subscribe
        // handlers below depend on.
        return true;
    }

    @Override
    public boolean fragmentState() {
        return false;
    }

    public void onItemViewClick(View view) {
        switch (view.getId()) {
        case R.id.layout_settings_bind_phone:
            Bundle bundle = new Bundle();
            // A stored phone is passed along with state 20; otherwise only state 24 is sent, so
            // UserAccountActivity gets the phone key only when a phone exists.
            if (!TextUtils.isEmpty(UserConfig.getInstance().userPhone)) {
                bundle.putString("bundle_key_phone", UserConfig.getInstance().userPhone);
                bundle.putInt("BUNDLE_KEY_STATE", 20);
            } else {
                bundle.putInt("BUNDLE_KEY_STATE", 24);
            }
            J2WHelper.intentTo(UserAccountActivity.class, bundle);
            break;

        case R.id.layout_nick:
            // The nickname editor is pushed onto the back stack, so going back returns to this
            // page.
            commitBackStackFragment(ChangeNicknameFragment.getInstance());
            break;
        case R.id.text_login_out:
            // Logout runs only from the positive button; the negative and neutral handlers do
            // nothing. showAllowingStateLoss lets the dialog be committed even after the host's
            // state is saved.
            SimpleDialogFragment.createBuilder()
                    .setTitle(R.string.tip_title)
                    .setMessage(getString(R.string.make_sure_exit))
                    .setPositiveButtonText(R.string.str_ok)
                    .setNegativeButtonText(R.string.str_cancel)
                    .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                        @Override
                        public void onPositiveButtonClick(int requestCode) {
                            requestLogout();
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
            break;
        case R.id.top_head:
            ShowSelectDialog();
            break;
        }
    }

    /**
     * Shows loading, then stores an empty current user id through AppConfig. Only its success
     * callback clears UserConfig, posts a STATE_LOGOUT login event, hides the logout button,
     * closes loading and finishes the activity.
     */
    private void requestLogout() {
        // The success statistic below is uploaded once updateCurrentUserId returns, not from
        // onSuccess. Any exception raised in this block instead shows the failure toast and
        // uploads the failed statistic.
        try {
            loading(true);
            AppConfig.getInstance().updateCurrentUserId("", new PropertyCallback() {
                @Override
                public void onSuccess() {
                    //清除用户信息
                    UserConfig.getInstance().logout();
                    // The logout event goes out after UserConfig is cleared, so listeners that
                    // read it see the logged-out state.
                    J2WHelper.eventPost(new LoginEvent.onLogin(LoginEvent.LoginState.STATE_LOGOUT, 0));
                    J2WToast.show("退出成功");
                    text_login_out.setVisibility(View.GONE);
                    loadingClose();
                    // getActivity() is read inside the callback, so the fragment must still be
                    // attached when onSuccess runs.
                    getActivity().finish();
                }
            });
            //友盟统计
            UmengUtils.uploadEvent(
                    UmengUtils.Setting_logout_success[0],
                    UmengUtils.Setting_logout_success[1],
                    UmengUtils.Setting_logout_success[2]);
        } catch (Exception e) {
            e.printStackTrace();
            J2WToast.show("无法退出");
            //友盟统计
            UmengUtils.uploadEvent(
                    UmengUtils.Setting_logout_failed[0],
                    UmengUtils.Setting_logout_failed[1],
                    UmengUtils.Setting_logout_failed[2]);
        }
    }

    /**
     * Opens the icon choice dialog; index 0 leads to the album and index 1 to the camera, and
     * neither runs without a network connection.
     */
    private void ShowSelectDialog() {


        SelectIconDialog instance = SelectIconDialog.getInstance();

        instance.setOnIconSelectedListener(new SelectIconDialog.PopupMenuSelectInterface() {
            @Override
            public void onIconSelected(int index) {
                if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                    J2WToast.show(getString(R.string.network_error_msg));
                    return;
                }
                switch (index) {
                case 0:
                    requestPhotoChoose();
                    break;
                case 1:
                    requestOpenCamera();
                    break;
                }
            }

        });
        J2WHelper.commitDialogFragment(instance);

    }

    /**
     * Camera and storage permissions are both requested, and only a granted result lets the
     * presenter's requestOpenCamera run; a refusal shows a toast.
     */
    private void requestOpenCamera() {
        PermissionUtil.getInstance()
                .setActivity(getActivity())
                .setShowCustomDialog(true)
                .addWantPermission("android.permission.CAMERA")
                .addWantPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                .setListener(new PermissionUtil.PermissionListener() {
                    @Override
                    public void onPermissionCallback(int requestCode, boolean result) {
                        if (result) {
                            getPresenter().requestOpenCamera();
                        } else {
                            J2WToast.show("为了正常使用修改、剪裁头像等服务，请允许晨光助手使用相机、存储权限。");
                        }
                    }
                })
                .startRequest();
        // 拍照获取

    }

    /**
     * Only storage permission is needed to open PhotoChooseActivity; a refusal shows a toast
     * instead.
     */
    private void requestPhotoChoose() {
        PermissionUtil.getInstance()
                .setActivity(getActivity())
                .setShowCustomDialog(true)
                .addWantPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                .setListener(new PermissionUtil.PermissionListener() {
                    @Override
                    public void onPermissionCallback(int requestCode, boolean result) {
                        if (result) {
                            gotoPhotoChooseActivity();
                        } else {
                            J2WToast.show("为了正常使用修改、剪裁头像等服务，请允许晨光助手使用存储权限。");
                        }
                    }
                })
                .startRequest();
        // 相册获取

    }

    private void gotoPhotoChooseActivity() {
        intent2Activity(PhotoChooseActivity.class);
    }

    @Override
    public void openCamera(Intent intent, File imageFile, Uri photoUri) {
        this.mCameraUri = photoUri;
        L.e("mCameraUri  ********" + mCameraUri);
        L.e("mImageFile  ********" + imageFile);
        startActivityForResult(intent, 10);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
        case 10:
            //相机获取
            L.i("onActivityResult************相机mCameraUri=" + mCameraUri);
            // 选择了图片
            if (resultCode == Activity.RESULT_OK && mCameraUri != null) {// 是否选择，没选择就不会继续
                Intent intent = new Intent(getActivity(), PhotoCutActivity.class);
                // The Uri is turned into a file path and checked on disk, because PhotoCutActivity
                // is given a path under BUNDLE_KEY_PHOTO_PATH.
                String image = UriUtil.getFilePathFromUri(getActivity(), mCameraUri);

                if (!TextUtils.isEmpty(image) && new File(image).exists()) {
                    //选了头像
                    intent.putExtra("BUNDLE_KEY_PHOTO_PATH", image);
                    // The cut result returns under request code 12, which only logs here.
                    startActivityForResult(intent, 12);
                } else {
                    J2WToast.show("获取图片失败");
                }
            }
            break;
        case 11:
            //相册获取
            L.i("onActivityResult************相册");
            break;
        case 12:
            //自定义剪切
            L.i("onActivityResult************裁剪");

            break;
        }
    }

    @Subscribe
    public void onEvent(UserInfoEvent.OnAlbumCameraClick event) {
        // A camera request posted on the event bus takes the same permission path as option 1 of
        // the avatar dialog.
        requestOpenCamera();
    }

    @Subscribe
    public void onEvent(UserInfoEvent.OnUserInfoDataChanged event) {
        // Refreshes only the nickname and avatar; the phone row is left as it was.
        nickname.setText(UserConfig.getInstance().userName);
        J2WHelper.getPicassoHelper().load(UserConfig.getInstance().photoUrl).into(avatar_icon);
    }

    @Subscribe
    public void onEvent(UserInfoEvent.OnPhotoCutEvent event) {
        // A finished photo cut, like a phone binding change below, redraws every profile view from
        // UserConfig.
        updateView();
    }

    @Subscribe
    public void onEvent(UserAccountEvent.OnPhoneBindChangeEvent event) {
        updateView();
    }
}
