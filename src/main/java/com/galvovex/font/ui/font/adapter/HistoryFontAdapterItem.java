/*
 * Shows one font in the download-history list: its name picture, size, and a state label with a
 * round progress bar, kept current by download events. init binds views and registers one download
 * observer with the fragment. bindData stores the Font and redraws. Each observer callback whose
 * id matches changes installState on that same Font and redraws. Every redraw goes through
 * initViewByFontState, which keeps view changes on the main thread. A tap on the content area
 * first asks for storage write permission and then passes the font to FontOperaLogic. A tap on the
 * outer area opens the detail screen.
 */
package com.galvovex.font.ui.font.adapter;

import android.Manifest;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.CommonStringUtils;
import com.galvovex.font.ui.common.widget.RoundProgressBar;
import com.galvovex.font.ui.font.fragment.HistoryFontFragment;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.changefont.FontOperaLogic;
import com.galvovex.font.ui.fontcool.download.FontDownloadManager;
import com.galvovex.font.ui.fontcool.interfaces.FontDownloadObserver;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;

import j2w.team.common.log.L;
import j2w.team.common.utils.permission.PermissionUtil;
import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

/**
 * 历史字体
 */
public class HistoryFontAdapterItem extends J2WAdapterItem<Font> {

    /**
     * Filled by the generated binder when init calls ButterKnife.bind; cleared to null by its
     * unbind.
     */
    ImageView    iv_font;
    ImageView    iv_bottom_arrow;
    RoundProgressBar rpb_download;
    TextView     tv_size;
    TextView     tv_state;

    /**
     * Font from the latest bindData. Observer callbacks and clicks read mFont.id, so they need a
     * bound font first.
     */
    private Font mFont;
    /**
     * May be null, in which case init registers no download observer.
     */
    private final HistoryFontFragment mFragment;

    public HistoryFontAdapterItem(HistoryFontFragment fragment) {

        mFragment = fragment;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_historyfontfragment;
    }

    @Override
    public void init(View rootView) {
        L.i("***************创建了一个历史字体列表");
        // Must come before any use of the view fields below.
        ButterKnife.bind(this, rootView);
        //注册下载监听
        if (mFragment != null) mFragment.addDownloadObserver(new AdapterDownloadObserver());
    }

    @Override
    public void bindData(Font data, int position, int itemCount) {
        L.i(data.id);
        mFont = data;
        // The byte count is turned into readable text by CommonStringUtils and placed into the
        // typeface_length string.
        tv_size.setText(J2WHelper.getInstance().getString(R.string.typeface_length, CommonStringUtils.sizeLongToStringOne(data.size)));
        J2WHelper.getPicassoHelper().load(data.name_pic_url).into(iv_font);
        initViewByFontState();
    }

