/*
 * Fills the single iv_subject field of a SubjectRecyclerAdapterItem from its row view and clears
 * it on unbind. Unlike the other binders, it attaches no click listener.
 */
package com.galvovex.font.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class SubjectRecyclerAdapterItem$$ViewBinder<T extends SubjectRecyclerAdapterItem> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.iv_subject = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_subject, "field 'iv_subject'"), R.id.iv_subject, "field 'iv_subject'");
    }

    @Override
    public void unbind(T target) {
        target.iv_subject = null;
    }
}
