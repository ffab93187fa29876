/*
 * Draws one row of the local-font list: the font's sample text set in the font file itself, plus a
 * size label that reports in-use status instead of the size when that applies. bindFontItem stores
 * the FontInfo and sets the views. Clicks on the row or on the delete icon pass the clicked view
 * id and that FontInfo to the ItemClickListener given at construction, which decides the action.
 */
package com.galvovex.font.ui.home.adapter;

import config.AppPaths;
import utils.FileSizeFormatter;
import utils.TypefaceCache;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.galvovex.font.ui.R;

import j2w.team.common.log.L;
import j2w.team.mvp.adapter.J2WRecycleViewAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

/**
 * 本地字体fragment adapter item
 */
public class LocalFontRecycleAdapterItem extends J2WRecycleViewAdapterItem<model.FontInfo> {
    private model.FontInfo font;
    private ItemClickListener listener;

    @InjectView(R.id.iv_delete)
    ImageView iv_delete;
    @InjectView(R.id.iv_font)
    ImageView iv_font;
    @InjectView(R.id.tv_font)
    TextView tv_font;
    @InjectView(R.id.tv_size)
    TextView tv_size;


    public LocalFontRecycleAdapterItem(LayoutInflater inflater, ViewGroup parent, ItemClickListener listener) {
        super(inflater, parent);
        this.listener = listener;

    }

    @Override
    protected int itemViewLayoutId() {
        return R.layout.item_localfontfragment;
    }

    @Override
    protected void onBindItemData(model.FontInfo font, int positon, int viewType) {
        bindFontItem(font, positon, viewType);
    }

    /**
     * 显示字体信息
     *
     * @param font
     */
    protected void bindFontItem(model.FontInfo font, int positon, int viewType) {
        this.font = font;
        L.i("LocalFontRecycleAdapterItem  position：" + positon + "   " + font.toString());

        // All three branches, including "0" and any unknown type, do the same thing: show tv_font
        // with fontSet and hide iv_font.
        switch (font.font_type) {
            case "1":
                tv_font.setVisibility(View.VISIBLE);
                iv_font.setVisibility(View.GONE);
                try {
                    tv_font.setText(font.fontSet);
                    // The path swaps .zip for .ttf in font.path under AppPaths.FONT_DIR; for
                    // example, a.zip becomes FONT_DIR/a.ttf. A null typeface leaves the view's
                    // current face in place. Any exception is printed and binding continues.
                    Typeface typeface = TypefaceCache.getInstance().getTypeface(AppPaths.FONT_DIR + "/" + font.path.replace(".zip", ".ttf"));
                    if (typeface != null) {
                        tv_font.setTypeface(typeface);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "2":
                tv_font.setVisibility(View.VISIBLE);
                iv_font.setVisibility(View.GONE);
                try {
                    tv_font.setText(font.fontSet);
                    Typeface typeface = TypefaceCache.getInstance().getTypeface(AppPaths.FONT_DIR + "/" + font.path.replace(".zip", ".ttf"));
                    if (typeface != null) {
                        tv_font.setTypeface(typeface);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case "0":
            default:
                tv_font.setVisibility(View.VISIBLE);
                iv_font.setVisibility(View.GONE);
                try {
                    tv_font.setText(font.fontSet);
                    Typeface typeface = TypefaceCache.getInstance().getTypeface(AppPaths.FONT_DIR + "/" + font.path.replace(".zip", ".ttf"));
                    if (typeface != null) {
                        tv_font.setTypeface(typeface);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }


        // isAppUsing == 1 takes precedence: it shows the red typeface_using label at size 13 and
        // hides the delete icon. An installState of 3 on top of that switches the text to
        // typeface_using_all.
        if (font.isAppUsing == 1) {
            tv_size.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_light_red));
            tv_size.setText(R.string.typeface_using);
            tv_size.setTextSize(13);
            iv_delete.setVisibility(View.GONE);
            if (font.installState == 3) {
                tv_size.setText(R.string.typeface_using_all);
            }

        } else {
            // Otherwise, installState 3 gives the red system_using label with no delete icon.
            // Every other state shows the gray formatted size at size 11 with the delete icon
            // visible. Each branch sets color, text, size and delete visibility.
            if (font.installState == 3) {
                tv_size.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_light_red));
                tv_size.setText(R.string.system_using);
                tv_size.setTextSize(13);
                iv_delete.setVisibility(View.GONE);
            } else {
                tv_size.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_text_light_gray));
                tv_size.setText(J2WHelper.getInstance().getString(R.string.typeface_length, FileSizeFormatter.format(font.size)));
                tv_size.setTextSize(11);
                iv_delete.setVisibility(View.VISIBLE);

            }


        }


    }

    /**
     * Both ids reach one callback, and a null listener makes clicks do nothing. font is whatever
     * bindFontItem stored last, and it is null before the first bind.
     */
    @OnClick({R.id.ll_main, R.id.iv_delete})
    public void onItemViewClick(View view) {
        if (listener != null) {
            listener.onItemAction(view.getId(), font);
        }
    }

    /**
     * Receives the clicked view id (ll_main or iv_delete) together with the row's FontInfo.
     */
    public interface ItemClickListener {

        void onItemAction(int viewid, model.FontInfo font);
    }
}
