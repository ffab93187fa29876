/*
 * Wires UserAccountActivity's views once its layout is inflated. It looks up the title and
 * tv_right views into the activity's fields. Taps on tv_right and layout_title_back go through
 * debouncing click listeners to the one onItemViewClick method, which tells them apart by view id.
 * unbind clears the two fields so the activity stops holding those views.
 */
package com.galvovex.font.ui.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class UserAccountActivity$$ViewBinder<T extends com.galvovex.font.ui.account.UserAccountActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent, so the action bar layout must contain
        // android.R.id.title, tv_right and layout_title_back.
        view = finder.findRequiredView(source, android.R.id.title, "field 'title'");
        target.title = finder.castView(view, android.R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right' and method 'onItemViewClick'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onItemViewClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.layout_title_back, "method 'onItemViewClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onItemViewClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.tv_right = null;
    }
}
