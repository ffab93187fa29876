/*
 * Connects LoginFragment's layout to its fields and click handlers: bind looks up each required
 * view, stores five of them in the fragment's fields and attaches debounced listeners, while
 * unbind clears those five fields. The agreement, QQ, WeChat and phone buttons all route to
 * onItemClick, which switches on the view id; the back button routes to onClick.
 */
package com.galvovex.font.ui.login.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The header uses the platform id android.R.id.title, not an app id, so the layout must
        // contain a view with that id or findRequiredView throws.
        view = finder.findRequiredView(source, android.R.id.title, "field 'tv_header'");
        target.tv_header = finder.castView(view, android.R.id.title, "field 'tv_header'");
        view = finder.findRequiredView(source, R.id.btn_login_agreement, "field 'tv_agreement' and method 'onItemClick'");
        target.tv_agreement = finder.castView(view, R.id.btn_login_agreement, "field 'tv_agreement'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not fire
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login_agreement_up, "field 'tv_agreement_up' and method 'onItemClick'");
        target.tv_agreement_up = finder.castView(view, R.id.btn_login_agreement_up, "field 'tv_agreement_up'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        target.iv_image = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'"), R.id.iv_image, "field 'iv_image'");
        target.ll_button_container = finder.castView(finder.findRequiredView(source, R.id.ll_button_container, "field 'll_button_container'"), R.id.ll_button_container, "field 'll_button_container'");
        // The QQ, WeChat and phone buttons get listeners only, with no field, because the fragment
        // tells them apart by id inside onItemClick.
        view = finder.findRequiredView(source, R.id.btn_login_qq, "method 'onItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login_wx, "method 'onItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_login_tel, "method 'onItemClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onItemClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_title_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    /**
     * Listeners set in bind are not removed here; only the five field references are cleared,
     * which is why the fragment's delayed animation rechecks iv_image and ll_button_container for
     * null.
     */
    @Override
    public void unbind(T target) {
        target.tv_header = null;
        target.tv_agreement = null;
        target.tv_agreement_up = null;
        target.iv_image = null;
        target.ll_button_container = null;
    }
}
