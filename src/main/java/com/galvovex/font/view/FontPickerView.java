/*
 * A per-font button whose label and click handling follow the bound Font's installState (1 not
 * installed, 2 installed, 3 removing, 4 installing, 5 paused) and whether DownloadManager holds
 * the font in its waiting queue. Hosted in FontDetailActivity it uses the skin layout and
 * background, elsewhere the regular ones, both at init and in updateView. setFont must run before
 * the view is drawn or clicked, since updateView and onClick read font unguarded. Fresh and paused
 * fonts pass network checks into install; installed fonts go through paid or limited-free checks
 * and dialogs whose listeners are built with this view.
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
import com.galvovex.font.activity.FontDetailActivity;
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

/**
 * 字體欄中，安裝按鈕類控件
 * 
 */
public class FontPickerView extends LinearLayout implements View.OnClickListener {

	public Context context;
	private View container;
	private TextView statusText;
	private ProgressBar progressBar;
	Font font;
	private DownloadManager fontManager;

	public FontPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FontPickerView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * Redraws from current state only. The two host branches differ in more than background: the
	 * regular branch has no case 2, so an installed font keeps whatever label it last showed, and
	 * its progress bar follows any change while the skin branch only lets it rise.
	 */
	final void updateView() {
		if (context instanceof FontDetailActivity) {
			statusText.setTextColor(getResources().getColor(R.color.title_bar));
			container.setBackgroundResource(R.drawable.fontview_container_skineff);
			// The waiting check comes first, so a queued font shows the wait label whatever its
			// installState.
			if (DownloadManager.getInstance().isWaiting(font.id)) {
				statusText
						.setText(R.string.font_download_state_wait);
			} else {
				switch (font.installState) {
				case 1:// 未安装
					statusText.setText(R.string.font_download_state_download);
					break;
				case 2:// 已安装
					// Id 0 is the entry that onClick answers with installAll, so it shows the
					// one-key label instead of remove.
					if (font.id != 0) {
						statusText
								.setText(R.string.font_download_state_remove);
					} else {
						statusText
								.setText(R.string.font_download_state_onekey_download);
					}
					break;
				case 3:// 卸载中
					statusText
							.setText(R.string.font_download_state_removing);
					break;
				case 4:// 安装中
					fontManager = DownloadManager.getInstance();
					int pro = fontManager.getProgress(font);
					AppLog.log("FontPickerView", "pro =" + pro + "  old="
							+ progressBar.getProgress() + " fontid=" + font.id);
					// Progress only moves forward here: with the bar at 55 and pro 40, the bar
					// stays at 55 and the label reads 55%.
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
		} else {
			statusText.setTextColor(getResources().getColor(R.color.title_bar));
			container.setBackgroundResource(R.drawable.fontview_container_regular);
			if (DownloadManager.getInstance().isWaiting(font.id)) {
				statusText.setText(R.string.font_download_state_wait);
			} else {
				switch (font.installState) {
				case 1:// 未安装
					statusText.setText(R.string.font_download_state_download);
					break;
				case 3:// 卸载中
					statusText
							.setText(R.string.font_download_state_removing);
					break;
				case 4:// 安装中
					fontManager = DownloadManager.getInstance();
					int pro = fontManager.getProgress(font);
					AppLog.log("FontPickerView", "pro =" + pro + "  old="
							+ progressBar.getProgress());
					// Any difference is applied, so the bar can move back: at 55 with pro 40 it
					// drops to 40 and the label reads 40%.
					if (pro != progressBar.getProgress()) {
						progressBar.setProgress(pro);
					}
					statusText.setText(progressBar.getProgress() + "%");
					break;
				case 5:// 已暂停
					statusText.setText(R.string.font_download_state_tensile);
					break;
				}
			}
		}
	}

	/**
	 * 初始化控件
	 * 
	 * @param context
	 */
	private void init(Context context) {
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(this.context);
		ViewGroup view;
		if (this.context instanceof FontDetailActivity) {
			view = (ViewGroup) inflater
					.inflate(R.layout.widget_font_install_skin, null);
			container = (LinearLayout) view.findViewById(R.id.btn_fontInstallSkin);
			progressBar = (ProgressBar) view.findViewById(R.id.pb_fontProgress);
			statusText = (TextView) view.findViewById(R.id.tv_fontTitleSkin);
		} else {
			view = (ViewGroup) inflater
					.inflate(R.layout.widget_font_install, null);
			container = (LinearLayout) view.findViewById(R.id.btn_fontInstall);
			progressBar = (ProgressBar) view.findViewById(R.id.pb_fontProgress);
			statusText = (TextView) view.findViewById(R.id.tv_fontTitle);
		}

		addView(view);
		container.setOnClickListener(this);
	}

	private DownloadCallback downloadCallback = new PickerDownloadCallback(this);
	
	/**
	 * 检查网络后安装字体
	 */
	private void checkAndInstall(){
		// A false result from NetworkChecker ends the attempt without any message from this
		// method.
		if ( !NetworkChecker.check(context, false)){
			return;
		}
		if ( !NetworkUtils.isNetworkAvailable(FontCoolApplication.getInstance())){//无可用网络
			ToastUtil.show(context, R.string.notice_connect_net_miss, ToastUtil.DEFAULT_DURATION);
			return;
		}

		// On a wap connection the install is left to the dialog's buttons instead of being called
		// here.
		if (NetworkUtils.isWap(FontCoolApplication.getInstance())){//wap网络
			new DialogBuilder(context).setTitle(R.string.notice)
					.setMessage(R.string.wap_network_download_prompt, 1)
					.setNegativeButton(R.string.tip_cancle,
							new PickerWapNegativeListener(this))
					.setPositiveButton(R.string.confirm,
							new PickerWapPositiveListener(this))
					.build().create().show();
		}else{
			install();
		}
	}

	/**
	 * 显示下载对话框
	 */
	void showDownloadDialog() {
		new DialogBuilder(context)
			.setTitle(R.string.notice)
			.setMessage(R.string.string_downlad_dialog, 1)
			.setPositiveButton(R.string.str_dialog_download, new PickerDownloadPositiveListener(this))
			.setNegativeButton(R.string.str_dialog_cancle, new PickerDownloadNegativeListener(this))
			.setOnCancelListener(new PickerDialogCancelListener(this))
			.build().create().show();
	}
	
	/**
	 * 安装字体
	 */
	public final void install() {
		// When DownloadManager refuses another download, the font is queued and redrawn, which
		// shows the wait label through updateView's waiting check. Otherwise the download starts
		// and the state becomes 4 without a redraw here.
		if (!DownloadManager.getInstance().canDownload()) {
			ToastUtil.show(context, R.string.refresh_list_no_space, ToastUtil.DEFAULT_DURATION);
			DownloadManager.getInstance().addWaiting(font);
			updateView();
		} else {
			DownloadManager.getInstance().startDownload(font, true);
			font.installState = 4;
			ToastUtil.show(context, R.string.refresh_list_installing, ToastUtil.DEFAULT_DURATION);
		}
	}

	
	/**
	 * 下载字体
	 * @param context
	 */
	public final void download(Context context) {
		// font.path must contain ".zip": for "abc.zip" pos is 3 and fileName is "abc". A path
		// without it gives pos -1, and substring throws StringIndexOutOfBoundsException.
		final int pos = font.path.indexOf(".zip");
		final String fileName = font.path.substring(0, pos);

		int isWap = AppSettings.getInstance().getNetworkSetting();
		// A setting of 0 reaches the installer as isWifi true, and any other value as false.
		boolean isWifi = isWap == 0;

		Context context1 = (context == null) ? this.context: context;
		FontInstaller.install(context1, fileName, font.fontSet, font.id, isWifi, downloadCallback);
	}
	
	/**
	 * 设置字体
	 * @param f
	 */
	public final void setFont(Font f) {
		this.font = f;
		updateView();
	}
	
	/**
	 * 字体点击事件
	 */
	@Override
	public void onClick(View v) {
		// 字体在等待队列中，取消等待
		if( DownloadManager.getInstance().isWaiting(font.id)){
			// A queued font is taken off the queue on click whatever its installState, and the
			// redraw then follows that state.
			DownloadManager.getInstance().cancelWaiting(font.id);
			updateView();
		}else{
			switch (font.installState) {
			//字体未安装，正常安装流程
			case 1:
				// 删除之前下载的文件
				if( font.getFontZipTempFile().exists()){
					// A fresh install first removes both the temporary and the finished zip left
					// from earlier downloads.
					font.getFontZipTempFile().delete();
				}
				if( font.getFontZipFile().exists()){
					font.getFontZipFile().delete();
				}
				//检测是否可以安装
				checkAndInstall();
				break;
			//字体已经安装
			case 2:
				// Id 0 installs all fonts directly, skipping the network and zip checks below.
				if (font.id == 0) {
					FontInstaller.installAll(context, downloadCallback);
					break;
				}
				if ( NetworkChecker.check(context, false)) {
					File file = new File(AppPaths.FONT_DIR
							+ "/" + font.path);
					if (file.exists()) {
						// With AppLog.FREE_FONT set, the paid and limited-free checks are skipped
						// and the download dialog appears straight away.
						if (AppLog.FREE_FONT){ 
							showDownloadDialog();
							AppLog.log("FontPickerView", "调试模式  Debug.FREE_FONT = true， 不验证付费、限免字体，直接使用");
							break;
						}
						// A paid font needs a key, a lifetime, and a key that validFontpsd accepts
						// for this device id and font id. Failing any of the three shows a
						// non-cancelable purchase dialog, while passing falls through to the
						// download dialog below.
						if (font.isFree == 1) {//付费字体 0:正常字体,1:付费字体  2限免字体
							if (StringUtil.isNull(font.key)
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
												new PickerPurchasePositiveListener(this))
										.setNegativeButton(
												R.string.str_dialog_cancle,
												new PickerPurchaseNegativeListener(this))
										.setCancelable(false)
										.create().show();

								break;
							}
						} else if (font.isFree == 2) {
							// isFree 2 shows a loading dialog and asks FontDownloadManager for the
							// download, reporting to downloadListener. Every other isFree value
							// reaches the download dialog.
							LoadingDialog.getInstance(context).show(FontCoolApplication.getInstance().getString(R.string.font_downloading),
									false, true,
									null);
							FontDownloadManager.getInstance().requestDownload(downloadListener, font.id);
							break;
						}
						showDownloadDialog();
						break;
					}
					new DialogBuilder(context).setTitle(R.string.notice)
							.setMessage(R.string.downlad_dialog, 1)
							.setPositiveButton(R.string.str_dialog_ok,
									new PickerZipMissingListener(this))
							.build().create().show();
		        }
		        break;
			//字体卸载中
			case 3:
				ToastUtil.show(context, R.string.font_is_removing, 0);
				break;
			//字体安装中，点击后暂停
			case 4:
				// The state flips to 5 and is drawn before pauseDownload is called, so the paused
				// label shows without waiting for the manager.
				font.installState = 5;
				updateView();
				
				DownloadManager.getInstance().pauseDownload(font,true);
				break;
			//字体已暂停，重新安装
			case 5:
				// Resuming runs the same checks as a fresh install but keeps the zip files that
				// state 1 would delete.
				checkAndInstall();
				break;
			}
		}
	}
	
	FontDownloadListener downloadListener = new PickerDownloadListener(this);
}
