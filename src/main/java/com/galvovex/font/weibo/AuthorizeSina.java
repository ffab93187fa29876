package com.galvovex.font.weibo;

import android.app.Activity;

import com.galvovex.font.ui.common.logic.PlatformLogic;
import com.galvovex.font.ui.common.logic.PlatformLogicInterface;

import cn.sharesdk.sina.weibo.SinaWeibo;

/**
 * Binds the user's Sina Weibo account: the program's ShareSDK binding (PlatformLogic). The
 * listener (may be null) hears whether it was bound.
 */
public class AuthorizeSina {

	public interface BindSinaListener {
		void bindResult(boolean result);
	}

	/**
	 * The activity is not used.
	 */
	public AuthorizeSina(Activity activity) {
	}

	public void authorize(final BindSinaListener listener) {
		// Binding runs through the shared PlatformLogic; its result arrives later through report.
		PlatformLogic.getInstance().bind(SinaWeibo.NAME, new PlatformLogicInterface() {
			@Override
			public void onBindSuccess(String platformName) {
				report(listener, true);
			}

			@Override
			public void onBindFailed(String platformName) {
				report(listener, false);
			}

			@Override
			public void onBindCancel(String platformName) {
				// A cancel counts as not bound, the same as a failure.
				report(listener, false);
			}
		});
	}

	private void report(BindSinaListener listener, boolean result) {
		if (listener != null) {
			listener.bindResult(result);
		}
	}
}
