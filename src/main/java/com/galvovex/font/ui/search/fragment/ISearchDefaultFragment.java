/*
 * Declares the view contract for the search-history screen: the presenter hands the loaded history
 * back through updateUI.
 */
package com.galvovex.font.ui.search.fragment;

import com.galvovex.font.ui.search.model.ModelSearchHistory;

import j2w.team.mvp.fragment.J2WIViewFragment;

public interface ISearchDefaultFragment extends J2WIViewFragment {

    public void updateUI(ModelSearchHistory modelSearchHistory);
}
