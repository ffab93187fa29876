/*
 * Binds the web view and progress bar image of a WebFragment to its package-visible fields by
 * resource id, and clears both references again on unbind.
 */
package com.galvovex.font.ui.web.fragment;

import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class WebFragment$$ViewBinder<T extends WebFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Both lookups are required, so binding fails when either view is absent from source.
        target.web_view = finder.castView((WebView) finder.findRequiredView(source, R.id.web_view, "field 'web_view'"), R.id.web_view, "field 'web_view'");
        target.iv_progressbar = finder.castView((ImageView) finder.findRequiredView(source, R.id.iv_progressbar, "field 'iv_progressbar'"), R.id.iv_progressbar, "field 'iv_progressbar'");
    }

    @Override
    public void unbind(T target) {
        target.web_view = null;
        target.iv_progressbar = null;
    }
}
