/*
 * View contract for the new-products pager screen, adding nothing to its base contract.
 */
package com.galvovex.font.ui.home.fragment;

import j2w.team.mvp.fragment.J2WIViewViewpagerFragment;

public interface INewProductFragment extends J2WIViewViewpagerFragment {
}
