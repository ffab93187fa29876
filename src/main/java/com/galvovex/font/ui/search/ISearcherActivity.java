package com.galvovex.font.ui.search;

import j2w.team.mvp.J2WIViewABActivity;

/**
 * 搜索界面
 */
public interface ISearcherActivity extends J2WIViewABActivity {
}
