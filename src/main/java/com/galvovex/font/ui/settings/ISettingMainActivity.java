/*
 * View contract for the main settings screen, which its presenter can ask to refresh.
 */
package com.galvovex.font.ui.settings;

import j2w.team.mvp.J2WIViewABActivity;

public interface ISettingMainActivity extends J2WIViewABActivity {
    void refreshView();
}
