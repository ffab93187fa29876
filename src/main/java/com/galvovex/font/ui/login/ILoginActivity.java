/*
 * View contract for the login activity, adding nothing beyond the framework's activity view.
 */
package com.galvovex.font.ui.login;

import j2w.team.mvp.J2WIViewActivity;

public interface ILoginActivity extends J2WIViewActivity {

}
