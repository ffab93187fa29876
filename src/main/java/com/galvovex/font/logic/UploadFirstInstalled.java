/*
 * Sends one report about the device and install to the server on a background thread. It stops
 * early if there is no network. Otherwise it builds form fields from the altered device id, OS
 * release, manufacturer and model, the stored CPID, the current time and the app version, and
 * POSTs them URL-encoded. The listener gets true or false from the worker thread, not the UI
 * thread.
 */
package com.galvovex.font.logic;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.galvovex.font.db.DbOpera;
import com.galvovex.font.ui.FontCoolApplication;
import com.galvovex.font.ui.common.utils.UrlUtils;
import com.galvovex.font.util.AppUtil;
import com.galvovex.font.util.NetworkUtil;
import com.galvovex.font.util.TimeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;

public class UploadFirstInstalled {
    private static final String TAG = "UploadFirstInstalled";

    /**
     * This path is relative; it is appended to UrlUtils.getCurrentUrl() when posting.
     */
    private final static String SERVER_URL = "efont/GetMessage.aspx";

    /**
     * The value is in milliseconds and is used as both the connect timeout and the socket read
     * timeout.
     */
    private final static int TIME_OUT = 10000;


    public interface UploadListener {
        public void onUploadFinished(boolean result);
    }

    public static void uploadInfo(final Context context, final UploadListener firstInstallListener) {
        // With no network the method returns without ever calling the listener.
        if (!NetworkUtil.isNetworkAvailable(FontCoolApplication.getInstance())) {
            return;
        }

        new Thread() {
            public void run() {
                TelephonyManager tm = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                // getDeviceId can return null, for example on a device without telephony; that
                // case reports false.
                String phoneDeviceId = tm.getDeviceId();
                if (phoneDeviceId == null) {
                    firstInstallListener.onUploadFinished(false);
                    return;
                }
                // The last character is replaced with '1', so "123456789012345" is sent as
                // "123456789012341".
                phoneDeviceId = phoneDeviceId.substring(0, phoneDeviceId.length() - 1) + "1";
                String OSVersion = Build.VERSION.RELEASE;
                final String phoneModel = Build.MODEL;
                final String phoneBrand = Build.MANUFACTURER;

                // 数据库中存放的是String类型的CPID
                String strCPId = DbOpera.getInstance().getVersionCpid(100);

                String sys = "ADR" + OSVersion;

                List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("act", "customex"));
                // The value is capped at six characters, so a release of "4.4.2" gives "ADR4.4.2",
                // which is sent as "ADR4.4".
                params.add(new BasicNameValuePair("sys", sys.substring(0, Math.min(6, sys.length()))));
                // The device id and CPID are joined with no separator between them.
                params.add(new BasicNameValuePair("mbd", phoneDeviceId + strCPId));
                params.add(new BasicNameValuePair("time", TimeUtil.getCurrentTimeStringToUpload()));
                params.add(new BasicNameValuePair("ptype", phoneBrand + " " + phoneModel));
                params.add(new BasicNameValuePair("uid", "android0"));
                params.add(new BasicNameValuePair("clientSW", AppUtil.getAPKVersion(context)));
                try {
                    // postInfo catches its own request errors and returns false. This catch
                    // handles anything thrown outside that, such as the HttpPost constructor
                    // rejecting a malformed URL.
                    if (postInfo(UrlUtils.getCurrentUrl() + SERVER_URL, params)) {
                        firstInstallListener.onUploadFinished(true);
                    } else {
                        firstInstallListener.onUploadFinished(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    firstInstallListener.onUploadFinished(false);
                }
            }
        }.start();
    }

    /**
     * The result is true for any status below 400, redirects included. It is false for 4xx or 5xx,
     * or when any exception is caught inside the try.
     */
    private static boolean postInfo(String url, List<NameValuePair> params) throws IOException {
        boolean result = false;
        HttpEntity httpEntity = null;
        HttpResponse response = null;
        HttpPost post = new HttpPost(url);

        try {
            // The timeouts are set on the request's own parameters, because a new client is
            // created for every call.
            HttpConnectionParams.setConnectionTimeout(post.getParams(), TIME_OUT);
            HttpConnectionParams.setSoTimeout(post.getParams(), TIME_OUT);
            httpEntity = new UrlEncodedFormEntity(params, "utf-8");
            post.setEntity(httpEntity);
            HttpClient client = new DefaultHttpClient();
            response = client.execute(post);
            int statusCode = response.getStatusLine().getStatusCode();
            Log.v(TAG, "response.getStatusLine().getStatusCode()=" + statusCode);
            if (statusCode < 400) {

                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
