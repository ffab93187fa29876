/*
 * Shows a horizontally paged image banner built from a list of URLs, with one dot indicator per
 * image, and decides whether touches go to the pager or to a scrolling parent. showViews picks one
 * of two adapters: a plain one-page adapter for a single URL, or an endless adapter for several
 * URLs that serves Integer.MAX_VALUE positions from two rows of views. In both cases it skips the
 * rebuild when the views' tags already match the URLs. The pager is sized to the screen width at a
 * 760:720 height ratio, and that height, kept in mHeight, also tells dispatchTouchEvent where the
 * banner ends. mEventCount, set in showViews, is read by the page listener and the endless adapter
 * to map positions to views.
 */
package com.galvovex.font.ui.fontcool.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.CommonUtils;

import j2w.team.common.log.L;
import j2w.team.mvp.presenter.J2WHelper;

import java.util.ArrayList;
import java.util.List;

public class CompatViewPagerBannerView extends LinearLayout{
    private View mMainView;
    private CompatViewPagerBanner mViewPager;
    private LinearLayout mLayoutTagImgs;

    private MyViewPagerAdapter mAdapterSingle;
    private ViewpagerAdapter mAdapter;
    private ImageView[] mImgTags;
    private Context mContext;
    /**
     * Number of URLs last passed to showViews; the endless adapter and the page listener reduce
     * pager positions modulo this value.
     */
    private int mEventCount;
    /**
     * Message code posted with a 5000 ms delay by showViews and onPageSelected; any pending copy
     * is removed before a new one is posted.
     */
    private static final int MSG_NEXT_PAGE = 257;
    private Handler mHandler;
    /**
     * Banner height in pixels, 0 until the screen width is known; dispatchTouchEvent treats
     * touches below it as outside the banner.
     */
    private int mHeight = 0;
    public CompatViewPagerBannerView(Context context) {
        super(context);
        mContext=context;
        initViews();
    }

