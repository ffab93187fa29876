/*
 * Binds the change-number screen's views to an ActivityChangePhoneNum instance: inject looks up
 * each required view by id, casts it into the matching field and attaches click listeners to the
 * send, confirm and back views, while reset nulls the six fields again. inject must run after the
 * layout exists, since every lookup is required.
 */
package com.galvovex.font.ui.userphone;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

import j2w.team.common.widget.typefaceview.TypefaceTextView;

public class ActivityChangePhoneNum$$ViewInjector<T extends ActivityChangePhoneNum> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is paired with a cast, and the quoted description is what ButterKnife reports
    // when the id is missing from the layout or the view has the wrong type.
    view = finder.findRequiredView(source, android.R.id.title, "field 'tv_header'");
    target.tv_header = finder.castView(view, android.R.id.title, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.change_phone_tip, "field 'change_phone_tip'");
    target.change_phone_tip = finder.castView(view, R.id.change_phone_tip, "field 'change_phone_tip'");
    view = finder.findRequiredView(source, R.id.edit_phonenum, "field 'edit_phonenum'");
    target.edit_phonenum = finder.castView(view, R.id.edit_phonenum, "field 'edit_phonenum'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'edit_code'");
    target.edit_code = finder.castView(view, R.id.edit_code, "field 'edit_code'");
    view = finder.findRequiredView(source, R.id.text_sendcode, "field 'text_sendcode' and method 'onItemViewClick'");
    target.text_sendcode = finder.castView(view, R.id.text_sendcode, "field 'text_sendcode'");
    view.setOnClickListener(new ChangePhoneSendClickListener(this, target));
    view = finder.findRequiredView(source, R.id.text_sure, "field 'text_sure' and method 'onItemViewClick'");
    target.text_sure = finder.castView(view, R.id.text_sure, "field 'text_sure'");
    view.setOnClickListener(new ChangePhoneSubmitClickListener(this, target));
    // The back view gets only a listener and no field, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_title_back, "method 'onItemViewClick'");
    view.setOnClickListener(new ChangePhoneBackClickListener(this, target));
  }

  /**
   * Only field references are cleared; listeners set during inject stay on their views.
   */
  @Override public void reset(T target) {
    target.tv_header = null;
    target.change_phone_tip = null;
    target.edit_phonenum = null;
    target.edit_code = null;
    target.text_sendcode = null;
    target.text_sure = null;
  }
}
