/*
 * Binds LocalFontRecycleAdapterItem's delete icon, preview image, preview text and size label by
 * resource id. It attaches click listeners to the delete icon and the ll_main container. reset
 * sets the four stored view fields back to null.
 */
package com.galvovex.font.ui.home.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class LocalFontRecycleAdapterItem$$ViewInjector<T extends com.galvovex.font.ui.home.adapter.LocalFontRecycleAdapterItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single iv_delete lookup serves both uses: it is stored in its field and it receives a
    // listener. ll_main gets only a listener and is not kept.
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onItemViewClick'");
    target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
    view.setOnClickListener(
      new ChangePhoneWrongCodeRunnable(this, target)
    );
    view = finder.findRequiredView(source, R.id.iv_font, "field 'iv_font'");
    target.iv_font = finder.castView(view, R.id.iv_font, "field 'iv_font'");
    view = finder.findRequiredView(source, R.id.tv_font, "field 'tv_font'");
    target.tv_font = finder.castView(view, R.id.tv_font, "field 'tv_font'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tv_size'");
    target.tv_size = finder.castView(view, R.id.tv_size, "field 'tv_size'");
    view = finder.findRequiredView(source, R.id.ll_main, "method 'onItemViewClick'");
    view.setOnClickListener(
      new ChangePhoneSmsHandler(this, target)
    );
  }

  @Override public void reset(T target) {
    target.iv_delete = null;
    target.iv_font = null;
    target.tv_font = null;
    target.tv_size = null;
  }
}
