// Stand-in for the J2W framework (not served by any registry): application-wide helpers.
package j2w.team.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import j2w.team.mvp.presenter.J2WHelper;

public class AppUtils {

    /** Whether the device has a connected network now. */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) J2WHelper.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
