/*
 * Binds PhotoCutActivity's annotated views and click handler to the inflated views. bind looks up
 * each required view by id and casts it into the target's field. Clicks on the cancel, confirm and
 * title-back views all go to the one onActionbarLeft method, which branches on the view id. unbind
 * clears the five field references.
 */
package com.galvovex.font.ui.userinfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class PhotoCutActivity$$ViewBinder<T extends PhotoCutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found, so every id bound here must exist in the
    // inflated views.
    view = finder.findRequiredView(source, R.id.civ_photo, "field 'civ_photo'");
    target.civ_photo = finder.castView(view, R.id.civ_photo, "field 'civ_photo'");
    view = finder.findRequiredView(source, android.R.id.title, "field 'title'");
    target.title = finder.castView(view, android.R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
    target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // dispatched, so a quick double tap does not run the handler twice.
    view = finder.findRequiredView(source, R.id.cut_cancel, "field 'cut_cancel' and method 'onActionbarLeft'");
    target.cut_cancel = finder.castView(view, R.id.cut_cancel, "field 'cut_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onActionbarLeft(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cut_ok, "field 'cut_ok' and method 'onActionbarLeft'");
    target.cut_ok = finder.castView(view, R.id.cut_ok, "field 'cut_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onActionbarLeft(v);
      }
    });
    // This view has only a click binding and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.layout_title_back, "method 'onActionbarLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onActionbarLeft(v);
      }
    });
  }

  /**
   * Only field references are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.civ_photo = null;
    target.title = null;
    target.tv_right = null;
    target.cut_cancel = null;
    target.cut_ok = null;
  }
}
