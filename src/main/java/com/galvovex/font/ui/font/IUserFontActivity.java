/*
 * View interface for a user font screen that adds nothing beyond J2WIViewABActivity.
 */
package com.galvovex.font.ui.font;

import j2w.team.mvp.J2WIViewABActivity;

public interface IUserFontActivity extends J2WIViewABActivity {
}
