/*
 * Shows a paged font list. onActivityCreated wires the list, a footer spinner and the
 * pull-to-refresh view from the activity's layout, then asks FontDataLoader for a page unless the
 * network is down. Scrolling near or to the end requests the next page through loadCallback; the
 * loading flag stops scroll events from starting another request until finishLoading clears it.
 * The retry text reloads the current page, and tapping a row opens FontDetailActivity with that
 * row's font id.
 */
package com.galvovex.font.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.galvovex.font.R;
import com.galvovex.font.activity.FontDetailActivity;
import com.galvovex.font.adapter.FontAdapter;
import com.galvovex.font.bean.FontItem;
import com.galvovex.font.logic.data.FontDataLoader;
import com.galvovex.font.logic.data.FontInstallListener;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.util.NetworkUtils;
import com.galvovex.font.view.LoadingDrawable;
import com.galvovex.font.view.NLPullRefreshView;
import com.galvovex.font.view.PullRefreshListener;

public class AllTabFragment extends BaseFragment implements
		View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		PullRefreshListener {
	Activity activity;
	ListView listView;
	FontAdapter adapter;
	ProgressBar progressBar;
	TextView retryText;
	/**
	 * Static, so these values are shared by every instance of this fragment rather than kept per
	 * fragment.
	 */
	static int loadingCount = 0;
	static int selectedId = 0;
	View footerView;
	NLPullRefreshView refreshView;
	/**
	 * Starts true so scroll events cannot request a page before the first load ends and
	 * finishLoading sets it false.
	 */
	boolean loading = true;
	/**
	 * Passed to every loadFonts call; this class only reads it, starting at 1.
	 */
	int page = 1;

	/**
	 * Receives message 1 from scheduleRefresh; what that message does is up to AllTabHandler.
	 */
	Handler handler = new AllTabHandler(this);
	private FrameLayout loadingLayout;
	/**
	 * The same object is handed to every loadFonts call made here, so it sees each page result.
	 */
	FontInstallListener loadCallback = new AllTabCallback(this);
	

	/**
	 * Clears loading so the scroll listeners may request the next page again; being static, it
	 * takes the fragment as an argument.
	 */
	static void finishLoading(AllTabFragment fragment) {
		fragment.loading = false;
	}

	@Override
	public final void scheduleRefresh() {
		// Posts message 1 with a 3000 ms delay, so the handler acts about three seconds after this
		// call.
		handler.sendEmptyMessageDelayed(1, 3000);
	}
	

	@Override
	public final String getLogTag() {
		return "AllTabFragment";
	}
	
	
	/**
	 * Removing the footer pauses paging, since both scroll paths load only while
	 * getFooterViewsCount() is above 0; onScrollStateChanged adds it back the next time scrolling
	 * stops with the network up.
	 */
	public final void removeLoadingFooter() {
		listView.removeFooterView(footerView);
		listView.invalidate();
	}



	
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View view = inflater.inflate(R.layout.main_all, container, false);
		// Kept for later lookups: onActivityCreated finds the list and refresh view through the
		// activity, not through the fragment's own view.
		activity = getActivity();
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Looked up in the activity, so the activity's layout must hold these ids by the time
		// onActivityCreated runs.
		loadingLayout = (FrameLayout) getActivity().findViewById(R.id.loadingPanel);
		progressBar = (ProgressBar) loadingLayout
				.findViewById(R.id.progress_of_loading);
		progressBar.setIndeterminateDrawable(new LoadingDrawable(getActivity()
				.getApplicationContext()));
		progressBar.setVisibility(View.VISIBLE);
		retryText = (TextView) loadingLayout
				.findViewById(R.id.retry_not_network);
		retryText.setOnClickListener(this);
		listView = (ListView) activity.findViewById(R.id.list_content);
		// Starts with null data; the list shows loadingLayout as its empty view until rows arrive.
		adapter = new FontAdapter(activity, null);
		footerView = View.inflate(activity, R.layout.listview_progressbar, null);
		// Added before setAdapter, which older ListView versions require; the footer's presence is
		// also what lets scrolling ask for more pages.
		listView.addFooterView(footerView);
		refreshView = (NLPullRefreshView) activity
				.findViewById(R.id.refresh_view);
		refreshView.setRefreshListener(this);
		listView.setEmptyView(loadingLayout);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);
		// With no network only the retry text shows and no load starts; loading stays true, so
		// scrolling cannot load until finishLoading is called after a retry.
		if (!NetworkUtils.isNetworkAvailable(FontCoolApplication.getInstance())) {
			retryText.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		} else {
			FontDataLoader.getInstance().loadFonts(false, page, loadCallback);
		}
		// Called last, so the base class's lifecycle log line comes after the setup above.
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
		// With no network, each scroll callback only logs.
		if (!NetworkUtils.isNetworkAvailable(FontCoolApplication.getInstance())) {
			Log.i("AllTabFragment", "net is not work");
		} else {
			// arg1 is the first visible position, arg2 the visible count and arg3 the total,
			// including the footer. The +1 fires one row early: first 10, visible 9, total 20
			// gives 20 ≥ 20, so the next page loads while one row is still below.
			if (((arg1 + arg2 + 1) >= arg3) && !loading) {
				// Needs the footer, so after removeLoadingFooter this path does not load until the
				// footer is restored.
				if (listView.getFooterViewsCount() > 0) {
					loading = true;
					FontDataLoader.getInstance().loadFonts(false, page, loadCallback);
				}
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		// Acts only once scrolling stops; with no network, AllTabErrorRunnable runs on the UI
		// thread instead of a load.
		if (arg1 == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (!NetworkUtils.isNetworkAvailable(FontCoolApplication.getInstance())) {
				getActivity().runOnUiThread(new AllTabErrorRunnable(this));
			} else {
				// Restores a footer removed earlier, so paging can resume once the network is
				// back.
				if (listView.getFooterViewsCount() == 0) {
					listView.addFooterView(footerView);
				}
				// max is the last row index, counting the footer; for 20 rows plus the footer,
				// getCount is 21 and max is 20.
				int max = (arg0.getCount() - 1);
				if (arg0.getLastVisiblePosition() == max) {
					if (!loading && listView.getFooterViewsCount() > 0) {
						loading = true;
						FontDataLoader.getInstance().loadFonts(false, page, loadCallback);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.retry_not_network:
			// Swaps the retry text for the spinner and requests the same page again through the
			// shared callback.
			retryText.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			FontDataLoader.getInstance().loadFonts(false, page, loadCallback);
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics page tracking uses the same name as getLogTag and pairs onPageStart in
		// onResume with onPageEnd here.
		MobclickAgent.onPageEnd("AllTabFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AllTabFragment");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// view is the tapped row, so its id picks the case; a row whose id is font_item_action
		// opens nothing.
		switch (view.getId()) {
		case R.id.font_item_action:
			break;
		default:
			if (view == footerView) {
				break;
			}
			Intent toDetail = new Intent(activity, FontDetailActivity.class);
			// The position is used as a direct index into the adapter data; the footer row, past
			// its end, is skipped above.
			toDetail.putExtra("uid", ((FontItem) adapter.getData().get(position)).getFontid());
			startActivity(toDetail);
			// Called right after startActivity, so the slide animation applies to this transition.
			getActivity().overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		}
	}

}
