/*
 * Shows the user's own fonts in a tabbed view pager. The J2W base class builds the tabs, and this
 * subclass supplies the layout, the tab colours, sizes and margins, and the activity title. The
 * presenter bound through @Presenter is MineInfoPresneter. In initData it is asked to load local
 * font data after the tabs are styled.
 */
package com.galvovex.font.ui.font.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.galvovex.font.ui.font.presenter.IMineInfoPresenter;
import com.galvovex.font.ui.font.presenter.MineInfoPresneter;

import j2w.team.mvp.fragment.J2WViewPagerFragment;
import j2w.team.mvp.model.ModelPager;
import j2w.team.mvp.presenter.J2WHelper;
import j2w.team.mvp.presenter.Presenter;

@Presenter(MineInfoPresneter.class)
public class MineInfoFragment extends J2WViewPagerFragment<IMineInfoPresenter> implements IMineInfoFragment {

    public static Fragment getInstance() {
        return new MineInfoFragment();
    }

    @Override
    public boolean fragmentState() {
        return false;
    }

    @Override
    public void initData(Bundle arguments) {
        super.initData(arguments);
        // This runs after super.initData so the base-class setup comes first. The tab strip then
        // uses the shared typeface from J2WHelper, so tab titles match the app font.
        tabs.setTypeface(J2WHelper.getInstance().getTypeface(), Typeface.NORMAL);
        // Local font loading starts only once the tabs have their typeface.
        getPresenter().getLocalFontData();
    }

    @Override
    public void onActionBar() {
        super.onActionBar();
        // The activity title comes from a string resource, so it follows the device locale.
        setActivityTitle(getString(R.string.minefont_str));
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_minefont;
    }

    @Override
    public boolean isOpenEventBus() {
        return false;
    }

    @Override
    public ModelPager[] initModelPagers() {
        return null;
    }

    @Override
    public int getTabsIndicatorColor() {
        // Each colour getter resolves a colour resource against the current resources, so the
        // indicator and the selected title share the same light red.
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
        // A margin of 5 dp is converted to pixels for the current screen density.
        return CommonUtils.dp2px(5.0F);
    }
}
