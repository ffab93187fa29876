/*
 * Runs the SMS purchase of one font in a given pay mode, from an optional buy-history check
 * through to the payment message and the dialogs that confirm it. buy() either offers buy now,
 * activate online or cancel, or goes straight to getPayChannel. When online, getPayChannel asks
 * the controller for a full pay channel; when offline, it asks only for a cpid. The shared
 * mObserver receives the controller results, moves to the UI thread and continues the flow. A
 * successful channel leads to buyByResponse, which sends messages built from that channel.
 * Otherwise buyOffLine sends to a fixed port by mode. Outcomes are reported to the
 * FontBuyLogicListener.
 */
package com.galvovex.font.logic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.telephony.SmsManager;
import android.widget.Toast;

import com.galvovex.font.bean.PayChannel;
import com.galvovex.font.interfaces.FontCoolObserver;
import com.galvovex.font.ui.Debug;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.ui.R;
import com.galvovex.font.util.NetworkUtil;
import com.galvovex.font.util.PhoneUtil;
import com.galvovex.font.util.StringUtil;
import com.galvovex.font.util.TimeUtil;
import com.galvovex.font.ui.fontcool.view.CustomProgressDialog;

public class FontBuyLogic {
	private static final String TAG = "BuyLogic";
	private Context mContext;
	private FontBuyLogicListener mListener;
	private int mFontId;
	private int mPayMode;
	/**
	 * Set by the pay-message or cpid callback and appended to every message except the mode-0
	 * channel ones; it stays null if neither callback has run.
	 */
	private String mFontCpid;

	public FontBuyLogic(Context context, int fontId, int payMode,
			FontBuyLogicListener listenr) {
		mContext = context;
		mFontId = fontId;
		mPayMode = payMode;
		mListener = listenr;
	}

