/*
 * Drives the My Fonts screen under Robolectric against a font server that is started anew for each
 * test. The first test downloads two fonts through FontDownloadManager, so they are installed
 * locally and recorded on the server as history. It then opens the screen from Home, finds the
 * local and history pages among the MineInfoFragment's child fragments, and checks open, delete
 * and download again. The second test checks the history page: a login prompt while logged out,
 * the server-recorded downloads after a login event, a confirmation before fetching an upload on
 * mobile data, and the prompt again after logout. The helpers build Font records that point at the
 * server, read install state from DbOpera, and locate pages and rows.
 */
package com.galvovex.font.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.font.ui.common.event.LoginEvent;
import com.galvovex.font.ui.common.http.HomeHttp;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.font.UserFontActivity;
import com.galvovex.font.ui.font.fragment.HistoryFontFragment;
import com.galvovex.font.ui.font.fragment.LocalFontFragment;
import com.galvovex.font.ui.font.fragment.MineInfoFragment;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.db.DbOpera;
import com.galvovex.font.ui.fontcool.download.FontDownloadManager;
import com.galvovex.font.ui.fontcool.utils.StringUtil;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.galvovex.font.ui.home.HomeActivity;
import com.galvovex.font.ui.fontcool.bean.ModelHttpReqFontDownload;
import com.galvovex.font.ui.testutil.AppTestBase;

import fontserver.FontServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import j2w.team.mvp.presenter.J2WHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My fonts: local fonts (open, delete) and, after login, history fonts less the installed ones (download).
 */
