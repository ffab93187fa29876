// Stand-in for the J2W framework (not served by any registry): row of dots telling the banner's page.
package j2w.team.common.widget.infiniteviewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per image of the bound pager (repeats of an {@link InfiniteStatePagerAdapter} counted once), the dot
 * of the current image filled. With snap on, the filled dot jumps when a page is selected; otherwise it follows
 * the scroll.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private boolean mSnap;
    private int mCurrentPage;
    private int mSnapPage;
    private float mPageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mPageFill.setStyle(Paint.Style.FILL);
        // This stub always fills the other dots with a fixed half-transparent white and draws no
        // outline, while the library's indicator takes its page and stroke colours from
        // attributes.
        mPageFill.setColor(0x88FFFFFF);
        mFill.setStyle(Paint.Style.FILL);
        mFill.setColor(0xFFFFFFFF);
    }

    public void setSnap(boolean snap) {
        mSnap = snap;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager == viewPager) {
            return;
        }
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        // This stub adds the listener even when the pager has no adapter, while the library's
        // indicator throws IllegalStateException for a pager without one.
        mViewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        if (mViewPager != null) {
            mCurrentPage = realPosition(mViewPager.getCurrentItem());
            mSnapPage = mCurrentPage;
            mPageOffset = 0;
        }
        requestLayout();
        invalidate();
    }

    private int getCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter instanceof InfiniteStatePagerAdapter
                ? ((InfiniteStatePagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    private int realPosition(int position) {
        int count = getCount();
        return count == 0 ? 0 : position % count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float step = mRadius * 4;
        float rowWidth = (count - 1) * step;
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * step, y, mRadius, mPageFill);
        }
        float current = mSnap ? mSnapPage : Math.min(count - 1, mCurrentPage + mPageOffset);
        canvas.drawCircle(startX + current * step, y, mRadius, mFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        int width = (int) (getPaddingLeft() + getPaddingRight() + (count == 0 ? 0 : (count * 4 - 2) * mRadius) + 1);
        int height = (int) (getPaddingTop() + getPaddingBottom() + 2 * mRadius + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = realPosition(position);
        mPageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mSnapPage = realPosition(position);
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
