/*
 * Binds the phone-binding screen's views to an ActivityPhoneBind instance: inject finds each
 * required view by id, casts it into its field, and attaches click listeners to the send, submit,
 * lock and back views, while reset nulls the seven fields. Every lookup is required, so the layout
 * must contain all of these ids.
 */
package com.galvovex.font.ui.userphone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

import j2w.team.common.widget.typefaceview.TypefaceTextView;

public class ActivityPhoneBind$$ViewInjector<T extends ActivityPhoneBind> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text describes the binding and appears in ButterKnife's error when the id is
    // absent or the cast fails.
    view = finder.findRequiredView(source, android.R.id.title, "field 'tv_header'");
    target.tv_header = finder.castView(view, android.R.id.title, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.tv_sendcode, "field 'tv_sendcode' and method 'onItemViewClick'");
    target.tv_sendcode = finder.castView(view, R.id.tv_sendcode, "field 'tv_sendcode'");
    view.setOnClickListener(new PhoneBindSendClickListener(this, target));
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onItemViewClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new PhoneBindSubmitClickListener(this, target));
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.et_phonenum, "field 'et_phonenum'");
    target.et_phonenum = finder.castView(view, R.id.et_phonenum, "field 'et_phonenum'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'et_new_password'");
    target.et_new_password = finder.castView(view, R.id.et_new_password, "field 'et_new_password'");
    // The lock icon is both a field and a click target, because the activity swaps its drawable
    // and reads it back on each click.
    view = finder.findRequiredView(source, R.id.iv_lock, "field 'iv_lock' and method 'onItemViewClick'");
    target.iv_lock = finder.castView(view, R.id.iv_lock, "field 'iv_lock'");
    view.setOnClickListener(new PhoneBindLockClickListener(this, target));
    view = finder.findRequiredView(source, R.id.layout_title_back, "method 'onItemViewClick'");
    view.setOnClickListener(new PhoneBindBackClickListener(this, target));
  }

  /**
   * Listeners stay attached to their views; only the field references are dropped.
   */
  @Override public void reset(T target) {
    target.tv_header = null;
    target.tv_sendcode = null;
    target.tv_submit = null;
    target.et_code = null;
    target.et_phonenum = null;
    target.et_new_password = null;
    target.iv_lock = null;
  }
}
