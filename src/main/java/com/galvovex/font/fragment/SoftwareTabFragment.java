/*
 * Shows a list of software entries in a tab, using one loading panel that also serves as the
 * list's empty view. onCreateView inflates the layout and keeps the host activity.
 * onActivityCreated then wires the spinner, the retry text and the list, and asks FontDataLoader
 * for software data, with loadCallback receiving the result. Tapping the retry text hides it,
 * shows the spinner again and repeats the same request. Resume and pause mark the start and end of
 * the page for Umeng analytics.
 */
package com.galvovex.font.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvovex.font.R;
import com.galvovex.font.activity.SettingsActivity;
import com.galvovex.font.adapter.SoftwareAdapter;
import com.galvovex.font.bean.SoftwareItem;
import com.galvovex.font.logic.FontDownloadManager;
import com.galvovex.font.logic.loader.FontDataLoader;
import com.galvovex.font.logic.loader.FontInstallListener;
import com.galvovex.font.view.LoadingDrawable;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SoftwareTabFragment extends BaseFragment implements OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    SoftwareAdapter adapter;
    private boolean firstLoad = true;
    private ListView listView;
    private FrameLayout loadingContainer;
    ProgressBar progressBar;
    TextView retryView;
    private final int tabType;
    private FontDownloadManager downloadManager;
    /**
     * One callback object is created per fragment and reused for the first load and for every
     * retry, so all responses reach the same receiver.
     */
    private FontInstallListener loadCallback = new SoftwareLoadCallback(this);
    List<SoftwareItem> items;
    Activity activity;

    public SoftwareTabFragment() {
        tabType = 1;
    }

    @Override
    public final String getLogTag() {
        return "SoftwareTabFragment";
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        // These views are looked up through the activity, not the fragment's own view, so the
        // layout holding these ids must already be attached to the activity when this runs.
        loadingContainer = (FrameLayout) getActivity().findViewById(R.id.no_pull_loading_container);
        progressBar = (ProgressBar) loadingContainer.findViewById(R.id.loading_progress);
        progressBar.setIndeterminateDrawable(new LoadingDrawable(getActivity().getApplicationContext()));
        // The spinner starts visible; the retry text keeps whatever visibility the layout gives it
        // until the retry handler changes it.
        progressBar.setVisibility(View.VISIBLE);
        retryView = (TextView) loadingContainer.findViewById(R.id.loading_retry);
        retryView.setOnClickListener(this);
        downloadManager = FontDownloadManager.getInstance();
        // The literal 1 passed here is the same value the retry path sends, so a retry repeats
        // exactly this request.
        FontDataLoader.getInstance().loadSoftware(1, loadCallback);
        // activity was stored in onCreateView, which the framework calls before onActivityCreated,
        // so it is set by this point.
        listView = (ListView) activity.findViewById(R.id.no_pull_list);
        adapter = new SoftwareAdapter(activity);
        // With the loading panel as empty view, ListView shows the spinner or retry panel while
        // the adapter has no rows and hides it once rows exist.
        listView.setEmptyView(loadingContainer);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        super.onActivityCreated(bundle);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                return;
            case R.id.loading_retry:
                retryView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                FontDataLoader.getInstance().loadSoftware(1, loadCallback);
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        super.onCreateView(layoutinflater, viewgroup, bundle);
        View view = layoutinflater.inflate(R.layout.tab_no_pull, viewgroup, false);
        // Kept for onActivityCreated, which builds the adapter and finds the list through this
        // reference.
        activity = getActivity();
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so Umeng measures the time this page was visible.
        MobclickAgent.onPageEnd("SoftwareTabFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SoftwareTabFragment");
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
