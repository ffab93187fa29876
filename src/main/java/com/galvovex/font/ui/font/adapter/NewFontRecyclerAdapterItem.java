/*
 * Shows one new font as a header image and a picture, both loaded from the same URL. A tap on the
 * content container opens the font detail screen.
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
 * 新品
 */
public class NewFontRecyclerAdapterItem extends J2WRecycleViewAdapterItem<ModelFontDetail.FontInfo> {

    ImageView iv_font;
    LLinearLayout lll_content;
    SelectableRoundedImageView sriv_header;


    private ModelFontDetail.FontInfo mContentModel;

    public NewFontRecyclerAdapterItem(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
    }

    @Override
    protected int itemViewLayoutId() {
        return R.layout.item_seriesfont;
    }

    @Override
    protected void onBindItemData(ModelFontDetail.FontInfo data, int position, int dataSize) {
        mContentModel = data;
        // The colours are set before the null check, so a row bound to null data still gets them.
        lll_content.setBackgroundColor(Color.parseColor("#ffffffff"));
        lll_content.setColor(J2WHelper.getInstance().getResources().getColor(R.color.color_bg));
        if (data != null) {

                    // The header falls back to the default icon while loading or on error and is
                    // fitted to its view. iv_font loads the same URL with no fallback.
                    J2WHelper.getPicassoHelper().load(data.showPicUrl).placeholder(R.mipmap.icon_newproduct_default_header).error(R.mipmap.icon_newproduct_default_header).fit()
                            .into(sriv_header);
            J2WHelper.getPicassoHelper().load(data.showPicUrl).into(iv_font);
        }
    }

    public void onItemViewClick(View view) {
        if (view.getId() == R.id.lll_content) {
            Bundle bundle = new Bundle();
            // With a null model, the detail screen still opens with an empty bundle and no event
            // is uploaded.
            if (mContentModel != null) {
                bundle.putString("fontid", mContentModel.fontId);
                // Sends both entries of Home_NewProduct_FontClick along with the font name.
                UmengUtils.uploadEvent(UmengUtils.Home_NewProduct_FontClick[0], UmengUtils.Home_NewProduct_FontClick[1], mContentModel.fontName);
            }
            J2WHelper.intentTo(FontDetailActivity.class, bundle);
        }
    }

}
