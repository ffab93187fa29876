/*
 * View contract for the splash screen, adding nothing beyond the framework's activity view.
 */
package com.galvovex.font.ui.splash;

import j2w.team.mvp.J2WIViewActivity;

public interface ISplashActivity extends J2WIViewActivity {

}
