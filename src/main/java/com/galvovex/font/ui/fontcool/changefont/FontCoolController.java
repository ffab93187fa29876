/*
 * Keeps one shared controller that reads font records from DbOpera, aligns their install states
 * with FontDownloadManager and the file system, and writes state and time changes back. Most query
 * methods start a new thread, apply the same per-font pass and then report through one
 * FontCoolObserver callback, which is invoked on that worker thread. In that pass, a font in state
 * 4 that the manager does not track is started when Wi-Fi and external storage are available;
 * otherwise it is set to 5 in memory and in the database, then handed to pauseDownloadFont. A font
 * in state 5 that the manager does not track is handed to pauseDownloadFont unchanged. getAllFonts
 * also replaces the database's current font id with the one found in a system file.
 * getFolderFontByState, fontDelete and updateLocalFontPrivateState run on the caller's thread; the
 * other update methods write on their own thread and give no callback.
 */
package com.galvovex.font.ui.fontcool.changefont;

import android.text.TextUtils;

import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.fontcool.FontCoolConstants;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.db.DbOpera;
import com.galvovex.font.ui.fontcool.download.FontDownloadManager;
import com.galvovex.font.ui.fontcool.interfaces.FontCoolObserver;
import com.galvovex.font.ui.fontcool.utils.FileUtil;
import com.galvovex.font.ui.fontcool.utils.NetworkUtil;
import com.galvovex.font.ui.fontcool.utils.StorageUtil;
import com.galvovex.font.ui.fontcool.utils.StringUtil;
import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;

