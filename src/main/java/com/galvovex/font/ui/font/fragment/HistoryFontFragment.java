/*
 * Shows the signed-in user's font history in a pull-to-refresh list backed by
 * IHistoryFontPresenter. Every load goes through initView, which picks the empty-state image and
 * text by login state and asks the presenter for history only when logged in; initData,
 * pull-to-refresh and the EventBus handlers for login, finished downloads and list refreshes all
 * call it. showDownloadExternalDialog offers a background download and hands the fonts to the
 * presenter on consent.
 */
package com.galvovex.font.ui.font.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.event.AppEvent;
import com.galvovex.font.ui.common.event.HomeEvent;
import com.galvovex.font.ui.common.event.LoginEvent;
import com.galvovex.font.ui.common.fragment.BasePullListFragment;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.font.adapter.HistoryFontAdapterItem;
import com.galvovex.font.ui.font.presenter.HistoryFontPresenter;
import com.galvovex.font.ui.font.presenter.IHistoryFontPresenter;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.download.FontDownloadManager;
import com.galvovex.font.ui.fontcool.interfaces.FontDownloadObserver;
import com.galvovex.font.ui.fontcool.utils.StringUtil;

import j2w.team.common.log.L;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.Presenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Use the {@link HistoryFontFragment#getInstance} factory method to
 * create an instance of this fragment.
 */
@Presenter(HistoryFontPresenter.class)
public class HistoryFontFragment extends BasePullListFragment<IHistoryFontPresenter> implements IHistoryFragment {

    /**
     * Holds each observer registered with FontDownloadManager through this fragment, so onDestroy
     * can remove every one of them.
     */
    private ArrayList<FontDownloadObserver> observers = new ArrayList<>();

    @Override
    public J2WAdapterItem getJ2WAdapterItem() {
        return new HistoryFontAdapterItem(this);
    }

    public static HistoryFontFragment getInstance() {
        return new HistoryFontFragment();
    }


    @Override
    public int getFooterLayout() {
        return 0;
    }

    @Override
    public void onRefresh() {
        // Passes false, so the request counts as a fresh login only when LoginEvent.mIsJustLogin
        // is still set.
        initView(false);
    }

    @Override
    public void onLoad() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        getmListView().setDivider(null);
        getmListView().setDividerHeight(0);
        closePullLoading();
        initView(false);
    }

    /**
     * iv_empty and tv_empty are used here without a null check, so the layout must contain both.
     * The presenter flag is true when the caller asks or LoginEvent.mIsJustLogin is set, and the
     * static flag is cleared right after, so only the first request after a login carries it.
     */
    private void initView(boolean isJustLogin) {
        if (!UserConfig.getInstance().isLogined()) {
            iv_empty.setImageResource(R.mipmap.bg_nologin);
            tv_empty.setText(getString(R.string.you_hasnot_login_please_login));
            // Logged out, no request is made; the empty view shows the login prompt instead.
            showEmpty();
        } else {
            iv_empty.setImageResource(R.mipmap.bg_fragment_empty);
            tv_empty.setText(getString(R.string.you_hasnot_history_font));
            getPresenter().requestHistoryFontData(isJustLogin || LoginEvent.mIsJustLogin, this);
            LoginEvent.mIsJustLogin = false;
        }
    }

    @Override
    public boolean isOpenEventBus() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (FontDownloadObserver observer : observers) {
            FontDownloadManager.getInstance().removeDownloadObserver(observer);
            L.e("*******remove adapter FontDownloadObserver:" + observer);
        }
    }

    /**
     * Adding the same observer twice records it twice and registers it with the manager twice.
     */
    public void addDownloadObserver(FontDownloadObserver observer) {
        observers.add(observer);
        FontDownloadManager.getInstance().addDownloadObserver(observer);
    }

    @Override
    public void showDownloadExternalDialog(final List<Font> fontsExternal, long size) {
        L.i("**********showDownloadExternalDialog");
        SimpleDialogFragment.SimpleDialogBuilder simpleDialogBuilder = SimpleDialogFragment.createBuilder();

        // The message is filled with the font count and the total size as text; only the positive
        // button acts, showing a toast and passing fontsExternal to the presenter.
        simpleDialogBuilder.setTitle(getString(R.string.tips_title))
                .setMessage(String.format(getString(R.string.download_external_fonts_tips), fontsExternal.size(), StringUtil.sizeLongToString(size, false)))
                .setPositiveButtonText(getString(R.string.download_background))
                .setNegativeButtonText(getString(R.string.not_download))
                .setTargetFragment(this, 104)
                .setOnDialogClickListener(new SimpleDialogFragment.SimpleDialogClickListener() {
                    @Override
                    public void onPositiveButtonClick(int requestCode) {
                        J2WToast.show(getString(R.string.download_background));
                        getPresenter().downloadExternalFonts(fontsExternal);
                    }

                    @Override
                    public void onNegativeButtonClick(int requestCode) {

                    }

                    @Override
                    public void onNeutralButtonClick(int requestCode) {

                    }
                })
                .showAllowingStateLoss()
        ;
    }

    /**
     * Sets installState to 1 and downloadSize to 0 on every row whose non-empty id equals fontId,
     * changing the list objects in place; with no data it returns at once.
     */
    private void resetCurrentFont(String fontId) {
        List<Font> font = getData();
        if (font == null) return;
        for (Font bean : font) {
            if (!TextUtils.isEmpty(bean.id) && bean.id.equals(fontId)) {
                bean.installState = 1;
                bean.downloadSize = 0;
            }
        }
    }

    @Subscribe
    public void onEvent(LoginEvent.onLogin event) {
        // Passing true marks the request as following a login even after a logout; other states
        // are ignored.
        if (event.mLoginState == LoginEvent.LoginState.STATE_SUCCESS || event.mLoginState == LoginEvent.LoginState.STATE_LOGOUT) {
            //用户登录成功或退出登录后刷新历史
            initView(true);
        }
    }


    @Subscribe
    public void onEvent(AppEvent.OnFontDownloadEvent event) {
        // Only downloadState 2 is acted on: the matching row is reset, then the history is
        // requested again.
        if (event.downloadState == 2) {
            resetCurrentFont(event.fontId);
            initView(false);
        }
    }

    @Subscribe
    public void onEvent(HomeEvent.OnRefreshFontList event) {
        // Runs on every refresh event, including deletions, with no state check.
        resetCurrentFont(event.fontId);
        initView(false);
    }

    ImageView iv_empty;

    TextView tv_empty;
}
