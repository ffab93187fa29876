/*
 * Shows one new-product entry. bindProduct stores the product, alternates the row background and
 * loads showPicUrl into both the round header and the preview image through J2WHelper's Picasso
 * helper. Tapping the row records a click event and opens the font detail screen for the product's
 * font id.
 */
package com.galvovex.font.ui.home.adapter;

import utils.ProductStats;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.joooonho.SelectableRoundedImageView;

import j2w.team.common.widget.materialWidget.LLinearLayout;
import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;
import product.NewProductList;

/**
 * 新品
 */
@Deprecated
public class NewProductAdapterItem extends J2WAdapterItem<NewProductList.NewProduct> {
    private NewProductList.NewProduct product;
    @InjectView(R.id.iv_font)
    ImageView iv_font;
    @InjectView(R.id.lll_content)
    LLinearLayout lll_content;

    @InjectView(R.id.sriv_header)
    SelectableRoundedImageView sriv_header;


    @Override
    public void bindData(NewProductList.NewProduct font, int positon, int viewType) {
        bindProduct(font, positon, viewType);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_newporduct;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    /**
     * 显示字体信息
     *
     * @param font
     */
    public void bindProduct(NewProductList.NewProduct font, int positon, int viewType) {
        this.product = font;
        // Rows alternate by position parity: even positions such as 0 and 2 are white, and odd
        // positions such as 1 use color_bg.
        lll_content.setBackgroundColor(positon % 2 == 0 ? J2WHelper.getInstance().getResources().getColor(R.color.white) : J2WHelper.getInstance().getResources().getColor(R.color.color_bg));
        J2WHelper.getPicassoHelper().a(font.showPicUrl).a(R.mipmap.icon_newproduct_default_header).b(R.mipmap.icon_newproduct_default_header).b().a(sriv_header);
        J2WHelper.getPicassoHelper().a(font.showPicUrl).a(iv_font);


    }

    @OnClick({R.id.lll_content})
    public void onItemViewClick(View view) {
        switch (view.getId()) {
            case R.id.lll_content:
                Bundle data = new Bundle();

                // With no bound product, the Bundle stays empty and no stats event is sent.
                if (product != null) {
                    data.putString("fontid", product.fontId);
                    ProductStats.onEvent(ProductStats.NEW_PRODUCT_CLICK[0], ProductStats.NEW_PRODUCT_CLICK[1], product.fontName);
                }

                // This call sits outside the null check, so the detail screen opens even with the
                // empty Bundle.
                J2WHelper.intentTo(FontDetailActivity.class, data);
                break;
        }
    }

}
