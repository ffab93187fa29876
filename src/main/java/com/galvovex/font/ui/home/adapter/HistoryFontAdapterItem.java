/*
 * Renders one entry of the download-history list and keeps its status label and progress ring in
 * step with the download manager. init binds the views and registers a DownloadStateListener with
 * the owning fragment. bindFont stores the FontInfo that the listener and the click handler read.
 * Download callbacks update font.installState and call refreshState, which redraws on the main
 * thread. A click on the content area goes through a storage-permission check, and a click on the
 * main area opens the font detail screen.
 */
package com.galvovex.font.ui.home.adapter;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.widget.RoundProgressBar;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.galvovex.font.ui.home.fragment.HistoryFontFragment;

import download.DownloadManager;
import j2w.team.common.log.L;
import j2w.team.common.utils.PermissionUtils;
import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;
import utils.FileSizeFormatter;

/**
 * 下载记录字体adapter item
 */
public class HistoryFontAdapterItem extends J2WAdapterItem<model.FontInfo> {
    /**
     * When this is null, init registers no download observer.
     */
    final HistoryFontFragment fragment;
    /**
     * Set by bindFont and read by the callbacks, refreshState and the click handler, so these all
     * rely on bindFont having run.
     */
    model.FontInfo font;

    @InjectView(R.id.iv_font)
    ImageView iv_font;

    @InjectView(R.id.iv_bottom_arrow)
    ImageView iv_bottom_arrow;

    @InjectView(R.id.rpb_download)
    RoundProgressBar rpb_download;

    @InjectView(R.id.tv_state)
    TextView tv_state;

    @InjectView(R.id.tv_size)
    TextView tv_size;

 public HistoryFontAdapterItem(HistoryFontFragment fragment){
     this.fragment=fragment;
 }

    @Override
    public void bindData(model.FontInfo font, int positon, int viewType) {
        bindFont(font, positon, viewType);
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_historyfontfragment;
    }

    @Override
    public void init(View contentView) {

        L.i("***************创建了一个历史字体列表");
        // Injection has to come first, because bindFont and updateStateView write to the injected
        // views.
        ButterKnife.inject(this, contentView);

        // Every init call adds one listener. It filters events by the id of the currently bound
        // font, so after the row is rebound it follows the new font.
        if (fragment != null) fragment.addDownloadObserver(new DownloadStateListener());

    }


    /**
     * 显示字体信息
     *
     * @param font
     */
    public void bindFont(model.FontInfo font,int positon,int viewType) {
        L.i( font.id);
        this.font = font;
        tv_size.setText(J2WHelper.getInstance().getString(R.string.typeface_length, FileSizeFormatter.format(font.size)));
        J2WHelper.getPicassoHelper().a( font.name_pic_url).a(iv_font);

        // Redraws from the new font's installState, so a reused row does not keep the previous
        // font's status.
        refreshState();

    }

    /**
     * Holds the last value seen by onDownloading and is reset to 0 on start. It is only used to
     * skip repeated values; the ring reads DownloadManager instead.
     */
    private int downloadProgress;

    /**
     * Each callback ignores ids other than the bound font's. Otherwise it sets installState before
     * redrawing: start and progress set 4, while pause and failure set 5.
     */
    private class DownloadStateListener extends callback.DownloadCallback {
        @Override
        public void onDownloadStart(String id) {
            //下载开始

            if (font.id.equals(id)) {
                System.out.println("************* onDownloadStart " + id);
                downloadProgress = 0;
                font.installState = 4;
                refreshState();
            }
        }

        @Override
        public void onDownloadPause(String id) {
            //下载暂停
            if (font.id.equals(id)) {
                L.i("************* onDownloadPause " + id);
                font.installState = 5;
                refreshState();
            }
        }

