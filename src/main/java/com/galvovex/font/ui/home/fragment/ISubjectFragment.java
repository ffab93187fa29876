/*
 * View contract for the subject list screen, adding nothing to its base contract.
 */
package com.galvovex.font.ui.home.fragment;

import com.galvovex.font.ui.common.fragment.IBasePullRecyclerViewFragment;

public interface ISubjectFragment extends IBasePullRecyclerViewFragment {
}
