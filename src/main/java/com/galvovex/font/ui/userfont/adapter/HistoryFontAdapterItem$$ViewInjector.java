/*
 * Binds the five views of a history-font row into HistoryFontAdapterItem and attaches two separate
 * click listeners, one on ll_content and one on lll_main. The descriptions name both listeners as
 * onItemViewClick. The item's onItemViewClick tells the two apart by view id, so each listener
 * must stay on the view whose id that switch expects. Neither clickable layout is kept on the
 * target, so reset nulls only the five view fields.
 */
package com.galvovex.font.ui.userfont.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.widget.RoundProgressBar;

public class HistoryFontAdapterItem$$ViewInjector<T extends HistoryFontAdapterItem>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.iv_font = finder.castView(finder.findRequiredView(source, R.id.iv_font, "field 'iv_font'"), R.id.iv_font, "field 'iv_font'");
        target.iv_bottom_arrow = finder.castView(finder.findRequiredView(source, R.id.iv_bottom_arrow, "field 'iv_bottom_arrow'"), R.id.iv_bottom_arrow, "field 'iv_bottom_arrow'");
        target.rpb_download = finder.castView(finder.findRequiredView(source, R.id.rpb_download, "field 'rpb_download'"), R.id.rpb_download, "field 'rpb_download'");
        target.tv_size = finder.castView(finder.findRequiredView(source, R.id.tv_size, "field 'tv_size'"), R.id.tv_size, "field 'tv_size'");
        target.tv_state = finder.castView(finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'"), R.id.tv_state, "field 'tv_state'");
        // ll_content and lll_main are looked up only to attach listeners and are not stored.
        view = (View) finder.findRequiredView(source, R.id.ll_content, "method 'onItemViewClick'");
        view.setOnClickListener(new DownloadClickListener(this, target));
        view = (View) finder.findRequiredView(source, R.id.lll_main, "method 'onItemViewClick'");
        view.setOnClickListener(new DetailClickListener(this, target));
    }

    @Override public void reset(T target) {
        target.iv_font = null;
        target.iv_bottom_arrow = null;
        target.rpb_download = null;
        target.tv_size = null;
        target.tv_state = null;
    }
}
