/*
 * Hosts web content under a custom action bar, passing the intent extras to WebViewPersenter and
 * handling the title, the back button and the back key.
 */
package com.galvovex.font.ui.web;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.event.WebViewEvent;
import com.galvovex.font.ui.web.presenter.IWebViewPersenter;
import com.galvovex.font.ui.web.presenter.WebViewPersenter;

import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.presenter.J2WHelper;
import j2w.team.mvp.presenter.Presenter;

@Presenter(WebViewPersenter.class)
public class WebViewActivity extends J2WABActivity<IWebViewPersenter> implements IWebViewActivity {

    // bound by WebViewActivity$$ViewBinder
    TextView title;

    /**
     * getExtras returns null when the intent carries no extras, and readData receives that value
     * unchanged.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        getPresenter().readData(bundle);
    }

    @Override
    public boolean activityState() {
        return super.activityState();
    }

    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_right_text;
    }

    /**
     * String.valueOf turns a null title into the text null.
     */
    @Override
    public void setActionbarTitle(Object title, int index) {
        super.setActionbarTitle(title, index);
        this.title.setText(String.valueOf(title));
    }

    public void onMenuItemClick(View view) {
        int id = view.getId();
        if (id == R.id.layout_title_back) {
            this.activityFinish();
        }
    }

    /**
     * The back key is consumed and posted as an OnBackPress event, so the activity does not finish
     * on its own here; all other keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            J2WHelper.eventPost(new WebViewEvent.OnBackPress());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
