package com.galvovex.font.logic;

import com.galvovex.font.bean.Font;
import com.galvovex.font.interfaces.FontDownloadObserver;
import com.galvovex.font.listener.FontDownloadListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The old generation's font downloads: the program's download manager
 * (ui.fontcool.download.FontDownloadManager) with number ids. Its observers hear of each download on
 * the main thread.
 */
public class FontDownloadManager {

	private static FontDownloadManager instance;

	/**
	 * Maps each caller's observer to the wrapper registered with the program's manager, so removal
	 * finds that same wrapper; keyed by the observer's equals and hashCode.
	 */
	private final Map<FontDownloadObserver, com.galvovex.font.ui.fontcool.interfaces.FontDownloadObserver> mObservers =
			new HashMap<FontDownloadObserver, com.galvovex.font.ui.fontcool.interfaces.FontDownloadObserver>();

	public static synchronized FontDownloadManager getInstance() {
		if (instance == null) {
			instance = new FontDownloadManager();
		}
		return instance;
	}

	private com.galvovex.font.ui.fontcool.download.FontDownloadManager program() {
		return com.galvovex.font.ui.fontcool.download.FontDownloadManager.getInstance();
	}

	public void startDownloadFont(Font font, boolean isNew) {
		program().startDownloadFont(font.programId(), isNew);
	}

	public void pauseDownloadFont(Font font, boolean byUser) {
		program().pauseDownloadFont(font.programId(), byUser);
	}

	public boolean isWaitingDownload(int fontId) {
		return program().isWaitingDownload(String.valueOf(fontId));
	}

	public void removeWaitDownloadFont(int fontId) {
		program().removeWaitDownloadFont(String.valueOf(fontId));
	}

	public void addWaitDownloadFont(Font font) {
		program().addWaitDownloadFont(font.programId());
	}

	public boolean checkIfCanStartNewDownload() {
		return program().checkIfCanStartNewDownload();
	}

	/** 0 to 100. */
	public int getFontDownloadProgress(Font font) {
		// The number id is sent as a string; 0 to 100.
		return program().getFontDownloadProgress(String.valueOf(font.id));
	}

	/**
	 * Synchronized, so the map and the program's observer list change together.
	 */
	public synchronized void addDownloadObserver(final FontDownloadObserver observer) {
		// An observer added twice is registered once; the second call does nothing.
		if (mObservers.containsKey(observer)) {
			return;
		}
		com.galvovex.font.ui.fontcool.interfaces.FontDownloadObserver programObserver =
				new com.galvovex.font.ui.fontcool.interfaces.FontDownloadObserver() {
			@Override
			public void onDownloadStart(String fontid) {
				// Ids are converted with Font.toId before reaching the observer.
				observer.onDownloadStart(Font.toId(fontid));
			}

			@Override
			public void onDownloading(String fontid, int progress) {
				// The progress number is dropped; observers get only the id.
				observer.onDownloading(Font.toId(fontid));
			}

			@Override
			public void onDownloadFinished(String fontid, String path) {
				observer.onDownloadFinished(Font.toId(fontid), path);
			}

			@Override
			public void onDownloadPause(String fontid) {
				observer.onDownloadPause(Font.toId(fontid));
			}

			@Override
			public void onDownloadFailed(String fontid) {
				observer.onDownloadFailed(Font.toId(fontid));
			}
		};
		mObservers.put(observer, programObserver);
		program().addDownloadObserver(programObserver);
	}

	public synchronized void removeDownloadObserver(FontDownloadObserver observer) {
		// Removing an observer that was never added does nothing.
		com.galvovex.font.ui.fontcool.interfaces.FontDownloadObserver programObserver = mObservers.remove(observer);
		if (programObserver != null) {
			program().removeDownloadObserver(programObserver);
		}
	}

	// The tab screens take the controller's font-table work by this class's name too (answers on a
	// worker thread, to the listener's FontCoolObserver methods).

	public void addListener(FontDownloadListener listener) {
		// This registration brings only updateDbAfterBuyFinished; every other answer goes to the
		// listener passed with its request.
		FontCoolController.getInstance().addExtraObserver(listener);
	}

	public void removeListener(FontDownloadListener listener) {
		FontCoolController.getInstance().removeExtraObserver(listener);
	}

	public void addObserver(FontDownloadListener listener) {
		addListener(listener);
	}

	/**
	 * Same as removeListener.
	 */
	public void removeObserver(FontDownloadListener listener) {
		removeListener(listener);
	}

	/** The fonts of the table, to getAllFontsFinished. */
	public void loadDownloads(FontDownloadListener listener) {
		FontCoolController.getInstance().getAllFonts(listener);
	}

	public void queryFonts(FontDownloadListener listener) {
		// Same as loadDownloads.
		FontCoolController.getInstance().getAllFonts(listener);
	}

	/** Whether a limited-free font is still free, to getFontLimitStateFinished. */
	public void requestDownload(FontDownloadListener listener, int fontId) {
		FontCoolController.getInstance().getFontLimitState(listener, fontId);
	}

	/** Puts a font into the table unless it holds it already; the table's copy goes to getFontFinished. */
	public void addFont(FontDownloadListener listener, Font font) {
		// false keeps a row the table already holds; the read-back gives the listener the table's
		// copy, not the argument.
		com.galvovex.font.ui.fontcool.db.DbOpera.getInstance().insertFont(font.programId(), false);
		FontCoolController.getInstance().getFontById(font.id, listener);
	}

	/** A held font's fresh server fields (the table keeps no name code; size as the item gives it, in thousands). */
	public void updateFont(int fontId, String nameCode, String path, int size, int users) {
		com.galvovex.font.ui.fontcool.db.DbOpera db = com.galvovex.font.ui.fontcool.db.DbOpera.getInstance();
		com.galvovex.font.ui.fontcool.bean.Font font = db.getFontById(String.valueOf(fontId));
		// An id the table does not hold changes nothing; nameCode is never stored.
		if (font != null) {
			font.path = path;
			// Size arrives in thousands: 250 becomes 250000; it must stay below 2147484 or the int
			// product overflows.
			font.size = size * 1000;
			font.users = users;
			// true rewrites the held row with the new fields.
			db.insertFont(font, true);
		}
	}
}
