/*
 * Lists the fonts held by LocalFontManager in a recycler view and handles taps and deletions on
 * its rows. A tap on a row uses font_type, the app mode and whether the TTF file exists to choose
 * between the import screen and the font detail screen. A delete tap stores the font in
 * selectedFont and opens a confirm dialog. Its positive click removes the font from
 * LocalFontManager, deletes its APK and TTF files, and drops the row. Refresh and deletion events
 * instead reload the whole list from LocalFontManager.
 */
package com.galvovex.font.ui.home.fragment;

import ad.FontChangeEvents;
import ad.FontListEvents;

import ai.AppModeChecker;

import ao.FontInfo;

import ap.LocalFontManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.galvovex.font.ui.R;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.galvovex.font.ui.fontdetail.FontImportActivity;
import com.galvovex.font.ui.home.adapter.LocalFontRecycleAdapterItem;

import j2w.team.common.log.L;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.modules.toast.J2WToast;
import j2w.team.mvp.adapter.J2WRecycleViewAdapterItem;
import j2w.team.mvp.fragment.J2WIViewRecyclerViewFragment;
import j2w.team.mvp.fragment.J2WRecyclerViewFragment;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.File;
import java.util.List;

/**
 * 本地字体列表
 */
public class LocalFontFragment extends J2WRecyclerViewFragment implements LocalFontRecycleAdapterItem.ItemClickListener, J2WIViewRecyclerViewFragment {
    @Optional
    @InjectView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * The font of the last row action. It is kept in a field because the delete confirmation
     * arrives later in onPositiveButtonClicked, which reads it from here.
     */
    private FontInfo selectedFont;

    @Override
    public boolean isOpenEventBus() {
        // The event bus is on so the refresh and deletion onEvent handlers below receive events.
        return true;
    }

    public static LocalFontFragment newInstance() {
        return new LocalFontFragment();
    }

    @Override
    public int getCurrentPositionViewType(int position) {
        // Every row uses the single view type 0.
        return 0;
    }

