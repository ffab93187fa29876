// Stand-in for the J2W framework (not served by any registry): image banner pages, optionally endless.
package j2w.team.common.widget.infiniteviewpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

import j2w.team.mvp.presenter.J2WHelper;

/**
 * One page per image URL, each an ImageView loaded with Picasso; a tap on a page calls
 * {@link IInfiniteStatePagerAdapter#onImageItemClick(int)} with the image's index. When the
 * {@link AutoScrollViewPager} has infinite pages on, the pages repeat so that the pager can go on in both ways.
 */
public class InfiniteStatePagerAdapter extends FragmentStatePagerAdapter {

    public interface IInfiniteStatePagerAdapter {
        void onImageItemClick(int position);
    }

    /** Times the images repeat when infinite; the pager starts in the middle. */
    static final int LOOPS = 200;

    private final CirclePageIndicator mIndicator;
    private final List<String> mUrls = new ArrayList<>();
    private int mPlaceholder;
    private boolean mInfinite;
    private IInfiniteStatePagerAdapter mListener;

    public InfiniteStatePagerAdapter(CirclePageIndicator indicator, FragmentManager fm) {
        super(fm);
        mIndicator = indicator;
    }

    public void addData(List<String> urls) {
        if (urls != null) {
            mUrls.addAll(urls);
        }
        notifyDataSetChanged();
        if (mIndicator != null) {
            mIndicator.notifyDataSetChanged();
        }
    }

    public void setPlaceholder(int placeholder) {
        mPlaceholder = placeholder;
    }

    public void setiInfiniteStatePagerAdapter(IInfiniteStatePagerAdapter listener) {
        mListener = listener;
    }

    void setInfinite(boolean infinite) {
        if (mInfinite != infinite) {
            mInfinite = infinite;
            notifyDataSetChanged();
        }
    }

    boolean isInfiniteEnabled() {
        return mInfinite;
    }

    boolean isInfinite() {
        return mInfinite && mUrls.size() > 1;
    }

    /** Number of images (the pages without repeats). */
    public int getRealCount() {
        return mUrls.size();
    }

    /** The image index shown at a pager position. */
    public int getRealPosition(int position) {
        return mUrls.isEmpty() ? 0 : position % mUrls.size();
    }

    @Override
    public int getCount() {
        return isInfinite() ? mUrls.size() * LOOPS : mUrls.size();
    }

    @Override
    public Fragment getItem(int position) {
        int realPosition = getRealPosition(position);
        ImagePageFragment fragment = new ImagePageFragment();
        Bundle args = new Bundle();
        args.putString(ImagePageFragment.KEY_URL, mUrls.get(realPosition));
        args.putInt(ImagePageFragment.KEY_PLACEHOLDER, mPlaceholder);
        args.putInt(ImagePageFragment.KEY_POSITION, realPosition);
        fragment.setArguments(args);
        fragment.mAdapter = this;
        return fragment;
    }

    void onPageClick(int realPosition) {
        if (mListener != null) {
            mListener.onImageItemClick(realPosition);
        }
    }

    /** One banner page. */
    public static class ImagePageFragment extends Fragment {

        static final String KEY_URL = "j2w_banner_url";
        static final String KEY_PLACEHOLDER = "j2w_banner_placeholder";
        static final String KEY_POSITION = "j2w_banner_position";

        InfiniteStatePagerAdapter mAdapter;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            ImageView imageView = new ImageView(inflater.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final Bundle args = getArguments();
            String url = args.getString(KEY_URL);
            int placeholder = args.getInt(KEY_PLACEHOLDER);
            // Picasso refuses an empty path; such a page shows just the placeholder.
            RequestCreator request = J2WHelper.getPicassoHelper().load(TextUtils.isEmpty(url) ? null : url);
            if (placeholder != 0) {
                request.placeholder(placeholder).error(placeholder);
            }
            request.into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter != null) {
                        mAdapter.onPageClick(args.getInt(KEY_POSITION));
                    }
                }
            });
            return imageView;
        }
    }
}
