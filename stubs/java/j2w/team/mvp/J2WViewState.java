// Stand-in for the J2W framework (not served by any registry): the state host of a J2W view (layout j2w_state): content, the
// application's empty / error / loading layouts, one shown at a time, and the loading(...) progress dialog.
package j2w.team.mvp;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import j2w.team.J2WApplication;
import j2w.team.R;
import j2w.team.mvp.presenter.J2WHelper;

public final class J2WViewState {

    private final View content;
    private final View empty;
    private final View error;
    private final View loadingView;
    private ProgressDialog dialog;
    private Context dialogContext;

    /** stateRoot is an inflated j2w_state; emptyLayout 0 takes the application's. */
    public J2WViewState(View stateRoot, LayoutInflater inflater, int emptyLayout) {
        content = stateRoot.findViewById(R.id.j2w_content);
        empty = stateRoot.findViewById(R.id.j2w_empty);
        error = stateRoot.findViewById(R.id.j2w_error);
        loadingView = stateRoot.findViewById(R.id.j2w_loading);
        J2WApplication app = J2WHelper.getInstance();
        fill(inflater, empty, emptyLayout != 0 ? emptyLayout : app.fragmentEmptyLayout());
        fill(inflater, error, app.fragmentErrorLayout());
        fill(inflater, loadingView, app.fragmentLoadingLayout());
    }

    private static void fill(LayoutInflater inflater, View host, int layout) {
        if (layout != 0) inflater.inflate(layout, (ViewGroup) host, true);
    }

    /** The view content goes in here. */
    public ViewGroup contentHost() {
        return (ViewGroup) content;
    }

    private void show(View shown) {
        content.setVisibility(shown == content ? View.VISIBLE : View.GONE);
        empty.setVisibility(shown == empty ? View.VISIBLE : View.GONE);
        error.setVisibility(shown == error ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(shown == loadingView ? View.VISIBLE : View.GONE);
    }

    public void showContent() {
        show(content);
    }

    public void showEmpty() {
        show(empty);
    }

    public void showError() {
        show(error);
    }

    /** The loading layout, shown first by views whose fragmentState()/activityState() is true. */
    public void showLoadingState() {
        show(loadingView);
    }

    public boolean isShowContent() {
        return content.getVisibility() == View.VISIBLE;
    }

    public void loading(Context context, String msg, boolean cancelable) {
        if (context == null) return;
        if (dialog == null || dialogContext != context) {
            loadingClose();
            dialog = new ProgressDialog(context);
            dialogContext = context;
        }
        dialog.setMessage(msg);
        dialog.setCancelable(cancelable);
        if (!dialog.isShowing()) dialog.show();
    }

    public void loadingClose() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
