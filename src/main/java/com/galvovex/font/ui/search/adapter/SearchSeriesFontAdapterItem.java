/*
 * Shows one series-font search result as a list row. bindData keeps the row's SeriesFontInfo and
 * loads its sdkShowPicUrl image into iv_font. A tap on the content view opens
 * SeriesFontDetailActivity for that series. The stored info is the only link between binding and
 * clicking, so a tap before any bind shows an error toast instead of opening the detail screen.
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
import com.galvovex.font.ui.font.SeriesFontDetailActivity;
import com.galvovex.font.ui.font.model.ModelSeriesFontDetail;

import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

public class SearchSeriesFontAdapterItem extends J2WAdapterItem<ModelSeriesFontDetail.SeriesFontInfo> {

    @Bind(R.id.iv_font)
    ImageView iv_font;

    /**
     * Holds the last item passed to bindData; it stays null until the first bind, and
     * onItemViewClick checks for that.
     */
    private ModelSeriesFontDetail.SeriesFontInfo MSeriesInfo;

    @Override
    public void init(View view) {
        // Fills iv_font and adds the click listener on lll_content; this has to happen before
        // bindData writes into iv_font.
        ButterKnife.bind(this, view);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_newporduct;
    }

    @Override
    public void bindData(ModelSeriesFontDetail.SeriesFontInfo data, int position, int viewType) {
        MSeriesInfo = data;
        J2WHelper.getPicassoHelper().load(data.sdkShowPicUrl).into(iv_font);
    }

    @OnClick({R.id.lll_content})
    public void onItemViewClick(View view) {
        switch (view.getId()) {
            case R.id.lll_content:
                if (MSeriesInfo != null) {
                    Bundle bundle = new Bundle();
                    // The detail screen receives the series id under bundle_key_seriesid, taken
                    // from clientParentId rather than from a field of the font itself.
                    bundle.putString("bundle_key_seriesid", MSeriesInfo.clientParentId);
                    J2WHelper.intentTo(SeriesFontDetailActivity.class, bundle);
                    // Navigation starts first, then the search-click event is recorded with the
                    // font name as its value.
                    UmengUtils.uploadEvent(UmengUtils.Search_Click_font[0], UmengUtils.Search_Click_font[1], MSeriesInfo.fontName);
                }else{
                    J2WToast.show(J2WHelper.getInstance().getString(R.string.data_error_please_try_again));
                }
                break;
        }
    }
}
