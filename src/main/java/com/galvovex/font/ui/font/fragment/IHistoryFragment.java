/*
 * Pull-list view contract plus a prompt offering to download given fonts of a given total size.
 */
package com.galvovex.font.ui.font.fragment;

import com.galvovex.font.ui.common.fragment.IBasePullListFragment;
import com.galvovex.font.ui.fontcool.bean.Font;

import java.util.List;

public interface IHistoryFragment extends IBasePullListFragment {

    void showDownloadExternalDialog(List<Font> fonts, long fontsDownloadSize);
}
