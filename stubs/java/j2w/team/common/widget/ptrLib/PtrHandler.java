// Stand-in for the J2W framework (not served by any registry): told when a pull-to-refresh begins.
package j2w.team.common.widget.ptrLib;

public interface PtrHandler {

    /** The user released past the refresh line, or autoRefresh() was called; call frame.refreshComplete() when done. */
    void onRefreshBegin(PtrFrameLayout frame);
}
