/*
 * Shows one row of downloaded-history fonts: the size text, a name picture, and a state line with
 * either a down arrow or a round progress bar. bindFont stores the FontInfo and redraws. In init,
 * each item registers a DownloadListener with the owning fragment; that listener rewrites
 * fontInfo.installState when events for the same id arrive and then redraws. refreshView moves
 * every redraw onto the main thread, and updateState reads queue membership and progress from
 * DownloadManager. Tapping the content area first checks storage write permission, and tapping the
 * main area opens the font detail screen.
 */
package com.galvovex.font.ui.userfont.adapter;

import ak.FileSizeFormatter;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ar.FontInfo;

import au.DownloadManager;

import av.DownloadCallback;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.widget.RoundProgressBar;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.galvovex.font.ui.userfont.fragment.HistoryFontFragment;

import j2w.team.common.log.L;
import j2w.team.common.utils.PermissionUtils;
import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

/**
 * 使用黄油刀
 */
public class HistoryFontAdapterItem extends J2WAdapterItem {

    /**
     * Owner used to register download observers and as the host of the permission request. It may
     * be null, in which case no listener is registered.
     */
    final HistoryFontFragment ownerFragment;

    /**
     * Item from the last bind. The download listener reads its id, so bindFont must run before
     * download events reach this item.
     */
    FontInfo fontInfo;

    @InjectView(R.id.iv_font) //字体
    ImageView iv_font;

    @InjectView(R.id.iv_bottom_arrow) //向下的箭头
    ImageView iv_bottom_arrow;

    @InjectView(R.id.rpb_download)  //圆形进度条
    RoundProgressBar rpb_download;

    @InjectView(R.id.tv_size) //字体大小
    TextView tv_size;

    @InjectView(R.id.tv_state) //字体状态
    TextView tv_state;

    @Override
    public void bindData(Object dataObj, int currentPosition, int currentPositionViewType) {
        bindFont((FontInfo)dataObj,currentPosition,currentPositionViewType);
    }

    public HistoryFontAdapterItem(HistoryFontFragment historyFontFragment) {
        this.ownerFragment=historyFontFragment;
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_historyfontfragment;
    }

    /**
     * Injection runs before anything touches the views. Each created item then registers its own
     * listener, so every event reaches all registered items and each one filters by its own font
     * id.
     */
    @Override
    public void init(View root) {
        L.i("***************创建了一个历史字体列表");
        ButterKnife.inject(this,root);
        if(ownerFragment!=null){
            //事件注册监听
            ownerFragment.addDownloadObserver(new DownloadListener());
        }
    }

    public void bindFont(FontInfo fontInfo, int currentPosition, int currentPositionViewType) {
        L.i(fontInfo.id);
        this.fontInfo = fontInfo;
        // The byte size is formatted by FileSizeFormatter and inserted into the typeface_length
        // string.
        tv_size.setText(J2WHelper.getInstance().getString(R.string.typeface_length, FileSizeFormatter.format(fontInfo.size)));
        J2WHelper.getPicassoHelper().a(fontInfo.name_pic_url).a(iv_font);
        refreshView();
    }

