/*
 * Marks the single-font result list as a pull-to-refresh list view that adds no methods of its
 * own.
 */
package com.galvovex.font.ui.search.fragment;

import com.galvovex.font.ui.common.fragment.IBasePullListFragment;

public interface ISearchSingleFontFragment extends IBasePullListFragment {

}
