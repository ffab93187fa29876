/*
 * Binds the item layout's views into a SearchResultAdapterItem. inject looks up the picture view
 * and stores it in the item, then attaches a click listener built from this injector and the item
 * to the content row. reset drops the picture reference.
 */
package com.galvovex.font.ui.search.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class SearchResultAdapterItem$$ViewInjector<T extends SearchResultAdapterItem>
        implements
        ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target,
                       Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_font_pic,
                "field 'iv_font_pic'");
        target.iv_font_pic = finder.castView(view, R.id.iv_font_pic,
                "field 'iv_font_pic'");

        view = finder.findRequiredView(source, R.id.ll_content,
                "method 'onItemViewClick'");
        view.setOnClickListener(new ItemClickListener(this, target));
    }

    @Override
    public void reset(T target) {
        target.iv_font_pic = null;

    }
}
