/*
 * Hosts the theme detail list in a ThemeDetailFragment and passes the launching intent's extras on
 * as the fragment's arguments. It also supplies a custom action bar whose title text goes into
 * tv_title and whose back area ends the activity. The fragment reads the theme id from those
 * arguments, so the extras decide which theme is shown.
 */
package com.galvovex.font.ui.themedetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.themedetail.fragment.ThemeDetailFragment;
import com.galvovex.font.ui.themedetail.presenter.IThemeDetailPresenter;
import com.galvovex.font.ui.themedetail.presenter.ThemeDetailPresenter;

import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.presenter.Presenter;

@Presenter(value = {ThemeDetailPresenter.class})
public class ThemeDetailActivity extends J2WABActivity<IThemeDetailPresenter> implements IThemeDetailActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        ThemeDetailFragment themeDetailFragment=new ThemeDetailFragment();
        Bundle bundle=getIntent().getExtras();
        // Without extras the fragment gets no arguments, finds no theme id, and closes the screen.
        if(bundle!=null){
            themeDetailFragment.setArguments(bundle);
        }
        commitFragment(themeDetailFragment);
    }

    @Override
    public int actionBarLayoutID() {
       return R.layout.actionbar_title;
    }


    TextView tv_title;

    @Override
    public void setActionbarTitle(Object object, int drawableRight) {
        super.setActionbarTitle(object, drawableRight);
        // The cast assumes a String title; any other object throws ClassCastException. tv_title
        // must already be bound by the view binder.
        tv_title.setText((String) object);
    }

    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_back:
                activityFinish();
                break;
            default:
                break;
        }
    }
}
