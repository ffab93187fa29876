/*
 * Connects a FontRankRecyclerAdapterItem to its inflated row. bind looks up three views by id
 * through the ButterKnife Finder and casts them into the item's fields. It also routes clicks on
 * the content layout to onItemViewClick, and unbind clears the same three fields.
 */
package com.galvovex.font.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

import j2w.team.common.widget.materialWidget.LLinearLayout;

public class FontRankRecyclerAdapterItem$$ViewBinder<T extends FontRankRecyclerAdapterItem> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.iv_font = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_font, "field 'iv_font'"), R.id.iv_font, "field 'iv_font'");
        // The content layout is fetched once and serves as both the field value and the click
        // source, so the listener and the field refer to the same view.
        View view = (View) finder.findRequiredView(source, R.id.lll_content, "field 'lll_content' and method 'onItemViewClick'");
        target.lll_content = (LLinearLayout) finder.castView(view, R.id.lll_content, "field 'lll_content'");
        // Rapid repeat clicks are filtered by the debouncing listener before onItemViewClick is
        // called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemViewClick(clicked);
            }
        });
        target.iv_fontrank = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_fontrank, "field 'iv_fontrank'"), R.id.iv_fontrank, "field 'iv_fontrank'");
    }

    /**
     * Only the field references are released; the click listener stays attached to the view
     * itself.
     */
    @Override
    public void unbind(T target) {
        target.iv_font = null;
        target.lll_content = null;
        target.iv_fontrank = null;
    }
}
