/*
 * Shows the user's profile header, a tabbed pager and entry points to login, settings, favorites
 * and an API host switch. initData draws the header with refreshUserInfo before calling the
 * presenter's loadInfo, and the login-finished and logout events redraw it. The host switch dialog
 * shares hostUrl among a text watcher, a radio group listener and saveHost, which checks the host
 * and stores it in AppSettings. The same dialog also toggles AppSettings.smsVerify and logs out a
 * logged-in user when it changes.
 */
package com.galvovex.font.ui.home.fragment;

import ag.AppSettings;
import ag.UserInfo;

import ai.ApiHostStore;
import ai.DimenUtils;
import ai.TypefaceCache;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import ad.ActivityFinishEvents;

import ay.MineInfoPagerPresenter;
import ay.MineInfoPresenter;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.favorite.FavoriteActivity;
import com.galvovex.font.ui.login.LoginActivity;
import com.galvovex.font.ui.settings.SettingMainActivity;

import j2w.team.common.log.L;
import j2w.team.common.utils.PermissionUtils;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.fragment.J2WViewPagerFragment;
import j2w.team.mvp.model.ModelPager;
import j2w.team.mvp.presenter.J2WHelper;
import j2w.team.mvp.presenter.Presenter;

/**
 * 我的信息页面
 */
@Presenter(value = MineInfoPresenter.class)
public class MineInfoFragment extends J2WViewPagerFragment<MineInfoPagerPresenter> implements MineInfoView {
    @InjectView(R.id.tv_username)
    TextView tv_username;
    @InjectView(R.id.tv_change_network)
    TextView tv_change_network;
    @InjectView(R.id.iv_userheader)
    ImageView iv_userheader;
    @InjectView(R.id.iv_userheader_bg)
    ImageView iv_userheader_bg;

    @InjectView(R.id.ll_collection)
    LinearLayout ll_collection;

    @Override
    public boolean isOpenEventBus() {
        // The event bus is on so the login-finished and logout handlers below redraw the header.
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_mineinfo;
    }

    @Override
    public ModelPager[] initModelPagers() {
        return null;
    }

    public static Fragment newInstance() {

        return new MineInfoFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        refreshUserInfo();
        getPresenter().loadInfo();
    }

    private void refreshUserInfo() {
        boolean isLogOpen = J2WHelper.getInstance().isLogOpen();

        // The network switch entry is shown only when J2WHelper reports logging open, and is
        // hidden otherwise.
        tv_change_network.setVisibility(isLogOpen ? View.VISIBLE : View.GONE);                         //显示切换网络按钮
        tabs.setTypeface(TypefaceCache.getInstance().getTypeface(), Typeface.NORMAL);


        // Logged in: the login header background, the username, the avatar when avatarUrl is
        // non-empty, and the favorites entry sliding in. Logged out: the logout background, the
        // avatar cleared, a tap-to-log-in label, and the favorites entry hidden.
        if (UserInfo.getInstance().isLogin()) {
            iv_userheader_bg.setImageResource(R.mipmap.mineinfo_header_login);
            tv_username.setText(UserInfo.getInstance().username);
            if (!TextUtils.isEmpty(UserInfo.getInstance().avatarUrl)) {
                J2WHelper.getPicassoHelper().a(UserInfo.getInstance().avatarUrl).b().a(iv_userheader);
            }
            setViewVisible(ll_collection, true);

        } else {
            iv_userheader_bg.setImageResource(R.mipmap.mineinfo_header_logout);
            // Clears any avatar drawn while the user was logged in.
            iv_userheader.setImageDrawable(null);
            tv_username.setText(getString(R.string.click_login));
            setViewVisible(ll_collection, false);
        }

        showContent();
    }


