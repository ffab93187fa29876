/*
 * Binds the nickname screen's views into a ChangeNicknameFragment. bind looks up the edit field,
 * submit button and clear layout in the source, stores them in the fragment's fields and routes
 * clicks on the latter two to onItemViewClick, and unbind clears the fields again.
 */
package com.galvovex.font.ui.userinfo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class ChangeNicknameFragment$$ViewBinder<T extends com.galvovex.font.ui.userinfo.fragment.ChangeNicknameFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the layout lacks this id, so a
    // renamed or removed id fails here at bind time.
    view = finder.findRequiredView(source, R.id.edit_nick, "field 'edit_nick'");
    target.edit_nick = finder.castView(view, R.id.edit_nick, "field 'edit_nick'");
    view = finder.findRequiredView(source, R.id.text_submit, "field 'text_submit' and method 'onItemViewClick'");
    target.text_submit = finder.castView(view, R.id.text_submit, "field 'text_submit'");
    // DebouncingOnClickListener filters rapid repeated taps before they reach onItemViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_clear, "field 'layout_clear' and method 'onItemViewClick'");
    target.layout_clear = finder.castView(view, R.id.layout_clear, "field 'layout_clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.edit_nick = null;
    target.text_submit = null;
    target.layout_clear = null;
  }
}
