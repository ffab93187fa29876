// Stand-in for the J2W framework (not served by any registry): pull-to-refresh container.
package j2w.team.common.widget.ptrLib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import j2w.team.common.widget.ptrLib.indicator.PtrIndicator;

/**
 * Holds a header view (set with {@link #setHeaderView}) above one content child (added with addView, e.g. the
 * list). Pulling the content down past 1.2 times the header height and letting go, or calling
 * {@link #autoRefresh()}, begins a refresh: the {@link PtrHandler} and every {@link PtrUIHandler} are told, and
 * the header stays shown until {@link #refreshComplete()}. A disabled frame (setEnabled(false)) takes no pulls.
 */
public class PtrFrameLayout extends ViewGroup {

    public static final byte PTR_STATUS_INIT = 1;
    public static final byte PTR_STATUS_PREPARE = 2;
    public static final byte PTR_STATUS_LOADING = 3;
    public static final byte PTR_STATUS_COMPLETE = 4;

    /**
     * This stub fixes both the resistance and the 1.2 refresh ratio, while the library's frame
     * lets callers change them with setResistance and setRatioOfHeaderHeightToRefresh.
     */
    private static final float RESISTANCE = 1.7f;
    private static final float RATIO_OF_HEADER_HEIGHT_TO_REFRESH = 1.2f;
    /**
     * This stub uses one 250 ms duration for every move, while the library's frame closes the
     * header and returns to the top with separate durations that callers can set.
     */
    private static final int DURATION = 250;

    private final List<PtrUIHandler> mUIHandlers = new ArrayList<>();
    private final PtrIndicator mIndicator = new PtrIndicator();
    private final int mTouchSlop;
    private View mHeaderView;
    private PtrHandler mPtrHandler;
    private PtrUIHandlerHook mRefreshCompleteHook;
    private byte mStatus = PTR_STATUS_INIT;
    private int mOffsetToKeepHeaderWhileLoading = -1;
    private ValueAnimator mAnimator;
    private float mDownX, mDownY, mLastY, mPos;
    private boolean mDragging;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Puts the header above the content; a header that is a PtrUIHandler is also added as one. */
    public void setHeaderView(View header) {
        if (mHeaderView != null && mHeaderView != header) {
            removeView(mHeaderView);
            if (mHeaderView instanceof PtrUIHandler) {
                mUIHandlers.remove(mHeaderView);
            }
        }
        mHeaderView = header;
        if (header.getParent() != this) {
            addView(header, 0);
        }
        if (header instanceof PtrUIHandler) {
            addPtrUIHandler((PtrUIHandler) header);
        }
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        if (handler != null && !mUIHandlers.contains(handler)) {
            mUIHandlers.add(handler);
        }
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    public void setRefreshCompleteHook(PtrUIHandlerHook hook) {
        mRefreshCompleteHook = hook;
    }

    public void setOffsetToKeepHeaderWhileLoading(int offset) {
        mOffsetToKeepHeaderWhileLoading = offset;
    }

    public boolean isRefreshing() {
        return mStatus == PTR_STATUS_LOADING;
    }

    public byte getStatus() {
        return mStatus;
    }

    /** Begins a refresh at once, as if the user had pulled the header out and let go. */
    public void autoRefresh() {
        if (mStatus == PTR_STATUS_COMPLETE) {
            cancelAnimation();
            movePos(0);
            tryToReset();
        }
        if (mStatus != PTR_STATUS_INIT) {
            return;
        }
        mStatus = PTR_STATUS_PREPARE;
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIRefreshPrepare(this);
        }
        beginRefresh();
        animateTo(getOffsetToKeepHeader());
    }

