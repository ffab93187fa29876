/*
 * Tests WebViewActivity through Robolectric's ShadowWebView: the page opened from a Home banner,
 * how its WebViewClient handles URLs, page downloads passed to DownloadManager, back navigation,
 * and what happens with no data or no network. ShadowWebView loads nothing, so the tests read the
 * last loaded URL and headers, call the client and the download listener directly, and set
 * canGoBack by hand. setUp calls DetailTestSupport.freshApp before each test, and open builds the
 * activity from an intent holding the URL and title extras.
 */
package com.galvovex.font.ui;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galvovex.font.ui.home.HomeActivity;
import com.galvovex.font.ui.home.fragment.MainFragment;
import com.galvovex.font.ui.testutil.AppTestBase;
import com.galvovex.font.ui.web.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Web page: a URL loaded, schemes intercepted, page downloads handed on, back through history.
 */
public class WebJobsTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        DetailTestSupport.freshApp();
    }

    @Test
    public void bannerPageLoadsHandsItsDownloadOnAndGoesBackThroughHistory() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final Intent[] started = new Intent[1];
        // The banner click is repeated on each pass because the MainFragment may not be ready on
        // the first idles; the one-slot array holds the intent, since a lambda cannot assign a
        // local variable.
        waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof MainFragment) ((MainFragment) f).onImageItemClick(2);
            }
            return (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, started[0]).setup().get();
        WebView webView = (WebView) web.findViewById(R.id.web_view);
        ShadowWebView page = shadowOf(webView);
        // The expected URL is built from server.url(), so it follows the port the server picked.
        assertEquals(server.url() + "share/1009", page.getLastLoadedUrl());
        assertEquals(web.getString(R.string.app_name), ((TextView) web.findViewById(android.R.id.title)).getText().toString());

        // The listener is called directly with the zip URL, and exactly one DownloadManager
        // request for that same URI must follow.
        page.getDownloadListener().onDownloadStart(server.url() + "fonts/1009.zip", "ua", "", "application/zip", 100);
        DownloadManager dm = (DownloadManager) web.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(dm).getRequestCount());
        assertEquals(server.url() + "fonts/1009.zip", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());

        // With canGoBack set to true, the back key must call goBack once and keep the screen open;
        // with it false, the same key finishes the activity.
        page.setCanGoBack(true);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> page.getGoBackInvocations() == 1);
        assertFalse(web.isFinishing());
        page.setCanGoBack(false);
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(web::isFinishing);
    }

    private static WebViewActivity open(String url) {
        Intent intent = new Intent();
        // The extras are set only when url is not null, so open(null) sends an intent with neither
        // extra.
        if (url != null) intent.putExtra("bundle_url_key", url).putExtra("bundle_title_key", "标题");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void webSchemesStayInThePageOtherSchemesGoOutAndPaymentPagesCarryTheReferer() {
        WebViewActivity web = open(server.url() + "share/1001");
        WebView webView = (WebView) web.findViewById(R.id.web_view);
        ShadowWebView page = shadowOf(webView);
        assertEquals("标题", ((TextView) web.findViewById(android.R.id.title)).getText().toString());
        WebViewClient client = page.getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(webView, server.url() + "share/1002"));
        assertFalse(client.shouldOverrideUrlLoading(webView, "founder://fontdetail?id=1001"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://dl/business"));
        Intent out = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("weixin://dl/business", out.getDataString());

        assertTrue(client.shouldOverrideUrlLoading(webView, "https://wx.tenpay.com/pay"));
        assertEquals("https://wx.tenpay.com/pay", page.getLastLoadedUrl());
        assertEquals("weixin://dl/business", page.getLastAdditionalHttpHeaders().get("Referer"));
    }

    @Test
    public void noDataClosesThePageAndNoNetworkShowsTheErrorInsteadOfLoading() {
        // With no URL extra, the screen shows the data-error toast and finishes.
        WebViewActivity none = open(null);
        waitFor(none::isFinishing);
        assertEquals(none.getString(R.string.data_error_please_try_again), ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, so the page loads no URL and the WebView is
        // not shown.
        shadowOf(cm).setActiveNetworkInfo(null);
        WebViewActivity offline = open(server.url() + "share/1001");
        assertNull(shadowOf((WebView) offline.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertFalse(offline.findViewById(R.id.web_view).isShown());
    }
}
