/*
 * A one-tap button that starts installing every font. init inflates the install layout and listens
 * for clicks on its inner container. onClick either calls FontInstaller.installAll with this
 * view's callback or, when the network setting is 0, posts OnekeyClickRunnable to the UI thread.
 * updateView, and refresh through it, always draws the same colour, background and one-key label.
 */
package com.galvovex.font.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvovex.font.R;
import com.galvovex.font.bean.Font;
import com.galvovex.font.config.AppSettings;
import com.galvovex.font.listener.FontDownloadListener;
import com.galvovex.font.logic.DownloadCallback;
import com.galvovex.font.logic.FontInstaller;

/**
 * 一鍵安裝按鈕控件
 * 
 */
public class FontOnekeyView extends LinearLayout implements View.OnClickListener {

	public Context context;
	private View container;
	private TextView titleView;
	private ProgressBar progressBar;
	Font font;

	public FontOnekeyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FontOnekeyView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * The layout is inflated without a parent and then added as this view's child. Clicks are
	 * caught on the inner container, so only taps on it reach onClick.
	 */
	private void init(Context context) {
		this.context = context;
		ViewGroup view = (ViewGroup) LayoutInflater.from(this.context).inflate(
				R.layout.widget_font_install, null);
		container = (LinearLayout) view.findViewById(R.id.btn_fontInstall);
		progressBar = (ProgressBar) view.findViewById(R.id.pb_fontProgress);
		titleView = (TextView) view.findViewById(R.id.tv_fontTitle);
		addView(view);
		container.setOnClickListener(this);
	}

	final void updateView() {
		titleView.setTextColor(getResources().getColor(R.color.title_bar));
		container.setBackgroundResource(R.drawable.fontview_container_onekey);
		titleView.setText(R.string.font_download_state_onekey_download);
	}

	/**
	 * 刷新界面
	 */
	public final void refresh() {
		updateView();
	}

	private FontDownloadListener downloadListener = new OnekeyDownloadListener(this);

	/**
	 * 安装所有字体时的回调
	 */
	private DownloadCallback downloadCallback = new OnekeyDownloadCallback(this);

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		// Any non-zero setting installs at once. For 0 the context must be an Activity, or the
		// cast below throws ClassCastException.
		if (AppSettings.getInstance().getNetworkSetting() != 0) {
			FontInstaller.installAll(context, downloadCallback);
		} else {
			((Activity) context).runOnUiThread(new OnekeyClickRunnable(this));
		}
	}

}
