/*
 * Title-less dialog activity that explains a problem with a font's key and offers the matching
 * remedy. The launching intent supplies the font name, the id and an error type from 0 to 3.
 * onCreate picks the message and button labels from the type, and positiveDoing picks the action.
 * Types 0 and 1 fetch a fresh key through FontCoolController, check it offline with
 * CheckDeadlineLogic, then either close or relaunch this activity with the new type. Type 2 starts
 * a purchase and type 3 just closes. The other button restores the system font through
 * FontChangeLogic.
 */
package com.galvovex.font.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.galvovex.font.interfaces.FontCoolObserver;
import com.galvovex.font.logic.CheckDeadlineLogic;
import com.galvovex.font.logic.FontBuyLogic;
import com.galvovex.font.logic.FontChangeLogic;
import com.galvovex.font.logic.FontCoolController;
import com.galvovex.font.logic.TCLFontBuyLogic;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.ui.FontCoolConstant;
import com.galvovex.font.ui.R;
import com.galvovex.font.util.ActivityManager;
import com.galvovex.font.util.NetworkUtil;
import com.galvovex.font.util.PhoneUtil;

@SuppressLint("NewApi")
public class FontDeadlineActivity extends Activity implements OnClickListener {
	
	public static final String TAG_FONT_NAME = "font_name";
	public static final String TAG_FONT_ID = "font_id";
	public static final String TAG_FONT_KEY_ERROR_TYPE = "font_key_error_type";
	
	
	private TextView mTextShowContent;
	private Button mBtnBuy;
	private Button mBtnNotBuy;

