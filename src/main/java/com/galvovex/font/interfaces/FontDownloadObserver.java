/*
 * Empty callbacks for each stage of a font download, keyed by font ID, so a subclass overrides
 * only what it needs.
 */
package com.galvovex.font.interfaces;

public class FontDownloadObserver {
	public void onDownloadStart(int fontID) {
	}

	public void onDownloadPause(int fontID) {
	}

	public void onDownloading(int fontID) {
	}

	public void onDownloadFinished(int fontID, String fontFileName) {
	}

	public void onDownloadFailed(int fontID) {
	}
}
