/*
 * Binds the views of a PhoneBindFragment's inflated layout to its fields and wires their clicks,
 * following ButterKnife's ViewBinder contract. bind looks up six required views by id, casts each
 * to its field type, and gives the send-code text, submit text and lock image debounced listeners
 * that all call one onItemViewClick method. unbind clears the same six fields.
 */
package com.galvovex.font.ui.account.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

import j2w.team.common.widget.typefaceview.TypefaceTextView;

public class PhoneBindFragment$$ViewBinder<T extends PhoneBindFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_sendcode, "field 'tv_sendcode' and method 'onItemViewClick'");
    target.tv_sendcode = (TypefaceTextView) finder.castView(view, R.id.tv_sendcode, "field 'tv_sendcode'");
    // The debouncing listener drops a click that arrives right after an accepted one, so a rapid
    // double tap reaches onItemViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onItemViewClick can tell the three clickable views
        // apart by id.
        target.onItemViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onItemViewClick'");
    target.tv_submit = (TypefaceTextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemViewClick(p0);
      }
    });
    // The three edit fields are only looked up and cast, with no listener attached.
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = (EditText) finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.et_phonenum, "field 'et_phonenum'");
    target.et_phonenum = (EditText) finder.castView(view, R.id.et_phonenum, "field 'et_phonenum'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'et_new_password'");
    target.et_new_password = (EditText) finder.castView(view, R.id.et_new_password, "field 'et_new_password'");
    view = finder.findRequiredView(source, R.id.iv_lock, "field 'iv_lock' and method 'onItemViewClick'");
    target.iv_lock = (ImageView) finder.castView(view, R.id.iv_lock, "field 'iv_lock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemViewClick(p0);
      }
    });
  }

  /**
   * Clearing the fields drops the fragment's view references, but the click listeners stay set on
   * the views.
   */
  @Override public void unbind(T target) {
    target.tv_sendcode = null;
    target.tv_submit = null;
    target.et_code = null;
    target.et_phonenum = null;
    target.et_new_password = null;
    target.iv_lock = null;
  }
}
