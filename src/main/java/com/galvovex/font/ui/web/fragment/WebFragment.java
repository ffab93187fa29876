/*
 * Shows a web page inside a fragment and drives a sliding progress bar while the page loads.
 * getInstance builds the fragment with its title, address and state as arguments. initData passes
 * those arguments to the presenter, which calls back showWeb to configure and load the WebView.
 * The nested WebViewClient sends link navigation to the presenter, starts the bar when a page
 * starts and ends it when the page finishes, while the chrome client keeps the activity title in
 * step. A back-press event walks the page history before it closes the activity.
 */
package com.galvovex.font.ui.web.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.event.WebViewEvent;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.galvovex.font.ui.common.utils.DownLoadUtils;
import com.galvovex.font.ui.web.model.WebConstants;
import com.galvovex.font.ui.web.presenter.IWebPresenter;
import com.galvovex.font.ui.web.presenter.WebPresenter;

import j2w.team.common.log.L;
import j2w.team.common.utils.AppUtils;
import j2w.team.mvp.fragment.J2WFragment;
import j2w.team.mvp.presenter.Presenter;

import org.greenrobot.eventbus.Subscribe;

@Presenter(value = WebPresenter.class)
public class WebFragment extends J2WFragment<IWebPresenter> implements IWebFragment, DownloadListener {

    /**
     * Screen width in pixels, read in initData; every bar position is an offset derived from it.
     */
    private int screenWidth;
    private ObjectAnimator animation_1;
    private ObjectAnimator animation_2;
    private AnimatorSet animatorSet;
    private ObjectAnimator animation_end;
    private ObjectAnimator animation_reset;
    /**
     * Set by onReceivedError for two error codes; once true, onPageFinished no longer switches to
     * the content view.
     */
    private boolean timeOut = false;
    private int mState;
    /**
     * Title given by the caller; when non-empty it takes precedence over the page's own title in
     * MyWebChromeClient.
     */
    private String mTitle;
    /**
     * Package-visible so the generated binder can assign these two views.
     */
    WebView web_view;
    ImageView iv_progressbar;

    /**
     * Stores the three values under the WebConstants keys that WebPresenter.readData reads back; a
     * missing state would read back as 0.
     */
    public static WebFragment getInstance(String title,String url,int state) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(WebConstants.BUNDLE_TITLE_KEY, title);
        bundle.putString(WebConstants.BUNDLE_URL_KEY, url);
        bundle.putInt(WebConstants.BUNDLE_STATE, state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        // The presenter reads the arguments and, when they exist, calls showWeb directly, so the
        // URL is requested before the screen width and animators below are set up.
        getPresenter().readData(getArguments());
        screenWidth = CommonUtils.getScreenWidth(getActivity());
        initAnimation();
    }

    @Override
    public void showWeb(String title,String url, int state) {
        mState = state;
        mTitle = title;
        // An empty title falls back to the app name until the page reports its own title.
        setActivityTitle(TextUtils.isEmpty(title)? getString(R.string.app_name):title);
        // Settings, clients and the download listener are applied only when a network is
        // connected; offline, the error view is shown and no URL is requested.
        if (AppUtils.isNetworkConnected()) {
            web_view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            web_view.getSettings().setUseWideViewPort(true);
            web_view.getSettings().setLoadWithOverviewMode(true);
            web_view.getSettings().setDomStorageEnabled(true);
            web_view.getSettings().setAppCacheEnabled(true);
            web_view.getSettings().setJavaScriptEnabled(true);
            web_view.setHorizontalScrollBarEnabled(false);
            web_view.setVerticalScrollBarEnabled(false);
            web_view.setWebChromeClient(new MyWebChromeClient());
            web_view.setWebViewClient(new MyWebViewClient());
            web_view.loadUrl(url);
            web_view.setDownloadListener(this);
            showContent();
        } else {
            showError();
        }
    }

    /**
     * Hands any file the page asks to download to DownLoadUtils with its address and MIME type,
     * shown in the status bar; the other arguments are only logged.
     */
    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        L.i("***********   WebView 请求下载");
        L.i("***********   url:" + url);
        L.i("***********   userAgent:" + userAgent);
        L.i("***********   mimeType:" + mimeType);
        L.i("***********   contentLength:" + contentLength);

