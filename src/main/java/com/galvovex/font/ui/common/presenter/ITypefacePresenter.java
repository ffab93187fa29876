/*
 * Declares the presenter contract that adds an external-storage check and list paging to the base
 * presenter.
 */
package com.galvovex.font.ui.common.presenter;

import com.galvovex.font.ui.common.model.BaseListModel;

import j2w.team.mvp.presenter.J2WIPresenter;

public interface ITypefacePresenter<T> extends J2WIPresenter<T> {

	boolean isSDCardAvailable();

	/**
	 * 分页处理
	 * @param baseListModel
	 */
	void paging(BaseListModel baseListModel);

}
