/*
 * Hosts the favorites screen: it sets the action bar title, shows the right-hand text button in
 * its disabled edit state, and attaches a font favorites fragment chosen from the launch extras.
 * The button's edit/cancel mode travels through FavoriteEvent.OnSynchronizedState on the event
 * bus. A tap posts the next mode, and onEvent applies whatever mode arrives, so any other
 * subscriber sees the same mode. Back navigation and the mode toggle both arrive through
 * onItemViewClick.
 */
package com.galvovex.font.ui.favorite;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.event.FavoriteEvent;
import com.galvovex.font.ui.favorite.fragment.FontFavoriteFragment;

import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.presenter.J2WHelper;

import org.greenrobot.eventbus.Subscribe;

public class FavoriteActivity extends J2WABActivity implements IFavoriteActivity {

    @Bind(android.R.id.title)
    TextView title;
    @Bind(R.id.tv_right)
    TextView tv_right;

    /**
     * Last mode received through onEvent. It starts at 0 and is only written there, so the first
     * tap sees a value other than 3.
     */
    private int mTextShowMode;

    @Override
    public int actionBarLayoutID() {
        return R.layout.actionbar_right_text;
    }

    @Override
    public boolean isOpenEventBus() {
        // Returning true opts into the framework's event bus handling, which onEvent depends on to
        // receive mode changes.
        return true;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        title.setText(getString(R.string.my_collection));
        tv_right.setVisibility(View.VISIBLE);
        // Mode 1 shows the edit label but leaves the button unclickable until an event enables it;
        // the mode field itself is not changed here.
        exchangeButtomState(1);
        // A missing extras bundle is replaced by an empty one, so commit can still read the state
        // key with its default.
        commit(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
    }

    private void commit(Bundle bundle) {
        // An absent key falls back to 8, which attaches the font favorites fragment. 16 only shows
        // a toast, and any other value leaves the content empty.
        int state = bundle.getInt("favorite_bundle_state", 8);
        switch (state) {
            case 8:
                // The whole bundle is passed on, so the fragment receives the same extras.
                commitFragment(FontFavoriteFragment.getInstance(bundle));
                break;
            case 16:
                J2WToast.show("暂无专题收藏页面");
                break;
        }
    }

    @OnClick({R.id.layout_title_back, R.id.tv_right})
    public void onItemViewClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                // Toggles between 3 and 2: from 3 it posts 2, and from anything else (2, or the
                // initial 0) it posts 3. The label changes only when the event comes back through
                // onEvent.
                J2WHelper.eventPost(new FavoriteEvent.OnSynchronizedState(mTextShowMode == 3 ? 2 : 3));
                break;
        }
    }

    @Subscribe
    public void onEvent(FavoriteEvent.OnSynchronizedState state) {
        mTextShowMode = state.mTextShowMode;
        exchangeButtomState(mTextShowMode);
    }

    /**
     * Mode 1 shows a disabled edit label, 2 an enabled red cancel label, and 3 an enabled red edit
     * label. Any other value leaves the button unchanged.
     */
    private void exchangeButtomState(int mTextShowMode) {
        switch (mTextShowMode) {
            case 1:
                tv_right.setClickable(false);
                tv_right.setFocusable(false);
                tv_right.setText(getString(R.string.edit));
                tv_right.setTextColor(getResources().getColor(R.color.color_text_light_dark));
                break;
            case 2:
                tv_right.setClickable(true);
                tv_right.setFocusable(true);
                tv_right.setText(getString(R.string.cancel));
                tv_right.setTextColor(getResources().getColor(R.color.color_light_red));
                break;
            case 3:
                tv_right.setClickable(true);
                tv_right.setFocusable(true);
                tv_right.setText(getString(R.string.edit));
                tv_right.setTextColor(getResources().getColor(R.color.color_light_red));
                break;
        }
    }
}
