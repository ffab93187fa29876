// Stand-in for the J2W framework (not served by any registry): the pull-to-refresh header's callbacks.
package j2w.team.common.widget.ptrLib;

import j2w.team.common.widget.ptrLib.indicator.PtrIndicator;

public interface PtrUIHandler {

    /** The header is back at the top and the frame is idle again. */
    void onUIReset(PtrFrameLayout frame);

    /** A pull has started from the idle state. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
