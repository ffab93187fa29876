// Stand-in for the J2W framework (not served by any registry): holds back the end of a refresh until resume().
package j2w.team.common.widget.ptrLib;

/**
 * Set with {@link PtrFrameLayout#setRefreshCompleteHook}. When the refresh completes the frame calls
 * {@link #run()} and waits; it goes on closing the header once {@link #resume()} is called.
 */
public abstract class PtrUIHandlerHook implements Runnable {

    private Runnable mResumeAction;

    void takeOver(Runnable resumeAction) {
        mResumeAction = resumeAction;
        run();
    }

    public void resume() {
        Runnable action = mResumeAction;
        mResumeAction = null;
        if (action != null) {
            action.run();
        }
    }
}
