/*
 * Builds a two-tab pager: NewFontListFragment on the first tab and SeriesFontListFragment on the
 * second. initModelPagers supplies the pages, each titled from HomeConstants.NEW_NAME_TABS by its
 * index. The other overrides give the pager base class its layout, tab colours, title size and
 * margins. initData applies the J2WHelper typeface to the tab strip.
 */
package com.galvovex.font.ui.home.fragment;

import android.os.Bundle;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.galvovex.font.ui.font.fragment.NewFontListFragment;
import com.galvovex.font.ui.font.fragment.SeriesFontListFragment;
import com.galvovex.font.ui.home.model.HomeConstants;
import com.galvovex.font.ui.home.presenter.INewProductPresenter;
import com.galvovex.font.ui.home.presenter.NewProductPresenter;

import j2w.team.mvp.fragment.J2WViewPagerFragment;
import j2w.team.mvp.model.ModelPager;
import j2w.team.mvp.presenter.J2WHelper;
import j2w.team.mvp.presenter.Presenter;

@Presenter(value = NewProductPresenter.class)
public class NewProductFragment extends J2WViewPagerFragment<INewProductPresenter> implements INewProductFragment {

    public static NewProductFragment getInstance() {
        return new NewProductFragment();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        tabs.setTypeface(J2WHelper.getInstance().getTypeface(),0);
    }

    @Override
    public ModelPager[] initModelPagers() {
        // Array order sets tab order, and the indices 0 and 1 also choose the titles.
        ModelPager model0 = createModelPager(0);
        model0.fragment = NewFontListFragment.getInstance();
        ModelPager model1 = createModelPager(1);
        model1.fragment = SeriesFontListFragment.getInstance();
        return new ModelPager[]{model0, model1};
    }

    private ModelPager createModelPager(int i) {
        ModelPager model = new ModelPager();
        // The caller assigns the fragment; this helper only fills in position and title.
        model.fragment = null;
        model.position = i;
        // getString takes a resource id, so NEW_NAME_TABS must hold a string resource id for every
        // index passed in, here 0 and 1.
        model.title = getString(HomeConstants.NEW_NAME_TABS[i]);
        return model;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_newproduct;
    }

    @Override
    public int getTabsIndicatorColor() {
        // The indicator and the selected title share the same red, so the active tab matches its
        // underline.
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
        // Converts 10 dp to pixels for the tab margins.
        return CommonUtils.dp2px(10.0F);
    }

    @Override
    public boolean fragmentState() {
        return false;
    }

    @Override
    public boolean isAddDelayedData() {
        return true;
    }
}
