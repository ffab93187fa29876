/*
 * Binds the optional empty-state text view of the local font fragment and clears it on reset. If
 * the layout has no tv_empty, the field stays null, which the fragment checks before setting its
 * text.
 */
package com.galvovex.font.ui.userfont.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class LocalFontFragment$$ViewInjector<T extends LocalFontFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findOptionalView(source, R.id.tv_empty, null);
        target.tv_empty = (TextView) finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    }

    @Override
    public void reset(T target) {
        target.tv_empty = null;
    }
}
