// Stand-in for the J2W framework (not served by any registry): what every J2W view (activity or fragment) offers its presenter.
package j2w.team.mvp;

import android.content.Context;

public interface J2WIView {

    /** A progress dialog over the view. */
    void loading();

    void loading(boolean cancelable);

    void loading(String msg);

    void loading(String msg, boolean cancelable);

    void loadingClose();

    /** Switch between the content and the application's empty / error layouts. */
    void showContent();

    void showEmpty();

    void showError();

    boolean isShowContent();

    void activityFinish();

    Context getContext();
}
