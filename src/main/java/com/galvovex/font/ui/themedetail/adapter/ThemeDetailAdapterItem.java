/*
 * Renders one list row that holds up to two fonts side by side, passed as an array whose first
 * entry fills the left cell and second the right. bindData loads each font's preview picture
 * through the Picasso helper and shows the tag images only on the first row. It keeps the array so
 * that a later tap can open FontDetailActivity with that font's id under the key "fontid".
 */
package com.galvovex.font.ui.themedetail.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;

import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

public class ThemeDetailAdapterItem extends J2WAdapterItem<ModelFontDetail.FontInfo[]> {

    @Override
    public int getItemLayout() {
        return R.layout.item_themedetailfragment_list;
    }

    ImageView iv_left;

    ImageView iv_right;
    ImageView tag_left;
    ImageView tag_right;

    /**
     * Holds the array from the latest bindData, so a tap acts on whatever the recycled row now
     * shows.
     */
    private ModelFontDetail.FontInfo[] mData;

    @Override
    public void init(View rootview) {
        ButterKnife.bind(this, rootview);
    }

    @Override
    public void bindData(ModelFontDetail.FontInfo[] item, int position, int Type) {
        mData=item;
        // A null or empty array leaves the row untouched, including any pictures left from a
        // recycled row.
        if (item != null && item.length>0) {
            if(item[0]!=null){
                J2WHelper.getPicassoHelper().load(""+item[0].showPicUrl).into(iv_left);
                // Tags appear only at position 0, so the top row shows them and, say, position 3
                // hides them.
                tag_left.setVisibility(position==0?View.VISIBLE:View.GONE);
            }
            // An odd last row has no right font, so its cell is cleared of what a recycled row
            // showed there.
            if(item.length>1&&item[1]!=null){
                J2WHelper.getPicassoHelper().load(""+item[1].showPicUrl).into(iv_right);
                tag_right.setVisibility(position==0?View.VISIBLE:View.GONE);
            }else {
                iv_right.setImageDrawable(null);
                tag_right.setVisibility(View.GONE);
            }
        }
    }

    public void onItemViewClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.fl_left:
                // Length and null are checked in each branch, so tapping the empty right cell of
                // an odd last row does nothing.
                if(mData!=null && mData.length>0&&mData[0]!=null){
                    bundle=new Bundle();
                    bundle.putString("fontid",mData[0].fontId);
                    J2WHelper.intentTo(FontDetailActivity.class,bundle);
                }
                break;
            case R.id.fl_right:
                if(mData!=null && mData.length>1&&mData[1]!=null){
                    bundle=new Bundle();
                    bundle.putString("fontid",mData[1].fontId);
                    J2WHelper.intentTo(FontDetailActivity.class,bundle);
                }
                break;
        }
    }

}
