/*
 * Binds the views of a FontImportActivity target to its fields by resource id, wires click
 * handling, and clears those fields again on unbind. bind looks up each required view through the
 * finder, casts it into the matching field, and attaches debouncing click listeners that send both
 * the use button and the title back area to one onItemClick handler. unbind nulls the six fields
 * that bind set.
 */
package com.galvovex.font.ui.fontdetail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.font.ui.R;

public class FontImportActivity$$ViewBinder<T extends com.galvovex.font.ui.fontdetail.FontImportActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The header uses the platform id android.R.id.title rather than an app resource id.
        view = finder.findRequiredView(source, android.R.id.title, "field 'tv_header'");
        target.tv_header = finder.castView(view, android.R.id.title, "field 'tv_header'");
        view = finder.findRequiredView(source, R.id.text_fontimport_show1, "field 'tv_show1'");
        target.tv_show1 = finder.castView(view, R.id.text_fontimport_show1, "field 'tv_show1'");
        view = finder.findRequiredView(source, R.id.text_fontimport_show2, "field 'tv_show2'");
        target.tv_show2 = finder.castView(view, R.id.text_fontimport_show2, "field 'tv_show2'");
        view = finder.findRequiredView(source, R.id.text_fontimport_size, "field 'tv_size'");
        target.tv_size = finder.castView(view, R.id.text_fontimport_size, "field 'tv_size'");
        view = finder.findRequiredView(source, R.id.text_fontimport_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.text_fontimport_name, "field 'tv_name'");
        // This view fills a field and also gets a listener, so the description names both.
        view = finder.findRequiredView(source, R.id.btn_fontimport_use, "field 'btn_opera' and method 'onItemClick'");
        target.btn_opera = finder.castView(view, R.id.btn_fontimport_use, "field 'btn_opera'");
        // DebouncingOnClickListener suppresses repeat clicks arriving in quick succession before
        // forwarding to doClick.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onItemClick(p0);
                    }
                });
        // The back area gets no field, only a listener; onItemClick receives both views and can
        // tell them apart only by the View passed.
        view = finder.findRequiredView(source, R.id.layout_title_back, "method 'onItemClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onItemClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the views be released once the target is unbound.
        target.tv_header = null;
        target.tv_show1 = null;
        target.tv_show2 = null;
        target.tv_size = null;
        target.tv_name = null;
        target.btn_opera = null;
    }
}
