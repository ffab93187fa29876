/*
 * Tests the favourites screen end to end. Each test resets the app with
 * DetailTestSupport.freshApp, signs in through the login request, and marks eleven fonts as
 * favourites, so the list always starts with eleven entries on two pages. Helpers open the screen,
 * take its list fragment, and answer whichever confirmation dialog is showing. The tests tap rows
 * and the bottom buttons, then check both the shown list and the favourite set that `server` holds
 * for user "20001". Synchronized-state events reach the test only while it is registered on the
 * default EventBus, which just the reload test does.
 */
package com.galvovex.font.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.font.ui.common.event.FavoriteEvent;
import com.galvovex.font.ui.common.http.FavoriteHttp;
import com.galvovex.font.ui.common.http.UserAccountHttp;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.model.BaseModelReq;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.favorite.FavoriteActivity;
import com.galvovex.font.ui.favorite.fragment.FontFavoriteFragment;
import com.galvovex.font.ui.favorite.model.ModelFontFavoriteReq;
import com.galvovex.font.ui.fontcool.bean.Font;
import com.galvovex.font.ui.fontcool.db.DbOpera;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.galvovex.font.ui.home.HomeActivity;
import com.galvovex.font.ui.login.model.ModelUserLogin;
import com.galvovex.font.ui.testutil.AppTestBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import j2w.team.mvp.presenter.J2WHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Favourites: paged list, edit mode, bulk cancel, bulk download, row to detail.
 */
public class FavoriteJobsTest extends AppTestBase {

    /**
     * Fixed account for the login call; its fields are sent as they stand.
     */
    static class LoginReq extends BaseModelReq {
        String mobileNumber = "13800000001";
        String password = "e14fcd72fc01736928c70c08a0328de5";
    }

    /** The stored user signs in with phone and password, and the app keeps the account as its login does. */
    static void login() {
        // doLogin returns its ModelUserLogin directly, so the response data is at hand for the
        // next lines.
        ModelUserLogin result = J2WHelper.getInstance().getRestAdapter().create(UserAccountHttp.class).doLogin(new LoginReq());
        // The old user is logged out before AppConfig takes the new user id and UserConfig stores
        // the response data.
        UserConfig.getInstance().logout();
        AppConfig.getInstance().updateCurrentUserId(result.responseData.userId, null);
        UserConfig.getInstance().updateUserInfo(result.responseData);
    }

