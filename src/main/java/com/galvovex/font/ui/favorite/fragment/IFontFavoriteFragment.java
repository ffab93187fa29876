/*
 * Lists what the favorites presenter needs from its view: a bulk-download dialog, registration of
 * download observers, long-click handling, and access to the fragment and its activity.
 */
package com.galvovex.font.ui.favorite.fragment;

import android.app.Activity;

import com.galvovex.font.ui.common.fragment.IBasePullListFragment;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.interfaces.FontDownloadObserver;

import j2w.team.mvp.fragment.J2WFragment;

import java.util.List;

public interface IFontFavoriteFragment extends IBasePullListFragment {
    J2WFragment getFragment();

    void showDownloadFontsDialog(List<Font> fonts);

    void addDownloadObserver(FontDownloadObserver observer);

    Activity getFragmentActivity();

    void onItemViewLongClick(Font font);
}
