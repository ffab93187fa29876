/*
 * setCurrentProgress clamps the value and asks for a redraw; onDraw sizes the stroke from the
 * view, draws the full grey ring, then the red arc over it.
 */
package com.galvovex.font.ui.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galvovex.font.ui.R;

/**
 * A download ring: a grey circle with a red arc from the top, clockwise, for the progress 0-100.
 */
public class RoundProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mCurrentProgress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCurrentProgress(int progress) {
        // Out-of-range values are clamped: 120 gives 100, -5 gives 0.
        mCurrentProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side, at least 2, and the oval is inset by half of
        // it so the stroke stays inside the view: 100 by 100 gives stroke 10 and an oval from 5 to
        // 95.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 10f);
        mPaint.setStrokeWidth(stroke);
        mOval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        mPaint.setColor(Color.LTGRAY);
        canvas.drawArc(mOval, 0, 360, false, mPaint);
        mPaint.setColor(getResources().getColor(R.color.color_light_red));
        // -90 degrees is the top; a progress of 45 sweeps 162 degrees.
        canvas.drawArc(mOval, -90, 360 * mCurrentProgress / 100f, false, mPaint);
    }
}
