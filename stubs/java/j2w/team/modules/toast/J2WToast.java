// Stand-in for the J2W framework (not served by any registry): short toast, shown on the main thread whichever thread asks.
package j2w.team.modules.toast;

import android.widget.Toast;

import j2w.team.mvp.presenter.J2WHelper;

public final class J2WToast {

    private J2WToast() {
    }

    public static void show(final String msg) {
        J2WHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(J2WHelper.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
