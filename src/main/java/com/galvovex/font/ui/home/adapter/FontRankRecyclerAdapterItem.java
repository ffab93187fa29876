/*
 * Shows one row of the font ranking list. onBindItemData stores the font, tints the content layout
 * by row position, loads the preview image, and shows a rank badge for the first three positions.
 * A click on the content layout reaches onItemViewClick through the matching ViewBinder; it reads
 * the stored font and opens FontDetailActivity with the font id under the key "fontid". Because
 * row views are recycled, each bind sets colors and badge again for every position instead of
 * relying on the previous state.
 */
package com.galvovex.font.ui.home.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.UmengUtils;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;

import j2w.team.common.widget.materialWidget.LLinearLayout;
import j2w.team.mvp.adapter.J2WRecycleViewAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

public class FontRankRecyclerAdapterItem extends J2WRecycleViewAdapterItem<ModelFontDetail.FontInfo> {

    @Bind(R.id.iv_font)
    ImageView iv_font;

    @Bind(R.id.lll_content)
    LLinearLayout lll_content;

    @Bind(R.id.iv_fontrank)
    ImageView iv_fontrank;

    /**
     * The last bound font, read by onItemViewClick. It is null when the row was bound with null.
     */
    private ModelFontDetail.FontInfo mContentModel;


    public FontRankRecyclerAdapterItem(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent);
    }


    @Override
    protected void onBindItemData(ModelFontDetail.FontInfo contentModel, int position, int viewType) {
        mContentModel = contentModel;

        // Returning here leaves the colors, image and badge from whatever row this view showed
        // before; only mContentModel is updated.
        if (contentModel == null) {
            return;
        }

        // The top three ranks get their own background and ripple colors
        switch (position) {
            case 0:
                lll_content.setBackgroundColor(0xFFF9F1CF);
                lll_content.setColor(0xFFF0F0C0);
                break;
            case 1:
                lll_content.setBackgroundColor(0xFFFEE1E2);
                lll_content.setColor(0xFFF0E0E0);
                break;
            case 2:
                lll_content.setBackgroundColor(0xFFE6F9FF);
                lll_content.setColor(0xFFE0F0F0);
                break;
            default:
                // Every other position gets white plus the shared background color from resources,
                // which replaces any top-three tint a recycled view may still carry.
                lll_content.setBackgroundColor(0xFFFFFFFF);
                lll_content.setColor(J2WHelper.getInstance().getResources().getColor(R.color.color_bg));
                break;
        }

        // The image request goes through the app-wide Picasso helper and completes asynchronously,
        // so the picture can appear after this method returns.
        J2WHelper.getPicassoHelper().load(contentModel.showPicUrl).into(iv_font);

        // This uses the same position split as the coloring. Positions 0, 1 and 2 show ic_one,
        // ic_two and ic_three. Position 5, for example, falls to default and hides the badge so it
        // takes no space.
        switch (position) {
            case 0:
                iv_fontrank.setVisibility(View.VISIBLE);
                iv_fontrank.setImageResource(R.mipmap.ic_one);
                break;
            case 1:
                iv_fontrank.setVisibility(View.VISIBLE);
                iv_fontrank.setImageResource(R.mipmap.ic_two);
                break;
            case 2:
                iv_fontrank.setVisibility(View.VISIBLE);
                iv_fontrank.setImageResource(R.mipmap.ic_three);
                break;
            default:
                iv_fontrank.setVisibility(View.GONE);
                break;


        }

    }

    public void onItemViewClick(View view) {
        switch (view.getId()) {
            case R.id.lll_content:
                Bundle bundle = new Bundle();
                // With no bound font the bundle stays empty but the detail screen still opens. The
                // analytics event, which carries the font name, is sent only when a font is
                // present.
                if (mContentModel != null) {
                    bundle.putString("fontid", mContentModel.fontId);
                    UmengUtils.uploadEvent(UmengUtils.Home_Leaderboard[0],UmengUtils.Home_Leaderboard[1],mContentModel.fontName);
                }
                J2WHelper.intentTo(FontDetailActivity.class, bundle);
                break;
        }
    }

    /**
     * The base class inflates this layout for the row.
     */
    @Override
    protected int itemViewLayoutId() {
        return R.layout.item_fontrank;
    }
}
