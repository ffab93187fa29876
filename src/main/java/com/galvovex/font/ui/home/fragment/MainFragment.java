/*
 * Runs the home screen: a pull-to-refresh list whose header holds an auto-scrolling image banner
 * and a page indicator. MainPresenter sends banner content through updateHeader, which stores the
 * header model and rebuilds the banner from its picture URLs. onImageItemClick later reads that
 * stored model, indexing the same responseData order the banner was built from. Banner auto-scroll
 * follows the lifecycle: it starts in onResume and stops in onPause.
 */
package com.galvovex.font.ui.home.fragment;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import butterknife.Bind;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.fragment.BasePullListFragment;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.galvovex.font.ui.common.utils.DeepLinkUtils;
import com.galvovex.font.ui.home.adapter.MainFragmentNomalAdapterItem;
import com.galvovex.font.ui.home.adapter.MainFragmentSubjectAdapterItem;
import com.galvovex.font.ui.home.model.ModelHomeHeader;
import com.galvovex.font.ui.home.presenter.IMainPresenter;
import com.galvovex.font.ui.home.presenter.MainPresenter;

import j2w.team.common.widget.infiniteviewpager.AutoScrollViewPager;
import j2w.team.common.widget.infiniteviewpager.CirclePageIndicator;
import j2w.team.common.widget.infiniteviewpager.InfiniteStatePagerAdapter;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.Presenter;

import java.util.ArrayList;
import java.util.List;

@Presenter(value = MainPresenter.class)
public class MainFragment extends BasePullListFragment<IMainPresenter> implements IMainFragment, InfiniteStatePagerAdapter.IInfiniteStatePagerAdapter {

    @Override
    public int getHeaderLayout() {
        return R.layout.header_mainfragment;
    }

    @Override
    public int getJ2WViewTypeCount() {
        // This count must cover both values getJ2WViewType returns, 0 and 1.
        return 2;
    }

    // every fifth list item is shown as a subject item
    @Override
    public int getJ2WViewType(int position) {
        // Positions are zero-based: 4, 9 and 14 give type 1, while positions 0 to 3 leave a
        // remainder of 1 to 4 and give type 0.
        return (position + 1) % 5 == 0 ? 1 : 0;
    }

    @Override
    public J2WAdapterItem getJ2WAdapterItem() {
        return null;
    }

    @Override
    public J2WAdapterItem getJ2WAdapterItem(int type) {
        // Type 1 builds the subject row; any other type builds the normal row.
        if (type == 1) {
            return new MainFragmentSubjectAdapterItem();
        } else {
            return new MainFragmentNomalAdapterItem();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh reloads the banner header as well as the list, while onLoad only asks for more
        // list data.
        getPresenter().requestHomeHeaderData();
        getPresenter().requestHomeListData(false);
    }

    @Override
    public void onLoad() {
        getPresenter().requestHomeListData(true);
    }

    public static MainFragment getInstance() {
        return new MainFragment();
    }

    @Override
    public boolean fragmentState() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Rows are separated by a 6 dp strip in the background colour, converted to pixels.
        getmListView().setDivider(getResources().getDrawable(R.color.color_bg));
        getmListView().setDividerHeight((int) CommonUtils.dp2px(getResources(), 6.0F));
        getPresenter().updateUiByCacheData();
        getPresenter().requestHomeHeaderData();
        getPresenter().requestHomeListData(false);
        getPresenter().checkUpdate();
    }

    @Override
    public void updateHeader(ModelHomeHeader content) {
        // The model is stored even when it is null; taps are then ignored while the previously
        // built banner stays on screen.
        mHeaderData = content;
        if (content != null && content.responseData != null) {
            ArrayList<String> bannerData = new ArrayList<String>();
            // URLs keep responseData order, so banner page n matches responseData.get(n) when
            // tapped.
            for (ModelHomeHeader.ResponseDataModel model : content.responseData) {
                bannerData.add(model.picUrl);
            }
            setBannerData(bannerData);
        }
    }

    @Bind(R.id.asvp_banner)
    AutoScrollViewPager asvp_banner;
    @Bind(R.id.icpi_indicator)
    CirclePageIndicator icpi_indicator;

    private void setBannerData(List<String> imgUrls) {
        // A new adapter is built on every call and replaces the old one at setAdapter below.
        InfiniteStatePagerAdapter adapter = new InfiniteStatePagerAdapter(icpi_indicator, getChildFragmentManager());
        adapter.addData(imgUrls);
        adapter.setPlaceholder(R.mipmap.bg_default);
        adapter.setiInfiniteStatePagerAdapter(this);
        if (imgUrls.size() <= 1) {
            asvp_banner.enableInfinitePages(false);
        } else {
            asvp_banner.enableInfinitePages(false);
        }
        asvp_banner.setAdapter(adapter);
        asvp_banner.setInterval(4000);
        icpi_indicator.setSnap(true);
        icpi_indicator.setViewPager(asvp_banner);
        icpi_indicator.notifyDataSetChanged();
        asvp_banner.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swipe refresh is turned off as soon as the banner is touched, so horizontal
                // drags are not read as a pull-down. It is turned back on at UP or CANCEL.
                getSwipeRefreshLayout().setEnabled(false);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        getSwipeRefreshLayout().setEnabled(true);
                        break;
                }
                // Returning false leaves the event to the pager so it can still scroll.
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        stopBanner();
    }

    @Override
    public void onResume() {
        super.onResume();
        startBanner();
    }

    private void stopBanner() {
        // The field is null before binding and after unbind, so this lifecycle call may arrive
        // without a banner.
        if (asvp_banner != null) {
            asvp_banner.stopAutoScroll();
        }
    }

    private void startBanner() {
        if (asvp_banner != null) {
            asvp_banner.startAutoScroll();
        }
    }

    private ModelHomeHeader mHeaderData;

    @Override
    public void onImageItemClick(int position) {
        // Taps are ignored with no stored header or when the position falls outside responseData.
        if (mHeaderData != null && mHeaderData.responseData != null && position < mHeaderData.responseData.size()) {
            ModelHomeHeader.ResponseDataModel responseDataModel =  mHeaderData.responseData.get(position);
            // bannerType decides how the link is followed; a false result shows the unknown-link
            // toast.
            if(!DeepLinkUtils.applyLink(responseDataModel.bannerType,responseDataModel)){
                J2WToast.show(getString(R.string.unknow_link));
            }
        }
    }
}
