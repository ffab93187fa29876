/*
 * A LinearLayout that can be linked to a SingleDragLayout through setDragLayout. While that panel
 * is open or being dragged, it intercepts and consumes every touch and closes the panel when the
 * finger lifts. When no panel is linked, or the panel is closed, it behaves as a plain
 * LinearLayout.
 */
package com.galvovex.font.ui.common.widget.dragview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {

	public CustomLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomLinearLayout(Context context) {
		super(context);
	}

	private SingleDragLayout dl;

	public void setDragLayout(SingleDragLayout dragLayout) {
		dl = dragLayout;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (dl != null) {
			return dl.getStatus() != SingleDragLayout.Status.Close; // 不关闭的状态下, true拦截
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (dl != null) {
			if (dl.getStatus() == SingleDragLayout.Status.Close) {
				return super.onTouchEvent(event);
			} else {
				// Only the up event triggers the close, and every event up to it is still
				// consumed, so a tap on the content closes the panel without reaching the
				// children.
				if (event.getAction() == MotionEvent.ACTION_UP)
					dl.setStatus(SingleDragLayout.Status.Close);
				return true;
			}
		} else {
			return super.onTouchEvent(event);
		}
	}
}