    private void initViewByFontState() {
        // Download callbacks may come from another thread. On the main thread the view updates at
        // once; otherwise the update is posted to the main looper.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            updateView();
        } else {
            J2WHelper.getMainLooper().execute(new Runnable() {
                @Override
                public void run() {
                    updateView();
                }
            });
        }
    }

    private void updateView() {
        // A queued download takes precedence over installState: the row shows the bar and
        // "waiting" whatever the state.
        if (FontDownloadManager.getInstance().isWaitingDownload(mFont.id)) { //正在等待下载
            switchProgressBarState(true);
            tv_state.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_text_light_gray));
            tv_state.setText(R.string.waiting);
        } else {
            L.e("historyFontList  updateView  **************  state:" + mFont.installState);
            // Codes used here: 1 means not installed, 4 downloading, 5 paused. Any other value,
            // such as 2 or 3, falls through to the default branch and shows the download prompt.
            switch (mFont.installState) {
                case 1: //字体未安装
                default: //其他状态同样显示为可下载
                    switchProgressBarState(false);
                    tv_state.setText(J2WHelper.getInstance().getString(R.string.click_to_download));
                    tv_state.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_text_light_gray));
                    break;
                case 4: //正在下载安装
                    switchProgressBarState(true);
                    tv_state.setText(J2WHelper.getInstance().getString(R.string.downloading));
                    tv_state.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_light_red));
                    break;
                case 5: //暂停
                    switchProgressBarState(true);
                    tv_state.setText(J2WHelper.getInstance().getString(R.string.paused));
                    tv_state.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_text_light_gray));
                    break;
            }
        }
    }

    /**
     * With show true, the arrow is hidden and the bar takes the manager's current progress for
     * this font. With false, the arrow shows and the bar resets to 0, so no earlier progress stays
     * drawn.
     */
    private void switchProgressBarState(boolean show) {
        if (show) {
            iv_bottom_arrow.setVisibility(View.GONE);
            rpb_download.setCurrentProgress(FontDownloadManager.getInstance().getFontDownloadProgress(mFont.id));
        } else {
            iv_bottom_arrow.setVisibility(View.VISIBLE);
            rpb_download.setCurrentProgress(0);
        }
    }

    public void onItemViewClick(View view) {
        L.i("OnClick ***********    点击之前的字体状态:" + mFont.installState);
        switch (view.getId()) {
            case R.id.ll_content:
                // Permission is requested on the current activity with the custom dialog.
                // FontOperaLogic runs only if permission is granted, and its needUpdateView
                // callback redraws the row. A denial does nothing.
                PermissionUtil.getInstance().setActivity(J2WHelper.getScreenHelper().currentActivity()).setShowCustomDialog(true)
                        .addWantPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).setListener(new PermissionUtil.PermissionListener() {
                    @Override public void onPermissionCallback(int requestCode, boolean isHasPermission) {
                        if (isHasPermission) {
                            FontOperaLogic.onClicked(mFragment.getContext(), mFont, new FontOperaLogic.FontOperaCallback() {
                                @Override
                                public void needUpdateView() {
                                    initViewByFontState();
                                }
                            });
                        }
                    }
                }).startRequest();
                break;
            case R.id.lll_main:
                // Opens FontDetailActivity with the "fontid" and "fontversion" keys; skipped when
                // no font is bound yet.
                if (mFont != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("fontid", mFont.id);
                    bundle.putString("fontversion", mFont.font_version);
                    J2WHelper.intentTo(FontDetailActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * Last progress value handled by onDownloading, shared by this item's observer.
     * onDownloadStart resets it to 0 so a fresh download redraws from the start.
     */
    private int lastProgress;

    /**
     * Each callback ignores events for other font ids. A matching event sets installState and
     * redraws.
     */
    private class AdapterDownloadObserver extends FontDownloadObserver {
        @Override
        public void onDownloadStart(String fontId) {
            if (mFont.id.equals(fontId)) {
                System.out.println("************* onDownloadStart " + fontId);
                lastProgress = 0;
                mFont.installState = 4;
                initViewByFontState();
            }
        }

        @Override
        public void onDownloadPause(String fontId) {
            if (mFont.id.equals(fontId)) {
                L.i("************* onDownloadPause " + fontId);
                mFont.installState = 5;
                initViewByFontState();
            }
        }

        @Override
        public void onDownloading(String fontId, int progress) {
            super.onDownloading(fontId, progress);
            // Redraws only when the progress changes. For example, 30 followed by 30 redraws once,
            // and then 31 redraws again.
            if (lastProgress != progress && mFont.id.equals(fontId)) {
                L.i("************* onDownloading " + fontId + "    " + mFont.downloadSize + "/" + mFont.size);
                lastProgress = progress;
                mFont.installState = 4;
                initViewByFontState();
            }
        }

        @Override
        public void onDownloadFailed(String fontId) {
            if (mFont.id.equals(fontId)) {
                L.i("************* onDownloadFailed " + fontId);
                // A failure sets state 5, the same as a pause, so the row shows the paused label
                // with the bar.
                mFont.installState = 5;
                initViewByFontState();
            }
        }
    }
}
