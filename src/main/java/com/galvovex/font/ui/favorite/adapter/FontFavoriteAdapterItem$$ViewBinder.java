/*
 * Binds the nine views of one favorite font row into a FontFavoriteAdapterItem. Each id is looked
 * up as required in the source and, except for the divider, cast to the field's type. unbind sets
 * the same nine fields back to null, so the item stops referencing the row's views.
 */
package com.galvovex.font.ui.favorite.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.widget.RoundProgressBar;

public class FontFavoriteAdapterItem$$ViewBinder<T extends FontFavoriteAdapterItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.line, "field 'line'");
    // The line field is declared as a plain View, so it is assigned without a cast.
    target.line = view;
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'll_layout'");
    target.ll_layout = finder.castView(view, R.id.ll_layout, "field 'll_layout'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.ll_content = finder.castView(view, R.id.ll_content, "field 'll_content'");
    view = finder.findRequiredView(source, R.id.cb_check, "field 'cb_check'");
    target.cb_check = finder.castView(view, R.id.cb_check, "field 'cb_check'");
    view = finder.findRequiredView(source, R.id.iv_font, "field 'iv_font'");
    target.iv_font = finder.castView(view, R.id.iv_font, "field 'iv_font'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tv_size'");
    target.tv_size = finder.castView(view, R.id.tv_size, "field 'tv_size'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.rpb_download, "field 'rpb_download'");
    // rpb_download is cast to the project's RoundProgressBar, so a layout with another view type
    // at that id fails here.
    target.rpb_download = finder.castView(view, R.id.rpb_download, "field 'rpb_download'");
    view = finder.findRequiredView(source, R.id.iv_bottom_arrow, "field 'iv_bottom_arrow'");
    target.iv_bottom_arrow = finder.castView(view, R.id.iv_bottom_arrow, "field 'iv_bottom_arrow'");
  }

  @Override public void unbind(T target) {
    target.line = null;
    target.ll_layout = null;
    target.ll_content = null;
    target.cb_check = null;
    target.iv_font = null;
    target.tv_size = null;
    target.tv_state = null;
    target.rpb_download = null;
    target.iv_bottom_arrow = null;
  }
}
