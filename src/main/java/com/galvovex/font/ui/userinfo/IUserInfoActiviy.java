/*
 * View contract for the user info screen, adding nothing to J2WIViewABActivity.
 */
package com.galvovex.font.ui.userinfo;

import j2w.team.mvp.J2WIViewABActivity;

public interface IUserInfoActiviy extends J2WIViewABActivity {
}
