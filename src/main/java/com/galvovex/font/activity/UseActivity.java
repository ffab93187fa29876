/*
 * Shows a usage screen whose mail label has tappable links, with a back button that finishes the
 * activity. It registers with ActivityTracker in onCreate and unregisters in onDestroy. It reports
 * the page to MobclickAgent under the name "UseActivity", starting in onResume and ending in
 * onPause.
 */
package com.galvovex.font.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.galvovex.font.R;
import com.galvovex.font.ui.AppLog;
import com.galvovex.font.util.ActivityTracker;

public class UseActivity extends Activity implements View.OnClickListener {
	private View backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.use);
		ActivityTracker.addActivity(this);
		backButton = findViewById(R.id.back_button);
		backButton.setOnClickListener(this);
		TextView lab=(TextView) findViewById(R.id.use_mail);
		// LinkMovementMethod makes link spans in this label respond to taps.
		lab.setMovementMethod(LinkMovementMethod.getInstance());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityTracker.removeActivity(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onResume() {
		AppLog.log("UseActivity", "onresume");
		super.onResume();
		// Paired with onPageEnd in onPause, so each visible period counts as one page view.
		MobclickAgent.onPageStart("UseActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("UseActivity");
		MobclickAgent.onPause(this);
	}
}
