/*
 * Collects a feedback message and an optional sender field and submits them through
 * FontCoolController. Pressing send checks connectivity, rejects empty content, shows a progress
 * dialog and calls feedback with mListener. The listener dismisses the dialog on the UI thread and
 * closes the screen only when the submission succeeded.
 */
package com.galvovex.font.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.galvovex.font.interfaces.FontCoolObserver;
import com.galvovex.font.logic.FontCoolController;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.ui.R;
import com.galvovex.font.util.ActivityManager;
import com.galvovex.font.util.NetworkUtil;
import com.galvovex.font.util.StringUtil;
import com.galvovex.font.ui.fontcool.view.CustomProgressDialog;
import com.galvovex.font.view.ToastView;

public class FeedBackActivity extends Activity implements OnClickListener{

	private ImageView mImageBack;
	private ImageButton mImageBtnSend;
	
	private EditText mEditContent;
	private EditText mEditFrom;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ActivityManager.push(this);
		mImageBack=(ImageView) findViewById(R.id.img_feedback_back);
		mImageBtnSend=(ImageButton) findViewById(R.id.imgbtn_feedback_send);
		mEditContent=(EditText) findViewById(R.id.edit_feedback_content);
		mEditFrom=(EditText) findViewById(R.id.edit_feedback_from);
		
		mImageBack.setOnClickListener(this);
		mImageBtnSend.setOnClickListener(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityManager.pop(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_feedback_back:
			finish();
			break;
		case R.id.imgbtn_feedback_send:
			//1、先检测网络是否正常
			if (!NetworkUtil.isNetworkAvailable(FontCoolApplication.getInstance())) {
				ToastView.showToast(FeedBackActivity.this, R.string.net_alert, ToastView.LENGTH_LONG);
				// Returning here happens before the progress dialog is shown, so nothing is left
				// to dismiss.
				return;
			}
			//2、检查内容是否正常
			String content=mEditContent.getText().toString();
			// Content is required; the sender field is read as typed and sent even when it is
			// empty.
			if(StringUtil.isNull(content)){
				ToastView.showToast(this, R.string.feedback_null, ToastView.LENGTH_LONG);
				return;
			}
			String from=mEditFrom.getText().toString();
			//3、开始上报反馈
			CustomProgressDialog.getInstance(this).showProgressDialog(getString(R.string.feedback_ing), false, true, null, null,null);
			// Asynchronous; mListener.feedBackFinished dismisses the progress dialog shown just
			// above.
			FontCoolController.getInstance().feedback(mListener, content, from);
			break;
		default:
			break;
		}
	}
	
	private FontCoolObserver mListener=new FontCoolObserver(){
		/**feedback接口返回码来了*/
		public void feedBackFinished(final boolean result) 
		{
			super.feedBackFinished(result) ;
			FeedBackActivity.this.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CustomProgressDialog.getInstance(FeedBackActivity.this).dismiss();
					// On failure the dialog is dismissed with no message and the screen stays open
					// with the text intact, so the user can press send again.
					if (result) {
						ToastView.showToast(FeedBackActivity.this, R.string.feedback_success, ToastView.LENGTH_LONG);
						finish();
					}
				}
			});
		}
	};
	
}
