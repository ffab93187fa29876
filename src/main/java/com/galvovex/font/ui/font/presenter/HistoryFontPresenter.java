/*
 * Loads the user's font history from the server on a background thread, removes entries already
 * installed locally, and passes the rest to the history view as Font objects.
 * requestHistoryFontData runs the whole flow. It first updates local private state from the server
 * list. It then filters out history entries whose id matches a local font. Each remaining entry is
 * built by createModelFont, which reuses any object the view already holds for that id. When
 * asked, parseExternalFonts requests storage permission, then either hands the user's own external
 * fonts to downloadExternalFonts on Wi-Fi or asks the user first on other connections.
 */
package com.galvovex.font.ui.font.presenter;

import android.Manifest;
import android.os.SystemClock;
import android.text.TextUtils;

import com.galvovex.font.ui.common.http.HomeHttp;
import com.galvovex.font.ui.common.model.BaseModelReq;
import com.galvovex.font.ui.common.presenter.TypefacePresenter;
import com.galvovex.font.ui.common.utils.CommonUtils;
import com.galvovex.font.ui.common.utils.NetworkUtils;
import com.galvovex.font.ui.font.fragment.IHistoryFragment;
import com.galvovex.font.ui.font.model.ModelFontInfoList;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.changefont.FontCoolController;
import com.galvovex.font.ui.fontcool.download.FontDownloadManager;
import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;

import j2w.team.common.log.L;
import j2w.team.common.utils.permission.PermissionUtil;
import j2w.team.modules.threadpool.Background;
import j2w.team.mvp.fragment.J2WFragment;
import j2w.team.mvp.presenter.J2WHelper;

import java.util.ArrayList;
import java.util.List;

public class HistoryFontPresenter extends TypefacePresenter<IHistoryFragment> implements IHistoryFontPresenter {

    /**
     * 请求历史字体数据
     * 1、获取服务器历史字体 historyFontList
     * 2、获取本地字体 localFonts
     * 3、从 historyFontList 中，除去已安装的字体
     *
     * @param isParseExternalV1 是否解析外部字体
     */
    @Override
    @Background
    public void requestHistoryFontData(final boolean isParseExternalV1, final J2WFragment fragmentV1) {

        BaseModelReq baseModelReq = new BaseModelReq();
        // The HTTP call returns its model directly, so it blocks, which is why the method runs
        // under @Background; showFailMsg receives every result, successful or not.
        ModelFontInfoList modelHistoryFontList = J2WHelper.getInstance().getRestAdapter()
                .create(HomeHttp.class).requestHistoryFontData(baseModelReq);
        // 解析HistoryFontList数据
        showFailMsg(modelHistoryFontList);
        // A failed request or a null responseData ends in showEmpty; an empty but non-null list
        // goes on and sets an empty list on the view instead.
        if (isSuccess(modelHistoryFontList) && modelHistoryFontList.responseData != null) {
            // Locking on the presenter keeps two overlapping requests from interleaving their
            // filtering and setData calls.
            synchronized (this) {
                List<ModelFontDetail.FontInfo> historyFontList = modelHistoryFontList.responseData;
                L.i("****************  获取历史字体列表 historyFontList:" + historyFontList.toString());
                // 更新本地字体的 fontPrivateState 状态
                FontCoolController.getInstance().updateLocalFontPrivateState(historyFontList);
                // 获取本地字体文件
                ArrayList<Font> localFonts = FontCoolController.getInstance().getFolderFontByState();
                if (localFonts != null) {
                    L.i("****************  获取本地字体列表 localFonts:" + localFonts.toString());
                }
                // 复制了一份历史字体列表
                ArrayList<ModelFontDetail.FontInfo> tempHistoryFontLlit = new ArrayList<>();
                // Matches are removed from this copy while the loop walks the original list, so
                // the list being iterated is never modified.
                tempHistoryFontLlit.addAll(historyFontList);
                // 最终用于展示的列表
                ArrayList<Font> finalFontList = new ArrayList<>();
                // 获取本地字体文件列表，过滤重复的
                for (ModelFontDetail.FontInfo historyFont : historyFontList) {
                    // 获取有哪些存在重复id的字体，进行过滤
                    if (localFonts != null) {
                        for (Font localFont : localFonts) {
                            // Any local font with the same id drops the history entry. Example:
                            // history ids A, B, C with a local font B leave A and C for display.
                            if (historyFont.fontId.equals(localFont.id)) {
                                tempHistoryFontLlit.remove(historyFont);
                            }
                        }
                    }
                }
                // Passing the view's current items lets createModelFont return the Font already
                // shown for an id, so that object is kept across refreshes instead of replaced.
                List<Font> oldFontDatas = getView().getData();
                for (ModelFontDetail.FontInfo tempHistoryFont : tempHistoryFontLlit) {
                    finalFontList.add(createModelFont(oldFontDatas, tempHistoryFont));
                }
                // 展示更新后的历史字体列表
                getView().setData(finalFontList);
                // 解析自己上传的外部字体
                if (isParseExternalV1) {
                    // Only the filtered list is scanned, so fonts already found locally are never
                    // queued for download from here.
                    parseExternalFonts(finalFontList, fragmentV1);
                }
                L.i("*****************  最终展示的历史字体列表 finalFontList:" + finalFontList.toString());
            }
        } else {
            getView().showEmpty();
        }
    }

