/*
 * Drives a per-font button from the bound Font's installState, always with the regular install
 * layout whatever the host. updateView draws from installState alone, while onClick first checks
 * DownloadManager's waiting queue and cancels a queued font. setFont must come before the view is
 * drawn or clicked, since both read font unguarded. Fresh and paused fonts pass network checks
 * into install; installed fonts go through paid or limited-free checks and dialogs whose listeners
 * are built with this view.
 */
package com.galvovex.font.view;

import android.app.AlertDialog;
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
import com.galvovex.font.logic.DownloadManager;
import com.galvovex.font.logic.FontDownloadManager;
import com.galvovex.font.logic.FontInstaller;
import com.galvovex.font.logic.FontNativeLogic;
import com.galvovex.font.ui.AppLog;
import com.galvovex.font.ui.AppPaths;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.util.DeviceUtil;
import com.galvovex.font.util.NetworkChecker;
import com.galvovex.font.util.NetworkUtils;
import com.galvovex.font.util.StringUtil;

import java.io.File;

public class FontUsingView extends LinearLayout implements View.OnClickListener {

	public Context context;
	private View container;
	private TextView statusText;
	private ProgressBar progressBar;
	Font font;
	private DownloadManager fontManager;

	public FontUsingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FontUsingView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Each redraw resets the text colour and the regular background first, so only state 3 keeps a
	 * different background. A queued font is not shown as waiting here; it keeps the label of its
	 * installState.
	 */
	final void updateView() {
		statusText
				.setTextColor(getResources().getColor(R.color.title_bar));
		container
				.setBackgroundResource(R.drawable.fontview_container_regular);

		switch (font.installState) {
		case 1:// 未安装
			statusText.setText(R.string.font_download_state_download);
			break;
		case 2:// 已安装
			// Id 0 is the entry that onClick answers with installAll, so it shows the one-key
			// label instead of remove.
			if (font.id != 0) {
				statusText.setText(R.string.font_download_state_remove);
			} else {
				statusText.setText(R.string.font_download_state_onekey_download);
			}
			break;
		case 3:// 卸载中
			container
					.setBackgroundResource(R.drawable.fontview_container_remove);
			statusText.setText(R.string.font_download_state_removing);
			break;
		case 4:// 安装中
			fontManager = DownloadManager.getInstance();
			int pro = fontManager.getProgress(font);
			AppLog.log("FontUsingView", "pro =" + pro + "  old=" + progressBar.getProgress());
			// Progress only moves forward: with the bar at 55 and pro 40, the label still reads
			// 55%.
			if (pro > progressBar.getProgress()) {
				progressBar.setProgress(pro);
			}
			statusText.setText(progressBar.getProgress() + "%");
			break;
		case 5:// 已暂停
			statusText.setText(R.string.font_download_state_tensile);
			break;
		}

	}

	/**
	 * The layout is inflated without a parent and added as the only child. Clicks are caught on
	 * the inner container, not on this view.
	 */
	private void init(Context context) {
		this.context = context;
		ViewGroup view = (ViewGroup) LayoutInflater.from(this.context).inflate(
				R.layout.widget_font_install, null);
		container = (LinearLayout) view.findViewById(R.id.btn_fontInstall);
		progressBar = (ProgressBar) view.findViewById(R.id.pb_fontProgress);
		statusText = (TextView) view.findViewById(R.id.tv_fontTitle);
		addView(view);
		container.setOnClickListener(this);
	}

	FontDownloadListener downloadListener = new UsingDownloadListener(this);

	private DownloadCallback downloadCallback = new UsingDownloadCallback(this);

	private void checkAndInstall() {
		if (!NetworkChecker.check(context, false)) {
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(FontCoolApplication.getInstance())) {// 无可用网络
			ToastUtil.show(context, R.string.notice_connect_net_miss, ToastUtil.DEFAULT_DURATION);
			return;
		}

		// On wap the install is left to a non-cancelable dialog, so the back key cannot dismiss it
		// without a choice.
		if (NetworkUtils.isWap(FontCoolApplication.getInstance())) {// wap网络
			AlertDialog.Builder networkBuilder = new AlertDialog.Builder(context);
			networkBuilder.setTitle(R.string.notice)
							.setMessage(R.string.wap_network_download_prompt)
							.setNegativeButton(	R.string.tip_cancle,
									new UsingWapNegativeListener(this))
							.setPositiveButton(R.string.confirm,
									new UsingWapPositiveListener(this))
							.setCancelable(false).create().show();
		} else {
			install();
		}
	}

	void showDownloadDialog() {
		new DialogBuilder(context)
				.setTitle(R.string.notice)
				.setMessage(R.string.string_downlad_dialog, 1)
				.setPositiveButton(R.string.str_dialog_download,
						new UsingDownloadPositiveListener(this))
				.setNegativeButton(R.string.str_dialog_cancle,
						new UsingDownloadNegativeListener(this))
				.setOnCancelListener(new UsingDialogCancelListener(this))
				.build().create().show();
	}

