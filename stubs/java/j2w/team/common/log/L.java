// Stand-in for the J2W framework (not served by any registry): logger, silent unless the application's isLogOpen() is true.
package j2w.team.common.log;

import android.util.Log;

import j2w.team.J2WApplication;
import j2w.team.mvp.presenter.J2WHelper;

public final class L {

    private static String tag = "J2W";

    private L() {
    }

    /** Tag for the next lines logged without a tag of their own. */
    public static void tag(String t) {
        tag = t;
    }

    public static void i(String msg) {
        i("", msg);
    }

    public static void i(String t, String msg) {
        if (open()) Log.i(tagOf(t), String.valueOf(msg));
    }

    public static void v(String msg) {
        v("", msg);
    }

    public static void v(String t, String msg) {
        if (open()) Log.v(tagOf(t), String.valueOf(msg));
    }

    public static void e(String msg) {
        e("", msg, null);
    }

    public static void e(String t, String msg) {
        e(t, msg, null);
    }

    public static void e(String t, String msg, Throwable tr) {
        if (open()) Log.e(tagOf(t), String.valueOf(msg), tr);
    }

    private static String tagOf(String t) {
        return t == null || t.isEmpty() ? tag : t;
    }

    private static boolean open() {
        J2WApplication app = J2WHelper.getInstance();
        return app == null || app.isLogOpen();
    }
}
