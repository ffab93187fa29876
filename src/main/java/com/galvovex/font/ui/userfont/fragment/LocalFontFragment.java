/*
 * Lists the fonts stored on the device in a recycler view, filled from LocalFontStore and updated
 * in response to event-bus messages. Tapping an item opens either the import page or the detail
 * page, chosen by font type and, for types other than "1", by network state and whether the TTF
 * file exists. The delete button saves the item in selectedFont and shows a confirmation dialog
 * with request code 1001. Its positive button removes the store record and the APK and TTF files,
 * then posts a force-update delete event, which this fragment also receives and uses to remove the
 * row without reloading.
 */
package com.galvovex.font.ui.userfont.fragment;

import events.FontDeleteEvents;
import events.FontListEvents;

import utils.NetworkUtils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import model.FontInfo;

import store.LocalFontStore;

import butterknife.InjectView;
import butterknife.Optional;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.galvovex.font.ui.fontdetail.FontImportActivity;
import com.galvovex.font.ui.userfont.adapter.LocalFontRecycleAdapterItem;

import j2w.team.common.log.L;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.adapter.J2WRecycleViewAdapterItem;
import j2w.team.mvp.fragment.J2WIViewRecyclerViewFragment;
import j2w.team.mvp.fragment.J2WRecyclerViewFragment;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.File;
import java.util.List;

public class LocalFontFragment extends J2WRecyclerViewFragment implements LocalFontRecycleAdapterItem.OnFontActionListener, J2WIViewRecyclerViewFragment {

    @InjectView(R.id.tv_empty)
    @Optional
    TextView tv_empty;

    public static LocalFontFragment newInstance() {
        return new LocalFontFragment();
    }

    @Override
    public int getCurrentPositionViewType(int position) {
        // There is a single view type, so every row is built by the same adapter item.
        return 0;
    }

