/*
 * View contract for the theme detail screen; it adds no members to its parent.
 */
package com.galvovex.font.ui.themedetail;

import j2w.team.mvp.J2WIViewABActivity;

public interface IThemeDetailActivity extends J2WIViewABActivity {
}
