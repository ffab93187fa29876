/*
 * Downloads an APK, named after a string resource, into the external storage root and shows its
 * progress in one status-bar notification. onStartCommand reads the title resource id and URL from
 * the start intent, builds the target file, the notification and a PendingIntent that opens
 * MainActivity, posts the notification at 0%, and starts a new thread built around this service.
 * download streams the URL into a file in 4096-byte chunks and reposts the notification about
 * every ten percent, so it relies on onStartCommand having set notification, notificationManager
 * and pendingIntent first.
 */
package com.galvovex.font.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.galvovex.font.R;
import com.galvovex.font.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
    File appDir;
    File apkFile;
    String downloadUrl;
    Handler handler = new UpdateHandler(this);
    PendingIntent pendingIntent;
    private Intent intent;
    Notification notification;
    NotificationManager notificationManager;
    /**
     * String resource id whose text, followed by ".apk", names the downloaded file; it stays 0
     * until onStartCommand reads it from the intent.
     */
    private int titleId;

    public UpdateService() {
        titleId = 0;
        appDir = null;
        apkFile = null;
        notificationManager = null;
        notification = null;
        intent = null;
        pendingIntent = null;
    }

    // Downloads the file and returns the number of bytes written.
    public final long download(String s, File file)
            throws Exception {
        HttpURLConnection httpurlconnection;
        InputStream inputstream;
        FileOutputStream fileoutputstream;
        long l;
        int j;
        httpurlconnection = null;
        inputstream = null;
        fileoutputstream = null;
        l = 0L;
        j = 0;
        try {
            URL url = new URL(s);
            httpurlconnection = (HttpURLConnection) url.openConnection();
            httpurlconnection.setRequestProperty("User-Agent", "ExampleHttpClient");
            httpurlconnection.setConnectTimeout(10000);
            httpurlconnection.setReadTimeout(20000);
            int contentLength = httpurlconnection.getContentLength();
            // Only a 404 aborts here; any other status code goes on to read the body.
            if (httpurlconnection.getResponseCode() == 404)
                throw new Exception("fail!");
            inputstream = httpurlconnection.getInputStream();
            // Append is false, so an existing file at this path is overwritten.
            fileoutputstream = new FileOutputStream(file, false);
            byte abyte0[] = new byte[4096];
            do {
                int k = inputstream.read(abyte0);
                if (k <= 0) {
                    break;
                }
                fileoutputstream.write(abyte0, 0, k);
                l += (long) k;
                // The first chunk always posts progress, and after that j rises by 10 only once
                // the percentage exceeds j by more than 10. With contentLength 100000, the first
                // 4096 bytes show 4% and set j to 10, the next post needs 21% and sets j to 20,
                // and the one after needs 31%.
                if (j == 0 || (int) ((100L * l) / contentLength) - 10 > j) {
                    j += 10;
                    notification.setLatestEventInfo(this, "\u6B63\u5728\u4E0B\u8F7D", (new StringBuilder(String.valueOf((int) (100L * l / contentLength)))).append("%").toString(), pendingIntent);
                    notificationManager.notify(0, notification);
                }
            } while (true);
        } catch (Throwable throwable) {
            // Closes whatever was opened before the failure, then rethrows the original throwable
            // to the caller.
            if (httpurlconnection != null)
                httpurlconnection.disconnect();
            if (inputstream != null)
                inputstream.close();
            if (fileoutputstream != null)
                fileoutputstream.close();
            throw throwable;
        }
        if (httpurlconnection != null)
            httpurlconnection.disconnect();
        if (inputstream != null)
            inputstream.close();
        // No null check is needed because this point is reached only after the stream was created.
        fileoutputstream.close();
        return l;
    }

    @Override
    public IBinder onBind(Intent intent1) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent1, int i, int j) {
        titleId = intent1.getIntExtra("titleId", 0);
        downloadUrl = intent1.getStringExtra("urldownload");
        // apkFile is assigned only when external storage reports mounted, and otherwise it keeps
        // its earlier value.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            appDir = new File(Environment.getExternalStorageDirectory(), "");
            java.io.File file = appDir;
            String s = file.getPath();
            StringBuilder stringbuilder = new StringBuilder(String.valueOf(getResources().getString(titleId)));
            apkFile = new File(s, (new StringBuilder(String.valueOf(stringbuilder.append(".apk").toString()))).toString());
        }
        notificationManager = (NotificationManager) getSystemService("notification");
        notification = new Notification();
        intent = new Intent(this, MainActivity.class);
        Intent intent2 = intent;
        pendingIntent = PendingIntent.getActivity(this, 0, intent2, 0);
        notification.icon = R.drawable.notice;
        notification.tickerText = "\u5F00\u59CB\u4E0B\u8F7D";
        notification.setLatestEventInfo(this, "\u793A\u4F8B\u5E94\u7528", "0%", pendingIntent);
        // Uses notification id 0, the same id download reposts with, so progress updates replace
        // this entry instead of adding new ones.
        notificationManager.notify(0, notification);
        (new Thread(new DownloadRunnable(this))).start();
        // Restarted after being killed, the service is handed its intent again and downloads anew.
        return START_REDELIVER_INTENT;
    }

}
