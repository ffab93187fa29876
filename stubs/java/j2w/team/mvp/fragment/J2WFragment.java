// Stand-in for the J2W framework (not served by any registry): fragment base. Its view is j2w_state (content + the application's
// empty / error / loading layouts) with layoutId() as content, ButterKnife-bound; it registers on EventBus
// when isOpenEventBus(), starts on the loading layout when fragmentState(), then calls initData (when
// isAddDelayedData(), only once the fragment is first shown to the user, as pager pages are); onActionBar()
// runs whenever it is shown (resumed and not hidden) so it can title the host activity.
package j2w.team.mvp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import j2w.team.R;
import j2w.team.modules.dialog.provided.ISimpleDialogListener;
import j2w.team.mvp.J2WABActivity;
import j2w.team.mvp.J2WActivity;
import j2w.team.mvp.J2WViewState;
import j2w.team.mvp.presenter.J2WHelper;
import j2w.team.mvp.presenter.J2WIPresenter;
import j2w.team.mvp.presenter.J2WPresenterBinder;

import org.greenrobot.eventbus.EventBus;

public abstract class J2WFragment<T extends J2WIPresenter> extends Fragment implements J2WIViewFragment, ISimpleDialogListener, View.OnClickListener {

    private J2WPresenterBinder binder;
    private boolean binderMade;
    private J2WViewState state;
    private boolean initPending;
    private Bundle pendingState;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.j2w_state, container, false);
        state = new J2WViewState(root, inflater, fragmentEmptyLayout());
        createContent(inflater, state.contentHost());
        ButterKnife.bind(this, root);
        if (fragmentState()) {
            state.showLoadingState();
        } else {
            state.showContent();
        }
        return root;
    }

    /** Puts the content in the state host. */
    void createContent(LayoutInflater inflater, ViewGroup host) {
        if (layoutId() != 0) inflater.inflate(layoutId(), host, true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isOpenEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getPresenter();
        if (!isAddDelayedData() || getUserVisibleHint()) {
            initData(savedInstanceState);
        } else {
            initPending = true;
            pendingState = savedInstanceState;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && initPending && getView() != null) {
            initPending = false;
            initData(pendingState);
        }
    }

    public int layoutId() {
        return 0;
    }

    /** Called once the view is laid out and bound. */
    public void initData(Bundle savedInstanceState) {
    }

    /** Called whenever the fragment is shown: title the host activity here. */
    public void onActionBar() {
    }

    /** True: start on the loading layout until showContent / showEmpty / showError. */
    public boolean fragmentState() {
        return false;
    }

    public boolean isOpenEventBus() {
        return false;
    }

    /** True: initData waits until the fragment is first shown to the user (view pager pages). */
    public boolean isAddDelayedData() {
        return false;
    }

    public int fragmentEmptyLayout() {
        return J2WHelper.getInstance().fragmentEmptyLayout();
    }

    @SuppressWarnings("unchecked")
    public T getPresenter() {
        if (!binderMade) {
            binderMade = true;
            binder = J2WPresenterBinder.bind(this);
        }
        return binder == null ? null : (T) binder.presenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        J2WHelper.getInstance().onResume(this);
        if (!isHidden()) onActionBar();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) onActionBar();
    }

    @Override
    public void onPause() {
        super.onPause();
        J2WHelper.getInstance().onPause(this);
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (state != null) state.loadingClose();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (binder != null) binder.destroy();
        super.onDestroy();
    }

    @Override
    public void setActivityTitle(Object title) {
        setActivityTitle(title, 0);
    }

    /** Titles the host J2WABActivity (its setActionbarTitle). */
    @Override
    public void setActivityTitle(Object title, int tag) {
        Activity activity = getActivity();
        if (activity instanceof J2WABActivity) {
            ((J2WABActivity) activity).setActionbarTitle(title, tag);
        }
    }

    public void commitBackStackFragment(Fragment fragment) {
        commitBackStackFragment(fragment, fragment.getClass().getSimpleName());
    }

    /** Shows the fragment over this one in the host activity's container; back comes back here. */
    public void commitBackStackFragment(Fragment fragment, String tag) {
        Activity activity = getActivity();
        if (activity instanceof J2WActivity) {
            ((J2WActivity) activity).commitBackStackFragment(fragment, tag);
        }
    }

    @Override
    public void intent2Activity(Class<?> clazz) {
        intent2Activity(clazz, null);
    }

    @Override
    public void intent2Activity(Class<?> clazz, Bundle bundle) {
        J2WHelper.intentTo(clazz, bundle);
    }

    @Override
    public void activityFinish() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }

    @Override
    public void loading() {
        loading(null, true);
    }

    @Override
    public void loading(boolean cancelable) {
        loading(null, cancelable);
    }

    @Override
    public void loading(String msg) {
        loading(msg, true);
    }

    @Override
    public void loading(String msg, boolean cancelable) {
        if (state != null && getActivity() != null && !getActivity().isFinishing()) {
            state.loading(getActivity(), msg, cancelable);
        }
    }

    @Override
    public void loadingClose() {
        if (state != null) state.loadingClose();
    }

    @Override
    public void showContent() {
        if (state != null) state.showContent();
    }

    @Override
    public void showEmpty() {
        if (state != null) state.showEmpty();
    }

    @Override
    public void showError() {
        if (state != null) state.showError();
    }

    @Override
    public boolean isShowContent() {
        return state != null && state.isShowContent();
    }

    /** Click listener for views a subclass wires to itself; does nothing here. */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
    }
}
