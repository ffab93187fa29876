/*
 * Binds FontDetailActivity's views for ButterKnife. bind looks up each view in source by resource
 * id and stores it, cast to its field type, in the target's package-visible fields. Six of the
 * views also get a click listener, and every one of them calls target.onItemClick, which switches
 * on the view id. unbind later clears the same fields. The quoted strings only describe the field
 * or method that asked for each view, for ButterKnife's error messages.
 */
package com.galvovex.font.ui.fontdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.fontcool.view.CompatViewPagerBannerView;
import com.galvovex.font.ui.fontcool.view.FontOperateView;

import j2w.team.common.widget.typefaceview.TypefaceButton;
import j2w.team.common.widget.typefaceview.TypefaceTextView;

public class FontDetailActivity$$ViewBinder<T extends FontDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call must find its id in the inflated layout; ButterKnife's
   * findRequiredView throws instead of returning null when a view is absent. castView checks the
   * view against the declared field type. So a layout change that drops or retypes one of these
   * views fails here, not later in the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
    target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    // The header is the framework's android.R.id.title, not an app resource id. It is taken from
    // whatever view hierarchy source holds, which includes the action bar layout the activity
    // supplies.
    view = finder.findRequiredView(source, android.R.id.title, "field 'tv_header'");
    target.tv_header = finder.castView(view, android.R.id.title, "field 'tv_header'");
    view = finder.findRequiredView(source, R.id.title_share, "field 'title_share' and method 'onItemClick'");
    target.title_share = finder.castView(view, R.id.title_share, "field 'title_share'");
    // DebouncingOnClickListener comes from ButterKnife. It drops a second click that arrives
    // before the first has been handled, so a quick double tap calls onItemClick once. Each
    // clickable view gets its own listener instance, but all of them forward to the same target
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_category_style, "field 'mLayoutContentStyle'");
    target.mLayoutContentStyle = finder.castView(view, R.id.layout_category_style, "field 'mLayoutContentStyle'");
    view = finder.findRequiredView(source, R.id.asvp_banner, "field 'asvp_banner'");
    target.asvp_banner = finder.castView(view, R.id.asvp_banner, "field 'asvp_banner'");
    view = finder.findRequiredView(source, R.id.font_name, "field 'font_name'");
    target.font_name = finder.castView(view, R.id.font_name, "field 'font_name'");
    view = finder.findRequiredView(source, R.id.detail_author, "field 'detail_author'");
    target.detail_author = finder.castView(view, R.id.detail_author, "field 'detail_author'");
    view = finder.findRequiredView(source, R.id.font_author, "field 'font_author'");
    target.font_author = finder.castView(view, R.id.font_author, "field 'font_author'");
    view = finder.findRequiredView(source, R.id.font_kb, "field 'font_kb'");
    target.font_kb = finder.castView(view, R.id.font_kb, "field 'font_kb'");
    view = finder.findRequiredView(source, R.id.font_count, "field 'font_count'");
    target.font_count = finder.castView(view, R.id.font_count, "field 'font_count'");
    view = finder.findRequiredView(source, R.id.layout_des, "field 'layout_des'");
    target.layout_des = finder.castView(view, R.id.layout_des, "field 'layout_des'");
    view = finder.findRequiredView(source, R.id.font_content, "field 'font_content'");
    target.font_content = finder.castView(view, R.id.font_content, "field 'font_content'");
    view = finder.findRequiredView(source, R.id.des_btn, "field 'des_btn' and method 'onItemClick'");
    target.des_btn = finder.castView(view, R.id.des_btn, "field 'des_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.font_content_all, "field 'font_content_all'");
    target.font_content_all = finder.castView(view, R.id.font_content_all, "field 'font_content_all'");
    view = finder.findRequiredView(source, R.id.font_operate_btn, "field 'font_operate_btn'");
    target.font_operate_btn = finder.castView(view, R.id.font_operate_btn, "field 'font_operate_btn'");
    view = finder.findRequiredView(source, R.id.favourite, "field 'favourite'");
    target.favourite = finder.castView(view, R.id.favourite, "field 'favourite'");
    view = finder.findRequiredView(source, R.id.view_content, "field 'view_content' and method 'onItemClick'");
    // view_content is declared as a plain View, so it is assigned without castView. Any view type
    // in the layout is accepted for it.
    target.view_content = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.favourite_count, "field 'favourite_count'");
    target.favourite_count = finder.castView(view, R.id.favourite_count, "field 'favourite_count'");
    view = finder.findRequiredView(source, R.id.comment, "field 'comment' and method 'onItemClick'");
    target.comment = finder.castView(view, R.id.comment, "field 'comment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_score, "field 'rb_score'");
    target.rb_score = finder.castView(view, R.id.rb_score, "field 'rb_score'");
    view = finder.findRequiredView(source, R.id.font_score_count, "field 'font_score_count'");
    target.font_score_count = finder.castView(view, R.id.font_score_count, "field 'font_score_count'");
    view = finder.findRequiredView(source, R.id.font_score, "field 'font_score'");
    target.font_score = finder.castView(view, R.id.font_score, "field 'font_score'");
    view = finder.findRequiredView(source, R.id.layout_series, "field 'layout_series' and method 'onItemClick'");
    target.layout_series = finder.castView(view, R.id.layout_series, "field 'layout_series'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // layout_title_back is wanted only for its click, so no field is assigned. unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.layout_title_back, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  /**
   * unbind nulls the 23 bound fields. It leaves the click listeners in place on the views.
   * Activity code that runs after unbind has to tolerate null views, as displayAnimation and
   * doDownloadAfterGetUrl do.
   */
  @Override public void unbind(T target) {
    target.tv_empty = null;
    target.tv_header = null;
    target.title_share = null;
    target.mLayoutContentStyle = null;
    target.asvp_banner = null;
    target.font_name = null;
    target.detail_author = null;
    target.font_author = null;
    target.font_kb = null;
    target.font_count = null;
    target.layout_des = null;
    target.font_content = null;
    target.des_btn = null;
    target.font_content_all = null;
    target.font_operate_btn = null;
    target.favourite = null;
    target.view_content = null;
    target.favourite_count = null;
    target.comment = null;
    target.rb_score = null;
    target.font_score_count = null;
    target.font_score = null;
    target.layout_series = null;
  }
}
