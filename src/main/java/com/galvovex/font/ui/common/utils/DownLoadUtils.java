/*
 * Hands one URL to the system DownloadManager, which saves the file into the public Downloads
 * folder. getInstance gives the shared instance and createBuild a fresh Build. The caller sets the
 * url, an optional mime type and the notification choice on the Build, then calls start to queue
 * the download. start returns DownloadManager's id for the queued download.
 */
package com.galvovex.font.ui.common.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import j2w.team.mvp.presenter.J2WHelper;

/**
 * 系统下载：把网页里的下载交给系统 DownloadManager，文件存到公共下载目录
 */
public class DownLoadUtils {

    private static DownLoadUtils instance;

    public static synchronized DownLoadUtils getInstance() {
        if (instance == null) {
            instance = new DownLoadUtils();
        }
        return instance;
    }

    public Build createBuild() {
        return new Build();
    }

    public static class Build {

        private String url;
        private String mimeType;
        /**
         * Defaults to false, so a Build that never calls setShowInStatus downloads with no
         * notification.
         */
        private boolean showInStatus;

        public Build setUrl(String url) {
            this.url = url;
            return this;
        }

        public Build setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        /**
         * true: 通知栏显示下载进度和完成
         */
        public Build setShowInStatus(boolean showInStatus) {
            this.showInStatus = showInStatus;
            return this;
        }

        /**
         * Returns the download id, or -1 when there is no URL.
         */
        public long start() {
            if (TextUtils.isEmpty(url)) {
                return -1;
            }
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            // Without a mime type the request does not set one.
            if (!TextUtils.isEmpty(mimeType)) {
                request.setMimeType(mimeType);
            }
            // When shown, the notification shows progress and stays after completion; otherwise it
            // is hidden for the whole download.
            request.setNotificationVisibility(showInStatus ? DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                    : DownloadManager.Request.VISIBILITY_HIDDEN);
            // The file name is guessed from the URL and mime type, e.g. a URL ending in /font.apk
            // saves as font.apk in the public Downloads folder.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, null, mimeType));
            DownloadManager downloadManager = (DownloadManager) J2WHelper.getInstance().getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue only queues the download and returns its id at once; the download itself
            // continues in the system service.
            return downloadManager.enqueue(request);
        }
    }
}
