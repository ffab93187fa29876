/*
 * Adapts the program's font controller to number ids and the old Font bean, and makes the font
 * server requests itself. Table work goes to program() with the ids as strings, and the beans are
 * converted back. Each server call starts its own thread, posts through request(), reads the reply
 * with a response class or PraseUtil, and answers the listener from that thread. The saved list
 * order lives in mSortIds and is applied to every getAllFonts answer. Purchase answers also reach
 * the observers registered with addExtraObserver.
 */
package com.galvovex.font.logic;

import android.content.Context;

import com.galvovex.font.bean.Font;
import com.galvovex.font.db.DbOpera;
import com.galvovex.font.interfaces.FontCoolObserver;
import com.galvovex.font.response.FeedBackResponse;
import com.galvovex.font.response.GetFontBuyHistoryResponse;
import com.galvovex.font.response.GetFontKeyResponse;
import com.galvovex.font.response.GetFontPayMsgResponse;
import com.galvovex.font.response.GetPayOrderIdResponse;
import com.galvovex.font.response.UploadFontChangeInfoResponse;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.ui.common.utils.UrlUtils;
import com.galvovex.font.util.AppUtil;
import com.galvovex.font.util.PhoneUtil;
import com.galvovex.font.util.PraseUtil;
import com.galvovex.font.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The old generation's controller. Font table work is the program's controller and table
 * (ui.fontcool.changefont.FontCoolController, db.DbOpera), with number ids and the old font bean.
 * Requests to the font server are form posts to its request page (act = the request) on the server
 * the program talks to (UrlUtils), answered in the key/value form the response classes read; a
 * failed request answers result false. Every answer comes on a worker thread.
 */
public class FontCoolController {

	/**
	 * Appended directly to UrlUtils.getCurrentUrl() in request().
	 */
	private static final String REQUEST_PAGE = "efont/GetMessage.aspx";

	/**
	 * In milliseconds, used as both the connect and the read timeout. A silent server therefore
	 * fails a request after about ten seconds of connecting or of waiting on a read.
	 */
	private static final int TIME_OUT = 10000;

	/**
	 * Created lazily under the class lock in getInstance.
	 */
	private static FontCoolController instance;

	/**
	 * Guarded by the controller's own monitor, through its synchronized methods and the
	 * synchronized block in updateFontInfoAfterBuySuccess.
	 */
	private final List<FontCoolObserver> mExtraObservers = new ArrayList<FontCoolObserver>();

	/** The font list's order as last saved (font ids); fonts not in it follow in table order. */
	private final List<Integer> mSortIds = new ArrayList<Integer>();

	/**
	 * Synchronized so that two threads asking at once cannot create two controllers.
	 */
	public static synchronized FontCoolController getInstance() {
		if (instance == null) {
			instance = new FontCoolController();
		}
		return instance;
	}

	/**
	 * Every table call goes through here, fetched fresh each time.
	 */
	private com.galvovex.font.ui.fontcool.changefont.FontCoolController program() {
		return com.galvovex.font.ui.fontcool.changefont.FontCoolController.getInstance();
	}

	/** Extra observers also hear of purchases written to the table. */
	public synchronized void addExtraObserver(FontCoolObserver observer) {
		// contains uses equals, so adding the same observer twice is a no-op and it hears each
		// purchase once.
		if (!mExtraObservers.contains(observer)) {
			mExtraObservers.add(observer);
		}
	}

	public synchronized void removeExtraObserver(FontCoolObserver observer) {
		mExtraObservers.remove(observer);
	}

	/**
	 * The answer comes from program()'s callback. A null converted list is passed on unsorted,
	 * with the result unchanged. A negative id from Font.toId is clamped to 0 before it reaches
	 * the listener.
	 */
	public void getAllFonts(final FontCoolObserver listener) {
		program().getAllFonts(new com.galvovex.font.ui.fontcool.interfaces.FontCoolObserver() {
			@Override
			public void getAllFontsFinished(boolean result,
					ArrayList<com.galvovex.font.ui.fontcool.bean.Font> fonts, String nowUsingId) {
				ArrayList<Font> list = Font.from(fonts);
				if (list != null) {
					sort(list);
				}
				listener.getAllFontsFinished(result, list, Math.max(0, Font.toId(nowUsingId)));
			}
		});
	}