import j2w.team.common.log.L;
import j2w.team.mvp.presenter.J2WHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FontCoolController {

    /**
     * Created on the first getInstance call and returned by every later call; the null check and
     * creation are not synchronized.
     */
    private static FontCoolController mController;
    /**
     * Observers registered through addExtraObserver; a plain list, so it keeps insertion order and
     * allows duplicates.
     */
    private List<FontCoolObserver> mExtraObserverList;

    private FontCoolController() {
        mExtraObserverList = new ArrayList<FontCoolObserver>();
    }

    public static FontCoolController getInstance() {
        if (mController == null) {
            mController = new FontCoolController();
        }

        return mController;
    }

    /******************************add observer***************************/
    public void addExtraObserver(FontCoolObserver fontCoolObserver) {
        // No duplicate check: adding the same observer twice stores it twice and needs two remove
        // calls to clear.
        mExtraObserverList.add(fontCoolObserver);
    }

    /******************************remove observer***************************/
    public void removeExtraObserver(FontCoolObserver fontCoolObserver) {
        // An observer that was never added is ignored; List.remove(Object) drops only the first
        // matching entry.
        if (mExtraObserverList.contains(fontCoolObserver)) {
            mExtraObserverList.remove(fontCoolObserver);
        }
    }


    /**
     * Calls getAllFontsFinished exactly once per call: (true, list, usingId) when the database
     * returns a non-empty list, (false, null, "0") when the list is null, empty, or any exception
     * is thrown.
     */
    public void getAllFonts(final FontCoolObserver listener) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The empty list is replaced at once by the database result; a null result
                    // falls into the failure branch below.
                    ArrayList<Font> fontLists = new ArrayList<Font>();

                    DbOpera db = DbOpera.getInstance();
                    fontLists = db.getAllFont();
                    if (fontLists != null && fontLists.size() > 0) {
                        J2WHelper.getInstance().getResources();
                        J2WHelper.getInstance().getPackageName();
                        for (Font font : fontLists) {

                            String zipName = font.path;
                            // The path must contain ".zip": "abc.zip" gives "abc". Without it
                            // indexOf returns -1, substring throws, and the catch below reports
                            // failure for the whole list.
                            String fileName = zipName.substring(0, zipName.indexOf(".zip"));

                            String filePath = FontCoolConstants.FONT_FILE_PATH_INSDACRD + "/"
                                    + fileName + ".apk";

                            File apkFile = new File(filePath);
                            // Only states 4 and 5 are acted on; every other state passes through
                            // unchanged.
                            switch (font.installState) {
                                case 4:

                                    // A font the download manager already tracks is left alone, so
                                    // it is neither started nor paused a second time.
                                    if (!FontDownloadManager.getInstance().containsFont(font.id)) {
                                        // if is have wifi internet,start to download the font
                                        // and if sdcard is available
                                        if (NetworkUtil.isWifiEnabled(J2WHelper.getInstance())
                                                && StorageUtil.isExternalStorageAvailiable()) {


                                            FontDownloadManager.getInstance()
                                                    .startDownloadFont(font, false);
                                        } else {

                                            // Changing the in-memory object as well as the
                                            // database keeps the list passed to the listener in
                                            // line with what was stored.
                                            font.installState = 5;
                                            db.updateFontState(font.id, 5);

                                            FontDownloadManager.getInstance()
                                                    .pauseDownloadFont(font, false);

                                        }
                                    }
                                    break;

                                // Registers the font with the manager through pauseDownloadFont
                                // without changing its state.
                                case 5:
                                    if (!FontDownloadManager.getInstance().containsFont(
                                            font.id)) {
                                        FontDownloadManager.getInstance().pauseDownloadFont(font,
                                                false);
                                    }
                                    break;

                            }
                        }

                        // Starts as the database value; it is replaced below when the system file
                        // names a different id.
                        String nowUsingId = db.getNowUsingFontId();

                        // Fixed path; when the file is absent the database value is reported as is
                        // and only a log line is written.
                        File idsFile = new File("/system/fonts/font-using_id");

                        if (idsFile.exists()) {
                            String idstr = FileUtil.javaReadFile(idsFile);
                            L.v("", "now using idstr=" + idstr + "   using id in db=" + nowUsingId);

                            // Blank file content leaves the database id in place; otherwise the
                            // text is cleaned by deleteEmptyLine and getNumbersFromString before
                            // comparing.
                            if (!StringUtil.isNull(idstr)) {
                                idstr = StringUtil.deleteEmptyLine(idstr);
                                idstr = StringUtil.getNumbersFromString(idstr);

                                // The concatenation with "" turns a null on either side into
                                // "null", so the equals call cannot throw. The reconcile runs only
                                // when the file differs from the database.
                                if (!("" + idstr).equals("" + nowUsingId)) {
                                    // The database is updated first, so later reads of the current
                                    // id agree with the file.
                                    String realUsingId = "" + idstr;
                                    db.setNowUsingFontId(realUsingId);
                                    // Only the in-memory list is adjusted: with file id "7" and
                                    // database id "5", font 7 becomes 3 and a font 5 in state 3
                                    // drops to 2. These state changes are not written to the
                                    // database here.
                                    for (Font font : fontLists) {
                                        if (("" + font.id).equals(idstr)) {
                                            font.installState = 3;
                                        } else if (font.installState == 3) {
                                            font.installState = 2;
                                        }
                                    }

                                    // The listener receives the file's id, not the stale database
                                    // one.
                                    nowUsingId = idstr;
                                }

                            }


                        } else {
                            L.v("", "now using idsFile is not exist   using id in db=" + nowUsingId);
                        }


                        // Runs on the worker thread, so the observer must switch threads before
                        // touching views.
                        listener.getAllFontsFinished(true, fontLists, nowUsingId);

                    } else {
                        listener.getAllFontsFinished(false, null, "0");
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                    // Any exception, including the substring failure above, produces the same
                    // callback as an empty database.
                    listener.getAllFontsFinished(false, null, "0");
                }

            }
        }).start();
    }

    /**
     * Loads one font, applies the state 4/5 pass, then calls getFontFinished(true, font), or
     * (false, null) when no record matches. There is no try/catch here, so an exception ends the
     * thread without a callback.
     */
    public void getFontById(final String id, final FontCoolObserver listener) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                DbOpera db = DbOpera.getInstance();
                Font font = db.getFontById(id);
                if (font != null) {
                    String zipName = font.path;
                    // Same ".zip" rule as in getAllFonts: the path must contain it.
                    String fileName = zipName.substring(0, zipName.indexOf(".zip"));

                    String filePath = FontCoolConstants.FONT_FILE_PATH_INSDACRD + "/"
                            + fileName + ".apk";
                    File apkFile = new File(filePath);
                    switch (font.installState) {
                        case 4:

                            if (!FontDownloadManager.getInstance().containsFont(font.id)) {


                                L.v("", "STATE_DOWNLOADING   6");


                                // if is have wifi internet,start to download the font
                                // and if sdcard is available
                                if (NetworkUtil.isWifiEnabled(J2WHelper.getInstance())
                                        && StorageUtil.isExternalStorageAvailiable()) {


                                    FontDownloadManager.getInstance()
                                            .startDownloadFont(font, false);
                                } else {

                                    font.installState = 5;
                                    db.updateFontState(font.id, 5);

                                    FontDownloadManager.getInstance().pauseDownloadFont(font, false);

                                }
                            }

                            break;

                        case 5:
                            if (!FontDownloadManager.getInstance().containsFont(font.id)) {
                                FontDownloadManager.getInstance().pauseDownloadFont(font, false);
                            }
                            break;

                    }

                    // The font is returned with any state change made above, for example 4 turned
                    // into 5.
                    listener.getFontFinished(true, font);
                } else {
                    listener.getFontFinished(false, null);
                }
            }
        }).start();
    }

    /**
     * Selects fonts in either of two states, runs the state 4/5 pass on them, and reports through
     * getDownloadingFontsFinished.
     */
    public void getFontByState(final int state1, final int state2, final FontCoolObserver listener) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                DbOpera db = DbOpera.getInstance();
                ArrayList<Font> fonts = db.getAllFontsBy2States(state1, state2);
                if (fonts != null && fonts.size() > 0) {

                    for (Font font : fonts) {
                        String zipName = font.path;
                        String fileName = zipName.substring(0, zipName.indexOf(".zip"));
                        String filePath = FontCoolConstants.FONT_FILE_PATH_INSDACRD
                                + "/" + fileName + ".apk";
                        File apkFile = new File(filePath);
                        switch (font.installState) {
                            case 4:

                                if (!FontDownloadManager.getInstance().containsFont(font.id)) {


                                    L.v("", "STATE_DOWNLOADING   2");

                                    // if is have wifi internet,start to download the font
                                    // and if sdcard is available
                                    if (NetworkUtil.isWifiEnabled(J2WHelper.getInstance())
                                            && StorageUtil.isExternalStorageAvailiable()) {

                                        FontDownloadManager.getInstance().startDownloadFont(font, false);
                                    } else {

                                        font.installState = 5;
                                        db.updateFontState(font.id, 5);
                                        FontDownloadManager.getInstance().pauseDownloadFont(font, false);

                                    }
                                }

                                break;

                            case 5:
                                if (!FontDownloadManager.getInstance().containsFont(font.id)) {
                                    FontDownloadManager.getInstance().pauseDownloadFont(font, false);
                                }
                                break;

                        }

                    }

                }
                // An empty list still counts as success; only a null result is reported as
                // failure.
                if (fonts != null) {
                    listener.getDownloadingFontsFinished(true, fonts);
                } else {
                    listener.getDownloadingFontsFinished(false, null);
                }
            }
        }).start();
    }

    /**
     * Single-state overload: no state 4/5 pass, just a database query by one state and the same
     * callback.
     */
    public void getFontByState(final int state, final FontCoolObserver listener) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                DbOpera db = DbOpera.getInstance();
                ArrayList<Font> fonts = db.getAllDownloadFontByState(state);
                if (fonts != null) {
                    listener.getDownloadingFontsFinished(true, fonts);
                } else {
                    listener.getDownloadingFontsFinished(false, null);
                }
            }
        }).start();
    }

    /**
     * Synchronous; returns fonts in state 2 or 3 whose .ttf file exists, leaving out private fonts
     * of other users. It never returns null.
     */
    public ArrayList<Font> getFolderFontByState() {
        L.e("getFolderFontByState-----------------");
        ArrayList<Font> newlist = new ArrayList<Font>();
        try {
            DbOpera db = DbOpera.getInstance();

            // The same two states that the current-id update in getAllFonts moves fonts between.
            ArrayList<Font> list = db.getAllFontsBy2States(2, 3);
            for (int i = 0; i < list.size(); i++) {
                String zipName = list.get(i).path;
                String fileName = zipName.substring(0, zipName.indexOf(".zip"));
                // Checks the .ttf file rather than the .apk: "abc.zip" maps to
                // FONT_FILE_PATH_INSDACRD + "/abc.ttf".
                File fontfile = new File(FontCoolConstants.FONT_FILE_PATH_INSDACRD + "/" + fileName + ".ttf");
                L.e("find------------------" + list.get(i).toString());
                L.e("isAppUsing------------------" + list.get(i).isAppUsing);
                L.e("exists?------------------" + fontfile.getAbsolutePath());
                if (fontfile.exists()) {
                    // An empty private user id marks a public font, which is kept; a non-empty id
                    // is kept only when it equals the current UserConfig userId.
                    if (!TextUtils.isEmpty(list.get(i).font_private_userid) && !list.get(i).font_private_userid.equals(UserConfig.getInstance().userId)) {
                        //不添加改字体
                        L.e("not add其它用户的私有字体------------------" + list.get(i).toString());
                    } else {
                        newlist.add(list.get(i));
                        L.e("add" + list.get(i).toString());
                    }

                }
            }

        } catch (Exception e) {
            // An exception stops the loop; fonts added before it stay in the returned list.
            e.printStackTrace();
        }


        return newlist;
    }

    /***
     * 获取所有已下载的字库
     *
     * @param state
     * @param listener
     */
    public void getCompleteFontByState(final int state,
                                       final FontCoolObserver listener, final ArrayList<Font> folderFont) {
        // Runs the state 4/5 pass on completed fonts. folderFont is not read here; it is handed
        // unchanged to getDownloadOverFontsFinished in both outcomes.
        new Thread(new Runnable() {

            @Override
            public void run() {
                DbOpera db = DbOpera.getInstance();
                ArrayList<Font> fonts = db.getAllCompleteFont(state);
                if (fonts != null && fonts.size() > 0) {

                    for (Font font : fonts) {
                        String zipName = font.path;
                        String fileName = zipName.substring(0, zipName.indexOf(".zip"));
                        String filePath = FontCoolConstants.FONT_FILE_PATH_INSDACRD
                                + "/" + fileName + ".apk";
                        File apkFile = new File(filePath);
                        switch (font.installState) {
                            case 4:

                                if (!FontDownloadManager.getInstance().containsFont(font.id)) {


                                    L.v("", "STATE_DOWNLOADING   1");

                                    // if is have wifi internet,start to download the font
                                    // and if sdcard is available
                                    if (NetworkUtil.isWifiEnabled(J2WHelper.getInstance())
                                            && StorageUtil.isExternalStorageAvailiable()) {

                                        FontDownloadManager.getInstance().startDownloadFont(font, false);
                                    } else {

                                        font.installState = 5;
                                        db.updateFontState(font.id, 5);
                                        FontDownloadManager.getInstance().pauseDownloadFont(font, false);

                                    }
                                }

                                break;

                            case 5:
                                if (!FontDownloadManager.getInstance().containsFont(font.id)) {
                                    FontDownloadManager.getInstance().pauseDownloadFont(font, false);
                                }
                                break;

                        }

                    }

                }
                // Success even for an empty list; false only when the database returns null.
                if (fonts != null) {
                    listener.getDownloadOverFontsFinished(true, fonts,
                            folderFont);

                } else {
                    listener.getDownloadOverFontsFinished(false, null,
                            folderFont);
                }
            }
        }).start();
    }

    public void getUsingFontByState(final int state,
                                    final FontCoolObserver listener) {
        // Same query as the single-state getFontByState, with no state pass, but it reports
        // through getUsingFontsFinished.
        new Thread(new Runnable() {

            @Override
            public void run() {
                L.e("", "get using font!");

                DbOpera db = DbOpera.getInstance();
                ArrayList<Font> fonts = db.getAllDownloadFontByState(state);
                if (fonts != null) {
                    listener.getUsingFontsFinished(true, fonts);
                } else {
                    listener.getUsingFontsFinished(false, null);
                }
            }
        }).start();
    }

    /**
     * Sets the font to state 1 with download size 0 on a new thread, with no callback to the
     * caller.
     */
    public void fontZipNotFound(final String fontid) {
        new Thread(new Runnable() {

            @Override
            public void run() {

                DbOpera db = DbOpera.getInstance();
                db.updateFontStateAndDowlnoadSize(fontid,
                        1, 0);
            }
        }).start();

    }

    /**
     * Same database write as fontZipNotFound, but run on the caller's thread, so it is complete
     * when the method returns.
     */
    public void fontDelete(final String fontid) {

        DbOpera db = DbOpera.getInstance();
        db.updateFontStateAndDowlnoadSize(fontid,
                1, 0);

    }

    /**
     * Each call gets its own thread, so two quick calls for one font may finish in either order.
     */
    public void updateFontInstallState(final String fontId, final int state) {
        new Thread(new Runnable() {

            @Override
            public void run() {

                DbOpera db = DbOpera.getInstance();

                // State 1 also zeroes the downloaded size, matching fontDelete; any other state
                // changes only the state column.
                if (state == 1) {
                    db.updateFontStateAndDowlnoadSize(fontId, state, 0);
                } else {

                    L.v("STATE_DOWNLOADING   5");


                    db.updateFontState(fontId, state);
                }

            }
        }).start();
    }

    /**
     * Stores the given time as is on a new thread; there is no callback.
     */
    public void updateFontDownloadTime(final String fontId, final long time) {
        new Thread(new Runnable() {

            @Override
            public void run() {

                DbOpera db = DbOpera.getInstance();
                db.updateFontTime(fontId, time);

            }
        }).start();
    }

    /**
     * Same pattern as updateFontDownloadTime, writing the completion time instead.
     */
    public void updateFontCompleteTime(final String fontId, final long time) {
        new Thread(new Runnable() {

            @Override
            public void run() {

                DbOpera db = DbOpera.getInstance();
                db.updateCompleteTime(fontId, time);

            }
        }).start();
    }

    /**
     * 更新私有字体状态，有些已添加到本地，它的私有字体属性被其他用户删除掉了
     *
     * @param fontInfo
     */
    public void updateLocalFontPrivateState(List<ModelFontDetail.FontInfo> fontInfo) {
        // A null list is ignored, and an empty list makes no database calls.
        if (fontInfo == null) {
            return;
        }
        for (ModelFontDetail.FontInfo itemFontInfo : fontInfo) {
            DbOpera db = DbOpera.getInstance();
            Font itemFontExist = db.getFontById(itemFontInfo.fontId);
            if (itemFontExist != null) {//本地库找得见字体,则比较一下这个字体是不是减少了私有属性，就更新本地数据库，将它变为一个公开字体
                // Only an openStatus of "1" takes this branch. For example, a local empty private
                // id with current user 42 is rewritten to "42".
                if ("1".equals(itemFontInfo.openStatus)) {
                    //现在为私有字体，判断
                    if (!TextUtils.isEmpty(itemFontExist.font_private_userid) && itemFontExist.font_private_userid.equals(UserConfig.getInstance().userId)) {
                        //如果本地数据库显示是为当前用户的私有字体，就不更新了
                    } else {
                        //该字体现在仍然为私有字体，更新它的私有用户id为当前用户
                        db.updateFontPrivateState(itemFontInfo.fontId, UserConfig.getInstance().getUserId() + "");
                    }
                } else {
                    // Any other openStatus clears a non-empty private id to "", and already public
                    // records are not written.
                    if (!TextUtils.isEmpty(itemFontExist.font_private_userid)) {
                        //现在为Public,但以前为私有字体，将它变为公开字体，更新它的私有用户id为空
                        db.updateFontPrivateState(itemFontInfo.fontId, "");
                    }
                }
            }
        }
    }
}
