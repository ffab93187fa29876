/*
 * Binds the password-setting fragment's send-code and submit buttons and its code, phone and
 * new-password fields, and later clears them. inject finds each required view by id, casts it into
 * the target's field, and gives the two buttons debouncing listeners that pass clicks to
 * onItemViewClick. reset nulls all five fields, so view references are dropped when the views are
 * torn down.
 */
package com.galvovex.font.ui.loginnormal.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class SetThirdUserPasswordFragment$$ViewInjector<T extends com.galvovex.font.ui.loginnormal.fragment.SetThirdUserPasswordFragment> implements Injector<T> {
	@Override public void inject(Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_sendcode, "field 'tv_sendcode' and method 'onItemViewClick'");
		target.tv_sendcode = finder.castView(view, R.id.tv_sendcode, "field 'tv_sendcode'");
		// Both buttons share one handler, so onItemViewClick must tell them apart by view id.
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onItemViewClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onItemViewClick'");
		target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
		view.setOnClickListener(
			new DebouncingOnClickListener() {
				@Override public void doClick(
					View p0
				) {
					target.onItemViewClick(p0);
				}
			});
		// The three input fields get no listeners here; the fragment attaches its own text
		// watchers to them.
		view = finder.findRequiredView(source, R.id.et_code, "field 'et_code'");
		target.et_code = finder.castView(view, R.id.et_code, "field 'et_code'");
		view = finder.findRequiredView(source, R.id.et_phonenum, "field 'et_phonenum'");
		target.et_phonenum = finder.castView(view, R.id.et_phonenum, "field 'et_phonenum'");
		view = finder.findRequiredView(source, R.id.et_new_password, "field 'et_new_password'");
		target.et_new_password = finder.castView(view, R.id.et_new_password, "field 'et_new_password'");
	}

	@Override public void reset(T target) {
		target.tv_sendcode = null;
		target.tv_submit = null;
		target.et_code = null;
		target.et_phonenum = null;
		target.et_new_password = null;
	}
}
