/*
 * Connects the settings activity's layout views to its fields and its click handling. bind looks
 * up each required view in the source by id, casts it into the matching field of the target, and
 * attaches debouncing click listeners that all forward to the target's onItemClick. unbind clears
 * the same six view fields; the listeners stay on the views. Every lookup is required, so bind
 * fails with the quoted description if the inflated layout lacks any of these ids.
 */
package com.galvovex.font.ui.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

/**
 * T is bounded by SettingMainActivity so that a subclass can reuse this binder. The fields are
 * written directly, so they must not be private and must be in the same package.
 */
public class SettingMainActivity$$ViewBinder<T extends SettingMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // android.R.id.title is a framework id rather than an app one, so the header text view in the
    // action bar layout must carry that id.
    view = (View) finder.findRequiredView(source, android.R.id.title, "field 'tv_header'");
    target.tv_header = (TextView) finder.castView(view, android.R.id.title, "field 'tv_header'");
    view = (View) finder.findRequiredView(source, R.id.text_settings_version, "field 'tv_version'");
    target.tv_version = (TextView) finder.castView(view, R.id.text_settings_version, "field 'tv_version'");
    view = (View) finder.findRequiredView(source, R.id.progress_settings_cache, "field 'pb_clearingcache'");
    target.pb_clearingcache = (ProgressBar) finder.castView(view, R.id.progress_settings_cache, "field 'pb_clearingcache'");
    view = (View) finder.findRequiredView(source, R.id.text_settings_cache, "field 'text_settings_cache'");
    target.text_settings_cache = (TextView) finder.castView(view, R.id.text_settings_cache, "field 'text_settings_cache'");
    view = (View) finder.findRequiredView(source, R.id.ic_settings_checkupdate, "field 'img_new_version'");
    target.img_new_version = (ImageView) finder.castView(view, R.id.ic_settings_checkupdate, "field 'img_new_version'");
    // This row gets both a field and a click listener, so its description names both. The activity
    // also gives this view a touch listener for its long hold.
    view = (View) finder.findRequiredView(source, R.id.layout_settings_about_version, "field 'layout_settings_about_version' and method 'onItemClick'");
    target.layout_settings_about_version = (RelativeLayout) finder.castView(view, R.id.layout_settings_about_version, "field 'layout_settings_about_version'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicks after the previous one, so a quick double tap runs onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    // The remaining seven views are only click targets. onItemClick tells them apart by view id.
    view = (View) finder.findRequiredView(source, R.id.layout_settings_ula, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_settings_up, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_title_back, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_settings_clear_cache, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_settings_restore, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_settings_feedback, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.layout_settings_about, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onItemClick(clickedView);
      }
    });
  }

  /**
   * Only the six fields are nulled. The click listeners set in bind remain attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.tv_header = null;
    target.tv_version = null;
    target.pb_clearingcache = null;
    target.text_settings_cache = null;
    target.img_new_version = null;
    target.layout_settings_about_version = null;
  }
}
