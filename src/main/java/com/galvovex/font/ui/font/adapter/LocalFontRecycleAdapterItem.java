/*
 * Draws one installed font in the local list: a sample text set in the font's own .ttf file, plus
 * a label and delete icon that depend on whether the app or the system is using the font. Clicks
 * are not handled here. onItemViewClick forwards the clicked view's id and the bound Font to the
 * listener given to the constructor. The view fields are filled by the generated binder.
 */
package com.galvovex.font.ui.font.adapter;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.TypefaceUtils;
import com.galvovex.font.ui.fontcool.FontCoolConstants;
import com.galvovex.font.ui.fontcool.bean.Font;

import j2w.team.common.log.L;
import j2w.team.mvp.adapter.J2WRecycleViewAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

/**
 * 本地字体
 */
public class LocalFontRecycleAdapterItem extends J2WRecycleViewAdapterItem<Font> {

    ImageView            iv_delete;
    ImageView            iv_font;
    TextView             tv_font;
    TextView             tv_size;

    /**
     * Font from the latest onBindItemData, sent along with each click.
     */
    private Font mFont;

    private   AdapterItemClickListener mListener;

    public LocalFontRecycleAdapterItem(LayoutInflater inflater, ViewGroup parent, AdapterItemClickListener listener) {
        super(inflater, parent);

        mListener = listener;
    }

    @Override
    protected int itemViewLayoutId() {
        return R.layout.item_localfontfragment;
    }

    @Override
    protected void onBindItemData(Font data, int position, int dataSize) {
        mFont = data;
        L.i("LocalFontRecycleAdapterItem  position：" + position + "   " + data.toString());
        // Types "0", "2" and any unknown value call setFontText, and "1" calls setFontPicture.
        // Both helpers set the views the same way, so every type shows the text sample and hides
        // the image. A null font_type throws NullPointerException in the String switch.
        switch (data.font_type) {
            case "0":
                setFontText(data);
                break;
            case "1":
                setFontPicture(data);
                break;
            case "2":
                setFontText(data);
                break;
            default:
                setFontText(data);
                break;
        }
        // App use is checked first. isAppUsing 1 with installState 3 shows typeface_using_all, and
        // installState 3 alone shows system_using; both hide delete. Each branch sets colour, text
        // size and delete visibility, so no state from a previous bind carries over.
        if (data.isAppUsing == 1) {
            tv_size.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_light_red));
            tv_size.setText(R.string.typeface_using);
            tv_size.setTextSize(13f);
            iv_delete.setVisibility(View.GONE);
            if (data.installState == 3) {
                tv_size.setText(R.string.typeface_using_all);
            }
        } else if (data.installState == 3) {
            tv_size.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_light_red));
            tv_size.setText(R.string.system_using);
            tv_size.setTextSize(13f);
            iv_delete.setVisibility(View.GONE);
        } else {
            tv_size.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_text_light_gray));
            tv_size.setText("");
            tv_size.setTextSize(11f);
            iv_delete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The .ttf path comes from the stored .zip name. For example, path "abc.zip" loads
     * FONT_FILE_PATH_INSDACRD + "/abc.ttf". If the typeface is null, or any exception is caught
     * and printed, the text keeps whatever typeface it had before.
     */
    private void setFontText(Font data) {
        tv_font.setVisibility(View.VISIBLE);
        iv_font.setVisibility(View.GONE);
        try {
            tv_font.setText(data.fontSet);
            Typeface mTypeFace =
                    TypefaceUtils.getInstance().getTypeface(FontCoolConstants.FONT_FILE_PATH_INSDACRD + "/" + data.path.replace(".zip", ".ttf"));
            if(mTypeFace != null) {
                tv_font.setTypeface(mTypeFace);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as setFontText: shows the text sample in the font's .ttf and hides the image
     * view.
     */
    private void setFontPicture(Font data) {
        tv_font.setVisibility(View.VISIBLE);
        iv_font.setVisibility(View.GONE);
        try {
            tv_font.setText(data.fontSet);
            Typeface mTypeFace =
                    TypefaceUtils.getInstance().getTypeface(FontCoolConstants.FONT_FILE_PATH_INSDACRD + "/" + data.path.replace(".zip", ".ttf"));
            if(mTypeFace != null) {
                tv_font.setTypeface(mTypeFace);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onItemViewClick(View view) {
        // Does nothing when no listener was given.
        if(mListener != null) {
            mListener.onAdapterItemViewClick(view.getId(), mFont);
        }
    }

    /**
     * The id lets the receiver tell the delete icon apart from the main container for the same
     * Font.
     */
    public interface AdapterItemClickListener {

        void onAdapterItemViewClick(int id, Font font);
    }

}