    @Override
    public J2WRecycleViewAdapterItem getRecycleAdapterItem(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        return new LocalFontRecycleAdapterItem(layoutInflater, parent, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // tv_empty is optional and may be null when the layout lacks it.
        if (tv_empty != null) {
            tv_empty.setText(R.string.you_hasnot_local_font);
        }
        loadLocalFonts();
    }

    @Override
    public void onAction(int menType, FontInfo item) {
        // A null item only shows an error toast; nothing is opened or deleted.
        if (item == null) {
            J2WToast.show(J2WHelper.getInstance().getString(R.string.data_error_please_try_again));
            return;
        }
        // Saved for onPositiveButtonClicked, which gets only the request code. It is set for both
        // actions, so a plain tap also replaces the font that a later dialog confirmation would
        // delete.
        selectedFont = item;
        switch (menType) {
            case R.id.ll_main: {
                // 跳转详情页
                Bundle bundle = new Bundle();

                // Type "1" always opens the import page with just the path. Type "0", type "2" and
                // any other value go through openFontPage.
                switch (item.font_type) {
                    case "1":
                        bundle.putString("ffont_path", item.path);
                        J2WHelper.intentTo(FontImportActivity.class, bundle);
                        break;
                    case "0":
                    case "2":
                    default:
                        openFontPage(item);
                        break;
                }
                break;
            }
            case R.id.iv_delete: {
                // Request code 1001 must match the case in onPositiveButtonClicked, which performs
                // the deletion of selectedFont.
                SimpleDialogFragment
                        .createBuilder()
                        .setTitle(getString(R.string.tips_title))
                        .setMessage(getString(R.string.delete_typeface_dalog_msg, item.fontSet))
                        .setNegativeButtonText(getString(R.string.cancel))
                        .setPositiveButtonText(getString(R.string.ok))
                        .setTargetFragment(this, 1001)
                        .setCancelable(true)
                        .showAllowingStateLoss();
                break;
            }
        }
    }

    /**
     * 跳转到详情页
     */
    private void openFontPage(FontInfo item) {
        // When online, the detail page is always chosen. When offline, the import page is used
        // only if the TTF file is on disk; offline without a TTF file, the detail page is still
        // opened.
        if (NetworkUtils.isNetworkConnected()) {
            openDetailPage(item);
        } else {
            if (isTtfFileExisting(item)) {
                openImportPage(item);
            } else {
                openDetailPage(item);
            }
        }
    }

    /**
     * ttf 文件至少已存在
     */
    private void openImportPage(FontInfo item) {
        // Unlike the type "1" branch in onAction, this also passes the font id along with the
        // path.
        if (item != null) {
            L.i("跳转外部字体详情页....." + item.toString());
            Bundle bundle = new Bundle();
            bundle.putString("ffont_path", item.path);
            bundle.putString("ffont_id", item.id);
            J2WHelper.intentTo(FontImportActivity.class, bundle);
        }
    }

    /**
     * 跳转到详情页
     */
    private void openDetailPage(FontInfo item) {
        if (item != null) {
            L.i("跳转字体详情页....." + item.toString());
            Bundle args = new Bundle();
            // The detail page receives the font id and version under the keys "fontid" and
            // "fontversion".
            args.putString("fontid", item.id);
            args.putString("fontversion", item.font_version);
            J2WHelper.intentTo(FontDetailActivity.class, args);
        }
    }


    /**
     * Returns false for a null item. Otherwise it returns whether the file at getFontTTFFilePath
     * exists.
     */
    private boolean isTtfFileExisting(FontInfo item) {
        boolean result = false;
        if (item == null) {
            return result;
        }

        File file;
        String filepath = item.getFontTTFFilePath();
        file = new File(filepath);
        if (file.exists()) {
            result = true;
        }

        return result;
    }

    /**
     * The last item acted on. It is not cleared after a deletion.
     */
    private FontInfo selectedFont;

    @Override
    public void onPositiveButtonClicked(int requestCode) {
        super.onPositiveButtonClicked(requestCode);
        switch (requestCode) {
            case 1001: {
                if (selectedFont != null) {
                    // 删除本地字体数据
                    LocalFontStore.getInstance().deleteFont(selectedFont.id);

                    // The results of the file deletions are ignored. Any exception skips posting
                    // the event and is only printed, and by then the store record has already been
                    // removed.
                    try {
                        // 删除字体文件
                        File apkFile = new File(selectedFont.getFontAPKFilePath());
                        if (apkFile.exists()) {
                            apkFile.delete();
                        }
                        File file = new File(selectedFont.getFontTTFFilePath());
                        if (file.exists()) {
                            file.delete();
                        }
                        FontDeleteEvents.FontDeleteEvent deleteEvent = new FontDeleteEvents.FontDeleteEvent(selectedFont.id);
                        // Tells receivers they can drop the row directly instead of reloading the
                        // list.
                        deleteEvent.isForceUpdate = true;
                        // 发送删除字体事件消息
                        J2WHelper.eventPost(deleteEvent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
        }
    }

    /**
     * With isForceUpdate, removes only the first row whose non-empty id equals fontId and leaves
     * the list unchanged if no row matches. Otherwise the whole list is reloaded from the store.
     */
    private void updateFontList(String fontId, boolean isForceUpdate) {
        if (isForceUpdate) {
            synchronized (this) {
                List<FontInfo> list = getData();
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (!TextUtils.isEmpty(list.get(i).id) && list.get(i).id.equals(fontId)) {
                            delete(i);
                            break;
                        }
                    }
                }
            }
        } else {
            loadLocalFonts();
        }
    }

    /**
     * 加载本地本地字体列表
     */
    private void loadLocalFonts() {
        // Replaces the adapter data with the store's current list of local fonts.
        setData(LocalFontStore.getInstance().getLocalFonts());
    }

    @Override
    public boolean isOpenEventBus() {
        return true;
    }


    /**
     * 字体列表刷新
     */
    public void onEvent(FontListEvents.FontListRefreshEvent event) {
        L.i("***************本地字体列表 onEvent  OnRefreshFontList" + event.toString());
        // Refresh type 2 reloads the full list from the store; other types are ignored.
        if (event.refreshType == 2) {
            updateFontList(event.fontId, false);
        }
    }


    /**
     * 删除字体消息
     */
    public void onEvent(FontDeleteEvents.FontDeleteEvent event) {
        // A deletion from this fragment's own dialog arrives with isForceUpdate true and removes
        // just the row. When the flag is false, the whole list is reloaded.
        updateFontList(event.fontId, event.isForceUpdate);
    }
}
