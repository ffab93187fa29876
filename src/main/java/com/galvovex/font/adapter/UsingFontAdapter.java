package com.galvovex.font.adapter;

import android.app.Activity;
import android.view.View;

import com.galvovex.font.R;
import com.galvovex.font.bean.Font;
import com.galvovex.font.view.FontUsingView;

/**
 * Rows of the downloaded fonts: the font's name and its use button.
 */
public class UsingFontAdapter extends DownloadAdapter {

    public UsingFontAdapter(Activity activity) {
        super(activity);
    }

    @Override
    int rowLayout() {
        // This layout must hold font_using_view, which bind fills instead of the picker.
        return R.layout.item_tab_using;
    }

    @Override
    void bind(View row, Font font) {
        ((FontUsingView) row.findViewById(R.id.font_using_view)).setFont(font);
    }
}
