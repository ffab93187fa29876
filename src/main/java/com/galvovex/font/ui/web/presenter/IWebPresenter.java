/*
 * Presenter contract for the web fragment, adding the per-address navigation decision.
 */
package com.galvovex.font.ui.web.presenter;

import android.webkit.WebView;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

public interface IWebPresenter extends ITypefacePresenter {

    boolean shouldOverrideUrl(WebView view, String url);

}
