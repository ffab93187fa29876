/*
 * Wires the fragment's fl_container field to the FlowLayout with that id in the inflated view, and
 * clears the field again on unbind.
 */
package com.galvovex.font.ui.fontdetail.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

import org.apmem.tools.layouts.FlowLayout;

public class FontDetailDefaultFragment$$ViewBinder<T extends FontDetailDefaultFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so a successful
        // bind always leaves the field set.
        view = finder.findRequiredView(source, R.id.fl_container, "field 'fl_container'");
        target.fl_container = (FlowLayout) finder.castView(view, R.id.fl_container, "field 'fl_container'");
    }

    @Override
    public void unbind(T target) {
        target.fl_container = null;
    }
}
