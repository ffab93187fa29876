/*
 * Settings screen that sends taps on back, feedback, version check, about, a version label and a
 * Sina Weibo bind toggle through one onClick switch. Bind state lives in mIsBindSina: onResume
 * reloads it from the database, and the bind and unbind flows update it so the button label stays
 * in step. The version check shows a progress dialog and hands mListener to FontCoolController.
 * The callback moves to the UI thread, dismisses the dialog and shows one of three alerts. Actions
 * that need the network check connectivity first and show a toast when offline.
 */
package com.galvovex.font.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galvovex.font.bean.WeiBoOauthInfo;
import com.galvovex.font.db.DbOpera;
import com.galvovex.font.interfaces.FontCoolObserver;
import com.galvovex.font.logic.FontCoolController;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.ui.R;
import com.galvovex.font.util.ActivityManager;
import com.galvovex.font.util.FileUtil;
import com.galvovex.font.util.NetworkUtil;
import com.galvovex.font.ui.fontcool.view.CustomProgressDialog;
import com.galvovex.font.view.ToastView;
import com.galvovex.font.weibo.AuthorizeSina;

/**
 * @ClassName: SettingsActivity
 * @Description:设置界面
 */
public class SettingsActivity extends Activity implements View.OnClickListener {
	private static final String TAG = SettingsActivity.class.getSimpleName();
	private ImageView mImgBack;
	private RelativeLayout mLayoutFeedback;
	private RelativeLayout mLayoutCheckNewVersion;
	private RelativeLayout mLayoutAbout;
	private Button mBtnBindUnbindSina;
	/**
	 * True when a Weibo binding row exists; decides whether a tap on the button unbinds or binds.
	 */
	private boolean mIsBindSina = false;
	/**
	 * Taps on the version button since the last reset; reaching 8 shows the channel id.
	 */
	private int mCountTouchVersion;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		ActivityManager.push(this);
		
		mImgBack = (ImageView) findViewById(R.id.img_settings_back);
		mLayoutFeedback = (RelativeLayout) findViewById(R.id.layout_setting_feedback);
		mLayoutCheckNewVersion = (RelativeLayout) findViewById(R.id.layout_setting_checknewversion);
		mLayoutAbout = (RelativeLayout) findViewById(R.id.layout_setting_about);
		mBtnBindUnbindSina = (Button)findViewById(R.id.btn_settings_sina);
		
