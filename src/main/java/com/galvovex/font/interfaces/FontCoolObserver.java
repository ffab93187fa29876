package com.galvovex.font.interfaces;

import android.content.Context;

import com.galvovex.font.bean.Font;
import com.galvovex.font.bean.PayChannel;
import com.galvovex.font.logic.FontChangeLogic;
import com.galvovex.font.logic.TCLFontBuyLogic;

import java.util.ArrayList;

/**
 * Answers of the old generation's controller (logic.FontCoolController), each on a worker thread;
 * every method is empty, so observers override only what they asked for. result false: the
 * request failed.
 */
public class FontCoolObserver {

	/**
	 * nowUsingFontId is never negative from the controller; a negative id arrives as 0.
	 */
	public void getAllFontsFinished(boolean result, ArrayList<Font> fonts, int nowUsingFontId) {
	}

	/**
	 * result is false when the font could not be converted, even if the lookup worked.
	 */
	public void getFontFinished(boolean result, Font font) {
	}

	/**
	 * Always true from the controller.
	 */
	public void resetAllFontsSortFinished(boolean result) {
	}

	/** After a purchase was written to the table (or refused): the font, and whether it is in use. */
	public void updateDbAfterBuyFinished(boolean result, String fontName, int fontId, boolean isNowUsing) {
	}

	public void feedBackFinished(boolean result) {
	}

	/** state: 1 key ok, 2 out of date, 0 failed; lifeTime in months. */
	public void getFontKeyFinished(boolean result, int state, String key, String lifeTime) {
	}

	/** state: 1 still free, 2 the free time is over. */
	public void getFontLimitStateFinished(boolean result, int state) {
	}

	/** state "1": bought for ever. */
	public void getFontBuyHistoryFinished(boolean result, String state, String act, String fontName) {
	}

	/**
	 * cpid is read from the local table, not the reply.
	 */
	public void getFontPayMsgFinished(boolean result, PayChannel payChannel, String cpid) {
	}

	public void getFontCpidFinished(boolean result, String cpid) {
	}

	/**
	 * result rests on the order id alone.
	 */
	public void getPayOrderIdFinished(boolean result, String orderId, String fontName) {
	}

	/**
	 * payResult: whether the server confirmed the font bought, false when the payment failed.
	 */
	public void doesAfterPayFinished(Context context, boolean payResult,
			TCLFontBuyLogic.DoesAfterPayListener listener) {
	}

	public void checkNewVersionFinished(boolean result, boolean hasNewVersion, String downloadUrl) {
	}

	/**
	 * Comes whether or not the upload succeeded.
	 */
	public void uploadFontChangeInfoFinished(boolean result, Context context, String fontFileName, String fontSet,
			FontChangeLogic.FontChangeLogicListener listener) {
	}
}
