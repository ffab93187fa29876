/*
 * Shows the outcome of a font purchase as a title-less dialog activity and, when the bought font
 * is not yet in use, lets the user start downloading it. onCreate reads the purchase result, font
 * name, font id and in-use flag from the launching intent's extras, then picks the message and the
 * buttons. The download button checks connectivity, asks for confirmation on mobile data, then
 * requests the font record by id through FontCoolController. mListener receives the answer, hands
 * the font to FontDownloadManager and closes the dialog. The activity registers with
 * ActivityManager in onCreate and unregisters in onDestroy.
 */
package com.galvovex.font.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.font.bean.Font;
import com.galvovex.font.interfaces.FontCoolObserver;
import com.galvovex.font.logic.FontCoolController;
import com.galvovex.font.logic.FontDownloadManager;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.ui.R;
import com.galvovex.font.util.ActivityManager;
import com.galvovex.font.util.NetworkUtil;
import com.galvovex.font.ui.fontcool.view.CustomProgressDialog;
import com.galvovex.font.view.ToastView;

@SuppressLint("NewApi")
public class BuyResponseActivity extends Activity implements OnClickListener{

	/**
	 * Extra keys read from the launching intent; a missing boolean reads as false and a missing id
	 * as 0.
	 */
	public static final String TAG_BUY_RESULT = "buy_resule";
	public static final String TAG_FONT_NAME = "font_name";
	public static final String TAG_FONT_ID = "font_id";
	public static final String TAG_FONT_NOW_USING = "font_nowusing";

	private TextView mTextShowContent;
	private Button mBtnCancel;
	private Button mBtnDownload;
	private Button mBtnOk;

	/**
	 * Copied from the extras in onCreate; mFontId is the id the download request later sends to
	 * the controller.
	 */
	private boolean mBuyResult;
	private int  mFontId;

	private LinearLayout mLayoutBottomTowBtns;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Stops a touch outside the dialog-themed window from closing it, so only a button
			// can; the call exists only from API 11 on.
			setFinishOnTouchOutside(false);
		}
		setContentView(R.layout.dialog_buy_response);
		// Pairs with ActivityManager.pop in onDestroy.
		ActivityManager.push(this);
		mTextShowContent= (TextView) findViewById(R.id.text_dlg_buy_response_content);
		
		mBtnCancel= (Button) findViewById(R.id.btn_dlg_buy_response_ocancel);
		mBtnDownload= (Button) findViewById(R.id.btn_dlg_buy_response_download);
		mBtnOk= (Button) findViewById(R.id.btn_dlg_buy_response_ok);
		
		mLayoutBottomTowBtns=(LinearLayout) findViewById(R.id.layout_dlg_buy_btn_two);
		
		mBtnCancel.setOnClickListener(this);
		mBtnDownload.setOnClickListener(this);
		mBtnOk.setOnClickListener(this);
		
		Bundle bundle=getIntent().getExtras();
		if(bundle!=null){
			mBuyResult=bundle.getBoolean(TAG_BUY_RESULT);
			String fontName=bundle.getString(TAG_FONT_NAME);
			mFontId=bundle.getInt(TAG_FONT_ID);
			// The three branches below cover every combination. Bought and not in use shows the
			// download offer with the two-button row. In use is checked before the purchase
			// result, so isUsing=true shows the continue message even when mBuyResult is false.
			// Not bought and not in use shows the cannot-use message. Only the first branch shows
			// the two-button row; the others show the single OK button.
			boolean isUsing=bundle.getBoolean(TAG_FONT_NOW_USING);
			//如果是购买成功  但是没用在用
			if(!isUsing && mBuyResult){
				mTextShowContent.setText(String.format(getString(R.string.buy_success_download_message), fontName+""));
				mLayoutBottomTowBtns.setVisibility(View.VISIBLE);
				mBtnOk.setVisibility(View.GONE);
			}else if(isUsing){
				mTextShowContent.setText(String.format(getString(R.string.buy_success_continue_use_message), fontName+""));
				mLayoutBottomTowBtns.setVisibility(View.GONE);
				mBtnOk.setVisibility(View.VISIBLE);
			}else if(!mBuyResult){
				mTextShowContent.setText(String.format(getString(R.string.buy_success_cannot_use_message), fontName+""));
				mLayoutBottomTowBtns.setVisibility(View.GONE);
				mBtnOk.setVisibility(View.VISIBLE);
			}
				
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_dlg_buy_response_ocancel:
			finish();
			break;
		case R.id.btn_dlg_buy_response_download:
			// With no connection only a toast appears and the dialog stays open.
			if (!NetworkUtil.isNetworkAvailable(FontCoolApplication.getInstance())) {
				// 无网络
				ToastView.showToast(BuyResponseActivity.this,
						R.string.net_alert, ToastView.LENGTH_LONG);
			} else {
				// 网络类型
				if (NetworkUtil.isMobileEnabled(FontCoolApplication
						.getInstance())) {
					// On mobile data the user confirms first. The confirm action sits on the
					// negative button, and the cancel action, which closes this activity, sits on
					// the positive one; Back cannot dismiss this prompt.
					new AlertDialog.Builder(BuyResponseActivity.this)
							.setTitle(R.string.tip_title)
							.setMessage(R.string.alert_download_3g)
							.setNegativeButton(
									R.string.alert_download_3g_conform,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											CustomProgressDialog.getInstance(
													BuyResponseActivity.this)
													.showProgressDialog(
															getString(R.string.tip_waiting_get_font_info),
															false, true, null, null,
															null);
											// Asynchronous; the progress dialog stays up until
											// mListener.getFontFinished dismisses it.
											FontCoolController.getInstance()
													.getFontById(mFontId, mListener);

										}
									}).setPositiveButton(
									R.string.alert_download_3g_cancel,
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											finish();
										}
									}).setCancelable(false).create().show();
				} else {
					// 其他
					CustomProgressDialog.getInstance(BuyResponseActivity.this)
							.showProgressDialog(
									getString(R.string.tip_waiting_get_font_info),
									false, true, null, null, null);
					// Same request as the mobile-data path, but on other connection types it is
					// sent without asking.
					FontCoolController.getInstance().getFontById(mFontId,
							mListener);
				}
			}
			break;
		case R.id.btn_dlg_buy_response_ok:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * Receives the getFontById result. The body is posted with runOnUiThread because it touches
	 * dialogs and views and the callback may arrive on another thread.
	 */
	private FontCoolObserver mListener = new FontCoolObserver() {
		public void getFontFinished(final boolean result, Font font) {
			super.getFontFinished(result, font);
			BuyResponseActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CustomProgressDialog.getInstance(BuyResponseActivity.this).dismiss();
					if (result) {
						// On success the font is handed to FontDownloadManager before this
						// activity finishes; on failure a notice that Back cannot dismiss is shown
						// instead.
						FontDownloadManager.getInstance().startDownloadFont(font,false);
						ToastView.showToast(BuyResponseActivity.this, R.string.tip_download_start, 1);
						finish();
					} else {
						new AlertDialog.Builder(BuyResponseActivity.this)
								.setTitle(R.string.tip_title)
								.setMessage(R.string.alert_download_failed_no_data)
								.setPositiveButton(R.string.str_good, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog,int which) {
										// Closing the failure notice pops every activity
										// registered with ActivityManager, not just this one.
										ActivityManager.popAll();
									}
								}).setCancelable(false).create().show();
					}
				}
			});
			
		}
	};

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.pop(this);
	}
	
}
