/*
 * Action-bar activity that hosts the series font list. It uses the actionbar_title layout for its
 * bar and, in initData, commits a SeriesFontListFragment tagged with that class's simple name.
 */
package com.galvovex.font.ui.font;

import android.os.Bundle;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.font.fragment.SeriesFontListFragment;

import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.J2WIViewABActivity;

public class SeriesFontActivity extends J2WABActivity implements J2WIViewABActivity {

    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_title;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        commitFragment(SeriesFontListFragment.getInstance(), SeriesFontListFragment.class.getSimpleName());
    }
}
