/*
 * Connects a MainFragmentNomalAdapterItem to its row view. bind finds the four images and two
 * spacer views by id and stores them in the item's fields. It then attaches a debounced click
 * listener to the left and right frames, and both listeners call onItemViewClick. The frames are
 * not kept in fields; the item tells them apart by view id. unbind clears only the six stored
 * fields.
 */
package com.galvovex.font.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class MainFragmentNomalAdapterItem$$ViewBinder<T extends MainFragmentNomalAdapterItem> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.iv_left = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'"), R.id.iv_left, "field 'iv_left'");
        target.iv_right = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'"), R.id.iv_right, "field 'iv_right'");
        target.iv_left_tag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_left_tag, "field 'iv_left_tag'"), R.id.iv_left_tag, "field 'iv_left_tag'");
        target.iv_right_tag = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right_tag, "field 'iv_right_tag'"), R.id.iv_right_tag, "field 'iv_right_tag'");
        // The spacers are stored as plain Views, so they need no cast, unlike the ImageView fields
        // above.
        target.view_bottom = (View) finder.findRequiredView(source, R.id.view_bottom, "field 'view_bottom'");
        target.view_top = (View) finder.findRequiredView(source, R.id.view_top, "field 'view_top'");
        ((View) finder.findRequiredView(source, R.id.fl_left, "method 'onItemViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemViewClick(clicked);
            }
        });
        ((View) finder.findRequiredView(source, R.id.fl_right, "method 'onItemViewClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemViewClick(clicked);
            }
        });
    }

    /**
     * The listeners on the two frames stay attached; only the six field references are released.
     */
    @Override
    public void unbind(T target) {
        target.iv_left = null;
        target.iv_right = null;
        target.iv_left_tag = null;
        target.iv_right_tag = null;
        target.view_bottom = null;
        target.view_top = null;
    }
}
