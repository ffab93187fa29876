/*
 * Draws a RefreshHeaderDrawable progress indicator, centred horizontally, and drives it from
 * pull-to-refresh callbacks. While the header is pulled in the prepare state, position changes
 * pass the pull percentage to the drawable as alpha, arrow, trim and rotation. Refresh begin makes
 * the drawable opaque and starts it, and complete and reset stop it. setPtrFrameLayout installs a
 * completion hook that runs a 200 ms shrink-and-fade animation before letting the frame continue,
 * and onUIReset restores full scale for the next pull.
 */
package com.galvovex.font.ui.common.widget.refreshHeader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import j2w.team.common.utils.ImgUtils;
import j2w.team.common.widget.ptrLib.PtrFrameLayout;
import j2w.team.common.widget.ptrLib.PtrUIHandler;
import j2w.team.common.widget.ptrLib.PtrUIHandlerHook;
import j2w.team.common.widget.ptrLib.indicator.PtrIndicator;

public class RefreshHeaderView extends View implements PtrUIHandler {

    // 位图的宽高值.
    private static final int BITMAP_WIDTH = 45;
    private static final int BITMAP_HEIGHT = 45;

    private RefreshHeaderDrawable mDrawable;
    /**
     * Canvas scale factor applied in onDraw: 1 is full size, the completion animation takes it to
     * 0, and onUIReset sets it back to 1.
     */
    private float mScale = 1;
    private Animation mScaleAnimation = new Animation() {
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            // interpolatedTime runs from 0 to 1, so the scale falls from 1 to 0 and alpha from 255
            // to 0; halfway, 0.5 gives an alpha of 127.
            mScale = 1 - interpolatedTime;
            mDrawable.setAlpha((int) (mScale * 255));
            invalidate();
        }
    };

    private float mDensity;

    private Bitmap bitmap;
    Paint paint;
    PaintFlagsDrawFilter paintFlagsDrawFilter;
    private Rect bitmapRectSrc;
    private Rect bitmapRectDst;

    public RefreshHeaderView(Context context) {
        this(context, null);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        mDrawable = new RefreshHeaderDrawable(getContext(), this);
        mDrawable.setBackgroundColor(0xFFFFFFFF);
        // Registering this view as the callback routes the drawable's invalidation requests to
        // invalidateDrawable below.
        mDrawable.setCallback(this);

        mDensity = getResources().getDisplayMetrics().density;
    }

    public void setPtrFrameLayout(PtrFrameLayout ptrFrameLayout) {
        // The frame runs this hook when a refresh completes, so the header fades out before
        // completion finishes.
        PtrUIHandlerHook mPtrUIHandlerHook = new PtrUIHandlerHook() {
            @Override
            public void run() {
                RefreshHeaderView.this.startAnimation(mScaleAnimation);
            }
        };
        mScaleAnimation.setDuration(200);
        mScaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Resuming only after the animation ends returns control to the frame once the
                // fade is done.
                mPtrUIHandlerHook.resume();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        ptrFrameLayout.setRefreshCompleteHook(mPtrUIHandlerHook);
    }

    public void invalidateDrawable(Drawable dr) {
        // Only the view's own drawable triggers a full redraw here; any other drawable gets the
        // default handling.
        if (dr == mDrawable) {
            invalidate();
        } else {
            super.invalidateDrawable(dr);
        }
    }

    public void setColorSchemeColors(int[] colors) {
        mDrawable.setColorSchemeColors(colors);
        this.invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to the drawable's intrinsic height plus vertical padding, and the
        // width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                mDrawable.getIntrinsicHeight() + getPaddingTop() + getPaddingBottom(),
                MeasureSpec.EXACTLY)); //高度使用Drawable本来的高度，并告诉系统这个高度是准确的精确值
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int d = mDrawable.getIntrinsicHeight(); //获取Drawable本来的高度，目的是告诉drawable自身的画布有多大
        // The bounds are a square at the origin sized by the intrinsic height; onDraw moves the
        // canvas to position it.
        mDrawable.setBounds(0, 0, d, d); //调整mDrawable的画布大小
    }

    @Override
    protected void onDraw(Canvas c) {
        final int saveCount = c.save(); //记录(保存)画布

        final Rect bounds = mDrawable.getBounds();

        // Centres the drawable horizontally: for a width of 1080, an intrinsic width of 100 and no
        // padding, the shift is 490.
        c.translate((getMeasuredWidth() - mDrawable.getIntrinsicWidth()) / 2 + getPaddingLeft(),
                getPaddingTop());

        c.setDrawFilter(paintFlagsDrawFilter);

        // Scaling around the bounds centre shrinks the drawable in place rather than toward the
        // corner.
        c.scale(mScale, mScale, bounds.exactCenterX(), bounds.exactCenterY());  //画布拉伸
        mDrawable.draw(c); // 绕mDrawable画一个进度圆

        // Restoring drops the translate and scale, so they do not affect later drawing on this
        // canvas.
        c.restoreToCount(saveCount); //恢复画布(canvas)
    }

    /**
     * 初始化bitmap对象.
     *
     * @param res   Resources.
     * @param resId 位图的ID值.
     */
    private void initBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        // 抗锯齿效果的话需要Paint类下的方法setAntiAlias(true)，PaintFlagsDrawFilter包装的是Paint.
        paint = new Paint();
        paint.setAntiAlias(true);
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        if (bitmap == null) {
            bitmap = ImgUtils.decodeFromResource(res, resId, reqWidth, reqHeight);
        }
    }

    /**
     * 获取源位图的Rect.
     *
     * @return Rect.
     */
    private Rect getBitmapRectSrc() {
        if (bitmapRectSrc == null) {
            bitmapRectSrc = new Rect(0, 0, (int) (mDensity * BITMAP_WIDTH), (int) (mDensity * BITMAP_HEIGHT));
        }
        return bitmapRectSrc;
    }

    /**
     * 获取目标位图的Rect.
     *
     * @return Rect.
     */
    private Rect getBitmapRectDst() {
        int p = (int) (mDensity * 5);
        if (bitmapRectDst == null) {
            bitmapRectDst = new Rect(p, p, (int) (mDensity * BITMAP_WIDTH) - p,
                    (int) (mDensity * BITMAP_HEIGHT) - p);
        }
        return bitmapRectDst;
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        // The completion animation leaves mScale at 0, so it must return to 1 before the next pull
        // is drawn.
        mScale = 1;
        mDrawable.stop();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        // The pull or the fade may have left the alpha partial, so it is reset to opaque before
        // starting.
        mDrawable.setAlpha(255);
        mDrawable.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        mDrawable.stop();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // Capped at 1 so that every derived value stops growing once the pull passes the full
        // distance.
        final float scale = Math.min(1f, ptrIndicator.getCurrentPercent());

        // The drawable follows the pull only in the prepare state; other statuses leave it
        // untouched.
        if (status == PtrFrameLayout.PTR_STATUS_PREPARE) {
            mDrawable.setAlpha((int) (0xFF * scale));
            mDrawable.showArrow(true);
            // The trim end grows with the pull up to 0.8; for example, a scale of 0.5 gives 0.4.
            mDrawable.setStartEndTrim(0f, Math.min(0.8f, 0.8f * scale));
            mDrawable.setArrowScale(Math.min(1f, scale));
            // Rotation grows linearly with the pull: a scale of 0 gives -0.125, 0.5 gives 0.475,
            // and 1 gives 1.075.
            mDrawable.setProgressRotation((-0.25f + .4f * scale + scale * 2) * .5f);
            invalidate();
        }
    }
}
