/*
 * View contract for the feedback screen, adding nothing beyond the framework's action-bar activity
 * view.
 */
package com.galvovex.font.ui.settings;

import j2w.team.mvp.J2WIViewABActivity;

public interface ISettingFeedbackActivity extends J2WIViewABActivity {
}
