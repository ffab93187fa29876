/*
 * Builds the two tabs of the mine-info screen: local fonts at position 0 and history fonts at
 * position 1. Both tabs are passed to the view in that order, and each tab title is looked up by
 * its position.
 */
package com.galvovex.font.ui.font.presenter;

import com.galvovex.font.ui.font.fragment.HistoryFontFragment;
import com.galvovex.font.ui.font.fragment.IMineInfoFragment;
import com.galvovex.font.ui.font.fragment.LocalFontFragment;
import com.galvovex.font.ui.font.model.FontConstants;

import j2w.team.mvp.model.ModelPager;
import j2w.team.mvp.presenter.J2WHelper;
import j2w.team.mvp.presenter.J2WPresenter;

public class MineInfoPresneter extends J2WPresenter<IMineInfoFragment> implements IMineInfoPresenter {

    @Override
    public void getLocalFontData() {
        initModelPager();
    }

    private void initModelPager() {
        ModelPager pager0 = creatPager(0);
        pager0.fragment = LocalFontFragment.getInstance();
        ModelPager pager1 = creatPager(1);
        pager1.fragment = HistoryFontFragment.getInstance();

        getView().initViewPager(new ModelPager[]{pager0, pager1}, 2);
    }

    private ModelPager creatPager(int position) {
        ModelPager pager = new ModelPager();
        pager.position = position;
        // position indexes FontConstants.TITLE_MINEINFO_INSIDE, so that array needs entries for
        // positions 0 and 1.
        pager.title = J2WHelper.getInstance().getString(FontConstants.TITLE_MINEINFO_INSIDE[position]);
        return pager;
    }
}
