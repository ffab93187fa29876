/*
 * Hosts the user's font screen. It uses the title action bar layout, sets the title to the
 * minefont string during initData and commits a MineInfoFragment as its content. A tap on the back
 * layout runs the same path as the system back key.
 */
package com.galvovex.font.ui.userfont;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.favorite.FontListView;
import com.galvovex.font.ui.userfont.fragment.MineInfoFragment;

import j2w.team.mvp.J2WABActivity;

public class UserFontActivity extends J2WABActivity implements FontListView {
    //字体类型
    private int fontCategory;
    @InjectView(android.R.id.title)
    TextView title;
    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_title;
    }

    /**
     * Only layout_title_back is wired to this handler, so the switch has a single case that calls
     * onBackPressed.
     */
    @OnClick({R.id.layout_title_back})
    public void onItemViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_back:
                onBackPressed();
                break;
        }
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        title.setText(R.string.minefont_str);
        // A new MineInfoFragment is committed on every initData call.
        commitFragment(MineInfoFragment.newInstance());
    }
}
