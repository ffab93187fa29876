/*
 * Binds the local font fragment's optional empty-state text view, which stays null when the layout
 * lacks it, and clears it on reset.
 */
package com.galvovex.font.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class LocalFontFragment$$ViewInjector<T extends LocalFontFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_empty = (android.widget.TextView) finder.castView((View) finder.findOptionalView(source, R.id.tv_empty, null), R.id.tv_empty, "field 'tv_empty'");
    }

    @Override
    public void reset(T target) {
        target.tv_empty = null;
    }
}
