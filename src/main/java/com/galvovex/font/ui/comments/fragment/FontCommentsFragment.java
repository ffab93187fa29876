/*
 * Shows a pull-to-refresh list of comments for one font, with rows drawn by
 * FontCommentsAdapterItem under a header layout. The font id comes from the "font_id" argument set
 * through getInstance. A pull to refresh and the first initData both call applyload(false), which
 * scrolls to the top and starts the refresh indicator. A load-more call passes true, which
 * applyload doesn't act on.
 */
package com.galvovex.font.ui.comments.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.comments.adapter.FontCommentsAdapterItem;
import com.galvovex.font.ui.comments.presenter.FontCommentsFragmentPresenter;
import com.galvovex.font.ui.comments.presenter.IFontCommentsFragmentPresenter;
import com.galvovex.font.ui.common.fragment.BasePullListFragment;

import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.Presenter;

/**
 * @des 字体评论fragment
 */
@Presenter(value = FontCommentsFragmentPresenter.class)
public class FontCommentsFragment extends BasePullListFragment<IFontCommentsFragmentPresenter> implements IFontCommentsFragment {

    /**
     * Read from the arguments in initData.
     */
    private String mFontId;
    /**
     * Filled only when the layout has these views, hence the null checks in initData.
     */
    ImageView iv_empty;
    TextView tv_empty;

    @Override
    public void onActionBar() {

    }

    @Override
    public int getHeaderLayout() {
        return R.layout.header_fontcomments_fragment;
    }

    /**
     * Returning false keeps this fragment off the event bus.
     */
    @Override
    public boolean isOpenEventBus() {

        return false;
    }

    @Override
    public void onRefresh() {
        applyload(false);
    }

    @Override
    public void onLoad() {
        applyload(true);
    }

    @Override
    public J2WAdapterItem getJ2WAdapterItem() {
        return new FontCommentsAdapterItem();
    }

    /**
     * The bundle becomes the fragment's arguments, and initData reads "font_id" from them, so a
     * null bundle fails there.
     */
    public static FontCommentsFragment getInstance(Bundle args) {
        FontCommentsFragment fragment = new FontCommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Setting the divider to null and its height to 0 leaves rows with no separator.
        getmListView().setDivider(null);
        getmListView().setDividerHeight(0);
        if (iv_empty != null) {
            // TODO: 此处设置空布局 未加载数据
            iv_empty.setImageResource(R.mipmap.bg_fragment_empty);
        }
        if (tv_empty != null) {
            // TODO: 此处设置空布局 未加载数据
            tv_empty.setText(R.string.null_fontcommentslist);
        }
        mFontId = getArguments().getString("font_id");
        applyload(false);
    }

    /**
     * Only the refresh path (false) does work here; true returns without any action.
     */
    private void applyload(boolean isLoadMore) {
        if (!isLoadMore) {
            // Returns the list to its first row before the refresh starts.
            getmListView().smoothScrollToPosition(0);
            getSwipeRefreshLayout().autoRefresh();
            //todo 此处处理网络数据加载逻辑
        }
    }

    /**
     * Layout shown when the list has no data.
     */
    @Override
    public int fragmentEmptyLayout() {
        return R.layout.fragment_empty_default;
    }
}
