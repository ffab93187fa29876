package com.galvovex.font.fragment;

import android.view.View;

import com.galvovex.font.bean.FontItem;
import com.galvovex.font.logic.data.FontInstallListener;

import java.util.List;

/**
 * A page of the "all" list: the first page replaces the rows, later ones add to them; an empty page
 * ends the paging. A failed load with no rows shows the retry text.
 */
class AllTabCallback implements FontInstallListener {

    private final AllTabFragment fragment;

    AllTabCallback(AllTabFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoaded(Object data) {
        // Loading and the refresh spinner end whatever the answer.
        AllTabFragment.finishLoading(fragment);
        fragment.refreshView.finishRefresh();
        if (data == null) {
            // Rows already shown stay on a failed load. The retry text only replaces an empty
            // list.
            if (fragment.adapter.getData().isEmpty()) {
                fragment.progressBar.setVisibility(View.GONE);
                fragment.retryText.setVisibility(View.VISIBLE);
            }
            return;
        }
        List<FontItem> fonts = (List<FontItem>) data;
        // page is the page just loaded, and 1 means a fresh load, so the old rows go.
        if (fragment.page == 1) {
            fragment.adapter.getData().clear();
        }
        fragment.adapter.getData().addAll(fonts);
        fragment.adapter.notifyDataSetChanged();
        // The page counts up even on an empty page, though paging has already ended then.
        fragment.page++;
        if (fonts.isEmpty()) {
            fragment.removeLoadingFooter();
        }
    }
}
