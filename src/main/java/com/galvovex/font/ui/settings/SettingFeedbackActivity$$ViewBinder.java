/*
 * ButterKnife view binder for the feedback screen. Its bind method stores the title, phone field,
 * content field, remaining-count label and submit button on the activity, and sends clicks on the
 * submit button and back row to onItemClick through debouncing listeners. Every lookup uses
 * findRequiredView, so a layout missing any of these ids fails during bind. The unbind method
 * nulls the five fields but leaves the listeners attached.
 */
package com.galvovex.font.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class SettingFeedbackActivity$$ViewBinder<T extends com.galvovex.font.ui.settings.SettingFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.title, "field 'tv_header'");
    target.tv_header = finder.castView(view, android.R.id.title, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.edit_feedback_tel, "field 'et_tel'");
    target.et_tel = finder.castView(view, R.id.edit_feedback_tel, "field 'et_tel'");
    view = finder.findRequiredView(source, R.id.edit_feedback_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.edit_feedback_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.text_feedback_left, "field 'tv_left'");
    target.tv_left = finder.castView(view, R.id.text_feedback_left, "field 'tv_left'");
    // The submit button is both a stored field and a click source, so one lookup serves both. The
    // field is needed so the activity can enable and disable the button as the text changes.
    view = finder.findRequiredView(source, R.id.btn_feedback_commit, "field 'btn_feedback_commit' and method 'onItemClick'");
    target.btn_feedback_commit = finder.castView(view, R.id.btn_feedback_commit, "field 'btn_feedback_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_title_back, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_header = null;
    target.et_tel = null;
    target.et_content = null;
    target.tv_left = null;
    target.btn_feedback_commit = null;
  }
}
