/*
 * Looks up the required iv_subject view by id and casts it into SubjectAdapterItem's field, and
 * reset sets that field back to null. A layout without iv_subject makes injection fail rather than
 * leave the field null.
 */
package com.galvovex.font.ui.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class SubjectAdapterItem$$ViewInjector<T extends com.galvovex.font.ui.home.adapter.SubjectAdapterItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_subject, "field 'iv_subject'");
    target.iv_subject = finder.castView(view, R.id.iv_subject, "field 'iv_subject'");
  }

  @Override public void reset(T target) {
    target.iv_subject = null;
  }
}
