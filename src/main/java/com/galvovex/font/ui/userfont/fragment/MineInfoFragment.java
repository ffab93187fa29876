/*
 * Hosts the "my fonts" tab pager, with its layout, tab colours, title size and margins defined
 * here. The pages come from MineInfoPresenter, since initModelPagers returns null. On data setup
 * it shows the content view and asks the presenter to load the pagers. It does not subscribe to
 * the event bus.
 */
package com.galvovex.font.ui.userfont.fragment;

import utils.DensityUtils;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import presenter.MineInfoPagerModel;
import presenter.MineInfoPresenter;

import com.galvovex.font.ui.R;

import j2w.team.mvp.fragment.J2WViewPagerFragment;
import j2w.team.mvp.model.ModelPager;
import j2w.team.mvp.presenter.Presenter;

/***
 * 我的字体主页
 *
 */
@Presenter(value = MineInfoPresenter.class)
public class MineInfoFragment extends J2WViewPagerFragment<MineInfoPagerModel> implements MineInfoView {

    @Override
    public int layoutId() {
        return R.layout.fragment_minefont;
    }

    @Override
    public ModelPager[] initModelPagers() {
        return null;
    }

    public static Fragment newInstance() {
        return new MineInfoFragment();
    }

    @Override
    public boolean isOpenEventBus() {
        return false;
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
        return 16;
    }

    @Override
    public int getTabMargins() {
        // Converts 5 dp to pixels for the device density, for example 10 px at density 2.
        return DensityUtils.dp2px(5.0F);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        showContent();
        getPresenter().loadModelPagers();
    }
}
