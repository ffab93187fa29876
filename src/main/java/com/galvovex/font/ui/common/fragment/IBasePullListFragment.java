package com.galvovex.font.ui.common.fragment;

import j2w.team.mvp.fragment.J2WIViewPullListFragment;

/**
 * 描述　　:下拉刷新ListView基类
 */

public interface IBasePullListFragment extends J2WIViewPullListFragment {

}
