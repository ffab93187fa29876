/*
 * Binds the delete icon, font image, font text and status text into LocalFontRecycleAdapterItem.
 * It sets click listeners on the delete icon and on the ll_main row layout, and the descriptions
 * name both as onItemViewClick. That handler forwards the view id, so the id is what distinguishes
 * deleting from opening. ll_main is not stored, so reset nulls only the four fields.
 */
package com.galvovex.font.ui.userfont.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;

public class LocalFontRecycleAdapterItem$$ViewInjector<T extends LocalFontRecycleAdapterItem>
        implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // iv_delete is both a field and a click target, so one lookup serves both.
        view = (View) finder.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onItemViewClick'");
        target.iv_delete = finder.castView(view, R.id.iv_delete, "field 'iv_delete'");
        view.setOnClickListener(new DeleteClickListener(this, target));
        target.iv_font = finder.castView(finder.findRequiredView(source, R.id.iv_font, "field 'iv_font'"), R.id.iv_font, "field 'iv_font'");
        target.tv_font = finder.castView(finder.findRequiredView(source, R.id.tv_font, "field 'tv_font'"), R.id.tv_font, "field 'tv_font'");
        target.tv_size = finder.castView(finder.findRequiredView(source, R.id.tv_size, "field 'tv_size'"), R.id.tv_size, "field 'tv_size'");
        view = (View) finder.findRequiredView(source, R.id.ll_main, "method 'onItemViewClick'");
        view.setOnClickListener(new LocalFontClickListener(this, target));
    }

    @Override public void reset(T target) {
        target.iv_delete = null;
        target.iv_font = null;
        target.tv_font = null;
        target.tv_size = null;
    }
}
