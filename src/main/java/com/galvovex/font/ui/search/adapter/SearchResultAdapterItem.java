/*
 * Represents one row of a search-result list adapter. init binds the row's views, and bindData
 * casts each entry to SearchFontItem and keeps it as the row's current item. A tap on the content
 * area opens the font detail screen for that item, passing its id under the "fontid" key, and
 * records a tracking event. If no item has been bound yet, the tap shows an error toast instead.
 */
package com.galvovex.font.ui.search.adapter;

import util.EventTracker;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import bean.SearchData;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;

import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

/***
 * 搜索结果
 */
public class SearchResultAdapterItem extends J2WAdapterItem{

    /**
     * Holds the last item passed to bindItem and is read by the click handler, so a recycled row
     * opens the item it currently shows.
     */
    private SearchData.SearchFontItem selectedItem;
    @InjectView(R.id.iv_font_pic)
    ImageView  iv_font_pic;

    @Override
    public void bindData(Object entry, int index, int count) {
        // The cast throws if the adapter holds anything other than SearchFontItem entries.
        bindItem((SearchData.SearchFontItem) entry, index, count);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_searchresult;
    }

    @Override
    public void init(View view) {
        ButterKnife.inject(this, view);
    }

    public void bindItem(SearchData.SearchFontItem searchFontItem, int index, int count) {
        selectedItem = searchFontItem;
        J2WHelper.getPicassoHelper().a(searchFontItem.showPicUrl).a(iv_font_pic);
    }

    @OnClick({R.id.ll_content})
    public void onItemViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_content:
                if(selectedItem !=null){
                    Bundle bundle = new Bundle();
                    bundle.putString("fontid", selectedItem.fontId);
                    J2WHelper.intentTo(FontDetailActivity.class, bundle);
                    //埋点
                    EventTracker.trackEvent(EventTracker.searchResultClick[0],EventTracker.searchResultClick[1],selectedItem.fontName);
                }else {
                    J2WToast.show(J2WHelper.getInstance().getString(R.string.data_error_please_try_again));
                }
                break;
        }
    }
}
