/*
 * Shows the app's font catalogue in two modes: a grouped list with pinned headers, and a drag list
 * for reordering. showGroupListView(true) shows a progress dialog and asks the controller
 * singleton for all fonts. getAllFontsFinished then builds mFontsAndGroup with initDragListData
 * and redraws on the UI thread. The sort button switches to drag mode; a changed order is saved
 * with resetAllFontsSort, and its callback loads the fonts again. Download callbacks write
 * installState into the same shared list and redraw only the affected visible row.
 * RESULT_CODE_MAIN becomes RESULT_OK whenever data changes and is handed back through setResult
 * when the screen closes.
 */
package com.galvovex.font.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.font.bean.Font;
import com.galvovex.font.interfaces.FontCoolObserver;
import com.galvovex.font.interfaces.FontDownloadObserver;
import com.galvovex.font.logic.FontCoolController;
import com.galvovex.font.logic.FontDownloadManager;
import com.galvovex.font.logic.TCLFontBuyLogic;
import com.galvovex.font.ui.Debug;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.ui.fontcool.FontCoolPreference;
import com.galvovex.font.ui.R;
import com.galvovex.font.util.ActivityManager;
import com.galvovex.font.util.NetworkUtil;
import com.galvovex.font.util.StringUtil;
import com.galvovex.font.ui.fontcool.view.CustomProgressDialog;
import com.galvovex.font.view.FontOpearView;
import com.galvovex.font.view.SlideView;
import com.galvovex.font.view.ToastView;
import com.galvovex.font.view.listvew.ListViewDrag;
import com.galvovex.font.view.listvew.ListViewDragAdapter;
import com.galvovex.font.view.listvew.ListViewGroup;
import com.galvovex.font.view.listvew.ListViewGroupAdapter;
import com.galvovex.font.view.listvew.OnItemOperaListener;

import java.util.ArrayList;

public class FontListActivity extends Activity implements View.OnClickListener, GestureDetector.OnGestureListener {

    /**
     * Result given to setResult on leaving. It starts as RESULT_CANCELED and flips to RESULT_OK
     * after a saved sort, a deleted font zip, updateGroupListView or a finished purchase, so the
     * caller can tell whether the list changed.
     */
    private int RESULT_CODE_MAIN = Activity.RESULT_CANCELED;

    private static final String TAG = "FontListActivity";

    /**
     * Public and static, so it is set before this screen starts. When true, onCreate opens the
     * list at a position equal to the main show count instead of the top.
     */
    public static boolean mShowMoreItem = false;

    /**
     * List position passed to setSelection whenever either list is (re)built. It is captured from
     * the list on screen before each mode switch, so the user stays at about the same place.
     */
    private int mShowPosotion; // 当前显示的位置

    private ListViewGroup mListViewGroup;

    private ListViewDrag mListViewDrag;

    private ListViewGroupAdapter mAdapterGruopList;

    private ListViewDragAdapter mAdapterDragList;

    private FontCoolController mController;

    private FontDownloadManager mFontDownloadManager;

    /**
     * Flat list backing both adapters: each group tag followed by that group's fonts. Indexes into
     * it are list positions, which is what getPositionByFontId returns.
     */
    private ArrayList<Font> mFontsAndGroup;

    /**
     * The two header entries made in initDragListData, given the negative ids -1 and -2.
     */
    private ArrayList<Font> mGroupTagList;

    private ImageView mImgBack, mImgCloseAd;

    private ImageButton mImgBtnSort;

    private RelativeLayout mLayoutAd;

    /**
     * Fed every touch from dispatchTouchEvent, with this activity as listener, so onDown sees each
     * touch-down before child views handle it.
     */
    private GestureDetector mGestureDetector;

    /**
     * Sort guide popup. It is kept in a field so showNavi can skip showing a second one and the
     * close icon can dismiss it.
     */
    private PopupWindow popWindowNavi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before showGroupListView, because the load callback and the refresh
        // use them.
        setContentView(R.layout.activity_list);
        ActivityManager.push(this);
        mController = FontCoolController.getInstance();
        mFontDownloadManager = FontDownloadManager.getInstance();
        mListViewGroup = (ListViewGroup) findViewById(R.id.list_group_font);
        mListViewDrag = (ListViewDrag) findViewById(R.id.list_drag_font);
        mImgBack = (ImageView) findViewById(R.id.img_fontlist_back);
        mImgCloseAd = (ImageView) findViewById(R.id.img_fontlist_ad_close);
        mImgBtnSort = (ImageButton) findViewById(R.id.imgbtn_fontlist_sort);
        mLayoutAd = (RelativeLayout) findViewById(R.id.layout_fontlist_ad);

