/*
 * Pull-to-refresh list of comments for one font. The base list fragment supplies the list view and
 * swipe layout, getJ2WAdapterItem gives each row a FontCommentsAdapterItem, and getHeaderLayout
 * puts a header above the rows. initData styles the list and the empty state, reads font_id from
 * the arguments that newInstance stored, then starts a refresh.
 */
package com.galvovex.font.ui.fontcomments.fragment;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import ap.FontCommentsFragmentPresenter;
import ap.FontCommentsFragmentPresenterImpl;

import butterknife.InjectView;
import butterknife.Optional;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.fragment.BasePullListFragment;
import com.galvovex.font.ui.fontcomments.adapter.FontCommentsAdapterItem;

import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.Presenter;

@Presenter(FontCommentsFragmentPresenterImpl.class)
public class FontCommentsFragment extends BasePullListFragment<FontCommentsFragmentPresenter> implements FontCommentsFragmentView {
    @InjectView(R.id.iv_empty)
    @Optional
    ImageView iv_empty;

    @InjectView(R.id.tv_empty)
    @Optional
    TextView tv_empty;

    /**
     * 获取传递过来的数据
     */
    private String fontId;


    @Override
    public int fragmentEmptyLayout() {
        return R.layout.fragment_empty_default;
    }

    @Override
    public boolean isOpenEventBus() {
        return false;//设置是否可以接收eventBus
    }

    @Override
    public void onRefresh() {
        refresh(false);
    }

    @Override
    public void onLoad() {
        refresh(true);
    }

    @Override
    public int getHeaderLayout() {
        return R.layout.header_fontcomments_fragment;
    }


    @Override
    public J2WAdapterItem getJ2WAdapterItem() {
        return new FontCommentsAdapterItem();
    }


    /**
     * The activity passes its Intent extras here, and initData reads font_id from these arguments.
     */
    public static FontCommentsFragment newInstance(Bundle bundle) {
        FontCommentsFragment commentsFragment = new FontCommentsFragment();
        commentsFragment.setArguments(bundle);
        return commentsFragment;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        //设置默认无数据时显示的画面
        getmListView().setDivider(null);
        getmListView().setDividerHeight(0);
        // The empty views are optional injections, so each one is styled only when the empty
        // layout actually contains it.
        if (iv_empty != null) {
            iv_empty.setImageResource(R.mipmap.bg_fragment_empty);
        }
        if (tv_empty != null) {
            tv_empty.setText(R.string.null_fontcommentslist);
        }

        fontId = getArguments().getString("font_id");
        refresh(false);
    }

    @Override
    public void onActionBar() {

    }



    /**
     * Only a call with loadmore false does anything: it scrolls back to the first row and asks the
     * swipe layout to start refreshing. onRefresh and initData take this path.
     */
    private void refresh(boolean loadmore) {
        if (!loadmore) {//下拉刷新，上来加载
            getmListView().smoothScrollToPosition(0);
            getSwipeRefreshLayout().autoRefresh();
        }
    }
}
