/*
 * Marker view interface that declares nothing beyond J2WIViewViewpagerFragment.
 */
package com.galvovex.font.ui.font.fragment;

import j2w.team.mvp.fragment.J2WIViewViewpagerFragment;

public interface IMineInfoFragment extends J2WIViewViewpagerFragment {
}
