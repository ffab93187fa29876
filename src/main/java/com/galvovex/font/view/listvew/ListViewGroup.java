package com.galvovex.font.view.listvew;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvovex.font.bean.Font;
import com.galvovex.font.view.SlideView;

/**
 * The font list in groups: the group of the first visible row stays pinned at the top (a header
 * view drawn over the list, which the adapter fills, see PinnedHeaderAdapter), and a row whose font
 * has a SlideView can be slid open to its delete button.
 */
public class ListViewGroup extends ListView {

	private View mHeaderView;
	private boolean mHeaderVisible;
	private int mHeaderWidth, mHeaderHeight;
	private SlideView mFocusedItemView;

	public ListViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPinnedHeaderView(View view) {
		mHeaderView = view;
		if (view != null) {
			// Without a fading edge, the top of the list where the header is drawn is not faded.
			setFadingEdgeLength(0);
		}
		requestLayout();
	}

	/** Row clicks and the adapter's delete buttons go to the listener. */
	public void setOnItemOperaListener(final OnItemOperaListener listener) {
		// Only a ListViewGroupAdapter gets the delete-button listener, and only if it is set
		// before this call.
		if (getAdapter() instanceof ListViewGroupAdapter) {
			((ListViewGroupAdapter) getAdapter()).setOnItemOperaListener(listener);
		}
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onItemClicked(view, position);
			}
		});
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mHeaderView != null) {
			// The header is not a child of the list, so it is measured here with the list's own
			// specs.
			measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
			mHeaderWidth = mHeaderView.getMeasuredWidth();
			mHeaderHeight = mHeaderView.getMeasuredHeight();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (mHeaderView != null) {
			// Put at the top on each layout pass, then placed for the first visible row.
			mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
			configureHeaderView(getFirstVisiblePosition());
		}
	}

	/** Shows the pinned header for the first visible row, pushed up by the next group's row. */
	public void configureHeaderView(int position) {
		if (mHeaderView == null || !(getAdapter() instanceof PinnedHeaderAdapter)) {
			return;
		}
		PinnedHeaderAdapter adapter = (PinnedHeaderAdapter) getAdapter();
		switch (adapter.getPinnedHeaderState(position)) {
		case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
			adapter.configurePinnedHeader(mHeaderView, position, 255);
			// Laid out again only when its top has moved.
			if (mHeaderView.getTop() != 0) {
				mHeaderView.layout(0, 0, mHeaderWidth, mHeaderHeight);
			}
			mHeaderVisible = true;
			break;
		case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
			View first = getChildAt(0);
			// The next group's row pushes the header up: with a header 40 high and the first row's
			// bottom at 30, y is -10; a bottom at 40 or below keeps y at 0.
			int y = first != null && first.getBottom() < mHeaderHeight ? first.getBottom() - mHeaderHeight : 0;
			adapter.configurePinnedHeader(mHeaderView, position, 255);
			if (mHeaderView.getTop() != y) {
				mHeaderView.layout(0, y, mHeaderWidth, mHeaderHeight + y);
			}
			mHeaderVisible = true;
			break;
		default:
			// Any other state hides the header until a later call shows it again.
			mHeaderVisible = false;
			break;
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mHeaderVisible) {
			// Drawn after the rows, so it covers them.
			drawChild(canvas, mHeaderView, getDrawingTime());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getAdapter() instanceof ListViewGroupAdapter) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				int position = pointToPosition((int) event.getX(), (int) event.getY());
				// The sliding row is chosen on the down event and kept for the rest of the
				// gesture; a touch outside every row chooses none. Every item must be a Font.
				mFocusedItemView = position == INVALID_POSITION ? null : ((Font) getItemAtPosition(position)).slideView;
			}
			// A row that takes the event, sliding open or shut, keeps it from the list, so the
			// list neither scrolls nor clicks.
			if (mFocusedItemView != null && mFocusedItemView.onRequireTouchEvent(event)) {
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
}
