// Stand-in for the J2W framework (not served by any registry): the load-more footer of J2W lists.
package j2w.team.common.widget.headerFooterRecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import j2w.team.R;

/**
 * A 40dp footer whose TextView (R.id.tv_normal_text) tells the load-more state. It is a RelativeLayout so that
 * callers can add views aligned to its bottom.
 */
public class LoadingFooter extends RelativeLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State mState = State.Normal;
    private TextView mTextView;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.j2w_loading_footer, this);
        mTextView = (TextView) findViewById(R.id.tv_normal_text);
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        switch (state) {
            case Loading:
                mTextView.setText(R.string.j2w_footer_loading);
                break;
            case TheEnd:
                mTextView.setText(R.string.j2w_footer_the_end);
                break;
            case NetWorkError:
                mTextView.setText(R.string.j2w_footer_network_error);
                break;
            default:
                mTextView.setText(R.string.j2w_footer_normal);
                break;
        }
    }
}
