package com.galvovex.font.view.listvew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.galvovex.font.bean.Font;

import java.util.ArrayList;

/**
 * The font list in sort mode: the same grouped list, where a font row held down can be dragged to
 * another place (below the first group row); isItemDragged tells whether the order was changed.
 */
public class ListViewDrag extends ListViewGroup {

	private boolean mItemDragged;
	private int mDragPosition = INVALID_POSITION;

	public ListViewDrag(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// Returning true consumes the long press, so no click follows; from here on,
				// touches move this row.
				mDragPosition = position;
				return true;
			}
		});
	}

	public boolean isItemDragged() {
		return mItemDragged;
	}

	public void setItemDragged(boolean itemDragged) {
		mItemDragged = itemDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mDragPosition == INVALID_POSITION) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int to = pointToPosition((int) event.getX(), (int) event.getY());
			// to > 0 keeps the first row, a group row, in place; a point off every row gives
			// INVALID_POSITION (-1) and is ignored.
			if (to > 0 && to != mDragPosition) {
				ListViewDragAdapter adapter = (ListViewDragAdapter) getAdapter();
				ArrayList<Font> list = adapter.getList();
				// Moves the font to the row under the finger: [a,b,c,d] with b dragged from 1 to 3
				// gives [a,c,d,b].
				list.add(to, list.remove(mDragPosition));
				// Group rows are rebuilt after each move, since the order changed.
				adapter.loadSectionData();
				mDragPosition = to;
				mItemDragged = true;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mDragPosition = INVALID_POSITION;
			break;
		}
		// Every event is consumed while dragging, so the list does not scroll.
		return true;
	}
}
