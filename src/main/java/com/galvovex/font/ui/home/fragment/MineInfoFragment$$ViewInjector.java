/*
 * Binds the profile fragment's views into its fields and routes clicks on four of them to
 * onItemViewClick. The settings icon gets only a click listener and no field. reset clears the
 * five fields but leaves the listeners on the views.
 */
package com.galvovex.font.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class MineInfoFragment$$ViewInjector<T extends MineInfoFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the given description when the id is not in the layout, so
        // every view bound here must exist.
        target.tv_username = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'"), R.id.tv_username, "field 'tv_username'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_change_network, "field 'tv_change_network' and method 'onItemViewClick'");
        target.tv_change_network = (android.widget.TextView) finder.castView(view, R.id.tv_change_network, "field 'tv_change_network'");
        // DebouncingOnClickListener drops a second click that arrives before it re-enables itself,
        // so a quick double tap triggers onItemViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onItemViewClick(p0);
            }
        });
        // Same pattern as above: the view is both cast into a field and wired to onItemViewClick.
        view = (View) finder.findRequiredView(source, R.id.iv_userheader, "field 'iv_userheader' and method 'onItemViewClick'");
        target.iv_userheader = (android.widget.ImageView) finder.castView(view, R.id.iv_userheader, "field 'iv_userheader'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onItemViewClick(p0);
            }
        });
        target.iv_userheader_bg = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_userheader_bg, "field 'iv_userheader_bg'"), R.id.iv_userheader_bg, "field 'iv_userheader_bg'");
        view = (View) finder.findRequiredView(source, R.id.ll_collection, "field 'll_collection' and method 'onItemViewClick'");
        target.ll_collection = (android.widget.LinearLayout) finder.castView(view, R.id.ll_collection, "field 'll_collection'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onItemViewClick(p0);
            }
        });
        // The description names only the method, since this id has no matching field.
        view = (View) finder.findRequiredView(source, R.id.iv_setting, "method 'onItemViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onItemViewClick(p0);
            }
        });
    }

    @Override
    public void reset(T target) {
        target.tv_username = null;
        target.tv_change_network = null;
        target.iv_userheader = null;
        target.iv_userheader_bg = null;
        target.ll_collection = null;
    }
}