    @OnClick({R.id.iv_userheader, R.id.iv_setting, R.id.tv_change_network, R.id.ll_collection})
    public void onItemViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_userheader:
                // Tapping the avatar while logged in does nothing.
                if (!UserInfo.getInstance().isLogin())
                    intent2Activity(LoginActivity.class);
                break;
            case R.id.iv_setting:
                J2WHelper.intentTo(SettingMainActivity.class);
                break;
            case R.id.tv_change_network:
                showChannelDialog();
                break;
            case R.id.ll_collection:
                J2WHelper.intentTo(FavoriteActivity.class);
                break;
            default:
                break;
        }
    }

    private void requestPermissions() {
        PermissionUtils.getInstance().checkPermission(getActivity(), new PermissionUtils.PermissionName[]{PermissionUtils.PermissionName.CAMERA, PermissionUtils.PermissionName.READ_EXTERNAL_STORAGE}, 200, true, new PermissionUtils.PermissionResultCallback() {
            @Override
            public void permissionSuccess() {
                L.e("permission_Success");
            }

            @Override
            public void permissionFail() {
                L.e("permission_Fail");
            }
        });
    }


    private void setViewVisible(View view, boolean show) {
        if (view != null) {
            // Cancels a running slide so a repeated call starts fresh or hides cleanly.
            view.clearAnimation();
            if (show) {
                view.setVisibility(View.VISIBLE);
                // Starts one full view width to the right (1f relative to self) and slides into
                // place over 1000 ms, slowing with factor 1.5. fillAfter keeps the end position.
                // Hiding is immediate through GONE, with no animation.
                TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0);
                translateAnimation.setDuration(1000);
                translateAnimation.setInterpolator(new DecelerateInterpolator(1.5f));
                translateAnimation.setFillAfter(true);
                view.startAnimation(translateAnimation);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    public void onEvent(ActivityFinishEvents.ActivityFinishEvent event) {
        // Only a successful finish redraws the header; a failure is just logged.
        if (event.success) {
            L.e("*****************终于登录成功了");
            refreshUserInfo();
        } else {
            L.e("*****************尼玛登录失败了");
        }
    }

    public void onEvent(ActivityFinishEvents.LogoutEvent event) {
        L.e("*****************退出登录");
        refreshUserInfo();
    }

    @Override
    public int getTabsIndicatorColor() {
        return getResources().getColor(R.color.color_light_red);
    }

    @Override
    public int getTabsTitleColor() {
        return getResources().getColor(R.color.color_text_super_dark);
    }

    @Override
    public int getTabsSelectedTitleColor() {
        return getResources().getColor(R.color.color_light_red);
    }

    @Override
    public int getTabsTitleSize() {
        // The tab title size 16 is returned as is, while the tab margins below convert 5 dp to
        // pixels.
        return 16;
    }

    @Override
    public int getTabMargins() {
        return DimenUtils.dpToPx(5);
    }

    //切换接口dialog
    AlertDialog channelDialog;
    /**
     * hostUrl is the pending host. The edit text watcher, the radio listener and
     * initChannelDialogViews all write it, and saveHost reads it when OK is tapped. channelDialog
     * keeps the value the builder returns after the OK listener is set.
     */
    String hostUrl;
    private void showChannelDialog() {
        // Inflates the dialog layout and fills its controls before the builder receives it.
        View customView = View.inflate(getContext(),R.layout.dialog_test_channel, null);
        initChannelDialogViews(customView);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.b(customView);
        builder.a(getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // OK saves the typed or chosen host, then dismisses the dialog; the null
                        // check guards only the dismiss.
                        saveHost();
                        if (dialog != null)
                            dialog.dismiss();
                    }

                });
        channelDialog = builder.b();
        builder.b(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
        builder.c();
    }

    final void saveHost() {
        // Empty input is refused with a toast. Otherwise the string must parse to a Uri with both
        // a scheme and a host; a value typed without a scheme, for example, is refused. An
        // accepted value is written to AppSettings.apiHost and committed, and then the REST
        // adapter is reset.
        if (TextUtils.isEmpty(hostUrl)) {
            J2WToast.show("主机不能为空");

        } else {
            Uri uri = Uri.parse(hostUrl);
            if (TextUtils.isEmpty(uri.getHost()) || TextUtils.isEmpty(uri.getScheme())) {
                J2WToast.show("非法主机地址");
            } else {
                AppSettings.getInstance().apiHost = hostUrl;
                AppSettings.getInstance().commit();
                J2WHelper.resetRestAdapter();
                J2WToast.show("设置成功");
            }
        }
    }

    private void initChannelDialogViews(View customView) {

        RadioGroup channelRadioGroup = (RadioGroup) customView.findViewById(R.id.rg_channel);
        final Switch checkSwitch=(Switch)customView.findViewById(R.id.sw_check_verify);
        RadioButton channelRb1 = (RadioButton) customView.findViewById(R.id.rb_one);
        RadioButton channelRb2 = (RadioButton) customView.findViewById(R.id.rb_two);
        RadioButton channelRb3 = (RadioButton) customView.findViewById(R.id.rb_three);
        RadioButton channelRb4 = (RadioButton) customView.findViewById(R.id.rb_four);
        RadioButton channelRbCustom = (RadioButton) customView.findViewById(R.id.rb_custom);
        EditText editText = (EditText) customView.findViewById(R.id.et_input);
        // Every edit copies the text into hostUrl, including the setText calls below and those
        // from the radio listener.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                hostUrl = s.toString();
            }
        });
        // The switch starts from AppSettings.smsVerify and its label is drawn before the listener
        // is attached, so the initial setChecked does not trigger a logout.
        checkSwitch.setChecked(AppSettings.getInstance().smsVerify);
        updateVerifySwitch(checkSwitch,AppSettings.getInstance().smsVerify);
        checkSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // A change is saved and committed at once. A logged-in user is then logged out and
                // asked to log in again.
                AppSettings.getInstance().smsVerify=isChecked;
                AppSettings.getInstance().commit();
                updateVerifySwitch(checkSwitch,isChecked);
                if (UserInfo.getInstance().isLogin()){
                    //重新登录
                    UserInfo.getInstance().logout();
                    J2WToast.show("请重新登录");
                }
            }
        });

        // The four preset labels must match the strings in setChannelListener and checkChannel
        // exactly, or the current host falls to the custom button.
        channelRb1.setText("http://api.font-service.example/");
        channelRb2.setText("http://192.168.248.92:9550/");
        channelRb3.setText("http://192.168.248.226:9555/");
        channelRb4.setText("http://api.test-service.example/");
        String data = ApiHostStore.getCurrentHost();
        // The radio button is checked before setChannelListener attaches its listener. Otherwise,
        // selecting the custom button here would clear the edit text and hostUrl.
        checkChannel(data, channelRadioGroup);
        editText.setText(data);
        // Set again explicitly, matching the value the watcher already copied from setText.
        hostUrl = data;
        setChannelListener(channelRadioGroup, channelRbCustom, editText);

    }

    private void setChannelListener(RadioGroup channelRadioGroup, final RadioButton channelRbCustom, final EditText editText) {
        channelRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each preset writes its host into both the edit text and hostUrl. The custom
                // button clears both so the user can type a host.
                switch (checkedId) {
                    case R.id.rb_one:
                        editText.setText("http://api.font-service.example/");
                        hostUrl = "http://api.font-service.example/";
                        break;
                    case R.id.rb_two:
                        editText.setText("http://192.168.248.92:9550/");
                        hostUrl = "http://192.168.248.92:9550/";
                        break;
                    case R.id.rb_three:
                        editText.setText("http://192.168.248.226:9555/");
                        hostUrl = "http://192.168.248.226:9555/";
                        break;
                    case R.id.rb_four:
                        editText.setText("http://api.test-service.example/");
                        hostUrl = "http://api.test-service.example/";
                        break;
                    case R.id.rb_custom:
                        editText.setText("");
                        hostUrl = "";
                        break;
                }

                // The edit text can take focus and typing only while the custom button is checked;
                // with a preset it is not focusable.
                if (channelRbCustom.isChecked()) {
                    editText.setFocusableInTouchMode(true);
                    editText.setFocusable(true);
                    editText.requestFocus();
                } else {
                    editText.setFocusableInTouchMode(false);
                    editText.setFocusable(false);
                    editText.clearFocus();
                }
            }
        });
    }

    private void checkChannel(String data, RadioGroup channelRadioGroup) {
        // Exact string match: a host that differs in any character, such as a missing trailing
        // slash, checks the custom button.
        switch (data) {
            case "http://api.font-service.example/":
                channelRadioGroup.check(R.id.rb_one);
                break;
            case "http://192.168.248.92:9550/":
                channelRadioGroup.check(R.id.rb_two);
                break;
            case "http://192.168.248.226:9555/":
                channelRadioGroup.check(R.id.rb_three);
                break;
            case "http://api.test-service.example/":
                channelRadioGroup.check(R.id.rb_four);
                break;
            default:
                channelRadioGroup.check(R.id.rb_custom);
                break;
        }
    }

    private void updateVerifySwitch(Switch verifySwitch, boolean isChecked) {
        // Checked means SMS verification is off, so the label reads no-SMS-verification in red;
        // unchecked reads SMS-verification-required in green.
        if (isChecked){
            verifySwitch.setText("无短信验证：");
            verifySwitch.setTextColor(getResources().getColor(R.color.color_light_red));
        }
        else{
            verifySwitch.setText("需短信验证：");
            verifySwitch.setTextColor(getResources().getColor(R.color.color_light_green));
        }
    }

}
