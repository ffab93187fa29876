/*
 * View contract for the font ranking screen, adding nothing to its base contract.
 */
package com.galvovex.font.ui.home.fragment;

import com.galvovex.font.ui.common.fragment.IBasePullRecyclerViewFragment;

public interface IFontRankFragment extends IBasePullRecyclerViewFragment {
}
