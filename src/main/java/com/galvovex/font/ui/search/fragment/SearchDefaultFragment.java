/*
 * Shows past search terms as tappable chips in a FlowLayout, or an empty-state image and text when
 * there are none. initData sets up the empty view, works out the one-dp pixel size and asks the
 * presenter for the history. The presenter answers through updateUI, which rebuilds every chip.
 * Tapping a chip passes its text to SearcherActivity.executeSearch, and the clean-history icon
 * asks the presenter to clear the stored terms.
 */
package com.galvovex.font.ui.search.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.galvovex.font.ui.search.SearcherActivity;
import com.galvovex.font.ui.search.model.ModelSearchHistory;
import com.galvovex.font.ui.search.presenter.ISearchDefaultPresenter;
import com.galvovex.font.ui.search.presenter.SearchDefaultPresenter;

import j2w.team.common.widget.typefaceview.TypefaceTextView;
import j2w.team.mvp.fragment.J2WFragment;
import j2w.team.mvp.presenter.Presenter;

import org.apmem.tools.layouts.FlowLayout;

@Presenter(SearchDefaultPresenter.class)
public class SearchDefaultFragment extends J2WFragment<ISearchDefaultPresenter> implements ISearchDefaultFragment {

    @Bind(R.id.iv_empty)
    ImageView iv_empty;

    @Bind(R.id.tv_empty)
    TextView tv_empty;

    @Bind(R.id.fl_container)
    FlowLayout fl_container;

    /**
     * Holds the pixel size of one dp, set in initData. Chip padding and margins are multiples of
     * it, so chips built before initData would have zero spacing.
     */
    int aDp;

    public static SearchDefaultFragment getInstance() {
        SearchDefaultFragment searchDefaultFragment = new SearchDefaultFragment();
        return searchDefaultFragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_searchdefault;
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        tv_empty.setText(R.string.find_typeface_what_you_want);
        iv_empty.setImageResource(R.mipmap.bg_search_default);
        // For example, if dp2px returns 2, each chip gets 24 px padding on the sides and 8 px on
        // top and bottom.
        aDp = CommonUtils.dp2px(1.0F);
        // The request runs last, after the empty view and aDp are ready for whatever updateUI
        // builds.
        requestSearchHistoryStr();
    }

    @Override
    public void onActionBar() {
        setActivityTitle("", 8);
    }

    @Override
    public void updateUI(ModelSearchHistory modelSearchHistory) {
        // A null model, a null list and an empty list all lead to showEmpty. fl_container is not
        // cleared on that path.
        if (modelSearchHistory != null && modelSearchHistory.searchHistory != null && modelSearchHistory.searchHistory.size() > 0) {
            // Earlier chips are removed first, so calling updateUI twice shows each term once. A
            // term that appears twice in the list still gets two chips.
            fl_container.removeAllViews();
            for (String s : modelSearchHistory.searchHistory) {
                TextView textView = createTextView(s);
                fl_container.addView(textView);
            }
            showContent();
        } else {
            showEmpty();
        }
    }

    public void requestSearchHistoryStr() {
        getPresenter().requestSearchHistory();
    }

    /**
     * Builds one chip with 14sp text, 12dp by 4dp padding, a 12dp left margin and 7dp top and
     * bottom margins. Its color and background come from selectors, so the look changes while it
     * is pressed. text is final so the click listener can use it.
     */
    private TextView createTextView(final String text) {
        TextView textView = new TypefaceTextView(getContext());
        textView.setText(text);
        textView.setTextSize(14);
        textView.setPadding(aDp * 12, aDp * 4, aDp * 12, aDp * 4);
        textView.setTextColor(getResources().getColorStateList(R.color.selector_color_lightred_white));
        textView.setBackgroundResource(R.drawable.selector_bg_white_lightred_15dp_stroke);
        FlowLayout.LayoutParams flparams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flparams.setGravity(Gravity.CENTER);
        flparams.setMargins(aDp * 12, aDp * 7, 0, aDp * 7);
        textView.setLayoutParams(flparams);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is ignored when the fragment is detached or hosted by any other
                // activity, since getActivity() is then not a SearcherActivity.
                if (getActivity() instanceof SearcherActivity) {
                    SearcherActivity searcherActivity = (SearcherActivity) getActivity();
                    searcherActivity.executeSearch(text);
                }
            }
        });
        return textView;
    }

    @OnClick({R.id.iv_clean_history})
    public void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.iv_clean_history:
                // The chips are not touched here; what is shown changes only through updateUI.
                getPresenter().cleanSearchHistory();
                break;
        }
    }
}