	/**
	 * With checkBuyHistory set, the user chooses between buying, checking online purchase history,
	 * or cancelling, and cancel does nothing.
	 */
	public void buy(boolean checkBuyHistory) {
		if (checkBuyHistory) {
			new AlertDialog.Builder(mContext)
					.setTitle(R.string.tip_title_warm)
					.setMessage(R.string.tip_buy_before)
					.setPositiveButton(R.string.buy_now,
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									getPayChannel();
								}
							})
					.setNeutralButton(R.string.active_online,
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									checkBuyHistory();
								}
							})
					.setNegativeButton(R.string.str_cancel,
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {

								}
							}).setCancelable(false).create().show();
		} else {
			getPayChannel();
		}

	}

	/**
	 * Results may arrive off the UI thread, so each callback casts mContext to Activity and posts
	 * its work through runOnUiThread; mContext must therefore be an Activity.
	 */
	private FontCoolObserver mObserver = new FontCoolObserver() {
		@Override
		public void getFontBuyHistoryFinished(boolean result, final String state,
				final String act, final String fontName) {
			super.getFontBuyHistoryFinished(result, state, act, fontName);

			((Activity) mContext).runOnUiThread(new Runnable() {
				public void run() {
					CustomProgressDialog.getInstance(mContext).dismiss();
					// Only state "1" counts as bought for good. Any other answer, including a
					// failed query, moves on to fetching a key, and that result comes back to this
					// same observer.
					if (result && "1".equals(state)) {
						Toast.makeText(
								mContext,
								String.format(
										FontCoolApplication.getInstance()
												.getString(
														R.string.tip_pay_forever),
										fontName), Toast.LENGTH_LONG).show();
						mListener.foreverBought();
					} else {
						CustomProgressDialog.getInstance(mContext)
								.showProgressDialog(
										FontCoolApplication.getInstance()
												.getString(
														R.string.tip_get_key_ing),
										false, true, null, null, null);
						FontCoolController.getInstance().getFontKey(mFontId,
								mObserver);
					}
				};
			});
		};

		@Override
		public void getFontKeyFinished(boolean result, int state, String key,
				String lifeTime) {
			super.getFontKeyFinished(result, state, key, lifeTime);
			((Activity) mContext).runOnUiThread(new Runnable() {
				public void run() {
					CustomProgressDialog.getInstance(mContext).dismiss();

					// With a key present, state 1 means activation succeeded and state 2 means the
					// key has expired. The expired case offers buy(false), which skips the history
					// dialog. Every other case falls through to the generic failure dialog.
					if (result && !StringUtil.isNull(key)) {
						switch (state) {
						case 1:
							mListener.alreadyBought();
							new AlertDialog.Builder(mContext)
									.setTitle(R.string.tip_title)
									.setMessage(R.string.tip_active_success)
									.setPositiveButton(R.string.str_ok, null)
									.setCancelable(false).create().show();
							return;

						case 2:
							new AlertDialog.Builder(mContext)
									.setTitle(R.string.tip_title)
									.setMessage(R.string.tip_active_fail_key_dead)
									.setPositiveButton(R.string.buy_now,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface arg0,
														int arg1) {
													buy(false);
												}

											})
									.setNegativeButton(R.string.str_cancel,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
												}
											}).setCancelable(false).create()
									.show();
							return;

						default:
							break;
						}
					}
					new AlertDialog.Builder(mContext)
							.setTitle(R.string.tip_title)
							.setMessage(R.string.tip_active_fail_unknow)
							.setNegativeButton(
									R.string.str_close,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
										}
									})
							.setPositiveButton(R.string.buy_now,
									new DialogInterface.OnClickListener() {
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											getPayChannel();
										}
									}).setCancelable(false).create().show();
				}
			});

		};
		@Override
		public void getFontPayMsgFinished(boolean result,
				PayChannel payChannel, String cpid) {
			super.getFontPayMsgFinished(result, payChannel, cpid);
			// The cpid is stored before the post to the UI thread, so it is in place before any
			// message is built from it.
			mFontCpid = cpid;
			final PayChannel channel = payChannel;
			((Activity) mContext).runOnUiThread(new Runnable() {
				public void run() {
					CustomProgressDialog.getInstance(mContext).dismiss();
					getPayChannelFinish(result, channel);
				}
			});
		};

		@Override
		public void getFontCpidFinished(boolean result, String cpid) {
			super.getFontCpidFinished(result, cpid);
			mFontCpid = cpid;
			((Activity) mContext).runOnUiThread(new Runnable() {
				public void run() {
					CustomProgressDialog.getInstance(mContext).dismiss();
					if (result) {
						// With only a cpid, result is passed as false, so the offline message and
						// offline sending are used even though the lookup succeeded.
						getPayChannelFinish(false, null);
					} else {
						new AlertDialog.Builder(mContext)
								.setTitle(R.string.tip_title)
								.setMessage(R.string.tip_get_pay_channel_error)
								.setNegativeButton(R.string.str_good, null)
								.setCancelable(false).create().show();
					}
				}
			});
		};
	};

	private void checkBuyHistory() {
		// Without a network the user can still buy by SMS, open the system settings, or cancel.
		if (NetworkUtil.isNetworkAvailable(FontCoolApplication.getInstance())) {
			CustomProgressDialog.getInstance(mContext).showProgressDialog(
					FontCoolApplication.getInstance().getString(
							R.string.tip_get_buyhis_ing), false, true, null,
					null, null);
			FontCoolController.getInstance()
					.getFontBuyHistory(mObserver, mFontId);
		} else {
			new AlertDialog.Builder(mContext)
					.setTitle(R.string.tip_title)
					.setMessage(R.string.active_online_fail_net_error)
					.setNegativeButton(R.string.str_cancel, null)
					.setPositiveButton(R.string.buy_now,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									getPayChannel();
								}
							})
					.setNeutralButton(R.string.net_set,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface arg0,
										int arg1) {
									mContext.startActivity(new Intent(
											android.provider.Settings.ACTION_SETTINGS));
								}
							}).setCancelable(false).show();
		}
	};

	private void getPayChannel() {
		// In airplane mode the flow stops with a notice, before any progress dialog is shown.
		if (PhoneUtil.getAirplaneMode(FontCoolApplication.getInstance())) {
			new AlertDialog.Builder(mContext)
					.setTitle(R.string.tip_title)
					.setMessage(R.string.error_no_signal)
					.setNegativeButton(R.string.str_good, null)
					.setCancelable(false).show();
		} else {
			CustomProgressDialog.getInstance(mContext).showProgressDialog(
					FontCoolApplication.getInstance().getString(
							R.string.tip_get_buy_channel_ing), false, true,
					null, null, null);
			// Both requests report back to mObserver: getFontPayMsgFinished for the online
			// request, getFontCpidFinished for the offline one.
			if (NetworkUtil.isNetworkAvailable(FontCoolApplication
					.getInstance())) {
				FontCoolController.getInstance().getFontPayMsg(mObserver,
						mPayMode, mFontId);
			} else {
				FontCoolController.getInstance()
						.getFontCpid(mFontId, mObserver);
			}
		}

	}

	/**
	 * The text is the channel's detail on success, otherwise the offline text for mode 0 or 1; any
	 * other mode leaves it empty.
	 */
	private void getPayChannelFinish(boolean result, PayChannel payChannel) {
		String msg = "";
		if (result && payChannel != null) {
			msg = payChannel.detail;
			Debug.v(TAG, "get pay channel success");
		} else {
			Debug.v(TAG, "get pay channel failed");
			if (mPayMode == 0) {
				msg = FontCoolApplication.getInstance().getString(
						R.string.tip_pay_offline_mode0);
			} else if (mPayMode == 1) {
				msg = FontCoolApplication.getInstance().getString(
						R.string.tip_pay_offline_mode1);
			}
		}
		showPayAlertDlg(msg, result, payChannel);
	}

	private void showPayAlertDlg(final String msg, final boolean result,
			final PayChannel payChannel) {
		AlertDialog dialog = new AlertDialog.Builder(mContext)
				.setTitle(R.string.tip_title_buy)
				.setMessage(msg)
				.setPositiveButton(R.string.str_ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// The result passed down from the channel lookup decides between
								// sending through the channel and sending to the fixed offline
								// port.
								if (result) {
									buyByResponse(payChannel);
								} else {
									buyOffLine();
								}
							}
						})
				.setNegativeButton(R.string.str_cancel,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

							}
						}).setCancelable(false).create();
		dialog.show();
	}

	private void buyByResponse(final PayChannel payChannel) {
		CustomProgressDialog.getInstance(mContext).showProgressDialog(
				FontCoolApplication.getInstance().getString(R.string.tip_buy_ing),
				false, true, null, null, null);

		// In free-font debug mode the download starts at once, but sending still goes ahead;
		// sendPayMsg decides on its own whether a message really goes out.
		if (Debug.FREE_FONT == true) {
			Debug.e(TAG,
					"正在调试  Debug.FREE_FONT = true， 没有发送购买短信，已开始下载了");
			mListener.startDownload();
		}

		if (mPayMode == 0) {
			// Mode 0 sends payChannel.sum messages 2000 ms apart, with the index appended to both
			// port and text. For example, sum "3" sends to port+"0", port+"1" and port+"2" at 0,
			// 2000 and 4000 ms, and the completion dialog follows the third.
			int sendMsgCount = Integer.parseInt(payChannel.sum);
			for (int i = 0; i < sendMsgCount; i++) {
				final int id = i;
				// The Handler binds to the looper of the thread that calls it, which is the
				// dialog's click thread here, so the delayed sends and dialogs run on the UI
				// thread.
				new Handler().postDelayed(new Runnable() {
					public void run() {

						String port = payChannel.port + id;
						String msg = payChannel.msg + id;
						sendPayMsg(port, msg);
						if (id == (sendMsgCount - 1)) {// 最后一条短信发出后提示支付完成
							CustomProgressDialog.getInstance(mContext).dismiss();
							mListener.sentBuyMessage();
							new AlertDialog.Builder(mContext)
									.setTitle(R.string.tip_title)
									.setMessage(R.string.tip_pay_finished)
									.setNegativeButton(R.string.str_good, null)
									.setOnCancelListener(
											new DialogInterface.OnCancelListener() {
												public void onCancel(
														DialogInterface dialog) {
												}
											}).setCancelable(false).create()
									.show();
						}
					}
				}, i * 2000);
			}
		} else {
			String dstPort = payChannel.phn;
			// Mode 1 sends a single message to payChannel.phn, built from inst, the mid, the time
			// extension and the cpid.
			String msg = payChannel.inst + PhoneUtil.getmid(mFontId)
					+ TimeUtil.getExt() + mFontCpid;
			if (sendPayMsg(dstPort, msg)) {
				CustomProgressDialog.getInstance(mContext).dismiss();
				mListener.sentBuyMessage();
				new AlertDialog.Builder(mContext)
						.setTitle(R.string.tip_title)
						.setMessage(R.string.tip_pay_finished)
						.setNegativeButton(R.string.str_good, null)
						.setOnCancelListener(
								new DialogInterface.OnCancelListener() {
									public void onCancel(DialogInterface dialog) {
									}
								}).setCancelable(false).create().show();
			} else {
				CustomProgressDialog.getInstance(mContext).dismiss();
				new AlertDialog.Builder(mContext)
						.setTitle(R.string.tip_pay_fail)
						.setNegativeButton(R.string.str_good, null)
						.setCancelable(false).create().show();
			}

		}
	}

	private void buyOffLine() {
		CustomProgressDialog.getInstance(mContext).showProgressDialog(
				FontCoolApplication.getInstance().getString(R.string.tip_buy_ing),
				false, true, null, null, null);

		if (Debug.FREE_FONT == true) {
			Debug.e(TAG,
					"正在调试    Debug.FREE_FONT = true，没有发送购买短信，已开始下载了");
			mListener.startDownload();
		}

		// Sending runs on a background thread, and each result dialog is posted back to the UI
		// thread.
		new Thread(new Runnable() {
			public void run() {

				String dstPort;
				String msg;
				// Port and prefix depend on the pay mode; any mode other than 0 uses the second
				// pair.
				if (mPayMode == 0) {
					dstPort = "106698812";
					msg = "8918" + PhoneUtil.getmid(mFontId) + TimeUtil.getExt()
							+ mFontCpid;
				} else {
					dstPort = "106698813";
					msg = "AY82" + PhoneUtil.getmid(mFontId) + TimeUtil.getExt()
							+ mFontCpid;
				}

				if (sendPayMsg(dstPort, msg)) {
					((Activity) mContext).runOnUiThread(new Runnable() {
						public void run() {
							CustomProgressDialog.getInstance(mContext)
									.dismiss();
							mListener.sentBuyMessage();
							new AlertDialog.Builder(mContext)
									.setTitle(R.string.tip_title)
									.setMessage(R.string.tip_pay_finished)
									.setNegativeButton(R.string.str_good, null)
									.setOnCancelListener(
											new DialogInterface.OnCancelListener() {
												public void onCancel(
														DialogInterface dialog) {
												}
											}).setCancelable(false).create()
									.show();
						}
					});
				} else {
					((Activity) mContext).runOnUiThread(new Runnable() {
						public void run() {
							CustomProgressDialog.getInstance(mContext)
									.dismiss();
							new AlertDialog.Builder(mContext)
									.setTitle(R.string.tip_pay_fail)
									.setNegativeButton(R.string.str_good, null)
									.setCancelable(false).create().show();
						}
					});
				}

			}
		}).start();
	}

	private boolean sendPayMsg(String dstPort, String msg) {
		// When real sending is off, this only logs and still returns true, so callers go on as if
		// the message had gone out.
		if (Debug.REALLY_SEND_MSG) {
			try {
				SmsManager smsManager = SmsManager.getDefault();
				PendingIntent sendiPI, deliverPIm;

				// true means only that sendTextMessage did not throw; sending and delivery are
				// reported later as "sendiPI" and "deliverPI" broadcasts, both with request code
				// 0.
				sendiPI = PendingIntent.getBroadcast(mContext, 0, new Intent(
						"sendiPI"), 0);
				deliverPIm = PendingIntent.getBroadcast(mContext, 0, new Intent(
						"deliverPI"), 0);
				smsManager.sendTextMessage(dstPort, null, msg, sendiPI,
						deliverPIm);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		} else {
			Debug.e(TAG, "==================!!!!!!======================");
			Debug.e(TAG, "=============调试中，不是真正的发短信===========");
			Debug.e(TAG, "==================!!!!!!======================");
		}
		return true;
	}

	/**
	 * Every callback runs on the UI thread. startDownload fires only in free-font debug mode,
	 * alreadyBought on activation state 1, sentBuyMessage after the payment messages go out, and
	 * foreverBought when the history says state "1".
	 */
	public static interface FontBuyLogicListener {
		public void startDownload();
		public void alreadyBought();
		public void sentBuyMessage();
		public void foreverBought();
	}

}