    /** Ends the refresh: the hook (if set) runs first, then the header closes and the frame resets. */
    public void refreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        // This stub completes the refresh at once, while the library's frame first waits out a
        // settable minimum loading time, counted from the start of the refresh, before it closes
        // the header.
        if (mRefreshCompleteHook != null) {
            mRefreshCompleteHook.takeOver(new Runnable() {
                @Override
                public void run() {
                    notifyRefreshComplete();
                }
            });
        } else {
            notifyRefreshComplete();
        }
    }

    private void beginRefresh() {
        mStatus = PTR_STATUS_LOADING;
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIRefreshBegin(this);
        }
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    private void notifyRefreshComplete() {
        if (mStatus != PTR_STATUS_LOADING) {
            return;
        }
        mStatus = PTR_STATUS_COMPLETE;
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIRefreshComplete(this);
        }
        animateTo(0);
    }

    private void tryToReset() {
        if ((mStatus == PTR_STATUS_COMPLETE || mStatus == PTR_STATUS_PREPARE) && mIndicator.getCurrentPos() == 0) {
            mStatus = PTR_STATUS_INIT;
            for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
                handler.onUIReset(this);
            }
        }
    }

    private int getOffsetToKeepHeader() {
        return mOffsetToKeepHeaderWhileLoading >= 0 ? mOffsetToKeepHeaderWhileLoading : mIndicator.getHeaderHeight();
    }

    /**
     * This stub takes children past the header and the first content child without complaint and
     * lays out and moves them all, while the library's frame throws IllegalStateException when it
     * holds more than two children.
     */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeaderView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private void movePos(int to) {
        int delta = to - mIndicator.getCurrentPos();
        if (delta == 0) {
            return;
        }
        mIndicator.setCurrentPos(to);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(delta);
        }
        invalidate();
        for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
            handler.onUIPositionChange(this, mDragging, mStatus, mIndicator);
        }
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            ValueAnimator animator = mAnimator;
            mAnimator = null;
            animator.cancel();
        }
    }

    private void animateTo(final int to) {
        cancelAnimation();
        if (mIndicator.getCurrentPos() == to) {
            if (to == 0) {
                tryToReset();
            }
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofInt(mIndicator.getCurrentPos(), to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (mAnimator == animator) {
                    movePos((Integer) animation.getAnimatedValue());
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mAnimator == animator) {
                    mAnimator = null;
                    movePos(to);
                    if (to == 0) {
                        tryToReset();
                    }
                }
            }
        });
        mAnimator = animator;
        animator.start();
    }

    private boolean canPull() {
        return isEnabled() && mHeaderView != null && (mStatus == PTR_STATUS_INIT || mStatus == PTR_STATUS_PREPARE);
    }

    private boolean shouldStartDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (!canPull() || Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        View content = getContentView();
        // A pull starts only when the content is already at its top; a header that is out follows both ways.
        return mIndicator.getCurrentPos() > 0 || (dy > 0 && (content == null || !content.canScrollVertically(-1)));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && shouldStartDrag(ev)) {
                    startDrag(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    private void startDrag(MotionEvent ev) {
        mDragging = true;
        mLastY = ev.getY();
        mPos = mIndicator.getCurrentPos();
        cancelAnimation();
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastY = mDownY;
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    if (!shouldStartDrag(ev)) {
                        return canPull();
                    }
                    startDrag(ev);
                }
                if (!isEnabled()) {
                    release();
                    return false;
                }
                mPos = Math.max(0, mPos + (ev.getY() - mLastY) / RESISTANCE);
                mLastY = ev.getY();
                if (mStatus == PTR_STATUS_INIT && (int) mPos > 0) {
                    mStatus = PTR_STATUS_PREPARE;
                    for (PtrUIHandler handler : new ArrayList<>(mUIHandlers)) {
                        handler.onUIRefreshPrepare(this);
                    }
                }
                movePos((int) mPos);
                if (mIndicator.getCurrentPos() == 0) {
                    tryToReset();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    release();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void release() {
        mDragging = false;
        if (mStatus == PTR_STATUS_PREPARE
                && mIndicator.getCurrentPos() >= mIndicator.getHeaderHeight() * RATIO_OF_HEADER_HEIGHT_TO_REFRESH) {
            beginRefresh();
            // This stub always keeps the header out while loading, while the library's frame can
            // close it at once when keeping the header is turned off.
            animateTo(getOffsetToKeepHeader());
        } else {
            animateTo(mStatus == PTR_STATUS_LOADING ? getOffsetToKeepHeader() : 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                mIndicator.setHeaderHeight(child.getMeasuredHeight());
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A refresh begun before the first layout shows its header once the header's height is known.
        if (mStatus == PTR_STATUS_LOADING && mAnimator == null && !mDragging && mIndicator.getCurrentPos() == 0) {
            mIndicator.setCurrentPos(getOffsetToKeepHeader());
        }
        int offset = mIndicator.getCurrentPos();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childTop = child == mHeaderView ? top + offset - child.getMeasuredHeight() : top + offset;
            child.layout(left, childTop, left + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }
}
