/*
 * Shows font categories as a tab list beside a paged content list. onViewCreated wires the tab
 * list, its indicator and the settings button; onActivityCreated wires the content list, its
 * footer and the loading panel, then asks FontDataLoader for the categories through
 * categoryCallback. Tapping a tab slides the indicator, marks the tab and, when the category id
 * changes, loads page 1 of that category through contentCallback; scrolling to the end while idle
 * loads the next page. The loading and switching flags are set here and cleared through
 * finishLoading and finishSwitching.
 */
package com.galvovex.font.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.galvovex.font.R;
import com.galvovex.font.activity.FontDetailActivity;
import com.galvovex.font.activity.SettingsActivity;
import com.galvovex.font.adapter.CategoryContentAdapter;
import com.galvovex.font.adapter.CategoryTabAdapter;
import com.galvovex.font.bean.Category;
import com.galvovex.font.bean.FontItem;
import com.galvovex.font.logic.data.FontDataLoader;
import com.galvovex.font.logic.data.FontInstallListener;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.util.NetworkUtils;
import com.galvovex.font.view.LoadingDrawable;
import com.galvovex.font.view.NLPullRefreshView;
import com.galvovex.font.view.PullRefreshListener;

import java.util.List;

public class CategoryFragment extends BaseFragment implements
		View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		PullRefreshListener {

	Activity activity;
	private ImageButton settingsButton;
	ListView categoryTabs;
	ListView contentList;
	CategoryTabAdapter tabAdapter;
	CategoryContentAdapter contentAdapter;
	ImageView indicator;
	/**
	 * Center y of the tab the indicator last moved to; slideIndicator starts the next slide from
	 * it.
	 */
	int indicatorY = 0;
	ProgressBar progressBar;
	TextView retryText;
	/**
	 * Static, so these values are shared by every instance of this fragment.
	 */
	static int loadingCount = 0;
	static int selectedId = 0;
	List<Category> categories;
	/**
	 * Starts true so the content list does not page until a load ends and finishLoading clears it.
	 */
	boolean loading = true;
	View footerView;
	/**
	 * Reset to 1 when a tab with a new id is chosen; this class does not otherwise change it.
	 */
	int page = 1;
	/**
	 * Id of the category shown in the content list, 0 before any tab is picked; a tab whose id
	 * equals it does not reload, so a tab with id 0 counts as already shown.
	 */
	int categoryId = 0;
	/**
	 * Set true when a tab with a new id is tapped; finishSwitching clears it.
	 */
	boolean switching = false;
	int selectedIndex = 0;
	/**
	 * Receives message 1 from scheduleRefresh; CategoryHandler decides what it does.
	 */
	Handler handler = new CategoryHandler(this);
	private FrameLayout loadingLayout;
	NLPullRefreshView refreshView;
	
	/**
	 * categoryCallback gets the category list; contentCallback gets each page of a category's
	 * fonts.
	 */
	private FontInstallListener categoryCallback = new CategoryLoadCallback(this);
	
	FontInstallListener contentCallback =   new CategoryPageCallback(this) ;

	
	/**
	 * Moves the indicator so its center lands on y. oiy is the indicator's laid-out center, and
	 * the animation runs from the last target (indicatorY − oiy), or from 0 when first is true, to
	 * y − oiy. For example, top 100 and height 20 give oiy 110, so going from indicatorY 150 to y
	 * 250 animates from 40 to 140. setFillAfter holds the end point, since the view's layout
	 * position never changes.
	 */
	final void slideIndicator(int y, boolean first) {
		int top = indicator.getTop();
		int oiy = top + indicator.getMeasuredHeight() / 2;

		int fromY = first ? 0 : indicatorY - oiy;
		TranslateAnimation animation = new TranslateAnimation(0, 0, fromY, y - oiy);
		animation.setInterpolator(new AccelerateDecelerateInterpolator());
		animation.setFillAfter(true);
		indicator.startAnimation(animation);
		indicatorY = y;
	}

	// average measured height of the rows in the category tab list
	static int getAverageTabHeight(CategoryFragment fragment) {
		ListAdapter adapter = fragment.categoryTabs.getAdapter();
		if (adapter != null) {
			int count = adapter.getCount();
			int totalHeight = 0;
			for (int i = 0; i < count; i++) {
				// Builds each row afresh with no convertView and measures it with measure(0, 0),
				// which is UNSPECIFIED in both directions, so this costs one row inflation per
				// tab.
				View view = adapter.getView(i, null, fragment.categoryTabs);
				view.measure(0, 0);
				totalHeight += view.getMeasuredHeight();
			}
			// Integer division: heights 40, 40 and 41 give 121 / 3 = 40. A count of zero returns 0
			// instead of dividing by zero.
			return count == 0 ? 0 : totalHeight / count;
		}
		return 0;
	}

	static void finishSwitching(CategoryFragment fragment) {
		fragment.switching = false;
	}

	static void finishLoading(CategoryFragment fragment) {
		fragment.loading = false;
	}

	@Override
	public final void scheduleRefresh() {
		// Posts message 1 with no delay.
		handler.sendEmptyMessage(1);
	}
	

	@Override
	public final String getLogTag() {
		return "CategoryFragment";
	}
	
	/**
	 * Without the footer, onScrollStateChanged stops paging, because it loads only while the
	 * footer count is above 0; no code in this class adds the footer back after this.
	 */
	public final void removeLoadingFooter() {
		contentList.removeFooterView(footerView);
		contentList.invalidate();
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Looked up in the activity rather than the fragment view, so the activity's layout must
		// hold these ids.
		loadingLayout = (FrameLayout) getActivity()
				.findViewById(R.id.category_loadingPanel);
		progressBar = (ProgressBar) loadingLayout
				.findViewById(R.id.progress_of_loading);
		progressBar.setIndeterminateDrawable(new LoadingDrawable(getActivity()
				.getApplicationContext()));
		progressBar.setVisibility(View.VISIBLE);
		retryText = (TextView) loadingLayout
				.findViewById(R.id.retry_not_network);
		retryText.setOnClickListener(this);

		// Uses the activity saved in onAttach, which the fragment lifecycle runs before this
		// method.
		refreshView = (NLPullRefreshView) activity
				.findViewById(R.id.category_refresh_view);
		refreshView.setRefreshListener(this);

		contentList = (ListView) activity.findViewById(R.id.category_content);
		contentAdapter = new CategoryContentAdapter(activity);
		footerView = View.inflate(activity, R.layout.listview_progressbar, null);
		// Added before setAdapter; its presence is what onScrollStateChanged checks before paging.
		contentList.addFooterView(footerView);
		contentList.setAdapter(contentAdapter);
		contentList.setOnScrollListener(this);
		contentList.setOnItemClickListener(this);

		// getAverageTabHeight returns 0 until categoryTabs has an adapter.
		tabAdapter = new CategoryTabAdapter(activity);

		// With no network the footer is removed as well, so scroll paging stays off; only the
		// retry text can restart loading.
		if (!NetworkUtils.isNetworkAvailable(FontCoolApplication.getInstance())) {
			retryText.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			contentList.removeFooterView(footerView);
		} else {
			// Categories load first; content pages come later, through tab taps and
			// contentCallback.
			FontDataLoader.getInstance().loadCategories(categoryCallback);
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_category, container, false);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.retry_not_network:
			retryText.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			// Retry reloads the category list, not the current content page.
			FontDataLoader.getInstance().loadCategories(categoryCallback);
			break;
		case R.id.cat_setting:
			startActivity( new Intent(getActivity(), SettingsActivity.class));
			getActivity().overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;

		default:
			break;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			// Loads only once scrolling stops with the last row, footer included, in view: for 20
			// rows plus the footer, getCount is 21, so the last visible position must be 20.
			if (view.getLastVisiblePosition() == view.getCount() - 1
					&& !loading) {
				// With the footer removed, no more pages are requested from here.
				if (contentList.getFooterViewsCount() > 0) {
					loading = true;
					FontDataLoader.getInstance().loadCategoryFonts(false, categoryId, page,
							contentCallback);
				}
			}
		}
	}

	/**
	 * Paging is handled only when scrolling stops, so nothing happens on each scroll frame.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The tab list and the content list share this listener, so the parent's id picks the
		// branch.
		switch (parent.getId()) {
		case R.id.category_tabs:
			// Moves the indicator to the tapped row's vertical center within the tab list.
			slideIndicator(view.getTop() + view.getHeight() / 2, false);
			if (tabAdapter != null) {
				tabAdapter.setSelectedPosition(position);
				int c = tabAdapter.getCategory(position).getId();
				if (categoryId!= c) {
					// categoryId is set only after the network check, so with no network a tap
					// on the same tab will retry.
					switching = true;
					page = 1;
					if (!(NetworkUtils.isNetworkAvailable(FontCoolApplication.getInstance()))) {
						getActivity().runOnUiThread(new CategoryErrorRunnable(this));
						return;
					}
					categoryId = c;
					// Shows the spinner and blocks scroll paging until the new category's first
					// page finishes loading.
					progressBar.setVisibility(View.VISIBLE);
					loading = true;
					// page is 1 here, so the new category starts from its first page, delivered to
					// contentCallback.
					FontDataLoader.getInstance().loadCategoryFonts(false, c, page, contentCallback);
				}
			}
			break;
		case R.id.category_content:
			// Position indexes the content data directly; the footer row falls past its end.
			if (view == footerView) {
				break;
			}
			Intent toDetail = new Intent(activity, FontDetailActivity.class);
			toDetail.putExtra("uid", ((FontItem) contentAdapter.getData().get(position)).getFontid());
			startActivity(toDetail);
			// Called right after startActivity, so the slide animation applies to this transition.
			getActivity().overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_left);
			break;
		default:
			break;
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Analytics page tracking pairs onPageStart in onResume with onPageEnd here, under the
		// same name as getLogTag.
		MobclickAgent.onPageEnd("CategoryFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CategoryFragment");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Found in the fragment's own view, while the content list comes from the activity in
		// onActivityCreated; onItemClick needs both before a tab tap.
		categoryTabs = (ListView) view.findViewById(R.id.category_tabs);
		categoryTabs.setOnItemClickListener(this);
		// Scroll events on the tab list go to CategoryScrollListener, apart from the content
		// list's paging listener.
		categoryTabs.setOnScrollListener(new CategoryScrollListener(this));
		indicator = (ImageView) view.findViewById(R.id.selected_indicator);
		settingsButton = (ImageButton)view.findViewById(R.id.cat_setting);
		settingsButton.setOnClickListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
