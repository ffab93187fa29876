/*
 * Supplies one TextView per Font for a horizontal picker, showing each font's nameCode and
 * highlighting the entry at mSelectPosition with a different color, larger text and extra bottom
 * padding. A caller moves the highlight through notifyDataSetChanged(int), which stores the new
 * index before asking for a redraw. The first entry gets the system typeface and its own
 * background, the last keeps the layout's typeface, and the others use the application's custom
 * typeface.
 */
package com.galvovex.font.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galvovex.font.bean.Font;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.ui.R;

import java.util.ArrayList;

// 横向选取字体的适配器
public class StyleGalleryAdapter extends BaseAdapter {
	private Context mContext = null;
	private ArrayList<Font> arrFontList;
	private LayoutInflater mInflater;
	/**
	 * Compared with each position in getView; an index outside the list leaves no entry
	 * highlighted.
	 */
	public int mSelectPosition = 0;
	private int mPaddingLR;

	public StyleGalleryAdapter(Context context, ArrayList<Font> list, int iSelect) {
		mContext = context;
		arrFontList = list;
		mInflater = LayoutInflater.from(mContext);

		this.mSelectPosition = iSelect;

		// Read once and truncated to whole pixels, then used as left and right padding on every
		// entry.
		mPaddingLR = (int) mContext.getResources().getDimension(R.dimen.width_20);
	}

	@Override
	public int getCount() {
		return arrFontList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrFontList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The argument is used as a list index despite its name, and is stored before the redraw so
	 * getView sees it.
	 */
	public void notifyDataSetChanged(int album_id) {
		this.mSelectPosition = album_id;
		super.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		// Inflating a new view each time, rather than reusing convertView, keeps the last entry
		// from inheriting a typeface set on an earlier row.
		View view = mInflater.inflate(R.layout.item_view_main_gallery, null);

		TextView txtview = (TextView) view.findViewById(R.id.main_gallery_item_font_name);

		txtview.setText(arrFontList.get(position).nameCode);

		if (position == mSelectPosition) {
			txtview.setTextColor(mContext.getResources().getColor(R.color.main_text));
			txtview.setTextSize(18f);
			txtview.setPadding(mPaddingLR, 0, mPaddingLR, 12);
		} else {
			txtview.setTextColor(mContext.getResources().getColor(R.color.black));
			txtview.setTextSize(16);
			txtview.setPadding(mPaddingLR, 0, mPaddingLR, 0);
		}

		// With a one-element list, position 0 is also the last index, and this first branch wins.
		if (position == 0) {
			// 系统字体
			txtview.setBackgroundResource(R.drawable.main_scale_system);
			txtview.setTypeface(FontCoolApplication.getInstance().getSystemDefaultTypeface());
		} else if (position == arrFontList.size() - 1) {
			txtview.setBackgroundResource(R.drawable.main_scale_normal);
		} else {
			txtview.setTypeface(FontCoolApplication.getInstance().getmCustomTypeface());
			txtview.setBackgroundResource(R.drawable.main_scale_normal);
		}

		return view;
	}
}
