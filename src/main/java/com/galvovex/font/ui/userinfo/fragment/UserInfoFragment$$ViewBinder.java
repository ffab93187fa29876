/*
 * Binds the account page's views into a UserInfoFragment. bind finds each required view in the
 * source, casts it into the matching field, and routes clicks on logout, phone binding, the
 * nickname row and the head area to onItemViewClick. unbind nulls each stored field so the
 * fragment drops its view references.
 */
package com.galvovex.font.ui.userinfo.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class UserInfoFragment$$ViewBinder<T extends com.galvovex.font.ui.userinfo.fragment.UserInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws when the id is missing from the layout, naming the field and method it
    // was meant for, so a layout edit that removes one fails at bind time.
    view = finder.findRequiredView(source, R.id.text_login_out, "field 'text_login_out' and method 'onItemViewClick'");
    target.text_login_out = finder.castView(view, R.id.text_login_out, "field 'text_login_out'");
    // DebouncingOnClickListener filters rapid repeated taps before they reach onItemViewClick,
    // which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemViewClick(clickedView);
      }
    });
    // The avatar and nickname views are stored so that updateView can fill them.
    view = finder.findRequiredView(source, R.id.avatar_icon, "field 'avatar_icon'");
    target.avatar_icon = finder.castView(view, R.id.avatar_icon, "field 'avatar_icon'");
    view = finder.findRequiredView(source, R.id.nickname, "field 'nickname'");
    target.nickname = finder.castView(view, R.id.nickname, "field 'nickname'");
    view = finder.findRequiredView(source, R.id.layout_settings_bind_phone, "field 'layout_settings_bind_phone' and method 'onItemViewClick'");
    target.layout_settings_bind_phone = finder.castView(view, R.id.layout_settings_bind_phone, "field 'layout_settings_bind_phone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemViewClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_nick, "field 'layout_nick' and method 'onItemViewClick'");
    target.layout_nick = finder.castView(view, R.id.layout_nick, "field 'layout_nick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemViewClick(clickedView);
      }
    });
    // The progress bar, phone labels, bind-state text and arrow image are only stored; no click is
    // wired to them here.
    view = finder.findRequiredView(source, R.id.progress_settings_phone, "field 'progress_settings_phone'");
    target.progress_settings_phone = finder.castView(view, R.id.progress_settings_phone, "field 'progress_settings_phone'");
    view = finder.findRequiredView(source, R.id.phone_show, "field 'phone_show'");
    target.phone_show = finder.castView(view, R.id.phone_show, "field 'phone_show'");
    view = finder.findRequiredView(source, R.id.phone_number, "field 'phone_number'");
    target.phone_number = finder.castView(view, R.id.phone_number, "field 'phone_number'");
    view = finder.findRequiredView(source, R.id.is_bind, "field 'is_bind'");
    target.is_bind = finder.castView(view, R.id.is_bind, "field 'is_bind'");
    view = finder.findRequiredView(source, R.id.btn_settings_bind, "field 'btn_settings_bind'");
    target.btn_settings_bind = finder.castView(view, R.id.btn_settings_bind, "field 'btn_settings_bind'");
    // top_head gets a click listener but no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.top_head, "method 'onItemViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onItemViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners stay attached to the views themselves.
    target.text_login_out = null;
    target.avatar_icon = null;
    target.nickname = null;
    target.layout_settings_bind_phone = null;
    target.layout_nick = null;
    target.progress_settings_phone = null;
    target.phone_show = null;
    target.phone_number = null;
    target.is_bind = null;
    target.btn_settings_bind = null;
  }
}
