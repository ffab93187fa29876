/*
 * Shows a list of fonts that setFonts hands over whole, with lookups by font id. Each row gets the
 * font's name, then two hooks finish it: rowLayout picks the layout and bind fills the row's
 * control. UsingFontAdapter overrides both to show a use button instead of the install button.
 */
package com.galvovex.font.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.font.R;
import com.galvovex.font.bean.Font;
import com.galvovex.font.view.FontPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the fonts being downloaded: the font's name and its install button.
 */
public class DownloadAdapter extends BaseAdapter {

    final Activity activity;
    private List<Font> fonts = new ArrayList<Font>();

    public DownloadAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setFonts(List<Font> fonts) {
        // The given list is kept, not copied, and must not be null, since getCount and getPosition
        // read it directly.
        this.fonts = fonts;
        notifyDataSetChanged();
    }

    /** The row of the font with this id, or -1. */
    public int getPosition(int fontId) {
        // A linear scan where the first match wins. With ids [3, 7, 7], asking for 7 gives 1.
        for (int i = 0; i < fonts.size(); i++) {
            if (fonts.get(i).id == fontId) {
                return i;
            }
        }
        return -1;
    }

    public Font getFont(int fontId) {
        int position = getPosition(fontId);
        // An unknown id gives null rather than an index error.
        return position == -1 ? null : fonts.get(position);
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, so every row must come from the same rowLayout.
        View row = convertView != null ? convertView : activity.getLayoutInflater().inflate(rowLayout(), parent, false);
        Font font = fonts.get(position);
        ((TextView) row.findViewById(R.id.font_row_name)).setText(font.nameshow);
        // bind runs after the name is set, so an override only has to fill its own control.
        bind(row, font);
        return row;
    }

    int rowLayout() {
        return R.layout.item_tab_downloading;
    }

    void bind(View row, Font font) {
        ((FontPickerView) row.findViewById(R.id.font_picker_view)).setFont(font);
    }
}
