/*
 * Connects a MainFragmentSubjectAdapterItem to its row view. bind finds the subject image by id,
 * stores it in iv_subject, and uses the same view as the click source, forwarding debounced clicks
 * to onItemViewClick. unbind clears the stored image reference, while the listener stays on the
 * view.
 */
package com.galvovex.font.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class MainFragmentSubjectAdapterItem$$ViewBinder<T extends MainFragmentSubjectAdapterItem> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.iv_subject, "field 'iv_subject' and method 'onItemViewClick'");
        target.iv_subject = (ImageView) finder.castView(view, R.id.iv_subject, "field 'iv_subject'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onItemViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.iv_subject = null;
    }
}
