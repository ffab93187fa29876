/*
 * Binds the six views of the password-recovery layout into the fragment's package-private fields
 * and clears them again on unbind. The send-code, submit and lock views also get a click listener,
 * and all three listeners call the same target.onItemViewClick, which tells them apart by view id.
 * Each lookup goes through findRequiredView, whose description string names the field and method
 * that need the view when the layout lacks that id.
 */
package com.galvovex.font.ui.account.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class GetBackPasswordFragment$$ViewBinder<T extends GetBackPasswordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_sendcode, "field 'tv_sendcode' and method 'onItemViewClick'");
    target.tv_sendcode = finder.castView(view, R.id.tv_sendcode, "field 'tv_sendcode'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a double tap does not send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onItemViewClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onItemViewClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onItemViewClick(clicked);
      }
    });
    // The three inputs are bound as fields only, because the fragment itself listens to their
    // text.
    view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
    target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
    view = finder.findRequiredView(source, R.id.et_phonenum, "field 'et_phonenum'");
    target.et_phonenum = finder.castView(view, R.id.et_phonenum, "field 'et_phonenum'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'et_new_password'");
    target.et_new_password = finder.castView(view, R.id.et_new_password, "field 'et_new_password'");
    view = finder.findRequiredView(source, R.id.iv_lock, "field 'iv_lock' and method 'onItemViewClick'");
    target.iv_lock = finder.castView(view, R.id.iv_lock, "field 'iv_lock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onItemViewClick(clicked);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners stay set on the views
   * themselves.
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
