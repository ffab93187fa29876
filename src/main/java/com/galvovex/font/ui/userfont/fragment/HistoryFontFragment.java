/*
 * Shows the logged-in user's font history in a pull-to-refresh list, delegating the loading to
 * HistoryFontPresenter. The empty-state image and text switch between a "no history" version and a
 * "not logged in" version. Reloads happen on first data setup, on pull-to-refresh, and on
 * event-bus messages for login or logout, font list refresh and font deletion; the last two first
 * reset the matching list rows to not installed. Download observers added through
 * addDownloadObserver are kept so that onDestroy can unregister them from the download manager.
 */
package com.galvovex.font.ui.userfont.fragment;

import events.FontDeleteEvents;
import events.FontListEvents;
import events.LoginEvents;

import account.AccountManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import model.FontInfo;

import download.DownloadManager;

import callback.DownloadCallback;

import format.FileSizeFormatter;

import presenter.HistoryFontPresenter;
import presenter.HistoryFontView;

import butterknife.InjectView;
import butterknife.Optional;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.fragment.BasePullListFragment;
import com.galvovex.font.ui.userfont.adapter.HistoryFontAdapterItem;

import j2w.team.common.log.L;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.Presenter;

import java.util.ArrayList;
import java.util.List;

/***
 * 历史字体页
 *
 */
@Presenter(value = HistoryFontPresenter.class)
public class HistoryFontFragment extends BasePullListFragment<HistoryFontView> implements DownloadDialogView {

    @InjectView(R.id.iv_empty)
    @Optional
    ImageView iv_empty;

    @InjectView(R.id.tv_empty)
    @Optional
    TextView tv_empty;

    /**
     * Observers registered with DownloadManager by this fragment, remembered only so they can be
     * unregistered in onDestroy.
     */
    private ArrayList<DownloadCallback> downloadObservers = new ArrayList<>();

    @Override
    public J2WAdapterItem getJ2WAdapterItem() {
        return new HistoryFontAdapterItem(this);
    }

    public static HistoryFontFragment newInstance() {
        return new HistoryFontFragment();
    }

    @Override
    public int getFooterLayout() {
        return 0;
    }

    @Override
    public void onRefresh() {
        refreshHistory(false);
    }

    /**
     * Paging is not used; pull loading is closed in initData, so only onRefresh reloads the list.
     */
    @Override
    public void onLoad() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        getmListView().setDivider(null);
        getmListView().setDividerHeight(0);
        // Pull loading is closed before the first load, so the list offers pull-to-refresh only.
        closePullLoading();
        refreshHistory(false);
    }

    /**
     * When logged in, the presenter is asked to load history, and the reload is forced if
     * isUpdateUI is true or a login left LoginEvents.needRefresh set. When logged out, only the
     * empty view is shown.
     */
    private void refreshHistory(boolean isUpdateUI) {
        if (AccountManager.getInstance().isLoggedIn()) {
            iv_empty.setImageResource(R.mipmap.bg_fragment_empty);
            tv_empty.setText(getString(R.string.you_hasnot_history_font));
            // The flag is consumed right after it is read, so it forces a reload only once: with
            // needRefresh true and isUpdateUI false the presenter gets true, and the next call
            // gets false.
            getPresenter().loadHistoryFonts(isUpdateUI || LoginEvents.needRefresh, this);
            LoginEvents.needRefresh = false; // 使用后用完后需要将值设定为false
        } else {
            iv_empty.setImageResource(R.mipmap.bg_nologin);
            tv_empty.setText(getString(R.string.you_hasnot_login_please_login));
            showEmpty();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters every observer added through addDownloadObserver; the list itself is left as
        // is.
        for (DownloadCallback downloadObserver : downloadObservers) {
            DownloadManager.getInstance().unregisterObserver(downloadObserver);
            L.e("*******remove adapter FontDownloadObserver:" + downloadObserver);
        }
    }

    @Override
    public boolean isOpenEventBus() {
        return true;
    }

    /**
     * Stores the observer before registering it, so onDestroy can remove it. Adding the same
     * observer twice stores it twice.
     */
    public void addDownloadObserver(DownloadCallback observer) {
        downloadObservers.add(observer);
        DownloadManager.getInstance().registerObserver(observer);
    }

    @Override
    public void showDownloadExternalDialog(final List<FontInfo> lst, long totalSize) {
        L.i("**********showDownloadExternalDialog");
        // The message fills in the number of fonts and the total size formatted by
        // FileSizeFormatter. Request code 104 ties the dialog to this fragment, and the button
        // handling is done by DownloadExternalDialogListener, which receives the font list.
        SimpleDialogFragment
                .createBuilder()
                .setTitle(getString(R.string.tips_title))
                .setMessage(String.format(getString(R.string.download_external_fonts_tips), lst.size(), FileSizeFormatter.formatSize(totalSize, false)))
                .setPositiveButtonText(getString(R.string.download_background))
                .setNegativeButtonText(getString(R.string.not_download))
                .setTargetFragment(this, 104)
                .setOnDialogClickListener(new DownloadExternalDialogListener(this, lst))
                .showAllowingStateLoss();
    }

    /**
     * 标记字体为未安装状态
     */
    private void markFontNotInstalled(String fontId) {
        // Changes the loaded rows in place. Every row whose non-empty id equals fontId, not just
        // the first, gets installState 1 and downloadSize 0. A null list is skipped.
        List<FontInfo> list = getData();
        if (list != null) {
            for (FontInfo item : list) {
                if (!TextUtils.isEmpty(item.id) && item.id.equals(fontId)) {
                    item.installState = 1;
                    item.downloadSize = 0;
                }
            }
        }
    }

    /**
     * 登录状态更新
     */
    public void onEvent(LoginEvents.LoginStateEvent event) {
        // Only a successful login or a logout forces a reload, because both change which history
        // applies; other states are ignored.
        if (event.state == LoginEvents.LoginState.STATE_SUCCESS || event.state == LoginEvents.LoginState.STATE_LOGOUT) {
            refreshHistory(true);
        }
    }

    /**
     * 字体列表刷新
     */
    public void onEvent(FontListEvents.FontListRefreshEvent event) {
        // Only refresh type 2 is handled. The matching rows are marked not installed before the
        // history is reloaded without forcing.
        if (event.refreshType == 2) {
            markFontNotInstalled(event.fontId);
            refreshHistory(false);
        }
    }

    /**
     * 字体删除
     */
    public void onEvent(FontDeleteEvents.FontDeleteEvent event) {
        // A deletion always resets the matching rows, whatever the event's isForceUpdate value is,
        // and then reloads without forcing.
        markFontNotInstalled(event.fontId);
        refreshHistory(false);
    }

}