		mImgBack.setOnClickListener(this);
		mLayoutFeedback.setOnClickListener(this);
		mLayoutCheckNewVersion.setOnClickListener(this);
		mLayoutAbout.setOnClickListener(this);
		mBtnBindUnbindSina.setOnClickListener(this);
		findViewById(R.id.btn_setting_version).setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads the binding on every resume, so a change made elsewhere shows in the label; a
		// null row means unbound.
		WeiBoOauthInfo weiboInfo = DbOpera.getInstance().queryWeiboBind(0);
		mIsBindSina = weiboInfo != null;
		mBtnBindUnbindSina.setText(mIsBindSina?R.string.label_unbind:R.string.label_bind);
		// Resetting here means all eight taps must happen while the screen stays in front.
		mCountTouchVersion = 0;
	}

	@Override
	protected void onDestroy() {
		ActivityManager.pop(this);
		super.onDestroy();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_settings_back:
			finish();
			break;
		case R.id.btn_settings_sina:
			// When bound, a non-cancelable confirmation deletes the stored binding and flips the
			// label; cancel leaves everything as it was.
			if(mIsBindSina){
				//解除绑定
				new AlertDialog.Builder(SettingsActivity.this).setTitle(R.string.tip_title).
				setMessage("您确定要取消账号绑定吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						DbOpera.getInstance().deleteWeiboBind(0);
						mIsBindSina = false;
						mBtnBindUnbindSina.setText(R.string.label_bind);
					}
				}).setNegativeButton("取消",null).setCancelable(false).create().show();
			}else {
				// Authorization needs the network, so an offline tap ends here with a toast and no
				// state change.
				if (!NetworkUtil.isNetworkAvailable(FontCoolApplication.getInstance())) {
					ToastView.showToast(SettingsActivity.this, R.string.net_alert, 1);
					return;
				}
				//绑定新浪微博账号
				AuthorizeSina authorizeSina = new AuthorizeSina(SettingsActivity.this);
				authorizeSina.authorize(new AuthorizeSina.BindSinaListener() {
					@Override
					public void bindResult(final boolean result) {
						// Flag and label updates are posted to the UI thread because views must be
						// changed there; a false result leaves the screen unchanged.
						SettingsActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								if(result){
									mIsBindSina = true;
									mBtnBindUnbindSina.setText(R.string.label_unbind);
								}
							}
						});
					}
				});
			}
			break;
		case R.id.layout_setting_feedback:
			if (!NetworkUtil.isNetworkAvailable(FontCoolApplication.getInstance())) {
				ToastView.showToast(SettingsActivity.this, R.string.net_alert, ToastView.LENGTH_LONG);
				return;
			}
			startActivity(new Intent(SettingsActivity.this, FeedBackActivity.class));
			break;
		case R.id.layout_setting_checknewversion:
			if (!NetworkUtil.isNetworkAvailable(FontCoolApplication.getInstance())) {
				ToastView.showToast(SettingsActivity.this, R.string.net_alert, ToastView.LENGTH_LONG);
				return;
			}
			//检查更新版本
			CustomProgressDialog.getInstance(SettingsActivity.this).showProgressDialog(
					getString(R.string.tip_check_new_version_ing), false, true, null, null, null);
			FontCoolController.getInstance().checkNewVersion(mListener);
			break;
		case R.id.layout_setting_about:
			startActivity(new Intent(SettingsActivity.this, AboutActivity.class));
			break;
		case R.id.btn_setting_version:
			mCountTouchVersion++;
			// Example: the eighth tap shows the channel toast and resets to 0, so the ninth tap
			// starts a new count at 1.
			if(mCountTouchVersion>=8){
				ToastView.showToast(SettingsActivity.this, "渠道：" + DbOpera.getInstance().getVersionCpid(100),ToastView.LENGTH_SHORT);
				mCountTouchVersion = 0;
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Non-cancelable prompt; the positive button opens downloadUrl through FileUtil.viewUrl, and
	 * the negative one only closes it.
	 */
	private void showNewVersionAlert(final String downloadUrl){
		new AlertDialog.Builder(SettingsActivity.this).setTitle(R.string.dialog_newversion_title).
		setMessage(R.string.dialog_newversion_content).setPositiveButton(R.string.dialog_newversion_btn_p, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				FileUtil.viewUrl(SettingsActivity.this, downloadUrl);
			}
		}).setNegativeButton(R.string.dialog_newversion_btn_n, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).setCancelable(false).create().show();
	}
	
	/**
	 * Created as a field initializer, so it exists before any click passes it to checkNewVersion.
	 */
	private FontCoolObserver mListener = new FontCoolObserver() {
		@Override
		public void checkNewVersionFinished(final boolean result ,final boolean hasNewVersion,final String downloadUrl) {
			super.checkNewVersionFinished(result, hasNewVersion, downloadUrl);
			SettingsActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Dismisses the progress dialog first, then picks an alert: a false result
					// shows the check-failed message, a true result with hasNewVersion shows the
					// download prompt, and any other result shows the already-latest message.
					CustomProgressDialog.getInstance(SettingsActivity.this).dismiss();
					if(result){
						if(hasNewVersion){
							showNewVersionAlert(downloadUrl);
						}else{
							new AlertDialog.Builder(SettingsActivity.this).setTitle(R.string.tip_title).
							setMessage(R.string.alert_now_version_latest).setPositiveButton(R.string.str_ok, null).setCancelable(false).show();
						}			
					}else{
						new AlertDialog.Builder(SettingsActivity.this).setTitle(R.string.tip_title).
						setMessage(R.string.alert_now_version_checkfail).setPositiveButton(R.string.str_ok, null).setCancelable(false).show();
					}
				}
			});
		}
	};
}
