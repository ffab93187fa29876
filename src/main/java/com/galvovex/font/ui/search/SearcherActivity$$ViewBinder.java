/*
 * Wires SearcherActivity's views. bind looks up each view by id in the source, stores et_input,
 * iv_clean and ll_actionbar in the target's fields, and routes clicks on iv_clean, iv_search and
 * iv_back to onItemViewClick. unbind clears the stored fields.
 */
package com.galvovex.font.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class SearcherActivity$$ViewBinder<T extends SearcherActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id bound
    // here must exist in the activity's layouts.
    view = finder.findRequiredView(source, R.id.et_input, "field 'et_input'");
    target.et_input = finder.<EditText>castView(view, R.id.et_input, "field 'et_input'");
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'onItemViewClick'");
    target.iv_clean = finder.<ImageView>castView(view, R.id.iv_clean, "field 'iv_clean'");
    // A debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // runs onItemViewClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onItemViewClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_actionbar, "field 'll_actionbar'");
    target.ll_actionbar = finder.<LinearLayout>castView(view, R.id.ll_actionbar, "field 'll_actionbar'");
    // iv_search and iv_back are looked up only to attach click handlers; the target keeps no field
    // for them.
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onItemViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onItemViewClick(clicked);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onItemViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onItemViewClick(clicked);
        }
      });
  }

  /**
   * Only the three view fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.et_input = null;
    target.iv_clean = null;
    target.ll_actionbar = null;
  }
}
