/*
 * View contract for the home list screen, plus one call through which banner header data is
 * delivered.
 */
package com.galvovex.font.ui.home.fragment;

import com.galvovex.font.ui.common.fragment.IBasePullListFragment;
import com.galvovex.font.ui.home.model.ModelHomeHeader;

public interface IMainFragment extends IBasePullListFragment {
    void updateHeader(ModelHomeHeader content);
}
