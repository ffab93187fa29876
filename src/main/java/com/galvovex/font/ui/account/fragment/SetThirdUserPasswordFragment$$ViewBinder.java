/*
 * Binds the password-setting screen's send-code and submit buttons, and its code, phone and
 * new-password boxes, to SetThirdUserPasswordFragment's fields through ButterKnife. Both buttons
 * forward their clicks to onItemViewClick, which branches on the view id. unbind clears the five
 * fields again but leaves the listeners on the views.
 */
package com.galvovex.font.ui.account.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class SetThirdUserPasswordFragment$$ViewBinder<T extends SetThirdUserPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the layout lacks this id, and castView
    // checks the view's type in the same way.
    view = (View) finder.findRequiredView(source, R.id.tv_sendcode, "field 'tv_sendcode' and method 'onItemViewClick'");
    target.tv_sendcode = (TextView) finder.castView(view, R.id.tv_sendcode, "field 'tv_sendcode'");
    // The debouncing listener filters rapid repeat taps before calling the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onItemViewClick'");
    target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = (EditText) finder.castView(view, R.id.et_code, "field 'et_code'");
    view = (View) finder.findRequiredView(source, R.id.et_phonenum, "field 'et_phonenum'");
    target.et_phonenum = (EditText) finder.castView(view, R.id.et_phonenum, "field 'et_phonenum'");
    view = (View) finder.findRequiredView(source, R.id.et_new_password, "field 'et_new_password'");
    target.et_new_password = (EditText) finder.castView(view, R.id.et_new_password, "field 'et_new_password'");
  }

  @Override
  public void unbind(T target) {
    target.tv_sendcode = null;
    target.tv_submit = null;
    target.et_code = null;
    target.et_phonenum = null;
    target.et_new_password = null;
  }
}
