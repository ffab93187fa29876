/*
 * Presenter contract for the detail screen: fetch details (optionally followed by a download),
 * collect, rate, and report shares.
 */
package com.galvovex.font.ui.fontdetail.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;
import com.galvovex.font.ui.fontcool.bean.Font;

public interface IFontDetailPresenter extends ITypefacePresenter {
    void doFontDetail(String fontId, String versionId, boolean isDownload);

    void doCollectFont(Font font, boolean isCollect);

    void doScoreFont(String fontId, String versionId,  int score);

    void doShareFont(String fontId, String shareTo);
}
