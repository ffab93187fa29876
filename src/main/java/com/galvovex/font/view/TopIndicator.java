package com.galvovex.font.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.galvovex.font.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's tab row (recommend, new, all, top); a tap checks that tab and tells the listener.
 */
public class TopIndicator extends LinearLayout {

    private final List<CheckedTextView> tabViews = new ArrayList<CheckedTextView>();
    MoreTabListener tabSelectedListener;

    public TopIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        CharSequence[] titles = getTitles();
        for (int i = 0; i < titles.length; i++) {
            View tabView = LayoutInflater.from(context).inflate(R.layout.widget_checkedview, this, false);
            CheckedTextView tabTitle = (CheckedTextView) tabView.findViewById(R.id.tipTextView);
            tabTitle.setText(titles[i]);
            // Width 0 with weight 1 splits the row evenly among the tabs.
            addView(tabView, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabViews.add(tabTitle);
            // Copied to a final local so each click listener keeps its own tab index.
            final int index = i;
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                    if (tabSelectedListener != null) {
                        tabSelectedListener.selectTab(index);
                    }
                }
            });
        }
        // The first tab starts checked; no listener is set yet, so none is told.
        selectTab(0);
    }

    CharSequence[] getTitles() {
        return getResources().getTextArray(R.array.home_tab_titles);
    }

    /**
     * Checks only the tab at position; a position out of range leaves every tab unchecked.
     */
    public final void selectTab(int position) {
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setChecked(i == position);
        }
    }

    public final void setOnTabSelectedListener(MoreTabListener listener) {
        this.tabSelectedListener = listener;
    }
}
