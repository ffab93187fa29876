/*
 * Marker view interface for the series font detail list; declares nothing.
 */
package com.galvovex.font.ui.font.fragment;

import com.galvovex.font.ui.common.fragment.IBasePullRecyclerViewFragment;

public interface ISeriesFontDetailListFragment extends IBasePullRecyclerViewFragment {
}