	/**
	 * result is true only if the program succeeded and its bean converted to a non-null Font.
	 */
	public void getFontById(int fontId, final FontCoolObserver listener) {
		program().getFontById(String.valueOf(fontId), new com.galvovex.font.ui.fontcool.interfaces.FontCoolObserver() {
			@Override
			public void getFontFinished(boolean result, com.galvovex.font.ui.fontcool.bean.Font font) {
				Font f = Font.from(font);
				listener.getFontFinished(result && f != null, f);
			}
		});
	}

	public void updateFontInstallState(int fontId, int state) {
		program().updateFontInstallState(String.valueOf(fontId), state);
	}

	public void fontZipNotFound(int fontId) {
		program().fontZipNotFound(String.valueOf(fontId));
	}

	/** Saves the order of the fonts in the list (group rows, with negative ids, are skipped). */
	public void resetAllFontsSort(final FontCoolObserver listener, final ArrayList<Font> fonts) {
		// Runs on a new thread and always answers true. The saved order is replaced as a whole.
		// Example: rows [id 7, group -1, id 3] save mSortIds as [7, 3].
		new Thread(new Runnable() {
			public void run() {
				synchronized (mSortIds) {
					mSortIds.clear();
					for (Font f : fonts) {
						if (f.id >= 0) {
							mSortIds.add(f.id);
						}
					}
				}
				listener.resetAllFontsSortFinished(true);
			}
		}).start();
	}

	/**
	 * Each font's sort is its position in mSortIds, or Integer.MAX_VALUE when unsaved.
	 * Collections.sort is stable, so unsaved fonts keep table order after the saved ones. Example:
	 * mSortIds [7, 3] and table [3, 5, 7] give sort values 1, MAX_VALUE, 0, so the result is [7,
	 * 3, 5].
	 */
	private void sort(ArrayList<Font> fonts) {
		synchronized (mSortIds) {
			for (Font f : fonts) {
				int index = mSortIds.indexOf(f.id);
				f.sort = index < 0 ? Integer.MAX_VALUE : index;
			}
		}
		Collections.sort(fonts, new Comparator<Font>() {
			public int compare(Font a, Font b) {
				// The comparator compares instead of subtracting, because a.sort - b.sort with
				// MAX_VALUE against 0 or a negative would overflow.
				return a.sort < b.sort ? -1 : (a.sort == b.sort ? 0 : 1);
			}
		});
	}

	/**
	 * Success means only that some reply came back.
	 */
	public void feedback(final FontCoolObserver listener, final String content, final String from) {
		new Thread(new Runnable() {
			public void run() {
				String reply = request("feedback", "content", content, "from", from);
				new FeedBackResponse().initFeild(reply);
				listener.feedBackFinished(reply != null);
			}
		}).start();
	}

	/**
	 * A reply PraseUtil cannot read gives a null map, so result is false. hasNewVersion is true
	 * when StringUtil.isNull does not reject the url field.
	 */
	public void checkNewVersion(final FontCoolObserver listener) {
		new Thread(new Runnable() {
			public void run() {
				Map<String, String> map = PraseUtil.praseResult(request("checkversion",
						"clientSW", AppUtil.getAPKVersion(FontCoolApplication.getInstance())));
				String url = map == null ? null : map.get("url");
				listener.checkNewVersionFinished(map != null, !StringUtil.isNull(url), url);
			}
		}).start();
	}

	/**
	 * result is false when parsing throws or the state is -1. The listener is answered in every
	 * case, with whatever the response then holds.
	 */
	public void getFontKey(final int fontId, final FontCoolObserver listener) {
		new Thread(new Runnable() {
			public void run() {
				String reply = request("getkey", "fontid", "" + fontId, "mbd", PhoneUtil.getmid(fontId));
				GetFontKeyResponse response = new GetFontKeyResponse();
				boolean result = false;
				try {
					response.initFeild(reply);
					result = response.getState() != -1;
				} catch (Exception e) {
					e.printStackTrace();
				}
				listener.getFontKeyFinished(result, response.getState(), response.getKey(), response.getLifeTime());
			}
		}).start();
	}

