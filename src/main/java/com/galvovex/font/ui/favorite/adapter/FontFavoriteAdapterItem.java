/*
 * Renders one font row in the favorites list and reacts to taps on it. bindData styles the row
 * from the Font: edit-mode check box, off-sale, in use, system installed, or downloadable with its
 * size. It then lets updateView draw the download area from installState and the download manager.
 * A per-row download observer, registered on the fragment in the constructor, rewrites the bound
 * font's installState and redraws through the main thread. Taps toggle selection in edit mode or
 * open a detail screen. On the download area, a tap requests storage permission and hands the font
 * to FontOperaLogic.
 */
package com.galvovex.font.ui.favorite.adapter;

import android.Manifest;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.utils.CommonStringUtils;
import com.galvovex.font.ui.common.utils.NetworkUtils;
import com.galvovex.font.ui.common.widget.RoundProgressBar;
import com.galvovex.font.ui.favorite.fragment.IFontFavoriteFragment;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.changefont.FontOperaLogic;
import com.galvovex.font.ui.fontcool.download.FontDownloadManager;
import com.galvovex.font.ui.fontcool.interfaces.FontDownloadObserver;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.galvovex.font.ui.fontdetail.FontImportActivity;

import j2w.team.common.log.L;
import j2w.team.common.utils.permission.PermissionUtil;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.adapter.J2WAdapterItem;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.File;

public class FontFavoriteAdapterItem extends J2WAdapterItem<Font> implements View.OnClickListener, View.OnLongClickListener {


    @Bind(R.id.line)
    View line;
    @Bind(R.id.ll_layout)
    LinearLayout ll_layout;
    @Bind(R.id.ll_content)
    LinearLayout ll_content;
    @Bind(R.id.cb_check)
    CheckBox cb_check;

    @Bind(R.id.iv_font)
    ImageView iv_font;
    @Bind(R.id.tv_size)
    TextView tv_size;
    @Bind(R.id.tv_state)
    TextView tv_state;
    @Bind(R.id.rpb_download)
    RoundProgressBar rpb_download;
    @Bind(R.id.iv_bottom_arrow)
    ImageView iv_bottom_arrow;
    /**
     * Last progress value drawn, used by onDownloading to skip repeats; reset to 0 when a download
     * starts.
     */
    private int lastProgress;

    private final IFontFavoriteFragment iMFragment;
    /**
     * Font currently bound to this row. It is null until the first bindData, which the click and
     * observer handlers check.
     */
    private Font mFont;

    /**
     * Each item adds its own observer, so download events reach every row and each row filters by
     * its font id. With a null fragment no observer is added, and the row does not follow download
     * progress.
     */
    public FontFavoriteAdapterItem(IFontFavoriteFragment iMFragment) {
        this.iMFragment = iMFragment;
        if (iMFragment != null)
            iMFragment.addDownloadObserver(new AdapterDownloadObserver());
    }

    @Override
    public void init(View view) {
        // Views must be bound before the listeners are set. The whole row and the download area
        // get clicks; only the row gets long clicks.
        ButterKnife.bind(this, view);
        ll_content.setOnClickListener(this);
        ll_layout.setOnClickListener(this);
        ll_layout.setOnLongClickListener(this);
    }

