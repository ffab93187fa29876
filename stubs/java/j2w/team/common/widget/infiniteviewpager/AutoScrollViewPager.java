// Stand-in for the J2W framework (not served by any registry): banner pager that turns its pages by itself.
package j2w.team.common.widget.infiniteviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager that moves to the next page every {@link #setInterval(long)} milliseconds between
 * {@link #startAutoScroll()} and {@link #stopAutoScroll()}, going back to the first page after the last one.
 * With {@link #enableInfinitePages(boolean)} on, an {@link InfiniteStatePagerAdapter} repeats its pages.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final long DEFAULT_INTERVAL = 3000;

    private boolean mInfinite;
    private long mInterval = DEFAULT_INTERVAL;
    private boolean mAutoScroll;

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!mAutoScroll) {
                return;
            }
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enableInfinitePages(boolean infinite) {
        mInfinite = infinite;
        if (getAdapter() instanceof InfiniteStatePagerAdapter
                && ((InfiniteStatePagerAdapter) getAdapter()).isInfiniteEnabled() != infinite) {
            setAdapter(getAdapter());
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter instanceof InfiniteStatePagerAdapter) {
            InfiniteStatePagerAdapter infiniteAdapter = (InfiniteStatePagerAdapter) adapter;
            infiniteAdapter.setInfinite(mInfinite);
            super.setAdapter(adapter);
            if (infiniteAdapter.isInfinite()) {
                // Start in the middle, on the first image, so the user can go either way.
                setCurrentItem(infiniteAdapter.getRealCount() * (InfiniteStatePagerAdapter.LOOPS / 2), false);
            }
        } else {
            super.setAdapter(adapter);
        }
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public void startAutoScroll() {
        mAutoScroll = true;
        removeCallbacks(mScrollRunnable);
        postDelayed(mScrollRunnable, mInterval);
    }

    public void stopAutoScroll() {
        mAutoScroll = false;
        removeCallbacks(mScrollRunnable);
    }
}