    /** Answers the dialog on screen and gives its message. */
    static String answer(FragmentActivity activity, boolean yes) {
        // A one-slot array lets the lambda hand out the dialog it finds, because a lambda can
        // capture only effectively final locals.
        final DialogFragment[] shown = new DialogFragment[1];
        waitFor(() -> {
            // Every fragment is scanned, so the last one with a showing dialog is kept; the
            // condition turns true only once such a dialog exists.
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                    shown[0] = (DialogFragment) f;
                }
            }
            return shown[0] != null;
        });
        // The message is read before the click, because the click acts on the dialog the message
        // is taken from.
        View dialog = shown[0].getDialog().getWindow().getDecorView();
        String message = ((TextView) dialog.findViewById(R.id.j2w_dialog_message)).getText().toString();
        dialog.findViewById(yes ? R.id.j2w_dialog_positive : R.id.j2w_dialog_negative).performClick();
        return message;
    }

    @Before
    public void setUp() throws Exception {
        // freshApp runs before login, because it nulls UserConfig's static self-typed fields and
        // clears the SD card's font folder.
        DetailTestSupport.freshApp();
        login();
        ModelFontFavoriteReq req = new ModelFontFavoriteReq();
        req.searchMap = new ModelFontFavoriteReq.FavoriteFontReq();
        // Eleven ids is one more than a page of ten, so the list only reaches eleven rows after
        // its second page has loaded.
        req.searchMap.fontId = "1001,1002,1003,1004,1005,1006,1007,1008,1009,1010,1011";
        req.searchMap.isCollect = "1";
        J2WHelper.getInstance().getRestAdapter().create(FavoriteHttp.class).requestFavoriteFonts(req);
    }

    /**
     * The screen's first fragment is taken as its list; the cast fails if some other fragment
     * comes first.
     */
    static FontFavoriteFragment list(FavoriteActivity favorite) {
        return (FontFavoriteFragment) favorite.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void pagedFavouritesOpenADetailAndCheckedOnesAreCancelledTogether() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ll_my_favorite).performClick();
        FavoriteActivity favorite = (FavoriteActivity) SearchJobsTest.next();
        FontFavoriteFragment fonts = list(favorite);
        // Ten a page: the second page is loaded when the list's end comes into view.
        waitFor(() -> fonts.getData() != null && fonts.getData().size() == 11);
        TextView edit = (TextView) favorite.findViewById(R.id.tv_right);
        waitFor(edit::isClickable);
        assertEquals(favorite.getString(R.string.edit), edit.getText().toString());

        // setSelection(0) scrolls back to the top, so child 0 is the first list row, font 1011 as
        // asserted below.
        ListView rows = fonts.getmListView();
        rows.setSelection(0);
        idle();
        rows.getChildAt(0).findViewById(R.id.ll_layout).performClick();
        Intent detail = SearchJobsTest.nextIntent();
        assertEquals(FontDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1011", detail.getStringExtra("fontid"));

        // In edit mode the right title reads cancel, and a row tap ticks that row's checkbox
        // instead of opening the detail.
        edit.performClick();
        waitFor(() -> favorite.getString(R.string.cancel).equals(edit.getText().toString()));
        idle();
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.cb_check).getVisibility());
        // Rows 0 and 1 are fonts 1011 and 1010; cancelling both leaves 11 - 2 = 9 on screen and on
        // the server.
        rows.getChildAt(0).findViewById(R.id.ll_layout).performClick();
        rows.getChildAt(1).findViewById(R.id.ll_layout).performClick();
        favorite.findViewById(R.id.tv_cancel_collection).performClick();
        assertEquals(favorite.getString(R.string.cancel_collection_fonts_tips), answer(favorite, true));
        waitFor(() -> fonts.getData().size() == 9 && server.favourites("20001").size() == 9);
        assertTrue(!server.favourites("20001").contains("1011") && !server.favourites("20001").contains("1010"));
        // The bulk cancel also ends edit mode.
        assertEquals(favorite.getString(R.string.edit), edit.getText().toString());
    }

    /**
     * A waitFor whose condition is true from the start; tests call it between a tap and reading
     * the views that tap changes.
     */
    static void idle() {
        waitFor(() -> true);
    }

    /**
     * Starts the favourites screen without Home, waits until both pages have loaded (11 fonts),
     * and scrolls to the top.
     */
    private static FavoriteActivity open() {
        FavoriteActivity favorite = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        waitFor(() -> list(favorite).getData() != null && list(favorite).getData().size() == 11);
        list(favorite).getmListView().setSelection(0);
        idle();
        return favorite;
    }

    /**
     * getChildAt counts visible children, so i is a list position only while the list is at the
     * top, as open leaves it.
     */
    private static View row(FavoriteActivity favorite, int i) {
        return list(favorite).getmListView().getChildAt(i).findViewById(R.id.ll_layout);
    }

    @Test
    public void cancellingNeedsACheckedFontAndALongPressCancelsJustThatOne() {
        FavoriteActivity favorite = open();
        favorite.findViewById(R.id.tv_right).performClick();
        idle();
        // With nothing ticked, the bulk cancel only shows the choose-fonts toast.
        favorite.findViewById(R.id.tv_cancel_collection).performClick();
        assertEquals(favorite.getString(R.string.please_choose_fonts), ShadowToast.getTextOfLatestToast());
        idle();
        // The second tap on the right title ends edit mode, so the long press below happens
        // outside it.
        favorite.findViewById(R.id.tv_right).performClick();
        idle();

        // Row 1 is font 1010; the dialog names that font, and confirming it leaves 10 fonts both
        // on screen and on the server.
        row(favorite, 1).performLongClick();
        assertTrue(answer(favorite, true).contains("圆梦圆体"));
        waitFor(() -> list(favorite).getData().size() == 10);
        assertEquals(10, server.favourites("20001").size());
        assertTrue(!server.favourites("20001").contains("1010"));
    }

    @Test
    public void bulkDownloadOnMobileDataAsksFirst() {
        // The active network becomes mobile data, so the bulk download asks before it starts.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        FavoriteActivity favorite = open();
        favorite.findViewById(R.id.tv_right).performClick();
        idle();
        // Rows 0 and 2 are fonts 1011 and 1009; row 1 (1010) stays unticked.
        row(favorite, 0).performClick();
        row(favorite, 2).performClick();
        favorite.findViewById(R.id.tv_download_all).performClick();
        // Declining creates no database row for 1011.
        assertEquals(favorite.getString(R.string.download_tips_no_wifi), answer(favorite, false));
        assertNull(DbOpera.getInstance().getFontById("1011"));
        favorite.findViewById(R.id.tv_right).performClick();
        idle();
        row(favorite, 0).performClick();
        row(favorite, 2).performClick();
        favorite.findViewById(R.id.tv_download_all).performClick();
        answer(favorite, true);
        // After the download is confirmed, only the two ticked fonts reach STATE_CHANGE, and the
        // unticked 1010 never gets a database row.
        waitFor(() -> downloaded("1011") && downloaded("1009"));
        assertNull(DbOpera.getInstance().getFontById("1010"));
    }

    /**
     * A font counts as downloaded once it has a database row whose installState is STATE_CHANGE.
     */
    private static boolean downloaded(String id) {
        Font font = DbOpera.getInstance().getFontById(id);
        return font != null && font.installState == Font.STATE_CHANGE;
    }

    /**
     * Filled by onEvent only while the reload test is registered on the bus.
     */
    private final List<Integer> states = new ArrayList<>();

    /**
     * Records each event's mTextShowMode in arrival order.
     */
    @Subscribe
    public void onEvent(FavoriteEvent.OnSynchronizedState state) {
        states.add(state.mTextShowMode);
    }

    @Test
    public void aRefusedReloadLeavesTheListedFontsEditable() {
        FavoriteActivity favorite = open();
        // Both the user and the current user id are cleared, so the refresh below runs without a
        // signed-in user.
        UserConfig.getInstance().logout();
        AppConfig.getInstance().updateCurrentUserId("", null);
        // Registering after open counts only the events the refresh posts.
        EventBus.getDefault().register(this);
        list(favorite).onRefresh();
        waitFor(() -> states.size() == 2);
        EventBus.getDefault().unregister(this);
        // The two modes arrive as 1 then 3; the eleven rows loaded before the refresh stay.
        assertEquals(Arrays.asList(1, 3), states);
        assertTrue(favorite.findViewById(R.id.tv_right).isClickable());
        assertEquals(11, list(favorite).getData().size());
    }
}
