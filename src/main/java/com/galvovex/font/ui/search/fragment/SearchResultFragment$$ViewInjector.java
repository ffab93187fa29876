/*
 * Binds the optional empty-state image and text views into a SearchResultFragment. Either field
 * stays null when the layout has no view with that id, which is why the fragment null-checks them
 * before use. reset clears both fields.
 */
package com.galvovex.font.ui.search.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class SearchResultFragment$$ViewInjector<T extends SearchResultFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.iv_empty,null);
        target.iv_empty = finder.castView(view, R.id.iv_empty, "field 'iv_empty'");
        view = finder.findOptionalView(source, R.id.tv_empty, null);
        target.tv_empty = finder.castView(view, R.id.tv_empty,"field 'tv_empty'");

    }

    @Override
    public void reset(T target) {
        target.iv_empty = null;
        target.tv_empty = null;
    }
}
