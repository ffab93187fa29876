/*
 * Backs the category tab list with a list the adapter owns, which callers fill through getData.
 * The selected index is held here, and each row's selected flag is set from it on every bind, so a
 * recycled row never keeps an old mark.
 */
package com.galvovex.font.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.font.R;
import com.galvovex.font.bean.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * The category tabs: one row per category name, the chosen one marked as selected.
 */
public class CategoryTabAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<Category> categories = new ArrayList<Category>();
    /**
     * Starts at 0 and is never checked against the list size; an index past the end simply marks
     * no row.
     */
    private int selectedPosition;

    public CategoryTabAdapter(Activity activity) {
        this.activity = activity;
    }

    public List<Category> getData() {
        // This is the live list; changes show only after a notify, such as the one
        // setSelectedPosition makes.
        return categories;
    }

    public Category getCategory(int position) {
        return categories.get(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row, so the old tab loses its mark and the new one gains it.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reused rows are cast straight to TextView, so the row layout's root must be a TextView.
        TextView row = (TextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_tab_category, parent, false));
        row.setText(categories.get(position).getS_name());
        row.setSelected(position == selectedPosition);
        return row;
    }
}