        mImgBack.setOnClickListener(this);
        mImgBtnSort.setOnClickListener(this);

        mImgCloseAd.setOnClickListener(this);
        mLayoutAd.setOnClickListener(this);

        // With the flag set, the first view starts at the position equal to the main show count,
        // the same count initDragListData uses to size the first group.
        if (mShowMoreItem) {
            mShowPosotion = FontCoolPreference.getInstance().getMainFontShowCount();
        } else {
            mShowPosotion = 0;
        }
        showGroupListView(true);

        // Both singletons outlive this activity; these registrations are undone in onDestroy.
        FontCoolController.getInstance().addExtraObserver(mObserver);

        mFontDownloadManager.addDownloadObserver(mFontDownloadObserver);

        mGestureDetector = new GestureDetector(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Observers are removed here so the singletons stop calling back into a destroyed activity
        // and its views.
        ActivityManager.pop(this);
        mFontDownloadManager.removeDownloadObserver(mFontDownloadObserver);
        FontCoolController.getInstance().removeExtraObserver(mObserver);
        Debug.v("FontListActivity", "ondestroy  remove download observer");
        super.onDestroy();
    }

    // 显示实际字体列表
    private FontCoolObserver mObserver = new FontCoolObserver() {
        @Override
        public void getAllFontsFinished(boolean result, ArrayList<Font> fonts, int nowUsingFontId) {
            super.getAllFontsFinished(result, fonts, nowUsingFontId);

            // Any of these counts as a failure: a false result, a null list, or fewer fonts than
            // the main show count. The last case matters because initDragListData slices off that
            // many fonts as the first group; with a count of 6 and only 4 fonts, subList(0, 6)
            // would throw.
            if (!result || fonts == null || fonts.size() < FontCoolPreference.getInstance().getMainFontShowCount()) {

                Debug.v(TAG, "getAllFontsFinished failed");

                runOnUiThread(new Runnable() {
                    public void run() {
                        CustomProgressDialog.getInstance(FontListActivity.this).dismiss();
                        // Non-cancelable error dialog. mFontsAndGroup keeps whatever it held
                        // before, so an earlier list stays in place.
                        new AlertDialog.Builder(FontListActivity.this)
                                .setTitle(R.string.tip_title)
                                .setMessage(R.string.alert_data_error)
                                .setPositiveButton(R.string.str_good, null).setCancelable(false)
                                .create().show();
                    }

                });
                return;
            }

            // The list is rebuilt on the callback thread before the redraw is posted, so
            // refreshGroupListView always reads the new mFontsAndGroup and mGroupTagList.
            initDragListData(fonts);
            Debug.e(TAG, "getAllFontsFinished success  nowUsingFontId=" + nowUsingFontId);
            // Stores the in-use font id application-wide.
            FontCoolApplication.getInstance().setmNowUsingFontId(nowUsingFontId);

            runOnUiThread(new Runnable() {

                public void run() {
                    CustomProgressDialog.getInstance(FontListActivity.this).dismiss();
                    refreshGroupListView();
                }
            });
        }

        @Override
        public void updateDbAfterBuyFinished(boolean result, String fontName, int fontId,
                boolean isnowUsing) {
            // Only a successful purchase update triggers a full reload from the database; a failed
            // one is ignored here.
            super.updateDbAfterBuyFinished(result, fontName, fontId, isnowUsing);

            if (result) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        showGroupListView(true);
                    }
                });

            }
        }

        @Override
        public void resetAllFontsSortFinished(final boolean result) {
            super.resetAllFontsSortFinished(result);

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (!result) {

                        CustomProgressDialog.getInstance(FontListActivity.this).dismiss();
                        showGroupListView(false);
                        new AlertDialog.Builder(FontListActivity.this)
                                .setTitle(R.string.tip_title)
                                .setMessage(R.string.alert_sort_error)
                                .setPositiveButton(R.string.str_good, null)
                                .setCancelable(false).create().show();

                    } else {
                        mController.getAllFonts(mObserver);
                    }

                }

            });
        }

    };

    /**
     * Switches to grouped mode. The adapter is created once. Later calls hand it the new list
     * objects through notifyDataSetChanged(list, tags), because initDragListData replaces both
     * lists on every load.
     */
    private void refreshGroupListView() {
        mListViewGroup.setVisibility(View.VISIBLE);
        mListViewDrag.setVisibility(View.GONE);

        // Restores the back image, its clickability and the sort icon that showDragListView
        // changed.
        mImgBack.setBackgroundResource(R.drawable.selector_global_back);
        mImgBack.setClickable(true);
        mImgBtnSort.setImageResource(R.drawable.more_sort_normal);

        if (mAdapterGruopList == null) {
            mAdapterGruopList = new ListViewGroupAdapter(FontListActivity.this, mFontsAndGroup,
                    mGroupTagList);
            mListViewGroup.setAdapter(mAdapterGruopList);
            mListViewGroup.setOnScrollListener(mAdapterGruopList);
            // The pinned header is inflated against the list for layout params but not attached
            // (false), since the list draws it itself.
            mListViewGroup.setPinnedHeaderView(getLayoutInflater().inflate(
                    R.layout.item_view_header_outoflist, mListViewGroup, false));
        } else {
            mAdapterGruopList.notifyDataSetChanged(mFontsAndGroup, mGroupTagList);
        }

        // Restores the position saved before the mode switch or reload.
        mListViewGroup.setSelection(mShowPosotion);

        // The listener is set again on each refresh. Only the delete button is handled; item
        // clicks do nothing.
        mListViewGroup.setOnItemOperaListener(new OnItemOperaListener() {

            @Override
            public void onItemDeleteBtnClicked(View v, int itemPosition, Font f) {
                showDeleteDlg(f);
            }

            @Override
            public void onItemClicked(View item, int itemPosition) {

            }
        });

    }

    /**
     * Switches to drag mode with a new adapter over the same mFontsAndGroup and tag list on every
     * entry. The back image is disabled, so drag mode is left only through the sort button or the
     * back key.
     */
    private void showDragListView() {
        mListViewGroup.setVisibility(View.GONE);
        mListViewDrag.setVisibility(View.VISIBLE);

        mImgBack.setBackgroundResource(R.drawable.more_app_icon);
        mImgBack.setClickable(false);

        mImgBtnSort.setImageResource(R.drawable.more_sort_complete);

        mAdapterDragList = new ListViewDragAdapter(FontListActivity.this, mFontsAndGroup,
                mGroupTagList);
        mListViewDrag.setAdapter(mAdapterDragList);
        mListViewDrag.setOnScrollListener(mAdapterDragList);
        mListViewDrag.setPinnedHeaderView(getLayoutInflater().inflate(
                R.layout.item_view_header_outoflist, mListViewDrag, false));
        mListViewDrag.setSelection(mShowPosotion);
        // Clears the moved-item flag. onClick and cancelSort can then tell whether the user moved
        // anything during this drag session.
        mListViewDrag.setItemDragged(false);
    }

    /**
     * With regetDb true, the redraw is deferred: a progress dialog is shown, and
     * getAllFontsFinished does the refresh after the database load. With false, the grouped view
     * is redrawn at once from the data in memory.
     */
    private void showGroupListView(boolean regetDb) {
        if (regetDb) {
            CustomProgressDialog.getInstance(this).showProgressDialog(
                    getString(R.string.tip_reading_db), false, false, null, null, null);
            mController.getAllFonts(mObserver);
        } else {
            refreshGroupListView();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_fontlist_back:
                setResult(RESULT_CODE_MAIN);
                finish();
                break;
            // The sort button toggles modes. In drag mode a moved item means save; no move means
            // just go back to grouped mode.
            case R.id.imgbtn_fontlist_sort: {
                if (mListViewDrag.getVisibility() == View.VISIBLE) {
                    mShowPosotion = mListViewDrag.getFirstVisiblePosition();

                    if (mListViewDrag.isItemDragged()) {
                        // Marked before saving. The reload and the closing of the progress dialog
                        // happen in resetAllFontsSortFinished and getAllFontsFinished.
                        RESULT_CODE_MAIN = Activity.RESULT_OK;
                        CustomProgressDialog.getInstance(this).showProgressDialog(
                                getString(R.string.tip_reset_sort_ing), false, true, null, null,
                                null);
                        mController
                                .resetAllFontsSort(mObserver,
                                        ((ListViewDragAdapter) mListViewDrag.getAdapter())
                                                .getList());

                    } else {
                        showGroupListView(false);
                    }

                } else {
                    // From grouped mode: save the position, enter drag mode and show the one-time
                    // sort guide.
                    mShowPosotion = mListViewGroup.getFirstVisiblePosition();
                    showDragListView();
                    showNavi();
                }
                break;
            }
            case R.id.layout_fontlist_ad:

                // Opens a fixed web page through NetworkUtil.
                NetworkUtil.jumpToUrl(this, "http://app.xiaomi.com/detail/70558");

                break;
            case R.id.img_fontlist_ad_close: {
                // The close icon hides at once. The ad layout then shrinks from its measured
                // height to zero over 100 ms, and the animation sets it to GONE.
                v.setVisibility(View.GONE);
                animHideShowView(mLayoutAd, null, mLayoutAd.getMeasuredHeight(), false, 100);
            }
                break;
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's return value is ignored, so normal dispatch to the lists is never
        // altered; the detector only observes.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onDown(MotionEvent e) {

        // In grouped mode, any touch-down collapses a row the adapter has open, through
        // shrinkIfExist.
        if (mListViewGroup.getVisibility() == View.VISIBLE) {
            ((ListViewGroupAdapter) mListViewGroup.getAdapter()).shrinkIfExist();
        }
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        return false;
    }

    /**
     * Download callbacks. Each one first writes the new installState into mFontsAndGroup on the
     * calling thread. Row redraws are posted to the UI thread only while the grouped list is
     * visible, because the drag list is not updated here.
     */
    private FontDownloadObserver mFontDownloadObserver = new FontDownloadObserver() {

        @Override
        public void onDownloadStart(final int fontId) {
            super.onDownloadStart(fontId);

            // State 4 is the downloading case in updateProgressBarAndBtn; the row's button is
            // refreshed too, because the download has just started.
            updateFontDownloadState(fontId, 4);

            if (mListViewGroup.getVisibility() == View.VISIBLE) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateProgressBarAndBtn(fontId, true);

                    }
                });
            }
        }

        @Override
        public void onDownloadPause(final int fontId) {
            super.onDownloadPause(fontId);
            // A pause only records state 5 (paused); no row redraw is posted for it.
            updateFontDownloadState(fontId, 5);
        }

        @Override
        public void onDownloading(final int fontId) {
            super.onDownloading(fontId);

            // Progress ticks pass false, so only the bar and percent text change and the row's
            // button is left as it is.
            updateFontDownloadState(fontId, 4);

            if (mListViewGroup.getVisibility() == View.VISIBLE) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateProgressBarAndBtn(fontId, false);

                    }
                });
            }
        }

        @Override
        public void onDownloadFinished(final int fontId, String fontName) {
            super.onDownloadFinished(fontId, fontName);

            // State 2 is the finished case, which hides the progress layout and shows the size and
            // user info again.
            updateFontDownloadState(fontId, 2);

            if (mListViewGroup.getVisibility() == View.VISIBLE) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        updateProgressBarAndBtn(fontId, true);

                    }
                });
            }
        }

        @Override
        public void onDownloadFailed(final int fontId) {
            super.onDownloadFailed(fontId);

            // A failure records the same state 5 as a pause, so the row shows as paused with its
            // progress kept. The toast is shown in either list mode.
            updateFontDownloadState(fontId, 5);

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    ToastView.showToast(FontListActivity.this, "字体下载失败",
                            ToastView.LENGTH_LONG);
                    if (mListViewGroup.getVisibility() == View.VISIBLE) {
                        updateProgressBarAndBtn(fontId, true);

                    }
                }
            });
        }

    };

    /**
     * Redraws one font's row, and only if it is on screen. The font id is mapped to a list
     * position, and the child index is that position minus the first visible position; for
     * example, position 12 with first visible 9 gives child 3. Fonts that are not found or off
     * screen are skipped.
     */
    private void updateProgressBarAndBtn(int fontId, boolean updatebtn) {

        int position = getPositionByFontId(fontId);

        int firstVisiablePos = mListViewGroup.getFirstVisiblePosition();
        int lastVisiablePos = mListViewGroup.getLastVisiblePosition();
        if (position == -1 || position < firstVisiablePos || position > lastVisiablePos) {
            return;
        }

        View itemView = mListViewGroup.getChildAt(position - firstVisiablePos);

        if (itemView == null) {
            return;
        }

        Font f = mFontsAndGroup.get(position);

        // The operation button is refreshed only when updatebtn is true: on start, finish and
        // failure, not on progress ticks.
        if (updatebtn) {
            FontOpearView btn = (FontOpearView) itemView.findViewById(R.id.btn_picker_fontlist_item);

            if (btn != null) {

                btn.show(f);

                Debug.e(TAG, " update btn");
            }

        }

        RelativeLayout progressLayout = (RelativeLayout) itemView
                .findViewById(R.id.layout_download_progress);
        TextView textShowProgress = (TextView) itemView
                .findViewById(R.id.text_fontlist_item_download_progress);
        ProgressBar progress = (ProgressBar) itemView.findViewById(R.id.progress_fontlist_item);
        ;

        Font font = (Font) mListViewGroup.getItemAtPosition(position);

        // A hidden progress layout means a fresh start, so the bar is reset to 0 before the
        // only-increase check below.
        if (progressLayout.getVisibility() == View.GONE) {
            progress.setProgress(0);
        }
        Debug.e("", "before update   progress=" + progress.getProgress());

        if (progressLayout == null) {
            return;
        }

        TextView textViewFontInfo;
        int progressValue;
        // Only states 2, 4 and 5 change the row; any other installState leaves it as drawn.
        switch (f.installState) {
            case 2: // 下载完成
                progressLayout.setVisibility(View.GONE);

                textViewFontInfo = (TextView) itemView
                        .findViewById(R.id.text_fontlist_item_fontinfo);
                textViewFontInfo.setVisibility(View.VISIBLE);
                // In debug mode the info line also shows the font id; the size is formatted
                // through StringUtil.sizeLongToString.
                if (Debug.SHOW_FONT_ID) {
                    textViewFontInfo.setText(String.format(
                            FontCoolApplication.getInstance().getString(
                                    R.string.list_row_fontinfo_withid),
                            StringUtil.sizeLongToString(f.size, false), f.users, f.id));

                } else {
                    textViewFontInfo.setText(String.format(
                            FontCoolApplication.getInstance().getString(R.string.list_row_fontinfo),
                            StringUtil.sizeLongToString(f.size, false), f.users));

                }

                // Caches the row view and its touch layout on the list item the first time it is
                // seen finished; later finishes keep the first cached views.
                if (font.slideView == null) {
                    font.slideView = (SlideView) itemView;
                    font.touchView = (RelativeLayout) itemView
                            .findViewById(R.id.layout_grouplist_item);
                }
                break;

            case 4: // 下载中
                progressLayout.setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.text_fontlist_item_fontinfo).setVisibility(View.GONE);

                progressValue = mFontDownloadManager.getFontDownloadProgress(f);
                // The bar only moves forward. A reported value at or below the current one is
                // ignored, and the text always shows what the bar holds, as in 37%.
                if (progressValue > progress.getProgress()) {
                    progress.setProgress(progressValue);
                }

                textShowProgress.setText(new StringBuilder(String.valueOf(progress.getProgress()))
                        .append("%").toString());

                Debug.e("", "STATE_DOWNLOADING update progress=" + progress.getProgress());

                break;

            case 5: // 暂停
                // Paused rows keep the progress layout and the same only-increase update, so the
                // bar stays where the download stopped.
                progressLayout.setVisibility(View.VISIBLE);
                itemView.findViewById(R.id.text_fontlist_item_fontinfo).setVisibility(View.GONE);

                progressValue = mFontDownloadManager.getFontDownloadProgress(f);
                if (progressValue > progress.getProgress()) {
                    progress.setProgress(progressValue);
                }

                textShowProgress.setText(new StringBuilder(String.valueOf(progress.getProgress()))
                        .append("%").toString());

                Debug.e("", "STATE_PAUSE update progress=" + progress.getProgress());
                break;

        }

    }

    /**
     * 根据字体ID获取列表位置
     */
    private int getPositionByFontId(int fontId) {
        // Linear scan that returns the first index whose id matches. It returns -1 before the
        // first load, or when no entry matches.
        if (mFontsAndGroup == null) {
            return -1;
        }
        int position = -1, count = mFontsAndGroup.size();
        for (int i = 0; i < count; i++) {
            if (mFontsAndGroup.get(i).id == fontId) {
                return i;
            }
        }

        return position;
    }

    /**
     * 更新Font下载状态
     */
    private void updateFontDownloadState(int fontId, int state) {
        // Changes only the first entry with that id, and does nothing until the list has been
        // loaded.
        if (mFontsAndGroup == null) {
            return;
        }
        for (Font f : mFontsAndGroup) {
            if (f.id == fontId) {
                f.installState = state;
                break;
            }
        }
    }

    /**
     * Confirmation dialog for removing a downloaded font file.
     */
    private void showDeleteDlg(final Font f) {

        new AlertDialog.Builder(FontListActivity.this)
                .setTitle(R.string.tip_title)
                .setMessage(R.string.alert_delete_fontzip)
                .setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Removes the font zip and any partial temp file.
                            if (f.getFontZipFile().exists()) {
                                f.getFontZipFile().delete();
                            }

                            // 也要删除可能存在的缓存文件
                            if (f.getFontZipTempFile().exists()) {
                                f.getFontZipTempFile().delete();
                            }

                            // Unless the state is 3, both the database and the in-memory item go
                            // to state 1 with a zero download size, so the row redraws as not
                            // downloaded.
                            if (f.installState != 3) {
                                // 更新数据库
                                mController.updateFontInstallState(f.id, 1);
                                f.installState = 1;
                                f.downloadSize = 0;
                            }

                            // Any exception in the steps above is only printed, and everything
                            // after the failing step, including the toast and the result flag, is
                            // skipped.
                            mAdapterGruopList.notifyDataSetChanged();
                            dialog.dismiss();
                            RESULT_CODE_MAIN = Activity.RESULT_OK;
                            Toast.makeText(FontListActivity.this, R.string.tip_font_deleted,
                                    Toast.LENGTH_SHORT).show();
                            ;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }).setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(false).show();

    }

    /**
     * Rebuilds both lists. The first pass adds tag -1 and fonts [0, count); the second adds tag -2
     * and fonts [count, size). With a count of 6 and 20 fonts that gives tag, 6 fonts, tag, 14
     * fonts: 22 entries. The caller has already checked size >= count, so neither subList call
     * goes out of range.
     */
    private void initDragListData(ArrayList<Font> allFontsOnly) {
        Font f;

        mGroupTagList = new ArrayList<Font>();
        // 设置推荐与更多
        f = new Font();

        f.id = -1;
        f.nameCode = getString(R.string.str_recommand_font);
        mGroupTagList.add(f);

        f = new Font();
        f.id = -2;
        f.nameCode = getString(R.string.str_more_font);
        mGroupTagList.add(f);

        // 初始化列表
        mFontsAndGroup = new ArrayList<Font>();
        int nForm = 0;
        int nTo = FontCoolPreference.getInstance().getMainFontShowCount();
        for (int i = 0; i < mGroupTagList.size(); i++) {
            Log.v("", "mMoreFontsList add nForm = " + nForm + "  nTo=" + nTo);
            mFontsAndGroup.add(mGroupTagList.get(i));
            // addAll copies the Font references into the new list, so mFontsAndGroup holds the
            // same Font objects as allFontsOnly.
            mFontsAndGroup.addAll(allFontsOnly.subList(nForm, nTo));
            nForm = nTo;
            nTo = allFontsOnly.size();
        }

    }

    @Override
    public void onBackPressed() {
        // In drag mode the back key acts as the sort cancel path and does not close the screen.
        if (mListViewDrag.getVisibility() == View.VISIBLE) {
            cancelSort();

        } else {
            setResult(RESULT_CODE_MAIN);
            finish();
        }
    }

    /**
     * Leaves drag mode. If items were moved, a dialog asks what to do: Yes saves exactly as the
     * sort button does, No reloads the list from the database instead of redrawing current data,
     * and Cancel stays in drag mode. With no moves the grouped view is simply redrawn.
     */
    private void cancelSort() {
        if (mListViewDrag.isItemDragged()) {

            new AlertDialog.Builder(this)
                    .setTitle(R.string.tip_title)
                    .setMessage(R.string.alert_sort_changed)
                    .setPositiveButton(R.string.str_yes, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            mShowPosotion = mListViewDrag.getFirstVisiblePosition();
                            RESULT_CODE_MAIN = Activity.RESULT_OK;

                            CustomProgressDialog.getInstance(FontListActivity.this)
                                    .showProgressDialog(getString(R.string.tip_reset_sort_ing),
                                            false, true, null, null, null);
                            mController.resetAllFontsSort(
                                    mObserver,
                                    ((ListViewDragAdapter) mListViewDrag.getAdapter()).getList());

                        }
                    })
                    .setNeutralButton(R.string.str_no, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mShowPosotion = mListViewDrag.getFirstVisiblePosition();
                            showGroupListView(true);

                        }
                    })
                    .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    }).setCancelable(false).create().show();

        } else {
            mShowPosotion = mListViewDrag.getFirstVisiblePosition();
            showGroupListView(false);
        }
    }

    /**
     * Public full reload that keeps the grouped list's scroll position and marks the result as
     * changed for the caller.
     */
    public void updateGroupListView() {
        mShowPosotion = mListViewGroup.getFirstVisiblePosition();
        showGroupListView(true);
        Debug.e(TAG, "refresh list view ");
        RESULT_CODE_MAIN = Activity.RESULT_OK;
    }

    /**
     * Shows the sort guide only while the preference says it has not been shown yet and no guide
     * popup is on screen. The preference is set in the dismiss listener, so the guide appears
     * again on later drag entries until the user dismisses it.
     */
    private void showNavi() {

        if (popWindowNavi != null && popWindowNavi.isShowing()) {

        } else {
            try {
                LayoutInflater inflater = getLayoutInflater();
                View layout;
                if (!FontCoolPreference.getInstance().isNaviShownSort()) {

                    layout = inflater.inflate(R.layout.cv_navi_sort, null);

                    ImageView imgClose = (ImageView) layout.findViewById(R.id.img_navi_sort_close);
                    imgClose.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            popWindowNavi.dismiss();

                        }
                    });
                    // Focusable popup with outside touches off, so taps outside do not close it;
                    // it is closed with its close icon.
                    popWindowNavi = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT, true);
                    popWindowNavi.setOutsideTouchable(false);
                    popWindowNavi.setAnimationStyle(R.style.navipopupwindow_style);

                    popWindowNavi.showAtLocation((View) findViewById(R.id.layout_fontlist_main_body),
                            Gravity.CENTER_VERTICAL, 0, 0);
                    popWindowNavi.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            FontCoolPreference.getInstance().setNaviShownSort(true);

                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示或隐藏View, 有动画效果
     */
    public static void animHideShowView(final View v, Animation.AnimationListener al, int measureHeight,
            final boolean show, int ainmTime) {

        final int heightMeasure = measureHeight == 0 ? v.getMeasuredHeight() : measureHeight;
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1.0f) { // 实现完毕
                    v.setVisibility(show ? View.VISIBLE : View.GONE);
                } else {
                    int height;
                    if (show) { // 动态显示
                        height = (int) (heightMeasure * interpolatedTime);
                    } else { // 动态隐藏
                        height = heightMeasure - (int) (heightMeasure * interpolatedTime);
                    }
                    v.getLayoutParams().height = height;
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        if (al != null)
            anim.setAnimationListener(al);
        anim.setDuration(ainmTime);
        v.startAnimation(anim);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 7, a font change queued in FontCoolApplication.mFontOperaAfterShare
        // runs once and is then cleared, so it cannot repeat.
        if (requestCode == 7) {
            // 判断是否需要处理更换字体操作
            if (FontCoolApplication.mFontOperaAfterShare != null) {

                FontCoolApplication.mFontOperaAfterShare.changeFont(this);

                FontCoolApplication.mFontOperaAfterShare = null;
            }

        } else {

            // Every other result goes to the purchase handler. Once the database is updated, the
            // list reloads and the caller is told that data changed.
            TCLFontBuyLogic.dealBuyResult(this, requestCode, resultCode, data,
                    new TCLFontBuyLogic.DoesAfterPayListener() {

                        @Override
                        public void doesDbFinished() {
                            RESULT_CODE_MAIN = Activity.RESULT_OK;
                            showGroupListView(true);
                        }
                    });
        }

    }

}
