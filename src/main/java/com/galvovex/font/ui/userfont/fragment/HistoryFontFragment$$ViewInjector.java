/*
 * Binds the optional empty-state image and text views of the history font fragment from the given
 * source, and clears both on reset. Because both lookups are optional, a layout without one of
 * these ids leaves that field null instead of failing.
 */
package com.galvovex.font.ui.userfont.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class HistoryFontFragment$$ViewInjector<T extends HistoryFontFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findOptionalView(source, R.id.iv_empty, null);
        target.iv_empty = (ImageView) finder.castView(view, R.id.iv_empty, "field 'iv_empty'");
        view = (View) finder.findOptionalView(source, R.id.tv_empty, null);
        target.tv_empty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    }

    /**
     * Nulls both bound views so the fragment keeps no references to views that have been released.
     */
    @Override
    public void reset(T target) {
        target.iv_empty = null;
        target.tv_empty = null;
    }
}
