/*
 * Operation button that shows and performs the next action for one font, chosen by its
 * download-queue membership and installState. show stores the font and restyles; onClick
 * dispatches on the same state to buy, download, pause, resume, apply, or restore the default
 * font. Asynchronous results come back through three listeners: mObserver for key and free-limit
 * checks, mFontChangeListener for the font switch, and mBuyLogicListener for purchases. Each of
 * them updates mFont.installState and calls updateView, so the label follows the state. The host
 * context picks both the layout and the styling, and must be an Activity for the observer
 * callbacks.
 */
package com.galvovex.font.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.font.activity.FontListActivity;
import com.galvovex.font.activity.MainActivity;
import com.galvovex.font.bean.Font;
import com.galvovex.font.interfaces.FontCoolObserver;
import com.galvovex.font.logic.FontBuyLogic;
import com.galvovex.font.logic.FontChangeLogic;
import com.galvovex.font.logic.FontCoolController;
import com.galvovex.font.logic.FontDownloadManager;
import com.galvovex.font.logic.FontNativeLogic;
import com.galvovex.font.logic.TCLFontBuyLogic;
import com.galvovex.font.ui.Debug;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.ui.FontCoolConstant;
import com.galvovex.font.ui.R;
import com.galvovex.font.ui.fontcool.view.CustomProgressDialog;
import com.galvovex.font.util.NetworkUtil;
import com.galvovex.font.util.PhoneUtil;
import com.galvovex.font.util.SoundManager;
import com.galvovex.font.util.StorageUtil;
import com.galvovex.font.util.StringUtil;
import com.galvovex.font.weibo.Share2Weibo;

import java.io.File;

public class FontOpearView extends LinearLayout implements View.OnClickListener {
	private final static String TAG = "FontOpearView";
	private TextView mTextLabel;
	private ImageView mImageLabel;
	private View mMainView;
	
	/**
	 * Host context: MainActivity or FontListActivity selects layout and styling, and the observer
	 * callbacks cast it to Activity to reach the UI thread.
	 */
	public Context mContext;
	/**
	 * Set only by show(); updateView and every click path read it, so show must be called before
	 * the button is refreshed or clicked.
	 */
	private Font mFont;
	/**
	 * Filled only on the TCL purchase paths and replaced on each new attempt; read back through
	 * getmTclBuyLogic.
	 */
	private TCLFontBuyLogic mTclBuyLogic;

	public TCLFontBuyLogic getmTclBuyLogic() {
		return mTclBuyLogic;
	}

	public FontOpearView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FontOpearView(Context context) {
		super(context);
		init(context);
	}

	public View getMainView() {
		return mMainView;
	}

	/**
	 * 初始化
	 */
	private void init(Context context) {
		mContext = context;

		LayoutInflater inflater = LayoutInflater.from(mContext);
		ViewGroup main = null;
		// MainActivity gets the main button layout; any other context gets the 'more' layout,
		// which updateView styles only for FontListActivity.
		if (mContext instanceof MainActivity) {
			main = (ViewGroup) inflater.inflate(
					R.layout.cv_fontopera_btn_main, null);

			mMainView = (LinearLayout) main
					.findViewById(R.id.layout_fontopera_main);
		} else {
			main = (ViewGroup) inflater.inflate(
					R.layout.cv_fontopera_btn_more, null);

			mMainView = (LinearLayout) main
					.findViewById(R.id.layout_fontopera_more);
		}

		mTextLabel = (TextView) main
				.findViewById(R.id.text_fontopera_btn_label);
		mImageLabel = (ImageView) main
				.findViewById(R.id.img_fontopera_btn_label);
		
		addView(main);
		
		// Only touches on the inflated button area reach onClick; this LinearLayout itself has no
		// listener.
		mMainView.setOnClickListener(this);
	}

	/**
	 * 
	 * @param font
	 *            显示内容
	 */
	public void show(Font font) {
		// Replaces the displayed font and restyles at once.
		mFont = font;

		updateView();
	}

