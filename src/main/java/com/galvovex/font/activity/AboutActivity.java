package com.galvovex.font.activity;

import com.galvovex.font.ui.settings.SettingAboutUsActivity;

/**
 * The old settings screen's "about" page: the program's about screen.
 */
public class AboutActivity extends SettingAboutUsActivity {
}
