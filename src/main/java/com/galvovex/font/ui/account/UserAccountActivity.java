/*
 * Hosts the account screens as fragments chosen by an integer state code from the launch extras,
 * and acts as their shared action bar host. initData reads the code, commitFragmentByState records
 * it in mState, and parseCode commits the matching fragment under its class simple name as tag.
 * Taps on the title back view and the hardware back key both go through parseKeyDown, which reads
 * mState. The register button starts a fresh instance of this activity in state 8, and a
 * successful login event finishes the activity.
 */
package com.galvovex.font.ui.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.account.fragment.ChangePhoneBindFragment;
import com.galvovex.font.ui.account.fragment.GetBackPasswordFragment;
import com.galvovex.font.ui.account.fragment.LoginByPasswordFragment;
import com.galvovex.font.ui.account.fragment.PhoneBindFragment;
import com.galvovex.font.ui.account.fragment.RegisterFragment;
import com.galvovex.font.ui.account.fragment.SetThirdUserPasswordFragment;
import com.galvovex.font.ui.common.event.LoginEvent;
import com.galvovex.font.ui.common.event.UserAccountEvent;
import com.galvovex.font.ui.fontcool.utils.StringUtil;

import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.J2WIViewABActivity;
import j2w.team.mvp.presenter.J2WHelper;

import org.greenrobot.eventbus.Subscribe;

public class UserAccountActivity extends J2WABActivity implements J2WIViewABActivity {


    TextView title;
    TextView tv_right;

    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_right_text;
    }

    @Override
    public boolean isOpenEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle mBundle = getIntent().getExtras();
        if (mBundle!=null){
            // A missing BUNDLE_KEY_STATE gives 4, as missing extras do below; no case in parseCode
            // matches 4, so the password login fragment is shown.
            commitFragmentByState(mBundle.getInt("BUNDLE_KEY_STATE", 4), mBundle);
        }else{
            commitFragmentByState(4,new Bundle());
        }

    }
    /**
     * State code of the fragment shown, read by parseKeyDown to choose the back behaviour.
     */
    private int mState ;
    private void commitFragmentByState(int code, Bundle bundle) {
        mState = code ;
        parseCode(code, bundle);
    }
    @Override
    public void setActionbarTitle(Object title, int rightTextViewVisibilityTag) {
        super.setActionbarTitle(title, rightTextViewVisibilityTag);
        if (!TextUtils.isEmpty(String.valueOf(title)))
        this.title.setText(String.valueOf(title));
        // 只有登录页显示右上角的注册按钮
        if (rightTextViewVisibilityTag != 4){
            tv_right.setVisibility(View.GONE);
        }else{
            tv_right.setText(getString(R.string.register));
            tv_right.setVisibility(View.VISIBLE);
        }

    }

    private void parseCode(int code, Bundle bundle) {
        switch (code) {
            case 24: {// 绑定手机
                commitFragment(PhoneBindFragment.getInstance(bundle), PhoneBindFragment.class.getSimpleName());
                break;
            }
            case 20: {// 更换绑定手机
                commitFragment(ChangePhoneBindFragment.getInstance(bundle), ChangePhoneBindFragment.class.getSimpleName());
                break;
            }
            case 16: {// 第三方用户设置密码
                commitFragment(SetThirdUserPasswordFragment.getInstance(bundle), SetThirdUserPasswordFragment.class.getSimpleName());
                break;
            }
            case 12:{// 找回密码
                commitFragment(GetBackPasswordFragment.getInstance(bundle), GetBackPasswordFragment.class.getSimpleName());
                break;
            }
            case 8:{// 注册
                commitFragment(RegisterFragment.getInstance(bundle),RegisterFragment.class.getSimpleName());
                break;
            }
            default: {
                // Default covers 4 and every unlisted code; the tag given here is the one
                // onItemViewClick later looks up.
                commitFragment(LoginByPasswordFragment.getInstance(bundle), LoginByPasswordFragment.class.getSimpleName());
                break;
            }

        }
    }



    public void onItemViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_back:
                parseKeyDown();
                break;
            case R.id.tv_right:{
                Bundle bundle = new Bundle();
                bundle.putInt("BUNDLE_KEY_STATE", 8);
                // The fragment is found by the tag parseCode used; it is null when another state's
                // fragment is shown, and then no phone is passed on.
                LoginByPasswordFragment fragment = (LoginByPasswordFragment) getFManager().findFragmentByTag(LoginByPasswordFragment.class.getSimpleName());
                if (fragment != null && StringUtil.isPhoneNumber(fragment.getCurrentPhone())){
                    bundle.putString("bundle_key_phone",fragment.getCurrentPhone());
                }
                // Opens a new UserAccountActivity rather than swapping the fragment, so this
                // instance stays on the login page beneath it.
                intent2Activity(UserAccountActivity.class, bundle);
            }
            break;

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            parseKeyDown() ;
            // Returning true consumes the back key so the default handling does not also close the
            // activity.
            return true ;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void parseKeyDown(){
        if (mState != 8){
            onBackPressed();
        }else{
            // 注册页的返回交给 fragment 处理
            J2WHelper.eventPost(new UserAccountEvent.OnBackPress());
        }
    }

    @Subscribe
    public void onEvent(LoginEvent.onLogin state) {
        if (state.mLoginState == LoginEvent.LoginState.STATE_SUCCESS) {
            activityFinish();
        }
    }

}
