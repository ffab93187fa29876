/*
 * Lists fonts on the device in a recycler view filled from
 * FontCoolController.getFolderFontByState. Row taps come back through onAdapterItemViewClick: the
 * delete icon asks for confirmation under request code 1001, and the row opens FontImportActivity
 * or FontDetailActivity depending on font_type, network state and whether the TTF file exists.
 * Confirmed deletion removes the font's files and posts a delete refresh event, which this
 * fragment also receives and answers by removing just that row; other events reload the whole
 * list.
 */
package com.galvovex.font.ui.font.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.common.event.AppEvent;
import com.galvovex.font.ui.common.event.HomeEvent;
import com.galvovex.font.ui.common.utils.NetworkUtils;
import com.galvovex.font.ui.font.adapter.LocalFontRecycleAdapterItem;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.changefont.FontCoolController;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.galvovex.font.ui.fontdetail.FontImportActivity;

import j2w.team.common.log.L;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.adapter.J2WRecycleViewAdapterItem;
import j2w.team.mvp.fragment.J2WIViewRecyclerViewFragment;
import j2w.team.mvp.fragment.J2WRecyclerViewFragment;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class LocalFontFragment extends J2WRecyclerViewFragment implements
        J2WIViewRecyclerViewFragment,
        LocalFontRecycleAdapterItem.AdapterItemClickListener {

    @Override
    public boolean isOpenEventBus() {
        return true;
    }

    public static LocalFontFragment getInstance() {
        return new LocalFontFragment();
    }

    /**
     * Every row reports view type 0, so one item class serves the whole list.
     */
    @Override
    public int getCurrentPositionViewType(int position) {
        return 0;
    }

    @Override
    public J2WRecycleViewAdapterItem getRecycleAdapterItem(LayoutInflater mInflater, ViewGroup rootView,
                                                           int viewType) {
        // Hands this fragment to each row as its click listener, so taps arrive in
        // onAdapterItemViewClick.
        return new LocalFontRecycleAdapterItem(mInflater, rootView, this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (tv_empty != null) {
            tv_empty.setText(R.string.you_hasnot_local_font);
        }
        updateFontList();
    }

    /**
     * Font from the most recent click; the delete confirmation reads it later, so it holds
     * whichever font was clicked last.
     */
    private Font mClickFont;

    @Override
    public void onAdapterItemViewClick(int viewId, Font mFont) {
        // A null font only shows an error toast; mClickFont keeps its previous value.
        if (mFont == null) {
            J2WToast.show(J2WHelper.getInstance().getString(R.string.data_error_please_try_again));
            return;
        }
        this.mClickFont = mFont;
        switch (viewId) {
            case R.id.iv_delete:
                SimpleDialogFragment.createBuilder()
                        .setTitle(getString(R.string.tips_title))
                        .setMessage(getString(R.string.delete_typeface_dalog_msg, mFont.fontSet))
                        .setNegativeButtonText(getString(R.string.cancel))
                        .setPositiveButtonText(getString(R.string.ok))
                        .setTargetFragment(this, 1001)
                        .setCancelable(true)
                        .showAllowingStateLoss();
                break;
            case R.id.ll_main:
                Bundle bundle = new Bundle();
                int fontType = -1;
                // Maps "0" to 1, "1" to 0 and "2" to 2; any other value keeps -1. For example "2"
                // yields 2, which is not 0, so that font goes through parseGo.
                switch (mFont.font_type) {
                    case "0":
                        fontType = 1;
                        break;
                    case "1":
                        fontType = 0;
                        break;
                    case "2":
                        fontType = 2;
                        break;
                }

                // font_type "1" opens the import page directly
                if (fontType == 0) {
                    bundle.putString("ffont_path", mFont.path);
                    J2WHelper.intentTo(FontImportActivity.class, bundle);
                } else {
                    parseGo(mFont);
                }
                break;

        }

    }

    /**
     * Online, always the detail page; offline, the import page only when the TTF file exists, else
     * still the detail page. Example: offline with no TTF file falls through to the last branch.
     */
    private void parseGo(Font mFont) {
        if (NetworkUtils.isNetworkConnected()) {
            goFontDetail(mFont);
        } else if (isInLocal(mFont)) {
            goExternalFontDetail(mFont);
        } else {
            goFontDetail(mFont);
        }
    }

    private void goExternalFontDetail(Font mFont) {
        if (mFont != null) {
            L.i("跳转外部字体详情页....." + mFont.toString());
            Bundle bundle = new Bundle();
            bundle.putString("ffont_path", mFont.path);
            // Unlike the font_type "1" path, this bundle also carries the font id under
            // "ffont_id".
            bundle.putString("ffont_id", mFont.id);
            J2WHelper.intentTo(FontImportActivity.class, bundle);
        }
    }

    private void goFontDetail(Font mFont) {
        if (mFont != null) {
            L.i("跳转字体详情页....." + mFont.toString());
            Bundle bundle = new Bundle();
            bundle.putString("fontid", mFont.id);
            bundle.putString("fontversion", mFont.font_version);
            J2WHelper.intentTo(FontDetailActivity.class, bundle);
        }
    }

    private boolean isInLocal(Font mFont) {
        if (mFont != null) {
            String path = mFont.getFontTTFFilePath();
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        super.onPositiveButtonClicked(requestCode);
        // The superclass handles the click first; only code 1001, the delete dialog, acts here.
        if (requestCode == 1001) {
            if (mClickFont == null) return;
            L.i("删除字体 id:" + mClickFont.id + "   name:" + mClickFont.fontSet + " ttfPath:" + mClickFont.getFontTTFFilePath());
            // The controller record goes first; any exception in the file steps is printed and
            // swallowed, and if one is thrown before the post, no refresh event is sent.
            FontCoolController.getInstance().fontDelete(mClickFont.id);
            try {
                File apkFile = new File(mClickFont.getFontAPKFilePath());
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                File ttfFile = new File(mClickFont.getFontTTFFilePath());
                if (ttfFile.exists()) {
                    ttfFile.delete();
                }
                // With isDelete set, this fragment's own handler removes just the matching row
                // rather than reloading, and other subscribers such as the history list receive
                // the same event.
                HomeEvent.OnRefreshFontList delete = new HomeEvent.OnRefreshFontList(mClickFont.id);
                delete.isDelete = true;
                J2WHelper.eventPost(delete);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * For a deletion, the first row whose non-empty id equals fontId is removed through delete; no
     * match changes nothing. Example: ids a, b, c with fontId b remove position 1. Any other case
     * reloads the whole list. The lock on this serializes the search and removal with other code
     * locking this fragment.
     */
    private void refreshList(String fontId, boolean isDelete) {
        if (isDelete) {
            int currentPosition = -1;
            synchronized (this) {
                List<Font> data = getData();
                if (data == null) return;
                for (int position = 0; position < data.size(); position++) {
                    if (!TextUtils.isEmpty(data.get(position).id) && data.get(position).id.equals(fontId)) {
                        currentPosition = position;
                        break;
                    }
                }
                if (currentPosition != -1) {
                    delete(currentPosition);
                }
            }
        } else {
            updateFontList();
        }
    }

    private void updateFontList() {
        setData(FontCoolController.getInstance().getFolderFontByState());
    }

    TextView tv_empty;

    @Subscribe
    public void onEvent(AppEvent.OnFontDownloadEvent event) {
        L.i("***************本地字体列表 onEvent  OnRefreshFontList" + event.toString());
        // Only downloadState 2 reloads; isDelete false sends refreshList to the full reload, so
        // the font id goes unused.
        if (event.downloadState == 2) {
            // 刷新界面
            refreshList(event.fontId, false);
        }
    }

    @Subscribe
    public void onEvent(HomeEvent.OnRefreshFontList event) {
        // Delete events remove one row; all others reload the list.
        refreshList(event.fontId, event.isDelete);
    }
}
