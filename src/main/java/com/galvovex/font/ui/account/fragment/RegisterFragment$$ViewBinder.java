/*
 * Binds the register screen's views to RegisterFragment's fields through ButterKnife, and sends
 * clicks on the submit, send-code, lock and agreement-message views to its onItemViewClick. bind
 * looks up each view by id in the given source, casts it to the field's type and assigns it.
 * unbind later clears the same eight fields so the fragment no longer holds the views. bind must
 * run before the fragment reads any of these fields.
 */
package com.galvovex.font.ui.account.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks this id and uses the quoted description in its
    // message, so every view listed here must exist in the layout.
    view = (View) finder.findRequiredView(source, R.id.view_left, "field 'view_left'");
    target.view_left = view;
    view = (View) finder.findRequiredView(source, R.id.view_right, "field 'view_right'");
    target.view_right = view;
    view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    // castView checks that the found view really has the field's type, with the same description
    // for the error.
    target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = (View) finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = (EditText) finder.castView(view, R.id.et_password, "field 'et_password'");
    view = (View) finder.findRequiredView(source, R.id.et_verify, "field 'et_verify'");
    target.et_verify = (EditText) finder.castView(view, R.id.et_verify, "field 'et_verify'");
    view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onItemViewClick'");
    target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    // The debouncing listener drops rapid repeat taps. Every clickable view forwards to the same
    // handler, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_sendcode, "field 'tv_sendcode' and method 'onItemViewClick'");
    target.tv_sendcode = (TextView) finder.castView(view, R.id.tv_sendcode, "field 'tv_sendcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemViewClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_lock, "field 'iv_lock' and method 'onItemViewClick'");
    target.iv_lock = (ImageView) finder.castView(view, R.id.iv_lock, "field 'iv_lock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemViewClick(p0);
      }
    });
    // Only a click listener is wired for this view. It has no field, so unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.tv_login_message, "method 'onItemViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemViewClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay attached to the views.
    target.view_left = null;
    target.view_right = null;
    target.et_phone = null;
    target.et_password = null;
    target.et_verify = null;
    target.tv_submit = null;
    target.tv_sendcode = null;
    target.iv_lock = null;
  }
}
