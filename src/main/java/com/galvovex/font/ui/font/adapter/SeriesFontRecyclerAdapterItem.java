/*
 * Shows one ModelSeriesFontDetail.SeriesFontInfo as a list row using the same item_seriesfont
 * layout as the detail item. Binding stores the item in mContentModel and loads its sdkShowPicUrl
 * image into both sriv_header and iv_font; a tap on lll_content then opens
 * SeriesFontDetailActivity for the stored series and reports the click.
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
import com.galvovex.font.ui.font.SeriesFontDetailActivity;
import com.galvovex.font.ui.font.model.ModelSeriesFontDetail;
import com.joooonho.SelectableRoundedImageView;

import j2w.team.common.widget.materialWidget.LLinearLayout;
import j2w.team.mvp.adapter.J2WRecycleViewAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

/**
 * 加载系列字体列表页的图片
 */
public class SeriesFontRecyclerAdapterItem extends J2WRecycleViewAdapterItem<ModelSeriesFontDetail.SeriesFontInfo> {


    public SeriesFontRecyclerAdapterItem(LayoutInflater mInflater, ViewGroup rootView) {
        super(mInflater, rootView);
    }

    @Override
    protected int itemViewLayoutId() {
        return R.layout.item_seriesfont;
    }

    @Override
    protected void onBindItemData(ModelSeriesFontDetail.SeriesFontInfo content, int position, int size) {
        this.mContentModel = content;
        lll_content.setBackgroundColor(Color.WHITE);
        lll_content.setColor(J2WHelper.getInstance().getResources().getColor(R.color.color_bg));
        if (content != null) {
            // sriv_header shows icon_newproduct_default_header while loading and on failure, and
            // fit() resizes the image to the view's bounds; the next line loads the same URL into
            // iv_font with no fallback image.
            J2WHelper.getPicassoHelper().load(content.sdkShowPicUrl).placeholder(R.mipmap.icon_newproduct_default_header).error(R.mipmap.icon_newproduct_default_header).fit().into(sriv_header);
            J2WHelper.getPicassoHelper().load(content.sdkShowPicUrl).into(iv_font);
        }
    }

    LLinearLayout lll_content;

    SelectableRoundedImageView sriv_header;

    ImageView iv_font;

    private ModelSeriesFontDetail.SeriesFontInfo mContentModel;


    public void onItemViewClick(View view) {
        switch (view.getId()) {
            case R.id.lll_content:
                Bundle bundle = new Bundle();
                String fontId = "";
                if (mContentModel != null) {
                    // The series is identified by clientParentId, sent under
                    // "bundle_key_seriesid"; with no bound item the activity is still started,
                    // with an empty bundle.
                    fontId = mContentModel.clientParentId;
                    bundle.putString("bundle_key_seriesid", fontId);
                    UmengUtils.uploadEvent(UmengUtils.Home_NewProduct_FontClick[0],
                            UmengUtils.Home_NewProduct_FontClick[1], mContentModel.fontName);
                }
                J2WHelper.intentTo(SeriesFontDetailActivity.class, bundle);
                break;
        }
    }
}
