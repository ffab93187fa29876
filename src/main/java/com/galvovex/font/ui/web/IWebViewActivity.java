/*
 * View contract for the web view activity, adding nothing to J2WIViewABActivity.
 */
package com.galvovex.font.ui.web;

import j2w.team.mvp.J2WIViewABActivity;

public interface IWebViewActivity extends J2WIViewABActivity {

}
