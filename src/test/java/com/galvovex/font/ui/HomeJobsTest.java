/*
 * Tests Home and the screens reached from it by building activities with Robolectric and following
 * the intents they start. startHome builds the splash screen and starts the HomeActivity intent it
 * issues, and start turns any captured intent into a running activity. Both record their
 * controllers in the static screens list, which tearDown winds down after each test before
 * resetting the server's latest version and the typeface.server property. Lookups wait for their
 * targets: fragment searches nested child managers, row scrolls a list until a position shows, and
 * nextStarted takes the next started intent and checks its class. RealSleep is used only by the
 * back-twice test.
 */
package com.galvovex.font.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.font.ui.common.event.LoginEvent;
import com.galvovex.font.ui.common.model.AppConfig;
import com.galvovex.font.ui.common.model.UserConfig;
import com.galvovex.font.ui.common.widget.dragview.SingleDragLayout;
import com.galvovex.font.ui.favorite.FavoriteActivity;
import com.galvovex.font.ui.font.SeriesFontDetailActivity;
import com.galvovex.font.ui.font.UserFontActivity;
import com.galvovex.font.ui.font.fragment.NewFontListFragment;
import com.galvovex.font.ui.font.fragment.SeriesFontDetailListFragment;
import com.galvovex.font.ui.font.fragment.SeriesFontListFragment;
import com.galvovex.font.ui.font.model.ModelFilter;
import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.galvovex.font.ui.fontdetail.model.ModelFontDetail;
import com.galvovex.font.ui.home.HomeActivity;
import com.galvovex.font.ui.home.fragment.FontRankFragment;
import com.galvovex.font.ui.home.fragment.MainFragment;
import com.galvovex.font.ui.home.fragment.NewProductFragment;
import com.galvovex.font.ui.home.fragment.SubjectFragment;
import com.galvovex.font.ui.login.LoginActivity;
import com.galvovex.font.ui.search.SearcherActivity;
import com.galvovex.font.ui.settings.SettingMainActivity;
import com.galvovex.font.ui.splash.SplashActivity;
import com.galvovex.font.ui.testutil.AppTestBase;
import com.galvovex.font.ui.themedetail.ThemeDetailActivity;
import com.galvovex.font.ui.themedetail.fragment.ThemeDetailFragment;
import com.galvovex.font.ui.userinfo.UserInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import j2w.team.common.widget.headerFooterRecycler.LoadingFooter;
import j2w.team.common.widget.infiniteviewpager.AutoScrollViewPager;
import j2w.team.common.widget.infiniteviewpager.InfiniteStatePagerAdapter;
import j2w.team.modules.dialog.provided.SimpleDialogFragment;
import j2w.team.mvp.J2WTabStrip;
import j2w.team.mvp.presenter.J2WHelper;

import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home, the recommend tab, new fonts and series, subjects and theme detail, ranking, against the
 * server stand-in; then the login gates, the cache, paging and the series filter request.
 */
public class HomeJobsTest extends AppTestBase {

