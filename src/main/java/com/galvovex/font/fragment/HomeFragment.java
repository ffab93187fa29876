/*
 * Hosts the home screen: a ViewPager of four catalogue tabs, a top indicator, and two buttons that
 * open the settings and usage screens. onViewCreated finds the pager and indicator and builds the
 * adapter over the child fragment manager. onActivityCreated runs after it, fills the tabs list,
 * attaches the adapter and keeps all pages alive. Taps on the indicator arrive through selectTab,
 * which moves the pager.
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
import com.galvovex.font.activity.UseActivity;
import com.galvovex.font.view.TabPageListener;
import com.galvovex.font.view.TopIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页控制类
 * 
 */
public class HomeFragment extends BaseFragment implements TabPageListener ,View.OnClickListener{

	ViewPager viewPager;
	private ImageButton settingsButton, useButton;
	TopIndicator topIndicator;
	private FragmentManager fragmentManager = null;
	Activity activity;
	/**
	 * Filled in onActivityCreated in a fixed order: recommend, new, all, top.
	 */
	List<BaseFragment> tabs = new ArrayList<BaseFragment>();
	private HomeTabAdapter pagerAdapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Each tab is created by class name through Fragment.instantiate, so each named class must
		// match the type it is cast to.
		tabs.add((RecommendTabFragment) Fragment.instantiate(activity,
				RecommendTabFragment.class.getName()));
		tabs.add((NewTabFragment) Fragment.instantiate(activity,
				NewTabFragment.class.getName()));
		tabs.add((AllTabFragment) Fragment.instantiate(activity,
				AllTabFragment.class.getName()));
		tabs.add((TopTabFragment) Fragment.instantiate(activity,
				TopTabFragment.class.getName()));
		
		viewPager.setAdapter(pagerAdapter);
		viewPager.invalidate();
		// A limit of 4 pages on each side of the current page keeps all four tabs retained, since
		// no tab is more than 3 pages from another. Switching tabs therefore never rebuilds one.
		viewPager.setOffscreenPageLimit(4);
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
		// Both buttons share this handler, and the clicked view's id picks the activity to open,
		// each with the same slide-in transition. Any other id does nothing.
		switch (v.getId()) {
		case R.id.settings_button:
			intent = new Intent(getActivity(), SettingsActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case R.id.settings_button_use:
			intent = new Intent(getActivity(), UseActivity.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fm_home, container, false);
		settingsButton = (ImageButton) view
				.findViewById(R.id.settings_button_use);
		// This field is bound to the other button id. onClick dispatches on the view id, so either
		// field can hold either button.
		useButton = (ImageButton) view.findViewById(R.id.settings_button);
		settingsButton.setOnClickListener(this);
		useButton.setOnClickListener(this);
		return view;
	}
	@Override
	public void onDestroy() {
		 super.onDestroy();
		
	}
	@Override
	public final String getLogTag() {
		return "HomeFragment";
	}

	@Override
	public final void selectTab(int index) {
		// Called by the top indicator, registered as its listener in onViewCreated, when a tab is
		// tapped.
		viewPager.setCurrentItem(index);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		// Built here rather than in onActivityCreated so it exists before that callback attaches
		// it to the pager.
		pagerAdapter=new HomeTabAdapter(this,getChildFragmentManager());
		topIndicator = (TopIndicator) view.findViewById(R.id.top_indicator);
		topIndicator.setOnTabSelectedListener(this);
	}

}
