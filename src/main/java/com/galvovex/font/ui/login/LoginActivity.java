/*
 * Hosts the login screen by placing a LoginFragment that carries the launching intent's extras,
 * and finishes itself once a successful login event arrives on the event bus; the fragment does
 * the sign-in work.
 */
package com.galvovex.font.ui.login;

import android.os.Bundle;

import com.galvovex.font.ui.common.event.LoginEvent;
import com.galvovex.font.ui.login.fragment.LoginFragment;
import com.galvovex.font.ui.login.presenter.ILoginPresenter;
import com.galvovex.font.ui.login.presenter.LoginPresenter;

import j2w.team.mvp.J2WActivity;
import j2w.team.mvp.presenter.Presenter;

import org.greenrobot.eventbus.Subscribe;

/**
 * 登录
 */
@Presenter(value = {LoginPresenter.class})
public class LoginActivity extends J2WActivity<ILoginPresenter> implements ILoginActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        LoginFragment mLoginFragment = new LoginFragment();
        // Extras are forwarded so the fragment can read the request code under
        // LoginActivity_RequestCode; without extras the fragment keeps its default of -1.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mLoginFragment.setArguments(bundle);
        }
        commitFragment(mLoginFragment);
    }

    @Subscribe
    public void onEvent(final LoginEvent.onLogin onLogin) {
        // Only success closes the screen; any other login state leaves it open so the user can
        // retry.
        if (onLogin.mLoginState == LoginEvent.LoginState.STATE_SUCCESS) {
            activityFinish();
        }
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    // Returning true opts this activity into the base class's event bus handling, which the
    // onEvent subscriber above relies on.
    @Override
    public boolean isOpenEventBus() {
        return true;
    }
}
