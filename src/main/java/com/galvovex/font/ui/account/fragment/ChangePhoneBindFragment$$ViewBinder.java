/*
 * Binds ChangePhoneBindFragment's five views from its layout into the fragment's fields. The
 * send-code and confirm views are hooked to onItemViewClick through debouncing click listeners,
 * and both call the same method, which branches on the view id. unbind nulls each field bound
 * here, so the fragment must not touch these views after unbinding.
 */
package com.galvovex.font.ui.account.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

import j2w.team.common.widget.typefaceview.TypefaceTextView;

public class ChangePhoneBindFragment$$ViewBinder<T extends com.galvovex.font.ui.account.fragment.ChangePhoneBindFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a layout lacking any of these ids fails binding with
    // an exception instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.change_phone_tip, "field 'change_phone_tip'");
    target.change_phone_tip = finder.castView(view, R.id.change_phone_tip, "field 'change_phone_tip'");
    view = finder.findRequiredView(source, R.id.edit_phonenum, "field 'edit_phonenum'");
    target.edit_phonenum = finder.castView(view, R.id.edit_phonenum, "field 'edit_phonenum'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'edit_code'");
    target.edit_code = finder.castView(view, R.id.edit_code, "field 'edit_code'");
    view = finder.findRequiredView(source, R.id.text_sendcode, "field 'text_sendcode' and method 'onItemViewClick'");
    // castView converts the view to the field's declared type, here TypefaceTextView, and fails if
    // the view in the layout is of another class.
    target.text_sendcode = finder.castView(view, R.id.text_sendcode, "field 'text_sendcode'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onItemViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_sure, "field 'text_sure' and method 'onItemViewClick'");
    target.text_sure = finder.castView(view, R.id.text_sure, "field 'text_sure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onItemViewClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.change_phone_tip = null;
    target.edit_phonenum = null;
    target.edit_code = null;
    target.text_sendcode = null;
    target.text_sure = null;
  }
}
