/*
 * View contract that FontDetailPresenter drives from its background calls: it fills the screen
 * from a fetched detail, toggles the favorite animation, updates collect and score state, and
 * starts a download.
 */
package com.galvovex.font.ui.fontdetail;

import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;

import j2w.team.mvp.J2WIViewABActivity;

public interface IFontDetailActivity extends J2WIViewABActivity {

    /**
     * 展示收藏动画
     * @param isDisplay
     */
    void displayAnimation(boolean isDisplay);


    /**
     * 用字体详情刷新界面
     */
    void refreshView(ModelFontDetail m);

    /**
     * 页面刷新收藏状态
     */
    void refreshCollectState(boolean isCollect);

    /**
     * 页面刷新评分状态
     */
    void refreshScoreState();

    /**
     * 请求到下载地址后下载字体
     */
    void doDownloadAfterGetUrl( );
}
