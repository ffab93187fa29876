/*
 * Reads the web screen's launch arguments, keeps the title, address and sharing values on the
 * presenter, and commits a WebFragment built from the title, address and state.
 */
package com.galvovex.font.ui.web.presenter;

import android.os.Bundle;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.web.IWebViewActivity;
import com.galvovex.font.ui.web.fragment.WebFragment;
import com.galvovex.font.ui.web.model.WebConstants;

import j2w.team.modules.toast.J2WToast;

public class WebViewPersenter extends TypefacePresenter<IWebViewActivity> implements IWebViewPersenter {

    /**
     * These fields start empty, but getString overwrites them and gives null for any missing key.
     */
    String title = "";
    String url = "";
    String shareUrl = "";
    String shareTitle = "";
    String shareContent = "";
    String shareIconUrl = "";

    @Override
    public void readData(Bundle bundle) {
        super.readData(bundle);
        // A missing bundle shows an error toast and closes the activity before any fragment is
        // committed.
        if (bundle == null){
            J2WToast.show(getString(R.string.data_error_please_try_again));
            getView().activityFinish();
            return;
        }
        title = bundle.getString(WebConstants.BUNDLE_TITLE_KEY);
        url = bundle.getString(WebConstants.BUNDLE_URL_KEY);
        shareUrl = bundle.getString(WebConstants.BUNDLE_SHARE_URL_KEY);
        shareTitle = bundle.getString(WebConstants.BUNDLE_SHARE_TITLE_KEY);
        shareContent = bundle.getString(WebConstants.BUNDLE_SHARE_CONTENT_KEY);
        shareIconUrl = bundle.getString(WebConstants.BUNDLE_SHARE_ICON_KEY);
        int state = bundle.getInt(WebConstants.BUNDLE_STATE);
        // The fragment is tagged with its simple class name, WebFragment.
        getView().commitFragment(WebFragment.getInstance(title,url,state), WebFragment.class.getSimpleName());
    }

}
