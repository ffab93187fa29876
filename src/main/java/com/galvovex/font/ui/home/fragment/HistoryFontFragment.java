/*
 * Shows the logged-in user's font download history in a pull-to-refresh list and keeps its empty
 * placeholder in step with login state. loadData is the one entry point for loading: initial
 * setup, pull-to-refresh, login, logout, list refresh and deletion events all go through it. It
 * either asks the presenter for history or shows the not-logged-in placeholder. Download observers
 * handed in through addDownloadObserver are registered with the shared DownloadManager and kept in
 * a list, so onDestroy can unregister them. The external-download dialog passes its clicks to a
 * DownloadDialogListener built with the fonts to fetch.
 */
package com.galvovex.font.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import ad.ActivityFinishEvents;
import ad.FontChangeEvents;
import ad.FontListEvents;

import ag.UserInfo;

import ao.FontInfo;

import ar.DownloadManager;

import as.DownloadCallback;

import au.FileSizeFormatter;

import ay.FontListPresenter;
import ay.HistoryFontPresenter;

import butterknife.InjectView;
import butterknife.Optional;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.fragment.BasePullListFragment;
import com.galvovex.font.ui.home.adapter.HistoryFontAdapterItem;

import j2w.team.common.log.L;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载历史列表
 */
@Presenter(value = HistoryFontPresenter.class)
public class HistoryFontFragment extends BasePullListFragment<FontListPresenter> implements HistoryFontView {
    /**
     * Holds every observer registered through addDownloadObserver, and onDestroy walks this list
     * to remove each from the DownloadManager singleton. An observer added to DownloadManager any
     * other way is not removed here.
     */
    private ArrayList<DownloadCallback> downloadObservers = new ArrayList<DownloadCallback>();  //下载观察者，fragment销毁时删除
    @Optional
    @InjectView(R.id.iv_empty)
    ImageView iv_empty;
    @Optional
    @InjectView(R.id.tv_empty)
    TextView tv_empty;

    @Override
    public J2WAdapterItem getJ2WAdapterItem() {
        return new HistoryFontAdapterItem(this);
    }

    @Override
    public boolean isOpenEventBus() {
        // The event bus is on so the onEvent handlers below receive login, logout, refresh and
        // deletion events.
        return true;
    }

    @Override
    public int getFooterLayout() {
        return 0;
    }

    public static HistoryFontFragment newInstance() {
        return new HistoryFontFragment();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with isRefresh false, the same flag the first load uses.
        loadData(false);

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
        loadData(false);
    }

    /*
        加载历史数据
     */
    private void loadData(boolean isRefresh) {

        // Logged in: the placeholder is switched to the no-history image and text before the
        // presenter query, so an empty result shows that message. Logged out: the presenter is
        // never called and the not-logged-in placeholder is shown at once.
        if (UserInfo.getInstance().isLogin()) {
            iv_empty.setImageResource(R.mipmap.bg_fragment_empty);
            tv_empty.setText(getString(R.string.you_hasnot_history_font));
            getPresenter().loadHistory(isRefresh, this);

        } else {
            iv_empty.setImageResource(R.mipmap.bg_nologin);
            tv_empty.setText(getString(R.string.you_hasnot_login_please_login));
            showEmpty();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        //删除fragment的下载状态观察者
        for (DownloadCallback downloadCallback : downloadObservers) {
            // Unregisters each observer so the shared DownloadManager keeps no callbacks into this
            // destroyed fragment.
            DownloadManager.getInstance().removeObserver(downloadCallback);
            L.e("*******remove adapter FontDownloadObserver:" + downloadCallback);
        }
    }

    public void addDownloadObserver(DownloadCallback downloadObserver) {
        downloadObservers.add(downloadObserver);
        DownloadManager.getInstance().addObserver(downloadObserver);
    }

    @Override
    public void showDownloadExternalDialog(final List<FontInfo> fonts, final long totalSize) {
        L.i("**********showDownloadExternalDialog");
        // The message is filled with the font count and totalSize rendered by FileSizeFormatter;
        // for example, 3 fonts give a count of 3 beside a size string. Request code 104 ties the
        // dialog to this fragment, and DownloadDialogListener receives the same fonts list.
        SimpleDialogFragment.createBuilder().setTitle(getString(R.string.tips_title)).setMessage((String.format(getString(R.string.download_external_fonts_tips), fonts.size(), FileSizeFormatter.format(totalSize, false)))).setPositiveButtonText(getString(R.string.download_background)).setNegativeButtonText(getString(R.string.not_download)).setTargetFragment(this, 104).setOnDialogClickListener(new DownloadDialogListener(this, fonts)).showAllowingStateLoss();
    }

    /*
        重置字体状态
         */
    private void resetFontState(String fontId) {
        List<FontInfo> fontInfos = getData();
        if (fontInfos != null) {
            for (FontInfo fontInfo : fontInfos) {
                // Matches every row, not only the first, whose non-empty id equals fontId, and
                // puts it back to installState 1 with zero downloaded bytes. The isEmpty check
                // skips rows with a null id before equals is called.
                if (!TextUtils.isEmpty(fontInfo.id) && fontInfo.id.equals(fontId)) {
                    fontInfo.installState = 1;
                    fontInfo.downloadSize = 0;
                }
            }
        }
    }

    //登录完成，重新刷新数据
    public void onEvent(ActivityFinishEvents.ActivityFinishEvent event) {
        // An unsuccessful finish leaves the list untouched; on success the history loads with
        // isRefresh true.
        if (event.success) {
            loadData(true);
        }
    }


    public void onEvent(ActivityFinishEvents.LogoutEvent event) {
        // After logout, loadData takes the not-logged-in branch and shows that placeholder.
        loadData(false);
    }


    // 字体列表刷新事件，type为2时重置字体状态并刷新界面
    public void onEvent(FontListEvents.FontListRefreshEvent event) {

        // Event types other than 2 are ignored here.
        if (event.type == 2) {
            resetFontState(event.fontId);
            loadData(false);
        }

    }

    public void onEvent(FontChangeEvents.FontDeletedEvent event) {  //字体删除时候，刷新界面
        // Matching rows are reset first, so the rows already in the list carry the reset state
        // before the presenter reloads.
        resetFontState(event.fontId);
        loadData(false);
    }
}