    /**
     * 获取存储权限后，下载或提示下载自己上传的外部字体
     */
    private void parseExternalFonts(final ArrayList<Font> finalFontList, final J2WFragment fragmentV1) {
        // The permission request runs against the current activity; nothing is downloaded or shown
        // unless every wanted permission is granted, at least one own font is found and the
        // network is connected.
        PermissionUtil.getInstance()
                .setActivity(J2WHelper.getScreenHelper().currentActivity())
                .setShowCustomDialog(true)
                .addWantPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE).setListener(
                new PermissionUtil.PermissionListener() {
                    @Override
                    public void onPermissionCallback(int requestCode, boolean hasAllGranted) {
                        if (hasAllGranted) {
                            List<Font> ownFonts = new ArrayList<>();
                            long allSize = 0;
                            for (Font modelFont : finalFontList) {
                                // 筛选自己上传的字工场字体
                                if (modelFont.font_type.equals("2") && modelFont.mIsSelf) {
                                    ownFonts.add(modelFont);
                                    // Sizes are summed as a long for the dialog; a font whose
                                    // fontSize was not numeric adds whatever size its Font already
                                    // holds.
                                    allSize += modelFont.size;
                                }
                            }
                            L.i("***********字工场字体:" + ownFonts.toString());
                            if (ownFonts.size() > 0) {
                                boolean networkConnected = NetworkUtils.isNetworkConnected();
                                if (networkConnected) {
                                    L.i("**************网络连接通畅");
                                    // 判断网络环境是否是在wifi下
                                    if (NetworkUtils.isWifiConnected()) {
                                        L.i("**************Wifi网络下载历史字体");
                                        downloadExternalFonts(ownFonts);
                                    } else {
                                        L.i("**************4G网络下载历史字体");
                                        SystemClock.sleep(2000);
                                        // 展示弹窗提示用户
                                        getView().showDownloadExternalDialog(ownFonts, allSize);
                                    }
                                }
                            }
                        }
                    }
                }).startRequest();
    }

    /**
     * 将外部字体添加到下载列表，并进行下载
     */
    @Override
    @Background
    public void downloadExternalFonts(List<Font> ownFonts) {
        // Fonts are queued one at a time with a one-second pause before each, so handing over
        // three fonts takes at least three seconds of this background thread.
        for (Font font : ownFonts) {
            SystemClock.sleep(1000);
            FontDownloadManager.getInstance().startDownloadFont(font, true);
        }
    }

    /**
     * 当前字体已存在则复用，否则根据历史字体信息新建
     */
    private Font createModelFont(List<Font> oldFontDatas, ModelFontDetail.FontInfo tempHistoryFont) {
        // A null view list or no id match falls through to building a new Font; view items with an
        // empty id are never matched.
        if (oldFontDatas != null) {
            for (Font modelFont : oldFontDatas) {
                if (!TextUtils.isEmpty(modelFont.id) && modelFont.id.equals(tempHistoryFont.fontId)) {
                    return modelFont;
                }
            }
        }
        Font modelFont = new Font();
        modelFont.id = tempHistoryFont.fontId;
        modelFont.installState = 1;
        modelFont.name_pic_url = tempHistoryFont.showPicUrl;
        modelFont.fontSet = tempHistoryFont.fontName;
        modelFont.font_author = tempHistoryFont.fontAuthor;
        modelFont.users = tempHistoryFont.downloadNum;
        modelFont.font_version = tempHistoryFont.versionId;
        modelFont.font_des = tempHistoryFont.fontIntroduction;
        // A fontFromType of "1002" maps to font_type "2", and any other value, null included, maps
        // to "0"; comparing from the literal keeps a null field from throwing.
        modelFont.font_type = "1002".equals(tempHistoryFont.fontFromType) ? "2" : "0";
        // mIsSelf is true only when isSelf is exactly "0".
        modelFont.mIsSelf = "0".equals(tempHistoryFont.isSelf);
        // size is parsed only when CommonUtils.isNumber accepts fontSize; otherwise it keeps the
        // new Font's default.
        if (CommonUtils.isNumber(tempHistoryFont.fontSize)) {
            modelFont.size = Integer.parseInt(tempHistoryFont.fontSize);
        }
        modelFont.downloadpath = tempHistoryFont.fontZipDownUrl;
        return modelFont;
    }
}
