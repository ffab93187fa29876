/*
 * A panel that ViewDragHelper slides horizontally between limitLeft and limitRight. The
 * constructor reads the direction and the visible strip width from attributes. onFinishInflate can
 * slip a shadow image beneath the single child menu. onSizeChanged derives the limits and parks
 * the menu at its closed end, and onLayout places it at viewPosition. The helper callbacks clamp
 * the position, move the shadow and pass progress to a DragListener through dispatchDragEvent,
 * while computeScroll drives the settle animation.
 */
package com.galvovex.font.ui.common.widget.dragview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.nineoldandroids.view.ViewHelper;

import j2w.team.common.log.L;

/**
 * 单索引侧拉滑动
 */
public class SingleDragLayout extends FrameLayout {
	/**
	 * The field is static, so every instance shares the value read by the most recent constructor.
	 */
	private static int DRAG_SPACE;
	public enum Status {
		Drag, // 拖拽
		Open, // 开启
		Close // 关闭
	}

	public enum DragDirection {
		Left,  //左滑
		Right  //右滑
	}

	private DragListener dragListener;
	
	/**
	 * 滑动方向
	 */
	private DragDirection mDragDirection;
	
	private ViewDragHelper dragHelper;
	private ViewGroup menuView;
	private ImageView iv_shadow;
	/**
	 * Decides whether a shadow view is inserted under the menu and moved along with it.
	 */
	private boolean isShowShadow = true;  
	
	private int width, height;
	private int range; // 拖拽范围
	/**
	 * Current left edge of the menu, held between limitLeft and limitRight. onLayout, getStatus
	 * and the release logic all read it.
	 */
	private int viewPosition;

	private Status status = Status.Close;// 默认关闭状态
	private Context context;
	private int limitLeft;
	private int limitRight;
	
	private boolean mCanDrag = true;
	
	private GestureDetectorCompat gestureDetector; // 用于检测手势

	public SingleDragLayout(Context context) {
		this(context, null);
	}

	public SingleDragLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SingleDragLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		final TypedArray styledAttrs = context.obtainStyledAttributes(attrs,
				R.styleable.SlidingMenu);
		// 滑动方向：0 左滑，其他 右滑
		final int mode = styledAttrs.getInteger(1, 0);
		// 收起后露出的宽度(dp)
		DRAG_SPACE = styledAttrs.getInteger(0, 30);
		this.mDragDirection = mode == 0 ? DragDirection.Left : DragDirection.Right;
		styledAttrs.recycle();

		// YScrollDetector makes this detector report true only for scrolls that are at least as
		// horizontal as they are vertical.
		gestureDetector = new GestureDetectorCompat(context, new YScrollDetector());

