// Stand-in for the J2W framework (not served by any registry): LinearLayout with a touch ripple.
package j2w.team.common.widget.materialWidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * On a touch a circle of the ripple colour ({@link #setColor(int)}) grows from the touch point over the
 * children and fades when it has covered the view.
 */
public class LLinearLayout extends LinearLayout {

    private static final int DURATION = 300;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor = 0x33000000;
    private float mX, mY, mRadius;
    private ValueAnimator mAnimator;

    public LLinearLayout(Context context) {
        this(context, null);
    }

    public LLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** The ripple colour. */
    public void setColor(int color) {
        mColor = color;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && isEnabled()) {
            startRipple(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }

    private void startRipple(float x, float y) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mX = x;
        mY = y;
        float maxRadius = (float) Math.hypot(Math.max(x, getWidth() - x), Math.max(y, getHeight() - y));
        mAnimator = ValueAnimator.ofFloat(0, maxRadius);
        mAnimator.setDuration(DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float radius = (Float) animation.getAnimatedValue();
                // Drawn while growing; gone once it fills the view.
                mRadius = animation.getAnimatedFraction() >= 1f ? 0 : radius;
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mRadius > 0) {
            mPaint.setColor(mColor);
            canvas.drawCircle(mX, mY, mRadius, mPaint);
        }
    }
}
