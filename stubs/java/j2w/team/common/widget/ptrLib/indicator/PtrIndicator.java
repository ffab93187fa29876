// Stand-in for the J2W framework (not served by any registry): where the pull-to-refresh header is.
package j2w.team.common.widget.ptrLib.indicator;

public class PtrIndicator {

    private int mCurrentPos;
    private int mHeaderHeight;

    public int getCurrentPos() {
        return mCurrentPos;
    }

    public void setCurrentPos(int currentPos) {
        mCurrentPos = currentPos;
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    public void setHeaderHeight(int headerHeight) {
        mHeaderHeight = headerHeight;
    }

    /** How far the header is pulled out, as a share of its height (1 = fully shown). */
    public float getCurrentPercent() {
        return mHeaderHeight == 0 ? 0 : mCurrentPos * 1f / mHeaderHeight;
    }
}