		// 初始化
		dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {

			@Override
			public int getViewHorizontalDragRange(View child) {
				// The value stays 0 until onSizeChanged sets range, and the helper uses it to
				// treat the child as horizontally draggable.
				return range;
			}

			@Override
			public void onViewReleased(View releasedChild, float xvel, float yvel) {
				super.onViewReleased(releasedChild, xvel, yvel);
				// A fling to the right slides the menu to limitRight, and a fling to the left
				// slides it to limitLeft. Without velocity, the midpoint decides: with limits of
				// -270 and 0, a release at -100 is past -135, so the menu slides to limitRight.
				if (xvel > 0) {
					open();// 右滑松开打开
				} else if (xvel < 0) {
					close();// 左滑松开关闭
				} else {
					// 往中间过度
					if (viewPosition > (limitLeft + limitRight) * 0.5) {
						open();
					} else {
						close();
					}
				}
			}

			/**
			 * 返回view水平方向移动的坐标
			 */
			@Override
			public int clampViewPositionHorizontal(View child, int left, int dx) {
				// Keeps the drag inside the limits. For example, left = -300 with limitLeft = -270
				// returns -270.
				viewPosition = left;
				if (viewPosition < limitLeft) {
					viewPosition = limitLeft;
				} else {
					if (viewPosition > limitRight)
						viewPosition = limitRight;
				}
				return viewPosition;
			}

			@Override
			public void onViewPositionChanged(View changedView, int left,
					int top, int dx, int dy) {
				L.i(("onViewPositionChanged " + changedView.getClass()
						.getSimpleName() + "   left:" + left + "  dx:" + dx));
				// 位置移动后回调
				viewPosition = left;
				if (viewPosition > limitRight) {
					viewPosition = limitRight;
				} else {
					if (viewPosition < limitLeft)
						viewPosition = limitLeft;
				}
				if(isShowShadow){
					// The shadow is laid out only here, so it follows the menu's left edge during
					// drags and settles.
					iv_shadow.layout(viewPosition, 0, viewPosition + width, height);
				}
				dispatchDragEvent(viewPosition);
			}

			@Override
			public boolean tryCaptureView(View child, int pointerId) {
				// Any child the finger lands on may be captured.
				return true;
			}
		});
	}

	/**
	 * Ignores the given bounds and lays out only the menu, at viewPosition with its measured size.
	 */
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// 重新摆放menuview
		menuView.layout(viewPosition, 0, viewPosition + width, height);
	}

	/**
	 * 大小变化的时候回调
	 * 
	 * @param w
	 *            变化后的宽度
	 * @param h
	 *            变化后的高度
	 * @param oldw
	 *            变化前的宽度
	 * @param oldh
	 *            变化前的高度
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The limits come from the menu's measured size, not from w and h.
		width = menuView.getMeasuredWidth();// 获取当前宽度
		height = menuView.getMeasuredHeight();// 获取当前高度
		
		if (mDragDirection == DragDirection.Left) { //左滑
			// Left mode: with width 360 and a 90 px strip, limitLeft is -270 and limitRight is 0.
			// The menu starts at -270, leaving 90 px showing, and range becomes 270.
			limitLeft = -width + CommonUtils.dp2px(DRAG_SPACE);
			limitRight = 0;
			viewPosition = limitLeft;
		} else { //右滑
			limitLeft = 0;
			// Right mode mirrors this: with the same numbers, the limits are 0 and 270, and the
			// menu starts at 270.
			limitRight = width - CommonUtils.dp2px(DRAG_SPACE);
			viewPosition = limitRight;
		}
		range = limitRight - limitLeft; // 滑动边界
	}

	/**
	 * 在解析完成后回调 添加阴影和菜单
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		if(isShowShadow){
			iv_shadow = new ImageView(context);
			iv_shadow.setImageResource(R.mipmap.shadow);
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			// Index 0 draws the shadow beneath the menu, which is why the menu is taken from index
			// 1.
			addView(iv_shadow, 0, lp);
		}
		menuView = (ViewGroup) getChildAt(isShowShadow ? 1 : 0);
		menuView.setClickable(true);

		check();
	}

	/**
	 * 检查子View个数
	 */
	private boolean check() {
		// Throws unless the layout holds exactly the menu plus the shadow, when the shadow is
		// used.
		if (isShowShadow&&getChildCount() != 2) {
			throw new IllegalStateException("必须只有一个子控件");
		} else if (!isShowShadow&&getChildCount() !=1) {
			throw new IllegalStateException("必须只有一个子控件");
		}
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Because of short-circuiting, the gesture detector sees an event only when dragging is
		// enabled and the helper wants to intercept it. Mostly vertical scrolls therefore stay
		// with the children.
		return mCanDrag && dragHelper.shouldInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Errors from the helper are printed and dropped instead of propagating.
		try {
			dragHelper.processTouchEvent(event);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 根据位置分发事件同时拖拽回调
	 * 
	 */
	private void dispatchDragEvent(int left) {
		float percent = 0;
		if (mDragDirection == DragDirection.Left) { //左滑
			// Progress runs from 0 when closed to 1 when open. In left mode, -135 gives (-135 +
			// 270) / 270 = 0.5. In right mode, limitLeft is 0, so 270 gives 0 and 0 gives 1.
			percent = (float) (left - limitLeft) / (float) range;
		} else {  //右滑
			percent = 1 - (float) left / (float) range;
		}
		displayAnimation(percent);
		if (dragListener != null) {
			dragListener.onDrag(percent);
			// getStatus overwrites status, so the status saved first lets onOpen or onClose fire
			// only when the state actually changes.
			Status lastStatus = status;
			if (lastStatus != getStatus() && status == Status.Close) {// 关闭
				dragListener.onClose();
			} else if (lastStatus != getStatus() && status == Status.Open) {// 打开
				dragListener.onOpen();
			}
		}
	}

	/**
	 * 动画
	 */
	private void displayAnimation(float percent) {
		if(isShowShadow){
			// At percent 0 the shadow shrinks to nothing. At 1 it is 0.6 times as wide and twice
			// as tall.
			ViewHelper.setScaleX(iv_shadow, percent * 0.6f);
			ViewHelper.setScaleY(iv_shadow, percent * 2);
		}
	}

	/**
	 * 帮助滑动
	 */
	@Override
	public void computeScroll() {
		// Each frame advances the settle, and this keeps reposting until the helper reports the
		// motion is finished.
		if (dragHelper.continueSettling(true)) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	/**
	 * 获取当前状态
	 */
	public Status getStatus() {
		// Status is recomputed from viewPosition and cached in the field. Only an exact limit
		// counts as Open or Close, and every position in between counts as Drag.
		if (mDragDirection == DragDirection.Left) { //左滑
			if (viewPosition == limitLeft) {
				status = Status.Close;
			} else if (viewPosition == limitRight) {
				status = Status.Open;
			} else {
				status = Status.Drag;
			}
		} else { //右滑
			if (viewPosition == limitLeft) {
				status = Status.Open;
			} else if (viewPosition == limitRight) {
				status = Status.Close;
			} else {
				status = Status.Drag;
			}
		}
		return status;
	}

	/**
	 * 设置当前状态
	 */
	public void setStatus(Status status) {
		setStatus(status, true);
	}

	/**
	 * 设置当前状态
	 * 
	 */
	public void setStatus(Status status, boolean animate) {
		// open and close always move to limitRight and limitLeft respectively, so right mode swaps
		// them to reach the requested state. Drag requests are ignored.
		switch (status) {
		case Open:
			if (mDragDirection == DragDirection.Left) { //左滑
				open(animate);
			} else {
				close(animate);
			}
			break;
		case Close:
			if (mDragDirection == DragDirection.Left) { //左滑
				close(animate);
			} else {
				open(animate);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 切换到open 可点击的
	 */
	private void open() {
		open(true);
	}

	/**
	 * 切换到open 可点击的
	 */
	private void open(boolean animate) {
		if (animate) {
			// smoothSlideViewTo returns true when the menu has to move, and computeScroll then
			// continues the motion.
			if (dragHelper.smoothSlideViewTo(menuView, limitRight, 0)) {
				ViewCompat.postInvalidateOnAnimation(this);
			}
		} else {
			// Moves the menu straight to the limit and reports that end's percentage, without any
			// animation.
			menuView.layout(limitRight, 0, limitRight + width, height);
			dispatchDragEvent(limitRight);
		}
	}

	/**
	 * 切换到关闭 不可点击的
	 */
	private void close() {
		close(true);
	}

	/**
	 * 切换到关闭 不可点击的
	 */
	private void close(boolean animate) {
		if (animate) {
			if (dragHelper.smoothSlideViewTo(menuView, limitLeft, 0)) {
				ViewCompat.postInvalidateOnAnimation(this);	
			}
		} else {
			menuView.layout(limitLeft, 0, limitLeft + width, height);
			dispatchDragEvent(limitLeft);
		}
	}

	public interface DragListener {

		/**
		 * 当界面打开时回调
		 */
		 void onOpen();

		/**
		 * 当界面关闭时回调
		 */
		 void onClose();

		/**
		 * 拖拽过程中回调
		 * 
		 * @param percent
		 *            拖拽的百分比
		 */
		 void onDrag(float percent);
	}

	/**
	 * 设置拖拽回调
	 */
	public void setDragListener(DragListener dragListener) {
		this.dragListener = dragListener;
	}

	public ViewGroup getMenuView() {
		return menuView;
	}

	class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distX, float distY) {
			return (Math.abs(distY) <= Math.abs(distX));
		}
	}
	
	/**
	 * Turning dragging off stops this layout from intercepting its children's touches.
	 */
	public void setCanDrag(boolean mCanDrag) {
		this.mCanDrag = mCanDrag;
	}
}
