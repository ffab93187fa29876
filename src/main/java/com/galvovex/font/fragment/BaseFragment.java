/*
 * Base for fragments that logs each lifecycle callback under the tag the subclass returns from
 * getLogTag. Each override calls super first and then logs, except onCreateView, which logs before
 * delegating and returns super's result, which is null unless a subclass supplies a view.
 * Subclasses that override these callbacks keep the logging only if they call super.
 */
package com.galvovex.font.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.font.util.LogUtil;

public abstract class BaseFragment extends Fragment {

	/**
	 * Called from every lifecycle callback, including onAttach before a subclass's own onAttach
	 * body runs, so it must not depend on state set later.
	 */
	public abstract String getLogTag();
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtil.log(getLogTag(), " onActivityCreated()");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		LogUtil.log(getLogTag(), " onAttach()");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.log(getLogTag(), " onCreate()");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtil.log(getLogTag(), " onCreateView()");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.log(getLogTag(), " onDestroy()");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LogUtil.log(getLogTag(), " onDestroyView()");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		LogUtil.log(getLogTag(), " onDetach()");
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtil.log(getLogTag(), " onPause()");
	}

	@Override
	public void onResume() {
		super.onResume();
		LogUtil.log(getLogTag(), " onResume()");
	}

	@Override
	public void onStart() {
		super.onStart();
		LogUtil.log(getLogTag(), " onStart()");
	}

	@Override
	public void onStop() {
		super.onStop();
		LogUtil.log(getLogTag(), " onStop()");
	}

	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LogUtil.log(getLogTag(), " onViewCreated()");
	}
}
