/*
 * Declares what the history font screen needs from its presenter: loading the history list,
 * optionally with external-font handling, and downloading a given font list.
 */
package com.galvovex.font.ui.font.presenter;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;
import com.galvovex.font.ui.fontcool.bean.Font;

import j2w.team.mvp.fragment.J2WFragment;

import java.util.List;

public interface IHistoryFontPresenter extends ITypefacePresenter {

    void requestHistoryFontData(boolean isParseExternalV1, J2WFragment fragmentV1);

    void downloadExternalFonts(List<Font> ownFonts);
}
