/*
 * Binds LoginByPasswordFragment's views through ButterKnife. inject stores the phone and password
 * fields, the submit text and the lock icon on the target. Clicks on submit, lock and the
 * forgot-password text reach onItemViewClick through debouncing listeners, and reset clears the
 * four fields.
 */
package com.galvovex.font.ui.loginnormal.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class LoginByPasswordFragment$$ViewInjector<T extends LoginByPasswordFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with an exception naming the field when the id is missing from
    // the inflated layout.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_verify, "field 'et_verify'");
    target.et_verify = finder.castView(view, R.id.et_verify, "field 'et_verify'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onItemViewClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onItemViewClick(p0);
        }
      }
    );
    view = finder.findRequiredView(source, R.id.iv_lock, "field 'iv_lock' and method 'onItemViewClick'");
    target.iv_lock = finder.castView(view, R.id.iv_lock, "field 'iv_lock'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onItemViewClick(p0);
        }
      }
    );
    // Forgot-password has only a click listener and no field, so reset leaves it alone.
    view = finder.findRequiredView(source, R.id.tv_forget_password, "method 'onItemViewClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onItemViewClick(p0);
        }
      }
    );
  }

  /**
   * Only the four fields set in inject are cleared; the listeners stay on their views.
   */
  @Override public void reset(T target) {
    target.et_phone = null;
    target.et_verify = null;
    target.tv_submit = null;
    target.iv_lock = null;
  }
}