	/**
	 * 更新界面，主要是操作按钮的样式
	 */
	private void updateView() {
		// Text color and background are reset on every call because state 3 overrides them;
		// without the reset a font leaving state 3 would keep main_text color or, in the main
		// layout, a transparent background.
		if (mContext instanceof MainActivity) {
			mTextLabel.setTextColor(getResources().getColor(R.color.white));
			mMainView.setBackgroundResource(R.drawable.selector_main_picker_btn);
			
			// A queued download outranks installState: a queued font shows the waiting label
			// whatever its state.
			if (FontDownloadManager.getInstance().isWaitingDownload(mFont.id)) {// 判断是否在排队下载字体中
				mTextLabel.setText(R.string.opera_waiting_main);
				mImageLabel
						.setImageResource(R.drawable.opera_logo_waiting_main);
			} else {// 按字体安装状态显示 操作按钮
				// States map to labels: 0 buy, 1 download, 2 use (restore for font id 0), 3 in
				// use, 4 pause (set once a download starts), 5 continue. Case 0 sets only the
				// text, so the image from the previous state stays.
				switch (mFont.installState) {
				case 0:
					mTextLabel.setText(R.string.opera_buy);
					break;
				case 1:
					mTextLabel.setText(R.string.opera_download_main);
					mImageLabel
							.setImageResource(R.drawable.opera_logo_download_main);
					break;
				case 2:
					if (mFont.id != 0) {// 判断是否为默认字体
						mTextLabel.setText(R.string.opera_use_main);
						mImageLabel
								.setImageResource(R.drawable.opera_logo_use_main);
					} else {
						mTextLabel.setText(R.string.opera_restore);
						mImageLabel
								.setImageResource(R.drawable.opera_logo_restore_main);
					}
					break;
				case 3:
					mTextLabel.setText(R.string.opera_using_main);
					mTextLabel.setTextColor(getResources().getColor(R.color.main_text));
					mImageLabel
							.setImageResource(R.drawable.opera_logo_using_main);
					mMainView.setBackgroundResource(android.R.color.transparent);
					break;
				case 4:
					mTextLabel.setText(R.string.opera_pause_main);
					mImageLabel
							.setImageResource(R.drawable.opera_logo_pause_main);
					break;
				case 5:
					mTextLabel.setText(R.string.opera_continue_main);
					mImageLabel
							.setImageResource(R.drawable.opera_logo_download_main);
					break;
				}
			}
		} else if (mContext instanceof FontListActivity) {
		    mTextLabel.setTextColor(getResources().getColor(R.color.textcolor_list_operabtn));
			mMainView.setBackgroundResource(R.drawable.selector_more_picker_btn);
			
			if (FontDownloadManager.getInstance().isWaitingDownload(mFont.id)) {// 判断是否在排队下载字体中
				mTextLabel.setText(R.string.opera_waiting);
				mImageLabel
						.setImageResource(R.drawable.opera_logo_waiting_more);
				mTextLabel.setTextColor(getResources().getColor(
						R.color.main_text));
			} else {// 按字体安装状态显示 操作按钮
				switch (mFont.installState) {
				case 0:
					mTextLabel.setText(R.string.opera_buy);
					break;
				case 1:
					mTextLabel.setText(R.string.opera_download);
					mImageLabel
							.setImageResource(R.drawable.opera_logo_download_more);
					break;
				case 2:
					mTextLabel.setText(R.string.opera_use);
					mImageLabel.setImageResource(R.drawable.opera_logo_use_more);
					break;
				case 3:
					mTextLabel.setText(R.string.opera_using);
					mTextLabel.setTextColor(getResources().getColor(R.color.main_text));
					mImageLabel
							.setImageResource(R.drawable.opera_logo_using_more);
					break;
				case 4:
					mTextLabel.setText(R.string.opera_pause);
					mImageLabel
							.setImageResource(R.drawable.opera_logo_pause_more);
					break;
				case 5:
					mTextLabel.setText(R.string.opera_continue);
					mImageLabel
							.setImageResource(R.drawable.opera_logo_download_more);
					break;
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		SoundManager.getInstance().playSound(1, 1.0F);
		// Clicking a queued font removes it from the queue instead of acting on its state; the
		// refresh then shows its installState label again.
		if (FontDownloadManager.getInstance().isWaitingDownload(mFont.id)) {//判断是否在排队下载字体
			FontDownloadManager.getInstance().removeWaitDownloadFont(mFont.id);
			updateView();
		} else {
			switch (mFont.installState) {//按当前字体的安装状态进行操作
			case 0:
				operaBuy();
				break;
			case 1:
				// The temp and zip files are removed first so the new download starts with neither
				// file present.
				if (mFont.getFontZipTempFile().exists()) {
					mFont.getFontZipTempFile().delete();
				}
				if (mFont.getFontZipFile().exists()) {
					mFont.getFontZipFile().delete();
				}

				operaDownloadStart();
				break;
			case 2:
				// Font id 0 is handled as the default font: state 2 restores the system font
				// instead of applying a downloaded one.
				if (mFont.id == 0) {
					operaResetdefault();
				} else {
					operaChangeFont();
				}
				break;
			case 3:
				ToastView.showToast(mContext, R.string.tip_now_font_using, 0);
				break;
			case 4:
				// The state becomes 5 and the label switches to continue before the pause request
				// is sent; a later click on state 5 restarts through operaDownloadStart.
				mFont.installState = 5;
				updateView();
				FontDownloadManager.getInstance().pauseDownloadFont(mFont, true);
				break;
			case 5:
				operaDownloadStart();
				break;
			}
		}
	}

	/** 操作下载 */
	private void operaDownloadStart() {
		// The download path is gated first on external storage, then on network availability.
		if (StorageUtil.isExternalStorageAvailiable(mContext, false)) {//判断是否有内存卡
			if (!NetworkUtil.isNetworkAvailable(FontCoolApplication.getInstance())) {// 判断网络是否可用
				ToastView.showToast(mContext, R.string.net_alert , ToastView.LENGTH_SHORT);
			} else {
				// On a mobile connection the user must confirm first; the confirming action is
				// wired to the negative button, and the positive button only dismisses.
				if (NetworkUtil.isMobileEnabled(FontCoolApplication
						.getInstance())) {// 判断使用2G/3G网络
					new AlertDialog.Builder(mContext)
							.setTitle(R.string.tip_title)
							// 提示
							.setMessage(R.string.alert_download_3g)
							// 设置内容
							.setNegativeButton(
									R.string.alert_download_3g_conform,
									new DialogInterface.OnClickListener() {// 设置确定按钮

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											startDownloadFont();
										}

									})
							.setPositiveButton(
									R.string.alert_download_3g_cancel,
									new DialogInterface.OnClickListener() {// 设置取消按钮
										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
										}
									}).setCancelable(false)
							// 设置不响应取消
							.create().show();
				} else {// 使用WIFI
					startDownloadFont();
				}
			}
		}
	}

	/**
	 * Public because mBuyLogicListener.startDownload calls it after a purchase. When the download
	 * manager refuses a new download, the font is queued and the view shows the waiting label;
	 * otherwise the download starts and installState becomes 4.
	 */
	public void startDownloadFont() {
		if (!FontDownloadManager.getInstance().checkIfCanStartNewDownload()) {//判断是否满足开始下载的条件
			ToastView.showToast(mContext, R.string.tip_waiting_download, ToastView.LENGTH_SHORT);
			
			FontDownloadManager.getInstance().addWaitDownloadFont(mFont);
			updateView();
		} else {//开始下载
			FontDownloadManager.getInstance().startDownloadFont(mFont, true);
			
			mFont.installState = 4;//更新为下载状态
			ToastView.showToast(mContext, R.string.tip_download_ing, ToastView.LENGTH_SHORT);
		}
	}

	/** 操作改变字体 */
	private void operaChangeFont() {
		if (StorageUtil.isExternalStorageAvailiable(mContext, false)) {//判断是否有内存卡
			// Using a font requires its unzipped copy: a path 'x.zip' is looked up as
			// FONT_FILE_PATH_INSDACRD_UNZIP plus '/x.zip'.
			File downloadFile = new File(FontCoolConstant.FONT_FILE_PATH_INSDACRD_UNZIP + "/"
					+ mFont.path);
		    if (downloadFile.exists()) {
    	  	  // With Debug.FREE_FONT set, the key and free-limit checks are skipped entirely.
    	  	  if (Debug.FREE_FONT) {
		        startChangeFont();
		        Debug.e(TAG, "调试模式  Debug.FREE_FONT = true， 不验证付费、限免字体，直接使用");
    	  	  } else {
    	  	      // isFree 1 needs a stored key and lifeTime that validFontpsd accepts for this
    	  	      // device's IMEI and font id. Otherwise a dialog offers to fetch a key, and the
    	  	      // result arrives in mObserver.getFontKeyFinished.
    	  	      if(mFont.isFree == 1) { // Key字体
    	  	          if (StringUtil.isNull(mFont.key) || StringUtil.isNull(mFont.lifeTime)  || !FontNativeLogic.validFontpsd(PhoneUtil.getImei(), mFont.id, mFont.key)) {// Key字体验证是否购买
    	  	              new AlertDialog.Builder(mContext)
    	  	              .setTitle(R.string.tip_title) // 提示
    	  	              .setMessage(R.string.tip_key_error) // 设置内容
    	  	              .setPositiveButton(R.string.key_get, new DialogInterface.OnClickListener() {// 设置获取Key按钮
    	  	                  @Override
    	  	                  public void onClick(DialogInterface arg0, int arg1) {
    	  	                      if (!NetworkUtil.isNetworkAvailable(FontCoolApplication.getInstance())) {// 判断网络是否可用
    	  	                    	  ToastView.showToast(mContext, R.string.net_alert, ToastView.LENGTH_LONG);
    	  	                      } else {
    	  	                          CustomProgressDialog.getInstance(mContext).showProgressDialog(FontCoolApplication.getInstance().getString(R.string.tip_get_key_ing),false,true,
    	  	                                  null,null,null);
    	  	                          FontCoolController.getInstance().getFontKey(mFont.id, mObserver);
    	  	                      }
    	  	                  }
    	  	              }).setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
    	  	                  // 设置取消按钮
    	  	                  @Override
    	  	                  public void onClick(DialogInterface dialog, int which) {
    	  	                  }
    	  	              }).setCancelable(false)// 设置不响应取消
    	  	              .create().show();
    	  	              return;
    	  	          }
    	  	      }  else if(mFont.isFree == 2) { // 限免字体
    	            // 显示操作进度条
                    CustomProgressDialog.getInstance(mContext).showProgressDialog(FontCoolApplication.getInstance().getString(R.string.tip_limit_font_checking),
                            false, true, null, null, null);
    	            // isFree 2 asks the server for the limit state and returns; the confirm dialog
    	            // appears only later, from getFontLimitStateFinished with state 1.
    	            FontCoolController.getInstance().getFontLimitState(mObserver, mFont.id);
    	            return;
    	          }
    	  	      
    	  	      // Any other isFree value, or a key that passed validation, goes straight to the
    	  	      // confirm dialog.
    	  	      startChangeFont();
    	  	  } // End of Debug.FREE_FONT
		    }else {// 内存卡字体不存在直接告知 提示用户文件丢失
		        new AlertDialog.Builder(mContext)
		        .setTitle(R.string.tip_title).setMessage(R.string.alert_font_zip_gone) // 设置内容
		        .setPositiveButton(R.string.str_ok, null).setCancelable(false)// 设置不响应取消
		        .create().show();

		        // A missing unzipped folder resets the font to state 1 with zero downloaded bytes,
		        // so the next click downloads it again.
		        mFont.installState = 1;//更新字体状态为未下载
		        mFont.downloadSize = 0;

		        //通知服务器字体zip文件丢失
		        FontCoolController.getInstance().fontZipNotFound(mFont.id);

		        updateView();
		      }
		}
	}
	
	/** 操作复原系统默认字体字体 */
	private void operaResetdefault() {
		FontChangeLogic.resetSystemFont(mContext, mFontChangeListener);
	}

	/** 操作购买 */
	private void operaBuy() {
		// TCL builds use TCLFontBuyLogic and keep it in mTclBuyLogic; others use FontBuyLogic with
		// mBuyLogicListener, whose callbacks move the font into download. This button passes true
		// to buy, while the expired-key and expired-limit dialogs pass false.
		if(FontCoolConstant.IS_TCL) {
			mTclBuyLogic = new TCLFontBuyLogic(mContext, mFont.id, 0);
			mTclBuyLogic.getPayChannel();
		} else {
		    FontBuyLogic bl = new FontBuyLogic(mContext, mFont.id, 0, mBuyLogicListener);
            bl.buy(true);
		}
	}

	/**
	 * 提示用户是否换肤
	 */
	private void startChangeFont() {
		// Offers use, cancel, or share-then-use; the message text differs when IS_LENOVO or IS_TCL
		// is set.
		new AlertDialog.Builder(mContext)
			.setTitle(R.string.tip_title).setMessage((FontCoolConstant.IS_LENOVO || FontCoolConstant.IS_TCL) ?
					R.string.tip_change_font_tcl : R.string.tip_change_font)// 提示
			
			// 使用字体
			.setPositiveButton(R.string.str_use, new DialogInterface.OnClickListener() {// 设置确定按钮

						@Override
						public void onClick(DialogInterface dialog, int which) {
							changeFont(null);
						}

			})
			
			// 取消
			.setNegativeButton(R.string.str_cancel,
									new DialogInterface.OnClickListener() {// 设置取消按钮
										@Override
										public void onClick(DialogInterface dialog, int which) {
										}
									})
									
			// 分享使用字体
			.setNeutralButton(
						R.string.str_share_use,
						new DialogInterface.OnClickListener() {// 分享并使用
									@Override
									public void onClick(
											DialogInterface dialog,
											int which) {
										if (NetworkUtil
												.isNetworkAvailable(FontCoolApplication
														.getInstance())) {
											
											// This view is stored in an application-wide static
											// before sharing, so code outside this dialog can
											// reach it once the share flow finishes.
											FontCoolApplication.mFontOperaAfterShare = FontOpearView.this;
											
											Share2Weibo shareWeibo = new Share2Weibo(
													mContext);
											try {
												shareWeibo.Share(
														mFont.id, 0);
											} catch (Exception e) {
												e.printStackTrace();
											}
										} else {
											ToastView.showToast(mContext, R.string.net_alert, ToastView.LENGTH_SHORT);
										}
									}
		}).setCancelable(false)// 设置不响应取消
				.create().show();
	}

	/**
	 * 换肤
	 */
	public void changeFont(Context _context) {
		// The font folder name is the path up to '.zip': 'abc.zip' gives 'abc'. A path without
		// '.zip' makes indexOf return -1, and substring then throws
		// StringIndexOutOfBoundsException.
		String newPath = mFont.path;
		newPath = newPath.substring(0, newPath.indexOf(".zip"));
		
		// A non-null _context replaces mContext for this call; the flag passed is true only while
		// the font currently in use has id 0.
		FontChangeLogic.changeSystemFont(_context == null ? mContext : _context, newPath, mFont.fontSet, mFont.id, 
				FontCoolApplication.getInstance().getmNowUsingFontId() == 0, mFontChangeListener);
	}

	/**
	 * 字体Key、限免状态请求  回调
	 */
	private FontCoolObserver mObserver = new FontCoolObserver() {
		// Each callback posts its dialog and view work through runOnUiThread on mContext. A failed
		// limit request only shows an error. State 1 goes on to the confirm dialog, and state 2
		// moves the font to buy.
		@Override
		public void getFontLimitStateFinished(boolean result, int state) {
			super.getFontLimitStateFinished(result, state);
			
			if (!result) {//如果请求结果为失败
		        ((Activity) mContext).runOnUiThread(new Runnable() {
		            @Override
		            public void run() {
		                CustomProgressDialog.getInstance(mContext).dismiss();
		                new AlertDialog.Builder(mContext)
		                    .setTitle(R.string.tip_title)
		                    .setMessage(R.string.alert_font_limit_time_unget)
		                    .setPositiveButton(R.string.str_ok, null)
		                    .setCancelable(false)
		                    .create().show();
		            }
		        });
			} else {
		        switch (state) {
		        case 1:
		            ((Activity) mContext).runOnUiThread(new Runnable() {
		                @Override
		                public void run() {
		                    CustomProgressDialog.getInstance(mContext).dismiss();
		                    startChangeFont();
		                }
		            });
		            break;
		        case 2:
		            // installState is set to 0 before the UI work is posted, so updateView inside
		            // the runnable shows the buy label.
		            mFont.installState = 0;

		            ((Activity) mContext).runOnUiThread(new Runnable() {
		                @Override
		                public void run() {
		                    CustomProgressDialog.getInstance(mContext).dismiss();
		                    updateView();
		                    new AlertDialog.Builder(mContext)
		                    .setTitle(R.string.tip_title)
		                    .setMessage(R.string.alert_font_limit_time_dead)
		                    .setPositiveButton(R.string.buy_now, new DialogInterface.OnClickListener() {
		                        // 设置立即购买按钮
		                        @Override
		                        public void onClick(DialogInterface arg0, int arg1) {
		                            if(FontCoolConstant.IS_TCL) {
		                                mTclBuyLogic = new TCLFontBuyLogic(mContext, mFont.id, 0);
		                                mTclBuyLogic.getPayChannel();
		                            } else {
		                                FontBuyLogic bl = new FontBuyLogic(mContext, mFont.id, 0, mBuyLogicListener);
		                                bl.buy(false);
		                            }
		                        }
		                    })
		                    .setNegativeButton(R.string.str_cancel, null)
		                    .setCancelable(false)
		                    .create().show();
		                }
		            });
		            break;
		        default:
		            break;
		        }
			}
		}

	    @Override
	    public void getFontKeyFinished(final boolean result, final int state, final String key, final String lifeTime) {
	        super.getFontKeyFinished(result, state, key, lifeTime);
	        ((Activity) mContext).runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
	                CustomProgressDialog.getInstance(mContext).dismiss();
	                
	                // Only a successful result with a non-empty key and state 1 or 2 returns
	                // early. A failure, an empty key, or any other state falls through to the
	                // failure path below, which sets state 0 and shows the fetch-failed dialog.
	                if(result && !StringUtil.isNull(key)) {
	                    switch(state) {
	                    // State 1: a key was obtained; only a success message is shown and
	                    // installState is left unchanged.
	                    case 1:
	                        new AlertDialog.Builder(mContext)
	                        .setTitle(R.string.tip_title)
	                        .setMessage(R.string.tip_get_key_success_use)
	                        .setPositiveButton(R.string.str_ok, null)
	                        .setCancelable(false)
	                        .create().show();
	                        return;
	                    case 2:
	                        new AlertDialog.Builder(mContext)
	                        .setTitle(R.string.tip_title)
	                        .setMessage(R.string.tip_active_fail_key_dead)
	                        .setPositiveButton(R.string.str_ok, new DialogInterface.OnClickListener() {
	                            @Override
	                            public void onClick(DialogInterface arg0, int arg1) {
	                                if(FontCoolConstant.IS_TCL) {
	                                    mTclBuyLogic = new TCLFontBuyLogic(mContext, mFont.id, 0);
	                                    mTclBuyLogic.getPayChannel();
	                                } else {
	                                        FontBuyLogic bl = new FontBuyLogic(mContext, mFont.id, 0, mBuyLogicListener);
	                                        bl.buy(false);
	                                    }
	                            }
	                        })
	                        .setNegativeButton(R.string.str_cancel, new DialogInterface.OnClickListener() {
	                            @Override
	                            public void onClick(DialogInterface dialog, int which) {
	                            }
	                        })
	                        .setCancelable(false)
	                        .create().show();
	                        // State 2: the key has expired, so the font drops to state 0 (buy)
	                        // behind the buy-now dialog.
	                        mFont.installState = 0;
	                        updateView();
	                        return;
	                    default:
	                        break;
	                    }
	                }

	                // 获取Key失败
	                mFont.installState = 0;
	                updateView();
	                new AlertDialog.Builder(mContext)
	                .setTitle(R.string.tip_title)
	                .setMessage(R.string.tip_get_key_fail_fail)
	                .setPositiveButton(R.string.str_ok, null)
	                .setCancelable(false)
	                .create().show();
	            }
	        });
	    }
	};

	/**
	 * Unzip or TTF check failures send the font back to state 1 so it can be downloaded again. On
	 * success the font is marked 3, and the hosting activity's list or main view is refreshed as
	 * well.
	 */
	private FontChangeLogic.FontChangeLogicListener mFontChangeListener = new FontChangeLogic.FontChangeLogicListener() {

        @Override
        public void fontUnzipFailed() {
            mFont.installState = 1;

            updateView();
        }

        @Override
        public void onCheckTTFError() {
            mFont.installState = 1;

            updateView();
        }

        @Override
        public void onTclLenovoFontChangeSuccess(boolean isReset) {
            mFont.installState = 3;

            updateView();// 更新视图

            if (mContext instanceof FontListActivity) {
                ((FontListActivity) mContext).updateGroupListView();
            } else if (mContext instanceof MainActivity) {
                ((MainActivity) mContext).updateView();
            }
        }
	};

	/**
	 * 字体购买逻辑  回调
	 */
	public FontBuyLogic.FontBuyLogicListener mBuyLogicListener = new FontBuyLogic.FontBuyLogicListener() {

		@Override
		public void startDownload() {
			startDownloadFont();
		}

		@Override
		public void sentBuyMessage() {

		}

		@Override
		public void alreadyBought() {
			// An already-bought font moves to state 1, so the button offers download.
			mFont.installState = 1;
            updateView();
		}

        @Override
        public void foreverBought() {
            // Setting isFree to 0 makes operaChangeFont skip the key and limit checks for this
            // font afterwards.
            mFont.isFree = 0;
            mFont.installState = 1;
            updateView();
        }

	};
}
