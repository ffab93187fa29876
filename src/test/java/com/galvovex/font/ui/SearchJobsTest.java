/*
 * Exercises the search screen under Robolectric: opening it from Home, a query whose one result
 * page opens a font's detail, history chips kept in a cache file, and a label search started by an
 * intent extra. next and nextIntent poll the application's shadow for the next started activity.
 * next also builds and sets up that activity, while nextIntent only returns its intent;
 * MyFontsJobsTest uses both. chips reads the FlowLayout's texts and gives an empty list while the
 * layout is hidden. Each test starts from freshApp.
 */
package com.galvovex.font.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.font.ui.common.utils.CacheUtils;
import com.galvovex.font.ui.font.model.ModelSeriesFontReq;
import com.galvovex.font.ui.search.model.ModelSearchHistory;

import com.galvovex.font.ui.fontdetail.FontDetailActivity;
import com.galvovex.font.ui.home.HomeActivity;
import com.galvovex.font.ui.search.SearcherActivity;
import com.galvovex.font.ui.search.fragment.SearchSingleFontFragment;
import com.galvovex.font.ui.testutil.AppTestBase;

import org.apmem.tools.layouts.FlowLayout;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search: history chips, search with paging, result to detail, clearing history and input.
 */
public class SearchJobsTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        DetailTestSupport.freshApp();
    }

    /**
     * The array carries the polled intent out of the lambda. Each call consumes one started
     * intent, and an unknown class name fails as an AssertionError.
     */
    static Activity next() {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        try {
            return Robolectric.buildActivity(Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Use this when only the target and extras matter; the activity is never created.
     */
    static Intent nextIntent() {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void searchFromHomeOpensAResultAndKeepsTheQueryAsAChip() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.iv_search).performClick();
        SearcherActivity search = (SearcherActivity) next();
        FlowLayout chips = (FlowLayout) search.findViewById(R.id.fl_container);
        // With no saved history, the empty view shows on first open.
        waitFor(() -> search.findViewById(R.id.tv_empty).isShown());

        ((EditText) search.findViewById(R.id.et_input)).setText("黑体");
        search.findViewById(R.id.iv_search).performClick();
        waitFor(() -> search.getSupportFragmentManager().findFragmentByTag("SearchSingleFontFragment") != null);
        SearchSingleFontFragment results = (SearchSingleFontFragment) search.getSupportFragmentManager().findFragmentByTag("SearchSingleFontFragment");
        // The server returns three matches for this query, and the first row is font 1001.
        waitFor(() -> results.getData() != null && results.getData().size() == 3);
        // One page holds every match, so the footer tells the end of the list.
        assertEquals(search.getString(R.string.j2w_footer_the_end), ((TextView) results.getView().findViewById(R.id.tv_normal_text)).getText().toString());
        ListView list = results.getmListView();
        list.getChildAt(0).findViewById(R.id.ll_content).performClick();
        Intent detail = nextIntent();
        assertEquals(FontDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", detail.getStringExtra("fontid"));

        // Clearing empties the input and leaves the results, showing the history with the query as
        // its only chip.
        search.findViewById(R.id.iv_clean).performClick();
        waitFor(() -> chips.getChildCount() == 1 && chips.isShown());
        assertEquals("", ((EditText) search.findViewById(R.id.et_input)).getText().toString());
        assertEquals("黑体", ((TextView) chips.getChildAt(0)).getText().toString());
    }

    private static SearcherActivity open(Intent intent) {
        return Robolectric.buildActivity(SearcherActivity.class, intent).setup().get();
    }

    private static List<String> chips(SearcherActivity search) {
        FlowLayout chips = (FlowLayout) search.findViewById(R.id.fl_container);
        List<String> texts = new ArrayList<>();
        // Visibility is tested on each pass, so a hidden layout yields an empty list even when it
        // still holds old chips.
        for (int i = 0; chips.isShown() && i < chips.getChildCount(); i++) {
            texts.add(((TextView) chips.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void historyKeepsEachQueryOnceNewestFirstAndClearingEmptiesIt() {
        SearcherActivity search = open(new Intent());
        // "宋体" is searched twice, so history keeps it once, newest first, giving 宋体, 黑体. Each wait
        // on the first saved entry lets that save land before the next search starts.
        for (String query : new String[]{"宋体", "黑体", "宋体"}) {
            search.executeSearch(query);
            waitFor(() -> {
                ModelSearchHistory saved = new CacheUtils<ModelSearchHistory>().getObjectFromFile("cache_search_history", ModelSearchHistory.class);
                return saved != null && saved.searchHistory.get(0).equals(query);
            });
        }
        search.findViewById(R.id.iv_clean).performClick();
        waitFor(() -> chips(search).equals(Arrays.asList("宋体", "黑体")));

        // A new screen reads the same cache file, so the chips survive reopening.
        SearcherActivity again = open(new Intent());
        waitFor(() -> chips(again).equals(Arrays.asList("宋体", "黑体")));
        again.findViewById(R.id.iv_clean_history).performClick();
        waitFor(() -> again.findViewById(R.id.tv_empty).isShown() && chips(again).isEmpty());
        // A third screen shows an empty state, which proves the clear reached the file and not
        // only the view.
        SearcherActivity third = open(new Intent());
        waitFor(() -> third.findViewById(R.id.tv_empty).isShown());
        assertTrue(chips(third).isEmpty());
    }

    @Test
    public void labelSearchRunsAtOnceEmptyQueryIsRefusedAndBackLeavesResultsFirst() {
        ModelSeriesFontReq req = new ModelSeriesFontReq();
        req.searchMap.searchStr = "手写";
        // A request under this key starts its search at once, with no typing.
        SearcherActivity search = open(new Intent().putExtra("bundle_key_search_model", req));
        waitFor(() -> search.getSupportFragmentManager().findFragmentByTag("SearchSingleFontFragment") != null);
        SearchSingleFontFragment results = (SearchSingleFontFragment) search.getSupportFragmentManager().findFragmentByTag("SearchSingleFontFragment");
        waitFor(() -> results.getData() != null && results.getData().size() == 3);

        // An empty query is refused with a toast, and the results stay.
        search.executeSearch("");
        assertEquals(search.getString(R.string.please_input_search_string), ShadowToast.getTextOfLatestToast());

        // The first Back removes the results and shows the chips, which now include the label
        // query. Only the second Back finishes the screen.
        search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        waitFor(() -> search.getSupportFragmentManager().findFragmentByTag("SearchSingleFontFragment") == null);
        assertFalse(search.isFinishing());
        waitFor(() -> chips(search).equals(Arrays.asList("手写")));
        search.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(search.isFinishing());
    }
}
