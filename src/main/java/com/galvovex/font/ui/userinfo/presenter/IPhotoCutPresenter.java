/*
 * Contract for uploading a cropped head image given as raw bytes, marked @Background.
 */
package com.galvovex.font.ui.userinfo.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;

import j2w.team.modules.threadpool.Background;

public interface IPhotoCutPresenter extends ITypefacePresenter {
    @Background
    void requestChangeHead(byte[] b);

}
