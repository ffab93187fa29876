/*
 * Marker view interface tying HomeActivity to the view-pager activity contract, adding no methods.
 */
package com.galvovex.font.ui.home;

import j2w.team.mvp.J2WIViewViewpagerActivity;

public interface IHomeActivity extends J2WIViewViewpagerActivity {
}