    public CompatViewPagerBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }
    /**
     * Inflates the banner layout without a parent and adds it as the only child; the pager keeps
     * its layout size if the screen width is not positive.
     */
    private void initViews() {
        mMainView = LayoutInflater.from(mContext).inflate(R.layout.view_banners, null);
        mViewPager = (CompatViewPagerBanner) mMainView.findViewById(R.id.viewpager_events);
        mLayoutTagImgs = (LinearLayout) mMainView.findViewById(R.id.layout_events_tag);

        // The context is cast to Activity, so this view must be created with an Activity context.
        // Example: a 1080 px wide screen gives 1080 * 760 / 720 = 1140 px of height.
        if(CommonUtils.getScreenWidth((Activity) mContext)>0) {
            mHeight = (int) (CommonUtils.getScreenWidth((Activity) mContext) * 760 / 720);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) CommonUtils.getScreenWidth((Activity) mContext), mHeight);
            L.e("img w=" + CommonUtils.getScreenWidth((Activity) mContext) + "   height=" + mHeight);
            mViewPager.setLayoutParams(params);
        }

        addView(mMainView);
    }

    private void onClickBanner(String url) {
    }

    /**
     * On MSG_NEXT_PAGE this only clears other queued copies of the same message.
     */
    private class EventHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_NEXT_PAGE) {
                mHandler.removeMessages(MSG_NEXT_PAGE);
            }
        }
    }

    /**
     * Rebuilds the banner for the given URLs, or hides the whole view when the list is null or
     * empty. The handler is created on first use and afterwards reused, with its pending message
     * cleared.
     */
    public void showViews(ArrayList<String> urls) {
        if(urls!=null && urls.size()>0) {
            setVisibility(View.VISIBLE);
        } else {
            L.e("urls is null");
            setVisibility(View.GONE);
            return;
        }

        if(mHandler!=null) {
            mHandler.removeMessages(MSG_NEXT_PAGE);
        } else {
            mHandler = new EventHandler();
        }

        mViewPager.setVisibility(View.VISIBLE);
        mEventCount = urls.size();
        if (mEventCount <= 1) {// 当events 个数小于等于1 时, 需要特别的加载处理.
            mLayoutTagImgs.removeAllViews();
            // Here the list holds exactly one URL, since an empty list returned above.
            final String url = urls.get(0);
            if( mAdapterSingle!=null ){
                @SuppressWarnings("unchecked")
                List<View> mData = mAdapterSingle.getContent();
                if(mData!=null && mData.size()==1) {
                    // Tags are compared as strings with "" prepended, so a null tag and a null URL
                    // both become "null" and still match; an unchanged URL keeps the current page.
                    if((""+mData.get(0).getTag()).equals(""+url)) {
                        L.e("+++++=====+++++=====无需更新UI");
                        return ;
                    }
                }
            }

            // The URL is kept as the view's tag so the next call can detect an unchanged banner.
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_banner_item, null);
            view.setTag("" + url);
            ImageView imageView = (ImageView) view.findViewById(R.id.img_event_show);

            if(CommonUtils.getScreenWidth((Activity) mContext)>0) {
                int height = (int) (CommonUtils.getScreenWidth((Activity) mContext) * 760 / 720);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) CommonUtils.getScreenWidth((Activity) mContext), height);
                L.e("img w=" + CommonUtils.getScreenWidth((Activity) mContext) + "   height=" + height);
                imageView.setLayoutParams(params);
            }

            // Picasso's fit() waits until the ImageView is measured and scales the image to that
            // size.
            J2WHelper.getPicassoHelper().load(url).fit().into(imageView);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickBanner(url);
                }
            });
            List<View> views = new ArrayList<View>();
            views.add(view);
            // Dropping mAdapter makes the next multi-URL call treat the banner as new and rebuild
            // it.
            mAdapterSingle = new MyViewPagerAdapter(views);
            mViewPager.setAdapter(mAdapterSingle);
            mViewPager.setCurrentItem(0);
            mAdapter = null;
        } else { // 当events 个数 大于1 时 .
            mAdapterSingle = null;
            // The message is posted before the unchanged-content check, so it is scheduled even
            // when the early return below skips the rebuild.
            mHandler.sendEmptyMessageDelayed(MSG_NEXT_PAGE, 5000);
            if(mAdapter!=null) {
                View[][] mData = mAdapter.getContent();
                // Only the first row's length is checked against the list size; after that, every
                // tag in both rows must equal the URL at its column. The labeled loop stops at the
                // first mismatch, and the views are then rebuilt.
                if(mData!=null && mData[0].length == urls.size()) {
                    boolean isNeedShow = false;
                    A: for (int i = 0; i < mData.length; i++) {
                        for (int j = 0; j < mData[i].length; j++) {
                            if(!(""+mData[i][j].getTag()).equals(""+(urls.get(j)))) {
                                L.v("views[i][j].getTag()="+mData[i][j].getTag()+"   events.actys.get(j).pic_url="+urls.get(j));
                                isNeedShow=true;
                            }
                            if(isNeedShow) {
                                break A;
                            }
                        }
                        if(isNeedShow) {
                            break A;
                        }
                    }
                    if(!isNeedShow) {
                        L.e("+++++=====+++++=====无需更新UI");
                        return;
                    } else {
                        L.e("+++++=====+++++=====需更新UI");
                    }
                } else {
                    L.e("校验失败");
                }
            } else {
                L.e("校验失败   null");
            }

            if(mLayoutTagImgs!=null) {
                mLayoutTagImgs.removeAllViews();
            }
            mImgTags = new ImageView[urls.size()];
            // Two rows hold separate View objects for each URL, because a View can be attached to
            // the pager only once; rows 0 and 1 alternate every mEventCount positions.
            final View[][] views = new View[2][mEventCount];
            RelativeLayout.LayoutParams params=null;
            // One LayoutParams instance is shared by every image; when the width is unknown the
            // images keep the size from their layout.
            if(CommonUtils.getScreenWidth((Activity) mContext)>0) {
                int   height = (int) (CommonUtils.getScreenWidth((Activity) mContext) * 760 / 720);
                params=new RelativeLayout.LayoutParams((int)CommonUtils.getScreenWidth((Activity) mContext), height);
                L.e("img w=" + CommonUtils.getScreenWidth((Activity) mContext) + "   height=" + height);
            }

            for (int i = 0; i < views.length; i ++) {
                for (int j = 0; j < views[i].length; j ++) {
                    final String url = urls.get(j);
                    View view = LayoutInflater.from(mContext).inflate(R.layout.view_banner_item, null);
                    view.setTag("" + url);
                    ImageView imageView = (ImageView) view.findViewById(R.id.img_event_show);
                    if(params!=null) {
                        imageView.setLayoutParams(params);
                    }
                    J2WHelper.getPicassoHelper().load(url).fit().into(imageView);
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onClickBanner(url);
                        }
                    });
                    views[i][j] = view;
                    L.v("add ============================== i=" + i + "   j=" + j);
                }
            }

            // One dot per URL, sized by the dp_8 dimension with dp_2 side margins; dot 0 starts
            // green to match the first page shown, and the rest start gray.
            for (int i = 0; i < mEventCount; i++) {
                LayoutParams params1 = new LayoutParams((int) getResources().getDimension(R.dimen.dp_8),
                        (int) getResources().getDimension(R.dimen.dp_8));
                params1.setMargins((int) getResources().getDimension(R.dimen.dp_2), 0, (int) getResources()
                        .getDimension(R.dimen.dp_2), 0);
                mImgTags[i] = new ImageView(mContext);
                mImgTags[i].setLayoutParams(params1);
                mImgTags[i].setImageResource(i == 0 ? R.drawable.shape_ring_green_1dp
                        : R.drawable.shape_ring_gray_1dp);
                if(i != 0) {
                    mImgTags[i].setPadding(0, 0, 0, 0);
                }
                mLayoutTagImgs.addView(mImgTags[i]);
            }
            // Old pages are detached and the old adapter's view arrays are cleared before the new
            // adapter is set, so no view from the previous set stays in the pager.
            mViewPager.removeAllViews();
            if(mAdapter!=null) {
                mAdapter.recycle();
                mAdapter=null;
            }
            mAdapter = new ViewpagerAdapter(views);
            mViewPager.setAdapter(mAdapter);
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    if(mEventCount <= 1) {
                        return ;
                    }
                    // Endless positions map back to a URL index, e.g. with 3 URLs position 301
                    // selects dot 1. The timer message is then reposted so the delay counts from
                    // the latest page change.
                    int mCurrentPosition = position % mEventCount;
                    mImgTags[mCurrentPosition].setImageResource(R.drawable.shape_ring_green_1dp);
                    for (int i = 0; i < mImgTags.length; i++) {
                        if(i != mCurrentPosition) {
                            mImgTags[i].setImageResource(R.drawable.shape_ring_gray_1dp);
                            mImgTags[i].setPadding(0, 0, 0, 0);
                        } else {
                            mImgTags[i].setPadding(0, 0, 0, 0);
                        }
                    }
                    mHandler.removeMessages(MSG_NEXT_PAGE);
                    mHandler.sendEmptyMessageDelayed(MSG_NEXT_PAGE, 5000);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });
            try {
                // Starting at mEventCount * 100 leaves room to swipe backward; e.g. with 3 URLs
                // item 300 maps to row (300 / 3) % 2 = 0, column 0, the first URL.
                mViewPager.setCurrentItem(mEventCount * 100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Endless adapter: position p uses the view at row (p / mEventCount) % 2 and column p %
     * mEventCount. Any 2 * mEventCount consecutive positions map to different views, so with two
     * or more URLs a page and its neighbours never share one. Example with 2 URLs: positions 199,
     * 200 and 201 map to (1,1), (0,0) and (0,1).
     */
    class ViewpagerAdapter extends PagerAdapter {

        private View[][] mListViews;

        public ViewpagerAdapter(View[][] mListViews) {
            this.mListViews = mListViews;
        }

        public View[][] getContent() {
            return mListViews;
        }

        /**
         * Clears the view references so the arrays no longer hold the previous pages; after this,
         * instantiateItem returns null and destroyItem returns without touching the pager.
         */
        public void recycle() {
            if(mListViews!=null) {
                for (int i = 0; i < mListViews.length; i++) {
                    for (int j = 0; j < mListViews[i].length; j++) {
                        mListViews[i][j] = null;
                    }
                }
            }
            mListViews=null;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            if(mListViews == null) {
                return ;
            }
            if(mEventCount == 1) {
                ((ViewPager) container).removeView(mListViews[(position / mEventCount) % 2][0]);
            } else {
                ((ViewPager) container).removeView(mListViews[(position / mEventCount) % 2][position % mEventCount]);
            }
        }

        @Override
        public Object instantiateItem(View container, int position) {
            if(mListViews == null) {
                return null;
            }
            if(mEventCount == 1) {
                return mListViews[(position / mEventCount) % 2][0];
            } else {
                ((ViewPager) container).addView(mListViews[(position / mEventCount) % 2][position % mEventCount], 0);
                return mListViews[(position / mEventCount) % 2][position % mEventCount];
            }
        }

        @Override
        public int getCount() {
            // A count of Integer.MAX_VALUE lets the pager scroll in either direction without
            // reaching an end in practice.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    // PagerAdapter
    public class MyViewPagerAdapter extends PagerAdapter {
        /**
         * Backs the one-URL banner with a plain list, one page per view, so positions serve
         * directly as list indices.
         */
        private List<View> mListViews;

        public List<View> getContent() {
            return mListViews;
        }

        public MyViewPagerAdapter(List<View> mListViews) {
            this.mListViews = mListViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mListViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    private float mStartX;
    private float mStartY;
    /**
     * True once a move in the current gesture has been judged horizontal; from then on, vertical
     * moves no longer release the parent.
     */
    private boolean mIsGet;
    /**
     * Move thresholds from the dp_5 and dp_20 dimension resources, read when the view is
     * constructed: moves within the first are ignored, and moves beyond the second no longer
     * change the decision.
     */
    private int Min_Distance = (int) J2WHelper.getInstance().getResources().getDimension(R.dimen.dp_5);
    private int Max_Distance = (int) J2WHelper.getInstance().getResources().getDimension(R.dimen.dp_20);

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
       L.e("ev.y="+ev.getY()+"   height="+mHeight);
        if(ev.getAction()!=0 && !mIsGet && ev.getY()-mHeight>0) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
            onTouchEvent(ev);
            return  super.dispatchTouchEvent(ev);
        }
        // Without a pager adapter no interception rules apply and the event is only passed on.
        if(mViewPager==null || mViewPager.getAdapter()==null ) {

        } else if(mViewPager.getAdapter().getCount()<=1) {
            // Single-page banner: the same direction rules apply as in the endless case below.
            if(getParent()!=null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            if(ev.getAction() == 0){
                mStartX = ev.getX();
                mStartY = ev.getY();
                mIsGet=false;
            }else{
                float xDistance = Math.abs(ev.getX() - mStartX);
                float yDistance = Math.abs(ev.getY() - mStartY);
                if(xDistance-Min_Distance>0 || yDistance-Min_Distance>0) {
                    if(!(xDistance-Max_Distance>0) && !(yDistance-Max_Distance>0)) {
                        //x轴移动的距离大于Y轴的距离
                        if (xDistance - yDistance > 0) {
                            if (getParent() != null) {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            mIsGet=true;
                        } else {
                            if(!mIsGet) {
                                if (getParent() != null) {
                                    getParent().requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        }
                    }
                }
            }
        }else {
            if(getParent()!=null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // On down, the start point is stored, the claim is reset and the parent is asked not
            // to intercept. Example moves: dx 12dp and dy 4dp is horizontal and claims the
            // gesture; dx 3dp and dy 10dp is vertical and, if unclaimed, hands the gesture back to
            // the parent so it can scroll.
            if(ev.getAction() == 0){
                mStartX = ev.getX();
                mStartY = ev.getY();
                mIsGet=false;
            }else{
                float xDistance = Math.abs(ev.getX() - mStartX);
                float yDistance = Math.abs(ev.getY() - mStartY);
                if(xDistance-Min_Distance>0 || yDistance-Min_Distance>0) {
                    if(!(xDistance-Max_Distance>0) && !(yDistance-Max_Distance>0)) {
                        //x轴移动的距离大于Y轴的距离
                        if (xDistance - yDistance > 0) {
                            if (getParent() != null) {
                                getParent().requestDisallowInterceptTouchEvent(true);
                            }
                            mIsGet=true;
                        } else {
                            if(!mIsGet) {
                                if (getParent() != null) {
                                    getParent().requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The view's own onTouchEvent sees every event before the normal dispatch to the pager
        // runs.
        onTouchEvent(ev);
        return  super.dispatchTouchEvent(ev);
    }

}