    @Override
    public void bindData(Font font, int position, int listSize) {

        // editMode 2 shows the check box and hides the download area; the checked state is
        // restored from the Font, so a recycled row keeps the selection.
        if (font.editMode == 2) {
            cb_check.setVisibility(View.VISIBLE);
            hideRight(true);
        } else {
            cb_check.setVisibility(View.GONE);
            hideRight(false);
        }
        cb_check.setChecked(font.isChecked);

        J2WHelper.getPicassoHelper().load(font.name_pic_url).into(iv_font);

        // The branches are exclusive and ordered: off-sale wins over in use, in use over
        // installState 3, and only a font in none of these shows its size. Example: isAppUsing 1
        // with installState 3 lands in the second branch and ends with the typeface_using_all
        // label.
        if (font.isOffSale) {
            ll_layout.setBackgroundResource(R.drawable.selector_bg_gray_hardgray);
            //只显示下架2字,大小不写
            tv_size.setText(J2WHelper.getInstance().getString(R.string.font_off_sale));
            tv_size.setTextSize(13);

            tv_state.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_text_light_gray));
            hideRight(true);
        } else if (font.isAppUsing == 1) {
            ll_layout.setBackgroundResource(R.drawable.selector_bg_white_gray);
            tv_size.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_light_red));
            tv_size.setText(R.string.typeface_using);
            tv_size.setTextSize(13);
            hideRight(true);
            if (font.installState == 3)
                tv_size.setText(R.string.typeface_using_all);
        } else if (font.installState == 3) {
            ll_layout.setBackgroundResource(R.drawable.selector_bg_white_gray);
            tv_size.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_light_red));
            tv_size.setText(R.string.system_using);
            tv_size.setTextSize(13);
            hideRight(true);
        } else {
            //显示下载框，显示大小
            ll_layout.setBackgroundResource(R.drawable.selector_bg_white_gray);
            tv_size.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_text_light_gray));
            tv_size.setText(J2WHelper.getInstance().getString(R.string.typeface_length, CommonStringUtils.sizeLongToStringOne(font.size)));
            tv_size.setTextSize(11);

            // State 2 also hides the download area here; updateView does the same again.
            if (font.installState == 2) hideRight(true);
        }


        // mFont must be set before initViewByFontState, since updateView reads it.
        this.mFont = font;
        L.i("font:" + font.toString());

        //判断字体的状态
        initViewByFontState();
    }


    /**
     * Hides or shows the download area together with its divider line.
     */
    private void hideRight(boolean hide) {
        ll_content.setVisibility(hide ? View.GONE : View.VISIBLE);
        line.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    private void initViewByFontState() {
        // View updates run on the main thread. A caller on any other thread gets the update posted
        // to the main looper instead.
        if (Looper.getMainLooper().getThread() == Thread.currentThread())
            updateView();
        else
            J2WHelper.getMainLooper().execute(new Runnable() {
                @Override
                public void run() {
                    updateView();
                }
            });
    }

    private void updateView() {
        // A queued download takes priority over installState. It shows the waiting label and the
        // progress ring and skips the switch.
        if (FontDownloadManager.getInstance().isWaitingDownload(mFont.id)) {
            tv_state.setText(R.string.waiting);
            switchViewState(true);
            return;
        }
        L.i("updateView  state:" + mFont.toString());
        // Only case 2 changes the download area's visibility; the other cases redraw its contents.
        // 1 and any unknown state show the arrow with zero progress.
        switch (mFont.installState) {
            case 2:
                hideRight(true);
                break;
            case 4:
                switchViewState(true);
                tv_state.setText(J2WHelper.getInstance().getString(R.string.downloading));
                tv_state.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_light_red));
                break;
            case 5://下载暂停状态
                switchViewState(true);
                tv_state.setText(J2WHelper.getInstance().getString(R.string.paused));
                tv_state.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_text_light_gray));
                break;
            case 1:
            default:
                switchViewState(false);
                tv_state.setText(J2WHelper.getInstance().getString(R.string.click_to_download));
                tv_state.setTextColor(J2WHelper.getInstance().getResources().getColor(R.color.color_text_light_gray));
                break;
        }
    }

    //true:下载中
    private void switchViewState(boolean isDownloading) {
        // While downloading, the ring takes the manager's stored progress for this font in place
        // of the arrow. Otherwise the arrow returns and the ring is reset to 0.
        if (isDownloading) {
            iv_bottom_arrow.setVisibility(View.GONE);
            rpb_download.setCurrentProgress(
                    FontDownloadManager
                            .getInstance()
                            .getFontDownloadProgress(mFont.id));
        } else {
            iv_bottom_arrow.setVisibility(View.VISIBLE);
            rpb_download.setCurrentProgress(0);
        }
    }

    @Override
    public int getItemLayout() {
        return R.layout.item_favoritefontfragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_layout:
                if (mFont != null)
                    if (mFont.editMode == 2) {
                        mFont.isChecked = !mFont.isChecked;
                        cb_check.setChecked(mFont.isChecked);
                        L.i("===>>>  onClick fontName:" + mFont.fontSet + "   dataChecked:" + mFont.isChecked
                                + "    checkBoxChecked:" + cb_check.isChecked());
                    } else
                        parseGoto();
                break;
            case R.id.ll_content:
                //判断下载状态 开启下载
                PermissionUtil.getInstance()
                        .setActivity(iMFragment.getFragmentActivity())
                        .setShowCustomDialog(true)
                        .addWantPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .setListener(new PermissionUtil.PermissionListener() {
                            @Override
                            public void onPermissionCallback(int requestCode, boolean requestPermissionSuccess) {
                                if (requestPermissionSuccess) {
                                    //使用和下载逻辑
                                    FontOperaLogic.onClicked(iMFragment.getFragmentActivity(), mFont, new FontOperaLogic.FontOperaCallback() {
                                        @Override
                                        public void needUpdateView() {
                                            // FontOperaLogic asks for a redraw after changing the
                                            // font's state; this re-runs updateView on the main
                                            // thread.
                                            initViewByFontState();
                                        }
                                    });
                                }
                            }
                        }).startRequest();
                break;
        }

    }


    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.ll_layout:
                // A long press is ignored in edit mode; outside it, the fragment gets the font.
                // Returning false leaves the long press unconsumed.
                if (mFont != null && mFont.editMode != 2)
                    iMFragment.onItemViewLongClick(mFont);
                break;
        }
        return false;
    }


    private void parseGoto() {
        // Example: offline with the TTF file present opens the import screen. Online, an off-sale
        // font without a file only shows a toast, and a font on sale always opens the detail page.
        if (NetworkUtils.isNetworkConnected()) {
            L.i("网络已连接.....");
            if (mFont.isOffSale && isInLocal(mFont)) {//字体已下架,本地有该字体
                L.i("字体已下架 + 本地有该字体.....  " + mFont.toString());
                goExternalFontDetail(mFont);
            } else if (mFont.isOffSale) {//字体已下架,本地无该字体
                L.i("字体已下架 + 本地无该字体.....  " + mFont.toString());
                J2WToast.show(J2WHelper.getInstance().getString(R.string.font_off_sale));
            } else {//字体未下架
                goFontDetail(mFont);
            }
        } else {
            L.i("网络断开.....");
            if (isInLocal(mFont)) {
                goExternalFontDetail(mFont);
            } else {
                goFontDetail(mFont);
            }
        }
    }

    /**
     * A font counts as local when the TTF file at its path exists; a null font counts as not
     * local.
     */
    private boolean isInLocal(Font font) {
        if (font != null) {
            String fontTTFFilePath = font.getFontTTFFilePath();
            File file = new File(fontTTFFilePath);
            return file.exists();
        } else {
            return false;
        }
    }


    private void goExternalFontDetail(Font font) {
        // Fonts without an id are not opened. The import screen receives the file path and the id.
        if (font != null && !TextUtils.isEmpty(font.id)) {
            L.i("跳转外部字体详情页....." + font.toString());
            Bundle bundle = new Bundle();
            bundle.putString("ffont_path", font.path);
            bundle.putString("ffont_id", font.id);
            J2WHelper.intentTo(FontImportActivity.class, bundle);
        }
    }

    private void goFontDetail(Font font) {
        // The detail screen receives the id and the font version.
        if (font != null && !TextUtils.isEmpty(font.id)) {
            L.i("跳转字体详情页....." + font.toString());
            Bundle bundle = new Bundle();
            bundle.putString("fontid", font.id);
            bundle.putString("fontversion", font.font_version);
            J2WHelper.intentTo(FontDetailActivity.class, bundle);
        }
    }


    //下载状态监听器
    private class AdapterDownloadObserver extends FontDownloadObserver {

        @Override
        public void onDownloadStart(String fontId) {
            // Every row's observer sees all fonts, so events for any font other than the bound one
            // are dropped.
            if (mFont == null || !mFont.id.equals(fontId))
                return;
            System.out.println("************* onDownloadStart" + " " + fontId);
            // Reset so the new download's progress is not compared against the previous download's
            // last value.
            lastProgress = 0;
            mFont.installState = 4;
            initViewByFontState();
        }

        @Override
        public void onDownloadPause(String fontId) {
            if (mFont == null || !mFont.id.equals(fontId))
                return;
            L.i("************* onDownloadPause" + " " + fontId);
            // State 5 is drawn as paused.
            mFont.installState = 5;
            initViewByFontState();
        }

        @Override
        public void onDownloading(String fontId, int progress) {
            // The repeat check runs before the id filter, comparing against whatever value this
            // row last accepted.
            super.onDownloading(fontId, progress);
            if (lastProgress == progress)
                return;
            if (mFont == null || !mFont.id.equals(fontId))
                return;
            L.i("************* onDownloading" + " " + fontId + "    " + mFont.downloadSize + "/" + mFont.size);
            lastProgress = progress;
            mFont.installState = 4;
            initViewByFontState();

        }

        @Override
        public void onDownloadFailed(String fontId) {
            if (mFont == null || !mFont.id.equals(fontId))
                return;
            L.i("************* onDownloadFailed" + " " + fontId);
            //下载失败
            mFont.installState = 5;
            initViewByFontState();
        }

    }

}
