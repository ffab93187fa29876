/*
 * Binds the action bar title TextView into UserFontActivity and attaches a click listener to the
 * back-button layout. reset clears only the title field, because the back view is never stored on
 * the target.
 */
package com.galvovex.font.ui.userfont;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class UserFontActivity$$ViewInjector<T extends UserFontActivity>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, android.R.id.title, "field 'title'");
        target.title = finder.castView(view, android.R.id.title, "field 'title'");
        view = (View) finder.findRequiredView(source, R.id.layout_title_back, "method 'onItemViewClick'");
        view.setOnClickListener(new BackClickListener(this, target));
    }

    @Override public void reset(T target) {
        target.title = null;
    }
}
