/*
 * Binds the views of one series-font row into a SeriesFontRecyclerAdapterItem through
 * ButterKnife's Finder. inject looks up each required view by id in the source, casts it into the
 * matching field and attaches a click listener to the content layout. reset nulls the same three
 * fields.
 */
package com.galvovex.font.ui.seriesfont.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;
import com.joooonho.SelectableRoundedImageView;

import j2w.team.common.widget.materialWidget.LLinearLayout;

public class SeriesFontRecyclerAdapterItem$$ViewInjector<T extends SeriesFontRecyclerAdapterItem>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent from the
        // inflated row, so the layout must contain all three ids.
        target.iv_font = finder.castView(finder.findRequiredView(source, R.id.iv_font, "field 'iv_font'"), R.id.iv_font, "field 'iv_font'");
        view = (View) finder.findRequiredView(source, R.id.lll_content, "field 'lll_content' and method 'onItemViewClick'");
        target.lll_content = finder.castView(view, R.id.lll_content, "field 'lll_content'");
        // The listener goes on the same view stored in lll_content, which the description above
        // names as the onItemViewClick target.
        view.setOnClickListener(new SeriesFontClickListener(this, target));
        target.sriv_header = finder.castView(finder.findRequiredView(source, R.id.sriv_header, "field 'sriv_header'"), R.id.sriv_header, "field 'sriv_header'");
    }

    /**
     * Clears only the view fields; the click listener set in inject stays on the view.
     */
    @Override public void reset(T target) {
        target.iv_font = null;
        target.lll_content = null;
        target.sriv_header = null;
    }
}
