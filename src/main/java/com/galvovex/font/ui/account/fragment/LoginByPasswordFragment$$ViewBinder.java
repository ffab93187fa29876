/*
 * Binds the phone, password, submit and lock views of the login layout into the fragment's fields,
 * and routes clicks on submit, lock and the forgot-password link to the single onItemViewClick,
 * which tells them apart by view id. Each listener is a DebouncingOnClickListener, so a quick
 * double tap is not handled twice. unbind clears the four field references but leaves the
 * listeners on the views.
 */
package com.galvovex.font.ui.account.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class LoginByPasswordFragment$$ViewBinder<T extends LoginByPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_verify, "field 'et_verify'");
    target.et_verify = finder.castView(view, R.id.et_verify, "field 'et_verify'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onItemViewClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onItemViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_lock, "field 'iv_lock' and method 'onItemViewClick'");
    target.iv_lock = finder.castView(view, R.id.iv_lock, "field 'iv_lock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onItemViewClick(clicked);
      }
    });
    // The forgot-password view is only given a listener and never stored in a field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_forget_password, "method 'onItemViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onItemViewClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.et_phone = null;
    target.et_verify = null;
    target.tv_submit = null;
    target.iv_lock = null;
  }
}
