/*
 * Shows a pull-to-refresh header with an animated frame image stacked above a status label, driven
 * by callbacks from the pull-to-refresh frame it is attached to. As the user drags, position
 * changes scale the image by the pull percentage and choose the label text. Refresh begin starts
 * the frame animation and switches to the refreshing text, while complete or reset stop the
 * animation. The isRefreshBegin flag is shared between these callbacks so that position changes
 * during a refresh keep showing the refreshing text.
 */
package com.galvovex.font.ui.common.widget.refreshHeader;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.CommonUtils;

import j2w.team.common.widget.ptrLib.PtrFrameLayout;
import j2w.team.common.widget.ptrLib.PtrUIHandler;
import j2w.team.common.widget.ptrLib.indicator.PtrIndicator;
import j2w.team.common.widget.typefaceview.TypefaceTextView;

/**
 * Description : 人性化的下拉刷新headerView.
 */
public class HumanRefreshHeader extends LinearLayout implements PtrUIHandler {

    private ImageView imageView;
    private TypefaceTextView textView;
    private AnimationDrawable animationDrawable;

    /**
     * Set true in onUIRefreshBegin and cleared only in onUIReset; while true, onUIPositionChange
     * ignores the pull distance when choosing the label.
     */
    boolean isRefreshBegin; // 是否初始化刷新,区分 刷新中与初始化状态.

    public HumanRefreshHeader(Context context) {
        this(context, null);
    }

    public HumanRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HumanRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        if (animationDrawable == null) {
            // The resource must be an animation-list, because the cast to AnimationDrawable throws
            // ClassCastException for any other drawable type.
            animationDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.refresh_header);
        }
        if (textView == null) {
            textView = new TypefaceTextView(context);
            textView.setTextColor(getResources().getColor(R.color.color_accent));
            textView.setTextSize(12);
            textView.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
        }
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setImageDrawable(animationDrawable);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // The image is added before the text, so the vertical layout places it above the label.
        addView(imageView);
        addView(textView);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A spec of 0 is UNSPECIFIED with size 0, so the text measures to its natural width;
        // onLayout uses that width to centre it.
        textView.measure(0, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int textWidth = textView.getMeasuredWidth();
        int centerX = (left + right) / 2;
        // Re-centres the label horizontally and keeps the vertical position from the default
        // layout; for example, with left 0, right 1080 and a text width of 200, the text spans 440
        // to 640.
        textView.layout(centerX - (textWidth / 2), textView.getTop(), centerX + (textWidth / 2), textView.getBottom());
    }

    public void setPtrFrameLayout(PtrFrameLayout ptrFrameLayout) {
        // Keeps the header 80dp tall, converted to pixels, while loading; this only takes effect
        // once the caller passes the frame here.
        ptrFrameLayout.setOffsetToKeepHeaderWhileLoading((int) CommonUtils.dp2px(getResources(), 80));
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        isRefreshBegin = false;
        // Stops the animation only if it is running.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        if (textView != null) {
            textView.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
        }
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        if (textView != null) {
            textView.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
        }
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        isRefreshBegin = true;
        if (animationDrawable != null) {
            animationDrawable.start();
        }
        if (textView != null) {
            textView.setText(getResources().getString(R.string.refreshing));
        }
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // The percent is capped at 1.2, so the image grows to at most 120%; for example, 0.6 gives
        // a scale of 0.6 and 1.5 gives 1.2.
        final float currentPercent = Math.min(1.2f, ptrIndicator.getCurrentPercent());
        ViewCompat.setScaleX(imageView, currentPercent);
        ViewCompat.setScaleY(imageView, currentPercent);

        if (isRefreshBegin) {
            textView.setText(getResources().getString(R.string.refreshing));
        } else if (currentPercent >= 1.2f) {
            textView.setText(getResources().getString(R.string.cube_ptr_release_to_refresh));
        } else {
            textView.setText(getResources().getString(R.string.cube_ptr_pull_down_to_refresh));
        }
    }
}
