/*
 * Marker view contract for the password login screen, adding nothing to J2WIViewFragment.
 */
package com.galvovex.font.ui.account.fragment;

import j2w.team.mvp.fragment.J2WIViewFragment;

public interface ILoginByPasswordFragment extends J2WIViewFragment {

}
