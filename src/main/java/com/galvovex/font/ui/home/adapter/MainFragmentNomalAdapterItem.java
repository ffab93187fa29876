/*
 * Binds one row of the home recommendation list, where each row carries a left font and a right
 * font. bindData keeps the row model, loads each side's preview and tag badge, and toggles the top
 * and bottom spacers by position within a group of five. A tap on either side frame opens
 * FontDetailActivity with that side's font id under "fontid". For the two recognized labels, the
 * tap also sends a matching analytics event. init must run first so ButterKnife fills the view
 * fields that bindData and the click handler use.
 */
package com.galvovex.font.ui.home.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.UmengUtils;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.galvovex.font.ui.home.model.ModelSoftRecommendList;

import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

public class MainFragmentNomalAdapterItem extends J2WAdapterItem<ModelSoftRecommendList> {

    /**
     * The row model from the last bindData; onItemViewClick reads it to choose the left or right
     * font.
     */
    private ModelSoftRecommendList mData;

    @Bind(R.id.iv_left)
    ImageView iv_left;

    @Bind(R.id.iv_right)
    ImageView iv_right;

    @Bind(R.id.iv_left_tag)
    ImageView iv_left_tag;

    @Bind(R.id.iv_right_tag)
    ImageView iv_right_tag;

    @Bind(R.id.view_bottom)
    View view_bottom;

    @Bind(R.id.view_top)
    View view_top;

    @Override
    public void init(View itemView) {
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(ModelSoftRecommendList data, int position, int viewType) {

        mData = data;

        // A missing side leaves that image and badge untouched, so a recycled view can still show
        // the previous row's picture on that side.
        if (data != null && data.leftInfo != null) {
            J2WHelper.getPicassoHelper().load(data.leftInfo.showPicUrl).into(iv_left);
            showTag(iv_left_tag, data.leftInfo.labelName);
        }

        if (data != null && data.rightInfo != null) {
            J2WHelper.getPicassoHelper().load(data.rightInfo.showPicUrl).into(iv_right);
            showTag(iv_right_tag, data.rightInfo.labelName);
        }

        // Spacers above the first row and below the fourth row of each group of five
        switch (position % 5) {
            // Worked example: position 10 gives 10 % 5 = 0, so only the top spacer shows. Position
            // 8 gives 3, so only the bottom spacer shows. Positions 1, 2 and 4 hide both spacers.
            case 0:
                view_top.setVisibility(View.VISIBLE);
                view_bottom.setVisibility(View.GONE);
                break;
            case 3:
                view_top.setVisibility(View.GONE);
                view_bottom.setVisibility(View.VISIBLE);
                break;

            default:
                view_top.setVisibility(View.GONE);
                view_bottom.setVisibility(View.GONE);
                break;

        }

    }

    @Override
    public int getItemLayout() {
        return R.layout.item_mainfragment_list;
    }


    /**
     * Both side frames land here and are told apart by their view id.
     */
    @OnClick({R.id.fl_left, R.id.fl_right})
    public void onItemViewClick(View view) {

        // With no bound row nothing opens. A missing single side behaves differently: it still
        // opens the detail screen with an empty bundle.
        if (mData == null) {
            return;
        }

        Bundle bundle = new Bundle();


        switch (view.getId()) {
            case R.id.fl_left:
                if (mData.leftInfo != null) {
                    bundle.putString("fontid", mData.leftInfo.fontId);
                    postUmentEvent(mData.leftInfo.labelName);
                }
                break;
            case R.id.fl_right:
                if (mData.rightInfo != null) {
                    bundle.putString("fontid", mData.rightInfo.fontId);
                    postUmentEvent(mData.rightInfo.labelName);
                }
                break;
        }

        // This runs for any clicked id, even when the chosen side was null and the bundle holds no
        // font id.
        J2WHelper.intentTo(FontDetailActivity.class, bundle);

    }

    /**
     * A tag that is neither value, or a null tag, hides the badge.
     */
    private void showTag(ImageView imageView, String tag) {
        // A null tag is mapped to an empty string first, because switching on a null String throws
        // a NullPointerException.
        switch (tag == null ? "" : tag) {
            case "新品":
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.tag_newproduct);
                break;
            case "精选":
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.tag_select);
                break;
            default:
                imageView.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Other tags, or a null tag, send no event.
     */
    private void postUmentEvent(String tag) {
        // This applies the same null guard as showTag, on the same labelName that chose the badge,
        // so an event is sent only for sides whose label also showed a badge.
        switch (tag == null ? "" : tag) {
            case "新品":
                UmengUtils.uploadEvent(UmengUtils.Home_Recomend_NewFont[0], UmengUtils.Home_Recomend_NewFont[1], UmengUtils.Home_Recomend_NewFont[2]);
                break;
            case "精选":
                UmengUtils.uploadEvent(UmengUtils.Home_Recomend_GoodFont[0], UmengUtils.Home_Recomend_GoodFont[1], UmengUtils.Home_Recomend_GoodFont[2]);
                break;
        }
    }
}
