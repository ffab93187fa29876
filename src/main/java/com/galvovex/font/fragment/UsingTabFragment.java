/*
 * Lists the user's fonts in a tab and keeps their rows in step with download and install events.
 * onActivityCreated registers downloadObserver with FontDownloadManager and installObserver with
 * DownloadManager, and onDestroy removes both, so their registration spans the fragment's life.
 * Each onResume and each refreshFonts call asks FontDownloadManager to query fonts, with
 * downloadObserver receiving the result. The static helpers take the fragment as an argument and
 * change the shared fonts list or redraw one font's visible row in place.
 */
package com.galvovex.font.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvovex.font.R;
import com.galvovex.font.adapter.UsingFontAdapter;
import com.galvovex.font.bean.Font;
import com.galvovex.font.logic.DownloadManager;
import com.galvovex.font.logic.FontDownloadManager;
import com.galvovex.font.observer.FontDownloadListener;
import com.galvovex.font.observer.FontStateListener;
import com.galvovex.font.ui.AppLog;
import com.galvovex.font.view.FontOnekeyView;
import com.galvovex.font.view.FontUsingView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class UsingTabFragment extends BaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    UsingFontAdapter adapter;
    ArrayList<Font> fonts;
    FontDownloadManager downloadManager;

    ListView listView;
    private DownloadManager usageManager;
    private boolean firstLoad=true;
    private FontOnekeyView onekeyView;
    Font selectedFont ;
    /**
     * This observer is both registered for download events and passed as the receiver of every
     * font query.
     */
    FontDownloadListener downloadObserver = new UsingFontObserver(this);


    private FontStateListener installObserver = new UsingInstallObserver(this);
    Activity activity;

    public UsingTabFragment() {

    }

    // Refreshes the visible row of the font with the given id.
    static void updateFontView(UsingTabFragment fragment, int fontId) {
        // getPosition gives -1 when the font id is not among the adapter's rows; that case is
        // skipped below.
        int position = fragment.adapter.getPosition(fontId);
        int firstVisiblePosition = fragment.listView.getFirstVisiblePosition();
        int lastVisiblePosition = fragment.listView.getLastVisiblePosition();
        // Only rows on screen are redrawn; off-screen rows have no child view and get bound when
        // they scroll into view.
        if (position != -1 && position >= firstVisiblePosition && position <= lastVisiblePosition) {
            // ListView children are counted from the first visible row, so position 7 with first
            // visible position 5 maps to child index 2.
            View childAt = fragment.listView.getChildAt(position - firstVisiblePosition);
            if (childAt != null) {
                // The font is read from fonts at the adapter's position, so fonts must hold the
                // same order as the adapter's rows.
                fragment.selectedFont = fragment.fonts.get(position);
                FontUsingView view = (FontUsingView) childAt.findViewById(R.id.font_using_view);
                if (view != null) {
                    view.setFont(fragment.selectedFont);
                    AppLog.debug("UsingTabFragment", " update btn");
                }
            }
        }
    }

    static void updateInstallState(UsingTabFragment fragment, int fontId, int installState) {
        // Linear scan that stops at the first matching id; an id not in the list changes nothing,
        // and with duplicate ids only the first entry is updated. No row is redrawn here;
        // updateFontView does that.
        for (Font font : fragment.fonts) {
            if (font.id == fontId) {
                font.installState = installState;
                break;
            }
        }
    }

    static void updateCompleteTime(UsingTabFragment fragment, int fontId, long completetime) {
        // Same scan as for install state: first match only, nothing changes when the id is absent,
        // and no row is redrawn.
        for (Font font : fragment.fonts) {
            if (font.id == fontId) {
                font.completetime = completetime;
                break;
            }
        }
    }

    public final void refreshFonts() {
        // The result is delivered to downloadObserver rather than returned here.
        FontDownloadManager.getInstance().queryFonts(downloadObserver);
        AppLog.debug("","refresh");
    }

    @Override
    public final String getLogTag() {
        return "UsingTabFragment";
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        downloadManager = FontDownloadManager.getInstance();
        usageManager = DownloadManager.getInstance();
        // Each registration here is undone in onDestroy, so the managers stop calling this
        // fragment after it is destroyed.
        usageManager.addObserver(installObserver);
        FontDownloadManager.getInstance().addObserver(downloadObserver);
        listView = (ListView) activity.findViewById(R.id.list);
        adapter = new UsingFontAdapter(activity);
        // The empty footer is added before setAdapter because older ListView versions reject
        // footers added after an adapter is set; it leaves an extra row after the last font.
        listView.addFooterView(new View(activity));
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        onekeyView = (FontOnekeyView)activity.findViewById(R.id.one_key_view);
        // The one-key view is refreshed once while the tab is being set up.
        onekeyView.refresh();
        super.onActivityCreated(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        super.onCreateView(layoutinflater, viewgroup, bundle);
        View view = layoutinflater.inflate(R.layout.tab_using, viewgroup, false);
        activity = getActivity();
        return view;
    }

    @Override
    public void onDestroy() {
        // Both observers are removed before super.onDestroy, so the managers keep no reference to
        // this fragment.
        usageManager.removeObserver(installObserver);
        FontDownloadManager.getInstance().removeObserver(downloadObserver);
        AppLog.info("UsingTabFragment", "ondestroy  remove download observer");
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UsingTabFragment");
    }

    @Override
    public void onResume() {
        // downloadManager is assigned in onActivityCreated, which runs before onResume, so it is
        // set here; querying on every resume refreshes the list with changes made while the page
        // was hidden.
        downloadManager.queryFonts(downloadObserver);
        AppLog.debug("","onResume");
        super.onResume();
        MobclickAgent.onPageStart("UsingTabFragment");

    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        switch (i) {
            default:
                return;
        }
    }

    @Override
    public void onStop() {

        super.onStop();
    }
}
