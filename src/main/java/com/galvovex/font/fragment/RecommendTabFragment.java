/*
 * Shows the recommended fonts page with pull-to-refresh, a loading spinner and a retry text, and
 * can parse a recommendation template from a JSON file. onActivityCreated wires the empty view and
 * the refresh layout. It then shows the retry text when there is no network, or else starts a
 * recommend load on the shared FontDataLoader with loadCallback. A retry repeats that load, and
 * removeLoadCallback lets a caller unregister the callback from the loader. loadTemplate is static
 * and needs no fragment instance.
 */
package com.galvovex.font.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.galvovex.font.R;
import com.galvovex.font.bean.RecommendTemplate;
import com.galvovex.font.logic.loader.FontDataLoader;
import com.galvovex.font.logic.loader.FontInstallListener;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.util.NetworkUtils;
import com.galvovex.font.view.LoadingDrawable;
import com.galvovex.font.view.NLPullRefreshView;
import com.galvovex.font.view.PullRefreshListener;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

public class RecommendTabFragment extends BaseFragment implements View.OnClickListener, PullRefreshListener {
	Activity activity;
	/**
	 * Starts true. clearFirstLoad is the only code here that sets it to false.
	 */
	boolean firstLoad = true;
	Handler handler = new RecommendTabHandler(this);
	@Override
	public final void onRefresh(){
		// Sends message 1 to RecommendTabHandler after 3000 ms; the handler was given this
		// fragment at construction.
		handler.sendEmptyMessageDelayed(1, 3000L);
	}

	static void clearFirstLoad(RecommendTabFragment fragment) {
		fragment.firstLoad = false;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// These views are found through the activity, so they must belong to this fragment's
		// inflated layout, which is in the activity's hierarchy by now.
		emptyView = (FrameLayout) getActivity().findViewById(R.id.empty_view_recommend);
		progressBar = (ProgressBar) emptyView.findViewById(R.id.progressbar);
		progressBar.setIndeterminateDrawable(new LoadingDrawable(getActivity().getApplicationContext()));
		progressBar.setVisibility(View.VISIBLE);
		retryText = (TextView) emptyView.findViewById(R.id.txtview_retry);
		retryText.setOnClickListener(this);
		refreshView = (NLPullRefreshView) getActivity().findViewById(R.id.refresh_layout_recommend);
		refreshView.setOnRefreshListener(this);
		
		if (!NetworkUtils.isNetworkAvailable(FontCoolApplication.getInstance())) {
			retryText.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		} else {
			FontDataLoader.getInstance().loadRecommend(false, loadCallback);
		}
	}

	@Override
	public void onAttach(Activity act) {
		super.onAttach(act);
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txtview_retry:
			retryText.setVisibility(View.GONE);
			progressBar.setVisibility(View.VISIBLE);
			FontDataLoader.getInstance().loadRecommend(false, loadCallback);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fm_foundline, container, false);
		_use = (RelativeLayout) view.findViewById(R.id.network_retry);
		return view;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Page tracking uses a fixed name here, not the value returned by getLogTag.
		MobclickAgent.onPageEnd("RecommedTabFragment");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RecommedTabFragment");
	}

	@Override
	public final String getLogTag() {
		// Returns the runtime class's simple name, so a subclass would report its own name.
		return getClass().getSimpleName();
	}

	@Override
	public void onStop() {
		super.onStop();

	}

	RelativeLayout _use;
	ProgressBar progressBar;
	TextView retryText;
	private FrameLayout emptyView;

	
	 /**
	  * Kept in a field so the same instance can be passed to both loadRecommend and
	  * removeCallback.
	  */
	 FontInstallListener loadCallback = new RecommendLoadCallback(this);
	NLPullRefreshView refreshView;
	static int pageIndex = 0;
	static int pageSize = 0;

	public final void removeLoadCallback() {
		FontDataLoader.getInstance().removeCallback(loadCallback);
	}

	
	RecommendTemplate template;

	public static RecommendTemplate loadTemplate(File file) {
		String res = "";
		try {
			FileInputStream fin = new FileInputStream(file);
			// The buffer is sized from available(), filled by one read call, and then decoded as
			// UTF-8.
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			res = EncodingUtils.getString(buffer, "UTF-8");
			fin.close();

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException ioException) {
			ioException.printStackTrace();
		}
		// Non-empty text is parsed by Gson into a RecommendTemplate. Malformed JSON is not caught
		// here, so the Gson exception reaches the caller.
		return !res.isEmpty() ? new Gson().fromJson(res, RecommendTemplate.class) : null;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
