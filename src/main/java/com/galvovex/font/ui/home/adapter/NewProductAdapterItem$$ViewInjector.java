/*
 * Binds NewProductAdapterItem's preview image, content container and round header image by
 * resource id, and hooks a click listener onto the container. reset sets all three fields back to
 * null.
 */
package com.galvovex.font.ui.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class NewProductAdapterItem$$ViewInjector<T extends com.galvovex.font.ui.home.adapter.NewProductAdapterItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_font, "field 'iv_font'");
    target.iv_font = finder.castView(view, R.id.iv_font, "field 'iv_font'");
    // lll_content is both kept in its field, where bindProduct sets the row background, and given
    // the click listener.
    view = finder.findRequiredView(source, R.id.lll_content, "field 'lll_content' and method 'onItemViewClick'");
    target.lll_content = finder.castView(view, R.id.lll_content, "field 'lll_content'");
    view.setOnClickListener(
      new PhoneBindLockClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.sriv_header, "field 'sriv_header'");
    target.sriv_header = finder.castView(view, R.id.sriv_header, "field 'sriv_header'");
  }

  @Override public void reset(T target) {
    target.iv_font = null;
    target.lll_content = null;
    target.sriv_header = null;
  }
}
