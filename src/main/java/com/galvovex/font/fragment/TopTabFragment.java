/*
 * Shows the top-fonts list in a pull-to-refresh tab and opens a font's detail screen when a row is
 * tapped. onCreateView inflates the layout and keeps the activity. onActivityCreated makes the
 * loading panel the list's empty view and registers this fragment for pull-to-refresh, scroll and
 * item clicks. Only when a network is available does it ask FontDataLoader for top fonts through
 * loadCallback; offline, the retry text replaces the spinner, and tapping it sends the same
 * request. A pull-to-refresh is answered by a delayed message to handler.
 */
package com.galvovex.font.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.galvovex.font.activity.FontDetailActivity;
import com.galvovex.font.adapter.FontAdapter;
import com.galvovex.font.bean.FontItem;
import com.galvovex.font.logic.loader.FontDataLoader;
import com.galvovex.font.logic.loader.FontInstallListener;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.util.NetworkUtils;
import com.galvovex.font.view.LoadingDrawable;
import com.galvovex.font.view.NLPullRefreshView;
import com.galvovex.font.view.PullRefreshListener;
import com.umeng.analytics.MobclickAgent;

public class TopTabFragment extends BaseFragment implements OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, PullRefreshListener {
    static int loadCount = 0;
    static int loadFlag = 0;
    FontAdapter adapter;
    boolean firstLoad = true;
    /**
     * The handler holds this fragment; onRefresh posts message code 1 to it.
     */
    Handler handler = new TopTabHandler(this);
    Activity activity;
    ListView listView;
    private FrameLayout emptyContainer;
    ProgressBar progressBar;
    NLPullRefreshView pullRefreshView;
    TextView retryView;
    /**
     * Shared by the initial load and every retry, so both deliver results to the same callback
     * object.
     */
    FontInstallListener loadCallback = new TopTabLoadCallback(this);

    public TopTabFragment() {
    }

    // Marks the first load as done.
    static void clearFirstLoad(TopTabFragment fragment) {
        fragment.firstLoad = false;
    }

    @Override
    public final void onRefresh() {
        // Rather than loading here, this queues message code 1 with a 3000 ms delay, so whatever
        // TopTabHandler does for that code runs three seconds after the pull.
        handler.sendEmptyMessageDelayed(1, 3000L);
    }

    @Override
    public final String getLogTag() {
        return "TopTabFragment";
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        emptyContainer = (FrameLayout) getActivity().findViewById(R.id.loading_container);
        progressBar = (ProgressBar) emptyContainer.findViewById(R.id.loading_progress);
        progressBar.setIndeterminateDrawable(new LoadingDrawable(getActivity().getApplicationContext()));
        progressBar.setVisibility(View.VISIBLE);
        retryView = (TextView) emptyContainer.findViewById(R.id.loading_retry);
        retryView.setOnClickListener(this);
        pullRefreshView = (NLPullRefreshView) activity.findViewById(R.id.tab_pullRefresh);
        pullRefreshView.setRefreshListener(this);
        listView = (ListView) activity.findViewById(R.id.tab_list);
        // The adapter is built with a null second argument.
        adapter = new FontAdapter(activity, null);
        listView.setEmptyView(emptyContainer);
        listView.setOnScrollListener(this);
        listView.setOnItemClickListener(this);

        // Connectivity is checked first: when offline no request is sent and the panel switches
        // straight to its retry state, so loading then waits for a tap on retry.
        if (!NetworkUtils.isNetworkAvailable(FontCoolApplication.getInstance())) {
            retryView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {

            // The false argument matches the retry path, so the first load and retries make the
            // same request.
            FontDataLoader.getInstance().loadTopFonts(false, loadCallback);
        }

        super.onActivityCreated(bundle);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.loading_retry:
                // Retry text is hidden and the spinner shown before the request starts, so the
                // panel reflects the reload while it runs.
                retryView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                FontDataLoader.getInstance().loadTopFonts(false, loadCallback);

                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle) {
        super.onCreateView(layoutinflater, viewgroup, bundle);
        View view = layoutinflater.inflate(R.layout.tab_pulltorefresh, viewgroup, false);
        activity = getActivity();
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        Intent intent = new Intent(activity, FontDetailActivity.class);
        // The clicked position indexes straight into the adapter's items, and that FontItem's id
        // is passed as the "uid" extra; tapping the third row gives i = 2 and sends items.get(2)'s
        // font id.
        intent.putExtra("uid", ((FontItem) adapter.getItems().get(i)).getFontid());
        startActivity(intent);
        // The transition is set right after startActivity so that it applies to this launch.
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onPageStart in onResume so Umeng measures how long this page was shown.
        MobclickAgent.onPageEnd("TopTabFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("TopTabFragment");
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
