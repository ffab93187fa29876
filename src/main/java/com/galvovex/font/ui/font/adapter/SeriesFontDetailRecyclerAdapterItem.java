/*
 * Shows one ModelFontDetail.FontInfo as a list row and opens its detail page on tap.
 * onBindItemData records the item in mContentModel, colours the lll_content container and loads
 * showPicUrl into iv_font; onItemViewClick later reads mContentModel to build the bundle for
 * FontDetailActivity and report the click. The view fields are filled by the ViewBinder, so
 * binding must happen before onBindItemData runs.
 */
package com.galvovex.font.ui.font.adapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.UmengUtils;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;
import com.joooonho.SelectableRoundedImageView;

import j2w.team.common.widget.materialWidget.LLinearLayout;
import j2w.team.mvp.adapter.J2WRecycleViewAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

/**
 * 加载系列字体详情页的图片
 */
public class SeriesFontDetailRecyclerAdapterItem extends J2WRecycleViewAdapterItem<ModelFontDetail.FontInfo> {


    public SeriesFontDetailRecyclerAdapterItem(LayoutInflater mInflater, ViewGroup rootView) {
        super(mInflater, rootView);
    }

    @Override
    protected int itemViewLayoutId() {
        return R.layout.item_seriesfont;
    }

    @Override
    protected void onBindItemData(ModelFontDetail.FontInfo content, int position, int size) {
        // Kept even when null; then iv_font keeps whatever image the recycled row last had, and a
        // click opens the detail page with an empty bundle.
        this.mContentModel = content;
        lll_content.setBackgroundColor(Color.WHITE);
        lll_content.setColor(J2WHelper.getInstance().getResources().getColor(R.color.color_bg));
        if (content != null) {
            J2WHelper.getPicassoHelper().load(content.showPicUrl).into(iv_font);
        }
    }

    LLinearLayout lll_content;

    SelectableRoundedImageView sriv_header;

    ImageView iv_font;

    private ModelFontDetail.FontInfo mContentModel;


    public void onItemViewClick(View view) {
        switch (view.getId()) {
            case R.id.lll_content:
                Bundle bundle = new Bundle();
                String fontId = "";
                if (mContentModel != null) {
                    fontId = mContentModel.fontId;
                    // The id goes under "fontid", the same key LocalFontFragment uses when it
                    // opens FontDetailActivity.
                    bundle.putString("fontid", fontId);
                    UmengUtils.uploadEvent(UmengUtils.Home_NewProduct_FontClick[0],
                            UmengUtils.Home_NewProduct_FontClick[1], mContentModel.fontName);
                }
                J2WHelper.intentTo(FontDetailActivity.class, bundle);
                break;
        }
    }
}
