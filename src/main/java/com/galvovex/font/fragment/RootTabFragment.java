/*
 * Shows a software list of type 2, with a loading spinner and a retry text in its empty view.
 * onActivityCreated wires the empty view and requests the list from the shared FontDataLoader
 * through loadCallback, with no network check. It then finds the list view and creates a
 * SoftwareAdapter. onClick handles two ids. A retry shows the spinner again and repeats the same
 * request, and a settings button id opens the settings screen.
 */
package com.galvovex.font.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.galvovex.font.activity.SettingsActivity;
import com.galvovex.font.adapter.SoftwareAdapter;
import com.galvovex.font.bean.SoftwareItem;
import com.galvovex.font.logic.FontDownloadManager;
import com.galvovex.font.logic.loader.FontDataLoader;
import com.galvovex.font.logic.loader.FontInstallListener;
import com.galvovex.font.view.LoadingDrawable;

import java.util.List;

public class RootTabFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener,
		AdapterView.OnItemClickListener {

	ListView listView;
	List<SoftwareItem> software;
	SoftwareAdapter softwareAdapter;
	private FontDownloadManager downloadManager;
	private boolean firstLoad = true;
	Activity activity;
	/**
	 * The fixed list type passed to every loadSoftware request from this fragment.
	 */
	private final int listType = 2;
	private FrameLayout emptyView;
	ProgressBar progressBar;
	TextView retryText;

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		emptyView = (FrameLayout) getActivity().findViewById(R.id.empty_view_system);
		progressBar = (ProgressBar) emptyView.findViewById(R.id.progressbar);
		progressBar.setIndeterminateDrawable(new LoadingDrawable(getActivity().getApplicationContext()));
		progressBar.setVisibility(View.VISIBLE);
		retryText = (TextView) emptyView.findViewById(R.id.txtview_retry);
		retryText.setOnClickListener(this);

		downloadManager = FontDownloadManager.getInstance();

		// Loading starts before the list view and adapter are set up, and the result reaches the
		// fragment through loadCallback.
		FontDataLoader.getInstance().loadSoftware(listType, loadCallback);
		listView = (ListView) activity.findViewById(R.id.list_system);
		softwareAdapter = new SoftwareAdapter(activity);
		listView.setOnScrollListener(this);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.settings_button_more:
			startActivity(new Intent(getActivity(), SettingsActivity.class));
			getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		// Hiding the retry text and showing the spinner before the request makes the empty view
		// report the new load.
		case R.id.txtview_retry:
			retryText.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			FontDataLoader.getInstance().loadSoftware(listType, loadCallback);
			break;
		}
	}

	/**
	 * Declared after its first use in the source, but field initializers run at construction, so
	 * it is non-null when onActivityCreated passes it to the loader.
	 */
	private FontInstallListener loadCallback = new RootLoadCallback(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fm_system, container, false);
		// Set here because onActivityCreated finds the list view and builds the adapter through
		// this field.
		activity = getActivity();
		return view;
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

	@Override
	public final String getLogTag() {
		return "RootTabFragment";
	}
}
