/*
 * Hosts the user info fragment under a title action bar. It passes the intent's extras to the
 * fragment and copies any title set for the action bar into the header text view.
 */
package com.galvovex.font.ui.userinfo;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.userinfo.fragment.UserInfoFragment;
import com.galvovex.font.ui.userinfo.presenter.IUserInfoPresenter;
import com.galvovex.font.ui.userinfo.presenter.UserInfoPresenter;

import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.presenter.Presenter;

@Presenter(UserInfoPresenter.class)
public class UserInfoActivity extends J2WABActivity<IUserInfoPresenter> implements
        IUserInfoActiviy {

    @Bind(android.R.id.title)
    TextView tv_header;


    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_title;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle data = getIntent().getExtras();
        // An intent without extras still yields an empty Bundle, so getInstance is never given
        // null.
        if (data == null) {
            data = new Bundle();
        }
        commitFragment(UserInfoFragment.getInstance(data));
    }

    @Override
    public void setActionbarTitle(Object charSequence, int id) {
        super.setActionbarTitle(charSequence, id);
        // String.valueOf writes "null" for a null title instead of throwing.
        tv_header.setText(String.valueOf(charSequence));
    }



    @OnClick({R.id.layout_title_back})
    public void onItemViewClick() {
        onBackPressed();
    }


}
