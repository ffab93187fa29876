/*
 * Shows one theme as a header, made of a banner picture and an HTML introduction, above a
 * pull-to-refresh list of the theme's fonts, each row built by ThemeDetailAdapterItem. initData
 * reads the theme name and id from the arguments, closes the screen when the id is missing, and
 * asks the presenter for the theme info. updateHeader then fills the banner, the introduction and
 * the title. A refresh asks for the theme info again, while load-more asks for the theme's font
 * list.
 */
package com.galvovex.font.ui.themedetail.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.fragment.BasePullListFragment;
import com.galvovex.font.ui.common.utils.CommonStringUtils;
import com.galvovex.font.ui.themedetail.adapter.ThemeDetailAdapterItem;
import com.galvovex.font.ui.themedetail.model.ModelThemeInfoCopy;
import com.galvovex.font.ui.themedetail.presenter.IThemeDetailFragmentPresenter;
import com.galvovex.font.ui.themedetail.presenter.ThemeDetailFragmentPresenter;

import j2w.team.common.log.L;
import j2w.team.common.widget.infiniteviewpager.AutoScrollViewPager;
import j2w.team.common.widget.infiniteviewpager.CirclePageIndicator;
import j2w.team.common.widget.infiniteviewpager.InfiniteStatePagerAdapter;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.Presenter;

import java.util.ArrayList;
import java.util.List;

@Presenter(value = {ThemeDetailFragmentPresenter.class})
public class ThemeDetailFragment extends BasePullListFragment<IThemeDetailFragmentPresenter> implements IThemeDetailFragment, InfiniteStatePagerAdapter.IInfiniteStatePagerAdapter {
    // Set from the "id" argument in initData; every presenter request uses it.
    public String mThemeId;
    public String mThemeName;

    AutoScrollViewPager asvp_head_banner;
    CirclePageIndicator icpi_head_indicator;
    WebView web_head_info;

    @Override
    public void onImageItemClick(int position) {

    }
    @Override
    public void onRefresh() {
        // A refresh reloads the theme info rather than the font list; what follows from that
        // response is up to the presenter.
        getPresenter().getThemeInfo(mThemeId);
        L.e("onRefresh-----------------------");
    }

    @Override
    public void onLoad() {
        getPresenter().getThemeFontList(mThemeId,true);
    }

    @Override
    public J2WAdapterItem getJ2WAdapterItem() {
        return new ThemeDetailAdapterItem();
    }
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle=getArguments();
        if(bundle!=null){
            // The name gives an early title, cut by limitString with 16; updateHeader later
            // replaces it with the loaded subject name.
            if(bundle.containsKey("name")){
               mThemeName= bundle.getString("name");
               setActivityTitle(CommonStringUtils.limitString(mThemeName,16));
            }
            if(bundle.containsKey("id")){
                mThemeId= bundle.getString("id");
            }
        }
        // An absent or empty id shows an error toast and finishes the activity. The return keeps
        // the list setup and the request from running.
        if(TextUtils.isEmpty(mThemeId)){
            J2WToast.show("传值错误");
            activityFinish();
            return;
        }

        getmListView().setDivider(null);
        getmListView().setDividerHeight(0);
        getmListView().setBackgroundColor(Color.WHITE);
        getPresenter().getThemeInfo( mThemeId);
    }
    @Override
    public void updateHeader(ModelThemeInfoCopy themeInfoCopy){
        // The banner always gets exactly one picture here, so setBannerData turns infinite paging
        // off.
        List<String> header=new ArrayList<>();
        header.add(themeInfoCopy.responseData.showPicUrl);
        setBannerData(header);
        // JavaScript is off and caching is disabled, so the introduction renders as static HTML
        // with its images.
        web_head_info.getSettings().setSupportZoom(false);
        web_head_info.getSettings().setJavaScriptEnabled(false);
        web_head_info.getSettings().setCacheMode(WebSettings. LOAD_NO_CACHE);
        web_head_info.getSettings().setLoadsImagesAutomatically(true);
        web_head_info.getSettings().setBlockNetworkImage(false);

        web_head_info.setWebChromeClient(new WebChromeClient());

        web_head_info.setWebViewClient(new WebViewClient());
        web_head_info.setHorizontalScrollBarEnabled(false);
        web_head_info.setVerticalScrollBarEnabled(false);
        // The introduction is raw HTML text, decoded as UTF-8 and loaded without a base URL.
        web_head_info.loadDataWithBaseURL(null, themeInfoCopy.responseData.subjectIntroduction, "text/html", "utf-8", null);

        setActivityTitle(CommonStringUtils.limitString(themeInfoCopy.responseData.subjectName,16));
    }
    private void setBannerData(List<String>  data){
        // A new adapter is built on every call, so a repeated header update replaces the old pages
        // rather than adding to them.
        InfiniteStatePagerAdapter mBannerPagerAdapter = new InfiniteStatePagerAdapter(
                icpi_head_indicator, getChildFragmentManager());
        mBannerPagerAdapter.addData(data);
        mBannerPagerAdapter.setiInfiniteStatePagerAdapter(this);
        // Zero or one picture leaves nothing to cycle, so infinite paging is turned off; two or
        // more turn it on.
        if (data.size() <= 1) {
            asvp_head_banner.enableInfinitePages(false);
        } else {
            asvp_head_banner.enableInfinitePages(true);
        }
        asvp_head_banner.setAdapter(mBannerPagerAdapter);
        // 设置多久滑动一次
        asvp_head_banner.setInterval(4000);
        // 设置是否一次只能切换一页
        icpi_head_indicator.setSnap(true);
        // 设置指示器
        icpi_head_indicator.setViewPager(asvp_head_banner);
        icpi_head_indicator.notifyDataSetChanged();
        // 开始自动滑动
        asvp_head_banner.startAutoScroll();
        // Swipe refresh stays off while a finger is on the banner, so drags on the banner are not
        // taken as pull-to-refresh. Up or cancel turns it back on, and returning false leaves the
        // event to the pager.
        asvp_head_banner.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getSwipeRefreshLayout().setEnabled(false);
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        getSwipeRefreshLayout().setEnabled(true);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public int getHeaderLayout() {
       return R.layout.header_themedetail_fragment;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field may be null because unbind clears it; destroy releases the web view when the
        // fragment ends.
        if (web_head_info != null) {
            web_head_info.destroy();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (web_head_info != null) {
            web_head_info.onPause();
        }
    }
}
