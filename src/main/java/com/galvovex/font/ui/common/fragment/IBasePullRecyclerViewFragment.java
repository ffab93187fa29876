/*
 * Marker view interface that adds nothing to its pull recycler parent.
 */
package com.galvovex.font.ui.common.fragment;

import j2w.team.mvp.fragment.J2WIViewPullRecyclerViewFragment;

public interface IBasePullRecyclerViewFragment extends J2WIViewPullRecyclerViewFragment {
}
