/*
 * Connects HomeActivity's view fields and click handling to its inflated layout. bind looks up
 * each view id in source through the Finder, casts it to the field's type unless the field is a
 * plain View, and stores it on target. Eight views get a DebouncingOnClickListener that forwards
 * to target.onItemViewClick, so one switch in the activity handles every click. unbind clears the
 * eleven view fields so the target stops holding the views, while the listeners stay on the views.
 */
package com.galvovex.font.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.widget.dragview.SingleDragLayout;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws, naming the description string, when the id is absent. A layout
        // missing any of these ids therefore stops binding at that point instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.drag_layout, "field 'drag_layout'");
        target.drag_layout = finder.castView(view, R.id.drag_layout, "field 'drag_layout'");
        view = finder.findRequiredView(source, R.id.bg_menu_header, "field 'bg_menu_header'");
        target.bg_menu_header = finder.castView(view, R.id.bg_menu_header, "field 'bg_menu_header'");
        view = finder.findRequiredView(source, R.id.iv_userheader, "field 'iv_userheader'");
        target.iv_userheader = finder.castView(view, R.id.iv_userheader, "field 'iv_userheader'");
        view = finder.findRequiredView(source, R.id.iv_actionbar_header, "field 'iv_actionbar_header'");
        target.iv_actionbar_header = finder.castView(view, R.id.iv_actionbar_header, "field 'iv_actionbar_header'");
        view = finder.findRequiredView(source, R.id.view_actionbar_top, "field 'view_actionbar_top'");
        // Plain View fields take the found view directly, so no cast is needed.
        target.view_actionbar_top = view;
        // The description names both the field and the handler because this view serves as both.
        // The listener is attached to the same found view after its cast is stored.
        view = finder.findRequiredView(source, R.id.rl_actionbar_left, "field 'rl_actionbar_left' and method 'onItemViewClick'");
        target.rl_actionbar_left = finder.castView(view, R.id.rl_actionbar_left, "field 'rl_actionbar_left'");
        // Debouncing keeps a quick double tap from reaching onItemViewClick twice, so one tap
        // cannot start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
        target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
        view = finder.findRequiredView(source, R.id.tv_exchange_network, "field 'tv_exchange_network' and method 'onItemViewClick'");
        target.tv_exchange_network = finder.castView(view, R.id.tv_exchange_network, "field 'tv_exchange_network'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_main_message, "field 'view_main_message'");
        target.view_main_message = view;
        view = finder.findRequiredView(source, R.id.view_favorite_message, "field 'view_favorite_message'");
        target.view_favorite_message = view;
        view = finder.findRequiredView(source, R.id.view_typeface_message, "field 'view_typeface_message'");
        target.view_typeface_message = view;
        // From here on, views are looked up only to receive a listener. HomeActivity keeps no
        // field for them, so unbind has nothing to clear for these.
        view = finder.findRequiredView(source, R.id.rl_menu_header, "method 'onItemViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_space, "method 'onItemViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_search, "method 'onItemViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_my_typeface, "method 'onItemViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_my_favorite, "method 'onItemViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemViewClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_setting, "method 'onItemViewClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onItemViewClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields assigned in bind. Click listeners set on the views are not
        // removed here.
        target.drag_layout = null;
        target.bg_menu_header = null;
        target.iv_userheader = null;
        target.iv_actionbar_header = null;
        target.view_actionbar_top = null;
        target.rl_actionbar_left = null;
        target.tv_username = null;
        target.tv_exchange_network = null;
        target.view_main_message = null;
        target.view_favorite_message = null;
        target.view_typeface_message = null;
    }
}
