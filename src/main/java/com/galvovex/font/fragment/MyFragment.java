/*
 * Hosts the user's own fonts area: a two-tab ViewPager for downloading and in-use fonts, a top
 * indicator that switches pages, and a settings button. onViewCreated binds the views and creates
 * the adapter over the child fragment manager. onActivityCreated is called after it, fills the
 * tabs list and attaches the adapter. No offscreen page limit is set, so the pager keeps its
 * default.
 */
package com.galvovex.font.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.galvovex.font.R;
import com.galvovex.font.activity.SettingsActivity;
import com.galvovex.font.view.MyTabListener;
import com.galvovex.font.view.MyTopIndicator;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends BaseFragment implements MyTabListener, View.OnClickListener {

	ViewPager viewPager;
	private ImageButton settingsButton;
	MyTopIndicator topIndicator;
	private FragmentManager fragmentManager = null;
	Activity activity;
	MyTabAdapter pagerAdapter;
	/**
	 * Holds the two tab fragments in page order: downloading first, then using.
	 */
	List<BaseFragment> tabs = new ArrayList<BaseFragment>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Each tab is created through Fragment.instantiate by class name, so each cast must match
		// the named class.
		tabs.add((DownloadingTabFragment) Fragment.instantiate(activity, DownloadingTabFragment.class.getName()));
		tabs.add((UsingTabFragment) Fragment.instantiate(activity, UsingTabFragment.class.getName()));

		viewPager.setAdapter(pagerAdapter);
		viewPager.invalidate();
		pagerAdapter.notifyDataSetChanged();

	}

	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		// The same button id is used in MoreFragment. Here it opens the settings screen with a
		// slide-in transition.
		case R.id.settings_button_more:
			intent = new Intent(getActivity(), SettingsActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fm_my, container, false);
		settingsButton = (ImageButton) view.findViewById(R.id.settings_button_more);
		settingsButton.setOnClickListener(this);
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public final String getLogTag() {
		return "MyFragment";
	}

	@Override
	public final void selectTab(int index) {
		// Receives tab taps from the indicator, which registers this fragment as its listener in
		// onViewCreated.
		viewPager.setCurrentItem(index);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewPager = (ViewPager) view.findViewById(R.id.viewpager_my);
		pagerAdapter = new MyTabAdapter(this, getChildFragmentManager());
		topIndicator = (MyTopIndicator) view.findViewById(R.id.top_indicator_my);
		topIndicator.setOnTabSelectedListener(this);
	}

}