public class MyFontsJobsTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        // A server of its own: the history a test leaves would show in the other's list.
        server.stop();
        // The URL exists only once the new server runs, so the property is set after the start and
        // before freshApp.
        server = FontServer.start(0);
        System.setProperty("typeface.server", server.url());
        DetailTestSupport.freshApp();
    }

    /**
     * Builds an uninstalled font named "font " + id, the text localRow matches on, whose zip lives
     * under the current server. For id 1001 the path is server.url() + "fonts/1001.zip". It reads
     * the static server, so call it only after setUp has replaced that server.
     */
    static Font font(String id) {
        Font font = new Font();
        font.id = id;
        font.fontSet = "font " + id;
        font.font_version = "1";
        font.font_type = "0";
        font.installState = Font.STATE_DOWNLOAD;
        font.downloadpath = server.url() + "fonts/" + id + ".zip";
        return font;
    }

    /**
     * A missing record counts as not installed, so this can be polled while a download is still
     * running.
     */
    static boolean installed(String id) {
        Font font = DbOpera.getInstance().getFontById(id);
        return font != null && font.installState == Font.STATE_CHANGE;
    }

    /**
     * The first fragment of the activity must be the MineInfoFragment, or the cast throws. If no
     * child page matches, this fails with the class named instead of returning null.
     */
    static <T extends Fragment> T page(UserFontActivity activity, Class<T> type) {
        MineInfoFragment mine = (MineInfoFragment) activity.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : mine.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type);
    }

    /**
     * Only rows laid out on screen are searched, after an idle pass. A row scrolled out of view is
     * reported as missing.
     */
    static View localRow(LocalFontFragment local, String id) {
        RecyclerView rows = (RecyclerView) local.getView().findViewById(R.id.j2w_recycler);
        FavoriteJobsTest.idle();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.tv_font)).getText().toString().equals("font " + id)) return rows.getChildAt(i);
        }
        throw new AssertionError(id);
    }

    @Test
    public void localFontsOpenAndDeleteAndTheHistoryOffersWhatIsNoLongerInstalled() {
        FavoriteJobsTest.login();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Fonts the user downloaded earlier: the server keeps them as the user's history.
        FontDownloadManager.getInstance().startDownloadFont(font("1001"), true);
        FontDownloadManager.getInstance().startDownloadFont(font("1004"), true);
        waitFor(() -> installed("1001") && installed("1004") && server.history("20001").size() == 2);

        home.findViewById(R.id.ll_my_typeface).performClick();
        UserFontActivity mine = (UserFontActivity) SearchJobsTest.next();
        assertEquals(mine.getString(R.string.minefont_str), ((TextView) mine.findViewById(android.R.id.title)).getText().toString());
        LocalFontFragment local = page(mine, LocalFontFragment.class);
        HistoryFontFragment history = page(mine, HistoryFontFragment.class);
        waitFor(() -> local.getData() != null && local.getData().size() == 2);
        // Both downloaded fonts are installed, and history shows downloaded fonts less installed
        // ones, so the page is empty.
        waitFor(() -> history.getView().findViewById(R.id.tv_empty).isShown());
        assertEquals(mine.getString(R.string.you_hasnot_history_font), ((TextView) history.getView().findViewById(R.id.tv_empty)).getText().toString());

        // nextIntent only reads the started intent, so the detail screen is never built.
        localRow(local, "1001").findViewById(R.id.ll_main).performClick();
        Intent detail = SearchJobsTest.nextIntent();
        assertEquals(FontDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("fontid"));

        FavoriteJobsTest.idle();
        localRow(local, "1004").findViewById(R.id.iv_delete).performClick();
        // The confirmation message names the font being deleted, here "font 1004".
        assertEquals(mine.getString(R.string.delete_typeface_dalog_msg, "font 1004"), FavoriteJobsTest.answer(mine, true));
        // Deleting moves 1004 from local to history: local goes from 2 to 1 and history from 0 to
        // 1.
        waitFor(() -> local.getData().size() == 1 && history.getData() != null && history.getData().size() == 1);
        // The database record for 1004 remains, or getFontById would give null here, but its TTF
        // file is gone.
        assertFalse(new File(DbOpera.getInstance().getFontById("1004").getFontTTFFilePath()).exists());

        ListView historyRows = history.getmListView();
        FavoriteJobsTest.idle();
        // The only history row is 1004. Tapping it downloads the font again: history drops to 0
        // and local returns to 2.
        historyRows.getChildAt(0).findViewById(R.id.ll_content).performClick();
        waitFor(() -> installed("1004") && history.getData().isEmpty() && local.getData().size() == 2);
    }

    /**
     * Returns "" while the empty view is hidden, so a wait on the prompt text only passes once the
     * prompt is actually shown.
     */
    static String emptyText(HistoryFontFragment history) {
        TextView text = (TextView) history.getView().findViewById(R.id.tv_empty);
        return text.isShown() ? text.getText().toString() : "";
    }

    @Test
    public void historyWaitsForALoginThenOffersTheUsersOwnUploadsAndFollowsTheLogout() {
        // A mobile connection is set so that the user's upload is offered through a dialog instead
        // of being fetched at once.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        UserFontActivity mine = Robolectric.buildActivity(UserFontActivity.class).setup().get();
        HistoryFontFragment history = page(mine, HistoryFontFragment.class);
        String pleaseLogin = mine.getString(R.string.you_hasnot_login_please_login);
        waitFor(() -> pleaseLogin.equals(emptyText(history)));
        assertTrue(history.getData().isEmpty());

        // The user's history: a store font and one the user uploaded (1009).
        FavoriteJobsTest.login();
        // The downloads are recorded through the app's HTTP interface directly, with no screen
        // involved.
        for (String id : new String[]{"1007", "1009"}) {
            ModelHttpReqFontDownload downloaded = new ModelHttpReqFontDownload();
            downloaded.fontId = id;
            J2WHelper.getInstance().getRestAdapter().create(HomeHttp.class).onFontdownload(downloaded);
        }
        // This event is posted after both downloads are recorded, so the history page reloads with
        // both entries.
        J2WHelper.eventPost(new LoginEvent.onLogin(LoginEvent.LoginState.STATE_SUCCESS, 0));
        waitFor(() -> history.getData().size() == 2 && history.getmListView().isShown());
        // On mobile data the own upload is offered, not fetched at once.
        Font own = (Font) history.getData().get(0);
        assertEquals("1009", own.id);
        assertNull(DbOpera.getInstance().getFontById("1009"));
        assertEquals(String.format(mine.getString(R.string.download_external_fonts_tips), 1, StringUtil.sizeLongToString(own.size, false)),
                FavoriteJobsTest.answer(mine, true));
        // Agreeing installs 1009, which leaves history. The store font 1007 stays there, still
        // absent from the database.
        waitFor(() -> installed("1009") && history.getData().size() == 1);
        assertEquals("1007", ((Font) history.getData().get(0)).id);
        assertNull(DbOpera.getInstance().getFontById("1007"));

        // Both configs are cleared before the logout event, and the page returns to the login
        // prompt.
        UserConfig.getInstance().logout();
        AppConfig.getInstance().updateCurrentUserId("", null);
        J2WHelper.eventPost(new LoginEvent.onLogin(LoginEvent.LoginState.STATE_LOGOUT, 0));
        waitFor(() -> pleaseLogin.equals(emptyText(history)));
    }
}
