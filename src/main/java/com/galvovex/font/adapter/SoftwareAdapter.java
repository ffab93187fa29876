/*
 * Binds software entries from a list the adapter owns. Callers fill it through getData and must
 * notify the adapter themselves, since nothing here calls notifyDataSetChanged. Each row shows the
 * entry's name and introduction.
 */
package com.galvovex.font.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.font.R;
import com.galvovex.font.bean.SoftwareItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a software list (recommended apps, root tools): name and introduction.
 */
public class SoftwareAdapter extends BaseAdapter {

    private final Activity activity;
    /**
     * Final and created here, so callers change its contents rather than replace it; getData hands
     * out this same list.
     */
    private final List<SoftwareItem> items = new ArrayList<SoftwareItem>();

    public SoftwareAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<SoftwareItem> getData() {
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
        // A recycled row is reused without checking, which works because every row comes from the
        // same layout and so holds both text views.
        View row = convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_tab_software, parent, false);
        SoftwareItem item = items.get(position);
        ((TextView) row.findViewById(R.id.font_row_name)).setText(item.getS_name());
        ((TextView) row.findViewById(R.id.software_row_intro)).setText(item.getS_introduce());
        return row;
    }
}
