/*
 * Binds SeriesFontActivity's views. The title text, panel toggle button, drag layout and filter
 * container become fields, and the back, toggle, reset and ok views each get their own listener
 * built from this injector and the activity. Every lookup is required, so a layout missing any of
 * these ids fails during inject. reset clears only the four fields and leaves the listeners on the
 * views.
 */
package com.galvovex.font.ui.seriesfont;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.widget.dragview.SingleDragLayout;

import j2w.team.common.widget.typefaceview.TypefaceTextView;

public class SeriesFontActivity$$ViewInjector<T extends SeriesFontActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, android.R.id.title, "field 'tv_header'");
        target.tv_header = finder.castView(view, android.R.id.title, "field 'tv_header'");
        // The toggle view is looked up once and used twice: it is stored as title_select and also
        // given a click listener.
        view = finder.findRequiredView(source, R.id.title_share, "field 'title_select' and method 'onItemClick'");
        target.title_select = finder.castView(view, R.id.title_share, "field 'title_select'");
        view.setOnClickListener(new ShareClickListener(this, target));
        view = finder.findRequiredView(source, R.id.sdl_layout, "field 'sdl_layout'");
        target.sdl_layout = finder.castView(view, R.id.sdl_layout, "field 'sdl_layout'");
        view = finder.findRequiredView(source, R.id.ll_filter_main, "field 'll_filter_main'");
        target.ll_filter_main = finder.castView(view, R.id.ll_filter_main, "field 'll_filter_main'");
        view = finder.findRequiredView(source, R.id.layout_title_back, "method 'onItemClick'");
        view.setOnClickListener(new BackClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_reset, "method 'onItemClick'");
        view.setOnClickListener(new ResetClickListener(this, target));
        view = finder.findRequiredView(source, R.id.tv_ok, "method 'onItemClick'");
        view.setOnClickListener(new OkClickListener(this, target));
    }

    @Override
    public void reset(T target) {
        target.tv_header = null;
        target.title_select = null;
        target.sdl_layout = null;
        target.ll_filter_main = null;

    }
}