	/**
	 * A null map or a missing state throws a NullPointerException, and text that is not a number
	 * throws a NumberFormatException. Both are caught and leave -1, so result is false. Example: "
	 * 2 " trims to 2, which gives result true with state 2.
	 */
	public void getFontLimitState(final FontCoolObserver listener, final int fontId) {
		new Thread(new Runnable() {
			public void run() {
				Map<String, String> map = PraseUtil.praseResult(request("getlimitstate", "fontid", "" + fontId));
				int state = -1;
				try {
					state = Integer.parseInt(map.get("state").trim());
				} catch (Exception e) {
					e.printStackTrace();
				}
				listener.getFontLimitStateFinished(state != -1, state);
			}
		}).start();
	}

	/**
	 * result is only whether a reply came. The font name is read from the table, and it is empty
	 * if the font is not there.
	 */
	public void getFontBuyHistory(final FontCoolObserver listener, final int fontId) {
		new Thread(new Runnable() {
			public void run() {
				String reply = request("getbuyhistory", "fontid", "" + fontId, "mbd", PhoneUtil.getmid(fontId));
				GetFontBuyHistoryResponse response = new GetFontBuyHistoryResponse();
				response.initFeild(reply);
				listener.getFontBuyHistoryFinished(reply != null, response.getState(), response.getAct(), fontName(fontId));
			}
		}).start();
	}

	/** The channel id the pay messages carry. */
	public void getFontCpid(final int fontId, final FontCoolObserver listener) {
		// The value comes from the table, not from the server, so no request is made; an id
		// StringUtil.isNull rejects gives result false.
		new Thread(new Runnable() {
			public void run() {
				String cpid = DbOpera.getInstance().getVersionCpid(100);
				listener.getFontCpidFinished(!StringUtil.isNull(cpid), cpid);
			}
		}).start();
	}

	/**
	 * The request must get a reply and yield a channel. The cpid comes from the table in both
	 * cases.
	 */
	public void getFontPayMsg(final FontCoolObserver listener, final int payMode, final int fontId) {
		new Thread(new Runnable() {
			public void run() {
				String reply = request("getpaymsg", "fontid", "" + fontId, "paymode", "" + payMode);
				GetFontPayMsgResponse response = new GetFontPayMsgResponse();
				response.initFeild(reply);
				listener.getFontPayMsgFinished(reply != null && response.getmChannel() != null,
						response.getmChannel(), DbOpera.getInstance().getVersionCpid(100));
			}
		}).start();
	}

	/**
	 * result is whether StringUtil.isNull accepts the order id; a failed request leaves the
	 * response unfilled.
	 */
	public void getPayOrderId(final FontCoolObserver listener, final int fontId) {
		new Thread(new Runnable() {
			public void run() {
				GetPayOrderIdResponse response = new GetPayOrderIdResponse();
				response.initFeild(request("getpayorderid", "fontid", "" + fontId));
				listener.getPayOrderIdFinished(!StringUtil.isNull(response.getmOrderId()), response.getmOrderId(),
						fontName(fontId));
			}
		}).start();
	}

	/**
	 * After the pay plugin's answer: a paid font is confirmed with the server (bought for ever)
	 * before its row goes to "download"; the answer is whether the font is bought.
	 */
	public void doesAfterPay(final Context context, final int fontId, final boolean paySuccess,
			final FontCoolObserver listener, final TCLFontBuyLogic.DoesAfterPayListener afterPayListener) {
		// When payment failed, no request is made and the answer is false. The table is written
		// only when the server reports BOUGHT_FOREVER.
		new Thread(new Runnable() {
			public void run() {
				boolean bought = false;
				if (paySuccess) {
					GetFontBuyHistoryResponse response = new GetFontBuyHistoryResponse();
					response.initFeild(request("getbuyhistory", "fontid", "" + fontId, "mbd", PhoneUtil.getmid(fontId)));
					bought = GetFontBuyHistoryResponse.BOUGHT_FOREVER.equals(response.getState());
					if (bought) {
						DbOpera.getInstance().updateFontStateAndDowlnoadSize(fontId, 1, 0);
					}
				}
				listener.doesAfterPayFinished(context, bought, afterPayListener);
			}
		}).start();
	}