	public final void install() {
		// When DownloadManager refuses another download, the font is queued and redrawn, but
		// updateView ignores the queue, so the label stays on the current state. Otherwise the
		// download starts and the state becomes 4 without a redraw.
		if (!DownloadManager.getInstance().canDownload()) {
			ToastUtil.show(context,R.string.refresh_list_no_space,ToastUtil.DEFAULT_DURATION);
			DownloadManager.getInstance().addWaiting(font);
			updateView();
		} else {
			DownloadManager.getInstance().startDownload(font, true);
			font.installState = 4;
			ToastUtil.show(context,R.string.refresh_list_installing,ToastUtil.DEFAULT_DURATION);
		}
	}

	/**
	 * 下载字体
	 * 
	 * @param context
	 */
	public final void download(Context context) {
		// font.path must contain ".zip": "abc.zip" gives "abc", while a path without it gives pos
		// -1, and substring throws StringIndexOutOfBoundsException.
		final int pos = font.path.indexOf(".zip");
		final String fileName = font.path.substring(0, pos);

		int isWap = AppSettings.getInstance().getNetworkSetting();
		// Setting 0 reaches the installer as isWifi true, and any other value as false.
		boolean isWifi = isWap == 0;

		Context context1 = (context == null) ? this.context: context;
		FontInstaller.install(context1, fileName, font.fontSet, font.id, isWifi, downloadCallback);
	}

	/**
	 * 设置字体
	 * 
	 * @param f
	 */
	public final void setFont(Font f) {
		this.font = f;
		updateView();
	}

	@Override
	public void onClick(View v) {
		// The queue check wins over installState: clicking a queued font only takes it off the
		// queue.
		if (DownloadManager.getInstance().isWaiting(font.id)) {
			DownloadManager.getInstance().cancelWaiting(font.id);
			updateView();
		} else {
			switch (font.installState) {
			case 1:
				// A fresh install first deletes any temporary or finished zip left from earlier
				// downloads.
				if( font.getFontZipTempFile().exists()){
					font.getFontZipTempFile().delete();
				}
				if( font.getFontZipFile().exists()){
					font.getFontZipFile().delete();
				}
				// 检测是否可以安装
				checkAndInstall();
				break;
			case 2:
				if (font.id == 0) {
					FontInstaller.installAll(context, downloadCallback);
					break;
				}
				if ( NetworkChecker.check(context, false)) {
					File file = new File(AppPaths.FONT_DIR
							+ "/" + font.path);
					if (file.exists()) {
						// With AppLog.FREE_FONT set, the paid and limited-free checks are skipped
						// in favour of the download dialog.
						if (AppLog.FREE_FONT){
							showDownloadDialog();
							AppLog.log("FontUsingView", "调试模式  Debug.FREE_FONT = true， 不验证付费、限免字体，直接使用");
							break;
						}
						// A paid font needs a key, a lifetime and validFontpsd's approval for this
						// device and font id. Failing any of these shows the non-cancelable
						// purchase dialog; passing falls through to the download dialog.
						if (font.isFree == 1) {//付费字体
							if (StringUtil
									.isNull(font.key)
									|| StringUtil
											.isNull(font.lifeTime)
									|| !FontNativeLogic
											.validFontpsd(DeviceUtil
													.getDeviceId(),
													font.id,
													font.key)) {
								new AlertDialog.Builder(
										context)
										.setTitle(
												R.string.notice)
										.setMessage(
												R.string.font_download_purchase)
										.setPositiveButton(
												R.string.verify,
												new UsingPurchasePositiveListener(this))
										.setNegativeButton(
												R.string.str_dialog_cancle,
												new UsingPurchaseNegativeListener(this))
										.setCancelable(false)
										.create().show();

								break;
							}
						} else if (font.isFree == 2) {// 限免字体
							// isFree 2 shows a loading dialog and requests the download through
							// FontDownloadManager, reporting to downloadListener. Other isFree
							// values reach the download dialog.
							LoadingDialog.getInstance(context).show(FontCoolApplication.getInstance().getString(R.string.font_downloading),
									false, true,
									null);
							FontDownloadManager.getInstance().requestDownload(downloadListener, font.id);
							break;
						}
						showDownloadDialog();
						break;
					}
					// Reached only when the zip under AppPaths.FONT_DIR is missing.
					new DialogBuilder(context).setTitle(R.string.notice)
							.setMessage(R.string.downlad_dialog, 1)
							.setPositiveButton(R.string.str_dialog_ok,
									new UsingZipMissingListener(this))
							.build().create().show();
		        }
		        break;
			case 3:
				ToastUtil.show(context, R.string.font_is_removing, 0);
				break;
			case 4:
				// 安装中点击则暂停
				font.installState = 5;
				updateView();

				DownloadManager.getInstance().pauseDownload(font, true);
				break;
			case 5:
				// Resuming repeats the fresh-install checks but keeps the zip files that state 1
				// deletes.
				checkAndInstall();
				break;
			}

		}
	}
}
