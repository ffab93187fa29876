/*
 * Hosts the mine-info fragment under a title action bar. setActionbarTitle calls the superclass
 * first, then also writes String.valueOf(source) into the bound title view, so a null source shows
 * the text "null". Back-layout clicks lead to onBackPressed.
 */
package com.galvovex.font.ui.font;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.favorite.IFavoriteActivity;
import com.galvovex.font.ui.font.fragment.MineInfoFragment;

import j2w.team.mvp.J2WABActivity;

public class UserFontActivity extends J2WABActivity implements IFavoriteActivity {
    TextView title;

    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_title;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        commitFragment(MineInfoFragment.getInstance());
    }

    @Override
    public void setActionbarTitle(Object source, int resId) {
        super.setActionbarTitle(source, resId);
        title.setText(String.valueOf(source));
    }

    public void onItemViewClick(View view) {
        if (view.getId() == R.id.layout_title_back) {
            onBackPressed();
        }
    }
}
