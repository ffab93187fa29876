/*
 * Shows the animation layout and listens for taps on its first layout and its second image. The
 * activity is saved in onAttach, the layout is inflated in onCreateView, and both views are wired
 * in onViewCreated. Taps on either view reach onClick, which checks callback for null; no method
 * in this class assigns callback.
 */
package com.galvovex.font.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvovex.font.R;

public class AnimFragment extends Fragment implements View.OnClickListener {
	private Activity activity;
	private ImageView imageView;
	private View firstView;
	private AnimCallback callback;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.animLayoutFirst:
		case R.id.animImageSecond:
			if(callback!=null){
				// the callback is read but not invoked
				AnimCallback current = callback;
			}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.activitty_anim, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Looked up in the inflated view, so R.layout.activitty_anim must contain both ids or the
		// setOnClickListener calls throw NullPointerException.
		firstView = view.findViewById(R.id.animLayoutFirst);
		imageView = (ImageView) view.findViewById(R.id.animImageSecond);
		firstView.setOnClickListener(this);
		imageView.setOnClickListener(this);
	}
	
}
