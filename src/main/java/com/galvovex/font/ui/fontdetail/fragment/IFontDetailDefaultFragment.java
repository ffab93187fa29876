/*
 * View contract for the placeholder fragment; adds no methods to J2WIViewFragment.
 */
package com.galvovex.font.ui.fontdetail.fragment;

import j2w.team.mvp.fragment.J2WIViewFragment;

public interface IFontDetailDefaultFragment extends J2WIViewFragment {

}
