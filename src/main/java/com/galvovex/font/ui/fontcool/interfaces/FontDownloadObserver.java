/*
 * Download listener base with empty start, progress, finish, pause and failure callbacks keyed by
 * font id; subclasses override only what they need.
 */
package com.galvovex.font.ui.fontcool.interfaces;

/**
 * 字体下载 回调接口
 */
public class FontDownloadObserver {

    public String fontid;

    public void onDownloadStart(String fontid) {
    }

    public void onDownloading(String fontid, int progress) {
    }

    public void onDownloadFinished(String fontid, String path) {
    }

    public void onDownloadPause(String fontid) {
    }

    public void onDownloadFailed(String fontid) {
    }
}
