/*
 * Shows the in-progress font downloads in a list and keeps the visible rows in step with download
 * and install events. onAttach stores the activity. onActivityCreated registers two observers, one
 * with the install manager and one with the download manager, and binds the list to a
 * DownloadAdapter. onDestroy unregisters both observers, so they stay registered from
 * onActivityCreated until onDestroy. Each onResume and each refresh call asks the download manager
 * to reload downloads through the same download observer. The static helpers take the fragment as
 * an argument and patch either the row view or the fonts list in place.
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

import com.umeng.analytics.MobclickAgent;
import com.galvovex.font.R;
import com.galvovex.font.adapter.DownloadAdapter;
import com.galvovex.font.bean.Font;
import com.galvovex.font.listener.FontDownloadListener;
import com.galvovex.font.listener.FontStateListener;
import com.galvovex.font.logic.DownloadManager;
import com.galvovex.font.logic.FontDownloadManager;
import com.galvovex.font.ui.AppLog;
import com.galvovex.font.view.FontPickerView;

import java.util.ArrayList;

public class DownloadingTabFragment extends BaseFragment implements
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	DownloadAdapter downloadAdapter;
	ListView listView;
	private FontDownloadManager downloadManager;
	private DownloadManager fontWatcher;
	private boolean firstLoad=true;
	Activity activity;
	ArrayList<Font> fonts;
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}
	/**
	 * Both observers are created at construction, so they exist before onActivityCreated registers
	 * them. The same instances must be passed to the removal calls in onDestroy.
	 */
	private FontDownloadListener downloadObserver=new DownloadObserverAdapter(this);
	private FontStateListener installObserver=new InstallObserverAdapter(this);

	// Refreshes the picker button of the list row showing the given font, if that row is visible
	static void updateFontView(DownloadingTabFragment fragment, int fontId) {
		// getPosition returns -1 when the adapter has no row for the id, and that case is rejected
		// below.
		int position = fragment.downloadAdapter.getPosition(fontId);
		int firstVisiblePosition = fragment.listView.getFirstVisiblePosition();
		int lastVisiblePosition = fragment.listView.getLastVisiblePosition();
		if (position != -1 && position >= firstVisiblePosition && position <= lastVisiblePosition) {
			// ListView children cover only the visible rows, so the child index is the adapter
			// position minus the first visible position. For example, position 7 with rows 5 to 9
			// visible gives child 2.
			View childAt = fragment.listView.getChildAt(position - firstVisiblePosition);
			if (childAt != null) {
				Font font = fragment.downloadAdapter.getFont(fontId);
				FontPickerView pickerView = (FontPickerView) childAt.findViewById(R.id.font_picker_view);
				if (pickerView != null) {
					pickerView.setFont(font);
					AppLog.debug("DownloadingTabFragment", " update btn");
				}
			}
		}
	}

	static void updateInstallState(DownloadingTabFragment fragment, int fontId, int installState) {
		// Only the first font with a matching id is changed. An unknown id leaves the list as it
		// is.
		for (Font font : fragment.fonts) {
			if (font.id == fontId) {
				font.installState = installState;
				break;
			}
		}
	}

	static void updateCompleteTime(DownloadingTabFragment fragment, int fontId, long completetime) {
		for (Font font : fragment.fonts) {
			if (font.id == fontId) {
				font.completetime = completetime;
				break;
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		downloadManager=FontDownloadManager.getInstance();
		fontWatcher=DownloadManager.getInstance();
		
		
		fontWatcher.addListener(installObserver);
		FontDownloadManager.getInstance().addObserver(downloadObserver);
		// The list is found through the activity, which works because the fragment's view is
		// already in the activity's hierarchy when onActivityCreated runs.
		listView=(ListView)activity.findViewById(R.id.list);
		downloadAdapter=new DownloadAdapter(activity);
		listView.setAdapter(downloadAdapter);
		
		listView.setOnScrollListener(this);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		this.activity=act;
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view=inflater.inflate(R.layout.fm_downing_list, container,false);
		return view;
	}
	@Override
	public void onDestroy() {
		fontWatcher.removeListener(installObserver);
		FontDownloadManager.getInstance().removeObserver(downloadObserver);
		AppLog.info(getLogTag(), "ondestroy  remove download observer");
		super.onDestroy();
	}

	@Override
	public final String getLogTag() {
		return "DownloadingTabFragment";
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getLogTag()); 
	}

	@Override
	public void onResume() {
		// Reloading here refreshes the list each time the fragment returns to the foreground,
		// before page tracking starts.
		downloadManager.loadDownloads(downloadObserver);
		super.onResume();
		MobclickAgent.onPageStart(getLogTag());
	}

	public final void refresh() {
		downloadManager.loadDownloads(downloadObserver);

		AppLog.debug("","refresh");
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}
	@Override
	public void onStop() {
		super.onStop();
	}

}
