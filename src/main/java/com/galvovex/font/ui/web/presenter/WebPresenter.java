/*
 * Turns the fragment's arguments into a showWeb call and decides, for each navigation, whether the
 * WebView loads the address itself or the presenter handles it. mLastUrl carries the previous
 * address across calls so it can be sent as a Referer.
 */
package com.galvovex.font.ui.web.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.web.fragment.IWebFragment;
import com.galvovex.font.ui.web.model.WebConstants;

import j2w.team.common.log.L;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.presenter.J2WHelper;

import java.util.HashMap;
import java.util.Map;

public class WebPresenter extends TypefacePresenter<IWebFragment> implements IWebPresenter {

    /**
     * Address from the previous call; every branch after the empty check updates it.
     */
    private String mLastUrl;

    @Override
    public void readData(Bundle bundle) {
        super.readData(bundle);
        // Without arguments, the user sees a toast and the activity closes, so showWeb is never
        // called.
        if (bundle == null) {
            J2WToast.show("参数传递错误,导致当前页面关闭, 请谅解！");
            getView().activityFinish();
            return;
        }
        String url = bundle.getString(WebConstants.BUNDLE_URL_KEY);
        String title = bundle.getString(WebConstants.BUNDLE_TITLE_KEY);
        // getInt yields 0 when the key is absent.
        int state = bundle.getInt(WebConstants.BUNDLE_STATE);
        getView().showWeb(title,url,state);
    }

    /**
     * 拦截url
     */
    @Override
    public boolean shouldOverrideUrl(WebView view, String url) {
        // Returning false lets the WebView handle the address itself.
        if (TextUtils.isEmpty(url)) return false;
        L.e(url + "");
        // 拦截自定义Schame
        String scheme = Uri.parse(url).getScheme();
        // For one fixed https prefix, releases 4.4.3 and 4.4.4 let the WebView load the page
        // directly; other releases reload it here with the previous address as Referer and report
        // it as handled.
        if (url.startsWith("https://wx.tenpay.com")) {
            if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                mLastUrl = url;
                return false;
            } else {
                Map<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", mLastUrl);
                view.loadUrl(url, extraHeaders);
                mLastUrl = url;
                return true;
            }
        } else if ("https".equals(scheme) || "http".equals(scheme) || "ftp".equals(scheme)) {
            mLastUrl = url;
            return false;
        } else if ("founder".equals(scheme)) {
            mLastUrl = url;
            return false;
        } else {
            // Any other scheme, such as tel:, goes to whatever activity handles ACTION_VIEW; if
            // starting it throws, the error is logged and the WebView is left to try the address.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                J2WHelper.getScreenHelper().currentActivity().startActivity(intent);
                mLastUrl = url;
                return true;
            } catch (Exception e) {
                L.e(e.getMessage());
                mLastUrl = url;
                return false;
            }
        }
    }

}
