package com.galvovex.font.ui.comments.fragment;

import com.galvovex.font.ui.common.fragment.IBasePullListFragment;

/**
 * @des 字体评论fragment
 */
public interface IFontCommentsFragment  extends IBasePullListFragment {

}
