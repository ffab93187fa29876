/*
 * Operations the favorite-fonts screen calls on its presenter: loading or appending the favorite
 * list, and unfavoriting checked fonts. It also covers batch downloading, either through the
 * permission-checked requestDownloadAll or directly with downloadAllFonts.
 */
package com.galvovex.font.ui.favorite.presenter;

import android.os.Bundle;

import com.galvovex.font.ui.common.presenter.ITypefacePresenter;
import com.galvovex.font.ui.favorite.fragment.FontFavoriteFragment;
import com.galvovex.font.ui.fontcool.bean.Font;

import java.util.List;

public interface IFontFavoritePresenter extends ITypefacePresenter {

    void requestData(Bundle mBundle, boolean b);

    void requestFavorite(List<Font> checkedFonts);

    void requestDownloadAll(List<Font> checkedFonts, FontFavoriteFragment mFontHistoryFragment);

    void downloadAllFonts(List<Font> downloadFontList);
}
