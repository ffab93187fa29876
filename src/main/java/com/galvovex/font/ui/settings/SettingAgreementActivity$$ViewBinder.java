/*
 * ButterKnife view binder for the agreement screen. It finds the title and content text views,
 * stores them on the activity, and sends back-row clicks through a debouncing listener to
 * onItemClick; unbind clears both fields. Every lookup is required, so a missing id stops binding.
 */
package com.galvovex.font.ui.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class SettingAgreementActivity$$ViewBinder<T extends com.galvovex.font.ui.settings.SettingAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.title, "field 'tv_header'");
    target.tv_header = finder.castView(view, android.R.id.title, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.text_agreement, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.text_agreement, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.layout_title_back, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_header = null;
    target.tv_content = null;
  }
}
