package com.galvovex.font.view;

import android.view.View;

/**
 * A tab of MoreTopIndicator: a tap selects it and tells the indicator's listener.
 */
class TabClickListener implements View.OnClickListener {

    private final MoreTopIndicator indicator;
    private final int index;

    TabClickListener(MoreTopIndicator indicator, int index) {
        this.indicator = indicator;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        indicator.selectTab(index);
        if (indicator.tabSelectedListener != null) {
            indicator.tabSelectedListener.selectTab(index);
        }
    }
}