	/**
	 * A purchase reported by SMS: written to the table (the font goes to "download") only when the
	 * server confirms its key; the answer goes to the listener and the extra observers.
	 */
	public void updateFontInfoAfterBuySuccess(final int fontId, final String state, final String keyCode,
			final String time, final FontCoolObserver listener) {
		// Parse failures are caught, so the answer always comes, with result false unless the
		// state equals FONT_KEY_OK. The font in use is never rewritten, and its using flag goes
		// out with the answer. The direct listener hears first, then each extra observer.
		new Thread(new Runnable() {
			public void run() {
				String reply = request("buysuccess", "fontid", "" + fontId, "state", state, "actcode", keyCode,
						"time", time, "mbd", PhoneUtil.getmid(fontId));
				GetFontKeyResponse response = new GetFontKeyResponse();
				try {
					response.initFeild(reply);
				} catch (Exception e) {
					e.printStackTrace();
				}
				boolean result = response.getState() == GetFontKeyResponse.FONT_KEY_OK;
				boolean using = DbOpera.getInstance().getNowUsingFontId() == fontId;
				if (result && !using) {
					DbOpera.getInstance().updateFontStateAndDowlnoadSize(fontId, 1, 0);
				}
				String name = fontName(fontId);
				listener.updateDbAfterBuyFinished(result, name, fontId, using);
				List<FontCoolObserver> observers;
				// The observer list is copied under the lock and called outside it. An observer
				// can then add or remove itself during the callback without a
				// ConcurrentModificationException, and without holding the lock while it runs.
				synchronized (FontCoolController.this) {
					observers = new ArrayList<FontCoolObserver>(mExtraObservers);
				}
				for (FontCoolObserver observer : observers) {
					observer.updateDbAfterBuyFinished(result, name, fontId, using);
				}
			}
		}).start();
	}

	/** Tells the server which font is about to be used; the answer comes either way. */
	public void uploadBeforeFontChange(final FontCoolObserver listener, final String fontSet, final Context context,
			final String fontFileName, final FontChangeLogic.FontChangeLogicListener changeListener) {
		// result is only whether the server replied. Context, file name and change listener are
		// passed through unchanged for the listener to continue the font change.
		new Thread(new Runnable() {
			public void run() {
				String reply = request("fontchange", "fontset", fontSet,
						"time", com.galvovex.font.util.TimeUtil.getCurrentTimeStringToUpload());
				new UploadFontChangeInfoResponse().initFeild(reply);
				listener.uploadFontChangeInfoFinished(reply != null, context, fontFileName, fontSet, changeListener);
			}
		}).start();
	}

	/**
	 * Returns an empty string rather than null for a font missing from the table, so callers need
	 * no null check.
	 */
	private String fontName(int fontId) {
		Font font = DbOpera.getInstance().getFontById(fontId);
		return font == null ? "" : font.fontSet;
	}

	/** Posts act and the name/value pairs; the reply, or null when the request fails. */
	private String request(String act, String... params) {
		// The body is "act=" plus name=value pairs, with only the values URL-encoded and null
		// values sent empty. A trailing name with no value is skipped. Example:
		// request("getlimitstate", "fontid", "12") posts act=getlimitstate&fontid=12.
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder("act=").append(act);
			for (int i = 0; i + 1 < params.length; i += 2) {
				body.append('&').append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(UrlUtils.getCurrentUrl() + REQUEST_PAGE).openConnection();
			conn.setConnectTimeout(TIME_OUT);
			conn.setReadTimeout(TIME_OUT);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// An HTTP status of 400 or more returns null, like an IOException. The whole reply is
			// read into memory and decoded as UTF-8. The finally block disconnects on every path.
			if (conn.getResponseCode() >= 400) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				bytes.write(buf, 0, len);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
