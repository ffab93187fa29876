// Stand-in for the J2W framework (not served by any registry): activity base. onCreate lays out j2w_activity (action bar host + state
// host), puts layoutId() (or j2w_home, the fragment container) in the content, ButterKnife-binds, registers on
// EventBus when isOpenEventBus(), shows the loading layout first when activityState(), then calls initData.
package j2w.team.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import j2w.team.R;
import j2w.team.modules.dialog.provided.ISimpleDialogListener;
import j2w.team.mvp.presenter.J2WHelper;
import j2w.team.mvp.presenter.J2WIPresenter;
import j2w.team.mvp.presenter.J2WPresenterBinder;

import org.greenrobot.eventbus.EventBus;

public abstract class J2WActivity<T extends J2WIPresenter> extends FragmentActivity implements J2WIViewActivity, ISimpleDialogListener {

    /** Request code of the dialog J2W presenters show after a coding error; its OK leaves the page. */
    static final int CODING_ERROR_REQUEST = 19998;

    private J2WPresenterBinder binder;
    private boolean binderMade;
    private J2WViewState state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTransparentStatusBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.j2w_activity);
        LayoutInflater inflater = getLayoutInflater();
        buildActionBar(inflater, (ViewGroup) findViewById(R.id.j2w_actionbar));
        state = new J2WViewState(findViewById(R.id.j2w_state), inflater, 0);
        inflater.inflate(layoutId() != 0 ? layoutId() : R.layout.j2w_home, state.contentHost(), true);
        ButterKnife.bind(this);
        if (activityState()) {
            state.showLoadingState();
        } else {
            state.showContent();
        }
        if (isOpenEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getPresenter();
        onViewsReady();
        initData(savedInstanceState);
    }

    void buildActionBar(LayoutInflater inflater, ViewGroup host) {
    }

    void onViewsReady() {
    }

    /** Content layout; 0 gives the fragment container j2w_home. */
    public int layoutId() {
        return 0;
    }

    /** Called once the content is laid out and bound. */
    public void initData(Bundle savedInstanceState) {
    }

    public boolean isOpenEventBus() {
        return false;
    }

    protected boolean isTransparentStatusBar() {
        return false;
    }

    /** True: start on the loading layout until showContent / showEmpty / showError. */
    public boolean activityState() {
        return false;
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
    protected void onResume() {
        super.onResume();
        J2WHelper.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        J2WHelper.getInstance().onPause(this);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (binder != null) binder.destroy();
        if (state != null) state.loadingClose();
        super.onDestroy();
    }

    public FragmentManager getFManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void commitFragment(Fragment fragment) {
        commitFragment(fragment, fragment.getClass().getSimpleName());
    }

    /** Puts the fragment in the container R.id.j2w_home, replacing what is there. */
    @Override
    public void commitFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().replace(R.id.j2w_home, fragment, tag).commitAllowingStateLoss();
    }

    public void commitBackStackFragment(Fragment fragment) {
        commitBackStackFragment(fragment, fragment.getClass().getSimpleName());
    }

    /** Adds the fragment over the one shown in R.id.j2w_home (hidden, kept alive); back brings that one back. */
    public void commitBackStackFragment(Fragment fragment, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        android.support.v4.app.FragmentTransaction tx = fm.beginTransaction();
        Fragment current = fm.findFragmentById(R.id.j2w_home);
        if (current != null) tx.hide(current);
        tx.add(R.id.j2w_home, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    @Override
    public void intent2Activity(Class<?> clazz) {
        intent2Activity(clazz, null);
    }

    /** Starts the activity (from any thread). */
    @Override
    public void intent2Activity(final Class<?> clazz, final Bundle bundle) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                android.content.Intent intent = new android.content.Intent(J2WActivity.this, clazz);
                if (bundle != null) intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /** Finishes this activity (from any thread). */
    @Override
    public void activityFinish() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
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
        if (!isFinishing()) state.loading(this, msg, cancelable);
    }

    @Override
    public void loadingClose() {
        state.loadingClose();
    }

    @Override
    public void showContent() {
        state.showContent();
    }

    @Override
    public void showEmpty() {
        state.showEmpty();
    }

    @Override
    public void showError() {
        state.showError();
    }

    @Override
    public boolean isShowContent() {
        return state.isShowContent();
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        if (requestCode == CODING_ERROR_REQUEST) {
            activityFinish();
        }
    }

    @Override
    public void onNegativeButtonClicked(int requestCode) {
    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {
    }
}
