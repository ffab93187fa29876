package com.galvovex.font.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.font.R;
import com.galvovex.font.bean.FontItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a tab's font list: the font's name, its size and how many downloaded it. The list is the
 * adapter's own (getData and getItems hand the same one) unless one is given.
 */
public class FontAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<FontItem> items;

    public FontAdapter(Activity activity, List<FontItem> items) {
        this.activity = activity;
        // A given list is used itself, so its owner's changes show after notifyDataSetChanged.
        // Null gives a new empty list.
        this.items = items == null ? new ArrayList<FontItem>() : items;
    }

    public List<FontItem> getData() {
        return items;
    }

    /**
     * This is the same list getData returns.
     */
    public List<FontItem> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_tab_font, parent, false);
        // The info string takes the size first and then the download count.
        FontItem item = items.get(position);
        ((TextView) row.findViewById(R.id.font_row_name)).setText(item.getFontname());
        ((TextView) row.findViewById(R.id.font_item_action)).setText(
                activity.getString(R.string.font_row_info, item.getFontsize(), item.getUsers()));
        return row;
    }
}
