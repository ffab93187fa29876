/*
 * Binds the history fragment's empty-state image and text views from the layout into its fields,
 * and clears both fields again on reset.
 */
package com.galvovex.font.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class HistoryFontFragment$$ViewInjector<T extends HistoryFontFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findOptionalView yields null when the id is absent, so a layout without these views
        // leaves the fields null instead of failing.
        target.iv_empty = (android.widget.ImageView) finder.castView((View) finder.findOptionalView(source, R.id.iv_empty, null), R.id.iv_empty, "field 'iv_empty'");
        target.tv_empty = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_empty, null), R.id.tv_empty, "field 'tv_empty'");
    }

    @Override
    public void reset(T target) {
        target.iv_empty = null;
        target.tv_empty = null;
    }
}
