/*
 * Binds a FontFavoriteFragment's views from its inflated layout. bind stores the bottom bar (a
 * required lookup) and the empty-state text (an optional lookup) in the target's fields. It gives
 * the cancel-collection and download-all buttons debounced click listeners that both call
 * target.onItemViewClick, which then tells them apart by view id.
 */
package com.galvovex.font.ui.favorite.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class FontFavoriteFragment$$ViewBinder<T extends FontFavoriteFragment> implements ButterKnife.ViewBinder<T> {
    public FontFavoriteFragment$$ViewBinder() {
    }

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.ll_bottom = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'"), R.id.ll_bottom, "field 'll_bottom'");
        target.tv_empty = (TextView)finder.castView((View)finder.findOptionalView(source, R.id.tv_empty, (String)null), R.id.tv_empty, "field 'tv_empty'");
        ((View)finder.findRequiredView(source, R.id.tv_cancel_collection, "method 'onItemViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onItemViewClick(view);
            }
        });
        ((View)finder.findRequiredView(source, R.id.tv_download_all, "method 'onItemViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onItemViewClick(view);
            }
        });
    }

    /**
     * Only the two view fields are cleared here; the click listeners set in bind stay attached to
     * their views.
     */
    public void unbind(T target) {
        target.ll_bottom = null;
        target.tv_empty = null;
    }
}
