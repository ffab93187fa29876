/*
 * Finishes the update download on the main thread. DownloadRunnable sends what 1 for a file
 * downloaded successfully and 0 otherwise. The handler rewrites the service's notification to
 * match, posts it and then stops the service.
 */
package com.galvovex.font.service;

import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The download's end: done, the notification opens the downloaded file for installing; failed, it
 * says so. Either way the service stops.
 */
class UpdateHandler extends Handler {

    private final UpdateService service;

    UpdateHandler(UpdateService service) {
        // Tied to the main looper, so messages sent from the download thread are handled on the
        // main thread.
        super(Looper.getMainLooper());
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(service.apkFile), "application/vnd.android.package-archive");
            // Only a successful download replaces the pending intent; the failure branch reuses
            // whatever pending intent the service already holds.
            service.pendingIntent = PendingIntent.getActivity(service, 0, install, PendingIntent.FLAG_IMMUTABLE);
            service.notification.setLatestEventInfo(service, "下载完成", "100%", service.pendingIntent);
        } else {
            service.notification.setLatestEventInfo(service, "下载失败", "", service.pendingIntent);
        }
        // Id 0 each time, so this replaces any notification the service posted under the same id
        // instead of adding another.
        service.notificationManager.notify(0, service.notification);
        // The service stops after the notification is posted, and the notification remains shown
        // once the service has stopped.
        service.stopSelf();
    }
}