	/**
	 * Error type from the extras; an absent extra reads as 0, which selects the first case.
	 */
	private int  mFontkeyError;
	private String mFontName;
	private int  mFontId;
	
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setFinishOnTouchOutside(false);
		}
		setContentView(R.layout.dialog_deadline);
		ActivityManager.push(this);
		
		mTextShowContent= (TextView) findViewById(R.id.text_dlg_deadline_content);
		mBtnBuy= (Button) findViewById(R.id.btn_dlg_deadline_buy);
		mBtnNotBuy= (Button) findViewById(R.id.btn_dlg_deadline_not_buy);
		
		
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null){
			//拿数据
			mFontName=bundle.getString(TAG_FONT_NAME);
			mFontId=bundle.getInt(TAG_FONT_ID);
			mFontkeyError=bundle.getInt(TAG_FONT_KEY_ERROR_TYPE);
			//根据类型更改按钮样式
			switch (mFontkeyError) {
			case 0:
				mTextShowContent.setText(String.format(getString(R.string.alert_font_key_gone),mFontName+""));
				mBtnBuy.setText(R.string.str_get_key_now);
				mBtnNotBuy.setText(R.string.str_get_key_not);
				break;
			case 1:
				mTextShowContent.setText(String.format(getString(R.string.alert_font_key_ilegal),mFontName+""));
				mBtnBuy.setText(R.string.str_get_key_now);
				mBtnNotBuy.setText(R.string.str_get_key_not);
				break;
			case 2:
				mTextShowContent.setText(String.format(getString(R.string.alert_font_key_deadline),mFontName+""));
				break;
			case 3:
				mTextShowContent.setText(R.string.alert_font_data_gone);
				mBtnBuy.setText(R.string.str_good);
				mBtnNotBuy.setText(R.string.str_not_install);
				break;
			default:
				break;
			}
		}else{
			// Without extras the activity finishes, but the click listeners below are still
			// attached.
			finish();
		}
		mBtnBuy.setOnClickListener(this);
		mBtnNotBuy.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_dlg_deadline_buy:
			positiveDoing();
			break;
		case R.id.btn_dlg_deadline_not_buy:
			// Restores the system font for every error type, whatever label this button carries.
			FontChangeLogic.resetSystemFont(FontDeadlineActivity.this,null);
			break;
		default:
			break;
		}
	}
	private void positiveDoing(){
		switch (mFontkeyError) {
		case 0:
			getKey();
			break;
		case 1:
			getKey();
			break;
		case 2:
			// The constant flag in FontCoolConstant selects which purchase flow runs; both flows
			// get the font id and 0.
			if(FontCoolConstant.IS_TCL){
				TCLFontBuyLogic buy=new TCLFontBuyLogic(FontDeadlineActivity.this, mFontId, 0);
				buy.getPayChannel();
			}else{
				// The listener callbacks are empty, so this activity reacts to none of the
				// purchase outcomes.
				FontBuyLogic buyLogic = new FontBuyLogic(FontDeadlineActivity.this,mFontId, 0,new FontBuyLogic.FontBuyLogicListener() {							
					@Override
					public void startDownload() {}
					
					@Override
					public void foreverBought() {} 
					
					@Override
					public void alreadyBought() {}

					@Override
					public void sentBuyMessage() {}
				});
				buyLogic.buy(false);
			}
			break;
		case 3:
			finish();
			break;
		default:
			break;
		}
	}
	
	
	//1、获取字体Key
	private void getKey(){
		// 无网络
		if (!NetworkUtil.isNetworkAvailable(FontCoolApplication.getInstance())) {
			// With no connection the same notice as a failed fetch is shown, and no request is
			// sent.
			getKeyError();
			return;
		}else{
			showProgressDlg();
			FontCoolController.getInstance().getFontKey(mFontId,mListener);
		}
	}

	//从网络获取字体Key失败，直接在此处理，数据异常/无网络两种情况
	private void getKeyError() {
		new AlertDialog.Builder(FontDeadlineActivity.this)
		.setTitle(R.string.tip_title)
		.setMessage(R.string.alert_font_key_fail_net_error)
		.setPositiveButton(R.string.str_ok,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				//跳入后台，10分钟后更新
				PhoneUtil.setAlarm(10*60*1000);
				finish();
			}
		})
		.setNegativeButton(R.string.change_to_default,new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				FontChangeLogic.resetSystemFont(FontDeadlineActivity.this,null);
			}
		})
		.setCancelable(false).create().show();
	}

	private FontCoolObserver mListener = new FontCoolObserver() {

		/** 获取字体Key接口返回码来了 */
		public void getFontKeyFinished(final boolean result, final int state,final String key, final String lifeTime) 
		{
			super.getFontKeyFinished(result, state, key, lifeTime);
			FontDeadlineActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					//1、隐藏掉dlg
					dismissProgressDlg();
					//2、从网络获取字体Key是否成功
					if(result){
						//3、离线校验一次Key
						int checkResult=CheckDeadlineLogic.checkOffLine(mFontId,key, lifeTime);
						//4、根据校验结果，做下一步处理
						if(checkResult!=-1){
							// Any checkOffLine result other than -1 is fed back as a new error
							// type. For example, a result of 2 relaunches this activity with type
							// 2, whose buy button starts a purchase. finish() runs before
							// startActivity, so only the new instance stays; a result of -1 closes
							// the dialog with no follow-up screen.
							Intent intent=new Intent();
							intent.setClass(FontDeadlineActivity.this, FontDeadlineActivity.class);
							intent.putExtra(FontDeadlineActivity.TAG_FONT_KEY_ERROR_TYPE,checkResult);
							intent.putExtra(FontDeadlineActivity.TAG_FONT_ID,mFontId);
							intent.putExtra(FontDeadlineActivity.TAG_FONT_NAME,mFontName);
							finish();
							startActivity(intent);
							return;
						}
						// 校验通过，字体可以继续使用
						finish();
						return;
					}
					//显示错误提示
					getKeyError();
				}
			});

		}
	};
	
	/**
	 * Creates the dialog once and reuses it. It cannot be cancelled with Back, so only
	 * dismissProgressDlg removes it, and the isShowing check keeps it from being shown twice on
	 * repeated taps.
	 */
	private void showProgressDlg() {
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setCancelable(false);
			mProgressDialog.setMessage(getString(R.string.tip_waiting_get_ing));
		}

		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	private void dismissProgressDlg() {

		// The null check covers the no-network path, where the dialog was never created.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.pop(this);
	}
}