        DownLoadUtils.getInstance().createBuild()
                .setUrl(url)
                .setMimeType(mimeType)
                .setShowInStatus(true)
                .start();
    }

    /**
     * Each animator is created once behind a null check, so a second call keeps the existing ones;
     * all of them move iv_progressbar along the property named by animation_translation_x.
     */
    private void initAnimation() {
        if (animatorSet == null) {
            animatorSet = new AnimatorSet();
        }
        if (animation_1 == null) {
            // Fast first leg: with screenWidth 1080 the bar slides from -1080 to -360 in one
            // second; the int division truncates, so a width of 1000 gives -333.
            animation_1 = ObjectAnimator.ofFloat(iv_progressbar, getString(R.string.animation_translation_x), -screenWidth, -screenWidth / 3);
            animation_1.setInterpolator(new LinearInterpolator());
            animation_1.setDuration(1000);
        }
        if (animation_2 == null) {
            // Slow second leg from the end of the first to -100 over ten seconds, so the bar
            // creeps on during a long load and never reaches 0 by itself.
            animation_2 = ObjectAnimator.ofFloat(iv_progressbar, getString(R.string.animation_translation_x), -screenWidth / 3, -100);
            animation_2.setInterpolator(new LinearInterpolator());
            animation_2.setDuration(10000);
        }

        if (animation_end == null) {
            // Target of the finishing slide, 0, where the bar is fully visible;
            // displayEndAnimation sets its start value and duration before each run.
            animation_end = ObjectAnimator.ofFloat(iv_progressbar, getString(R.string.animation_translation_x), 0f);
            animation_end.setInterpolator(new LinearInterpolator());
            animation_end.setDuration(1);
        }
        // Started at once with a 1 ms duration to park the bar off screen at -screenWidth before
        // any page loads; later it runs after the end leg.
        if (animation_reset == null) {
            animation_reset = ObjectAnimator.ofFloat(iv_progressbar, getString(R.string.animation_translation_x), -screenWidth);
            animation_reset.setInterpolator(new LinearInterpolator());
            animation_reset.setDuration(1).start();
        }
    }

    /**
     * Runs on every page start: it stops whatever is running, then chains the fast leg before the
     * slow one in a new AnimatorSet, starting again from the left edge.
     */
    private void displayStartAnimation() {
        if (canDisplayAnimation()) {
            L.i("*********  displayStartAnimation");
            cancelAllAnimation();
            animation_1.cancel();
            animation_1.setFloatValues(-screenWidth, -screenWidth / 3);
            animation_1.setDuration(1000);
            animatorSet = new AnimatorSet();
            animatorSet.play(animation_1).before(animation_2);
            animatorSet.start();
        }
    }

    /**
     * Finishes the bar from wherever it stopped: cancelling freezes both legs, then the end leg
     * slides from that position to 0 in 500 ms and the reset leg parks the bar off screen again.
     */
    private void displayEndAnimation() {
        if (canDisplayAnimation()) {
            L.i("*********  displayEndAnimation");
            cancelAllAnimation();
            animatorSet.cancel();
            float floatValue_1 = (float) animation_1.getAnimatedValue();
            float floatValue_2 = (float) animation_2.getAnimatedValue();
            // If the fast leg was cut short, its value is still left of -screenWidth / 3 and is
            // the bar's real position; otherwise the slow leg's value is. With width 1080, a page
            // that finishes after half a second leaves the fast leg near -720, below -360, so the
            // end leg starts at -720.
            if (floatValue_1 < -screenWidth / 3) {
                floatValue_2 = floatValue_1;
            }
            animation_end.setFloatValues(floatValue_2, 0f);
            animation_end.setDuration(500);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(animation_end).before(animation_reset);
            animatorSet.start();
        }
    }

    private void cancelAllAnimation() {
        if (canDisplayAnimation()) {
            animation_1.cancel();
            animation_2.cancel();
            animatorSet.cancel();
            animation_end.cancel();
            animation_reset.cancel();
        }
    }

    /**
     * True only once the bar view and all five animator fields exist; every animation method
     * checks it first, so a callback that arrives before initAnimation does nothing.
     */
    private boolean canDisplayAnimation() {
        return iv_progressbar != null && animation_1 != null && animation_2 != null
                && animation_reset != null && animation_end != null && animatorSet != null;
    }

    public class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // The title given by the caller takes precedence; the page's title is shown only when
            // none was given.
            setActivityTitle(TextUtils.isEmpty(mTitle)?title:mTitle);
        }
    }


    public class MyWebViewClient extends WebViewClient {

        /**
         * Returning true keeps the WebView from loading the address itself; the presenter makes
         * that choice by scheme.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return getPresenter().shouldOverrideUrl(view, url);
        }

        /**
         * 网址开始加载
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            displayStartAnimation();
        }

        /**
         * 网址加载结束
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            // An empty address returns here and leaves the bar where it is.
            if (TextUtils.isEmpty(url)) return;
            displayEndAnimation();
            // After a matched load error, the error view stays instead of being replaced by
            // content.
            if (timeOut) return;
            showContent();
        }

        //证书错误时取消加载
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Any certificate error aborts the load, with no prompt and no fallback.
            handler.cancel();
        }

        //加载资源的回调事件
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        //加载错误时触发
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only codes -8 and -6 switch to the error view and set timeOut; any other error
            // leaves the page as the WebView renders it.
            if (errorCode == -8 || errorCode == -6) {
                showError();
                timeOut = true;
            }
        }
    }

    /**
     * Steps back through the page history and closes the activity only when there is nothing left
     * to go back to; the event is ignored if the view was never bound.
     */
    @Subscribe
    public void onEvent(WebViewEvent.OnBackPress onBackPress) {
        if (web_view == null) return;
        if (web_view.canGoBack()) {
            web_view.goBack();
        } else {
            activityFinish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the WebView after the base teardown; the null check covers a view that was
        // never bound.
        if (web_view != null) {
            web_view.destroy();
        }
    }

    @Override
    public boolean isOpenEventBus() {
        return true;
    }

    @Override
    public boolean fragmentState() {
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_webview;
    }


}
