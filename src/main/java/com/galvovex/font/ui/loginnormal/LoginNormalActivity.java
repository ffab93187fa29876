/*
 * Hosts the normal login flow in one activity whose page is picked by an integer state from the
 * intent extras. initData stores the state and commits the matching fragment, while
 * setActionbarTitle lets the shown page update the title without committing again. Back presses,
 * from the key or from the title's back layout, go through handleBack, which reads the stored
 * state. An ActivityFinishEvent closes the activity.
 */
package com.galvovex.font.ui.loginnormal;

import event.ActivityFinishEvents;
import event.BackToLoginEvents;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.loginnormal.fragment.GetBackPasswordFragment;
import com.galvovex.font.ui.loginnormal.fragment.LoginByPasswordFragment;
import com.galvovex.font.ui.loginnormal.fragment.RegisterFragment;
import com.galvovex.font.ui.loginnormal.fragment.SetThirdUserPasswordFragment;

import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.J2WIViewABActivity;
import j2w.team.mvp.presenter.J2WHelper;

public class LoginNormalActivity extends J2WABActivity implements J2WIViewABActivity {


    @InjectView(android.R.id.title)
    TextView title;
    @InjectView(R.id.tv_right)
    TextView tv_right;


    /**
     * Page state code, set only by applyState; title changes through setActionbarTitle do not
     * update it, so handleBack follows the state the activity was opened with.
     */
    private int state;


    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_right_text;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Missing extras and a missing key both fall back to state 4, the login page; extras
        // holding bundle_key_state 8 lead to the register title and a RegisterFragment built from
        // those extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            int state = bundle.getInt("bundle_key_state", 4);
            applyState(state, bundle);

        } else {
            // An empty Bundle, not null, is passed so showPage still commits the login fragment.
            applyState(4, new Bundle());
        }
    }


    private void applyState(int state, Bundle bundle) {
        this.state = state;
        showPage(state, bundle);
    }

    @Override
    public void setActionbarTitle(Object title, int state) {
        super.setActionbarTitle(title, state);
        // With a null bundle, showPage only resets the title and the right text view and commits
        // no fragment.
        showPage(state, null);
        // Non-empty title text replaces the default title that showPage has just set.
        if (!TextUtils.isEmpty(String.valueOf(title))) {
            this.title.setText(String.valueOf(title));
        }
    }

    /**
     * Updates the action bar for the given state and, when a bundle is given, shows the matching fragment.
     */
    private void showPage(int state, Bundle bundle) {
        // Codes 12, 8 and 16 select the password-recovery, register and set-password pages; any
        // other value, including 4, shows the login page.
        switch (state) {
            case 12:
                title.setText(getString(R.string.getback_password));
                tv_right.setVisibility(View.GONE);
                if (bundle != null) {
                    commitFragment(GetBackPasswordFragment.newInstance(bundle));
                }
                break;
            case 8:
                title.setText(getString(R.string.register));
                tv_right.setVisibility(View.GONE);
                if (bundle != null) {
                    commitFragment(RegisterFragment.newInstance(bundle));
                }
                break;
            case 16:
                title.setText(getString(R.string.set_password));
                tv_right.setVisibility(View.GONE);
                if (bundle != null) {
                    commitFragment(SetThirdUserPasswordFragment.newInstance(bundle));
                }
                break;
            default:
                title.setText(getString(R.string.login));
                tv_right.setText(getString(R.string.register));
                tv_right.setVisibility(View.GONE);
                if (bundle != null) {
                    commitFragment(LoginByPasswordFragment.newInstance(bundle));
                }
                break;
        }
    }


    @OnClick({R.id.layout_title_back, R.id.tv_right})
    public void onItemViewClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_back:
                handleBack();
                break;
            // Opens a new LoginNormalActivity with state 8, which initData maps to the register
            // page.
            case R.id.tv_right:
                Bundle bundle = new Bundle();
                bundle.putInt("bundle_key_state", 8);
                intent2Activity(LoginNormalActivity.class, bundle);
                break;
        }
    }

    @Override
    public boolean isOpenEventBus() {
        return true;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so back handling runs only through handleBack and its own
        // onBackPressed call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void handleBack() {

        switch (state) {

            // On the register page, back posts a BackToLoginEvent instead of calling
            // onBackPressed, so this activity is not closed here.
            case 8:
                //注册页面返回登录界面
                J2WHelper.eventPost(new BackToLoginEvents.BackToLoginEvent());
                break;
            default:
                onBackPressed();
                break;
        }
    }

    /**
     * Closes this activity when the event asks for it.
     *
     * @param events
     */
    public void onEvent(ActivityFinishEvents.ActivityFinishEvent events) {
        if (events.finish) {
            activityFinish();
        }
    }
}