        @Override
        public void onDownloading(String id, int progress) {
            //进度改变
            super.onDownloading(id, progress);
            // This runs before the id test. If the last stored value was 40, a 40 from any id
            // returns early, while a 41 for this font stores 41 and redraws.
            if (downloadProgress == progress) return;
            if (font.id.equals(id)) {
                L.i("************* onDownloading " + id + "    " + font.downloadSize + "/" + font.size);

                downloadProgress = progress;
                font.installState = 4;
                refreshState();
            }
        }

        @Override
        public void onDownloadFailed(String id) {
            //下载失败
            if (font.id.equals(id)) {
                L.i("************* onDownloadFailed " + id);
                font.installState = 5;
                refreshState();
            }
        }
    }


    /**
     * 刷新字体下载的状态
     */
    final void refreshState() {
        // Only the main thread may touch the views. Any other thread hands the work to J2WHelper's
        // main-looper executor.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            updateStateView();

        } else {
            // 切换到主线程更新界面
            J2WHelper.getMainLooper().execute(new ChangePhoneBackClickListener(this));
        }
    }


    /**
     * 更新下载状态
     */
    final void updateStateView() {

        // A waiting download overrides installState: the waiting label and the ring are shown
        // whatever the state value is.
        if (DownloadManager.getInstance().isWaiting(font.id)) {
            tv_state.setText(R.string.waiting);
            setProgressVisible(true);
        } else {
            // States 4 and 5 show the ring with the downloading (red) or paused (gray) label.
            // State 1 and any other value hide the ring and show click_to_download.
            final int state = font.installState;
            L.e("historyFontList  updateView  **************  state:" + state);
            switch (state) {
                case 1:
                    setProgressVisible(false);
                    tv_state.setText(J2WHelper.getInstance().getString(R.string.click_to_download));
                    tv_state.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_text_light_gray));
                    break;
                case 4:
                    setProgressVisible(true);
                    tv_state.setText(J2WHelper.getInstance().getString(R.string.downloading));
                    tv_state.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_light_red));
                    break;
                case 5:
                    setProgressVisible(true);
                    tv_state.setText(J2WHelper.getInstance().getString(R.string.paused));
                    tv_state.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_text_light_gray));
                    break;
                default:
                    setProgressVisible(false);
                    tv_state.setText(J2WHelper.getInstance().getString(R.string.click_to_download));
                    tv_state.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_text_light_gray));
                    break;

            }
        }


    }

    /**
     * The arrow and the ring are shown alternately. Showing fills the ring from DownloadManager's
     * progress for this font and hides the arrow. Hiding resets the ring to 0 and shows the arrow.
     */
    private void setProgressVisible(boolean show) {
        if (show) {
            iv_bottom_arrow.setVisibility(View.GONE);
            int progress = DownloadManager.getInstance().getProgress(font.id);
            rpb_download.setCurrentProgress(progress);
        } else {
            iv_bottom_arrow.setVisibility(View.VISIBLE);
            rpb_download.setCurrentProgress(0);
        }
    }

    @OnClick({R.id.ll_content, R.id.lll_main})
    public void onItemViewClick(View view) {
        L.i("OnClick ***********    点击之前的字体状态:" + font.installState );
        switch (view.getId()) {
            case R.id.ll_content:

                // Asks for WRITE_EXTERNAL_STORAGE through the fragment with request code 300,
                // passing a ChangePhoneEventHandler built on this item.
                PermissionUtils.getInstance().checkPermission(fragment, new PermissionUtils.PermissionName[]{PermissionUtils.PermissionName.WRITE_EXTERNAL_STORAGE}, 300, true,
                        new ChangePhoneEventHandler(this));


                break;
            case R.id.lll_main:
                // Skips the detail screen when nothing is bound. The Bundle carries the font id
                // under fontid and the version under fontversion.
                if (font != null) {
                    Bundle data = new Bundle();
                    data.putString("fontid", font.id);
                    data.putString("fontversion", font.font_version);
                    J2WHelper.intentTo(FontDetailActivity.class,data);
                }

                break;
        }
    }
}
