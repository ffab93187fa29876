/*
 * Hosts the "more" screen: a ViewPager fed by a MoreTabAdapter over this fragment's child
 * fragments, a top indicator that switches pages, and one button that opens settings.
 * onViewCreated binds the pager and indicator and creates the adapter. onActivityCreated runs
 * after it, then attaches the adapter and notifies it.
 */
package com.galvovex.font.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.galvovex.font.R;
import com.galvovex.font.activity.SettingsActivity;
import com.galvovex.font.view.MoreTabListener;
import com.galvovex.font.view.MoreTopIndicator;

public class MoreFragment extends BaseFragment implements MoreTabListener , View.OnClickListener{

	ViewPager viewPager;
	private ImageButton settingsButton;
	MoreTopIndicator topIndicator;
	private FragmentManager fragmentManager = null;
	Activity activity;
	private MoreTabAdapter pagerAdapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		viewPager.setAdapter(pagerAdapter);
		viewPager.invalidate();
		// Notifying after attaching makes the pager query the adapter's page count again.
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
		// Only the settings button is handled; any other id falls through with no action.
		case R.id.settings_button_more:
			intent = new Intent(getActivity(), SettingsActivity.class);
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
		View view = inflater.inflate(R.layout.fm_more, container, false);
		settingsButton = (ImageButton) view
				.findViewById(R.id.settings_button_more);
		settingsButton.setOnClickListener(this);
		return view;
	}
	@Override
	public void onDestroy() {
		 super.onDestroy();
		
	}
	@Override
	public final String getLogTag() {
		return "MoreFragment";
	}

	@Override
	public final void selectTab(int index) {
		// Invoked by the indicator through MoreTabListener when a tab is tapped.
		viewPager.setCurrentItem(index);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		viewPager = (ViewPager) view.findViewById(R.id.pager);
		// Built with this fragment's child fragment manager.
		pagerAdapter=new MoreTabAdapter(this,getChildFragmentManager());
		// Registering this fragment as the listener means indicator taps reach selectTab.
		topIndicator = (MoreTopIndicator) view.findViewById(R.id.indicator);
		topIndicator.setOnTabSelectedListener(this);
	}

}