    /**
     * AppConfig's isShownUP and isNotFistIn are set and committed before any screen reads
     * AppConfig, and storage permission is granted first.
     */
    @Before
    public void setUp() {
        AppConfig.getInstance().isShownUP = true;
        AppConfig.getInstance().isNotFistIn = true;
        AppConfig.getInstance().commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Static so that the static helpers can record controllers; tearDown empties it after each
     * test.
     */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void tearDown() {
        // Closed screens leave the event bus, as when the user leaves them.
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
        screens.clear();
        // Resets the latest version and server URL that the update-check and cache tests change,
        // so the next test starts from these values.
        server.setLatestVersion("4.3.9");
        System.setProperty("typeface.server", server.url());
    }

    /** The program's start: the splash screen goes on to Home. */
    static HomeActivity startHome() {
        // The splash controller is kept too, so tearDown destroys it with the rest.
        screens.add(Robolectric.buildActivity(SplashActivity.class).setup());
        return (HomeActivity) start(nextStarted(HomeActivity.class));
    }

    static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume with this intent as its
            // own.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, intent).setup();
            screens.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    static Intent nextStarted(Class<?> screen) {
        final Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the intent that made it true;
        // getNextStartedActivity takes the intent off the queue, so each call consumes one.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** Taps a view; the screen it starts must be the given one. */
    static Intent tap(View view, Class<?> screen) {
        view.performClick();
        return nextStarted(screen);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static ViewPager pager(View root) {
        return (ViewPager) root.findViewById(R.id.j2w_pager);
    }

    static ViewPager pager(Activity activity) {
        return pager(activity.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> cls) {
        Object[] found = new Object[1];
        // Same one-slot-array pattern as nextStarted; it waits until some fragment, at any depth,
        // is an instance of cls.
        waitFor(() -> (found[0] = find(activity.getSupportFragmentManager().getFragments(), cls)) != null);
        return (F) found[0];
    }

    /**
     * Depth-first: each fragment is checked before its children, and child managers are read only
     * for added fragments; returns null when nothing matches.
     */
    private static Fragment find(List<Fragment> fragments, Class<?> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) return f;
            Fragment inner = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), cls) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** A shown row of a recycler list. */
    static View row(RecyclerView list, int position) {
        // Waits until the adapter position has a bound view holder, meaning the row is laid out.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A shown row of a list fragment's ListView (scrolled to). */
    static View row(ListView list, int position) {
        // Header views take list positions, so the row is shifted past them: with one header,
        // position 0 is list index 1.
        int at = list.getHeaderViewsCount() + position;
        list.setSelection(at);
        waitFor(() -> {
            // Each check advances the main looper by 16 ms, one frame, giving the scroll time to
            // lay out.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return at >= list.getFirstVisiblePosition() && at <= list.getLastVisiblePosition();
        });
        // getChildAt takes an index among visible children, hence subtracting the first visible
        // position.
        return list.getChildAt(at - list.getFirstVisiblePosition());
    }

    /**
     * Collects root and its descendants in pre-order, so parents come before their children.
     */
    static List<View> views(View root, Class<?> cls) {
        List<View> found = new ArrayList<>();
        if (cls.isInstance(root)) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), cls));
            }
        }
        return found;
    }

    /**
     * Returns the first TextView in that order whose text equals the given text exactly, and fails
     * if none does.
     */
    static TextView textView(View root, String text) {
        for (View v : views(root, TextView.class)) {
            if (text.equals(((TextView) v).getText().toString())) return (TextView) v;
        }
        throw new AssertionError("no " + text);
    }

    /** Runs frames so that sliding menus settle (they move while drawn). */
    static void settle(Activity activity) {
        // A 1x1 bitmap is enough to run draw; 60 frames of 16 ms come to about one second of menu
        // movement.
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    static void back(Activity activity) {
        // Only the ACTION_DOWN event is sent, straight to onKeyDown, with no key up.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> true);
    }

    static List<String> fontIds(List<?> fonts) {
        List<String> ids = new ArrayList<>();
        // Each element is cast to FontInfo, so a list of any other type throws ClassCastException.
        for (Object f : fonts) ids.add(((ModelFontDetail.FontInfo) f).fontId);
        return ids;
    }

    /** The state the login screen leaves behind, and the event it posts. */
    static void logIn(int requestCode) {
        // requestCode decides what the receiving screen does next: 16 goes on to favourites, 24
        // only refreshes the header, as the login test checks.
        UserConfig.getInstance().userId = "20001";
        UserConfig.getInstance().userName = "测试用户";
        UserConfig.getInstance().commit();
        J2WHelper.eventPost(new LoginEvent.onLogin(LoginEvent.LoginState.STATE_SUCCESS, requestCode));
        waitFor(() -> true);
    }

    /** Sleeps off the main thread take real time, so that a second back can come within the first's two seconds. */
    @Implements(value = SystemClock.class, isInAndroidSdk = false)
    public static class RealSleep extends ShadowPausedSystemClock {
        @Implementation
        protected static void sleep(long millis) {
            // On the main thread the paused clock's sleep still applies; any other thread really
            // sleeps, and an interrupt is set again on that thread rather than lost.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ShadowPausedSystemClock.sleep(millis);
            } else {
                try {
                    Thread.sleep(millis);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Test
    @Config(shadows = RealSleep.class)
    public void homeTabsMenuEntriesAndBackTwiceToExit() {
        HomeActivity home = startHome();
        J2WTabStrip tabs = (J2WTabStrip) home.findViewById(R.id.j2w_tabs);
        // The four tab titles are checked by index, then tab 3 must move the pager to item 3.
        String[] titles = {"首页", "新品", "专题", "榜单"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(tabs.getTab(i), R.id.tv_tab_selected));
        }
        tabs.getTab(3).performClick();
        assertEquals(3, pager(home).getCurrentItem());
        assertEquals("点击登录", text(home, R.id.tv_username));

        // The side menu opens from the header; back closes it first.
        SingleDragLayout menu = (SingleDragLayout) home.findViewById(R.id.drag_layout);
        // The left header button opens the side menu; settle lets it reach its final status.
        home.findViewById(R.id.rl_actionbar_left).performClick();
        settle(home);
        assertEquals(SingleDragLayout.Status.Open, menu.getStatus());
        back(home);
        settle(home);
        assertEquals(SingleDragLayout.Status.Close, menu.getStatus());

        tap(home.findViewById(R.id.iv_search), SearcherActivity.class);
        // The typeface message marker is still shown after search, and it goes away only once the
        // user's typeface page has been opened.
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_typeface_message).getVisibility());
        tap(home.findViewById(R.id.ll_my_typeface), UserFontActivity.class);
        assertEquals(View.GONE, home.findViewById(R.id.view_typeface_message).getVisibility());
        tap(home.findViewById(R.id.ll_setting), SettingMainActivity.class);

        // Back twice within two seconds leaves the program.
        back(home);
        waitFor(() -> "再按一次退出程序".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.isFinishing());
        back(home);
        waitFor(home::isFinishing);
    }

    @Test
    public void loginGatesUserInfoAndFavourites() {
        HomeActivity home = startHome();
        // Without a login, the menu header opens the login screen with code 24 and favourites
        // opens it with code 16.
        assertEquals(24, tap(home.findViewById(R.id.rl_menu_header), LoginActivity.class).getIntExtra("code", 0));
        assertEquals(16, tap(home.findViewById(R.id.ll_my_favorite), LoginActivity.class).getIntExtra("code", 0));

        // A login for the favourites goes on to them; the menu header shows the user.
        logIn(16);
        nextStarted(FavoriteActivity.class);
        assertEquals("测试用户", text(home, R.id.tv_username));
        // A login for the user info only refreshes the header.
        logIn(24);
        // After the user-info login, no screen starts.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Once signed in, the same taps reach the target screens directly.
        tap(home.findViewById(R.id.rl_menu_header), UserInfoActivity.class);
        tap(home.findViewById(R.id.ll_my_favorite), FavoriteActivity.class);
    }

    @Test
    public void recommendTabBannerRowsAndUpdateCheck() {
        // 9.9.9 is set as the latest version, so the update check has a newer one to offer.
        server.setLatestVersion("9.9.9");
        HomeActivity home = startHome();
        MainFragment main = fragment(home, MainFragment.class);
        waitFor(() -> main.getData() != null && main.getData().size() == 10);
        // The update check offers the newer version.
        waitFor(() -> fragment(home, SimpleDialogFragment.class).getDialog() != null);
        assertEquals("发现新版本", text(fragment(home, SimpleDialogFragment.class).getDialog().getWindow().getDecorView(), R.id.j2w_dialog_title));

        // Banner taps go through the deep links: a font, then the subject tab.
        AutoScrollViewPager banner = (AutoScrollViewPager) home.findViewById(R.id.asvp_banner);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 4);
        assertEquals("1001", tap(bannerPage(main, 0), FontDetailActivity.class).getStringExtra("fontid"));
        // Banner page 1 starts no screen; it switches Home's pager to the subject tab at index 2.
        bannerPage(main, 1).performClick();
        waitFor(() -> pager(home).getCurrentItem() == 2);

        // Font cells show their recommend badge, none for an untagged font, and open the font; every fifth row is a
        // subject opening its theme.
        ListView list = main.getmListView();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_left_tag).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_right_tag).getVisibility());
        assertEquals("1001", tap(row(list, 0).findViewById(R.id.fl_left), FontDetailActivity.class).getStringExtra("fontid"));
        assertEquals("1004", tap(row(list, 0).findViewById(R.id.fl_right), FontDetailActivity.class).getStringExtra("fontid"));
        // Row index 4 is the fifth row, the subject row, and its theme id is "1".
        assertEquals("1", tap(row(list, 4).findViewById(R.id.iv_subject), ThemeDetailActivity.class).getStringExtra("id"));
    }

    /**
     * Banner pages are child fragments found by their j2w_banner_position argument; an unknown
     * position fails the test.
     */
    private static View bannerPage(MainFragment main, int position) {
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof InfiniteStatePagerAdapter.ImagePageFragment && f.getArguments().getInt("j2w_banner_position") == position) {
                return f.getView();
            }
        }
        throw new AssertionError("no banner page " + position);
    }

    @Test
    public void recommendTabShowsTheCacheWhenTheServerIsDown() {
        MainFragment main = fragment(startHome(), MainFragment.class);
        waitFor(() -> main.getData() != null && main.getData().size() == 10);

        // Port 1 on localhost is set as the server, and the adapter is reset; the second Home
        // still reaching 10 rows and 4 banner pages is taken as the cache at work.
        System.setProperty("typeface.server", "http://127.0.0.1:1/");
        J2WHelper.resetRestAdapter();
        HomeActivity again = startHome();
        MainFragment cached = fragment(again, MainFragment.class);
        waitFor(() -> cached.getData() != null && cached.getData().size() == 10);
        AutoScrollViewPager banner = (AutoScrollViewPager) again.findViewById(R.id.asvp_banner);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 4);
    }

    @Test
    public void newFontsAndSeriesWithItsFilter() {
        HomeActivity home = startHome();
        // Tab 1 lists 8 new fonts, the first of them being 1011.
        pager(home).setCurrentItem(1);
        NewFontListFragment newFonts = fragment(home, NewFontListFragment.class);
        waitFor(() -> newFonts.getData() != null && newFonts.getData().size() == 8);
        assertEquals("1011", tap(row(newFonts.getRecyclerView(), 0).findViewById(R.id.lll_content), FontDetailActivity.class).getStringExtra("fontid"));

        // The new-product tab has its own inner pager; page 1 of it is the series list of 3.
        pager(fragment(home, NewProductFragment.class).getView()).setCurrentItem(1);
        SeriesFontListFragment series = fragment(home, SeriesFontListFragment.class);
        waitFor(() -> series.getData() != null && series.getData().size() == 3);
        Intent open = tap(row(series.getRecyclerView(), 0).findViewById(R.id.lll_content), SeriesFontDetailActivity.class);
        assertEquals("s1", open.getStringExtra("bundle_key_seriesid"));

        // The captured intent is run to get the series screen with seriesid s1.
        SeriesFontDetailActivity detail = (SeriesFontDetailActivity) start(open);
        SeriesFontDetailListFragment fonts = fragment(detail, SeriesFontDetailListFragment.class);
        waitFor(() -> fonts.getData() != null && fonts.getData().size() == 3);
        // The filter drawer opens once the attributes are in; "粗" keeps the bold font.
        waitFor(() -> detail.findViewById(R.id.title_share).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.title_share).performClick();
        settle(detail);
        textView(detail.findViewById(R.id.ll_filter_main), "粗").performClick();
        detail.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> fontIds(fonts.getData()).equals(java.util.Arrays.asList("1003")));
        assertEquals("1003", tap(row(fonts.getRecyclerView(), 0).findViewById(R.id.lll_content), FontDetailActivity.class).getStringExtra("fontid"));
    }

    @Test
    public void filterRequestIsBuiltFromTheDrawer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesFontDetailActivity.class);
        SeriesFontDetailActivity detail = (SeriesFontDetailActivity) start(intent.putExtra("bundle_key_seriesid", "s1"));
        SeriesFontDetailListFragment fonts = fragment(detail, SeriesFontDetailListFragment.class);
        waitFor(() -> detail.findViewById(R.id.title_share).getVisibility() == View.VISIBLE && fonts.getData() != null);

        // Attributes where a group has no id and another ends on an empty entry.
        ModelFilter filter = new ModelFilter();
        // Each pair is an id then a name: the first group has bold, light and a final pair that is
        // empty in both.
        filter.data.add(group("thickness:粗细", "bold", "粗体", "light", "细体", "", ""));
        filter.data.add(group("无编号", "x", "某项"));
        detail.initDragLayout(filter);
        View panel = detail.findViewById(R.id.ll_filter_main);
        TextView bold = textView(panel, "粗体");
        ViewGroup bar = (ViewGroup) bold.getParent();
        assertSame(panel, bar.getParent());
        // The bar holds an All entry at index 0 plus bold and light, three in all, so the empty
        // final pair adds no view.
        assertEquals(3, bar.getChildCount());

        // Both bold and light picked (with an item of the group without id): both fonts come back.
        bold.performClick();
        textView(panel, "细体").performClick();
        textView(panel, "某项").performClick();
        detail.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> fontIds(fonts.getData()).equals(java.util.Arrays.asList("1002", "1003")));
        // The drawer's refresh sends the request a second time: its answer is in before the next change.
        waitFor(() -> ((ThreadPoolExecutor) J2WHelper.getThreadPoolHelper().getHttpExecutorService()).getActiveCount() == 0);
        // "All" of the group clears it.
        bar.getChildAt(0).performClick();
        assertFalse(bold.isSelected());
        detail.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> fonts.getData().size() == 3);
    }

    /**
     * Reads id and name in pairs; an odd count reads past the end and throws
     * ArrayIndexOutOfBoundsException.
     */
    private static ModelFilter.DataModel group(String name, String... idsAndNames) {
        ModelFilter.DataModel group = new ModelFilter.DataModel();
        group.groupName = name;
        for (int i = 0; i < idsAndNames.length; i += 2) {
            ModelFilter.FilterItem item = new ModelFilter.FilterItem();
            item.itermId = idsAndNames[i];
            item.itermName = idsAndNames[i + 1];
            group.list.add(item);
        }
        return group;
    }

    @Test
    public void subjectsAndThemeDetail() {
        HomeActivity home = startHome();
        pager(home).setCurrentItem(2);
        SubjectFragment subjects = fragment(home, SubjectFragment.class);
        // The subject tab lists 3 subjects; the first opens theme "1".
        waitFor(() -> subjects.getData() != null && subjects.getData().size() == 3);
        Intent open = tap(row(subjects.getRecyclerView(), 0), ThemeDetailActivity.class);
        assertEquals("1", open.getStringExtra("id"));

        ThemeDetailActivity theme = (ThemeDetailActivity) start(open);
        ThemeDetailFragment fonts = fragment(theme, ThemeDetailFragment.class);
        waitFor(() -> fonts.getData() != null && fonts.getData().size() == 2);
        assertEquals("标题好字体", text(theme, android.R.id.title));
        assertEquals("1011", tap(row(fonts.getmListView(), 0).findViewById(R.id.fl_right), FontDetailActivity.class).getStringExtra("fontid"));
    }

    @Test
    public void themeRowsTwoAFontAndTheLastPage() {
        // Theme "2" has three fonts, laid out two to a row.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class).putExtra("id", "2");
        ThemeDetailActivity theme = (ThemeDetailActivity) start(intent);
        ThemeDetailFragment fonts = fragment(theme, ThemeDetailFragment.class);
        // Three fonts on sale: two rows, the second with its left cell only.
        waitFor(() -> fonts.getData() != null && fonts.getData().size() == 2);
        View last = row(fonts.getmListView(), 1);
        // The empty right cell of the last row starts nothing, which the null next intent
        // confirms.
        last.findViewById(R.id.fl_right).performClick();
        waitFor(() -> true);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("1009", tap(last.findViewById(R.id.fl_left), FontDetailActivity.class).getStringExtra("fontid"));
        // With everything loaded, the footer shows the end-of-list text.
        assertEquals("已经到底了", text(footer(fonts.getView()), R.id.tv_normal_text));

        // No id: the screen closes.
        ThemeDetailActivity none = (ThemeDetailActivity) start(new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class));
        waitFor(none::isFinishing);

        // A subject the server no longer has: its failure reply shows the error state.
        ThemeDetailFragment gone = fragment((ThemeDetailActivity) start(new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class).putExtra("id", "99")), ThemeDetailFragment.class);
        waitFor(() -> gone.getView().findViewById(j2w.team.R.id.j2w_error).getVisibility() == View.VISIBLE);
    }

    /**
     * Exactly one LoadingFooter must sit under root; the footer is returned only then.
     */
    static View footer(View root) {
        List<View> footers = views(root, LoadingFooter.class);
        assertEquals(1, footers.size());
        return footers.get(0);
    }

    @Test
    public void rankingTopThreeMarked() {
        HomeActivity home = startHome();
        pager(home).setCurrentItem(3);
        FontRankFragment rank = fragment(home, FontRankFragment.class);
        waitFor(() -> rank.getData() != null && rank.getData().size() == 10);
        RecyclerView list = rank.getRecyclerView();
        // The rank mark shows for indices 0 to 2; index 3 checks that the fourth row has none.
        for (int i = 0; i < 4; i++) {
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, row(list, i).findViewById(R.id.iv_fontrank).getVisibility());
        }
        String top = ((ModelFontDetail.FontInfo) rank.getData().get(0)).fontId;
        assertEquals(top, tap(row(list, 0).findViewById(R.id.lll_content), FontDetailActivity.class).getStringExtra("fontid"));

        // The ranking is one page: its end loads nothing more.
        list.scrollToPosition(10);
        assertEquals("已经到底了", text(row(list, 10), R.id.tv_normal_text));
        assertEquals(10, rank.getData().size());
    }
}