    /**
     * Views may only be changed on the main thread. A call on any other thread is posted as a
     * RefreshRunnable for this item to J2WHelper's main-looper executor instead of updating
     * directly.
     */
    final void refreshView() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            updateState();
        } else {
            J2WHelper.getMainLooper().execute(new RefreshRunnable(this));
        }
    }

    //更新字体状态
    final void updateState(){
        //首先判断是否在等待下载队列中
        if(DownloadManager.getInstance().isQueued(fontInfo.id)){
            // A queued font shows the waiting text and the progress bar whatever its installState
            // is. The text colour is left as the last update set it.
            tv_state.setText(R.string.waiting);
            updateProgressVisibility(true);
        }else{
            L.e("historyFontList  updateView  **************  state:"+fontInfo.installState);
            // State 4 (downloading) shows red text with progress. State 5 (paused) shows gray text
            // with progress. State 1 and every other value show gray click-to-download text with
            // the arrow. Example: state 5 with stored progress 40 reads paused and draws the bar
            // at 40.
            switch (fontInfo.installState) {
                case 1:
                    updateProgressVisibility(false);
                    tv_state.setText(J2WHelper.getInstance().getString(R.string.click_to_download));
                    tv_state.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_text_light_gray));
                    break;
                case 4://下载中
                    updateProgressVisibility(true);
                    tv_state.setText(J2WHelper.getInstance().getString(R.string.downloading));
                    tv_state.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_light_red));
                    break;
                case 5://下载暂停
                    updateProgressVisibility(true);
                    tv_state.setText(J2WHelper.getInstance().getString(R.string.paused));
                    tv_state.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_text_light_gray));
                    break;
                default: //默认代表未下载
                    updateProgressVisibility(false);
                    tv_state.setText(J2WHelper.getInstance().getString(R.string.click_to_download));
                    tv_state.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_text_light_gray));
                    break;
            }
        }

    }
    //加载的上下拉箭头与圆形进度条交替
    private void updateProgressVisibility(boolean show) {
        // The arrow and the bar alternate. Showing progress hides the arrow and sets the bar from
        // DownloadManager's stored progress. Hiding it sets the bar to 0 and shows the arrow; the
        // bar itself is never hidden here.
        if(show){
            iv_bottom_arrow.setVisibility(View.GONE);
            rpb_download.setCurrentProgress(DownloadManager.getInstance().getProgress(fontInfo.id));
        }else{
            iv_bottom_arrow.setVisibility(View.VISIBLE);
            rpb_download.setCurrentProgress(0);
        }
    }

    @OnClick({R.id.ll_content,R.id.lll_main})
    public void onItemViewClick(View view){
        L.i("OnClick ***********    点击之前的字体状态:"+fontInfo.installState);
        switch (view.getId()){
            // The download action is gated on WRITE_EXTERNAL_STORAGE with request code 300. What
            // follows the check is left to the PermissionCallback built with this item.
            case R.id.ll_content:
                //先判断权限
                PermissionUtils.getInstance().checkPermission(ownerFragment, new PermissionUtils.PermissionName[]{PermissionUtils.PermissionName.WRITE_EXTERNAL_STORAGE}, 300, true, new PermissionCallback(this));
                break;
            case R.id.lll_main:
                // Opens the detail screen with the id under "fontid" and the version under
                // "fontversion".
                if(fontInfo!=null){
                    Bundle bundle=new Bundle();
                    bundle.putString("fontid",fontInfo.id);
                    bundle.putString("fontversion",fontInfo.font_version);
                    J2WHelper.intentTo(FontDetailActivity.class,bundle);

                }
                break;
        }
    }

    /**
     * Last progress value applied by onDownloading. It is reset to 0 when a download starts, so
     * repeated events with the same value skip the redraw.
     */
    private int lastProgress; //最后一次下载的数值
    /**
     * Each callback acts only when its font id equals the bound id. It sets installState (4 on
     * start and progress, 5 on pause and failure) and redraws through refreshView, which switches
     * to the main thread when needed.
     */
    private class DownloadListener extends DownloadCallback {

        @Override
        public void onDownloadStart(String fontId) {
            if (fontInfo.id.equals(fontId)) {
                System.out.println("************* onDownloadStart " + fontId);
                lastProgress = 0;

                fontInfo.installState = 4;

                refreshView();
            }
        }

        @Override
        public void onDownloadPause(String fontId) {
            if (fontInfo.id.equals(fontId)) {
                L.i("************* onDownloadPause " + fontId);
                fontInfo.installState = 5;
                refreshView();
            }
        }

        @Override
        public void onDownloading(String fontId, int progress) {
            super.onDownloading(fontId, progress);

            // Equal values are dropped before the id check. Example: progress 10, 10, 12 for this
            // font redraws on the first 10 and on 12 only. A progress of 0 right after a start
            // does not redraw, because lastProgress is already 0.
            if (lastProgress != progress) {
                if (fontInfo.id.equals(fontId)) {
                    L.i("************* onDownloading " + fontId + "    " + fontInfo.downloadSize + "/" + fontInfo.size);
                    lastProgress = progress;
                    fontInfo.installState = 4;
                    refreshView();
                }
            }
        }

        @Override
        public void onDownloadFailed(String fontId) {
            if (fontInfo.id.equals(fontId)) {
                L.i("************* onDownloadFailed " + fontId);
                // A failed download is shown the same way as a pause (state 5).
                fontInfo.installState = 5;
                refreshView();
            }
        }
    }


}
