/*
 * Pull-list view contract with one extra call that fills the header from theme info.
 */
package com.galvovex.font.ui.themedetail.fragment;

import com.galvovex.font.ui.common.fragment.IBasePullListFragment;
import com.galvovex.font.ui.themedetail.model.ModelThemeInfoCopy;

public interface IThemeDetailFragment  extends IBasePullListFragment{

    void updateHeader(ModelThemeInfoCopy themeInfoCopy);
}
