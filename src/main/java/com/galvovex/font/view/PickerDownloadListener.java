package com.galvovex.font.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.galvovex.font.R;
import com.galvovex.font.listener.FontDownloadListener;

/**
 * The server's answer for a limited-free font: still free, the "use this font" dialog; free time
 * over, the font goes back to "buy" and a purchase is offered; no answer, a notice.
 */
class PickerDownloadListener extends FontDownloadListener {

    private final FontPickerView view;

    PickerDownloadListener(FontPickerView view) {
        this.view = view;
    }

    @Override
    public void getFontLimitStateFinished(final boolean result, final int state) {
        ((Activity) view.context).runOnUiThread(new Runnable() {
            public void run() {
                LoadingDialog.getInstance(view.context).dismiss();
                if (result && state == 1) {
                    view.showDownloadDialog();
                } else if (result && state == 2) {
                    view.font.installState = 0;
                    view.updateView();
                    new AlertDialog.Builder(view.context).setTitle(R.string.notice)
                            .setMessage(R.string.alert_font_limit_time_dead)
                            .setPositiveButton(R.string.verify, new PickerPurchasePositiveListener(view))
                            .setNegativeButton(R.string.str_dialog_cancle, null)
                            .setCancelable(false).create().show();
                } else {
                    new AlertDialog.Builder(view.context).setTitle(R.string.notice)
                            .setMessage(R.string.alert_font_limit_time_unget)
                            .setPositiveButton(R.string.str_dialog_ok, null)
                            .setCancelable(false).create().show();
                }
            }
        });
    }
}
