/*
 * Renders one font entry of a series list as a recycler row and opens the font detail screen when
 * the row is tapped. onBindItemData casts the row data to SearchData.SearchFontItem and hands it
 * to bindFont. bindFont stores the item in currentFont, stripes the row background by position and
 * loads the preview picture into both image views. onItemViewClick later reads currentFont to
 * build the detail Bundle, so a click acts on whichever item was bound last.
 */
package com.galvovex.font.ui.seriesfont.adapter;

import ak.EventTracker;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ay.SearchData;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.joooonho.SelectableRoundedImageView;

import j2w.team.common.widget.materialWidget.LLinearLayout;
import j2w.team.mvp.adapter.J2WRecycleViewAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

public class SeriesFontRecyclerAdapterItem extends J2WRecycleViewAdapterItem {

    @InjectView(R.id.iv_font)
    ImageView iv_font;

    @InjectView(R.id.lll_content)
    LLinearLayout lll_content;

    @InjectView(R.id.sriv_header)  //字体头像
    SelectableRoundedImageView sriv_header;
   /**
    * Set on each bind. It is null until the first bind or after a bind with null, and a click then
    * opens the detail screen with an empty Bundle.
    */
   private SearchData.SearchFontItem currentFont;

    @Override
    protected void onBindItemData(Object data, int currentPosition, int currentPositionViewType) {
        bindFont((SearchData.SearchFontItem) data,currentPosition,currentPositionViewType);
    }

    public SeriesFontRecyclerAdapterItem(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
    }

    @Override
    protected int itemViewLayoutId() {
        return R.layout.item_seriesfont;
    }

    protected void bindFont(SearchData.SearchFontItem font, int currentPosition, int currentPositionViewType) {
        currentFont=font;
        // Alternates row colours by position. Even rows (0, 2, ...) get a white background with
        // color_bg passed to setColor. Odd rows get a color_bg background with color_litter_gray
        // passed to setColor.
        if(currentPosition%2==0){
            lll_content.setBackgroundColor(Color.WHITE);
            lll_content.setColor(J2WHelper.getInstance().getResources().getColor(R.color.color_bg));
        }else {
            lll_content.setBackgroundColor(J2WHelper.getInstance().getResources().getColor(R.color.color_bg));
            lll_content.setColor(J2WHelper.getInstance().getResources().getColor(R.color.color_litter_gray));
        }
        // A null item still gets the stripe colours, but nothing is loaded, so a recycled row
        // keeps its earlier pictures.
        if (font != null) {
            J2WHelper.getPicassoHelper().a(font.showPicUrl).a(R.mipmap.icon_newproduct_default_header).b(R.mipmap.icon_newproduct_default_header).b().a(sriv_header);
            J2WHelper.getPicassoHelper().a(font.showPicUrl).a(iv_font);
        }
    }

    @OnClick({R.id.lll_content})
    public void onItemViewClick(View view){
        switch (view.getId()){
            case R.id.lll_content:
                Bundle bundle=new Bundle();
                if(currentFont!=null){
                    // The detail screen receives the font id under the key "fontid". The tracked
                    // event uses the first two entries of EventTracker.eventKeys plus the font
                    // name.
                    bundle.putString("fontid",currentFont.fontId);
                    EventTracker.trackEvent(EventTracker.eventKeys[0],EventTracker.eventKeys[1],currentFont.fontName);
                }
                J2WHelper.intentTo(FontDetailActivity.class,bundle);
                break;
        }
    }
}
