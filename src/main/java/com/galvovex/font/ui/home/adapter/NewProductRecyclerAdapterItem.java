/*
 * One row of a recycler list of fonts. The base item inflates item_newporduct, and onBindItemData
 * casts each element to a SearchFontItem. bindProduct colours the row by position and passes the
 * product picture URL to both images. A click on the content opens FontDetailActivity with the
 * font id and records a tracking event with the font name.
 */
package com.galvovex.font.ui.home.adapter;

import ak.EventTracker;

import ay.SearchData;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.joooonho.SelectableRoundedImageView;

import j2w.team.common.widget.materialWidget.LLinearLayout;
import j2w.team.mvp.adapter.J2WRecycleViewAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

/**
 * 本类功能：列表适配类
 */
public class NewProductRecyclerAdapterItem extends J2WRecycleViewAdapterItem {
    @InjectView(R.id.iv_font)
    ImageView iv_font;

    @InjectView(R.id.lll_content)
    LLinearLayout lll_content;

    @InjectView(R.id.sriv_header)
    SelectableRoundedImageView sriv_header;

    /**
     * Set on every bind, possibly to null, and read on click, so a click acts on the row's current
     * element.
     */
    private SearchData.SearchFontItem product;

    public NewProductRecyclerAdapterItem(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        super(layoutInflater, viewGroup);
    }

    @Override
    protected int itemViewLayoutId() {
        return R.layout.item_newporduct;
    }

    @Override
    protected void onBindItemData(Object o, int i, int type) {
        bindProduct((SearchData.SearchFontItem) o, i, type);
    }

    protected void bindProduct(SearchData.SearchFontItem product, int i, int type) {
        this.product = product;
        // Colours alternate by position. An even row such as i=4 gets a white background with
        // color_bg passed to setColor. An odd row such as i=3 gets a color_bg background with
        // color_litter_gray.
        if (i % 2 == 0) {
            lll_content.setBackgroundColor(Color.WHITE);
            lll_content.setColor(J2WHelper.getInstance().getResources().getColor(
                    R.color.color_bg));

        } else {
            lll_content.setBackgroundColor(J2WHelper.getInstance().getResources().getColor(
                    R.color.color_bg));
            lll_content.setColor(J2WHelper.getInstance().getResources().getColor(
                    R.color.color_litter_gray));
        }

        // showPicUrl goes once, with icon_newproduct_default_header, through the helper chain into
        // sriv_header and once directly into iv_font, so both images get the same URL.
        if (product != null) {
            J2WHelper.getPicassoHelper().a(product.showPicUrl).a
                    (R.mipmap.icon_newproduct_default_header).b(R.mipmap
                            .icon_newproduct_default_header).b().a(sriv_header);

            J2WHelper.getPicassoHelper().a(product.showPicUrl).a(iv_font);
        }

    }

    @OnClick(R.id.lll_content)
    public void onItemViewClick(View view) {
        switch (view.getId()) {
            case R.id.lll_content:
                Bundle bundle = new Bundle();
                // With a null product the Bundle stays empty and no event is tracked, yet
                // FontDetailActivity is still opened.
                if (product != null) {
                    bundle.putString("fontid", product.fontId);
                    EventTracker.trackEvent(EventTracker.EVENT_KEYS[0], EventTracker.EVENT_KEYS[1],
                            product.fontName);
                }
                J2WHelper.intentTo(FontDetailActivity.class, bundle);
                break;
        }
    }

}
