package com.galvovex.font.logic;

import com.galvovex.font.bean.Font;
import com.galvovex.font.interfaces.FontDownloadObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * The old generation's font downloads: the program's download manager
 * (ui.fontcool.download.FontDownloadManager) with number ids. Its observers hear of each download on
 * the main thread.
 */
public class FontDownloadManager {

	private static FontDownloadManager instance;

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
		return program().getFontDownloadProgress(String.valueOf(font.id));
	}

	public synchronized void addDownloadObserver(final FontDownloadObserver observer) {
		if (mObservers.containsKey(observer)) {
			return;
		}
		com.galvovex.font.ui.fontcool.interfaces.FontDownloadObserver programObserver =
				new com.galvovex.font.ui.fontcool.interfaces.FontDownloadObserver() {
			@Override
			public void onDownloadStart(String fontid) {
				observer.onDownloadStart(Font.toId(fontid));
			}

			@Override
			public void onDownloading(String fontid, int progress) {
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
		com.galvovex.font.ui.fontcool.interfaces.FontDownloadObserver programObserver = mObservers.remove(observer);
		if (programObserver != null) {
			program().removeDownloadObserver(programObserver);
		}
	}
}
