package com.galvovex.font.ui.comments;

import j2w.team.mvp.J2WIViewABActivity;

/**
 * @des 字体评论界面
 */
public interface IFontCommentsActivity extends J2WIViewABActivity {

}
