/*
 * Binds the registration fragment's views and click handling, and later clears those bindings.
 * inject looks up each required view by id in the source and stores it in the matching field on
 * the target. For the submit, send-code, lock and login-message views it attaches a debouncing
 * listener that passes clicks to the target's onItemViewClick. reset nulls every stored field so
 * the fragment holds no view references after its views go away, and inject must run before the
 * fragment reads any of these fields.
 */
package com.galvovex.font.ui.loginnormal.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class RegisterFragment$$ViewInjector<T extends com.galvovex.font.ui.loginnormal.fragment.RegisterFragment> implements Injector<T> {
	@Override public void inject(Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.view_left, "field 'view_left'");
		target.view_left = (View) view;
		view = finder.findRequiredView(source, R.id.view_right, "field 'view_right'");
		target.view_right = (View) view;
		view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
		target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
		view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
		target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
		view = finder.findRequiredView(source, R.id.et_verify, "field 'et_verify'");
		target.et_verify = finder.castView(view, R.id.et_verify, "field 'et_verify'");
		// The description names both the field and the method, so an error for a missing view says
		// which binding needed it.
		view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onItemViewClick'");
		target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
		// The listener goes on the raw view found above, not on the cast field, and the lock and
		// send-code views are wired the same way below.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onItemViewClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.tv_sendcode, "field 'tv_sendcode' and method 'onItemViewClick'");
		target.tv_sendcode = finder.castView(view, R.id.tv_sendcode, "field 'tv_sendcode'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onItemViewClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.iv_lock, "field 'iv_lock' and method 'onItemViewClick'");
		target.iv_lock = finder.castView(view, R.id.iv_lock, "field 'iv_lock'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onItemViewClick(p0);
				}
			});
		// This view is bound only for its click listener and no field keeps it, which is why reset
		// has nothing to clear for it.
		view = finder.findRequiredView(source, R.id.tv_login_message, "method 'onItemViewClick'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onItemViewClick(p0);
				}
			});
	}

	@Override public void reset(T target) {
		target.view_left = null;
		target.view_right = null;
		target.et_phone = null;
		target.et_password = null;
		target.et_verify = null;
		target.tv_submit = null;
		target.tv_sendcode = null;
		target.iv_lock = null;
	}
}
