/*
 * Shows the newest fonts in a pull-to-refresh list and opens a detail screen for a tapped row.
 * onActivityCreated wires an empty view that holds a loading spinner and a retry text. It then
 * shows the retry text when there is no network, or else asks the shared FontDataLoader for new
 * fonts through loadCallback. A retry tap hides the retry text, shows the spinner and repeats the
 * same request. A pull-to-refresh posts a delayed message to a handler that was given this
 * fragment.
 */
package com.galvovex.font.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.galvovex.font.logic.loader.FontDataLoader;
import com.galvovex.font.logic.loader.FontInstallListener;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.util.NetworkUtils;
import com.galvovex.font.view.LoadingDrawable;
import com.galvovex.font.view.NLPullRefreshView;
import com.galvovex.font.view.PullRefreshListener;

/**
 * 最新Fragment
 */
public class NewTabFragment extends BaseFragment implements AbsListView.OnScrollListener, View.OnClickListener,
		AdapterView.OnItemClickListener, PullRefreshListener {

	Handler handler = new NewTabHandler(this);

	@Override
	public final void onRefresh() {
		// Posts message 1 after 3000 ms; what runs then is decided by NewTabHandler.
		handler.sendEmptyMessageDelayed(1, 3000L);
	}

	/**
	 * Field initializers run at construction, so this callback exists before any lifecycle method
	 * passes it to the loader.
	 */
	FontInstallListener loadCallback = new NewTabLoadCallback(this);

	ListView listView;
	FontAdapter adapter;
	TextView retryText;
	NLPullRefreshView refreshView;
	ProgressBar progressBar;
	Activity activity;
	boolean loading;
	/**
	 * These static fields are shared by every instance of this fragment, not kept per instance.
	 */
	static int pageIndex = 0;
	static int pageSize = 0;

	private FrameLayout emptyView;

	/**
	 * Clears the loading flag on the given fragment. Because the method is static, it is called
	 * with the fragment rather than on it.
	 */
	static void stopLoading(NewTabFragment fragment) {
		fragment.loading = false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Looked up through the activity, whose hierarchy contains this fragment's view by this
		// point.
		emptyView = (FrameLayout) getActivity().findViewById(R.id.empty_view);
		progressBar = (ProgressBar) emptyView.findViewById(R.id.progressbar);
		progressBar.setIndeterminateDrawable(new LoadingDrawable(getActivity().getApplicationContext()));
		progressBar.setVisibility(View.VISIBLE);
		retryText = (TextView) emptyView.findViewById(R.id.txtview_retry);
		retryText.setOnClickListener(this);

		refreshView = (NLPullRefreshView) activity.findViewById(R.id.refresh_layout);
		refreshView.setOnRefreshListener(this);
		listView = (ListView) activity.findViewById(R.id.bottom_list);
		adapter = new FontAdapter(activity, null);
		// While the list has no items it shows emptyView, whose spinner or retry text reports the
		// load state.
		listView.setEmptyView(emptyView);
		listView.setOnScrollListener(this);
		listView.setOnItemClickListener(this);

		// The network check sets the first state. With no network, the retry text shows and the
		// spinner hides; otherwise loading starts with the spinner showing.
		if (!NetworkUtils.isNetworkAvailable(FontCoolApplication.getInstance())) {
			retryText.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		} else {
			FontDataLoader.getInstance().loadNewFonts(false, loadCallback);
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtview_retry:
			retryText.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			FontDataLoader.getInstance().loadNewFonts(false, loadCallback);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fm_bottom_list, container, false);
		// Captured here because onActivityCreated and onItemClick both use this field.
		activity = getActivity();
		return view;
	}

	@Override
	public final String getLogTag() {
		return "NewTabFragment";
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		// The tapped position indexes the adapter's item list directly. The font id travels to the
		// detail screen as the "uid" extra.
		FontItem item = (FontItem) adapter.getItems().get(position);
		Intent intent = new Intent(activity, FontDetailActivity.class);
		intent.putExtra("uid", item.getFontid());
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getLogTag());
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getLogTag());
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onStop() {
		super.onStop();
	}

}