    @Override
    public J2WRecycleViewAdapterItem getRecycleAdapterItem(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return new LocalFontRecycleAdapterItem(layoutInflater, viewGroup, this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The empty text view is optional, hence the null check before setting its text.
        if (tv_empty != null)
            tv_empty.setText(R.string.you_hasnot_local_font);
        loadLocalFonts();
    }

    @Override
    public void onItemAction(int action, FontInfo _selectedFont) {

        // A null font only shows an error toast; selectedFont keeps its previous value.
        if (_selectedFont == null) {
            J2WToast.show(J2WHelper.getInstance().getString(R.string.data_error_please_try_again));
            return;
        }
        selectedFont = _selectedFont;

        switch (action) {

            case R.id.ll_main:                //字体信息
            {
                Bundle bundle = null;

                String font_type = selectedFont.font_type;
                int fontType = -1;
                // Maps font_type to an internal code: "0" gives 1, "1" gives 0, "2" gives 2, and
                // anything else stays -1. Only code 0, that is font_type "1", goes straight to the
                // import screen with just the path. For example, font_type "0" becomes 1 and falls
                // through to openFont.
                switch (font_type) {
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
                switch (fontType) {
                    case 0:
                        bundle = new Bundle();
                        bundle.putString("ffont_path", selectedFont.path);
                        J2WHelper.intentTo(FontImportActivity.class, bundle);
                        break;
                    default:
                        openFont(selectedFont);
                        break;
                }

                break;
            }
            case R.id.iv_delete: {

                // The message names the font's fontSet. Request code 1001 is what
                // onPositiveButtonClicked matches to run the deletion.
                SimpleDialogFragment
                        .createBuilder()
                        .setTitle(getString(R.string.tips_title))
                        .setMessage(getString(R.string.delete_typeface_dalog_msg, selectedFont.fontSet))
                        .setNegativeButtonText(getString(R.string.cancel))
                        .setPositiveButtonText(getString(R.string.ok))
                        .setTargetFragment(this, 1001)
                        .setCancelable(true)
                        .showAllowingStateLoss();

                break;
            }

        }
    }

    /*
            在线模式时打开详情；否则本地ttf存在时直接打开ttf,不存在则打开detail

             */
    private void openFont(FontInfo font) {
        // Online mode always opens the detail screen. Offline, an existing TTF file opens the
        // import screen, and a missing one falls back to the detail screen.
        if (AppModeChecker.isOnlineMode()) {
            openFontDetail(font);
        } else if (isFontFileExists(font)) {
            openImportedFont(font);
        } else {
            openFontDetail(font);
        }
    }

    /*
    打开本地的ttf
     */
    private void openImportedFont(FontInfo fontInfo) {
        if (fontInfo != null) {
            L.i("跳转外部字体详情页....." + fontInfo.toString());
            Bundle bundle = new Bundle();
            // Unlike the font_type "1" path in onItemAction, this bundle also carries the font id.
            bundle.putString("ffont_path", fontInfo.path);
            bundle.putString("ffont_id", fontInfo.id);
            J2WHelper.intentTo(FontImportActivity.class, bundle);
        }
    }

    /*
   打开字体详情
    */
    private void openFontDetail(FontInfo fontInfo) {
        if (fontInfo != null) {
            L.i("跳转字体详情页....." + fontInfo.toString());

            Bundle bundle = new Bundle();

            // The detail screen is keyed by the font id and font_version.
            bundle.putString("fontid", fontInfo.id);
            bundle.putString("fontversion", fontInfo.font_version);

            J2WHelper.intentTo(FontDetailActivity.class, bundle);
        }
    }

    private boolean isFontFileExists(FontInfo fontInfo) {
        boolean isExist = false;
        if (fontInfo != null) {
            // A null font counts as missing; otherwise the result is whether the file at
            // getFontTTFFilePath exists.
            String path = fontInfo.getFontTTFFilePath();
            File file = new File(path);
            isExist = file.exists();
        }

        return isExist;
    }


    @Override
    public void onPositiveButtonClicked(int requestCode) {
        super.onPositiveButtonClicked(requestCode);

        switch (requestCode) {
            case 1001:
                // Order: the manager record goes first, then the APK and TTF files, then the row.
                // A file error is only printed, so the row is still removed.
                if (selectedFont != null) {
                    LocalFontManager.getInstance().deleteFont(selectedFont.id);
                    try {
                        String fontAPkPath = selectedFont.getFontAPKFilePath();
                        File apkFile = new File(fontAPkPath);
                        if (apkFile != null && apkFile.exists())
                            apkFile.delete();

                        String fontTTFPath = selectedFont.getFontTTFFilePath();
                        File ttfFile = new File(fontTTFPath);
                        if (ttfFile != null && ttfFile.exists())
                            ttfFile.delete();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Removes just the matching row in place rather than reloading the list.
                    removeFont(selectedFont.id, true);

                }
                break;
        }
    }

    /*
   删除某一个字体
    */
    private void removeFont(String fontId, boolean isDelete) {
        // With isDelete true, the first row whose non-empty id equals fontId is deleted while
        // holding the fragment's monitor, so other code that locks this fragment cannot
        // interleave. With isDelete false, fontId is unused and the whole list is reloaded from
        // LocalFontManager.
        if (isDelete) {
            synchronized (this) {
                List<FontInfo> fonts = getData();
                if (fonts != null) {
                    for (int i = 0; i < fonts.size(); i++) {
                        if (!TextUtils.isEmpty(fonts.get(i).id) && fonts.get(i).id.equals(fontId)) {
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

    //加载所有本地字体
    private void loadLocalFonts() {
        // Replaces the adapter data with the manager's current font list.
        setData(LocalFontManager.getInstance().getFonts());
    }

    /*
    字体列表刷新事件，type为2时重新加载本地字体
     */
    public void onEvent(FontListEvents.FontListRefreshEvent event) {
        L.i("***************本地字体列表 onEvent  OnRefreshFontList" + event.toString());
        // Type 2 reloads the whole list; its fontId is not used for a targeted removal.
        if (event.type == 2) {
            removeFont(event.fontId, false);
        }
    }

    public void onEvent(FontChangeEvents.FontDeletedEvent event) {  //字体删除时候，刷新界面
        // Also reloads the full list rather than deleting one row.
        removeFont(event.fontId, false);
    }

}
