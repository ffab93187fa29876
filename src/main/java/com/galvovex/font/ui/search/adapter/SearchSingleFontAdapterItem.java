/*
 * Shows one single-font search result as a list row. bindData stores the FontInfo and loads its
 * showPicUrl image into iv_font. A tap on the content view opens FontDetailActivity for that font
 * and version. The stored info is the only link between binding and clicking, so a tap before any
 * bind shows an error toast instead.
 */
package com.galvovex.font.ui.search.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.UmengUtils;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;

import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

public class SearchSingleFontAdapterItem extends J2WAdapterItem<ModelFontDetail.FontInfo> {

    @Bind(R.id.iv_font)
    ImageView iv_font;

    /**
     * Holds the last item passed to bindData; it stays null until the first bind, and
     * onItemViewClick checks for that.
     */
    private ModelFontDetail.FontInfo mFontInfo;

    @Override
    public void init(View view) {
        // Fills iv_font and adds the ll_content click listener; this must run before bindData
        // writes into iv_font.
        ButterKnife.bind(this, view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_searchresult;
    }

    @Override
    public void bindData(ModelFontDetail.FontInfo data, int position, int viewType) {
        mFontInfo = data;
        // Reads the URL through mFontInfo, which was just set to data, so a null data here fails
        // at this line.
        J2WHelper.getPicassoHelper().load(mFontInfo.showPicUrl).into(iv_font);
    }

    @OnClick({R.id.ll_content})
    public void onItemViewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_content:
                if (mFontInfo != null) {
                    Bundle bundle = new Bundle();
                    // The detail screen gets two keys, fontid and fontversion; both come from the
                    // bound item, and either one can be null if the item's field is null.
                    bundle.putString("fontid", mFontInfo.fontId);
                    bundle.putString("fontversion", mFontInfo.versionId);
                    J2WHelper.intentTo(FontDetailActivity.class, bundle);
                    // The event name pair is the same Search_Click_font used by the series row, so
                    // both result kinds are counted under one event and told apart only by font
                    // name.
                    UmengUtils.uploadEvent(UmengUtils.Search_Click_font[0], UmengUtils.Search_Click_font[1], mFontInfo.fontName);
                } else {
                    J2WToast.show(J2WHelper.getInstance().getString(R.string.data_error_please_try_again));
                }
                break;
        }
    }
}
